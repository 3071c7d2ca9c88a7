/*
 * Immutable request that holds the int id of the one withdrawal whose details are fetched.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One withdrawal.
 */
public class WithdrawRecordDetailRequest extends ApiRequest {
    private int id;

    public WithdrawRecordDetailRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
