/*
 * Sets the shared server addresses and channel in AlphaBallConstants, restores the saved user,
 * copies their token into the shared API request, then opens MainActivity and closes itself. If
 * setup throws, the error is printed and MainActivity still opens.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.os.Bundle;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;

public class SplashScreenActivity extends BaseActivity {

    private ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void successCallback(Object response) {
            startMainActivity();
        }

        @Override
        public void failedCallback(String statusCode, String msg) {
            startMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task and came from a launcher MAIN intent, the
        // app is already running, so it finishes at once without setup or a second main screen.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                    finish();
                    return;
                }
            }
        }
        try {
            setContentView(R.layout.activity_splash_screen);
            setServerUrls();
            loadUserFromDisk();
            startMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            startMainActivity();
        }
    }

    private void startMainActivity() {
        Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        SplashScreenActivity.this.startActivity(mainIntent);
        // Finishing after the start takes the splash off the back stack, so back from MainActivity
        // does not return here.
        SplashScreenActivity.this.finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void loadUserFromDisk() {
        // 初始化用户信息，设置ApiRequest的token信息
        UserService.loadUserFromDisk(this);
        // This must follow the disk load so that the token comes from the user just restored.
        ApiRequestService.getApiRequest().setToken(UserService.getUserInstance().getToken());
    }

    private void setServerUrls() {
        // Defaults are written first. The override below replaces only the four address fields and
        // leaves the channel as set here.
        AlphaBallConstants.SERVER_URL_BASE = "https://api.example/";
        AlphaBallConstants.SERVER_COMMUNITY_URL_BASE = "https://forum.example/";

        AlphaBallConstants.SERVER_URL = "https://api.example/";
        AlphaBallConstants.SERVER_COMMUNITY_URL = "https://forum.example/v1/";
        AlphaBallConstants.APK_CHANNEL = "xiaomi";

        // The setting ouhe.server points the app at the local server (stubs/server).
        String localServer = System.getProperty("ouhe.server");
        if (localServer != null) {
            // The property value is used as a raw prefix, so it needs a trailing slash: a value P/
            // gives P/api/ for both API fields, P/forum/v1/ and P/forum/ for the community fields.
            AlphaBallConstants.SERVER_URL = AlphaBallConstants.SERVER_URL_BASE = localServer + "api/";
            AlphaBallConstants.SERVER_COMMUNITY_URL = localServer + "forum/v1/";
            AlphaBallConstants.SERVER_COMMUNITY_URL_BASE = localServer + "forum/";
        }
    }
}
