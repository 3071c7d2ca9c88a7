/*
 * Shows the payment success page; its only action, the result button, closes the screen.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribetor.ouhe.R;

/**
 * Tells the user that the payment went through; the button closes the screen.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        baseTitleImmersive();
        findViewById(R.id.pay_result_button).setOnClickListener(v -> finish());
    }

    /**
     * Starts the page from any context with no extras, since the page reads none.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PaySuccessActivity.class));
    }
}
