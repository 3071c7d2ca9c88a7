/*
 * Saves a token and user id in preferences and starts the app. It then checks that the main screen
 * shows a visible five-item bottom navigation, that both saved values were loaded into the API
 * request and user singletons, and that the server URL constant begins with the test server's url.
 */
package com.pribetor.ouhe;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainWithNavigationAndRestoresTheSavedUser() throws Exception {
        // The values must be stored before startApp, since the assertions expect start-up to have
        // restored them.
        PreferenceUtils.saveString(context(), "token", "saved-token");
        PreferenceUtils.saveString(context(), "user_id", "10001");

        MainActivity main = startApp();

        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertEquals(5, navigation.getMenu().size());
        assertEquals("saved-token", ApiRequestService.getApiRequest().getToken());
        assertEquals("10001", UserService.getUserInstance().getUserId());
        assertTrue(AlphaBallConstants.SERVER_URL.startsWith(server.url()));
        screenshot(main, "start");
    }
}
