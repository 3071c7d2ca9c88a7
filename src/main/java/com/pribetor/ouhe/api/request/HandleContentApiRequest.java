package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Acts on a post or reply (id): type 1 like a post, 2 like a reply, 3 report a post (with the
 * reason), 6 collect a post.
 */
public class HandleContentApiRequest extends ApiRequest {
    private Long id;
    private int type;
    private String reason;

    public HandleContentApiRequest(Long id, int type, String reason) {
        this.id = id;
        this.type = type;
        this.reason = reason;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }
}
