/*
 * Abstract RecyclerView adapter that holds items in one list and inflates the same layout for
 * every row without data binding. Each row is wrapped in a BaseViewHolder that carries the
 * optional click listener. The framework bind call looks up the item and passes it to the abstract
 * three-argument onBindViewHolder, which subclasses implement to fill the views.
 */
package com.pribetor.ouhe.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<T> mList = new ArrayList<>();
    private final int mLayoutId;
    private AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.mLayoutId = layoutId;
    }

    public BaseRecyclerAdapter(Collection<T> data, @LayoutRes int layoutId) {
        this(layoutId);
        refresh(data);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId, AdapterView.OnItemClickListener listener) {
        this(layoutId);
        this.mListener = listener;
    }

    public BaseRecyclerAdapter(Collection<T> data, @LayoutRes int layoutId, AdapterView.OnItemClickListener listener) {
        this(layoutId);
        this.mListener = listener;
        refresh(data);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.mLayoutId, parent, false);
        return new BaseViewHolder(view, this.mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The item is fetched here, so subclasses receive it directly along with its position.
        onBindViewHolder(holder, this.mList.get(position), position);
    }

    protected abstract void onBindViewHolder(@NonNull BaseViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    public T get(int position) {
        return this.mList.get(position);
    }

    public void refresh(Collection<T> data) {
        this.mList.clear();
        // The data collection must be non-null, because it is passed straight to addAll.
        this.mList.addAll(data);
        this.notifyDataSetChanged();
    }

    public void loadMore(Collection<T> data) {
        mList.addAll(data);
        // The start index is the old size. For example, 8 items plus 4 new ones notifies a range
        // that starts at 8 with a count of 4.
        notifyItemRangeInserted(mList.size() - data.size(), data.size());
    }
}
