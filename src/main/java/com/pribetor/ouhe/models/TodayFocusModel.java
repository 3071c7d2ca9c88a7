/*
 * Carries one match for the focus list: fixed match fields plus a data list of untyped JSON
 * objects, whose keys are read by whatever displays them. All fields are boxed or String, so any
 * field absent from the source stays null.
 */
package com.pribetor.ouhe.models;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A match of today worth a look, with its points (label and feature).
 */
public class TodayFocusModel {
    private Integer matchId;
    private String league;
    private String leagueColor;
    /**
     * A boxed Long, so it is null when absent, and unboxing it then throws.
     */
    private Long matchTime;
    private String homeTeam;
    private String awayTeam;
    private String homeLogo;
    private String awayLogo;
    /**
     * Each entry is a raw fastjson object, so a misspelled key gives null at run time instead of
     * failing at compile time; the getter and setter share this list by reference.
     */
    private List<JSONObject> data;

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

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public List<JSONObject> getData() {
        return data;
    }

    public void setData(List<JSONObject> data) {
        this.data = data;
    }
}
