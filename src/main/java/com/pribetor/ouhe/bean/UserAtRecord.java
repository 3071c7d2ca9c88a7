/*
 * Holds one @-mention record for the @-me list: who mentioned the user, what they wrote with its
 * mention markup, when, and which screen to open from it. UserAtRecordResponse.Model carries a
 * page of these records. Unlike the follow and reply items, this class is not a paging key. Both
 * boolean marks start false until the list sets them.
 */
package com.pribetor.ouhe.bean;

import com.alibaba.fastjson.JSONArray;

/**
 * A time someone @-mentioned me. activity names the screen to open and extra its arguments (JSON);
 * foldMark and deleteMark are the list's own marks, not sent by the server.
 */
public class UserAtRecord {
    /**
     * Boxed record id that stays null until set.
     */
    private Long id;
    private String content;
    /**
     * Mention markup for content, kept as a fastjson JSONArray whose element layout is not fixed
     * here.
     */
    private JSONArray atConfig;
    private long createTime;
    /**
     * A second long time next to createTime; both read 0 when unset.
     */
    private long subTime;
    private String nickName;
    private String newPortrait;
    /**
     * A primitive int here, while the other beans box newPortraitType, so a missing value reads 0,
     * not null.
     */
    private int newPortraitType;
    /**
     * Boxed, so an unknown follow state is null.
     */
    private Integer followStatus;
    /**
     * Names the screen to open as a plain string, not as a class reference.
     */
    private String activity;
    /**
     * A JSON string that this class keeps unparsed; whoever opens the screen must parse it.
     */
    private String extra;
    /**
     * Changed only through setFoldMark, and never read from the data.
     */
    private boolean foldMark;
    /**
     * Changed only through setDeleteMark, like foldMark.
     */
    private boolean deleteMark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONArray getAtConfig() {
        return atConfig;
    }

    public void setAtConfig(JSONArray atConfig) {
        this.atConfig = atConfig;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSubTime() {
        return subTime;
    }

    public void setSubTime(long subTime) {
        this.subTime = subTime;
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

    public int getNewPortraitType() {
        return newPortraitType;
    }

    public void setNewPortraitType(int newPortraitType) {
        this.newPortraitType = newPortraitType;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isFoldMark() {
        return foldMark;
    }

    public void setFoldMark(boolean foldMark) {
        this.foldMark = foldMark;
    }

    public boolean isDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(boolean deleteMark) {
        this.deleteMark = deleteMark;
    }
}
