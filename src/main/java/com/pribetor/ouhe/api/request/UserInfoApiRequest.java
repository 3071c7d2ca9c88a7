/*
 * Carries no fields, so nothing beyond the inherited ApiRequest state goes with it.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The user's profile.
 */
public class UserInfoApiRequest extends ApiRequest {

    public UserInfoApiRequest() {
    }
}
