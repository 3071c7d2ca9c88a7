package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

import java.util.List;

/**
 * The matches the screen asking (fromType, as in LeagueListRequest) can pick from, of one match
 * type (0 all, 1 竞足, 2 北单, 3 14场) and, when leagues is not null, of those leagues only.
 */
public class SelectMatchListRequest extends ApiRequest {
    private int fromType;
    private int type;
    private List<Integer> leagues;

    public SelectMatchListRequest(int fromType, int type, List<Integer> leagues) {
        this.fromType = fromType;
        this.type = type;
        this.leagues = leagues;
    }

    public int getFromType() {
        return fromType;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getLeagues() {
        return leagues;
    }
}
