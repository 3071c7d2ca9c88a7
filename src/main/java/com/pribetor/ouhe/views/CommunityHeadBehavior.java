/*
 * Fades in a title bar as a sibling AppBarLayout collapses, and switches the status bar to dark
 * mode past the halfway point. CoordinatorLayout calls layoutDependsOn first, which looks up the
 * title bar by id once and caches it. It then calls onDependentViewChanged whenever the app bar
 * moves, and that method reads the cached reference.
 */
package com.pribetor.ouhe.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.NewStatusBarUtil;

public class CommunityHeadBehavior extends CoordinatorLayout.Behavior<View> {

    private TitleBar mTitleBar;

    public CommunityHeadBehavior() {
    }

    public CommunityHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        init(parent);

        if (dependency instanceof AppBarLayout) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // The collapse percent truncates. With an app bar of 600 px and a title bar of 100 px,
        // maxOffset is 500; a bottom at 350 gives (600 - 350) * 100 / 500 = 50, so alpha is 0.5,
        // dark mode stays off and the title is visible.
        int maxOffset = dependency.getHeight() - mTitleBar.getHeight();
        int tranX = (dependency.getHeight() - dependency.getBottom()) * 100 / maxOffset;
        mTitleBar.setAlpha(tranX * 0.01f);

        if (tranX > 50) {
            // The child's context must be an Activity for this cast.
            NewStatusBarUtil.darkMode((Activity) child.getContext(), true);
        } else {
            NewStatusBarUtil.darkMode((Activity) child.getContext(), false);
        }

        if (tranX > 3) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else if (tranX <= 3) {
            mTitleBar.setVisibility(View.INVISIBLE);
        }

        // False tells CoordinatorLayout that the child itself was not moved or resized; only the
        // title bar changed.
        return false;
    }


    private void init(CoordinatorLayout parent) {

        if (mTitleBar == null) {
            mTitleBar = (TitleBar) parent.findViewById(R.id.title_bar);
        }
    }
}
