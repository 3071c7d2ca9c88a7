package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The standings of one league in one season (null: the current season), for one stage
 * (subLeagueId; null: the current stage).
 */
public class LeagueCenterScoreRequest extends ApiRequest {
    private Integer leagueId;
    private String season;
    private Integer subLeagueId;

    public LeagueCenterScoreRequest(Integer leagueId, String season, Integer subLeagueId) {
        this.leagueId = leagueId;
        this.season = season;
        this.subLeagueId = subLeagueId;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getSeason() {
        return season;
    }

    public Integer getSubLeagueId() {
        return subLeagueId;
    }
}
