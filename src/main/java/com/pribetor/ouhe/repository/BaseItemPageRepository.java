/*
 * Turns a BasePageConfig and one API into a Listing: paged LiveData plus network state,
 * initial-load state, a retry and a refresh. post builds a fresh factory and paging pipeline on
 * each call. The state streams switch to each new data source the factory creates.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;

/**
 *   扩展了分页请求的基本类，这里面主要是对分页数据的构建做了统一的处理
 */

public class BaseItemPageRepository<I , T> {


    /**
     * Each constructor sets exactly one of these two APIs. post uses the backend when it is
     * non-null.
     */
    private Community.Api mCommunityApi;
    private Backend.Api mBackendApi;
    /**
     * Built once in the constructor, so later changes to the config's sizes don't reach it.
     */
    private PagedList.Config mConfig;
    private BasePageConfig basePageConfig;


    public BaseItemPageRepository(Backend.Api mBackendApi, BasePageConfig basePageConfig) {

        // With BasePageConfig defaults, this gives page size 10, prefetch distance 5 and initial
        // load hint 15, with placeholders off.
        this(mBackendApi, basePageConfig , new PagedList.Config.Builder().setEnablePlaceholders(false)
            .setInitialLoadSizeHint(basePageConfig.getInitialLoadSizeHint())
            .setPageSize(basePageConfig.getPageSize())
            .setPrefetchDistance(basePageConfig.getPrefetchDistance()));

    }

    public BaseItemPageRepository(Community.Api mCommunityApi, BasePageConfig basePageConfig) {
        this(mCommunityApi, basePageConfig , new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setInitialLoadSizeHint(basePageConfig.getInitialLoadSizeHint())
                .setPageSize(basePageConfig.getPageSize())
                .setPrefetchDistance(basePageConfig.getPrefetchDistance()));
    }


    public BaseItemPageRepository(Backend.Api mBackendApi, BasePageConfig basePageConfig, PagedList.Config.Builder builder) {
        // All three arguments are checked before any field is set.
        if (mBackendApi == null) {
            throw new IllegalArgumentException("Backend.Api must be not null");
        }
        if (basePageConfig == null) {
            throw new IllegalArgumentException("BasePageConfig must be not null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
        }

        this.mBackendApi = mBackendApi;
        this.basePageConfig = basePageConfig;
        // Placeholders are forced off even when the caller's builder enabled them.
        this.mConfig = builder.setEnablePlaceholders(false).build();
    }


    public BaseItemPageRepository(Community.Api mCommunityApi, BasePageConfig pageRequest, PagedList.Config.Builder builder) {
        if (mCommunityApi == null) {
            throw new IllegalArgumentException("Backend.Api must be not null");
        }
        if (pageRequest == null) {
            throw new IllegalArgumentException("PagedRequest must be not null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
        }
        this.mCommunityApi = mCommunityApi;
        this.basePageConfig = pageRequest;
        this.mConfig = builder.setEnablePlaceholders(false).build();
    }

    public Listing<T> post( ) {

        /**
         *  这里统一的在做初始化的时候进行一次构建操作
         *  需要根据分页的最后一条数据的标识来去做请求
         */
        final BaseItemDataSourceFactory factory = mBackendApi != null ? new BaseItemDataSourceFactory<I ,T>(mBackendApi, basePageConfig) :
                new BaseItemDataSourceFactory<I ,T>(mCommunityApi, basePageConfig);

        // The built LiveData asks the factory for a new data source whenever the current one is
        // invalidated.
        LiveData<PagedList<T>> pagedListLiveData = new LivePagedListBuilder<>(factory, mConfig)
                .build();


        // Both state streams use switchMap over the factory's current source, so after an
        // invalidate, observers move to the new source's LiveData. Retry calls retryAllFailed on
        // whichever source is current.
        return new Listing<T>(
          pagedListLiveData,
          Transformations.switchMap(factory.getDataSource(), data -> ((BaseItemListDataSource) data).getNetworkState()),
          Transformations.switchMap(factory.getDataSource(), data -> ((BaseItemListDataSource) data).getInitialLoad()),
          () -> ((BaseItemListDataSource) factory.getDataSource().getValue()).retryAllFailed() ) {
              @Override
              public void refresh() {
                  // If no source exists yet, refresh does nothing.
                  BaseItemListDataSource source = (BaseItemListDataSource) factory.getDataSource().getValue();
                  if (source != null) {
                      source.invalidate();
                  }

              }
          };
    }

    public BasePageConfig getBasePageConfig() {
        return basePageConfig;
    }

    /**
     * Only post calls made afterwards use the new config. mConfig and any listings already
     * returned keep the old one.
     */
    public void setBasePageConfig(BasePageConfig basePageConfig) {
        this.basePageConfig = basePageConfig;
    }
}
