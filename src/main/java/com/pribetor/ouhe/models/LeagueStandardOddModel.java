/*
 * Pairs a return-rate band label with a list of per-section data; the band is free text, and
 * setData keeps the caller's list reference rather than a copy.
 */
package com.pribetor.ouhe.models;

import java.util.List;

/**
 * The standard odds of a league for one return-rate band.
 */
public class LeagueStandardOddModel {
    private String returnRateSection;
    private List<LeagueStandardOddModelData> data;

    public String getReturnRateSection() {
        return returnRateSection;
    }

    public void setReturnRateSection(String returnRateSection) {
        this.returnRateSection = returnRateSection;
    }

    public List<LeagueStandardOddModelData> getData() {
        return data;
    }

    public void setData(List<LeagueStandardOddModelData> data) {
        this.data = data;
    }
}
