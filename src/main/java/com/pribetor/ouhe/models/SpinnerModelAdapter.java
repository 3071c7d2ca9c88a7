/*
 * Feeds a Spinner from a list of fastjson objects. getCount and getItem read the list directly,
 * and getItemId returns the position. The closed view and each drop-down row both go through bind,
 * which differs between them only in the platform layout it inflates.
 */
package com.pribetor.ouhe.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Spinner choices, each shown by its "selectName"; an item's id is its position.
 */
public class SpinnerModelAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied; after changing this list, the caller must call
     * notifyDataSetChanged for the Spinner to show it.
     */
    private final List<JSONObject> items;

    public SpinnerModelAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable: an object that moves to a new index gets a
        // new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused only if it is a TextView; otherwise the given layout is
        // inflated with attachToRoot false, because the adapter returns the view rather than
        // adding it to the parent.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
        // A missing "selectName" key makes getString return null.
        view.setText(getItem(position).getString("selectName"));
        return view;
    }
}
