/*
 * Groups three parts of one match's handicap data: a list of per-company Odds, one WinRate and one
 * Change, each a static nested bean with pass-through accessors. The outer class only stores
 * references to them; it computes nothing and keeps no link between the parts, so the Change
 * counts are not derived from oddsList here. Because the nested classes are static, each can be
 * built without an outer instance, as new MatchAnalysisOddsAsiaModel.Odds().
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The Asian handicap odds of a match: each company's odds, the teams' recent handicap
 * record, and how the companies moved.
 */
public class MatchAnalysisOddsAsiaModel {
    private List<Odds> oddsList;
    private WinRate winRate;
    private Change change;

    /**
     * Returns the stored list itself, so changes made through the returned list alter this model.
     */
    public List<Odds> getOddsList() {
        return oddsList;
    }

    public void setOddsList(List<Odds> oddsList) {
        this.oddsList = oddsList;
    }

    public WinRate getWinRate() {
        return winRate;
    }

    public void setWinRate(WinRate winRate) {
        this.winRate = winRate;
    }

    public Change getChange() {
        return change;
    }

    public void setChange(Change change) {
        this.change = change;
    }

    /**
     * One company's first and current odds.
     */
    public static class Odds {
        /**
         * Nothing keeps cid and cname in step or unique across the list, so the list can hold two
         * entries with the same cid.
         */
        private Integer cid;
        private String cname;
        /**
         * The init and now fields form matching sets, initOddsUp, initBet and initOddsDown against
         * nowOddsUp, nowBet and nowOddsDown; all are unparsed Strings, so a movement must be
         * parsed first, e.g. new BigDecimal("0.95").subtract(new BigDecimal("0.90")) gives 0.05.
         */
        private String initOddsUp;
        private String initBet;
        private String initOddsDown;
        private String nowOddsUp;
        private String nowBet;
        private String nowOddsDown;
        /**
         * The Kelly and return-rate fields use the same init and now pairing, and they too are
         * plain Strings with no range check.
         */
        private String initKelly3;
        private String initKelly0;
        private String nowKelly3;
        private String nowKelly0;
        private String initReturnRates;
        private String nowReturnRates;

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

        public String getInitKelly3() {
            return initKelly3;
        }

        public void setInitKelly3(String initKelly3) {
            this.initKelly3 = initKelly3;
        }

        public String getInitKelly0() {
            return initKelly0;
        }

        public void setInitKelly0(String initKelly0) {
            this.initKelly0 = initKelly0;
        }

        public String getNowKelly3() {
            return nowKelly3;
        }

        public void setNowKelly3(String nowKelly3) {
            this.nowKelly3 = nowKelly3;
        }

        public String getNowKelly0() {
            return nowKelly0;
        }

        public void setNowKelly0(String nowKelly0) {
            this.nowKelly0 = nowKelly0;
        }

        public String getInitReturnRates() {
            return initReturnRates;
        }

        public void setInitReturnRates(String initReturnRates) {
            this.initReturnRates = initReturnRates;
        }

        public String getNowReturnRates() {
            return nowReturnRates;
        }

        public void setNowReturnRates(String nowReturnRates) {
            this.nowReturnRates = nowReturnRates;
        }
    }

    /**
     * The teams' recent handicap record.
     */
    public static class WinRate {
        /**
         * The two totals are int, so they default to 0 rather than null, and an unset total cannot
         * be told apart from a real zero.
         */
        private String desc;
        private int homeTotal;
        private int awayTotal;
        /**
         * HomeWin and awayWin are Strings, unlike the int totals, and are stored as given; no
         * check ties them to homeTotal or awayTotal.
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

    /**
     * How many companies moved the handicap up or down and the water level up or down.
     */
    public static class Change {
        /**
         * All four counts are int, so a new Change reads 0 for each until set; rise, fall, high
         * and low are independent, and nothing here requires them to add up to the number of Odds
         * entries.
         */
        private int rise;
        private int fall;
        private int high;
        private int low;

        public int getRise() {
            return rise;
        }

        public void setRise(int rise) {
            this.rise = rise;
        }

        public int getFall() {
            return fall;
        }

        public void setFall(int fall) {
            this.fall = fall;
        }

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }
    }
}
