/*
 * Names a league and one of its matches by boxed Integer ids, so either may be null; both are set
 * once in the constructor.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The standard odds of one match's league.
 */
public class LeagueMatchStandardOddsApiRequest extends ApiRequest {
    private Integer leagueId;
    private Integer matchId;

    public LeagueMatchStandardOddsApiRequest(Integer leagueId, Integer matchId) {
        this.leagueId = leagueId;
        this.matchId = matchId;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
