/*
 * Records the scrolling view that starts a fling (a non-touch nested scroll), and stops that fling
 * when a finger goes down on the app bar, before the normal touch handling runs.
 * onStartNestedScroll sets the field, while onStopNestedScroll or the touch-down clears it, so the
 * field holds a view only while a fling is being tracked.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An app bar behaviour that stops the content's running fling when the user touches the app bar,
 * so the bar does not jump back while it is being dragged.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * The view whose fling is running, or null when no fling is being tracked.
     */
    private View mFlingTarget;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Only non-touch (fling) scrolls are recorded; touch scrolls leave the field as it is.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            mFlingTarget = target;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            mFlingTarget = null;
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Stopping the fling on ACTION_DOWN keeps it from moving the bar under the finger, and
        // clearing the field keeps a later touch from stopping it again.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mFlingTarget != null) {
            ViewCompat.stopNestedScroll(mFlingTarget, ViewCompat.TYPE_NON_TOUCH);
            mFlingTarget = null;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
