package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The prices of one kind of purchase (type).
 */
public class PayConfigRequest extends ApiRequest {
    private int type;

    public PayConfigRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
