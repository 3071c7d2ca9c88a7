/*
 * Generic base adapter that keeps a list of row models and one layout id. Each row inflates that
 * layout into a CommonRecyclerHolder, and subclasses supply onBindViewHolder, reading rows through
 * getItem.
 */
package com.pribetor.ouhe.models;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerHolder> {
    private Context context;
    private List<T> itemModels;
    private int layoutId;

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> itemModels) {
        this.itemModels = itemModels;
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setItemModels(List<T> itemModels) {
        this.itemModels = itemModels;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating one first when none exists; when the list came from
     * the constructor or setItemModels, the caller's list grows too.
     */
    public void addItemModels(List<T> itemModels) {
        if (this.itemModels == null) {
            this.itemModels = new ArrayList<>();
        }
        this.itemModels.addAll(itemModels);
        this.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CommonRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type is ignored, so all rows share layoutId.
        return new CommonRecyclerHolder(inflater, viewGroup, layoutId);
    }

    @Override
    public int getItemCount() {
        return itemModels.size();
    }

    public T getItem(int position) {
        return itemModels.get(position);
    }
}
