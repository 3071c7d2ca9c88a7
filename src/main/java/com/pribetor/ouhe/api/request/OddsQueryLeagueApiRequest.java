package com.pribetor.ouhe.api.request;

import java.util.List;

/**
 * One page of the matches of the leagues (null: all) to which one company (cid) gave the odds
 * win, draw, lose at the time oddTime ("所有": any odds).
 */
public class OddsQueryLeagueApiRequest extends PagedRequest {
    private Integer cid;
    private Long oddTime;
    private List<Integer> leagues;
    private String win;
    private String draw;
    private String lose;

    public OddsQueryLeagueApiRequest(Integer cid, Long oddTime, List<Integer> leagues, String win, String draw, String lose, int page, int size) {
        this.cid = cid;
        this.oddTime = oddTime;
        this.leagues = leagues;
        this.win = win;
        this.draw = draw;
        this.lose = lose;
        setPage(page);
        setSize(size);
    }

    public Integer getCid() {
        return cid;
    }

    public Long getOddTime() {
        return oddTime;
    }

    public List<Integer> getLeagues() {
        return leagues;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }
}
