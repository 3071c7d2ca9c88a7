/*
 * Holds the binding of one inflated row for the binding adapters. When a listener is given, clicks
 * on the root view are forwarded to it.
 */
package com.pribetor.ouhe.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

/**
 * 供BindingAdapter使用
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private T mBinding;
    private AdapterView.OnItemClickListener mListener;

    public BindingViewHolder(T binding, AdapterView.OnItemClickListener listener) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mListener = listener;

        // The click handler is attached only when a listener exists, so onClick never runs with a
        // null listener.
        if (mListener != null) {
            binding.getRoot().setOnClickListener(this);
        }

    }

    public T getBinding() {
        return mBinding;
    }

    @Override
    public void onClick(View v) {
        // The parent is passed as null, and the position reported is the layout position.
        mListener.onItemClick(null, v, getLayoutPosition(), getItemId());
    }
}
