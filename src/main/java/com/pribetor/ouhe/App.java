package com.pribetor.ouhe;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The application: keeps the process-wide context and the WeChat API once it is registered.
 */
public class App extends Application {

    private static Context context;

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
