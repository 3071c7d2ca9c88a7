// Stand-in for ezy.ui.layout.LoadingLayout (not served): a frame around its content that shows
// either the content or an empty page ("no data").
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only content and empty pages here; the library also has loading and error pages, and inflates
 * its empty page rather than a TextView.
 */
public class LoadingLayout extends FrameLayout {

    private TextView mEmptyView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        show(false);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setText("暂无数据");
            mEmptyView.setTextColor(Color.GRAY);
            mEmptyView.setGravity(Gravity.CENTER);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(true);
    }

    private void show(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmptyView = child == mEmptyView;
            child.setVisibility(isEmptyView == empty ? VISIBLE : GONE);
        }
    }
}
