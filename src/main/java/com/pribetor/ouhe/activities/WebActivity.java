/*
 * Opens a web page inside a WebView, taking the title and address from the launching intent's
 * extras and exposing a JsInterface object to the page's scripts.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.JsInterface;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.views.TitleBar;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWithPage(this);
        setContentView(R.layout.activity_web);

        baseTitleImmersive();


        titleBar = findViewById(R.id.title_bar);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; each key is optional, and a missing one just
        // skips its step.
        if (!bundle.isEmpty()) {
            if (bundle.containsKey("title")) {
                titleBar.setTitle(bundle.getString("title"));
            }
            if (bundle.containsKey("targetUrl")) {
                String targetUrl = bundle.getString("targetUrl");

                //添加时间戳参数
                String url = targetUrl;
                // The current time is appended as the _ parameter, joined with & when a query
                // already exists and with ? otherwise, so a.html?x=1 becomes
                // a.html?x=1&_=<millis>; each open thus requests a different URL.
                if (targetUrl.contains("?")) {
                    url += "&_=" + System.currentTimeMillis();
                } else {
                    url += "?_=" + System.currentTimeMillis();
                }


                webView = findViewById(R.id.web);

                if (webView != null && url != null) {
                    // Scripts in the loaded page call the JsInterface methods through a global
                    // named Android, which relies on JavaScript being enabled before loadUrl runs.
                    webView.addJavascriptInterface(new JsInterface(), "Android");
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true); //支持js
                    webView.loadUrl(url);
                }
            }
        }

    }
}
