/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), an outside analytics
 * service: it keeps which page is in front and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static Context resumed;
    private static String page;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }

    public static void onPageStart(String name) {
        page = name;
    }

    public static void onPageEnd(String name) {
        if (name.equals(page)) {
            page = null;
        }
    }
}
