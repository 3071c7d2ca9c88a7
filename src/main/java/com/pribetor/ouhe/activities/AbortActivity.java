/*
 * Builds the about screen: it fills in the version, site and phone texts and wires three tappable
 * labels. Two labels open WebActivity with a page address and title in the extras. The phone label
 * opens the dialer.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.NewStatusBarUtil;

/**
 * 关于我们
 */
public class AbortActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abort);

        // The inherited helper applies its own status bar mode and pads the title bar. The
        // two-argument darkMode call below runs afterwards, so it is the last status bar setting
        // made on this screen.
        baseTitleImmersive();

        NewStatusBarUtil.darkMode(this, false);

        TextView textView = (TextView) findViewById(R.id.abort_version);
        textView.setText("版本号：2.5.1");

        textView = (TextView) findViewById(R.id.abort_pay);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbortActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                // Both web click handlers pass the same pair of bundle keys, "targetUrl" and
                // "title". Any new link should use these same keys.
                bundle.putString("targetUrl", "http://www.agreement-host.example:8090/docs/services_agreemen.html");
                bundle.putString("title", "用户协议");
                intent.putExtras(bundle);
                AbortActivity.this.startActivity(intent);
            }
        });

        textView = (TextView) findViewById(R.id.abort_web);
        textView.setText("网址：www.app-site.example");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbortActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", "http://www.app-site.example/index1.html");
                bundle.putString("title", "欧核足球");
                intent.putExtras(bundle);
                AbortActivity.this.startActivity(intent);
            }
        });


        // The number appears twice, once in the shown text and once in the tel: URI below. The two
        // literals must be changed together.
        TextView phoneNumber = (TextView) findViewById(R.id.about_phone_number);
        phoneNumber.setText("客服电话：010-55501234");
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneIntent = new Intent();
                // The DIAL action only opens the dialer with the number filled in and does not
                // place the call. It therefore needs no call permission.
                phoneIntent.setAction("android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:010-55501234"));
                startActivity(phoneIntent);
            }
        });


    }
}
