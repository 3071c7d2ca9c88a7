/*
 * Builds a dialog from a layout id and wires its clicks. onCreate sets the layout, fixes how the
 * dialog can be cancelled, and registers the dialog as click listener on each listed view id;
 * onClick forwards every such click, with its view, to the one listener set through
 * setOnCenterItemClickListener.
 */
package com.pribetor.ouhe.models;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The new-version dialog: shows the given layout and reports a click on any of the given views.
 * A forced update (verType 1) cannot be cancelled.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {
    private final int layoutResID;
    private final int[] listenedItems;
    private final int verType;
    private OnCenterItemClickListener listener;

    public UpdataDialog(Context context, int layoutResID, int[] listenedItems, int verType) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.verType = verType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        // With verType 1 the back key no longer closes the dialog; touches outside never do, so
        // closing it is left to the listener calling dismiss.
        setCancelable(verType != 1);
        setCanceledOnTouchOutside(false);
        for (int id : listenedItems) {
            View view = findViewById(id);
            // Ids that are not in the layout are skipped without error.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, so it may be set before or after show; with
        // none set, clicks do nothing.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(UpdataDialog dialog, View view);
    }
}
