/*
 * Shows three league-strength pages in a ViewPager kept in step with a segmented tab bar.
 * onCreateView inflates the layout once and builds the page fragments. The third page gets the
 * league id and both team ids read from MatchService's current match model. onResume calls the
 * base class's init(), and initData looks up the widgets and sets up the adapter and both
 * listeners. Titles and fragments are matched by position.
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
import com.pribetor.ouhe.services.MatchService;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MatchAnalysisTabLeagueStrength extends LazyAndOnceFragment {

    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;
    private SegmentTabLayout tabLayout;
    private static final String TAG = "对阵0-广实";
    private String[] titles = { "即时广实","骨架分析","夺冠指数"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view also skips rebuilding the fragments and re-reading the match
        // model.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_league_strength, container, false);
        fragments = new ArrayList<>();
        fragments.add(new MatchAnalysisTabLeagueStrengthTabLeagueStrength());
        fragments.add(new MatchAnalysisTabLeagueStrengthStandardOdds());

        // Arguments for the third page hold the ids of the match that MatchService holds when this
        // view is first built, plus the PARAM_HOME_AWAY flag set to true.
        Bundle  bundle = new Bundle();
        bundle.putInt("PARAM_LEAGUE_ID", MatchService.getMatchModel().getLeagueId());
        bundle.putInt("PARAM_HOME_ID", MatchService.getMatchModel().getHomeTeamId());
        bundle.putInt("PARAM_AWAY_ID", MatchService.getMatchModel().getAwayTeamId());
        bundle.putBoolean("PARAM_HOME_AWAY", true);

        // Added last so it lines up with the third title.
        ChampionIndexFragment rankFragment = new ChampionIndexFragment();
        rankFragment.setArguments(bundle);
        fragments.add(rankFragment);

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
        // The widgets are looked up here rather than in onCreateView, so initData needs view to be
        // set already.
        tabLayout = view.findViewById(R.id.match_analysis_tab_league_strength_tablayout);
        viewPager = view.findViewById(R.id.match_analysis_tab_league_strength_view_pager);
        viewPager.setAdapter(new MatchViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(titles);
        // Tab selection moves the pager and page selection moves the tab bar, keeping both on one
        // index.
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

    private class MatchViewPagerAdapter extends FragmentPagerAdapter {
        public MatchViewPagerAdapter(FragmentManager fm) {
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
            // Page count follows titles, whose three entries match the three fragments added in
            // onCreateView in the same order.
            return titles.length;
        }
    }
}
