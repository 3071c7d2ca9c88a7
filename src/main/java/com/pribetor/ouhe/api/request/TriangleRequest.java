/*
 * Immutable request that holds the boxed id of the match whose triangle prediction is fetched.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The triangle prediction of one match.
 */
public class TriangleRequest extends ApiRequest {
    private Integer matchId;

    public TriangleRequest(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
