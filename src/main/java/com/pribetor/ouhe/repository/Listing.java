package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

/**
 * What a repository hands to the screen for one paged list: the pages, the state of loading more,
 * the state of the first load, a retry for failed loads, and a refresh.
 */
public abstract class Listing<T> {
    private final LiveData<PagedList<T>> pagedList;
    private final LiveData<NetworkState> networkState;
    private final LiveData<NetworkState> refreshState;
    private final Runnable retryCallback;

    public Listing(LiveData<PagedList<T>> pagedList,
                   LiveData<NetworkState> networkState,
                   LiveData<NetworkState> refreshState,
                   Runnable retryCallback) {
        this.pagedList = pagedList;
        this.networkState = networkState;
        this.refreshState = refreshState;
        this.retryCallback = retryCallback;
    }

    public LiveData<PagedList<T>> getPagedList() {
        return pagedList;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<NetworkState> getRefreshState() {
        return refreshState;
    }

    public Runnable getRetryCallback() {
        return retryCallback;
    }

    /** Loads the list again from its start. */
    public abstract void refresh();

    /** Loads the list again from the given key; a listing without keys starts over. */
    public void refresh(Object key) {
        refresh();
    }
}
