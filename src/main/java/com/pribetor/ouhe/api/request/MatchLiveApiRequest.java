package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The events (goals, cards, ...) of one match.
 */
public class MatchLiveApiRequest extends ApiRequest {
    private Integer matchId;

    public MatchLiveApiRequest(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
