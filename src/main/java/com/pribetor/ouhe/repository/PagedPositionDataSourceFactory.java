/*
 * Builds a fresh PagedPositionDataSource for the paging library each time one is needed, handing
 * it whichever API handle and the shared request this factory holds, and publishes each new source
 * through LiveData so callers can reach its status streams.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedRequest;

public class PagedPositionDataSourceFactory<T> extends DataSource.Factory<Integer, T> {

    protected Community.Api mCommunityApi;

    protected Backend.Api mBackendApi;

    protected PagedRequest mRequest;

    private MutableLiveData<PagedPositionDataSource<T>> sourceLiveData = new MutableLiveData<>();

    private PagedPositionDataSourceFactory(PagedRequest request) {
        mRequest = request;
    }

    PagedPositionDataSourceFactory(Backend.Api pBackendApi, PagedRequest pRequest) {
        this(pRequest);
        mBackendApi = pBackendApi;
    }

    PagedPositionDataSourceFactory(Community.Api api, PagedRequest pRequest) {
        this(pRequest);
        mCommunityApi = api;
    }

    @Override
    public DataSource<Integer, T> create() {
        PagedPositionDataSource<T> source;
        if (mBackendApi != null)
            source = new PagedPositionDataSource<>(mBackendApi, mRequest);
        else
            source = new PagedPositionDataSource<>(mCommunityApi, mRequest);
        // postValue delivers on the main thread later, so observers see the new source only after
        // create has already returned it to the library.
        sourceLiveData.postValue(source);
        return source;
    }

    LiveData<PagedPositionDataSource<T>> getDataSource() {
        return sourceLiveData;
    }
}
