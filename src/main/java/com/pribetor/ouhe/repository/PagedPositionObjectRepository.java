/*
 * Wires the object-model factory into a LivePagedListBuilder and bundles the resulting paged list
 * with status streams, the model stream and control hooks in one ObjectListing. Each invalidation
 * makes the factory create a new source, so every per-source stream is reached through switchMap
 * over the factory's current-source LiveData.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedRequest;
import com.pribetor.ouhe.models.PagedModel;

public class PagedPositionObjectRepository<T, MODEL extends PagedModel<T>> extends PagedPositionRepository<T> {

    public PagedPositionObjectRepository(Backend.Api pBackendApi, PagedRequest pRequest) {
        super(pBackendApi, pRequest);
    }

    public PagedPositionObjectRepository(Community.Api apiUtil, PagedRequest pRequest) {
        super(apiUtil, pRequest);
    }

    public PagedPositionObjectRepository(Backend.Api pBackendApi, PagedRequest pRequest, PagedList.Config.Builder pConfig) {
        super(pBackendApi, pRequest, pConfig);
    }

    public PagedPositionObjectRepository(Community.Api apiUtil, PagedRequest pRequest, PagedList.Config.Builder pConfig) {
        super(apiUtil, pRequest, pConfig);
    }

    @Override
    public ObjectListing<T, MODEL> post() {
        PagedPositionObjectDataSourceFactory<T, MODEL> factory;
        if (mBackendApi != null)
            factory = new PagedPositionObjectDataSourceFactory<T, MODEL>(mBackendApi, mRequest);
        else factory = new PagedPositionObjectDataSourceFactory<T, MODEL>(mCommunityApi, mRequest);

        // mConfig comes from the parent repository; the builder calls factory.create when it first
        // loads and again after every invalidation.
        LiveData<PagedList<T>> pagedList = new LivePagedListBuilder<Integer, T>(factory, mConfig).build();
        LiveData<PagedPositionObjectDataSource<T, MODEL>> dataSourceLiveData =
                factory.getCurrentDataSource();

        // switchMap rebinds to the new source's networkState, initialLoad and model whenever the
        // factory posts a replacement, so observers keep one stable LiveData each.
        return new ObjectListing<T, MODEL>(pagedList,
                Transformations.switchMap(dataSourceLiveData,
                        dataSource -> dataSource.getNetworkState()),
                Transformations.switchMap(dataSourceLiveData,
                        dataSource -> dataSource.getInitialLoad()),
                Transformations.switchMap(dataSourceLiveData,
                        dataSource -> dataSource.getModel()),
                () ->
                        dataSourceLiveData.getValue().retryAllFailed()) {
            // Invalidating the current source makes the builder request a new one, which restarts
            // loading from page 0; before any source exists the call does nothing.
            @Override
            public void refresh() {
                if (dataSourceLiveData.getValue() != null)
                    dataSourceLiveData.getValue().invalidate();
            }
        };
    }
}
