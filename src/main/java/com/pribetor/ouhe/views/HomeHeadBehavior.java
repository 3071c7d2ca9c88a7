/*
 * Lets an AppBarLayout scroll and, from how far it has collapsed, fades in a title text and
 * switches the status bar's dark mode. onLayoutChild re-reads the toolbar height, the app bar
 * height and the title view after each layout. onNestedPreScroll uses those values after the
 * superclass has moved the app bar.
 */
package com.pribetor.ouhe.views;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.NewStatusBarUtil;

public class HomeHeadBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "HomeHeadBehavior";
    private TextView mTitleBar;
    private int mToolbarHeight;
    private int mAppbarHeight;

    public HomeHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // The heights are read only after super has laid out the app bar, so they are the measured
        // sizes.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        init(child);
        return handled;
    }

    private void init(AppBarLayout parent) {
        mToolbarHeight = parent.findViewById(R.id.toolbar).getHeight();
        mAppbarHeight = parent.getHeight();
        mTitleBar = (TextView) parent.findViewById(R.id.title_text_bar);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // With an app bar of 600, a toolbar of 150 and a bottom at 300, the percent is (600 - 300)
        // * 100 / 450 = 66. The title then shows at alpha 0.66 and dark mode is on; at 50 or less
        // the title stays fully transparent.
        int maxOffset = mAppbarHeight - mToolbarHeight;
        int tranX = (mAppbarHeight - child.getBottom()) * 100 / maxOffset;
        float i = tranX * 0.01f;
        if (tranX > 50) {
            mTitleBar.setAlpha(i);
            NewStatusBarUtil.darkMode((Activity) child.getContext(), true);
        } else {
            mTitleBar.setAlpha(0.0f);
            NewStatusBarUtil.darkMode((Activity) child.getContext(), false);
        }
    }


    /**
     * Accepting every nested scroll, whatever its axes, lets each one reach onNestedPreScroll.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return true;
    }
}
