/*
 * Holds UI state for the community home screen as LiveData: the sort order, current page, pinned
 * posts and refresh flag. Each setter uses setValue, so callers must be on the main thread.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pribetor.ouhe.models.ArticleShortModel;

import java.util.List;

public class CommunityHomeViewModel extends ViewModel {

    //排列顺序
    public static final int PUBLISH_SORT = 0;
    public static final int REPLY_SORT = 1;
    //当前排序
    private MutableLiveData<Integer> sort = new MutableLiveData<>();
    //当前页
    private MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    //置顶帖
    private MutableLiveData<List<ArticleShortModel>> topContent = new MutableLiveData<>();
    //刷新状态
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * Seeds every value except topContent, so observers get reply sort, page 0 and not refreshing
     * at once, while topContent stays null until setTopContent is called.
     */
    public CommunityHomeViewModel() {
        setSort(REPLY_SORT);
        setCurrentPage(0);
        setRefreshing(false);
    }

    //sort意义如上
    public void setSort(int sort) {
        // Only 0 or 1 is accepted; for example setSort(2) throws IllegalArgumentException and
        // leaves the current sort unchanged.
        if (sort != REPLY_SORT && sort != PUBLISH_SORT) {
            throw new IllegalArgumentException();
        }
        this.sort.setValue(sort);
    }

    public LiveData<List<ArticleShortModel>> getTopContent() {
        return topContent;
    }

    public void setTopContent(List<ArticleShortModel> topContent) {
        this.topContent.setValue(topContent);
    }

    public LiveData<Integer> getSort() {
        return sort;
    }

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage.setValue(currentPage);
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing.setValue(refreshing);
    }
}
