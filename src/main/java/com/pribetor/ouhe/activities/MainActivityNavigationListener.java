/*
 * Routes bottom navigation selections to MainActivity by passing each selected menu item to
 * onTabSelected. The boolean that call returns decides whether the item is shown as selected.
 * Callers can only get an instance through create, because the constructor and obtain are private.
 */
package com.pribetor.ouhe.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

final class MainActivityNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final MainActivity activity;

    private MainActivityNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    private static BottomNavigationView.OnNavigationItemSelectedListener obtain(MainActivity activity) {
        return new MainActivityNavigationListener(activity);
    }


    public static BottomNavigationView.OnNavigationItemSelectedListener create(MainActivity activity) {
        return obtain(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        return activity.onTabSelected(menuItem);
    }
}
