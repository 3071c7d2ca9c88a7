/*
 * Shows a MatchAnalysisTabLive page and a MatchAnalysisTabTechical page in a ViewPager kept in
 * step with a segmented tab bar. onCreateView only inflates the layout, once, and returns the kept
 * view afterwards. onResume calls the base class's init(). initData builds both page fragments,
 * looks up the widgets and sets up the adapter and listeners. Pages are matched to titles by
 * position.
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
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MatchAnalysisTabLiveMatch extends LazyAndOnceFragment {

    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private static final String TAG = "对阵0-赛事实况";
    /**
     * Two titles, since the trailing comma adds no entry, in the same order as the fragments added
     * in initData.
     */
    private String[] titles = { "赛事实况","技术统计", };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_live_match, container, false);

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

        // The fragment list is built here rather than in onCreateView, so each run of initData
        // makes new instances. FragmentPagerAdapter asks getItem only for pages its fragment
        // manager does not already hold.
        fragments = new ArrayList<>();

        fragments.add(new MatchAnalysisTabLive());
        fragments.add(new MatchAnalysisTabTechical());

        tabLayout = view.findViewById(R.id.match_analysis_bet_distribution_match_tab_layout);
        viewPager = view.findViewById(R.id.match_analysis_bet_distribution_match_view_pager);

        // The child fragment manager ties the two pages to this fragment.
        viewPager.setAdapter(new MatchFragmentPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(titles);

        // The tab and page listeners mirror each other, so the selected index matches in both
        // directions.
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
    }


    private class MatchFragmentPagerAdapter extends FragmentPagerAdapter {
        public MatchFragmentPagerAdapter(FragmentManager fm) {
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
            // Two pages, matching the two fragments added in initData.
            return titles.length;
        }
    }

}
