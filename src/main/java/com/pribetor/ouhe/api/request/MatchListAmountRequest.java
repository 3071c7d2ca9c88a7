package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The number of matches of each match type (0 all, 1 jc, 2 bd, 3 sfc).
 */
public class MatchListAmountRequest extends ApiRequest {
    private int type;

    public MatchListAmountRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
