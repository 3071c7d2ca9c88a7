package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The current rows of the matches matchIds, for the match type shown.
 */
public class MatchLiveIdsRequest extends ApiRequest {
    private int[] matchIds;
    private int matchType;

    public MatchLiveIdsRequest(int[] matchIds, int matchType) {
        this.matchIds = matchIds;
        this.matchType = matchType;
    }

    public int[] getMatchIds() {
        return matchIds;
    }

    public int getMatchType() {
        return matchType;
    }
}
