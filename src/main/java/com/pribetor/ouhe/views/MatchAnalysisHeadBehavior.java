/*
 * Extends the project's AppBarLayoutBehavior so that, after the superclass lays out the app bar,
 * the toolbar height and the app bar height are read back from the laid-out views.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.AppBarLayoutBehavior;

public class MatchAnalysisHeadBehavior extends AppBarLayoutBehavior {

    private static final String TAG = "MatchAnalysisHeadBehavi";
    private int mToolbarHeight;
    private int mAppbarHeight;

    public MatchAnalysisHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        init(child);
        return handled;
    }

    private void init(AppBarLayout parent) {
        // The app bar must contain a view with id toolbar. These reads come after
        // super.onLayoutChild, so they see measured heights.
        mToolbarHeight = parent.findViewById(R.id.toolbar).getHeight();
        mAppbarHeight = parent.getHeight();
    }
}
