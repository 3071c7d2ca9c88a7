/*
 * Keeps items in one internal list and shows each item through a data-binding layout. Every row is
 * inflated from the same layout id, wrapped in a BindingViewHolder, and bound to the data and
 * position variables, with an overridable hook for extra bindings. refresh replaces the whole
 * list, while loadMore, loadData and removeSize change part of it and send the matching range
 * notifications.
 */
package com.pribetor.ouhe.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用adapter
 */
public class BaseBindingRecyclerAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * This field is final and is only ever cleared and refilled, so getmList always returns the
     * same live instance.
     */
    private final List<T> mList = new ArrayList<>();
    private final int mLayoutId;
    private AdapterView.OnItemClickListener mListener;

    public BaseBindingRecyclerAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    public BaseBindingRecyclerAdapter(Collection<T> data, @LayoutRes int layoutId) {
        this(layoutId);
        refresh(data);
    }

    public BaseBindingRecyclerAdapter(@LayoutRes int layoutId, AdapterView.OnItemClickListener listener) {
        this(layoutId);
        this.mListener = listener;
    }

    public BaseBindingRecyclerAdapter(Collection<T> data, @LayoutRes int layoutId, AdapterView.OnItemClickListener listener) {
        this(layoutId);
        this.mListener = listener;
        refresh(data);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
        return new BindingViewHolder<>(binding, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        // 22: data 变量，34: position 变量
        binding.setVariable(22, get(position));
        binding.setVariable(34, position);
        // The hook does nothing by default. It runs before executePendingBindings, so anything a
        // subclass sets is applied immediately.
        bindOtherVariable(binding, get(position), position);
        binding.executePendingBindings();
    }

    public void bindOtherVariable(ViewDataBinding binding, T t, int position) {
        //预留给其他的可能需要注册的监听事件
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T get(int position) {
        return mList.get(position);
    }

    public boolean refresh(Collection<T> data) {
        // A null collection clears the list instead of failing.
        if (data == null) {
            data = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Replaces the whole list with exactly one element, which may be null.
     */
    public boolean refresh(T data) {
        mList.clear();
        mList.add(data);
        notifyDataSetChanged();
        return true;
    }

    public void loadMore(Collection<T> data) {
        mList.addAll(data);
        // The start index is the old size. For example, 10 items plus 5 new ones notifies a range
        // that starts at 10 with a count of 5.
        notifyItemRangeInserted(mList.size() - data.size(), data.size());
    }

    /**
     * This returns the backing list itself, so edits made through it do not send any adapter
     * notification.
     */
    public List<T> getmList() {
        return mList;
    }

    public void removeSize(int position) {
        // Positions at or beyond the current size are ignored.
        if (position < getItemCount()) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void loadData(T data) {
        mList.add(data);
        // After the add, the new element's index is size − 1.
        notifyItemInserted(mList.size() - 1);
    }
}
