/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), an outside analytics
 * service that can't be had: page and activity changes are reported nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String name) {
    }

    public static void onPageEnd(String name) {
    }
}
