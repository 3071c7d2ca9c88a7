/*
 * Holds one listed match with its betting heat as mutable fields, nearly all of them text. Getters
 * return the stored values and setters overwrite them without checks, so any field may be null.
 */
package com.pribetor.ouhe.models;

/**
 * A match with heavy betting on one result.
 */
public class MatchHotModel {
    /**
     * Boxed Integer, null when unset.
     */
    private Integer matchId;
    /**
     * League name and its colour are independent strings.
     */
    private String league;
    private String leagueColor;
    /**
     * Two separate match-number strings; either, both or neither may be set.
     */
    private String jcMatchNo;
    private String bjMatchNo;
    /**
     * Boxed Long, null when unset; no unit is fixed here.
     */
    private Long matchTime;
    private String homeTeam;
    private String awayTeam;
    /**
     * Logos are plain strings; nothing here checks their form.
     */
    private String homeLogo;
    private String awayLogo;
    /**
     * Handicap and score are text stored as given, not parsed or split.
     */
    private String handicap;
    private String score;
    /**
     * hot, heat and hotNumber are all String, so ordering matches by them sorts text: "10" comes
     * before "9", and "9.5" comes after "10". Parse to a number first for a numeric ranking.
     */
    private String hot;
    private String heat;
    private String hotNumber;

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

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(String hotNumber) {
        this.hotNumber = hotNumber;
    }
}
