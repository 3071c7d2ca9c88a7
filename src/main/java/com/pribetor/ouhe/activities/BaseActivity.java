/*
 * Base for the app's screens. It reports app start to the push agent in onCreate, and resume and
 * pause to the analytics agent. In onStart it makes the title bar's navigation button finish the
 * screen. It offers a title-bar immersive helper and two empty hooks, and implements
 * Lifeful.isAlive for request callbacks.
 */
package com.pribetor.ouhe.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.views.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements Lifeful {
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟推送统计
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows the subclass's setContentView, so the title bar can be found here.
        // Layouts without R.id.title_bar, or whose view is not a TitleBar, get no back handling.
        // The listener is set again on every start.
        View view = findViewById(R.id.title_bar);
        if (view == null) return;

        if (view instanceof TitleBar) {
            ((TitleBar) view).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    /**
     * This must be called after setContentView. Before that the title bar lookup returns null, and
     * only darkMode is applied.
     */
    protected void baseTitleImmersive() {
        NewStatusBarUtil.darkMode(this);
        View view = findViewById(R.id.title_bar);
        if (view == null) return;
        if (view instanceof TitleBar) {
            NewStatusBarUtil.setPaddingSmart(this, view);
        }
    }

    /**
     * Both hooks do nothing here, so subclasses override only the ones they need.
     */
    public void handlerNetError(String code, String msg) {
        return;
    }

    public void updateUserInfoCallBack() {
        return;
    }

    @Override
    public boolean isAlive() {
        // Returns false as soon as finish() has been called, even before the activity is
        // destroyed.
        return !isDestroyed() && !isFinishing();
    }

    /**
     * On API 19–20 the status bar is made translucent. From API 21 that flag is cleared, and the
     * window draws the bar background itself. From API 23 the bar is white with dark icons through
     * the light status bar flag.
     */
    public void setStatusBar(){
        Window window = getWindow();
        //4.4版本及以上才能使用沉浸式
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//19
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //5.0以上才有沉浸式，关联上面的主题
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//21
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
