/*
 * Builds a paged listing of community articles from a CommunityContentListApiRequest, with a fixed
 * page size of 20 and a prefetch distance of 10. post() creates a CommunityListDataSourceFactory
 * and a LivePagedListBuilder. It exposes the current source's top content, append state and
 * initial-load state as switchMapped streams. setRequest forwards new requests to the factory made
 * by the latest post().
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.request.CommunityContentListApiRequest;
import com.pribetor.ouhe.models.ArticleShortModel;

import java.util.List;

public class CommunityListDataRepository {

  private CommunityContentListApiRequest mRequest;
  private PagedList.Config mConfig;
  private CommunityListDataSourceFactory factory;

  /**
   * Pages of 20 items, with the next page requested once the list is within 10 items of its end.
   */
  public CommunityListDataRepository(CommunityContentListApiRequest request) {
    this(request, new PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(20)
        .setPrefetchDistance(10));
  }

  /**
   * constructor
   */
  private CommunityListDataRepository(CommunityContentListApiRequest request,
      PagedList.Config.Builder builder) {
    this.mRequest = request;
    this.mConfig = builder.setEnablePlaceholders(false).build();
  }

  /**
   * The factory exists only after post(), so post() needs to have run first.
   */
  public void setRequest(CommunityContentListApiRequest request) {
    this.mRequest = request;
    factory.setRequest(request);
  }

  public CommunityListing post() {
    // Replaced on each call, so later setRequest and retry calls reach only the newest factory.
    factory = new CommunityListDataSourceFactory(mRequest);

    LiveData pagedList = new LivePagedListBuilder<>(factory, mConfig)
        .build();

    // Argument order matches CommunityListing: topContent comes before networkState, and
    // initial-load state fills refreshState.
    return new CommunityListing(pagedList,
        Transformations.switchMap(factory.getDataSource(), CommunityListDataSource::getTopContent),
        Transformations.switchMap(factory.getDataSource(), CommunityListDataSource::getNetworkState),
        Transformations.switchMap(factory.getDataSource(), CommunityListDataSource::getInitialLoad), () -> {
      factory.getDataSource().getValue().retryAllFailed();
    }) {
      @Override
      public void refresh() {
        CommunityListDataSource source = factory.getDataSource().getValue();
        if (source != null) {
          source.invalidate();
        }
      }
    };

  }


  /**
   * Left abstract so post() supplies refresh through an anonymous subclass; it adds a top-content
   * stream to the Listing fields.
   */
  public abstract static class CommunityListing extends Listing<ArticleShortModel> {

    private LiveData<List<ArticleShortModel>> topContent;

    public CommunityListing(LiveData<PagedList<ArticleShortModel>> pagedList,
        LiveData<List<ArticleShortModel>> topContent,
        LiveData<NetworkState> networkState, LiveData<NetworkState> refreshState, Runnable retry) {
      super(pagedList, networkState, refreshState, retry);
      this.topContent = topContent;
    }

    public LiveData<List<ArticleShortModel>> getTopContent() {
      return topContent;
    }
  }

}
