/*
 * Pairs a section label and a handicap string with their odds rows; each accessor passes its value
 * through, and setOdds keeps the caller's list.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The standard odds of one strength section.
 */
public class LeagueStandardOddModelData {
    private String section;
    /**
     * The handicap is kept as text exactly as given, with no parsing or checks.
     */
    private String handicap;
    private List<LeagueStandardOddModelDataOdds> odds;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public List<LeagueStandardOddModelDataOdds> getOdds() {
        return odds;
    }

    public void setOdds(List<LeagueStandardOddModelDataOdds> odds) {
        this.odds = odds;
    }
}
