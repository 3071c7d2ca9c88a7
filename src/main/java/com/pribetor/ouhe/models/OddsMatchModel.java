/*
 * Records one past match that had the searched odds: match time, teams, full and half-time scores,
 * init and now win, draw and lose odds, and init and now return rates. Every field goes through
 * plain accessors with no conversion, and the class is not Serializable.
 */
package com.pribetor.ouhe.models;

/**
 * A past match with the searched odds.
 */
public class OddsMatchModel {
    /**
     * Boxed Long with no unit fixed here; it is null until set.
     */
    private Long matchTime;
    private String homeTeam;
    private String awayTeam;
    /**
     * The four score fields are boxed, so a match with no recorded score reads null rather than 0,
     * and unboxing them must be guarded.
     */
    private Integer homeScore;
    private Integer awayScore;
    private Integer homeHalfScore;
    private Integer awayHalfScore;
    /**
     * Each init* odds value pairs with the now* value for the same outcome (win, draw, lose), so a
     * movement is read by comparing initOddsWin with nowOddsWin and so on. Both are text and need
     * parsing before any arithmetic.
     */
    private String initOddsWin;
    private String initOddsDraw;
    private String initOddsLose;
    private String nowOddsWin;
    private String nowOddsDraw;
    private String nowOddsLose;
    /**
     * Kept as text like the odds, and nothing here computes them from the odds fields.
     */
    private String initReturnRate;
    private String nowReturnRate;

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

    public Integer getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public Integer getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(Integer homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public Integer getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(Integer awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public String getInitOddsWin() {
        return initOddsWin;
    }

    public void setInitOddsWin(String initOddsWin) {
        this.initOddsWin = initOddsWin;
    }

    public String getInitOddsDraw() {
        return initOddsDraw;
    }

    public void setInitOddsDraw(String initOddsDraw) {
        this.initOddsDraw = initOddsDraw;
    }

    public String getInitOddsLose() {
        return initOddsLose;
    }

    public void setInitOddsLose(String initOddsLose) {
        this.initOddsLose = initOddsLose;
    }

    public String getNowOddsWin() {
        return nowOddsWin;
    }

    public void setNowOddsWin(String nowOddsWin) {
        this.nowOddsWin = nowOddsWin;
    }

    public String getNowOddsDraw() {
        return nowOddsDraw;
    }

    public void setNowOddsDraw(String nowOddsDraw) {
        this.nowOddsDraw = nowOddsDraw;
    }

    public String getNowOddsLose() {
        return nowOddsLose;
    }

    public void setNowOddsLose(String nowOddsLose) {
        this.nowOddsLose = nowOddsLose;
    }

    public String getInitReturnRate() {
        return initReturnRate;
    }

    public void setInitReturnRate(String initReturnRate) {
        this.initReturnRate = initReturnRate;
    }

    public String getNowReturnRate() {
        return nowReturnRate;
    }

    public void setNowReturnRate(String nowReturnRate) {
        this.nowReturnRate = nowReturnRate;
    }
}
