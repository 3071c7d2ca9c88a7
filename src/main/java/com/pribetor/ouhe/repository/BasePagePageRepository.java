/*
 * Builds a Listing of paged data over a Backend or Community API. Each post() call creates a
 * BasePageDataSourceFactory around the stored API and basePageConfig, and feeds it with mConfig to
 * LivePagedListBuilder. The listing's state streams switch to whichever data source the factory
 * currently holds. Retry and refresh act on that same current source. Placeholders are forced off
 * in every constructor.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;

/**
 * 用来实现分页的Repository
 */
public class BasePagePageRepository<T> {

  /**
   * Built once in the constructor; later changes to basePageConfig do not change page sizes.
   */
  private PagedList.Config mConfig;
  private BasePageConfig basePageConfig;
  private Backend.Api mBackendApi;
  private Community.Api mCommunityApi;


  /**
   * The initial hint equals the page size, so the first load asks for as many items as each later
   * page. For example, getPageSize() 10 gives requestedLoadSize 10 in both loadInitial and
   * loadAfter.
   */
  public BasePagePageRepository(Backend.Api api, BasePageConfig basePageConfig) {
    this(api, basePageConfig,
        new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(basePageConfig.getPageSize())
            .setPageSize(basePageConfig.getPageSize())
            .setPrefetchDistance(basePageConfig.getPrefetchDistance()));
  }


  public BasePagePageRepository(Community.Api api, BasePageConfig basePageConfig) {
    this(api, basePageConfig,
        new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(basePageConfig.getPageSize())
            .setPageSize(basePageConfig.getPageSize())
            .setPrefetchDistance(basePageConfig.getPrefetchDistance()));
  }

  /**
   * constructor
   */
  public BasePagePageRepository(Backend.Api api,
      BasePageConfig basePageConfig,
      PagedList.Config.Builder builder) {
    // Arguments are checked in order (API, config, builder), and the first null raises
    // IllegalArgumentException.
    if (api == null) {
      throw new IllegalArgumentException("Backend.Api must be not null");
    } else if (basePageConfig == null) {
      throw new IllegalArgumentException("BasePageConfig must be not null");
    } else if (builder == null) {
      throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
    }
    this.mBackendApi = api;
    this.basePageConfig = basePageConfig;
    // Placeholders are switched off again even if the caller's builder enabled them, because the
    // initial onResult call passes no total count.
    this.mConfig = builder.setEnablePlaceholders(false).build();
  }

  public BasePagePageRepository(Community.Api api, BasePageConfig basePageConfig,
      PagedList.Config.Builder builder) {
    if (api == null) {
      throw new IllegalArgumentException("Backend.Api must be not null");
    } else if (basePageConfig == null) {
      throw new IllegalArgumentException("PagedRequest must be not null");
    } else if (builder == null) {
      throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
    }
    this.mCommunityApi = api;
    this.basePageConfig = basePageConfig;
    this.mConfig = builder.setEnablePlaceholders(false).build();
  }


  /**
   * Each call builds a new factory, so listings from separate calls never share a data source. A
   * config set through setBasePageConfig applies only to later calls.
   */
  public Listing<T> post() {
    BasePageDataSourceFactory<T> factory;
    if (mBackendApi != null) {
      factory = new BasePageDataSourceFactory<T>(mBackendApi,
          basePageConfig);
    } else {
      factory = new BasePageDataSourceFactory<T>(mCommunityApi,
          basePageConfig);
    }

    LiveData pagedList = new LivePagedListBuilder<>(factory, mConfig)
        .build();

    // switchMap re-subscribes whenever the factory publishes a new data source after an
    // invalidate, so both state streams follow the live source.
    return new Listing<T>(
        pagedList,
        Transformations.switchMap(factory.getDataSource(), BasePageListDataSource::getNetworkState),
        Transformations.switchMap(factory.getDataSource(), BasePageListDataSource::getInitialLoad),
        () ->
        {
          // Stays null until the paged list has created a source, in which case retry does
          // nothing.
          BasePageListDataSource source = (BasePageListDataSource) factory.getDataSource().getValue();
          if (source != null) {
            source.retryAllFailed();
          }
          return;
        }) {
      @Override
      public void refresh() {
        BasePageListDataSource source = (BasePageListDataSource) factory.getDataSource().getValue();
        if (source != null) {
          // Invalidating makes the paged list ask the factory for a fresh source, which reloads
          // from loadInitial.
          source.invalidate();
        }
      }
    };

  }

  public BasePageConfig getBasePageConfig() {
    return basePageConfig;
  }

  public void setBasePageConfig(
      BasePageConfig basePageConfig) {
    this.basePageConfig = basePageConfig;
  }


}
