/*
 * Carries one match as a mutable bean of eight private fields, each with a getter and setter that
 * store and return the value unchanged, with no validation, defaults or derived values.
 */
package com.pribetor.ouhe.models;

/**
 * A match offered for picking.
 */
public class CommunityJczqMatch {
    /**
     * The id is a Long here, while CommunityMatchModel uses Integer, and
     * Long.valueOf(5).equals(Integer.valueOf(5)) is false, so ids of the two models cannot be
     * compared with equals.
     */
    private Long matchId;
    private String league;
    private String leagueColor;
    private String homeTeam;
    private String awayTeam;
    private Long matchTime;
    /**
     * The state codes are not defined in this class; compare them with equals, because == on
     * Integer compares references and only values from -128 to 127 are cached.
     */
    private Integer matchState;
    /**
     * The score is kept as a single String exactly as set and is never split into numbers here.
     */
    private String score;

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getMatchState() {
        return matchState;
    }

    public void setMatchState(Integer matchState) {
        this.matchState = matchState;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
