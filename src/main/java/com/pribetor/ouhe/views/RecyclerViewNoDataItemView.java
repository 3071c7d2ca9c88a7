/*
 * Holds a single no_data item view for a RecyclerView. It is inflated against the parent for its
 * layout params but not attached, since RecyclerView adds item views itself.
 */
package com.pribetor.ouhe.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

public class RecyclerViewNoDataItemView extends RecyclerView.ViewHolder {

    public RecyclerViewNoDataItemView(LayoutInflater inflater, ViewGroup container) {
        super(inflater.inflate(R.layout.no_data, container, false));
    }

}
