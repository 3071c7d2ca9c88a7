package com.pribetor.ouhe.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: spacing pixels between columns and rows, and with
 * includeEdge also around the outside. Without arguments the grid's own span count is used, with
 * a 10dp gap between cells; cells spanning the whole row (group headers) get no side gap.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACING_DP = 10;

    private int spanCount;
    private int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration() {
        this(0, -1, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spacing = this.spacing >= 0 ? this.spacing
                : (int) (DEFAULT_SPACING_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        int spans = spanCount;
        int column;
        int row;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            if (spans <= 0) {
                spans = glm.getSpanCount();
            }
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            if (lookup.getSpanSize(position) >= spans) {
                // A full-width cell: only the row gap.
                outRect.set(0, 0, 0, includeEdge ? 0 : spacing);
                return;
            }
            column = lookup.getSpanIndex(position, spans);
            row = lookup.getSpanGroupIndex(position, spans);
        } else {
            if (spans <= 0) {
                spans = 1;
            }
            column = position % spans;
            row = position / spans;
        }

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spans;
            outRect.right = (column + 1) * spacing / spans;
            if (row == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spans;
            outRect.right = spacing - (column + 1) * spacing / spans;
            if (row > 0) {
                outRect.top = spacing;
            }
        }
    }
}
