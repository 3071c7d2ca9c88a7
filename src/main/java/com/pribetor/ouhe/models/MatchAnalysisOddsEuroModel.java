/*
 * Keeps one match's win/draw/lose odds data as mutable fields: a list of per-company Odds rows, a
 * company identifier, and two fastjson JSONObject values whose content is not typed. Getters
 * return the stored references and setters replace them with no checks, so any field may be null.
 */
package com.pribetor.ouhe.models;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The win/draw/loss odds of a match: each company's odds, the company that opened first, and the
 * summaries the chart shows.
 */
public class MatchAnalysisOddsEuroModel {
    /**
     * Null until set. The getter returns this same list, so changes made through it show up in the
     * model.
     */
    private List<Odds> oddsList;
    /**
     * Boxed Long while each row's cid is an Integer, so Long.valueOf(5).equals(Integer.valueOf(5))
     * is false; matching this against oddsList needs a numeric comparison such as longValue().
     * Nothing here checks that the value occurs in the list.
     */
    private Long firstOpenCompany;
    /**
     * A fastjson JSONObject is a Map of String to Object, so the keys and value types inside trans
     * and change are not fixed by this class. Reading them takes calls such as getString or
     * getJSONArray with keys agreed elsewhere.
     */
    private JSONObject trans;
    private JSONObject change;

    public List<Odds> getOddsList() {
        return oddsList;
    }

    public void setOddsList(List<Odds> oddsList) {
        this.oddsList = oddsList;
    }

    public Long getFirstOpenCompany() {
        return firstOpenCompany;
    }

    public void setFirstOpenCompany(Long firstOpenCompany) {
        this.firstOpenCompany = firstOpenCompany;
    }

    public JSONObject getTrans() {
        return trans;
    }

    public void setTrans(JSONObject trans) {
        this.trans = trans;
    }

    public JSONObject getChange() {
        return change;
    }

    public void setChange(JSONObject change) {
        this.change = change;
    }

    /**
     * One company's first and current odds, return rate and Kelly indexes.
     */
    public static class Odds {
        /**
         * Boxed, so null when a row arrives without it.
         */
        private Integer cid;
        private String cname;
        /**
         * Held as text and not linked to the odds fields below; no value of it is checked here.
         */
        private String rq;
        /**
         * Each of the six odds is text stored as given, with initial and current kept side by
         * side. Any movement between them must be computed by the caller after parsing.
         */
        private String initOddsWin;
        private String initOddsDraw;
        private String initOddsLose;
        private String nowOddsWin;
        private String nowOddsDraw;
        private String nowOddsLose;
        /**
         * Return rates are also text. Nothing recomputes them from the odds in this row, so they
         * can disagree if one side is set without the other.
         */
        private String initReturnRates;
        private String nowReturnRates;
        /**
         * The suffixes 3, 1 and 0 split the Kelly values into three per snapshot, an initial set
         * and a current set, each held as unparsed text.
         */
        private String initKelly3;
        private String initKelly1;
        private String initKelly0;
        private String nowKelly3;
        private String nowKelly1;
        private String nowKelly0;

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

        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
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

        public String getInitKelly3() {
            return initKelly3;
        }

        public void setInitKelly3(String initKelly3) {
            this.initKelly3 = initKelly3;
        }

        public String getInitKelly1() {
            return initKelly1;
        }

        public void setInitKelly1(String initKelly1) {
            this.initKelly1 = initKelly1;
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

        public String getNowKelly1() {
            return nowKelly1;
        }

        public void setNowKelly1(String nowKelly1) {
            this.nowKelly1 = nowKelly1;
        }

        public String getNowKelly0() {
            return nowKelly0;
        }

        public void setNowKelly0(String nowKelly0) {
            this.nowKelly0 = nowKelly0;
        }
    }
}
