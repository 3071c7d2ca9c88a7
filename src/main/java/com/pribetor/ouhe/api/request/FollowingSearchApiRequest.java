package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Searches the users the user follows by nickname.
 */
public class FollowingSearchApiRequest extends ApiRequest {
    private String content;

    public FollowingSearchApiRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
