/*
 * Shows score rankings in two tabs, the last 7 days and the last 30 days. Both pages are
 * ScoreRankFragment instances that differ only in the "TYPE" argument, SEVEN or THIRTY.
 * actionStart is a shorthand that opens this screen from any Context.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.ScoreRankFragment;
import com.pribetor.ouhe.models.Adapter;
import com.flyco.tablayout.SlidingTabLayout;

public class ScoreRankActivity extends BaseActivity  {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_rank);
        baseTitleImmersive();
        SlidingTabLayout mTabLayout = findViewById(R.id.score_rank_tabs);
        ViewPager mViewPage = findViewById(R.id.score_view_pager);
        // Each fragment gets its own bundle. Tab order follows the addFragment calls, and the
        // adapter is set on the pager before the tab strip is linked, so the strip can read the
        // titles.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        Bundle sevenDaysBundle = new Bundle();
        sevenDaysBundle.putInt("TYPE", ScoreRankFragment.SEVEN);
        Fragment sevenDaysFragment =  new ScoreRankFragment();
        sevenDaysFragment.setArguments(sevenDaysBundle);
        Bundle thirtyDaysBundle = new Bundle();
        thirtyDaysBundle.putInt("TYPE", ScoreRankFragment.THIRTY);
        Fragment thirtyDaysFragment =  new ScoreRankFragment();
        thirtyDaysFragment.setArguments(thirtyDaysBundle);

        adapter.addFragment(sevenDaysFragment, "近7天");
        adapter.addFragment(thirtyDaysFragment, "近30天");
        mViewPage.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPage);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScoreRankActivity.class);
        context.startActivity(intent);
    }
}
