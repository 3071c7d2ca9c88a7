/*
 * Draws group headers over a RecyclerView and keeps the header of the topmost visible item pinned
 * at the top. getItemOffsets leaves a gap above each group's first item, and it records a header
 * height and a cached header view for every adapter position it sees. onDrawOver reads those
 * heights. It draws a header above each visible group-first item, and one for the top child that a
 * group's last item pushes upward. Header views are inflated from one layout and never attached to
 * the RecyclerView. They are turned into bitmaps and drawn onto the canvas. The view cache lives
 * until the lifecycle owner's ON_DESTROY.
 */
package com.pribetor.ouhe.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class GroupHeadDecoration extends RecyclerView.ItemDecoration implements LifecycleObserver {

    /**
     * Header height per adapter position, written in getItemOffsets and read in onDrawOver; a
     * position that was never offset reads as 0.
     */
    private SparseIntArray mGroupHeadHeights = new SparseIntArray();

    /**
     * Inflated header views keyed by adapter position; positions inside a group are mapped to the
     * view of their group's first position, so a group shares one view.
     */
    private SparseArrayCompat<View> mCacheGroupHeadViews = new SparseArrayCompat<>();

    private int mLayoutId;

    public abstract void bindGroupHeadData(View itemView, int groupPosition);

    public abstract boolean isGroupFirst(int position);

    public abstract boolean isGroupLast(int position);

    /**
     * Registers with the owner's lifecycle so onDestroy drops the cached views once the owner is
     * destroyed.
     */
    public GroupHeadDecoration(LifecycleOwner lifecycleOwner, @LayoutRes int layoutId) {
        lifecycleOwner.getLifecycle().addObserver(this);
        this.mLayoutId = layoutId;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Only a group's first item is pushed down, by the measured header height, leaving room
        // for the header drawn in that gap.
        if (isGroupFirst(position)) {
            View groupHeadView = getGroupHeadView(parent, position);
            // Width is forced to the RecyclerView's and height left unspecified, so the measured
            // height is the header's natural height.
            groupHeadView.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            outRect.top = groupHeadView.getMeasuredHeight();
            mGroupHeadHeights.put(position, outRect.top);
        } else {
            outRect.top = 0;
            // Walks back to the group's first position, stopping at 0 even if isGroupFirst(0) is
            // false; the height is still recorded so a pinned header over this item has a size.
            int first = position;
            while (first > 0 && !isGroupFirst(first)) {
                first--;
            }
            View groupHeadView = getGroupHeadView(parent, first);
            groupHeadView.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mGroupHeadHeights.put(position, groupHeadView.getMeasuredHeight());
            mCacheGroupHeadViews.put(position, groupHeadView);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View groupHeadView;
            int headerTop, headerBottom;
            int headerLeft, headerRight;

            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            headerLeft = parent.getPaddingLeft();
            headerRight = parent.getWidth() - parent.getPaddingRight();

            if (i == 0) {
                // The first visible item's head sticks to the top and is pushed up by the last item of its group
                headerTop = parent.getPaddingTop();
                if (isGroupLast(position)) {
                    // Example: header height 40, top padding 0, last item's bottom at 30 gives
                    // -10, so the header spans -10 to 30 and slides up as the item scrolls away.
                    int bottom = child.getBottom() - mGroupHeadHeights.get(position);
                    if (bottom <= headerTop) {
                        headerTop = bottom;
                    }
                }
                headerBottom = headerTop + mGroupHeadHeights.get(position);
            } else if (isGroupFirst(position)) {
                // The header fills the gap getItemOffsets reserved directly above this group-first
                // item.
                headerTop = child.getTop() - mGroupHeadHeights.get(position);
                headerBottom = child.getTop();
            } else {
                // Items inside a group that are not the top child draw no header.
                continue;
            }
            groupHeadView = getGroupHeadView(parent, position);
            groupHeadView.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The view is laid out at its final bounds and its drawing-cache bitmap is painted,
            // since it is never added to the RecyclerView and cannot draw itself.
            groupHeadView.setDrawingCacheEnabled(true);
            groupHeadView.layout(headerLeft, headerTop, headerRight, headerBottom);
            c.drawBitmap(groupHeadView.getDrawingCache(), headerLeft, headerTop, null);
        }
    }

    /**
     * Only the view cache is cleared; recorded heights stay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mCacheGroupHeadViews.clear();
    }

    /**
     * Returns the cached view for pos, inflating one without attaching it on a miss, and binds it
     * with pos on every call, so bindGroupHeadData also receives positions inside a group.
     */
    private View getGroupHeadView(ViewGroup parent, int pos) {
        View child = mCacheGroupHeadViews.get(pos);
        if (null == child) {
            child = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
            mCacheGroupHeadViews.put(pos, child);
        }
        // The data at a position may have changed since its head was cached: it is bound again,
        // and its drawing cache redrawn
        bindGroupHeadData(child, pos);
        child.invalidate();
        return child;
    }
}
