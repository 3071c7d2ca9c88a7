package com.pribetor.ouhe.api.request;

/**
 * One page of today's focus matches.
 */
public class TodayFocusRequest extends PagedRequest {

    public TodayFocusRequest(int page, int size) {
        setPage(page);
        setSize(size);
    }
}
