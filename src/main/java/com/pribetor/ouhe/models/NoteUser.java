/*
 * Holds a note author's identity and display fields and links to a NoteUserAchievement record and
 * a UserFollow value, each reached through its accessor. The setters store nested objects by
 * reference, with no copying.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * The author of a note.
 */
public class NoteUser implements Serializable {
    /**
     * A String here, while the note itself keeps its noteId as a Long.
     */
    private String id;
    private String nickname;
    private String newPortrait;
    private Integer newPortraitType;
    /**
     * Boxed Boolean, so null until set; getIsExpert and setIsExpert make a bean property named
     * isExpert.
     */
    private Boolean isExpert;
    /**
     * May be null, so callers check it before reading its fields.
     */
    private NoteUserAchievement achievement;
    private UserFollow follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNewPortrait() {
        return newPortrait;
    }

    public void setNewPortrait(String newPortrait) {
        this.newPortrait = newPortrait;
    }

    public Integer getNewPortraitType() {
        return newPortraitType;
    }

    public void setNewPortraitType(Integer newPortraitType) {
        this.newPortraitType = newPortraitType;
    }

    public Boolean getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(Boolean isExpert) {
        this.isExpert = isExpert;
    }

    public NoteUserAchievement getAchievement() {
        return achievement;
    }

    public void setAchievement(NoteUserAchievement achievement) {
        this.achievement = achievement;
    }

    public UserFollow getFollow() {
        return follow;
    }

    public void setFollow(UserFollow follow) {
        this.follow = follow;
    }
}
