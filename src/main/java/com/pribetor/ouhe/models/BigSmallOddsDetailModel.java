/*
 * Holds one odds snapshot with the same fields as AsiaOddsDetailModel: up, bet and down strings,
 * the snapshot time and the in-play flag.
 */
package com.pribetor.ouhe.models;

/**
 * One change of a company's odds; isRoll 1 marks in-play odds.
 */
public class BigSmallOddsDetailModel {
    private String up;
    /**
     * A String as received; parse it before comparing or calculating.
     */
    private String bet;
    private String down;
    private Long oddsTime;
    /**
     * Nullable Integer, so a missing flag is null rather than 0; test it with equals.
     */
    private Integer isRoll;

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public Long getOddsTime() {
        return oddsTime;
    }

    public void setOddsTime(Long oddsTime) {
        this.oddsTime = oddsTime;
    }

    public Integer getIsRoll() {
        return isRoll;
    }

    public void setIsRoll(Integer isRoll) {
        this.isRoll = isRoll;
    }
}
