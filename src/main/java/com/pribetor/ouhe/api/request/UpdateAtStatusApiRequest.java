package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Forbids (atStatus 1) or allows (0) one user to @-mention the user.
 */
public class UpdateAtStatusApiRequest extends ApiRequest {
    private String userId;
    private int atStatus;

    public UpdateAtStatusApiRequest(String userId, int atStatus) {
        this.userId = userId;
        this.atStatus = atStatus;
    }

    public String getUserId() {
        return userId;
    }

    public int getAtStatus() {
        return atStatus;
    }
}
