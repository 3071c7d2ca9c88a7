/*
 * Hosts a two-tab pager of HuangJinZhiZhengFragment pages under a sliding tab strip, with a back
 * icon that finishes the activity.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.HuangJinZhiZhengFragment;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;

public class HuangJinZhiZHen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huangjinzhizhen);
        baseTitleImmersive();
        NewStatusBarUtil.darkMode(this, false);
        findViewById(R.id.toolbar_back_img).setOnClickListener(view -> finish());


        ViewPager viewPager = findViewById(R.id.huangjinzhizhen_viewpage);

        SlidingTabLayout slidingTabLayout = findViewById(R.id.huangjinzhizhen_tabs);

        // Must run before setViewPager, which builds the tabs from the pager's adapter.
        setupViewPager(viewPager);

        slidingTabLayout.setViewPager(viewPager);

    }


    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter =new Adapter(getSupportFragmentManager());
        // Fragments are added in tab order: the one built with argument 2 is the first tab and
        // argument 1 the second, each with its own title string.
        adapter.addFragment(HuangJinZhiZhengFragment.newInstance(2),"今日黄金指针");
        adapter.addFragment(HuangJinZhiZhengFragment.newInstance(1),"昨日回顾");
        viewPager.setAdapter(adapter);

    }
}
