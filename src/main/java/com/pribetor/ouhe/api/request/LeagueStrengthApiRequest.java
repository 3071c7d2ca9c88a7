package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The strength (value) of the teams of one league.
 */
public class LeagueStrengthApiRequest extends ApiRequest {
    private int leagueId;

    public LeagueStrengthApiRequest(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getLeagueId() {
        return leagueId;
    }
}
