package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The European odds history of one company (cid) for one match; with rq, the handicap (让球)
 * odds history at that handicap.
 */
public class EuroOddsDetailRequest extends ApiRequest {
    private Integer matchId;
    private Integer cid;
    private String rq;

    public EuroOddsDetailRequest(Integer matchId, Integer cid) {
        this.matchId = matchId;
        this.cid = cid;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public Integer getCid() {
        return cid;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
