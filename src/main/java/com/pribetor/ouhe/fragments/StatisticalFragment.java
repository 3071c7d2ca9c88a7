package com.pribetor.ouhe.fragments;

import com.umeng.analytics.MobclickAgent;

/**
 * A top-level page whose views are counted by the analytics service, under the page's class name.
 */
public class StatisticalFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
