/*
 * Holds one user row of a follow or fans list, filled through setters, and acts as a paging key
 * whose value is its id. It is Serializable, and every field is a string or a boxed number, so
 * Java serialization can write out the whole row.
 */
package com.pribetor.ouhe.bean;

import com.pribetor.ouhe.repository.PagedKeyDataSource;

import java.io.Serializable;

/**
 * A user in a follow or fans list.
 */
public class MyFocusOrFansItem implements PagedKeyDataSource.PagedKey<Long>, Serializable {
    /**
     * The record id, which is read back only through getKey. It stays null until set, and then the
     * paging key is null too.
     */
    private Long id;
    private String userId;
    private String nickName;
    private String newPortrait;
    private Integer newPortraitType;
    /**
     * Boxed, so a status missing from the data reads null, not 0.
     */
    private Integer status;
    /**
     * Boxed, so an absent follower count is null and must be checked before unboxing.
     */
    private Integer followers;
    /**
     * Boxed like the other numbers, so an absent value stays null.
     */
    private Integer atStatus;

    public void setId(Long id) {
        this.id = id;
    }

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public Integer getAtStatus() {
        return atStatus;
    }

    public void setAtStatus(Integer atStatus) {
        this.atStatus = atStatus;
    }

    /**
     * The paging key: the next page starts after the item with this key.
     */
    @Override
    public Long getKey() {
        // Returns the boxed id as it is, so two rows with the same id give equal keys.
        return id;
    }
}
