package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * A feedback message from the user (at most 500 characters).
 */
public class LeaveMessageApiRequest extends ApiRequest {
    private String content;

    public LeaveMessageApiRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
