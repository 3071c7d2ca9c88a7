/*
 * Carries the id of the user to act on and the follow flag, both set once in the constructor.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Follows (status 1) or unfollows (status 0) a user.
 */
public class CommunityFollowApiRequest extends ApiRequest {
    private String userId;
    /**
     * 1 follows and 0 unfollows; any other int is stored unchecked.
     */
    private int status;

    public CommunityFollowApiRequest(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }
}
