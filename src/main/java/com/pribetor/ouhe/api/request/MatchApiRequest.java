package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One match (its header, or its technical statistics).
 */
public class MatchApiRequest extends ApiRequest {
    private Integer matchId;

    public MatchApiRequest(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
