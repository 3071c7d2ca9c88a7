/*
 * Holds one match's header data as plain mutable fields: ids and names of the league and teams,
 * season and round, kick-off, state, scores and one odds map. No field is computed from another.
 * Getters return the stored values and setters overwrite them, so any field may be null.
 */
package com.pribetor.ouhe.models;

import java.util.Map;

/**
 * The match a match screen shows.
 */
public class MatchModel {
    /**
     * Ids are boxed Integer, null when unset.
     */
    private Integer matchId;
    private Integer leagueId;
    /**
     * leagueType is an Integer code whose values are not listed in this class.
     */
    private Integer leagueType;
    private String league;
    /**
     * Season and round are text, so comparing them as strings puts "10" before "9".
     */
    private String season;
    private String round;
    /**
     * Boxed Long with no unit fixed here.
     */
    private Long matchTime;
    /**
     * The numeric state and its text form are separate fields that nothing here keeps in
     * agreement.
     */
    private Integer matchState;
    private String matchStateShow;
    /**
     * Each team has an id, a name and a logo in three separate fields; setting one leaves the
     * others unchanged.
     */
    private Integer homeTeamId;
    private String homeTeam;
    private String homeLogo;
    private Integer awayTeamId;
    private String awayTeam;
    private String awayLogo;
    /**
     * Full-time and half-time scores are text, not split into home and away numbers.
     */
    private String score;
    private String halfScore;
    /**
     * Map of String to String. NoteMatch keeps its asianOdds as a fastjson JSONObject instead, so
     * moving odds between the two models needs a conversion.
     */
    private Map<String, String> asianOdds;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public Integer getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(Integer leagueType) {
        this.leagueType = leagueType;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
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

    public String getMatchStateShow() {
        return matchStateShow;
    }

    public void setMatchStateShow(String matchStateShow) {
        this.matchStateShow = matchStateShow;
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

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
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

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }

    public Map<String, String> getAsianOdds() {
        return asianOdds;
    }

    public void setAsianOdds(Map<String, String> asianOdds) {
        this.asianOdds = asianOdds;
    }
}
