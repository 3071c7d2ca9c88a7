// Stand-in for android.arch.paging.PageKeyedDataSource (paging library 1.x, not served): pages
// fetched by the keys the previous page returned; a null key ends paging in that direction.
package android.arch.paging;

import java.util.List;

public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    /**
     * The library's LoadInitialCallback also has an onResult taking position and totalCount
     * besides the page keys, which feeds placeholders; this stub has only the three-argument form.
     */
    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    @Override
    void dispatchInitial(final PagedList<Value> list, Key initialKey, int loadSize) {
        loadInitial(new LoadInitialParams<Key>(loadSize, list.getConfig().enablePlaceholders),
                new LoadInitialCallback<Key, Value>() {
                    @Override
                    public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                        list.deliverInitial(data, previousPageKey, nextPageKey);
                    }
                });
    }

    @Override
    @SuppressWarnings("unchecked")
    Runnable loadAfterTask(final PagedList<Value> list, int loadSize) {
        final LoadParams<Key> params = new LoadParams<>((Key) list.mNextKey, loadSize);
        return () -> loadAfter(params, new LoadCallback<Key, Value>() {
            @Override
            public void onResult(List<Value> data, Key adjacentPageKey) {
                list.deliverAfter(data, adjacentPageKey);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    Runnable loadBeforeTask(final PagedList<Value> list, int loadSize) {
        final LoadParams<Key> params = new LoadParams<>((Key) list.mPrevKey, loadSize);
        return () -> loadBefore(params, new LoadCallback<Key, Value>() {
            @Override
            public void onResult(List<Value> data, Key adjacentPageKey) {
                list.deliverBefore(data, adjacentPageKey);
            }
        });
    }

    @Override
    Key keyAt(PagedList<Value> list, int index) {
        // page keys belong to pages, not items: a new generation starts from the first page
        return null;
    }
}
