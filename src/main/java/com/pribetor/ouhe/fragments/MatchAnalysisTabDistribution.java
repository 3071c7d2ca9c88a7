/*
 * Hosts three distribution pages in a ViewPager under a segmented tab bar and keeps the two in
 * step. onCreateView inflates the layout once, builds the page fragments and finds both widgets,
 * and later calls return the view kept in the base class's field. onResume calls the base class's
 * init(). initData sets up the adapter, the tab titles and the two listeners, then applies an
 * optional start page read from the arguments. Titles and fragments are matched by position, so
 * both must keep the same length and order.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.MatchUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

//对阵0-分布
public class MatchAnalysisTabDistribution extends LazyAndOnceFragment {
    private static final String TAG="对阵0-分布";

    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    /**
     * Tab labels in page order. getCount returns this array's length, so a title added here needs
     * a matching fragment in onCreateView, or getItem reads past the end of the list.
     */
    private String[] titles = {"人气分布", "即时分布", "必发分布"};

    /**
     * 传参 0:人气分布 1: 即时分布 2：必发分布
     */
    private int index = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as is, so the fragments, tab bar and pager
        // are built only once for that view.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_distribution, container, false);
        fragments = new ArrayList<>();
        //人气分布
        fragments.add(new MatchAnalysisTabDistributionTabPopularity());
        //即时分布
        fragments.add(new MatchAnalysisTabDistributionTabBet());
        //必发分布
        fragments.add(new MatchAnalysisTabDistributionTabBetfair());

        tabLayout = view.findViewById(R.id.match_analysis_distribution_tab_layout);
        viewPager = view.findViewById(R.id.match_analysis_distribution_view_pager);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        init();
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MatchDistributionAdapter(getChildFragmentManager()));
        tabLayout.setTabData(titles);
        // Selecting a tab moves the pager, and selecting a page moves the tab bar, so both stay on
        // the same index whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        /**
         * 传参 0:人气分布 1: 即时分布 2：必发分布
         */
        index = MatchUtil.getInsidePara(getArguments());
        // Only a non-negative index changes the selection, for example 2 selects the third title
        // on both widgets. Otherwise the pager's first page stays.
        if(index > -1){
            tabLayout.setCurrentTab(index);
            viewPager.setCurrentItem(index);
        }
    }

    private class MatchDistributionAdapter extends FragmentPagerAdapter {
        public MatchDistributionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Three pages, one per title, each served from the fragments list by the same
            // position.
            return titles.length;
        }
    }
}
