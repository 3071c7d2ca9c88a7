package com.pribetor.ouhe.api.request;

import java.util.List;

/**
 * One page of the matches of a match type: type 1 live, 2 finished, 3 followed; only those of
 * the leagues, or of the handicaps, chosen in the filter (null: all).
 */
public class MatchLiveListApiRequest extends PagedRequest {
    private int matchType;
    private int type;
    private List<Integer> leagues;
    private List<String> handicaps;

    public MatchLiveListApiRequest(int matchType, int type) {
        this.matchType = matchType;
        this.type = type;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<Integer> leagues) {
        this.leagues = leagues;
    }

    public List<String> getHandicaps() {
        return handicaps;
    }

    public void setHandicaps(List<String> handicaps) {
        this.handicaps = handicaps;
    }
}
