// Stand-in for com.umeng.message.PushAgent (Umeng push SDK; the served 4.2.0 aar fails bytecode
// verification under the host): the push service, per application. onAppStart reports an app start
// to the push backend, which can't be had here, so it sends nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }
}
