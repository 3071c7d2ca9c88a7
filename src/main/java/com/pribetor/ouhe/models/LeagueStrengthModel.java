/*
 * Bundles a league's logo, its text introduction, a cup value and a list of TeamStrengthModel
 * entries; accessors pass values through, and setList keeps the caller's list reference.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * A league's teams with their strength.
 */
public class LeagueStrengthModel {
    private String leagueLogo;
    private String introduce;
    /**
     * A boxed Integer whose values are not defined here; it may be null, so unbox it only after
     * checking.
     */
    private Integer cup;
    private List<TeamStrengthModel> list;

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Integer getCup() {
        return cup;
    }

    public void setCup(Integer cup) {
        this.cup = cup;
    }

    public List<TeamStrengthModel> getList() {
        return list;
    }

    public void setList(List<TeamStrengthModel> list) {
        this.list = list;
    }
}
