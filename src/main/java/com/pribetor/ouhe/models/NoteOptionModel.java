package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * An odds option of a note's match and whether it came in.
 */
public class NoteOptionModel implements Serializable {
    private String option;
    private String odds;
    private Boolean hit;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public Boolean getHit() {
        return hit;
    }

    public void setHit(Boolean hit) {
        this.hit = hit;
    }
}
