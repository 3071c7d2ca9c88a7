/*
 * A concrete paged binding adapter whose extra-binding hook does nothing. Layouts that need only
 * the data and position variables can therefore use it without a subclass.
 */
package com.pribetor.ouhe.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.util.DiffUtil;
import android.widget.AdapterView;

public class BindingPagedAdapter<T> extends AbstractBindingPagedAdapter<T, ViewDataBinding> {

    public BindingPagedAdapter(int layoutId, Runnable retryCallback, DiffUtil.ItemCallback<T> diffCallback) {
        super(layoutId, retryCallback, diffCallback);
    }

    public BindingPagedAdapter(@LayoutRes int layoutId, Runnable retryCallback, AdapterView.OnItemClickListener onItemClickListener, DiffUtil.ItemCallback<T> diffCallback) {
        super(layoutId, retryCallback, onItemClickListener, diffCallback);
    }

    @Override
    public void bindOtherVariable(ViewDataBinding binding, T t, int position) {

    }
}
