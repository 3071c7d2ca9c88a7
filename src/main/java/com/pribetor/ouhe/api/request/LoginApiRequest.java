package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.services.ApiRequestService;

/**
 * Signs in with a mobile number and a password, or with an SMS code (the other one null). It
 * carries the device's imei, which the signed-in user keeps.
 */
public class LoginApiRequest extends ApiRequest {
    private String mobile;
    private String password;
    private String code;

    public LoginApiRequest(String mobile, String password, String code) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
        setImei(ApiRequestService.getApiRequest().getImei());
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
