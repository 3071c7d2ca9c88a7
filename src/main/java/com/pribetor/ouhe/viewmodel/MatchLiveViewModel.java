/*
 * Shares match-list screen state as LiveData: the match type, the total and hidden counts, the
 * column layout type, a filter-change signal and a handicap list. Every setter uses setValue, so
 * callers must be on the main thread.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

public class MatchLiveViewModel extends ViewModel {

    //返回赛事类型
    private MutableLiveData<String> currentMatchType = new MutableLiveData<>();
    //赛事总数
    private MutableLiveData<Integer> currentTotal = new MutableLiveData<>();
    //隐藏赛事的数量
    private MutableLiveData<Integer> currentHideTotal = new MutableLiveData<>();
    //分栏表格类型
    private MutableLiveData<Integer> currentType = new MutableLiveData<>();
    //筛选条件变化
    private MutableLiveData<Boolean> filterChange = new MutableLiveData<>();
    private MutableLiveData<List<String>> handicaps = new MutableLiveData<>();

    public LiveData<Boolean> getFilterChange() {
        return filterChange;
    }

    //筛选器监听
    public void onFilterChange() {
        // Always sets true, so observers are notified on each call even though the value never
        // changes. Nothing here resets it to false.
        this.filterChange.setValue(true);
    }

    public LiveData<Integer> getCurrentType() {
        return currentType;
    }

    public void setCurrentType(Integer currentType) {
        this.currentType.setValue(currentType);
    }

    public LiveData<String> getCurrentMatchType() {
        return currentMatchType;
    }

    public void setCurrentMatchType(String currentMatchType) {
        this.currentMatchType.setValue(currentMatchType);
    }

    public LiveData<Integer> getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(Integer currentTotal) {
        this.currentTotal.setValue(currentTotal);
    }

    public LiveData<Integer> getCurrentHideTotal() {
        return currentHideTotal;
    }

    public void setCurrentHideTotal(Integer currentHideTotal) {
        this.currentHideTotal.setValue(currentHideTotal);
    }

    /**
     * Returns the current value rather than the LiveData, so callers cannot observe it, and they
     * get null until setHandicaps runs.
     */
    public List<String> getHandicaps() {
        return handicaps.getValue();
    }

    public void setHandicaps(List<String> handicaps) {
        this.handicaps.setValue(handicaps);
    }

}
