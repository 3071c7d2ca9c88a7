/*
 * Holds one league id as a primitive int, set in the constructor, so it can never be null.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The standard odds of one league.
 */
public class LeagueStandardOddsApiRequest extends ApiRequest {
    private int leagueId;

    public LeagueStandardOddsApiRequest(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getLeagueId() {
        return leagueId;
    }
}
