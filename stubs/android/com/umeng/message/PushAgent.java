/*
 * Stand-in for Umeng's push SDK (com.umeng.message.PushAgent), an outside push service whose
 * served build fails bytecode verification under Robolectric: the app's start is reported nowhere
 * and nothing is pushed.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
