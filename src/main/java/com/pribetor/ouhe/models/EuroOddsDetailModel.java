/*
 * Holds one odds snapshot as three strings and a timestamp, with getters and setters that pass
 * values through unchanged.
 */
package com.pribetor.ouhe.models;

/**
 * One change of a company's win/draw/loss odds.
 */
public class EuroOddsDetailModel {
    /**
     * Win, draw and lose are kept as text, so any arithmetic must first parse them, for example
     * with new BigDecimal(win), and must handle null.
     */
    private String win;
    private String draw;
    private String lose;
    private Long oddsTime;

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public Long getOddsTime() {
        return oddsTime;
    }

    public void setOddsTime(Long oddsTime) {
        this.oddsTime = oddsTime;
    }
}
