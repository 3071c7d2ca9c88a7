// Stand-in for android.arch.paging.ItemKeyedDataSource (paging library 1.x, not served): each page
// is fetched from the key of the edge item; an empty page ends paging in that direction.
package android.arch.paging;

import java.util.List;

public abstract class ItemKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final Key requestedInitialKey;
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(Key requestedInitialKey, int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedInitialKey = requestedInitialKey;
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

    public abstract static class LoadCallback<Value> {
        public abstract void onResult(List<Value> data);
    }

    /**
     * The library's LoadInitialCallback also has onResult(data, position, totalCount) for
     * placeholders; this stub has only onResult(data), so no total count reaches the list and it
     * never holds placeholders.
     */
    public abstract static class LoadInitialCallback<Value> extends LoadCallback<Value> {
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Value> callback);

    public abstract Key getKey(Value item);

    @Override
    void dispatchInitial(final PagedList<Value> list, Key initialKey, int loadSize) {
        loadInitial(new LoadInitialParams<>(initialKey, loadSize, list.getConfig().enablePlaceholders),
                new LoadInitialCallback<Value>() {
                    @Override
                    public void onResult(List<Value> data) {
                        list.deliverInitial(data, "", "");
                    }
                });
    }

    @Override
    Runnable loadAfterTask(final PagedList<Value> list, int loadSize) {
        final LoadParams<Key> params = new LoadParams<>(getKey(list.get(list.size() - 1)), loadSize);
        return () -> loadAfter(params, new LoadCallback<Value>() {
            @Override
            public void onResult(List<Value> data) {
                list.deliverAfter(data, "");
            }
        });
    }

    @Override
    Runnable loadBeforeTask(final PagedList<Value> list, int loadSize) {
        final LoadParams<Key> params = new LoadParams<>(getKey(list.get(0)), loadSize);
        return () -> loadBefore(params, new LoadCallback<Value>() {
            @Override
            public void onResult(List<Value> data) {
                list.deliverBefore(data, "");
            }
        });
    }

    @Override
    Key keyAt(PagedList<Value> list, int index) {
        return list.isEmpty() ? null : getKey(list.get(Math.min(Math.max(index, 0), list.size() - 1)));
    }
}
