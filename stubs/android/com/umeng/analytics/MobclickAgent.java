// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, dropped with the push SDK
// whose aar fails bytecode verification under the host): page resume / pause reports go to an
// analytics backend that can't be had here, so they send nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
