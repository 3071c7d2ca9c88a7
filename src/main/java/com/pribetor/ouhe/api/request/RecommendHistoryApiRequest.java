package com.pribetor.ouhe.api.request;

/**
 * One page of the past recommendations.
 */
public class RecommendHistoryApiRequest extends PagedRequest {

    public RecommendHistoryApiRequest(int page, int size) {
        setPage(page);
        setSize(size);
    }
}
