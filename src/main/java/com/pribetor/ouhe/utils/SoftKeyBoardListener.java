/*
 * Reports the soft keyboard opening or closing by comparing the height of the window's visible
 * frame, read on each global layout, with the height stored last. The first layout only records
 * that height. After that, a drop of more than 200 px is reported as a show and a rise of more
 * than 200 px as a hide, each with the size of the change, and the stored height then moves to the
 * new value. setListener builds the instance and attaches the callback in one call.
 */
package com.pribetor.ouhe.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, with its height, by watching how much of the
 * window stays visible.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Zero until the first layout, which is taken as the starting height rather than as a change.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // A change of 200 px or less falls through both branches below and leaves the
                // stored height as it was.
                if (visibleHeight == height) {
                    return;
                }
                // A change of more than 200 px counts as the keyboard; smaller ones are bars.
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        // From 1920 to 1100 px visible gives keyBoardShow(820); a return to 1920
                        // then gives keyBoardHide(820).
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
}
