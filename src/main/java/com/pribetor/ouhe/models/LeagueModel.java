/*
 * A serializable league entry with six fields and pass-through accessors. No serialVersionUID is
 * declared, so Java derives it from the class's members, and changing those members alters the
 * serialized form.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * A league in the strength lists.
 */
public class LeagueModel implements Serializable {
    private Integer leagueId;
    private Integer continentId;
    private String leagueName;
    private String leagueLogo;
    /**
     * Free and tryout are Boolean, not boolean, so each has three states: true, false, and null
     * before set; if (getFree()) throws NullPointerException when it is null, while
     * Boolean.TRUE.equals(getFree()) returns false.
     */
    private Boolean free;
    private Boolean tryout;

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public Integer getContinentId() {
        return continentId;
    }

    public void setContinentId(Integer continentId) {
        this.continentId = continentId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public Boolean getTryout() {
        return tryout;
    }

    public void setTryout(Boolean tryout) {
        this.tryout = tryout;
    }
}
