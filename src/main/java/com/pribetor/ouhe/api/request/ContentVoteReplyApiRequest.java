/*
 * Pairs a post id with the ids of the chosen poll options, both set once in the constructor.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;
import java.util.List;

/**
 * Votes for the options contentVoteIds of a post's poll.
 */
public class ContentVoteReplyApiRequest extends ApiRequest {
    private Long contentId;
    /**
     * The caller's list is kept by reference, so later changes to it show through the getter.
     */
    private List<Integer> contentVoteIds;

    public ContentVoteReplyApiRequest(Long contentId, List<Integer> contentVoteIds) {
        this.contentId = contentId;
        this.contentVoteIds = contentVoteIds;
    }

    public Long getContentId() {
        return contentId;
    }

    public List<Integer> getContentVoteIds() {
        return contentVoteIds;
    }
}
