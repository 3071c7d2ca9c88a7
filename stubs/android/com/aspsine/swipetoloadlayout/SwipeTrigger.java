// Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout, not served): the
// header and footer views follow the swipe through these calls. onMove gets the offset of the
// content (positive while pulling down, negative while pulling up).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
