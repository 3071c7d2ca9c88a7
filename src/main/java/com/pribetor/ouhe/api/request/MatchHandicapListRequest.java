package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The handicaps of the matches of one match type, with their counts.
 */
public class MatchHandicapListRequest extends ApiRequest {
    private int matchType;

    public MatchHandicapListRequest() {
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}
