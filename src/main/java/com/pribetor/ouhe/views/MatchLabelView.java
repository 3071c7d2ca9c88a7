/*
 * Builds a label row in code: a coloured bar 2 by 8 dp with a 10 dp right margin, followed by a 15
 * sp text. The text's first value comes from the first attribute of the MatchLabelView styleable,
 * and setLabeText replaces it later.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.DensityUtil;

public class MatchLabelView extends LinearLayout {
    public MatchLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MatchLabelView);

        View view = new View(context);
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 8));
        layoutParams.setMargins(DensityUtil.dip2px(context, 0), 0, DensityUtil.dip2px(context, 10), 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(context.getResources().getColor(R.color.colorMatchAnalysisBg));

        TextView textView = new TextView(context);
        textView.setText(ta.getString(0));
        // The TypedArray is recycled only after its one value is read, since it must not be used
        // after recycle.
        ta.recycle();
        textView.setTextColor(getResources().getColor(R.color.colorTextDark));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        addView(view);
        addView(textView);
    }

    public void setLabeText(String text) {
        // Index 1 is the TextView because the constructor adds the bar first; any child added
        // before it would break this cast.
        TextView view = (TextView) getChildAt(1);
        view.setText(text);
    }
}
