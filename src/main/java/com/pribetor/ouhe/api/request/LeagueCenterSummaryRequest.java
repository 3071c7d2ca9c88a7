package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The summary of one league in one season (null: the current season).
 */
public class LeagueCenterSummaryRequest extends ApiRequest {
    private Integer leagueId;
    private String season;

    public LeagueCenterSummaryRequest(Integer leagueId, String season) {
        this.leagueId = leagueId;
        this.season = season;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getSeason() {
        return season;
    }
}
