/*
 * Builds a horizontal row in code: an 18dp icon on the left, a label filling the remaining width,
 * and a fixed arrow image on the right. The icon and label come from the UserCenterLabelView
 * styleable by index, with a home icon as the default.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.DensityUtil;

public class UserCenterLabelView extends LinearLayout {
    public UserCenterLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.UserCenterLabelView);
        ImageView imgLeft=new ImageView(context);
        LayoutParams imgLeftLp=new LayoutParams(DensityUtil.dip2px(context,18), DensityUtil.dip2px(context,18));
        // Margins of 12dp on the left and 15dp on the right separate the icon from the edge and
        // from the label.
        imgLeftLp.setMargins(DensityUtil.dip2px(context,12),0,DensityUtil.dip2px(context,15),0);
        imgLeftLp.gravity=Gravity.CENTER_VERTICAL;
        imgLeft.setLayoutParams(imgLeftLp);
        imgLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgLeft.setImageResource(typedArray.getResourceId(0,R.drawable.baseline_home_black_24dp));
        TextView textView=new TextView(context);
        // Zero width with weight 1 gives the label all the horizontal space the two images leave.
        LayoutParams textViewLp=new LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
        // Both attributes are read before recycle on the next line. A missing text attribute
        // yields null, which leaves the label empty.
        textView.setText(typedArray.getString(1));
        typedArray.recycle();
        textView.setLayoutParams(textViewLp);
        textView.setTextColor(getResources().getColor(R.color.colorTextDark));
        // The size is in sp, the unit TextView.setTextSize(float) uses.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imgRight=new ImageView(context);
        LayoutParams imgRightLp=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imgRightLp.gravity=Gravity.CENTER_VERTICAL;
        imgRightLp.setMargins(0,0,DensityUtil.dip2px(context,19),0);
        imgRight.setLayoutParams(imgRightLp);
        imgRight.setImageResource(R.drawable.personal_more);

        // The add order sets the left-to-right order of icon, label and arrow.
        addView(imgLeft);
        addView(textView);
        addView(imgRight);
    }
}
