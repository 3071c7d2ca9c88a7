package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Real-name certification before a withdrawal: ID card number and real name.
 */
public class CertificationRequest extends ApiRequest {
    private String idCardNo;
    private String realName;

    public CertificationRequest(String idCardNo, String realName) {
        this.idCardNo = idCardNo;
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getRealName() {
        return realName;
    }
}
