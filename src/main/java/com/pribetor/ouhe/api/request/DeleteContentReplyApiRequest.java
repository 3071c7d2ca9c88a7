/*
 * Holds only the id of the reply to delete; it is set once in the constructor and has no setter.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Deletes one of the user's replies.
 */
public class DeleteContentReplyApiRequest extends ApiRequest {
    private Long contentReplyId;

    public DeleteContentReplyApiRequest(Long contentReplyId) {
        this.contentReplyId = contentReplyId;
    }

    public Long getContentReplyId() {
        return contentReplyId;
    }
}
