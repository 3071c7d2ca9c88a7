package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One page (ten matches) of the hot-bet (大热) matches.
 */
public class MatchHotListApiRequest extends ApiRequest {
    private Integer page;

    public MatchHotListApiRequest(Integer page) {
        this.page = page;
    }

    public Integer getPage() {
        return page;
    }
}
