/*
 * Robolectric tests that drive the app against the local server. The first test signs a user in,
 * calls the sign-in API twice, and then reads the gold balance and gold record screens. The second
 * test loads the home tab and waits for its banner, pointer, news, focus and forum-pick sections.
 * It then loads a second page, adds posts and pulls to refresh, and clicks one item of each
 * section to see which screen opens. The private call helper sends a request through HttpClient
 * and returns whatever a callback stored, so tests can check server answers directly beside what
 * the views show.
 */
package com.pribetor.ouhe;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.GoldBeanActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.SigninApiRequest;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** What the call answered: its data, or its code and message. */
    private Object call(Backend.Api api, ApiRequest request) {
        // Starts as null so the wait below can tell that an answer came. A success whose data is
        // null would leave it null, so only calls that return data or fail end the wait.
        AtomicReference<Object> answer = new AtomicReference<>();
        HttpClient.request(api, request, new LifefulApiCallBack<>(new ApiCallback<Object>() {
            @Override
            public void successCallback(Object data) {
                answer.set(data);
            }

            @Override
            public void failedCallback(String code, String message) {
                // A failure becomes one string, the code and message joined by a space, which is
                // the form the sign-in test compares against.
                answer.set(code + " " + message);
            }
        }, null));
        waitUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void theDailySignInGivesGoldOnceADayAndTheGoldRecordsShowIt() {
        startApp();
        Store.User user = signIn("13500135000");
        // The first sign-in of the day succeeds and its answer is ignored. The second must fail
        // with code 10000 and its message, and the gold stays at the 10 granted once.
        call(Backend.Api.signin, new SigninApiRequest());
        assertEquals("10000 今天已经签到", call(Backend.Api.signin, new SigninApiRequest()));
        assertEquals(10, user.gold);

        MainActivity main = startApp();
        // Opens the gold page from the personal tab, found through PersonalTest's helper.
        PersonalTest.personalTab(main).findViewById(R.id.gold).performClick();
        GoldBeanActivity gold = next(main, GoldBeanActivity.class);
        TextView balance = gold.findViewById(R.id.gold_bean_number);
        // The balance text must match the user's gold counted in the store above.
        waitUntil("the balance", () -> "10".equals(balance.getText().toString()));
        RecyclerView records = gold.findViewById(R.id.swipe_target);
        // Exactly one record, because only the first sign-in succeeded and the failed second one
        // adds nothing.
        waitUntil("the record", () -> records.getChildCount() == 1);
        assertEquals("每日签到", ((TextView) records.getChildAt(0).findViewById(R.id.gold_bean_event)).getText().toString());
        assertEquals("+10", ((TextView) records.getChildAt(0).findViewById(R.id.gold_bean_money)).getText().toString());
    }

    /** Pulls the view down as a finger does. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Four events at x=100: down at y=10, moves to y=60 and y=400, then up at y=400, which is
        // a 390-pixel drag downward.
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Each event shares downTime t and is 50 ms after the last, so the sequence reads as
            // one stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    /**
     * Returns null while the list has fewer than index+1 children, so wait conditions can call it
     * before the list fills. For example, with 0 children, title(picks, 0) is null and the equals
     * check is simply false.
     */
    private static String title(ViewGroup picks, int index) {
        return picks.getChildCount() <= index ? null
                : ((TextView) picks.getChildAt(index).findViewById(R.id.home_community_content_title)).getText().toString();
    }

    private String opened(MainActivity main) {
        // Robolectric's queue of started intents is consumed one by one, so each click must be
        // checked right after it is made, in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void theHomeTabShowsItsSectionsLoadsMoreRefreshesAndOpensEachItem() throws Exception {
        MainActivity main = startApp();
        ViewPager banners = main.findViewById(R.id.banner_view_pager);
        ViewPager pointer = main.findViewById(R.id.home_triangle_view_pager);
        ViewGroup news = main.findViewById(R.id.home_news_container);
        ViewGroup focus = main.findViewById(R.id.home_focus_layout);
        // Expected counts: 2 banners, 5 pointer pages, 2 news lines and a first page of 10 focus
        // items.
        waitUntil("the sections", () -> banners.getAdapter().getCount() == 2 && pointer.getAdapter().getCount() == 5
                && news.getChildCount() == 2 && focus.getChildCount() == 10);
        assertEquals("新赛季联赛数据已更新", ((TextView) news.getChildAt(0)).getText().toString());
        screenshot(main, "home");

        ViewGroup picks = main.findViewById(R.id.home_community_layout);
        waitUntil("the forum's picks", () -> picks.getChildCount() == 10 && "周末英超前瞻".equals(title(picks, 0)));

        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        // Scrolling to the content's full height reaches the bottom, which must load the next page
        // and grow the focus list from 10 to 20.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitUntil("the next page", () -> focus.getChildCount() == 20);

        Store.User author = signIn("13500135001");
        // Two posts by a second signed-in user are added to the server's store after the picks
        // first loaded, so only a refresh can show them.
        server.store.authored(1, 41, author, "周末焦点战前瞻", "主队近况火热");
        server.store.authored(2, 42, author, "稳胆推荐", "看好客队不败");
        // The pull is made from the top of the scroll view.
        scroll.scrollTo(0, 0);
        pull(main.findViewById(R.id.smart_refresh_layout));
        // The post added second is expected first, ahead of the one added before it.
        waitUntil("the picks", () -> "稳胆推荐".equals(title(picks, 0)) && "周末焦点战前瞻".equals(title(picks, 1)));

        banners.getChildAt(0).performClick();
        assertEquals(WebActivity.class.getName(), opened(main));
        pointer.getChildAt(0).performClick();
        assertEquals(MatchAnalysisActivity.class.getName(), opened(main));
        // The click goes to the view inside the first focus item that reuses the list's own id.
        focus.getChildAt(0).findViewById(R.id.home_focus_layout).performClick();
        assertEquals(MatchAnalysisActivity.class.getName(), opened(main));
        picks.getChildAt(0).performClick();
        assertEquals(NoteDetailActivity.class.getName(), opened(main));
        picks.getChildAt(1).performClick();
        // The last pick is checked through next, which yields the started activity itself rather
        // than its class name.
        assertEquals(CommunityArticleFullActivity.class, next(main, CommunityArticleFullActivity.class).getClass());
    }
}
