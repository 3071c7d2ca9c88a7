/*
 * Holds one reply a user wrote, together with the title and images of the post it answers, and
 * pages by the reply's id. The reply id is a primitive long, so getKey never returns null, and an
 * item whose id was never set is keyed as 0.
 */
package com.pribetor.ouhe.bean;

import com.alibaba.fastjson.JSONArray;
import com.pribetor.ouhe.repository.PagedKeyDataSource;

import java.util.List;

/**
 * A reply of a user, with the post it answers.
 */
public class OtherContentReplyItem implements PagedKeyDataSource.PagedKey<Long> {
    /**
     * Primitive, so it defaults to 0 when the data omits it.
     */
    private long contentReplyId;
    /**
     * Boxed, unlike the reply id, so a missing post id stays null.
     */
    private Long contentId;
    private String userId;
    private String content;
    /**
     * The @-mentions in content, kept as a fastjson JSONArray whose element layout is not fixed
     * here.
     */
    private JSONArray atConfig;
    private String contentTitle;
    /**
     * Image URLs of the post that was answered, not of the reply itself.
     */
    private List<String> contentImgUrl;
    private long createTime;
    /**
     * A second long time next to createTime; both read 0 when unset.
     */
    private long subTime;

    public long getContentReplyId() {
        return contentReplyId;
    }

    public void setContentReplyId(long contentReplyId) {
        this.contentReplyId = contentReplyId;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public List<String> getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(List<String> contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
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

    /**
     * The paging key: the next page starts after the item with this key.
     */
    @Override
    public Long getKey() {
        // Autoboxes the primitive reply id, so each call returns a Long equal to contentReplyId.
        return contentReplyId;
    }
}
