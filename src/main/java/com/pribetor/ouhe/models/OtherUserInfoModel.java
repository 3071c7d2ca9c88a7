/*
 * Holds another user's profile as shown on their page: name, portrait, title, follow counts and
 * content counts, plus two int flags for follow and at status. Every field goes through plain
 * accessors.
 */
package com.pribetor.ouhe.models;

/**
 * Another user's page: who they are and how many posts, replies, notes and follows they have.
 */
public class OtherUserInfoModel {
    /**
     * Spelled nikename, and getNikename and setNikename keep that spelling.
     */
    private String nikename;
    private String newPortrait;
    /**
     * Unlike newPortraitType in NoteUser, which is a boxed Integer, this is a primitive int and
     * defaults to 0.
     */
    private int newPortraitType;
    private String userTitle;
    /**
     * All counts and flags from here down are primitive ints, so an absent value reads 0 and can't
     * be told apart from a real zero.
     */
    private int followers;
    private int following;
    private int isFollow;
    private int atStatus;
    /**
     * Despite its name, content is an int count, not text.
     */
    private int content;
    private int contentReply;
    private int matchNoteCount;

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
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

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getAtStatus() {
        return atStatus;
    }

    public void setAtStatus(int atStatus) {
        this.atStatus = atStatus;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getContentReply() {
        return contentReply;
    }

    public void setContentReply(int contentReply) {
        this.contentReply = contentReply;
    }

    public int getMatchNoteCount() {
        return matchNoteCount;
    }

    public void setMatchNoteCount(int matchNoteCount) {
        this.matchNoteCount = matchNoteCount;
    }
}
