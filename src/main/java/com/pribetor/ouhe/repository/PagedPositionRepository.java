/*
 * Builds a paged list of T, loaded through PagedPositionDataSourceFactory from one of two API
 * clients, and packs it into a Listing together with load-state streams and retry and refresh
 * actions. A constructor stores the chosen client, the request and a paging config. post() then
 * wires a fresh factory, a LivePagedListBuilder and switchMap transformations that follow
 * whichever data source the factory currently exposes.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedRequest;

public class PagedPositionRepository<T> {

    /**
     * Exactly one of mBackendApi and mCommunityApi is set, by whichever constructor ran. post()
     * uses the backend client when it is non-null and otherwise the community client.
     */
    protected Backend.Api mBackendApi;
    protected Community.Api mCommunityApi;
    protected PagedRequest mRequest;
    protected PagedList.Config mConfig;

    /**
     * Default config: pages of 20 items, a first-load hint of 20, and a new page requested once
     * reading comes within 10 items of the loaded end.
     */
    public PagedPositionRepository(Backend.Api api, PagedRequest req) {
        this(api, req, new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .setPrefetchDistance(10));
    }

    public PagedPositionRepository(Community.Api api, PagedRequest req) {
        this(api, req, new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .setPrefetchDistance(10));
    }

    /**
     * Every argument must be non-null, or an IllegalArgumentException is thrown before any field
     * is set. Placeholders are forced off even when the supplied builder enabled them, so the list
     * only ever holds loaded items.
     */
    public PagedPositionRepository(Backend.Api api, PagedRequest req, PagedList.Config.Builder builder) {
        if (api == null) {
            throw new IllegalArgumentException("Backend.Api must be not null");
        }
        if (req == null) {
            throw new IllegalArgumentException("PagedRequest must be not null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
        }
        mBackendApi = api;
        mRequest = req;
        mConfig = builder
                .setEnablePlaceholders(false)
                .build();
    }

    public PagedPositionRepository(Community.Api api, PagedRequest req, PagedList.Config.Builder builder) {
        if (api == null) {
            throw new IllegalArgumentException("Backend.Api must be not null");
        }
        if (req == null) {
            throw new IllegalArgumentException("PagedRequest must be not null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
        }
        mCommunityApi = api;
        mRequest = req;
        mConfig = builder
                .setEnablePlaceholders(false)
                .build();
    }

    /**
     * Each call creates a new factory and new LiveData objects, so two calls give two independent
     * lists that share only the request and the config.
     */
    public Listing<T> post() {
        final PagedPositionDataSourceFactory sourceFactory;
        if (mBackendApi != null) {
            sourceFactory = new PagedPositionDataSourceFactory(mBackendApi, mRequest);
        } else {
            sourceFactory = new PagedPositionDataSourceFactory(mCommunityApi, mRequest);
        }

        LiveData<PagedList<T>> livePagedList =
                new LivePagedListBuilder(sourceFactory, mConfig).build();

        // switchMap re-subscribes to the state of each new data source the factory publishes, so
        // state keeps flowing after refresh() replaces the source.
        LiveData refreshState =
                Transformations.switchMap(sourceFactory.getDataSource(),
                        source -> ((PagedPositionDataSource) source).getNetworkState());

        LiveData networkState =
                Transformations.switchMap(sourceFactory.getDataSource(),
                        source -> ((PagedPositionDataSource) source).getInitialLoad());

        // The retry action looks up the source at the moment it runs instead of capturing one, so
        // after a refresh it acts on the current source.
        return new Listing<T>(livePagedList, refreshState, networkState, () -> {
            ((PagedPositionDataSource) sourceFactory.getDataSource().getValue()).retryAllFailed();
        }) {
            @Override
            public void refresh() {
                // Before the first source is posted there is nothing to invalidate: the first
                // load is still to come.
                PagedPositionDataSource source = (PagedPositionDataSource) sourceFactory.getDataSource().getValue();
                if (source != null) {
                    // Invalidating makes the LivePagedListBuilder ask the factory for a new data
                    // source and start loading again from the beginning.
                    source.invalidate();
                }
            }
        };
    }
}
