/*
 * Immutable request that holds the id, kept as a string, of the payment whose state is queried.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The state of one payment.
 */
public class PayRecordApiRequest extends ApiRequest {
    private String payRecordId;

    public PayRecordApiRequest(String payRecordId) {
        this.payRecordId = payRecordId;
    }

    public String getPayRecordId() {
        return payRecordId;
    }
}
