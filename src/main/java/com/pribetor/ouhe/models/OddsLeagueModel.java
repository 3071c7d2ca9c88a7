/*
 * Holds one league's result tally for the searched odds: the three odds as text, counts of total,
 * wins, draws and losses, and the matching percentages as text. No field is derived from another
 * here; every value comes in through a setter.
 */
package com.pribetor.ouhe.models;

/**
 * How matches with the searched odds ended, for one league.
 */
public class OddsLeagueModel {
    private String cnNameAbbr;
    private String leagueColor;
    /**
     * The odds are Strings, so comparing or sorting them as numbers needs parsing first.
     */
    private String oddsWin;
    private String oddsDraw;
    private String oddsLose;
    /**
     * Boxed counts are null until set, so summing or dividing them needs null checks.
     */
    private Integer total;
    private Integer win;
    private Integer draw;
    private Integer lose;
    /**
     * Stored as ready text, and nothing here computes it from win and total. With total 10 and win
     * 4, the string only matches 4 of 10 if whoever set it worked it out that way.
     */
    private String winPercent;
    private String drawPercent;
    private String losePercent;

    public String getCnNameAbbr() {
        return cnNameAbbr;
    }

    public void setCnNameAbbr(String cnNameAbbr) {
        this.cnNameAbbr = cnNameAbbr;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getOddsWin() {
        return oddsWin;
    }

    public void setOddsWin(String oddsWin) {
        this.oddsWin = oddsWin;
    }

    public String getOddsDraw() {
        return oddsDraw;
    }

    public void setOddsDraw(String oddsDraw) {
        this.oddsDraw = oddsDraw;
    }

    public String getOddsLose() {
        return oddsLose;
    }

    public void setOddsLose(String oddsLose) {
        this.oddsLose = oddsLose;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getDraw() {
        return draw;
    }

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public Integer getLose() {
        return lose;
    }

    public void setLose(Integer lose) {
        this.lose = lose;
    }

    public String getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(String winPercent) {
        this.winPercent = winPercent;
    }

    public String getDrawPercent() {
        return drawPercent;
    }

    public void setDrawPercent(String drawPercent) {
        this.drawPercent = drawPercent;
    }

    public String getLosePercent() {
        return losePercent;
    }

    public void setLosePercent(String losePercent) {
        this.losePercent = losePercent;
    }
}
