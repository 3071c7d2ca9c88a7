package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The replies to one post: replyType 0 all, 1 the author's only; sort "asc" or "desc"; size
 * replies after the reply contentReplyId (null: from the start).
 */
public class ContentReplyListApiRequest extends ApiRequest {
    private long contentId;
    private int replyType;
    private String sort;
    private Long contentReplyId;
    private int size;

    public ContentReplyListApiRequest(long contentId, int replyType, String sort, Long contentReplyId, int size) {
        this.contentId = contentId;
        this.replyType = replyType;
        this.sort = sort;
        this.contentReplyId = contentReplyId;
        this.size = size;
    }

    public long getContentId() {
        return contentId;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Long getContentReplyId() {
        return contentReplyId;
    }

    public void setContentReplyId(Long contentReplyId) {
        this.contentReplyId = contentReplyId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
