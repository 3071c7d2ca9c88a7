package com.pribetor.ouhe.utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Wires a SwipeToLoadLayout's pull-to-refresh and load-more to one callback.
 */
public class SwipeToLoadLayoutUtil {

    public static void setup(SwipeToLoadLayout swipeToLoadLayout, SwipeToLoadCallback callback) {
        swipeToLoadLayout.setOnRefreshListener(callback::refreshCallback);
        swipeToLoadLayout.setOnLoadMoreListener(callback::loadMoreCallback);
    }
}
