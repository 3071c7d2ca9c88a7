/*
 * Wraps a single viewpoint string for the lists in NoteMatchViewpoints; nothing here limits it to
 * the values its doc names.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * One opinion of a note: "3", "1" or "0".
 */
public class NoteMatchViewpoint implements Serializable {
    private String viewpoint;

    public String getViewpoint() {
        return viewpoint;
    }

    public void setViewpoint(String viewpoint) {
        this.viewpoint = viewpoint;
    }
}
