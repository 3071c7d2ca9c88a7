package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Asks for an SMS code to the phone.
 */
public class SmsCodeApiRequest extends ApiRequest {
    private String phone;

    public SmsCodeApiRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
