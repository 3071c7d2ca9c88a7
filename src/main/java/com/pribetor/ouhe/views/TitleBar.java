/*
 * Toolbar that shows its title in its own centered TextView, colored from the TitleBar styleable
 * with a dark-text default. Both setTitle overloads route to that view. initView creates the view
 * on demand, so setTitle works whenever it is called.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pribetor.ouhe.R;

public class TitleBar extends Toolbar {
    private int mColorId = 0xFFFFFFFF;
    private TextView mTitleView;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);
        try {
            mColorId = array.getColor(0, getResources().getColor(R.color.colorTextDark));
        } finally {
            array.recycle();
        }

        initView();
    }

    private void initView() {
        if (mTitleView == null) {
            mTitleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this, false);
            if (mColorId != -1) {
                mTitleView.setTextColor(mColorId);
            }

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mTitleView, layoutParams);
        } else {
            // The view already exists, so only the color is reapplied. This keeps the attribute
            // color when setTitle created the view before the constructor's own initView call.
            mTitleView.setTextColor(mColorId);
        }
    }

    @Override
    public void setTitle(int resId) {
        // The string is resolved here so both overloads end in the centered view rather than
        // Toolbar's built-in title.
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        initView();
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }
}
