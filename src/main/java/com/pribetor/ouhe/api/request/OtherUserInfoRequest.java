/*
 * Immutable request that holds only the id of the other user whose profile is fetched.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Another user's forum profile.
 */
public class OtherUserInfoRequest extends ApiRequest {
    private String userId;

    public OtherUserInfoRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
