package com.pribetor.ouhe.api.request;

/**
 * One page of the leagues whose matches one company (cid) gave the odds win, draw, lose at the
 * time oddTime ("所有": any odds).
 */
public class OddsQueryAllApiRequest extends PagedRequest {
    private Integer cid;
    private Long oddTime;
    private String win;
    private String draw;
    private String lose;

    public OddsQueryAllApiRequest(Integer cid, Long oddTime, String win, String draw, String lose, int page, int size) {
        this.cid = cid;
        this.oddTime = oddTime;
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
