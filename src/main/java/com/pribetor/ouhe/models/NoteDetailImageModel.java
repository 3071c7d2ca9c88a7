/*
 * Holds one image address as a String. The class is Serializable and its one field is a String, so
 * instances serialize without extra work.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * An image.
 */
public class NoteDetailImageModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
