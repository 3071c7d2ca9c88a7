package com.pribetor.ouhe.api.request;

import com.alibaba.fastjson.JSONArray;
import com.pribetor.ouhe.api.ApiRequest;
import java.util.List;

/**
 * Replies to a post (contentId), or under one of its replies (replyId; null: to the post), with
 * the uploaded images' URLs and the @-mentions in the text.
 */
public class PostContentReplyApiRequest extends ApiRequest {
    private String content;
    private Long contentId;
    private Long replyId;
    private List<String> imageUrls;
    private JSONArray atConfig;

    public PostContentReplyApiRequest(String content, Long contentId, Long replyId, JSONArray atConfig) {
        this.content = content;
        this.contentId = contentId;
        this.replyId = replyId;
        this.atConfig = atConfig;
    }

    public PostContentReplyApiRequest(String content, Long contentId, Long replyId, List<String> imageUrls, JSONArray atConfig) {
        this.content = content;
        this.contentId = contentId;
        this.replyId = replyId;
        this.imageUrls = imageUrls;
        this.atConfig = atConfig;
    }

    public String getContent() {
        return content;
    }

    public Long getContentId() {
        return contentId;
    }

    public Long getReplyId() {
        return replyId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public JSONArray getAtConfig() {
        return atConfig;
    }
}
