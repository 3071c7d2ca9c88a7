/*
 * ViewPager subclass with both standard constructors, so it can be built in code or inflated from
 * XML. Its onInterceptTouchEvent override returns ViewPager's own decision unchanged, so swiping
 * between pages works as in the base class.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
