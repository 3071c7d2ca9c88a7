package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Undoes what handleContent did to a post or reply (id) with the same type:
 * 1 like a post, 2 like a reply, 6 collect a post.
 */
public class CancelLikeApiRequest extends ApiRequest {
    private Long id;
    private int type;

    public CancelLikeApiRequest(Long id, int type) {
        this.id = id;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
