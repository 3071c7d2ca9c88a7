package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One forum post (Community.Api.contentDetail), or one article of the odds school
 * (Backend.Api.contentDetail).
 */
public class ContentDetailApiRequest extends ApiRequest {
    private Long contentId;

    public ContentDetailApiRequest(Long contentId) {
        this.contentId = contentId;
    }

    public Long getContentId() {
        return contentId;
    }
}
