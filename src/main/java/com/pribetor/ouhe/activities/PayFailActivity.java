package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pribetor.ouhe.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Tells the user that the payment did not go through, with the pay service's memo when it gave
 * one; the button closes the screen.
 */
public class PayFailActivity extends BaseActivity {

    private static final String MEMO_KEY = "memo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        baseTitleImmersive();
        String memo = getIntent().getStringExtra(MEMO_KEY);
        TextView memoView = findViewById(R.id.pay_result_memo);
        memoView.setText(StringUtils.isNotBlank(memo) ? memo : "支付未完成，请重新支付");
        findViewById(R.id.pay_result_button).setOnClickListener(v -> finish());
    }

    public static void actionStart(Context context, String memo) {
        Intent intent = new Intent(context, PayFailActivity.class);
        intent.putExtra(MEMO_KEY, memo);
        context.startActivity(intent);
    }
}
