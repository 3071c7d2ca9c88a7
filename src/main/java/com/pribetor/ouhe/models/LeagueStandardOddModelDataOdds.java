/*
 * One row of five values with pass-through accessors; every odds figure and the return rate are
 * Strings, so any numeric use must parse them first.
 */
package com.pribetor.ouhe.models;

/**
 * One row of standard odds.
 */
public class LeagueStandardOddModelDataOdds {
    /**
     * An Integer code whose values this class does not define; it is null until set, so compare it
     * with equals.
     */
    private Integer type;
    private String odds3;
    private String odds1;
    private String odds0;
    private String returnRate;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getOdds3() {
        return odds3;
    }

    public void setOdds3(String odds3) {
        this.odds3 = odds3;
    }

    public String getOdds1() {
        return odds1;
    }

    public void setOdds1(String odds1) {
        this.odds1 = odds1;
    }

    public String getOdds0() {
        return odds0;
    }

    public void setOdds0(String odds0) {
        this.odds0 = odds0;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
    }
}
