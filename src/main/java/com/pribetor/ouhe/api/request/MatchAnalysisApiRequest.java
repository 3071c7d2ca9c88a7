package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The analysis (ranks, recent and head-to-head matches) of one match.
 */
public class MatchAnalysisApiRequest extends ApiRequest {
    private String matchId;

    public MatchAnalysisApiRequest(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }
}
