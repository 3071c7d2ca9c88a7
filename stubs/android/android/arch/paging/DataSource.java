// Stand-in for android.arch.paging.DataSource (paging library 1.x, not served): a source of pages
// that can be invalidated; a Factory makes a new one for each generation of PagedList.
package android.arch.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataSource<Key, Value> {

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    private volatile boolean mInvalid;
    private final List<InvalidatedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public void addInvalidatedCallback(InvalidatedCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Marks this source stale: its lists stop loading and the builder makes a new list. */
    public void invalidate() {
        if (mInvalid) {
            return;
        }
        mInvalid = true;
        for (InvalidatedCallback callback : mCallbacks) {
            callback.onInvalidated();
        }
    }

    public boolean isInvalid() {
        return mInvalid;
    }

    // What PagedList asks of each kind of source; results go back through list.deliver*.
    abstract void dispatchInitial(PagedList<Value> list, Key initialKey, int loadSize);

    // Read the edge key now (on the main thread) and return the load to run on the fetch thread.
    abstract Runnable loadAfterTask(PagedList<Value> list, int loadSize);

    abstract Runnable loadBeforeTask(PagedList<Value> list, int loadSize);

    abstract Key keyAt(PagedList<Value> list, int index);
}
