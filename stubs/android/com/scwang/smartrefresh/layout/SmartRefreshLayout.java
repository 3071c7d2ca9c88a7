// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not
// served): a container around one content view. Pulling down while the content is at its top and
// letting go (or autoRefresh()) calls the refresh listener; reaching the content's end (by scrolling
// or pulling up) calls the load-more listener, until the app reports there is no more data.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How long the header takes to open before an autoRefresh reaches the listener. */
    private static final long HEADER_OPEN_MILLIS = 300;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownY;
    private float mPull;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = () -> checkLoadMore(false);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled: the header opens, and the listener runs once it has. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        postDelayed(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        }, HEADER_OPEN_MILLIS);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and nothing is animated; in SmartRefreshLayout it tells the
        // header whether to show the refresh as failed, and the header closes with an animation.
        mRefreshing = false;
        mNoMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        mRefreshing = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here, whereas SmartRefreshLayout passes it on to the footer before
        // closing it.
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View target = scrollTarget();
                if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && mRefreshListener != null
                        && (target == null || !target.canScrollVertically(-1))) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && (target == null || !target.canScrollVertically(1))) {
                    checkLoadMore(true);
                }
                break;
            default:
                break;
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
                if (mDragging) {
                    mPull = Math.max(0, ev.getY() - mDownY);
                    // No header is drawn: the content moves down by half the pull and leaves empty
                    // space above it. SmartRefreshLayout's default drag rate is also one half.
                    contentView().setTranslationY(mPull / 2);
                } else if (ev.getY() - mDownY < -mTouchSlop) {
                    checkLoadMore(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View content = contentView();
                if (content != null) {
                    content.setTranslationY(0);
                }
                // A refresh starts once the content has moved more than an eighth of the layout's
                // height. For example, on a 1600 px layout the content must move 200 px, which
                // needs a pull of over 400 px. SmartRefreshLayout measures this against the
                // header's height instead.
                boolean pulledFar = mDragging && mPull / 2 > getHeight() / 8f;
                mDragging = false;
                mPull = 0;
                if (pulledFar && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Loads more when the content is at its end: scrolled there, or pulled up (even if short). */
    private void checkLoadMore(boolean pulledUp) {
        if (mLoadMoreListener == null || mLoading || mRefreshing || mNoMoreData) {
            return;
        }
        View target = scrollTarget();
        boolean atEnd = target == null || (target.getHeight() > 0 && !target.canScrollVertically(1));
        boolean scrolled = target != null && target.canScrollVertically(-1);
        if (atEnd && (pulledUp || scrolled)) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private View contentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The content itself when it scrolls, else the first scrolling view inside it. */
    private View scrollTarget() {
        return findScrolling(contentView());
    }

    private static View findScrolling(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof android.support.v4.view.ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
