package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The summary of the notes about one match.
 */
public class MatchNoteSummaryRequest extends ApiRequest {
    private Long matchId;

    public MatchNoteSummaryRequest(Long matchId) {
        this.matchId = matchId;
    }

    public Long getMatchId() {
        return matchId;
    }
}
