/*
 * Shows note income as two swipeable tabs, income records and withdrawal records, with a button
 * that opens the withdrawal screen. Both tabs use the same record fragment, told apart only by a
 * "TYPE_KEY" argument. onCreate fills the pager through setupViewPager before linking the tab
 * strip to it.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.IncomeRecordFragment;
import com.pribetor.ouhe.models.Adapter;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * <p>功能描述 : 笔记收益
 */
public class NoteIncomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_income);
        baseTitleImmersive();
        findViewById(R.id.withdraw_button).setOnClickListener(v -> {
            startActivity(new Intent(this, WithdrawActivity.class));
        });
        ViewPager mViewPage = (ViewPager) findViewById(R.id.note_income_viewpage);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.note_income_tabs);
        // The pager must have its adapter before the tab strip is attached, because setViewPager
        // builds its tabs from the adapter's page titles.
        setupViewPager(mViewPage);
        slidingTabLayout.setViewPager(mViewPage);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages appear in the order they are added, so income is the first tab and withdrawal the
        // second; each fragment gets its own argument bundle.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        IncomeRecordFragment incomeFragment = new IncomeRecordFragment();
        Bundle incomeBundle = new Bundle();
        incomeBundle.putInt("TYPE_KEY",IncomeRecordFragment.TYPE_INCOME);
        incomeFragment.setArguments(incomeBundle);
        adapter.addFragment(incomeFragment, "收入");
        IncomeRecordFragment withdrawFragment = new IncomeRecordFragment();
        Bundle withdrawBundle = new Bundle();
        withdrawBundle.putInt("TYPE_KEY",IncomeRecordFragment.TYPE_WITHDRAW);
        withdrawFragment.setArguments(withdrawBundle);
        adapter.addFragment(withdrawFragment, "提现");
        viewPager.setAdapter(adapter);

    }
}
