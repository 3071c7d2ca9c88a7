package com.pribetor.ouhe.models;

import java.util.List;

/**
 * One page of the live list, with the count of all matches and of those the filter hides.
 */
public class MatchLiveListApiResponseModel implements PagedModel<MatchLiveModel> {
    private List<MatchLiveModel> pageList;
    private Integer total;
    private Integer disable;

    @Override
    public List<MatchLiveModel> getPageList() {
        return pageList;
    }

    public void setPageList(List<MatchLiveModel> pageList) {
        this.pageList = pageList;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getDisable() {
        return disable;
    }

    public void setDisable(Integer disable) {
        this.disable = disable;
    }
}
