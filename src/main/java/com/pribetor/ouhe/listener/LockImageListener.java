package com.pribetor.ouhe.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.PayServiceActivity;
import com.pribetor.ouhe.utils.ContextUtil;
import com.pribetor.ouhe.utils.PayCallback;

/**
 * The click on a lock: opens the purchase screen of the service that the locked item belongs to.
 * lockConfig is {type, key}: type 1 an AI pick, 6 an over/under pick, 4 a 黄金之阵 match, 5 a
 * league's team strength; key the match or league locked. The purchase screens sell the whole
 * service, so the key only names the item. When the user is back on the screen that holds the
 * lock, payCallback fetches the item again, and the server's answer says whether it is still
 * locked.
 */
public class LockImageListener implements View.OnClickListener {

    private final Context context;
    private final JSONObject lockConfig;
    private final PayCallback payCallback;

    public LockImageListener(Context context, JSONObject lockConfig, PayCallback payCallback) {
        this.context = context;
        this.lockConfig = lockConfig;
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PayServiceActivity.class);
        Integer payConfigType = payConfigType(lockConfig.getIntValue("type"));
        // A lock with no service of its own opens the default purchase list.
        if (payConfigType != null) {
            intent.putExtra("payConfigType", payConfigType);
        }
        Activity host = ContextUtil.getActivity(context);
        if (host == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (payCallback != null) {
            host.getApplication().registerActivityLifecycleCallbacks(new BackFromPurchase(host));
        }
        context.startActivity(intent);
    }

    /** The pay-config type of the service a lock type belongs to (the data services' types). */
    private static Integer payConfigType(int lockType) {
        switch (lockType) {
            case 1:
                return 6; // AI推荐
            case 6:
                return 9; // 大小球精选
            case 4:
                return 12; // 黄金之阵
            default:
                return null;
        }
    }

    /** Calls payCallback once, when the host shows again; forgets the host once it is gone. */
    private class BackFromPurchase implements Application.ActivityLifecycleCallbacks {
        private final Activity host;
        private boolean left;

        BackFromPurchase(Activity host) {
            this.host = host;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == host) {
                left = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == host && left) {
                host.getApplication().unregisterActivityLifecycleCallbacks(this);
                payCallback.successCallback();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == host) {
                host.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
