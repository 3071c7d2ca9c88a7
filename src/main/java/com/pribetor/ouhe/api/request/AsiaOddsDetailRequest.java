package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * The Asian handicap history of one company (companyId) for one match.
 */
public class AsiaOddsDetailRequest extends ApiRequest {
    private Integer matchId;
    private Integer companyId;

    public AsiaOddsDetailRequest(Integer matchId, Integer companyId) {
        this.matchId = matchId;
        this.companyId = companyId;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public Integer getCompanyId() {
        return companyId;
    }
}
