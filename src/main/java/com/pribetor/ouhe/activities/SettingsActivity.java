/*
 * Sets up the settings screen with rows for notification settings, about, and app version. It asks
 * the server for update information and makes the version row clickable only when a non-empty
 * object comes back; an empty answer shows a marker in place of the arrow indicator. Tapping the
 * version row hands off to AppVersionCheckListener. When results for request code 101 arrive with
 * every permission granted, a download through that same listener starts on a background thread.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.listener.AppVersionCheckListener;
import com.pribetor.ouhe.services.ApiRequestService;
import com.alibaba.fastjson.JSONObject;

public class SettingsActivity extends BaseActivity {

    private LinearLayout versionLayout;
    private TextView versionCodeView;
    private LinearLayout aboutAlphaBallLayout;
    private LinearLayout pushAndNotificationLayout;
    private ImageView versionCodeIndicatorView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        baseTitleImmersive();
        appVersionCheckListener = new AppVersionCheckListener(SettingsActivity.this);
        pushAndNotificationLayout = findViewById(R.id.settings_push_and_notification);
        pushAndNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, NotificationConfigActivity.class);
                startActivity(intent);
            }
        });
        versionLayout = findViewById(R.id.settings_version);
        aboutAlphaBallLayout = findViewById(R.id.settings_about_alpha_ball);
        versionCodeView = findViewById(R.id.settings_version_code);
        versionCodeIndicatorView = findViewById(R.id.settings_version_indicator);
        versionCodeView.setText("2.5.1");
        // 往服务端请求app版本更新相关信息,如果没有更新信息,则“版本”那一栏不能点击
        HttpClient.request(Backend.Api.appVersionUpdate, ApiRequestService.getApiRequest(), new LifefulApiCallBack(new ApiCallback<JSONObject>() {
            @Override
            public void successCallback(JSONObject appVersion) {
                // A null or empty object is read as no update: the marker is shown, the indicator
                // is hidden, and no click listener is set, so the row does nothing when tapped.
                if (appVersion == null || appVersion.isEmpty()) {
                    findViewById(R.id.settings_version_new).setVisibility(View.VISIBLE);
                    findViewById(R.id.settings_version_indicator).setVisibility(View.GONE);
                    return;
                }
                versionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appVersionCheckListener.checkVersion();
                    }
                });
            }

            @Override
            public void failedCallback(String code, String message) {
                // A failure callback that carries the success code is treated like an empty answer
                // and shows the same marker.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    findViewById(R.id.settings_version_new).setVisibility(View.VISIBLE);
                    findViewById(R.id.settings_version_indicator).setVisibility(View.GONE);
                }

            }
        }, this));
        aboutAlphaBallLayout = findViewById(R.id.settings_about_alpha_ball);
        aboutAlphaBallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AbortActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Created in onCreate; both the version row's click handler and the permission callback use
     * it, so it must be set before either can run.
     */
    private AppVersionCheckListener appVersionCheckListener = null;

    //=========================申请权限==========================================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled. An empty result array or any denied permission shows
        // the same insufficient-permission toast and skips the download.
        switch (requestCode) {
            case 101:
                if (grantResults.length == 0) {
                    Toast.makeText(this, "权限不足安装失败", Toast.LENGTH_SHORT).show();
                } else {
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "权限不足安装失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The download call runs off the main thread; any exception it throws is
                    // printed and then swallowed.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                appVersionCheckListener.getFileFromServer(appVersionCheckListener.address, "aibozuqiu.apk");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                break;
        }
    }
}
