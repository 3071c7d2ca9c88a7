/*
 * Groups two lists of NoteMatchViewpoint, spf and rqspf, with a hit flag, and only stores what
 * callers set.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * The opinions of a note and whether they came in.
 */
public class NoteMatchViewpoints implements Serializable {
    private List<NoteMatchViewpoint> spf;
    private List<NoteMatchViewpoint> rqspf;
    /**
     * Boxed Boolean, so it has three states: true, false, and null until set, which callers must
     * check before unboxing.
     */
    private Boolean hit;

    public List<NoteMatchViewpoint> getSpf() {
        return spf;
    }

    public void setSpf(List<NoteMatchViewpoint> spf) {
        this.spf = spf;
    }

    public List<NoteMatchViewpoint> getRqspf() {
        return rqspf;
    }

    public void setRqspf(List<NoteMatchViewpoint> rqspf) {
        this.rqspf = rqspf;
    }

    public Boolean getHit() {
        return hit;
    }

    public void setHit(Boolean hit) {
        this.hit = hit;
    }
}
