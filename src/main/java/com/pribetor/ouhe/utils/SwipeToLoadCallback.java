package com.pribetor.ouhe.utils;

/**
 * What a swipe-to-load list does on a pull down (refresh) and a pull up (load more).
 */
public interface SwipeToLoadCallback {
    void refreshCallback();

    void loadMoreCallback();
}
