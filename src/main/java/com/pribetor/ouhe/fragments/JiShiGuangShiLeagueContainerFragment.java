/*
 * Hosts three league pages behind a segmented tab bar that stays in sync with a ViewPager. initUI
 * reads the league and continent ids from this fragment's arguments once and passes them down. The
 * first two pages share one bundle that carries both ids under the alpha_ball keys. The third page
 * receives only the league id, under PARAM_LEAGUE_ID. All pages are created up front and held in
 * the fragments list, which the inner Adapter serves by index, so titles and fragments must keep
 * the same order and count.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class JiShiGuangShiLeagueContainerFragment extends BaseFragment {

    private SegmentTabLayout leagueFunctionTabLayout;

    /**
     * Tab labels by position: entry i labels fragments.get(i), and there is one label for each of
     * the three pages added in initUI.
     */
    private String[] titles = {"即时广实", "骨架标赔","夺冠指数"};

    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    private Adapter jishiguangshiLeagueAdapter;

    private int leagueId;

    private int continentId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jishiguangshi_league, container, false);
        initUI(view);
        baseTitleImmersive(view);
        return view;
    }


    private void initUI(View view) {
        // Either id falls back to -1 when it is missing, and that -1 is passed unchanged to the
        // child pages.
        leagueId = getLeagueId();
        continentId = getContinentId();
        Bundle bundles = new Bundle();
        bundles.putInt("alpha_ball_continent_id", continentId);
        bundles.putInt("alpha_ball_league_id", leagueId);
        fragments = new ArrayList<>();
        JishiguangshiLeagueFragment fragment = new JishiguangshiLeagueFragment();
        fragment.setArguments(bundles);
        fragments.add(fragment);
        JishiguangshiLeagueGujiapeilvFragment fragment1 = new JishiguangshiLeagueGujiapeilvFragment();
        fragment1.setArguments(bundles);
        fragments.add(fragment1);
        ChampionIndexFragment championIndexFragment = new ChampionIndexFragment();
        // This page gets its own bundle because it reads the league id under a different key and
        // takes no continent id.
        Bundle championBundle = new Bundle();
        championBundle.putInt("PARAM_LEAGUE_ID",leagueId);
        championIndexFragment.setArguments(championBundle);
        fragments.add(championIndexFragment);
        viewPager = view.findViewById(R.id.jishiguangshi_league_view_pager);
        // Pages are attached through this fragment's child fragment manager.
        jishiguangshiLeagueAdapter = new Adapter( getChildFragmentManager());

        viewPager.setAdapter(jishiguangshiLeagueAdapter);
        leagueFunctionTabLayout = view.findViewById(R.id.jishiguangshi_league_tablayout);
        leagueFunctionTabLayout.setTabData(titles);
        // Tapping a tab moves the pager, and reselecting the current tab does nothing.
        leagueFunctionTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // This is the reverse link: swiping the pager moves the tab highlight, so each control
        // keeps the other aligned.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                leagueFunctionTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Serves the prebuilt pages from the fragments list, and getCount is the list size, so a new
     * page needs only a new fragment plus a matching title.
     */
    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Arguments must be set; an empty bundle or a missing key gives -1 instead of the 0 that
     * getInt would return.
     */
    private int getLeagueId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_league_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_league_id");
    }

    private int getContinentId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_continent_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_continent_id");
    }
}
