/*
 * A text footer for SwipeToLoadLayout's load-more gesture. It shows a pull hint while dragged, a
 * release hint once dragged past its own height and a loading text while loading, and it clears
 * the text on prepare and reset.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class LoadMoreFooterView extends AppCompatTextView implements SwipeTrigger, SwipeLoadMoreTrigger {

    public LoadMoreFooterView(Context context) {
        super(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLoadMore() {
        setText("加载更多");
    }

    @Override
    public void onPrepare() {
        setText("");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

        // The release hint appears once yScrolled reaches minus the footer's height. After
        // completion the text is left as it is.
        if (!isComplete) {
            if (yScrolled <= -getHeight()) {
                setText("释放就加载更多");
            } else {
                setText("上拉来更新");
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
