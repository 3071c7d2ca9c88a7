/*
 * Carries one row of the triangle list: match id, league, time, team names and logos, the two
 * scores, two match numbers, a typed distribution list, and the stateType and doubleHit values.
 * Unlike TriangleModel, whose distribution is a list of string maps, each entry here is a
 * DistributionModel. All fields are boxed or String, so any unset value is null, and callers must
 * check for it before unboxing.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * A match of the triangle list.
 */
public class TriangleMatchModel {
    private Integer matchId;
    private String league;
    private String leagueColor;
    /**
     * jcMatchNo and bjMatchNo are separate Strings, and either one may be null on its own.
     */
    private String jcMatchNo;
    private String bjMatchNo;
    private Long matchTime;
    private String homeTeam;
    private String awayTeam;
    private String homeLogo;
    private String awayLogo;
    /**
     * The scores are Strings, so any arithmetic or ordering on them needs parsing, and a null or
     * non-numeric value must be handled first.
     */
    private String homeScore;
    private String awayScore;
    private List<DistributionModel> distribution;
    /**
     * Compare these with equals, or unbox only after a null check: == between two Integer objects
     * compares identity, and unboxing null throws.
     */
    private Integer stateType;
    private Integer doubleHit;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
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

    public String getJcMatchNo() {
        return jcMatchNo;
    }

    public void setJcMatchNo(String jcMatchNo) {
        this.jcMatchNo = jcMatchNo;
    }

    public String getBjMatchNo() {
        return bjMatchNo;
    }

    public void setBjMatchNo(String bjMatchNo) {
        this.bjMatchNo = bjMatchNo;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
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

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<DistributionModel> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<DistributionModel> distribution) {
        this.distribution = distribution;
    }

    public Integer getStateType() {
        return stateType;
    }

    public void setStateType(Integer stateType) {
        this.stateType = stateType;
    }

    public Integer getDoubleHit() {
        return doubleHit;
    }

    public void setDoubleHit(Integer doubleHit) {
        this.doubleHit = doubleHit;
    }
}
