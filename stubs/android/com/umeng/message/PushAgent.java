/*
 * Stand-in for Umeng's push SDK (com.umeng.message.PushAgent), an outside push service whose
 * served build fails bytecode verification under Robolectric: it records that the app started and
 * pushes nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts the start; the real service would report it for push statistics. */
    public void onAppStart() {
        appStarts++;
    }
}
