/*
 * A ViewHolder that caches child-view lookups and can forward row clicks to an
 * AdapterView.OnItemClickListener. Once a listener is given, the row becomes clickable and
 * receives the theme's selectable background if it has none. text() and findViewById share the
 * cache in viewMap.
 */
package com.pribetor.ouhe.adapter;

import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用viewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Map<Integer, View> viewMap = new HashMap<>();
    private AdapterView.OnItemClickListener mListener;

    public BaseViewHolder(@NonNull View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(@NonNull View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        // Without a listener, no click handler or background is set, so onClick is never reached
        // with a null listener.
        if (listener != null) {
            this.mListener = listener;
            itemView.setOnClickListener(this);

            View view = itemView;
            if (view.getBackground() == null) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = view.getContext().getTheme();

                // The padding is saved before the background is set and restored afterwards,
                // because setting a background drawable can replace the view's padding with the
                // drawable's padding.
                int top = view.getPaddingTop();
                int bottom = view.getPaddingBottom();
                int left = view.getPaddingLeft();
                int right = view.getPaddingRight();
                // The theme attribute is resolved to a resource id. If the attribute cannot be
                // resolved, the view keeps no background.
                if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                    view.setBackgroundResource(typedValue.resourceId);
                }
                view.setPadding(left, top, right, bottom);
            }
        }
    }


    public BaseViewHolder text(@IdRes int viewId, CharSequence text) {
        View view = findViewById(viewId);
        // A missing view, or one that is not a TextView, is skipped silently, and the holder is
        // still returned for chaining.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public <T extends View> T findViewById(@IdRes int viewId) {
        View view = viewMap.get(viewId);
        // Only successful lookups are cached, so an id that is not in the layout is searched again
        // on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                viewMap.put(viewId, view);
            }
        }
        // This is an unchecked cast, so the caller's declared type must match the actual view.
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        // The parent is passed as null, and the position is the adapter position at the moment of
        // the click.
        mListener.onItemClick(null, v, getAdapterPosition(), getItemId());
    }
}
