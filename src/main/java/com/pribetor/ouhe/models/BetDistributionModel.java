/*
 * Holds one match's header (league and its colour, two match numbers, kick-off time, both teams
 * with rank and logo, handicap) plus six rate strings. Three of the rates are for money and three
 * for votes, each set split over win, draw and lose. Every rate stays a String as received, so any
 * arithmetic must parse it first and handle a null or non-numeric value.
 */
package com.pribetor.ouhe.models;

/**
 * How the money and the votes on a match are spread over its results (rates in percent).
 */
public class BetDistributionModel {
    /**
     * An Integer here, while CommunityArticleMatchRelated keeps its matchId as a Long; converting
     * between them needs a cast or an unbox.
     */
    private Integer matchId;
    private String league;
    /**
     * Kept as a String; turning it into a colour is left to whatever displays it.
     */
    private String leagueColor;
    /**
     * Two separate match-number strings; either may be null when not set.
     */
    private String jcMatchNo;
    private String bjMatchNo;
    /**
     * Match time as a Long; its unit is whatever the server sends.
     */
    private Long matchTime;
    private String homeTeam;
    /**
     * Ranks are kept as strings, not numbers.
     */
    private String homeRank;
    private String homeLogo;
    private String awayTeam;
    private String awayRank;
    private String awayLogo;
    /**
     * Handicap as a String, kept as received.
     */
    private String handicap;
    /**
     * The three bet rates form one set and the three vote rates another. For example, the money
     * may read win "50", draw "20", lose "30" while the votes read differently.
     */
    private String winBetRate;
    private String drawBetRate;
    private String loseBetRate;
    /**
     * The vote rates are independent of the bet rates above, so the two sets need not match.
     */
    private String winVoteRate;
    private String drawVoteRate;
    private String loseVoteRate;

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

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String homeRank) {
        this.homeRank = homeRank;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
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

    public String getWinBetRate() {
        return winBetRate;
    }

    public void setWinBetRate(String winBetRate) {
        this.winBetRate = winBetRate;
    }

    public String getDrawBetRate() {
        return drawBetRate;
    }

    public void setDrawBetRate(String drawBetRate) {
        this.drawBetRate = drawBetRate;
    }

    public String getLoseBetRate() {
        return loseBetRate;
    }

    public void setLoseBetRate(String loseBetRate) {
        this.loseBetRate = loseBetRate;
    }

    public String getWinVoteRate() {
        return winVoteRate;
    }

    public void setWinVoteRate(String winVoteRate) {
        this.winVoteRate = winVoteRate;
    }

    public String getDrawVoteRate() {
        return drawVoteRate;
    }

    public void setDrawVoteRate(String drawVoteRate) {
        this.drawVoteRate = drawVoteRate;
    }

    public String getLoseVoteRate() {
        return loseVoteRate;
    }

    public void setLoseVoteRate(String loseVoteRate) {
        this.loseVoteRate = loseVoteRate;
    }
}
