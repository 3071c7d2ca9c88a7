/*
 * A plain holder for one followed user's four fields, each read and written only through its own
 * getter and setter; no method checks or converts a value, so any field may be null.
 */
package com.pribetor.ouhe.models;

/**
 * A user I follow, as the strip above the followed posts shows them.
 */
public class CommunityFollowModel {
    private String userId;
    private String nickName;
    private String newPortrait;
    /**
     * This is a boxed Integer, so it starts as null, and unboxing it to int while it is unset
     * throws NullPointerException.
     */
    private Integer newPortraitType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
