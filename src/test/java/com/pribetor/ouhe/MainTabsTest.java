/*
 * Drives the main screen's bottom navigation under Robolectric. It taps each tab in a fixed order
 * and checks three things: the navigation marks that tab selected, exactly one fragment of the
 * expected class is visible, and its view is shown. The two arrays are parallel, so items[i] pairs
 * with screens[i] and both must change together. A screenshot is saved for each tab, named by its
 * index.
 */
package com.pribetor.ouhe;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.fragments.CommunityFragment;
import com.pribetor.ouhe.fragments.HomeFragment;
import com.pribetor.ouhe.fragments.MatchLiveFragment;
import com.pribetor.ouhe.fragments.PersonalCenterFragment;
import com.pribetor.ouhe.fragments.ServiceFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTest {

    @Test
    public void eachTabOpensItsOwnScreen() throws Exception {
        MainActivity main = startApp();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        int[] items = {R.id.navigation_match_live, R.id.navigation_service, R.id.navigation_community,
                R.id.navigation_personal, R.id.navigation_home};
        Class<?>[] screens = {MatchLiveFragment.class, ServiceFragment.class, CommunityFragment.class,
                PersonalCenterFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.findViewById(items[i]).performClick();
            waitUntil("the tab", () -> true);
            assertEquals(items[i], navigation.getSelectedItemId());
            // Scans every fragment the manager holds. A second visible one fails the assertion,
            // which proves only one tab is showing. If none is visible, shown stays null and the
            // class check below throws a NullPointerException.
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    assertTrue("one tab at a time", shown == null);
                    shown = fragment;
                }
            }
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            screenshot(main, "tab_" + i);
        }
    }
}
