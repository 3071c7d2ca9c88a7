/*
 * Shows the current user's gold, diamond and cash balances and opens a detail screen for each when
 * its row is tapped. The click handlers are wired once in onCreate. onResume re-reads the user
 * from UserService each time the screen comes to the front, so balances changed on a detail screen
 * appear on return.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.StatusBarUtil;

public class WealthActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth);
        StatusBarUtil.setWithPage(this);
        baseTitleImmersive();
        findViewById(R.id.wealth_gold_layout).setOnClickListener(v -> {goToActivity(GoldBeanActivity.class);});
        findViewById(R.id.wealth_money_layout).setOnClickListener(v -> {goToActivity(NoteIncomeActivity.class);});
        findViewById(R.id.wealth_diamond_layout).setOnClickListener(v -> {goToActivity(DiamondRecordsActivity.class);});
    }

    private void goToActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user, the method returns before any text or visibility change, so the layout's
        // own defaults stay on screen.
        User user = UserService.getUserInstance();
        if (user == null) {
            return;
        }
        ((TextView)findViewById(R.id.wealth_gold_number)).setText(user.getGoldCoin()+"个");

        TextView diamondNumberTextView = (TextView)findViewById(R.id.wealth_diamond_number);
        // A null diamond count leaves whatever the view already shows, unlike cash below, which
        // falls back to zero.
        if(user.getDiamond() != null){
            diamondNumberTextView.setText(user.getDiamond().longValue()+"个");
        }

        TextView moneyNumberTextView = (TextView)findViewById(R.id.wealth_money_number);
        // Cash is held in cents: 12345 becomes 123.45 and is shown as 123.45元.
        if (user.getCash() != null) {
            moneyNumberTextView.setText(String.format("%.2f", user.getCash().longValue() / 100.0) + "元");
        } else {
            moneyNumberTextView.setText("0.00元");
        }

        findViewById(R.id.wealth_money_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.wealth_money_top_line).setVisibility(View.VISIBLE);
        findViewById(R.id.wealth_money_bottom_line).setVisibility(View.VISIBLE);

    }
}
