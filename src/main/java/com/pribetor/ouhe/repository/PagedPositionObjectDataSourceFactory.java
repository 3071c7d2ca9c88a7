/*
 * Factory counterpart of the object data source: each create call builds a new
 * PagedPositionObjectDataSource from the inherited API handle and request, then publishes it
 * through this class's own LiveData.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedRequest;
import com.pribetor.ouhe.models.PagedModel;

public class PagedPositionObjectDataSourceFactory<T, MODEL extends PagedModel<T>>
        extends PagedPositionDataSourceFactory<T> {

    /**
     * This is separate from the parent's private sourceLiveData, which this create never posts to,
     * so the current source is only reachable through getCurrentDataSource.
     */
    private MutableLiveData<PagedPositionObjectDataSource<T, MODEL>> sourceLiveData = new MutableLiveData<>();

    PagedPositionObjectDataSourceFactory(Backend.Api pBackendApi, PagedRequest pRequest) {
        super(pBackendApi, pRequest);
    }

    PagedPositionObjectDataSourceFactory(Community.Api api, PagedRequest pRequest) {
        super(api, pRequest);
    }

    @Override
    public DataSource<Integer, T> create() {
        PagedPositionObjectDataSource<T, MODEL> source;
        // The backend handle wins when set, matching the order used inside the data sources.
        if (mBackendApi != null)
            source = new PagedPositionObjectDataSource<T, MODEL>(mBackendApi, mRequest);
        else source = new PagedPositionObjectDataSource<T, MODEL>(mCommunityApi, mRequest);
        sourceLiveData.postValue(source);
        return source;
    }

    LiveData<PagedPositionObjectDataSource<T, MODEL>> getCurrentDataSource() {
        return sourceLiveData;
    }
}
