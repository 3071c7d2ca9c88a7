/*
 * ItemTouchHelper callback that reports no drag or swipe directions, so no row can be moved or
 * swiped. This leaves onMove and onSwiped with nothing to handle.
 */
package com.pribetor.ouhe.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class RecyclerViewSwipeMenu extends ItemTouchHelper.Callback {

    /**
     * 左滑还是右滑都没有反应
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging and swiping are both disabled.
        return makeMovementFlags(0, 0);
    }

    /**
     * Returns false, meaning no move took place.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    /**
     * 当用户滑动完成后
     * swipeFlag 方向
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeFlag) {

    }
}
