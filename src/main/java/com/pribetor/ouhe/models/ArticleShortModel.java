/*
 * Holds one post's summary fields, filled through its setters. It exposes contentId as the paging
 * key, so a PagedKeyDataSource can request the page that follows the last loaded post. Counters
 * and flags are boxed Integers, so an absent value stays null and must be checked before unboxing.
 * The exception is unreadReply, which is a primitive.
 */
package com.pribetor.ouhe.models;

import com.pribetor.ouhe.repository.PagedKeyDataSource;

import java.util.List;

/**
 * A post as the community lists show it.
 */
public class ArticleShortModel implements PagedKeyDataSource.PagedKey<Long> {
    /**
     * The post's id; getKey returns this same value, so a post without an id has a null paging
     * key.
     */
    private Long contentId;
    private String title;
    private String content;
    /**
     * Image URLs in display order. Null until set, so check before iterating.
     */
    private List<String> contentImgUrl;
    /**
     * Creation time as a Long; its unit is whatever the server sends.
     */
    private Long createTime;
    private Long subTime;
    private Integer browseNumber;
    private Integer commentNumber;
    private Integer likeNumber;
    private Integer collectNumber;
    /**
     * isLike, isCollect and isFine are Integer flags, not booleans; a missing flag reads null, so
     * compare with equals rather than unboxing.
     */
    private Integer isLike;
    private Integer isCollect;
    private Integer isFine;
    /**
     * Post type as an Integer code; null when absent.
     */
    private Integer type;
    private Integer multipleChoice;
    /**
     * A list of CommunityMatchModel objects, not bare ids, despite the name.
     */
    private List<CommunityMatchModel> matchIds;
    /**
     * Primitive int, so it reads 0 when never set, unlike the Integer counters above.
     */
    private int unreadReply;
    private String userId;
    private String nickName;
    private String newPortrait;
    /**
     * Integer paired with newPortrait; null when absent.
     */
    private Integer newPortraitType;
    private String userTitle;

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(List<String> contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getSubTime() {
        return subTime;
    }

    public void setSubTime(Long subTime) {
        this.subTime = subTime;
    }

    public Integer getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(Integer browseNumber) {
        this.browseNumber = browseNumber;
    }

    public Integer getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    public Integer getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(Integer likeNumber) {
        this.likeNumber = likeNumber;
    }

    public Integer getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(Integer collectNumber) {
        this.collectNumber = collectNumber;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public Integer getIsFine() {
        return isFine;
    }

    public void setIsFine(Integer isFine) {
        this.isFine = isFine;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(Integer multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public List<CommunityMatchModel> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(List<CommunityMatchModel> matchIds) {
        this.matchIds = matchIds;
    }

    /**
     * Returns 0, never null, when no count was set.
     */
    public int getUnreadReply() {
        return unreadReply;
    }

    public void setUnreadReply(int unreadReply) {
        this.unreadReply = unreadReply;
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

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     * The paging key: the next page starts after the item with this key.
     */
    @Override
    public Long getKey() {
        // Null when contentId was never set.
        return contentId;
    }
}
