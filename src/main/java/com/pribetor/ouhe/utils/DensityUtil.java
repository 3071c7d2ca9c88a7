package com.pribetor.ouhe.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels, as ScreenSizeUtil.dp2px does.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return ScreenSizeUtil.dp2px(context, dpValue);
    }
}
