package com.garvavio.mobile.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import com.garvavio.mobile.utils.IntentExtras;
import com.hbr.widget.CustomTitlebar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.Ja;
import com.just.agentweb.va;
import com.yb.xm.dianqiutiyu.R;

import lib.core.base.activity.BaseActivity;

public class BaseWebActivity extends BaseActivity {

    LinearLayout llWebRoot;
    AgentWeb agentWeb;
    private Ja webViewClient;
    private va webChromeClient;

    /**
     * The clients are created in the constructor so they already exist when initView attaches
     * them.
     */
    public BaseWebActivity() {
        webViewClient = new BaseWebViewClient(this);
        webChromeClient = new BaseWebChromeClient(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        String strUrl = getIntent().getStringExtra(IntentExtras.Web.URL);

        // A missing URL extra becomes an empty string, so neither the cookie lookup nor the page
        // load receives null.
        if (strUrl == null) {
            strUrl = "";
        }

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setCookie("android", "JSESSIONID=123456789");
        cookieManager.getCookie(strUrl);
        cookieManager.setAcceptCookie(true);
        // Below API 21 the cookie changes are pushed with CookieSyncManager. Newer versions skip
        // this step.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getApplicationContext()).sync();
        }

        //先来创建AgentWeb
        AgentWeb.b_2 builder = AgentWeb
                .a(this)
                .a(llWebRoot, new LinearLayout.LayoutParams(-1, -1))
                .a();

        // Both clients are set here, before the page load is started below.
        builder.a(webChromeClient);
        builder.a(webViewClient);

        //准备加载
        AgentWeb.e_2 preAgentWeb = builder.a();
        preAgentWeb.a();
        agentWeb = preAgentWeb.a(strUrl);

    }

    @Override
    protected void onPause() {
        // 注意这是 AgentWeb 的生命周期
        agentWeb.f().onPause();
        // The web view is paused before the activity's own pause.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // web生命周期
        agentWeb.f().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // web生命周期
        agentWeb.f().onDestroy();
        // agentWeb is assigned only in initView, so these lifecycle calls depend on initView
        // having completed.
        super.onDestroy();
    }

    /**
     * Empty here. Subclasses may override it.
     */
    public void onUrlChanged(String url) {

    }

    @Override
    public void initTitlebar(CustomTitlebar titlebar) {
        titlebar.setTitleText("示例应用");
    }

}
