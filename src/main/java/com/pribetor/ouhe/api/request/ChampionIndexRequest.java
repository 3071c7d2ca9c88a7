package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The champion odds of the teams of one league.
 */
public class ChampionIndexRequest extends ApiRequest {
    private Long leagueId;

    public ChampionIndexRequest(Long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getLeagueId() {
        return leagueId;
    }
}
