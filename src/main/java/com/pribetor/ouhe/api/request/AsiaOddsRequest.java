package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The Asian handicap odds of every company for one match.
 */
public class AsiaOddsRequest extends ApiRequest {
    private String matchId;

    public AsiaOddsRequest(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }
}
