package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The schedule of one league in one season (null: the current season): the matches of one stage
 * (subLeagueId) and round; null stage or round: the current ones.
 */
public class LeagueCenterRoundRequest extends ApiRequest {
    private Integer leagueId;
    private String season;
    private Integer subLeagueId;
    private Integer round;

    public LeagueCenterRoundRequest(Integer leagueId, String season, Integer subLeagueId, Integer round) {
        this.leagueId = leagueId;
        this.season = season;
        this.subLeagueId = subLeagueId;
        this.round = round;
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

    public Integer getRound() {
        return round;
    }
}
