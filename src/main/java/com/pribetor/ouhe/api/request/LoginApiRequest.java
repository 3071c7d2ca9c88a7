package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Sign-in with the phone and either its password or an SMS code (the other one null).
 */
public class LoginApiRequest extends ApiRequest {
    private String phone;
    private String password;
    private String code;

    public LoginApiRequest(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
