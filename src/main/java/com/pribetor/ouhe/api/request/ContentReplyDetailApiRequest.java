/*
 * Holds the single reply id, set once in the constructor and read back through its getter.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One reply to a forum post.
 */
public class ContentReplyDetailApiRequest extends ApiRequest {
    private Long contentReplyId;

    public ContentReplyDetailApiRequest(Long contentReplyId) {
        this.contentReplyId = contentReplyId;
    }

    public Long getContentReplyId() {
        return contentReplyId;
    }
}
