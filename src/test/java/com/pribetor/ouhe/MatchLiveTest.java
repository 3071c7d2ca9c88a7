/*
 * Drives the live-scores tab through Robolectric against the local test server. It also calls the
 * list endpoints directly to check paging, handicap and league filters, counts and the locking of
 * paid picks. Screen tests start from openLiveTab, find views with shown, climb to a list row with
 * row(View), and read the rows of a filter screen with rows. Each of these helpers lays out the
 * decor view by hand and polls with waitUntil, because data arrives asynchronously. Direct calls
 * go through call, which reuses the shared answer field, so they must run one at a time. Expected
 * values are computed from server.data rather than written in, so the tests follow the data file.
 */
package com.pribetor.ouhe;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.activities.MatchLiveFilterActivity;
import com.pribetor.ouhe.activities.MatchLiveHandicapFilterActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchListAmountRequest;
import com.pribetor.ouhe.api.request.MatchLiveIdsRequest;
import com.pribetor.ouhe.api.request.MatchLiveListApiRequest;
import com.pribetor.ouhe.models.MatchLiveListApiResponseModel;
import com.pribetor.ouhe.models.MatchLiveModel;
import com.pribetor.ouhe.models.Adapter;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live-scores tab: its filter screens, and the list rules of the server they rest on. */
@SuppressWarnings("unchecked")
public class MatchLiveTest extends AppTest {

