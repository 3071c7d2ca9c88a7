/*
 * Builds a Listing for a keyed paged list: a LiveData of PagedList fed by a fresh data source
 * factory, plus load state streams, a retry action and refresh. The state streams use switchMap on
 * the factory's current source, so after each refresh they follow the new source instead of the
 * invalidated one. The constructors check their arguments and fix the paging config once; each
 * post call builds its own factory and list.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.PagedKeyRequest;

public class PagedKeyRepository<Key, Value extends PagedKeyDataSource.PagedKey<Key>> {
    private Community.Api mCommunityApi;
    private PagedKeyRequest<Key> mRequest;
    private PagedList.Config mConfig;

    public PagedKeyRepository(Community.Api api, PagedKeyRequest<Key> request) {
        // Default config: the first load and each page ask for 20 items, and the next page is
        // fetched when 10 items remain before the loaded edge.
        this(api, request, new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .setPrefetchDistance(10)
        );
    }

    public PagedKeyRepository(Community.Api communityApi, PagedKeyRequest<Key> request, PagedList.Config.Builder config) {
        if (communityApi == null)
            throw new IllegalArgumentException("Community.Api must be not null");
        if (request == null)
            throw new IllegalArgumentException("PagedRequest must be not null");
        if (config == null)
            throw new IllegalArgumentException("PagedList.Config.Builder must be not null");
        mCommunityApi = communityApi;
        mRequest = request;
        // Placeholders are turned off even when a caller's builder enabled them.
        mConfig = config.setEnablePlaceholders(false).build();
    }

    @SuppressWarnings("unchecked")
    public Listing<Value> post() {
        PagedKeyDataSourceFactory<Key, Value> factory = new PagedKeyDataSourceFactory<>(mCommunityApi, mRequest);

        LivePagedListBuilder<Key, Value> mLivePagedListBuilder = new LivePagedListBuilder<>(factory, mConfig);
        LiveData<PagedList<Value>> data = mLivePagedListBuilder.build();

        return new Listing<Value>(
                data,
                Transformations.switchMap(factory.getDataSource(), PagedKeyDataSource::getNetworkState),
                Transformations.switchMap(factory.getDataSource(), PagedKeyDataSource::getInitialLoad),
                () -> factory.getDataSource().getValue().retryAllFailed()
        ) {
            @Override
            public void refresh() {
                // The stored key is null, so the new source's loadInitial sends a null key.
                factory.refresh(null);
            }

            @Override
            public void refresh(Object key) {
                // The unchecked cast holds only if the caller passes a value of the list's Key
                // type.
                factory.refresh((Key) key);
            }
        };
    }
}
