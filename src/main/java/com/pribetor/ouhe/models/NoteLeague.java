package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * The league of a note's match.
 */
public class NoteLeague implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
