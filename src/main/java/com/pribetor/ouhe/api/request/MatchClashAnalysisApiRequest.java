/*
 * Holds one match id as a primitive long, set once in the constructor, so it is never null.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The clash analysis of one match.
 */
public class MatchClashAnalysisApiRequest extends ApiRequest {
    private long matchId;

    public MatchClashAnalysisApiRequest(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchId() {
        return matchId;
    }
}
