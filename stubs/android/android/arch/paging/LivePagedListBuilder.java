// Stand-in for android.arch.paging.LivePagedListBuilder (paging library 1.x, not served): a
// LiveData<PagedList> whose list is built (with its initial page) on a background thread; when the
// DataSource is invalidated a new DataSource and a new PagedList are made and posted.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mFactory;
    private final PagedList.Config mConfig;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        mFactory = dataSourceFactory;
        mConfig = config;
    }

    public LiveData<PagedList<Value>> build() {
        return new ComputableLiveData<PagedList<Value>>(ArchTaskExecutor.getIOThreadExecutor()) {
            private PagedList<Value> mList;
            private final DataSource.InvalidatedCallback mCallback = this::invalidate;

            @Override
            @SuppressWarnings("unchecked")
            protected PagedList<Value> compute() {
                Key initialKey = null;
                if (mList != null) {
                    initialKey = (Key) mList.getLastKey();
                    mList.getDataSource().removeInvalidatedCallback(mCallback);
                }
                // invalidating this source runs compute again (through mCallback) for a new one
                DataSource<Key, Value> dataSource = mFactory.create();
                dataSource.addInvalidatedCallback(mCallback);
                mList = new PagedList<>(dataSource, mConfig, initialKey);
                return mList;
            }
        }.getLiveData();
    }
}
