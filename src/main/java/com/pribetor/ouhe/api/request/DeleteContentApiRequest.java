/*
 * Holds only the id of the post to delete, set in the constructor and exposed by its getter.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Deletes one of the user's posts.
 */
public class DeleteContentApiRequest extends ApiRequest {
    private Long contentId;

    public DeleteContentApiRequest(Long contentId) {
        this.contentId = contentId;
    }

    public Long getContentId() {
        return contentId;
    }
}
