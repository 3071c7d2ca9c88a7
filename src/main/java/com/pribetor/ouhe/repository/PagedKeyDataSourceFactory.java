/*
 * Creates a new PagedKeyDataSource each time the Paging library asks for one, passing along the
 * shared API, the shared request and a one-time starting key. Each new source is posted to
 * sourceLiveData so observers can follow the current source's state. refresh stores a key and
 * invalidates the current source, which makes the library call create again with that key.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedKeyRequest;

public class PagedKeyDataSourceFactory<Key, Value extends PagedKeyDataSource.PagedKey<Key>> extends DataSource.Factory<Key, Value> {
    private PagedKeyRequest<Key> mRequest;
    private Community.Api mCommunityApi;
    private MutableLiveData<PagedKeyDataSource<Key, Value>> sourceLiveData = new MutableLiveData<>();
    private Key initialKey;

    private PagedKeyDataSourceFactory(PagedKeyRequest<Key> request) {
        this.mRequest = request;
    }

    PagedKeyDataSourceFactory(Community.Api communityApi, PagedKeyRequest<Key> request) {
        this(request);
        this.mCommunityApi = communityApi;
    }

    @Override
    public DataSource<Key, Value> create() {
        PagedKeyDataSource dataSource = new PagedKeyDataSource<Key, Value>(mCommunityApi, mRequest);
        dataSource.setInitialKey(initialKey);
        // The key applies to one creation only; a later invalidation not made through refresh
        // starts from null.
        initialKey = null;
        // postValue delivers on the main thread later, so getDataSource may still hold the
        // previous source right after create returns.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    LiveData<PagedKeyDataSource<Key, Value>> getDataSource() {
        return sourceLiveData;
    }

    /**
     * The key must be stored before invalidate, which leads to create. Before the first source is
     * posted there is nothing to invalidate: the first load is still to come.
     */
    public void refresh(Key key) {
        initialKey = key;
        if (sourceLiveData.getValue() != null) {
            sourceLiveData.getValue().invalidate();
        }
    }
}
