package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The standard odds of a match's league, by strength section, with the odds terms that apply.
 */
public class LeagueMatchStandardOddsModel {
    private List<String> featureArr;
    private List<LeagueStandardOddModelData> standardOdds;

    public List<String> getFeatureArr() {
        return featureArr;
    }

    public void setFeatureArr(List<String> featureArr) {
        this.featureArr = featureArr;
    }

    public List<LeagueStandardOddModelData> getStandardOdds() {
        return standardOdds;
    }

    public void setStandardOdds(List<LeagueStandardOddModelData> standardOdds) {
        this.standardOdds = standardOdds;
    }
}
