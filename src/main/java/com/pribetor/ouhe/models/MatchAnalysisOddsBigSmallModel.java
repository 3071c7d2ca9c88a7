/*
 * Keeps one match's over/under data as plain mutable state: a list of per-company Odds rows and
 * one Rate record for both teams. Nothing is computed or checked here. Each getter returns the
 * stored reference itself and each setter replaces it, so null is accepted anywhere and callers
 * must be ready for it.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The over/under odds of a match.
 */
public class MatchAnalysisOddsBigSmallModel {
    /**
     * Null until setOddsList runs, not an empty list. The getter returns this same List object, so
     * adding or removing rows through it changes the model.
     */
    private List<Odds> oddsList;
    /**
     * A single Rate for the whole match, separate from the per-company rows; null until set.
     */
    private Rate rate;

    public List<Odds> getOddsList() {
        return oddsList;
    }

    public void setOddsList(List<Odds> oddsList) {
        this.oddsList = oddsList;
    }

    public Rate getRate() {
        return rate;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    /**
     * One company's first and current over/under odds.
     */
    public static class Odds {
        /**
         * Boxed Integer, so a row built without it reports null rather than 0.
         */
        private Integer cid;
        private String cname;
        /**
         * The six price and line fields are text kept exactly as given. Comparing or summing them
         * means parsing first, and a blank or non-numeric value is not rejected here.
         */
        private String initOddsUp;
        private String initBet;
        private String initOddsDown;
        private String nowOddsUp;
        private String nowBet;
        private String nowOddsDown;

        public Integer getCid() {
            return cid;
        }

        public void setCid(Integer cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getInitOddsUp() {
            return initOddsUp;
        }

        public void setInitOddsUp(String initOddsUp) {
            this.initOddsUp = initOddsUp;
        }

        public String getInitBet() {
            return initBet;
        }

        public void setInitBet(String initBet) {
            this.initBet = initBet;
        }

        public String getInitOddsDown() {
            return initOddsDown;
        }

        public void setInitOddsDown(String initOddsDown) {
            this.initOddsDown = initOddsDown;
        }

        public String getNowOddsUp() {
            return nowOddsUp;
        }

        public void setNowOddsUp(String nowOddsUp) {
            this.nowOddsUp = nowOddsUp;
        }

        public String getNowBet() {
            return nowBet;
        }

        public void setNowBet(String nowBet) {
            this.nowBet = nowBet;
        }

        public String getNowOddsDown() {
            return nowOddsDown;
        }

        public void setNowOddsDown(String nowOddsDown) {
            this.nowOddsDown = nowOddsDown;
        }
    }

    /**
     * The teams' recent over/under record.
     */
    public static class Rate {
        private String desc;
        /**
         * Primitive int, so an unset Rate reads 0 here, which looks the same as a real total of 0.
         */
        private int homeTotal;
        private int awayTotal;
        /**
         * Stored as String beside the int totals and never derived from them here; a caller
         * wanting a figure from homeTotal must compute it.
         */
        private String homeWin;
        private String awayWin;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getHomeTotal() {
            return homeTotal;
        }

        public void setHomeTotal(int homeTotal) {
            this.homeTotal = homeTotal;
        }

        public int getAwayTotal() {
            return awayTotal;
        }

        public void setAwayTotal(int awayTotal) {
            this.awayTotal = awayTotal;
        }

        public String getHomeWin() {
            return homeWin;
        }

        public void setHomeWin(String homeWin) {
            this.homeWin = homeWin;
        }

        public String getAwayWin() {
            return awayWin;
        }

        public void setAwayWin(String awayWin) {
            this.awayWin = awayWin;
        }
    }
}
