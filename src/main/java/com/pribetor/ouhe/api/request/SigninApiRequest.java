/*
 * Carries no fields of its own, so sending it is the whole sign-in.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Today's sign-in.
 */
public class SigninApiRequest extends ApiRequest {

    public SigninApiRequest() {
    }
}
