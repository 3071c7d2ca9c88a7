/*
 * Pager adapter that builds a new fragment on every getItem call for two league pages, giving each
 * one the continent and league ids under the same alpha_ball keys the container uses.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class JishiguangshiLeagueAdapter  extends FragmentPagerAdapter {

    private int continentId;
    private int leagueId;


    public JishiguangshiLeagueAdapter(FragmentManager fm, int continentId, int leagueId) {
        super(fm);
        this.continentId = continentId;
        this.leagueId = leagueId;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 is the JishiguangshiLeagueFragment page and position 1 is the Gujiapeilv
        // page, and getCount fixes the count at two.
        if (position == 0) {
            fragment = new JishiguangshiLeagueFragment();
        } else  if (position == 1) {
            fragment = new JishiguangshiLeagueGujiapeilvFragment();
        }
        Bundle bundles = new Bundle();
        bundles.putInt("alpha_ball_continent_id", continentId);
        bundles.putInt("alpha_ball_league_id", leagueId);
        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // These titles match the first two container tab labels, and any other position has no
        // title.
        if (position == 0) {
            return "即时广实";
        }
        if (position == 1) {
            return "骨架标赔";
        }
        return null;
    }
}
