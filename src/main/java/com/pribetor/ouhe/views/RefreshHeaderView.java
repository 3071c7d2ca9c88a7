/*
 * Text-only refresh header for SwipeToLoadLayout. It changes its prompt as the user pulls, shows a
 * refreshing message during refresh, and clears itself on prepare and reset.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class RefreshHeaderView extends AppCompatTextView implements SwipeRefreshTrigger, SwipeTrigger {
    public RefreshHeaderView(Context context) {
        super(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRefresh() {
        setText("更新中");
    }

    @Override
    public void onPrepare() {
        setText("");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // While the gesture is active, a y at or past the header's own height switches to the
        // release prompt. Moves after completion leave the text alone.
        if (!isComplete) {
            if (y >= getHeight()) {
                setText("释放就更新");
            } else {
                setText("下拉来更新");
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
        setText("");
    }
}
