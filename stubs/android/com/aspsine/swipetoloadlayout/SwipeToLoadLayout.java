// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout, not served): a
// container of a header (id swipe_refresh_header), the content (id swipe_target) and a footer (id
// swipe_load_more_footer). Pulling the content down past the header's height refreshes, pulling it
// up past the footer's height loads more; the header and footer are told each phase through
// SwipeTrigger. setRefreshing / setLoadingMore start or end those states from code.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mStatus = STATUS_DEFAULT;
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private View mDragEdge;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT) {
                startRefresh(true);
            }
        } else if (mStatus == STATUS_REFRESHING) {
            finish(mHeader);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT) {
                startLoadMore(true);
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            finish(mFooter);
        }
    }

    private void startRefresh(boolean automatic) {
        mStatus = STATUS_REFRESHING;
        if (automatic) {
            trigger(mHeader).onPrepare();
        }
        setOffset(height(mHeader), automatic);
        trigger(mHeader).onRelease();
        if (mHeader instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeader).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        mStatus = STATUS_LOADING_MORE;
        if (automatic) {
            trigger(mFooter).onPrepare();
        }
        setOffset(-height(mFooter), automatic);
        trigger(mFooter).onRelease();
        if (mFooter instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooter).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private void finish(View edge) {
        mStatus = STATUS_DEFAULT;
        SwipeTrigger trigger = trigger(edge);
        trigger.onComplete();
        setOffset(0, false);
        trigger.onReset();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context c = getContext();
        mHeader = findViewById(c.getResources().getIdentifier("swipe_refresh_header", "id", c.getPackageName()));
        mTarget = findViewById(c.getResources().getIdentifier("swipe_target", "id", c.getPackageName()));
        mFooter = findViewById(c.getResources().getIdentifier("swipe_load_more_footer", "id", c.getPackageName()));
        if (mTarget == null && getChildCount() > 0) {
            mTarget = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int heightSpec = child == mTarget
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top + mOffset - h, left + w, top + mOffset);
            } else if (child == mFooter) {
                child.layout(left, bottom + mOffset, left + w, bottom + mOffset + h);
            } else {
                child.layout(left, top + mOffset, left + w, top + mOffset + h);
            }
        }
    }

    private void setOffset(int offset, boolean automatic) {
        mOffset = offset;
        if (offset > 0) {
            trigger(mHeader).onMove(offset, mStatus != STATUS_DEFAULT, automatic);
        } else if (offset < 0) {
            trigger(mFooter).onMove(offset, mStatus != STATUS_DEFAULT, automatic);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mStatus == STATUS_DEFAULT) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mHeader != null && !canScroll(-1)) {
                startDrag(mHeader);
            } else if (dy < -mTouchSlop && mFooter != null && !canScroll(1)) {
                startDrag(mFooter);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                } else {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    setOffset(mDragEdge == mHeader ? Math.max(offset, 0) : Math.min(offset, 0), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mDragEdge == mHeader && mOffset > 0 && mOffset >= height(mHeader)) {
                        startRefresh(false);
                    } else if (mDragEdge == mFooter && mOffset < 0 && -mOffset >= height(mFooter)) {
                        startLoadMore(false);
                    } else {
                        setOffset(0, false);
                        trigger(mDragEdge).onReset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(View edge) {
        mDragging = true;
        mDragEdge = edge;
        trigger(edge).onPrepare();
    }

    private boolean canScroll(int direction) {
        return mTarget != null && mTarget.canScrollVertically(direction);
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onMove(int y, boolean isComplete, boolean automatic) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onReset() {
        }
    };

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }
}
