/*
 * Checks NetworkStateLayout with Robolectric: setState shows at most one state view among its
 * children over the content, and each state view's buttons call a listener or start a screen.
 * Tests inflate or build the layout inside a started LoginActivity so the views have a context,
 * then find the visible state view with shown.
 */
package com.pribetor.ouhe;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.views.NetworkStateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NetworkStateLayout: one state view at a time over the content, as the list screens use it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateLayoutTest {

    /**
     * Returns the first visible child that contains the view id, or null. The content child can
     * match too if it holds that id.
     */
    private View shown(NetworkStateLayout layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.findViewById(id) != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void loadingErrorWithRetryNoDataAndContent() {
        // The started activity only supplies the context for inflating and building the layout.
        android.app.Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NetworkStateLayout layout = (NetworkStateLayout) LayoutInflater.from(activity)
                .inflate(R.layout.match_analysis_tab_prediction_tab_dispersion, null);
        // Child 0 is the content from the layout file, and the state views are the other children.
        View content = layout.getChildAt(0);
        AtomicInteger retries = new AtomicInteger();
        layout.setOnRetryListener(v -> retries.incrementAndGet());

        layout.setState(NetworkState.LOADING);
        // Before any success, loading hides the content.
        assertEquals(View.INVISIBLE, content.getVisibility());

        layout.setState(NetworkState.error("10000", "服务器忙"));
        View error = shown(layout, R.id.error_msg);
        assertEquals("服务器忙", ((TextView) error.findViewById(R.id.error_msg)).getText().toString());
        error.findViewById(R.id.retry_button).performClick();
        assertEquals(1, retries.get());
        // An error with a null message falls back to the default network message in the same error
        // view.
        layout.setState(NetworkState.error(null, null));
        assertEquals("网络错误, 请检查网络连接", ((TextView) error.findViewById(R.id.error_msg)).getText().toString());

        // No-more-data hides the error view and shows the view that holds error_message.
        layout.setState(NetworkState.NO_MORE_DATA);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(shown(layout, R.id.error_message) != null);

        layout.setState(NetworkState.SUCCESS);
        assertEquals(View.VISIBLE, content.getVisibility());
        // Once the content has been shown, a later loading state leaves it visible.
        layout.setState(NetworkState.LOADING);
        assertEquals(View.VISIBLE, content.getVisibility());

        // The not-logged-in code shows a view whose login button starts LoginActivity from the
        // application.
        layout.setState(NetworkState.error(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN, "请先登录"));
        shown(layout, R.id.login_button).findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLayoutWithItsOwnLoginViewStillOffersTheBuyButtonToThoseWhoLackTheService() {
        android.app.Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The attribute supplies a custom login layout, yet the lower-priority error still shows
        // the buy button, whose click calls the no-permission listener.
        NetworkStateLayout layout = new NetworkStateLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nsl_loginLayout, "@layout/default_network_unlogin").build());
        AtomicInteger buys = new AtomicInteger();
        layout.setNoPermissionListener(v -> buys.incrementAndGet());

        layout.setState(NetworkState.error(AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY, "权限不足"));
        shown(layout, R.id.buy_button).findViewById(R.id.buy_button).performClick();
        assertEquals(1, buys.get());
    }
}
