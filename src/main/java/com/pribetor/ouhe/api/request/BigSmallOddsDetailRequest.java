package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The over/under history of one company (cid) for one match.
 */
public class BigSmallOddsDetailRequest extends ApiRequest {
    private Integer matchId;
    private Integer cid;

    public BigSmallOddsDetailRequest(Integer matchId, Integer cid) {
        this.matchId = matchId;
        this.cid = cid;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public Integer getCid() {
        return cid;
    }
}
