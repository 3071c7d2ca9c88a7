/*
 * Wraps one row inflated from the given layout id, using the parent only for layout params, and
 * exposes that row through getItemView.
 */
package com.pribetor.ouhe.models;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    public CommonRecyclerHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater.inflate(layoutId, parent, false));
    }

    public View getItemView(){
        return itemView;
    }

}
