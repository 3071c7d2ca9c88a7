// Stand-in for android.arch.paging.PagedListAdapter (paging library 1.x, not served): a
// RecyclerView adapter over the current PagedList. submitList diffs the old and new lists with the
// given ItemCallback; pages the list loads later are inserted; getItem tells the list which item is
// shown so it loads around it.
package android.arch.paging;

import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private PagedList<T> mCurrentList;

    private final PagedList.Callback mPagedListCallback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == mCurrentList) {
            return;
        }
        PagedList<T> previous = mCurrentList;
        if (previous != null) {
            previous.removeWeakCallback(mPagedListCallback);
        }
        mCurrentList = pagedList;
        if (previous == null || pagedList == null) {
            if (previous != null && !previous.isEmpty()) {
                notifyItemRangeRemoved(0, previous.size());
            }
            if (pagedList != null && !pagedList.isEmpty()) {
                notifyItemRangeInserted(0, pagedList.size());
            }
        } else {
            final List<T> oldItems = previous.snapshot();
            final List<T> newItems = pagedList.snapshot();
            // The library's adapter computes this diff on a background thread and applies it
            // later; this stub runs DiffUtil on the calling thread and dispatches the updates
            // before submitList returns.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return mDiffCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return mDiffCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }
            }).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        }
        if (pagedList != null) {
            pagedList.addWeakCallback(mPagedListCallback);
        }
        onCurrentListChanged(pagedList);
    }

    protected T getItem(int position) {
        if (mCurrentList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        mCurrentList.loadAround(position);
        return mCurrentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mCurrentList == null ? 0 : mCurrentList.size();
    }

    public PagedList<T> getCurrentList() {
        return mCurrentList;
    }

    public void onCurrentListChanged(PagedList<T> currentList) {
    }
}
