// Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger (SwipeToLoadLayout, not served):
// the footer view is told that loading more has started.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
