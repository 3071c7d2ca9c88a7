/*
 * Holds one coming fixture as nullable fields: the league name, a kick-off value and both teams as
 * an id plus a name. No logic links the fields; getters return what the setters stored.
 */
package com.pribetor.ouhe.models;

/**
 * A coming match of a team.
 */
public class MatchAnalysisScheduleMatchModel {
    private String league;
    /**
     * Boxed Long, null when unset; this class fixes no unit for it.
     */
    private Long matchTime;
    /**
     * Each team is an Integer id next to a separate name. Nothing here keeps the two in step, so
     * setting one leaves the other as it was.
     */
    private Integer homeTeamId;
    private String homeTeam;
    private Integer awayTeamId;
    private String awayTeam;

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(Integer homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Integer getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(Integer awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }
}
