/*
 * Holds three text values for a match's theoretical handicap, with plain accessors and no checks
 * or conversion. All fields are String, so an instance can be serialized with no further
 * requirements.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * The theoretical handicap of a note's match.
 */
public class NoteMatchTheory implements Serializable {
    private String section;
    /**
     * Kept as text, so a caller that needs a number has to parse it first.
     */
    private String handicap;
    private String waterLevel;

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

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }
}