    /**
     * Holds the latest result of call: either the success data or the failure code. It is cleared
     * before each call, and a non-null value ends the wait, so a success that delivers null data
     * keeps call waiting.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    /** The texts the list shows, once it shows some. */
    private List<TextView> rows(Activity screen, RecyclerView list) {
        // Each poll measures and lays out the decor view at its own size, so the RecyclerView
        // creates child views for data that arrived since the last poll. The wait ends once the
        // list has any child.
        waitUntil("the rows", () -> {
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            return list.getChildCount() > 0;
        });
        List<TextView> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are absent, and children
        // without a league_name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.league_name);
            if (name != null) {
                rows.add(name);
            }
        }
        return rows;
    }

    /**
     * Matching by prefix lets callers ignore the count in parentheses after a name. The first
     * match wins, and no match fails the test.
     */
    private TextView row(List<TextView> rows, String start) {
        for (TextView row : rows) {
            if (row.getText().toString().startsWith(start)) {
                return row;
            }
        }
        throw new AssertionError("no row " + start);
    }

    /**
     * Sends one request through HttpClient with a null lifecycle owner and waits until a callback
     * fills answer. A failure stores only the code string, so a caller that casts the result to a
     * model type gets a ClassCastException on failure.
     */
    private Object call(Backend.Api api, ApiRequest request) {
        // Clearing first keeps the previous call's answer from ending this wait at once.
        answer.set(null);
        HttpClient.request(api, request, new LifefulApiCallBack<>(new ApiCallback<Object>() {
            @Override
            public void successCallback(Object data) {
                answer.set(data);
            }

            @Override
            public void failedCallback(String code, String message) {
                answer.set(code);
            }
        }, null));
        waitUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * Idling the main looper lets the pager create its fragments and their views before the
     * current page's fragment is asked for its list.
     */
    private RecyclerView currentList(ViewPager pager) {
        Adapter adapter = (Adapter) pager.getAdapter();
        shadowOf(Looper.getMainLooper()).idle();
        return adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void handicapFilterListsTheLinesWithCountsAndTheListShowsOnlyTheChosenOnes() {
        MainActivity main = openLiveTab();
        // row climbs from the league text to the list row, and the row's parent is the
        // RecyclerView itself.
        RecyclerView list = (RecyclerView) row(shown(main, "热刺")).getParent();
        main.findViewById(R.id.filter_container).performClick();
        // The filter button opens a popup window, and its handicap item starts the handicap filter
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.handicap_filter).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MatchLiveHandicapFilterActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is only recorded, so the test builds the filter activity from that
        // intent and runs it through setup.
        MatchLiveHandicapFilterActivity filter = Robolectric.buildActivity(MatchLiveHandicapFilterActivity.class, open).setup().get();
        List<TextView> rows = rows(filter, filter.findViewById(R.id.recyclerView));
        int half = 0;
        // The expected count for the 0.5 row is the number of type-1 lottery entries whose match
        // has 0.5 as element 1 of odds "1", now, asia. For example, three such matches give the
        // text "0.5(3)".
        for (JSONObject entry : server.data.find("lotteryMatches", e -> e.getIntValue("type") == 1)) {
            JSONObject odds = server.data.match(entry.getInteger("matchId")).getJSONObject("odds").getJSONObject("1");
            if (odds.getJSONObject("now").getJSONArray("asia").getDouble(1) == 0.5) {
                half++;
            }
        }
        assertEquals("0.5(" + half + ")", row(rows, "0.5(").getText().toString());
        // All lines start selected, so the selected count equals the number of rows.
        assertEquals(String.valueOf(rows.size()), ((TextView) filter.findViewById(R.id.selectCount)).getText().toString());

        // reverse inverts the selection and leaves nothing chosen, so commit then refuses with a
        // toast instead of returning a result.
        filter.findViewById(R.id.reverse).performClick();
        assertEquals("0", ((TextView) filter.findViewById(R.id.selectCount)).getText().toString());
        filter.findViewById(R.id.commit).performClick();
        assertEquals("至少选择一个盘口", ShadowToast.getTextOfLatestToast());

        // Picking only the 0.5 row gives a one-element string list, handed back as the extra
        // "result".
        row(rows, "0.5(").performClick();
        filter.findViewById(R.id.commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals(Collections.singletonList("0.5"), shadowOf(filter).getResultIntent().getStringArrayListExtra("result"));

        // receiveResult hands the filter's answer to the main screen. The list then reloads, and
        // every row's Asian handicap must read 0.5.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitUntil("only the 0.5 line", () -> rows(main, list).stream()
                .allMatch(r -> "0.5".equals(((TextView) row(r).findViewById(R.id.ya_handicap)).getText().toString())));
        // The 切尔西 row must still be shown after filtering.
        shown(main, "切尔西");
    }

    @Test
    public void listPagesFiltersByHandicapAndLeagueAndCountsWhatItHides() {
        startApp();
        // With page 0 and second argument 2, the endpoint lists the state-2 matches: the total
        // equals their count in the data file, and a page of size 20 comes back full.
        MatchLiveListApiRequest request = new MatchLiveListApiRequest(0, 2);
        request.setSize(20);
        MatchLiveListApiResponseModel first = (MatchLiveListApiResponseModel) call(Backend.Api.matchLiveList, request);
        int finished = server.data.find("matches", m -> m.getIntValue("state") == 2).size();
        assertEquals(finished, first.getTotal().intValue());
        assertEquals(20, first.getPageList().size());
        // Page 1 continues from page 0, and match times do not increase across the boundary, so
        // the list runs latest kick-off first.
        request.setPage(1);
        MatchLiveModel secondPageTop = ((MatchLiveListApiResponseModel) call(Backend.Api.matchLiveList, request)).getPageList().get(0);
        assertTrue(first.getPageList().get(19).getMatchTime() >= secondPageTop.getMatchTime());

        request.setPage(0);
        // The handicap filter keeps only 0.5 rows, and disable counts what it hid. For example,
        // with 40 state-2 matches and 12 on that line, total is 12 and disable is 28.
        request.setHandicaps(Collections.singletonList("0.5"));
        MatchLiveListApiResponseModel half = (MatchLiveListApiResponseModel) call(Backend.Api.matchLiveList, request);
        for (MatchLiveModel match : half.getPageList()) {
            assertEquals("0.5", match.getHandicap());
        }
        assertEquals(finished - half.getTotal(), half.getDisable().intValue());

        // Handicaps are cleared first so that only the league filter applies. League id 8 gives
        // rows whose league reads 欧冠.
        request.setHandicaps(null);
        request.setLeagues(Collections.singletonList(8));
        MatchLiveListApiResponseModel cup = (MatchLiveListApiResponseModel) call(Backend.Api.matchLiveList, request);
        assertEquals(server.data.find("matches", m -> m.getIntValue("state") == 2 && m.getIntValue("leagueId") == 8).size(),
                cup.getTotal().intValue());
        assertEquals("欧冠", cup.getPageList().get(0).getLeague());
    }

    @Test
    public void amountsCountEachMatchType() {
        startApp();
        // The feed sets match 1041's score and state. With state 2 it joins the counted matches,
        // which is why the expected total is the data file's state-2 count plus one.
        server.store.live.feed(1041, "1:2", 2);
        // The result maps a type key to a count: key 0 counts all such matches, and key 3 counts
        // those with a type-3 lottery entry.
        Map<Integer, Integer> amounts = (Map<Integer, Integer>) call(Backend.Api.matchListAmount, new MatchListAmountRequest(2));
        assertEquals(server.data.find("matches", m -> m.getIntValue("state") == 2).size() + 1, amounts.get(0).intValue());
        // Type-3 entries are counted for state-2 matches plus 1041, mirroring the feed above.
        int sfc = server.data.find("lotteryMatches", e -> e.getIntValue("type") == 3
                && (server.data.match(e.getInteger("matchId")).getIntValue("state") == 2 || e.getIntValue("matchId") == 1041)).size();
        assertEquals(sfc, amounts.get(3).intValue());
    }

    @Test
    public void aPickStaysLockedUntilItsServiceIsPaid() {
        startApp();
        Store.User user = signIn("13800138002");
        // Without a paid service, every recommended row lacks permission and hides its recommended
        // team. At least one such row must be among the first 50.
        MatchLiveListApiRequest request = new MatchLiveListApiRequest(0, 1);
        request.setSize(50);
        List<MatchLiveModel> rows = ((MatchLiveListApiResponseModel) call(Backend.Api.matchLiveList, request)).getPageList();
        MatchLiveModel picked = null;
        for (MatchLiveModel row : rows) {
            if (row.getRecommend()) {
                picked = row;
                assertFalse(row.getHasPermission());
                assertEquals(null, row.getRecommendTeam());
            }
        }
        assertTrue(picked != null);

        // Entering service 6 with an expiry one hour ahead grants the permission. The by-id
        // endpoint then reveals the picked team, which must be the match's home or away team.
        user.paidServices.put(6, System.currentTimeMillis() + 3600000L);
        MatchLiveModel paid = ((List<MatchLiveModel>) call(Backend.Api.matchLiveIds, new MatchLiveIdsRequest(new int[] {picked.getMatchId()}, 0))).get(0);
        assertTrue(paid.getHasPermission());
        assertTrue(paid.getRecommendTeam().equals(paid.getHomeTeam()) || paid.getRecommendTeam().equals(paid.getAwayTeam()));
    }

    /** The text view whose text contains the given text, once the screen shows it. */
    private TextView shown(Activity screen, String text) {
        // Each poll lays out the screen again so newly bound rows exist, then searches text
        // content. When several shown TextViews match, the last one found wins, and the wait goes
        // on while none is visible.
        AtomicReference<TextView> found = new AtomicReference<>();
        waitUntil(text, () -> {
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            ArrayList<View> views = new ArrayList<>();
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                if (view instanceof TextView && view.isShown()) {
                    found.set((TextView) view);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The list row that holds the view. */
    private View row(View view) {
        // Climbs parents until the next one is a RecyclerView, so the given view must lie inside a
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void liveTabListsMatchesInPlayAndShowsTheFeedsScoreAfterThePoll() throws Exception {
        MainActivity main = openLiveTab();
        // 竞彩 in play, earliest kick-off first: 热刺 - 曼城, 0:1.
        View row = row(shown(main, "热刺"));
        screenshot(main, "match_live");
        assertEquals("曼城", ((TextView) row.findViewById(R.id.away_name)).getText().toString());
        String before = ((TextView) row.findViewById(R.id.match_score)).getText().toString();
        assertEquals("0:1", before);

        // The feed changes 1041's score to 2:1 with state 1, so it stays in play. Idling the main
        // looper for six seconds lets the screen's periodic poll fire, after which the row must
        // show the new score.
        server.store.live.feed(1041, "2:1", 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        waitUntil("the new score", () -> {
            // The row is looked up again on each poll, because the list may rebind or replace its
            // view after the update.
            TextView score = row(shown(main, "热刺")).findViewById(R.id.match_score);
            return "2:1".equals(score.getText().toString());
        });
    }

    @Test
    public void pullingTheListDownLoadsItAgain() {
        MainActivity main = openLiveTab();
        RecyclerView list = (RecyclerView) row(shown(main, "热刺")).getParent();
        // The current PagedList is kept to detect a reload: a refresh installs a new list object,
        // and the check below compares by identity.
        android.arch.paging.PagedListAdapter<?, ?> adapter = (android.arch.paging.PagedListAdapter<?, ?>) list.getAdapter();
        Object before = adapter.getCurrentList();
        View pull = list;
        // Climbs from the list to the enclosing SmartRefreshLayout, which handles the pull
        // gesture.
        while (!(pull instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            pull = (View) pull.getParent();
        }
        // A down at y 20, moves to 120, 260 and 420 at 40 ms steps, then an up at 200 ms make a
        // 400-pixel downward drag, which the test expects to trigger a refresh.
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {20, 120, 260, 420};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 40, action, 100, ys[i], 0));
        }
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, 420, 0));
        // A different list object that has rows means the data was loaded again.
        waitUntil("the list loaded again", () -> adapter.getCurrentList() != before && adapter.getItemCount() > 0);
        assertTrue(shown(main, "热刺") != null);
    }

    /** The list on screen whose rows are finished matches, once it has some. */
    private RecyclerView finishedList(View view) {
        // Depth-first search for a shown RecyclerView backed by a PagedListAdapter whose first
        // item is a MatchLiveModel with match state 2. It returns the first such list in child
        // order, or null.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof android.arch.paging.PagedListAdapter) {
            android.arch.paging.PagedList<?> items = ((android.arch.paging.PagedListAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getCurrentList();
            if (items != null && !items.isEmpty() && items.get(0) instanceof MatchLiveModel
                    && ((MatchLiveModel) items.get(0)).getMatchState() == 2) {
                return (RecyclerView) view;
            }
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view ends the search
        // without visiting children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = finishedList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFinishedListLoadsItsNextPageOnScroll() {
        MainActivity main = openLiveTab();
        shown(main, "热刺");
        // The click switches to the 完场 tab, and the list search is retried until that page is
        // bound with state-2 rows.
        shown(main, "完场").performClick();
        View root = main.getWindow().getDecorView();
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        waitUntil("the finished list", () -> {
            // Calling shown on each poll lays the screen out again, so the new page's list gets
            // attached and bound.
            shown(main, "完场");
            list.set(finishedList(root));
            return list.get() != null;
        });
        android.arch.paging.PagedListAdapter<?, ?> adapter = (android.arch.paging.PagedListAdapter<?, ?>) list.get().getAdapter();
        int first = adapter.getCurrentList().size();
        // Scrolling to the last loaded item makes the paging adapter ask for the next page, and
        // the wait ends when the current list has grown.
        list.get().scrollToPosition(first - 1);
        waitUntil("the next page", () -> {
            shown(main, "完场");
            return adapter.getCurrentList().size() > first;
        });
    }

    /**
     * Starts the app and selects the live tab through its bottom navigation item.
     */
    private MainActivity openLiveTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_match_live).performClick();
        return main;
    }

    @Test
    public void followAsksSignedOutUsersToSignInAndFillsTheFollowedTab() {
        MainActivity main = openLiveTab();
        // While signed out, the follow button starts the login screen instead of following.
        row(shown(main, "热刺")).findViewById(R.id.focus).performClick();
        waitUntil("the sign-in", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.User user = signIn("13800138003");
        View hot = row(shown(main, "热刺"));
        // The icon before the click is kept, because a different drawable object afterwards shows
        // that the row took the server's answer.
        android.graphics.drawable.Drawable unfollowed = ((android.widget.ImageView) hot.findViewById(R.id.focus_img)).getDrawable();
        hot.findViewById(R.id.focus).performClick();
        // The server holds the follow and the row has taken the answer (its icon changed).
        waitUntil("the follow", () -> server.store.live.follows.containsKey(user.userId)
                && ((android.widget.ImageView) hot.findViewById(R.id.focus_img)).getDrawable() != unfollowed);
        // Follows are kept per user id, and only match 1041 is followed.
        assertEquals(Collections.singleton(1041), server.store.live.follows.get(user.userId));

        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab index 2 lists the followed match with its current score.
        tabs.getTitleView(2).performClick();
        View followed = row(shown(main, "曼城"));
        assertEquals("0:1", ((TextView) followed.findViewById(R.id.match_score)).getText().toString());
        followed.findViewById(R.id.focus).performClick();
        // Unfollowing from this tab empties the user's set on the server.
        waitUntil("the unfollow", () -> server.store.live.follows.get(user.userId).isEmpty());
    }

    @Test
    public void aRowOpensItsMatchAnalysis() {
        MainActivity main = openLiveTab();
        row(shown(main, "热刺")).performClick();
        MatchAnalysisActivity match = next(main, MatchAnalysisActivity.class);
        // The analysis screen receives the match id under this extra key, and shows the home team
        // name once its data loads.
        assertEquals(1041, match.getIntent().getIntExtra("alpha_ball_match_no_para_type", -1));
        waitUntil("the match", () -> "热刺".equals(((TextView) match.findViewById(R.id.home_text)).getText().toString()));
    }

    @Test
    public void filterByLeagueShowsCountsAndOnlyTheChosenLeagues() throws Exception {
        MainActivity main = openLiveTab();
        RecyclerView list = (RecyclerView) row(shown(main, "热刺")).getParent();
        main.findViewById(R.id.filter_container).performClick();
        // The match-filter item shows a dialog fragment tagged "1" in the child manager of the
        // live fragment. That fragment is found by "tab_" plus the navigation id.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.match_filter).performClick();
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.navigation_match_live);
        waitUntil("the dialog", () -> live.getChildFragmentManager().findFragmentByTag("1") != null);
        DialogFragment dialog = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("1");
        waitUntil("the counts", () -> dialog.getView() != null
                && ((TextView) dialog.getView().findViewById(R.id.jc_count)).getText().length() > 0);
        // The expected count is the type-1 lottery entries whose match is not in state 2.
        int inPlayJc = server.data.find("lotteryMatches", e -> e.getIntValue("type") == 1
                && server.data.match(e.getInteger("matchId")).getIntValue("state") != 2).size();
        waitUntil("the 竞足 count", () -> ((TextView) dialog.getView().findViewById(R.id.jc_count)).getText().toString().contains(String.valueOf(inPlayJc)));
        // The dialog's view is used again after the round trip to the background, so it must
        // survive it.
        toTheBackgroundAndBack(main);

        dialog.getView().findViewById(R.id.jc_filter).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MatchLiveFilterActivity.class.getName(), open.getComponent().getClassName());
        MatchLiveFilterActivity filter = Robolectric.buildActivity(MatchLiveFilterActivity.class, open).setup().get();
        ViewPager pager = filter.findViewById(R.id.viewPager);
        waitUntil("the pages", () -> pager.getAdapter() != null);
        // The filter screen opens on page 1, and the result type checked below is also 1.
        assertEquals(1, pager.getCurrentItem());
        List<TextView> rows = rows(filter, currentList(pager));
        // 竞彩 in the data file: the English, Spanish, Italian, German and Chinese leagues and the Champions League.
        int premier = server.data.find("lotteryMatches", e -> e.getIntValue("type") == 1
                && server.data.match(e.getInteger("matchId")).getIntValue("leagueId") == 1).size();
        // Each league row shows its name with its count of type-1 entries, and starts activated.
        assertEquals("英超(" + premier + ")", row(rows, "英超").getText().toString());
        assertTrue(row(rows, "英超").isActivated());
        screenshot(filter, "match_live_filter");

        // With nothing selected, commit shows a toast and the screen stays open.
        filter.findViewById(R.id.reverse).performClick();
        filter.findViewById(R.id.commit).performClick();
        assertEquals("至少选择一个联赛", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // After the reversal only the two clicked leagues are chosen. The result carries type 1
        // and their ids, which are sorted here so the check does not depend on their order.
        row(rows, "西甲").performClick();
        row(rows, "意甲").performClick();
        filter.findViewById(R.id.commit).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(1, result.getIntExtra(MatchLiveFilterActivity.RESULT_TYPE, -1));
        List<Integer> chosen = new ArrayList<>(result.getIntegerArrayListExtra(MatchLiveFilterActivity.RESULT_ARRAY));
        Collections.sort(chosen);
        assertEquals(Arrays.asList(2, 3), chosen);

        shadowOf(main).receiveResult(open, shadowOf(filter).getResultCode(), result);
        // Every row's league must then be 西甲 or 意甲, and a known 西甲 team must be shown.
        waitUntil("only 西甲 and 意甲", () -> rows(main, list).stream().allMatch(r -> r.getText().toString().matches("西甲|意甲")));
        assertEquals("西甲", ((TextView) row(shown(main, "皇家社会")).findViewById(R.id.league_name)).getText().toString());
    }

    /**
     * Unlike shown, this checks once, without layout or waiting, and accepts a view of any type.
     */
    private boolean textShown(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }
}
