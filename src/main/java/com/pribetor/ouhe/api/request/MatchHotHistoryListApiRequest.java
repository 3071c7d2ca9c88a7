package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * One page (ten matches) of the past hot-bet (大热) matches.
 */
public class MatchHotHistoryListApiRequest extends ApiRequest {
    private int page;

    public MatchHotHistoryListApiRequest(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
