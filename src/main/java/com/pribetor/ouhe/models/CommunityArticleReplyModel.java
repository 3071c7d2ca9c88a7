/*
 * Holds one reply and, through layerList, the replies nested under it, so one object can carry a
 * floor together with its sub-replies. contentReplyId identifies the reply, contentReplyIdParent
 * and nickNameParent point at what it answers, and contentId points at the post. It is
 * Serializable, so it can be passed between screens; the @ mentions stay a raw fastjson JSONArray.
 */
package com.pribetor.ouhe.models;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to a post (a floor), or a reply inside a floor.
 */
public class CommunityArticleReplyModel implements Serializable {
    /**
     * The id that CommunityReplyHandlerListenter sends in its delete request.
     */
    private Long contentReplyId;
    /**
     * The reply this one answers; nickNameParent holds that reply's author name.
     */
    private Long contentReplyIdParent;
    private Long contentId;
    private String content;
    private List<String> contentImgUrl;
    /**
     * The @ mentions as an untyped JSONArray.
     */
    private JSONArray atConfig;
    private Long createTime;
    private Long subTime;
    /**
     * Integer floor number; null when absent.
     */
    private Integer layer;
    /**
     * Same type as this class, so replies can nest to any depth; may be null when nothing is
     * nested.
     */
    private List<CommunityArticleReplyModel> layerList;
    /**
     * Boxed counter, null when absent.
     */
    private Integer commentNumber;
    private Integer likeNumber;
    private Integer isLike;
    /**
     * isMyself and author are Integer flags; test them with equals, because either may be null.
     */
    private Integer isMyself;
    private Integer author;
    private String userId;
    private String nickName;
    /**
     * Set alongside contentReplyIdParent; null for a reply that answers the post itself.
     */
    private String nickNameParent;
    private String newPortrait;
    private Integer newPortraitType;
    /**
     * Author display fields are kept as received, like those in the post models.
     */
    private String userTitle;

    public Long getContentReplyId() {
        // Returns the boxed Long; a null reaches the delete request unchanged.
        return contentReplyId;
    }

    public void setContentReplyId(Long contentReplyId) {
        this.contentReplyId = contentReplyId;
    }

    public Long getContentReplyIdParent() {
        return contentReplyIdParent;
    }

    public void setContentReplyIdParent(Long contentReplyIdParent) {
        this.contentReplyIdParent = contentReplyIdParent;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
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

    public JSONArray getAtConfig() {
        return atConfig;
    }

    public void setAtConfig(JSONArray atConfig) {
        this.atConfig = atConfig;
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

    public Integer getLayer() {
        return layer;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    /**
     * Returns the stored list itself, so adding to it changes this reply's nested replies.
     */
    public List<CommunityArticleReplyModel> getLayerList() {
        return layerList;
    }

    public void setLayerList(List<CommunityArticleReplyModel> layerList) {
        this.layerList = layerList;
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

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public Integer getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(Integer isMyself) {
        this.isMyself = isMyself;
    }

    public Integer getAuthor() {
        return author;
    }

    public void setAuthor(Integer author) {
        this.author = author;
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

    public String getNickNameParent() {
        return nickNameParent;
    }

    public void setNickNameParent(String nickNameParent) {
        this.nickNameParent = nickNameParent;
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
}
