/*
 * Runs the main page's five tabs under one bottom navigation. Each selection hides every fragment
 * the page's fragment manager holds, then shows the fragment tagged for that tab or, the first
 * time, creates and adds it. Tabs keep their state because they are hidden rather than removed.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.CommunityFragment;
import com.pribetor.ouhe.fragments.HomeFragment;
import com.pribetor.ouhe.fragments.MatchLiveFragment;
import com.pribetor.ouhe.fragments.PersonalCenterFragment;
import com.pribetor.ouhe.fragments.ServiceFragment;

/**
 * The app's main page: five tabs switched by the bottom navigation, each a fragment made the first
 * time its tab is chosen and kept while the page lives.
 */
public class MainActivity extends BaseActivity {

    private BottomNavigationView navigation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigation = findViewById(R.id.main_navigation);
        navigation.setOnNavigationItemSelectedListener(MainActivityNavigationListener.create(this));
        // Only a fresh start picks the home tab; after a re-creation the fragment manager brings
        // back the tab fragments under their tags.
        if (savedInstanceState == null) {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * Returns true, which BottomNavigationView takes as accepting the selection.
     */
    public boolean onTabSelected(MenuItem menuItem) {
        showTab(menuItem.getItemId());
        return true;
    }

    private void showTab(int itemId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // The tag ties an item id to its fragment, so a second tap on the same item finds and
        // shows the kept fragment instead of making another.
        String tag = "tab_" + itemId;
        Fragment tab = manager.findFragmentByTag(tag);
        if (tab != null) {
            transaction.show(tab);
        } else {
            tab = newTab(itemId);
            if (tab != null) {
                transaction.add(R.id.main_content, tab, tag);
            }
        }
        // commitAllowingStateLoss lets a switch go through even after the state was saved; such a
        // switch may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int itemId) {
        if (itemId == R.id.navigation_home) {
            return new HomeFragment();
        } else if (itemId == R.id.navigation_match_live) {
            return new MatchLiveFragment();
        } else if (itemId == R.id.navigation_service) {
            return new ServiceFragment();
        } else if (itemId == R.id.navigation_community) {
            return new CommunityFragment();
        } else if (itemId == R.id.navigation_personal) {
            return new PersonalCenterFragment();
        }
        // An unknown id adds nothing, so that selection leaves every fragment hidden.
        return null;
    }
}
