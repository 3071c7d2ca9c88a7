package com.pribetor.ouhe.utils;

import android.content.Context;

/**
 * Converts dp and sp sizes to screen pixels.
 */
public class ScreenSizeUtil {

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whole pixels, for sizes given in whole sp. */
    public static int sp2px(Context context, int sp) {
        return (int) (sp2px(context, (float) sp) + 0.5f);
    }

    /** Exact pixels, for text sizes given in fractional sp. */
    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
