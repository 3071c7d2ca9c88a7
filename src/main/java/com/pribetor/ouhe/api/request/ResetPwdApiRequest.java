/*
 * Immutable request that pairs a phone number with the SMS code received on it and the new
 * password, all held as strings.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * A new password for the phone, proven by the SMS code.
 */
public class ResetPwdApiRequest extends ApiRequest {
    /**
     * Must be the phone the SMS code went to, since that code is the proof.
     */
    private String phone;
    private String code;
    private String password;

    public ResetPwdApiRequest(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
