// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout, not served for the
// support ViewPager): told when the user taps a tab (a new one, or the one already selected).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
