/*
 * Shows odds lessons as three tabbed pages, each a PeiLxXueTangFragment built with a category
 * number of 1, 2 or 3. onCreate fills the pager before linking the tab strip, so the strip can
 * read the page titles.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.PeiLxXueTangFragment;
import com.pribetor.ouhe.models.Adapter;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * <p>功能描述 : 赔率学堂
 */
public class PeiLvXueTang extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peilvxuetang);
        baseTitleImmersive();
        ViewPager mViewPage = (ViewPager) findViewById(R.id.peilvxuetang_viewpage);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.peilvxuetang_tabs);
        setupViewPager(mViewPage);
        slidingTabLayout.setViewPager(mViewPage);
    }

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the tab order; the number passed to newInstance
        // and its title must change together.
        adapter.addFragment(PeiLxXueTangFragment.newInstance(1), "技术资讯");
        adapter.addFragment(PeiLxXueTangFragment.newInstance(2), "欧指");
        adapter.addFragment(PeiLxXueTangFragment.newInstance(3), "亚指");
        viewPager.setAdapter(adapter);
    }
}
