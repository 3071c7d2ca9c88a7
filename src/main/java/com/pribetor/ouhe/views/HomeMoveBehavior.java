/*
 * Pushes the view with id container down by a top padding that grows as the AppBarLayout
 * collapses, up to dp2px of 26 at full collapse. layoutDependsOn refreshes the heights, the target
 * and the container reference on each call and returns true for every sibling.
 * onDependentViewChanged acts only when the changed sibling is an AppBarLayout.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.ScreenSizeUtil;

public class HomeMoveBehavior extends CoordinatorLayout.Behavior<View> {
    private int mToolbarHeight;
    private int mAppbarHeight;
    private int mTarget;
    private View mContainer;

    public HomeMoveBehavior() {
    }

    public HomeMoveBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        mToolbarHeight = parent.findViewById(R.id.toolbar).getHeight();
        mAppbarHeight = parent.findViewById(R.id.app_bar_layout).getHeight();
        mTarget = ScreenSizeUtil.dp2px(parent.getContext(), 26);
        mContainer = parent.findViewById(R.id.container);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        offsetChildAsNeeded(dependency);
        return false;
    }


    private void offsetChildAsNeeded(View dependency) {

        if (dependency instanceof AppBarLayout) {
            int maxOffset = mAppbarHeight - mToolbarHeight;
            int tranX = (mAppbarHeight - dependency.getBottom()) * 100 / maxOffset;

            // Scales the target by the collapse percent: with mTarget at 78 px and tranX at 50,
            // the padding is 78 * 50 / 100 = 39 px.
            int target = mTarget * tranX / 100;

            // The container's padding changes, not the child's position, which is why
            // onDependentViewChanged returns false.
            mContainer.setPadding(0, target, 0, 0);


        }
    }
}
