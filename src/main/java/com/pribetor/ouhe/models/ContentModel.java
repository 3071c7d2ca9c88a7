/*
 * A mutable bean with four fields: an id, a title, an image address and a time value, each passed
 * through its getter and setter unchanged.
 */
package com.pribetor.ouhe.models;

/**
 * An article of the odds school.
 */
public class ContentModel {
    private Long id;
    private String title;
    private String imageUrl;
    /**
     * A Long that stays null until set; this class does not fix its unit.
     */
    private Long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
