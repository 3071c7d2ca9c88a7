/*
 * A serializable bean for one match, with seven private fields and plain getters and setters that
 * neither validate nor convert. All fields are String, Integer or Long, which are themselves
 * serializable, so an instance can be written whole. No serialVersionUID is declared, so Java
 * derives one from the class's members; adding, removing or retyping a field changes it, and
 * copies serialized earlier will then fail to read back.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * A match that a post names.
 */
public class CommunityMatchModel implements Serializable {
    private Integer matchId;
    /**
     * The match number is a String kept beside the numeric matchId; setting one never updates the
     * other.
     */
    private String matchNo;
    private Integer leagueId;
    private String league;
    private String homeTeam;
    private String awayTeam;
    private Long matchTime;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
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

    public Long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }
}
