// Stand-in for android.arch.paging.PagedList (paging library 1.x, not served): a List that holds
// the pages loaded so far and, when items near an end are read through loadAround (as the adapter
// does), loads the next or previous page from its DataSource on the fetch thread. Results are
// applied on the main thread and reported to the registered callbacks.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int mPageSize = -1;
            private int mPrefetchDistance = -1;
            private int mInitialLoadSizeHint = -1;
            private boolean mEnablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                mPageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                mPrefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                mEnablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                mInitialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (mPageSize < 0) {
                    throw new IllegalArgumentException("Page size must be set");
                }
                // The library's builder throws when placeholders are disabled and the prefetch
                // distance is 0; this build accepts that combination without a check.
                int prefetch = mPrefetchDistance < 0 ? mPageSize : mPrefetchDistance;
                int initial = mInitialLoadSizeHint < 0 ? mPageSize * 3 : mInitialLoadSizeHint;
                return new Config(mPageSize, prefetch, mEnablePlaceholders, initial);
            }
        }
    }

    /** Told of changes to the list after it was handed out (pages added at either end). */
    public abstract static class Callback {
        /**
         * The library's Callback also has onChanged and onRemoved; this stub has only onInserted,
         * matching that its list only ever grows at either end.
         */
        public abstract void onInserted(int position, int count);
    }

    private final DataSource<?, T> mDataSource;
    private final Config mConfig;
    private final Executor mFetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
    private final Executor mMainExecutor = ArchTaskExecutor.getMainThreadExecutor();
    private final ArrayList<T> mItems = new ArrayList<>();
    private final List<WeakReference<Callback>> mCallbacks = new ArrayList<>();

    Object mNextKey;
    Object mPrevKey;
    private boolean mAppendDone;
    private boolean mPrependDone;
    private boolean mAppending;
    private boolean mPrepending;
    private boolean mInitialDone;
    private boolean mPublished;
    private int mLastLoad;

    /** Made by LivePagedListBuilder on its fetch thread; runs the initial load there. */
    <K> PagedList(DataSource<K, T> dataSource, Config config, K initialKey) {
        mDataSource = dataSource;
        mConfig = config;
        dataSource.dispatchInitial(this, initialKey, config.initialLoadSizeHint);
        synchronized (this) {
            // a result that comes later than this is posted to the main thread
            mPublished = true;
        }
    }

    public Config getConfig() {
        return mConfig;
    }

    public DataSource<?, T> getDataSource() {
        return mDataSource;
    }

    /** The key a new generation should start from: the item last read, for item-keyed sources. */
    @SuppressWarnings("unchecked")
    public Object getLastKey() {
        return ((DataSource<Object, T>) mDataSource).keyAt(this, mLastLoad);
    }

    @Override
    public T get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    /** A copy of the items loaded so far, unaffected by later pages. */
    public List<T> snapshot() {
        // In the library the snapshot is an immutable PagedList; here it is a plain ArrayList that
        // callers can change.
        return new ArrayList<>(mItems);
    }

    /** Called by the adapter for each item it shows: loads a page when the index nears an end. */
    public void loadAround(int index) {
        mLastLoad = index;
        if (!mInitialDone || mDataSource.isInvalid()) {
            return;
        }
        int size = mItems.size();
        if (!mAppendDone && !mAppending && size > 0 && index + mConfig.prefetchDistance >= size) {
            mAppending = true;
            mFetchExecutor.execute(mDataSource.loadAfterTask(this, mConfig.pageSize));
        }
        if (!mPrependDone && !mPrepending && size > 0 && index < mConfig.prefetchDistance) {
            mPrepending = true;
            mFetchExecutor.execute(mDataSource.loadBeforeTask(this, mConfig.pageSize));
        }
    }

    /**
     * The library's addWeakCallback also takes a previous snapshot and reports changes made since
     * it; this stub takes only the callback and replays nothing.
     */
    public void addWeakCallback(Callback callback) {
        mCallbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            Callback c = mCallbacks.get(i).get();
            if (c == null || c == callback) {
                mCallbacks.remove(i);
            }
        }
    }

    void deliverInitial(final List<T> data, final Object prevKey, final Object nextKey) {
        synchronized (this) {
            if (!mPublished) {
                applyInitial(data, prevKey, nextKey);
                return;
            }
        }
        mMainExecutor.execute(() -> {
            if (mDataSource.isInvalid()) {
                return;
            }
            applyInitial(data, prevKey, nextKey);
            notifyInserted(0, data == null ? 0 : data.size());
        });
    }

    private void applyInitial(List<T> data, Object prevKey, Object nextKey) {
        mInitialDone = true;
        boolean empty = data == null || data.isEmpty();
        if (!empty) {
            mItems.addAll(data);
        }
        mPrevKey = prevKey;
        mNextKey = nextKey;
        mPrependDone = empty || prevKey == null;
        mAppendDone = empty || nextKey == null;
    }

    void deliverAfter(final List<T> data, final Object nextKey) {
        mMainExecutor.execute(() -> {
            mAppending = false;
            if (mDataSource.isInvalid()) {
                return;
            }
            if (data == null || data.isEmpty() || nextKey == null) {
                mAppendDone = true;
            }
            mNextKey = nextKey;
            if (data != null && !data.isEmpty()) {
                int start = mItems.size();
                mItems.addAll(data);
                notifyInserted(start, data.size());
                loadAround(mLastLoad);
            }
        });
    }

    void deliverBefore(final List<T> data, final Object prevKey) {
        mMainExecutor.execute(() -> {
            mPrepending = false;
            if (mDataSource.isInvalid()) {
                return;
            }
            if (data == null || data.isEmpty() || prevKey == null) {
                mPrependDone = true;
            }
            mPrevKey = prevKey;
            if (data != null && !data.isEmpty()) {
                mItems.addAll(0, data);
                mLastLoad += data.size();
                notifyInserted(0, data.size());
                loadAround(mLastLoad);
            }
        });
    }

    private void notifyInserted(int position, int count) {
        if (count == 0) {
            return;
        }
        for (WeakReference<Callback> ref : new ArrayList<>(mCallbacks)) {
            Callback callback = ref.get();
            if (callback != null) {
                callback.onInserted(position, count);
            }
        }
    }
}
