/*
 * Pairs a continent's name with its LeagueModel entries; setLeagueList stores the caller's list
 * reference, not a copy, so later changes to that list show through getLeagueList.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The leagues of one continent.
 */
public class ContinentLeagueListModel {
    private String continentName;
    private List<LeagueModel> leagueList;

    public String getContinentName() {
        return continentName;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public List<LeagueModel> getLeagueList() {
        return leagueList;
    }

    public void setLeagueList(List<LeagueModel> leagueList) {
        this.leagueList = leagueList;
    }
}
