/*
 * Gathers an author's record: a list of NoteUserHits windows plus a longest run and two rates,
 * stored as set with nothing computed.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * A note author's record.
 */
public class NoteUserAchievement implements Serializable {
    /**
     * Each entry is a NoteUserHits pair. The setter keeps the list it is given, so later changes
     * to that list show up here.
     */
    private List<NoteUserHits> continuances;
    private Integer maxContinuance;
    /**
     * A Double rather than a count, and nothing here derives it or paybackRate from continuances.
     */
    private Double maxHits;
    private Double paybackRate;

    public List<NoteUserHits> getContinuances() {
        return continuances;
    }

    public void setContinuances(List<NoteUserHits> continuances) {
        this.continuances = continuances;
    }

    public Integer getMaxContinuance() {
        return maxContinuance;
    }

    public void setMaxContinuance(Integer maxContinuance) {
        this.maxContinuance = maxContinuance;
    }

    public Double getMaxHits() {
        return maxHits;
    }

    public void setMaxHits(Double maxHits) {
        this.maxHits = maxHits;
    }

    public Double getPaybackRate() {
        return paybackRate;
    }

    public void setPaybackRate(Double paybackRate) {
        this.paybackRate = paybackRate;
    }
}
