/*
 * Pairs a match id with the focus action, setting both once in the constructor.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Follows (focusType 1) or unfollows (focusType 2) a match.
 */
public class MatchFocusApiRequest extends ApiRequest {
    private Integer matchId;
    /**
     * 1 follows and 2 unfollows; other values are stored unchecked.
     */
    private int focusType;

    public MatchFocusApiRequest(Integer matchId, int focusType) {
        this.matchId = matchId;
        this.focusType = focusType;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public int getFocusType() {
        return focusType;
    }
}
