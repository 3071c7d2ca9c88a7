package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The leagues that have matches, by match type, for the screen asking (fromType).
 */
public class LeagueListRequest extends ApiRequest {
    private int fromType;

    public LeagueListRequest(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }
}
