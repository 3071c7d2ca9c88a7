/*
 * Shows a paged list through data binding and appends one footer row that reflects the loading
 * state. Data rows are inflated from a single layout and bound through the data and position
 * variables, plus a hook for subclasses. The footer holder is built by NetworkStateItemViewHolder
 * with the retry callback. The networkState field is shared by getItemCount, getItemViewType and
 * setNetworkState: the footer exists only while the state is non-null and not SUCCESS, and it
 * always sits after the last data item.
 */
package com.pribetor.ouhe.adapter;

import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.NetworkStateItemViewHolder;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractBindingPagedAdapter<T, Binding extends ViewDataBinding>
        extends PagedListAdapter<T, RecyclerView.ViewHolder> {

    /**
     * Any view type other than TYPE_ITEM creates the footer holder.
     */
    private static final int TYPE_LOAD_MORE = 0;
    private static final int TYPE_ITEM = 1;
    private final int mLayoutId;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private NetworkState networkState;
    private Runnable mRetryCallback;
    /**
     * This flag is read only when a footer holder is created, so a later change affects only
     * footer holders created after it.
     */
    private boolean noMoreDataIsShow = true;//没有更多数据的时候，是否展示no_more_data


    public AbstractBindingPagedAdapter(@LayoutRes int layoutId, Runnable retryCallback, DiffUtil.ItemCallback<T> diffCallback) {
        this(layoutId, retryCallback, null, diffCallback);
    }

    public AbstractBindingPagedAdapter(@LayoutRes int layoutId, Runnable retryCallback, AdapterView.OnItemClickListener onItemClickListener, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.mLayoutId = layoutId;
        this.mRetryCallback = retryCallback;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TYPE_ITEM == viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            return new BindingViewHolder<>(binding, mOnItemClickListener);
        } else {
            return NetworkStateItemViewHolder.create(parent, mRetryCallback, noMoreDataIsShow);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only data rows get a BindingViewHolder, so getItem is called only for positions below
        // the data count, while the footer binds the current networkState.
        if (holder instanceof BindingViewHolder) {
            ViewDataBinding binding = ((BindingViewHolder) holder).getBinding();
            // 22: data 变量，34: position 变量
            binding.setVariable(22, getItem(position));
            binding.setVariable(34, position);
            // The subclass hook runs after the two shared variables are set and before
            // executePendingBindings, so its values are applied in the same immediate rebind.
            bindOtherVariable((Binding) binding, getItem(position), position);
            binding.executePendingBindings();
        } else if (holder instanceof NetworkStateItemViewHolder) {
            ((NetworkStateItemViewHolder) holder).bindTo(networkState);
        }
    }

    public abstract void bindOtherVariable(Binding binding, T t, int position);

    @Override
    public int getItemViewType(int position) {
        // With 20 data items and a footer, getItemCount() is 21, so position 20 is the footer and
        // positions 0 to 19 are items.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        } else {
            return TYPE_ITEM;
        }
    }

    public T get(int position) {
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        // The superclass count is the PagedList size, and the footer adds one row to it.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.SUCCESS;
    }

    /**
     * The footer state is compared before and after the assignment. For example, with 20 items,
     * going from null to a non-success state inserts at index 20, and going from that state to
     * SUCCESS removes index 20.
     */
    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        this.networkState = newNetworkState;
        boolean hasExtraRow = hasExtraRow();
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                // The footer's index equals the data count, because the footer follows the last
                // item.
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setNoMoreDataIsShow(boolean noMoreDataIsShow) {
        this.noMoreDataIsShow = noMoreDataIsShow;
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<T> currentList) {
        super.onCurrentListChanged(currentList);
        // Calling getItem on the paged adapter reports index 0 as accessed to the PagedList, which
        // can prompt loading near it. The returned item is discarded.
        if (currentList != null && currentList.size() > 0) {
            getItem(0);
        }

    }
}
