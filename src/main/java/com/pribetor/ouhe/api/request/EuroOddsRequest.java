package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The European odds of every company for one match.
 */
public class EuroOddsRequest extends ApiRequest {
    private String matchId;

    public EuroOddsRequest(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }
}
