package com.pribetor.ouhe.fragments;

import android.view.View;

/**
 * A fragment that loads its data once, and only when it is both created and shown: a page of a
 * pager loads when it is first turned to. Subclasses keep their root view in view, call init()
 * once it is set (from onViewCreated or onResume), and load in initData.
 */
public class LazyAndOnceFragment extends BaseFragment {
    protected View view;
    /** Whether initData has run. */
    protected boolean isLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            init();
        }
    }

    /** Runs initData the first time the view exists while the page is visible. */
    protected void init() {
        if (!isLoad && view != null && getUserVisibleHint()) {
            isLoad = true;
            initData();
        }
    }

    /** Loads the page's data; runs once. */
    protected void initData() {
    }
}
