/*
 * Adapter that shows rows backed by a fastjson JSONArray, handing each element as a JSONObject to
 * PayRecordListHolder.bind.
 */
package com.pribetor.ouhe.models;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PayRecordListAdapter extends RecyclerView.Adapter<PayRecordListHolder> {
    private Context context;
    private JSONArray itemModels;

    public PayRecordListAdapter(JSONArray itemModels, Context context) {
        this.itemModels = itemModels;
        this.context = context;
    }

    /**
     * Swaps the array without notifying the RecyclerView, so the caller must trigger a refresh for
     * new rows to appear.
     */
    public void setItemModels(JSONArray itemModels) {
        this.itemModels = itemModels;
    }

    @Override
    @NonNull
    public PayRecordListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new PayRecordListHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull PayRecordListHolder payRecordListHolder, int i) {
        // Reads the element at this position as a JSONObject, so each element of the array is
        // expected to be a JSON object.
        JSONObject itemModel = itemModels.getJSONObject(i);
        payRecordListHolder.bind(itemModel);
    }

    @Override
    public int getItemCount() {
        return itemModels.size();
    }
}
