/*
 * Stores one hit window as two boxed integers; nothing keeps hitCount at or below near, and both
 * are null until set.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * Hits over the last matches: hitCount of near.
 */
public class NoteUserHits implements Serializable {
    private Integer near;
    private Integer hitCount;

    public Integer getNear() {
        return near;
    }

    public void setNear(Integer near) {
        this.near = near;
    }

    public Integer getHitCount() {
        return hitCount;
    }

    public void setHitCount(Integer hitCount) {
        this.hitCount = hitCount;
    }
}
