/*
 * Robolectric tests of the services tab and the screens its rows open, run against the local
 * server whose data (server.data) also supplies the expected values. Helpers find views by id, by
 * text prefix or by pager fragment argument, so tests can click rows, locks, tabs and dialogs and
 * then inspect what the server's data produced. Paid access is granted by putting an expiry time
 * into a Store.User's paidServices under a service number, and tests that check a lock always
 * check it before granting that entry. Waits go through waitUntil, and several helpers idle the
 * main looper so that scrolling and layout settle before children are read.
 */
package com.pribetor.ouhe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.pribetor.ouhe.activities.AiHitRatioActivity;
import com.pribetor.ouhe.activities.AiRecommendActivity;
import com.pribetor.ouhe.activities.BaseActivity;
import com.pribetor.ouhe.activities.DaReBaoJing;
import com.pribetor.ouhe.activities.DescriptionActivity;
import com.pribetor.ouhe.activities.EuropeChangeAsia;
import com.pribetor.ouhe.activities.HuangJinZhiZHen;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.PayServiceActivity;
import com.pribetor.ouhe.activities.PeiLvSuCha;
import com.pribetor.ouhe.fragments.ServiceFragment;
import com.pribetor.ouhe.models.OddsQueryConditionModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.views.NetworkStateLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The services tab and its odds tools against the local server.
 */
public class ServiceTest extends AppTest {

    /**
     * Reads the text of the TextView with the given id inside row, so row must contain a TextView
     * with that id.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Starts the app and opens the services tab; returns its list once the server's rows are in. */
    private RecyclerView servicesTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).findViewById(R.id.navigation_service).performClick();
        // A one-element array lets the lambda store the list it finds, since a captured local must
        // stay effectively final.
        RecyclerView[] list = {null};
        // The condition holds only once the fragment's list shows children and its adapter holds
        // exactly as many items as the server's services, so rows still loading do not pass.
        waitUntil("the services", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ServiceFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getChildCount() > 0
                    && list[0].getAdapter().getItemCount() == server.data.list("services").size();
        });
        return list[0];
    }

    /** The row of the list that shows the text, scrolled to if it is not on the screen. */
    private static View row(RecyclerView list, String memo) {
        // Scrolls to every adapter position in turn, because only rows that are laid out exist as
        // children to search.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Idling the main looper lets the scroll and the new layout run before the children
            // are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The match is by text prefix, through findText, so a memo matches any row text
                // that starts with it.
                if (findText(list.getChildAt(i), memo) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reached only when no position ever showed the text.
        throw new AssertionError("no row " + memo);
    }

    /** Clicks the services tab's row whose title is memo and opens the screen it starts. */
    private <T extends Activity> T openService(MainActivity main, String memo, Class<T> type) {
        // Waits for the list to load before searching it, then hands the screen the click started
        // to next.
        RecyclerView list = servicesTab(main);
        row(list, memo).performClick();
        return next(main, type);
    }

    @Test
    public void servicesTabListsTheServicesAndEachOpensItsScreen() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = servicesTab(main);
        screenshot(main, "service_tab");
        // Both the first and the second memo open AiRecommendActivity; the arrays are paired by
        // index, so memos[i] must start screens[i].
        String[] memos = {"AI推荐", "大小球精选", "大热报警", "黄金指针", "欧盘速查", "欧亚转换"};
        Class<?>[] screens = {AiRecommendActivity.class, AiRecommendActivity.class, DaReBaoJing.class,
                HuangJinZhiZHen.class, PeiLvSuCha.class, EuropeChangeAsia.class};
        for (int i = 0; i < memos.length; i++) {
            row(list, memos[i]).performClick();
            // getNextStartedActivity takes the oldest intent not yet read, so each click is
            // checked against the intent it just caused.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    /** The first shown row of the list whose view id is shown, or null. */
    private static View shownIn(RecyclerView list, int id) {
        // Only children currently laid out are searched; isShown also requires every ancestor to
        // be visible, so a lock hidden in its row is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void picksOfTodayStayLockedForAnUnpaidUserAndTheHistoryShowsResults() throws Exception {
        String[] memos = {"AI推荐", "大小球精选"};
        // The payConfigType each row's lock is expected to pass to the payment screen, paired by
        // index with memos.
        int[] services = {6, 9};
        for (int i = 0; i < memos.length; i++) {
            // Each pass starts the app anew, so the second row is opened from a fresh
            // MainActivity.
            AiRecommendActivity page = openService(startApp(), memos[i], AiRecommendActivity.class);
            RecyclerView rows = page.findViewById(R.id.swipe_target);
            waitUntil("today's picks", () -> shownIn(rows, R.id.handicap_reminder_item_lock) != null);
            // The lock is found before the history scroll, while today's rows are still shown.
            View locked = shownIn(rows, R.id.handicap_reminder_item_lock);
            screenshot(page, "service_picks_" + i);
            waitUntil("the history", () -> {
                // Scrolling to the last item is repeated on each check so that rows added after a
                // later load are reached too.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return shownIn(rows, R.id.handicap_reminder_item_hit_img) != null;
            });
            // The hit image's own text must be one of the three result labels.
            assertTrue(text(shownIn(rows, R.id.handicap_reminder_item_hit_img), R.id.handicap_reminder_item_hit_img)
                    .matches("荐中|未中|走盘"));

            locked.performClick();
            PayServiceActivity pay = next(page, PayServiceActivity.class);
            // 0 is the fallback when the extra is missing, so it can never equal 6 or 9 by
            // accident.
            assertEquals(services[i], pay.getIntent().getIntExtra("payConfigType", 0));
            LinearLayout offers = pay.findViewById(R.id.pay_item_container);
            // The payment screen has loaded its offer once the container has any child.
            waitUntil("the offer", () -> offers.getChildCount() > 0);
        }
    }

    /** The list of the page's pager fragment whose "type" argument is type. */
    private static RecyclerView listOfType(BaseActivity page, int type) {
        // Returns the first fragment whose arguments carry the given "type" and whose view exists;
        // a fragment without arguments is skipped, and null means none matched yet.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    @Test
    public void hotAlertsShowCountersTheExplainerAndTodayLockedThenTheHistory() throws Exception {
        DaReBaoJing page = openService(startApp(), "大热报警", DaReBaoJing.class);
        // Each counter shows "shown/total", for example "3/7".
        int[] counters = {R.id.hot_extreme_count, R.id.hot_big_count, R.id.hot_count};
        // Waits until any counter moves off "0/0", the text before the server's counts arrive.
        waitUntil("the counters", () -> Arrays.stream(counters).anyMatch(id -> !"0/0".equals(text(page.getWindow().getDecorView(), id))));
        for (int id : counters) {
            String[] counts = text(page.getWindow().getDecorView(), id).split("/");
            // The first number of each pair may not exceed the second, so "3/7" passes and "8/7"
            // fails.
            assertTrue(Integer.parseInt(counts[0]) <= Integer.parseInt(counts[1]));
        }
        // today's alerts are for signed-in users who paid; a visitor is asked to sign in
        waitUntil("the sign-in prompt", () -> findText(page.getWindow().getDecorView(), "立即登录购买") != null
                && findText(page.getWindow().getDecorView(), "立即登录购买").isShown());

        page.findViewById(R.id.question).performClick();
        // The explainer is the dialog most recently shown, opened by the question button.
        Dialog explainer = ShadowDialog.getLatestDialog();
        assertEquals("大热报警说明", text(explainer.getWindow().getDecorView(), R.id.confirm_title));
        explainer.findViewById(R.id.confirm_close).performClick();

        // The history tab is the pager fragment with type 2.
        findText(page.findViewById(R.id.darenbaojing_tabs), "历史回顾").performClick();
        waitUntil("the history", () -> listOfType(page, 2) != null && listOfType(page, 2).getChildCount() > 0);
        // A history row reads a result then a heat level, for example "胜 • 大热".
        assertTrue(text(listOfType(page, 2).getChildAt(0), R.id.match_hot_text).matches("[胜负] • (热|大热|极热)"));
        screenshot(page, "service_hot_alerts");
    }

    /** The hot alerts page opened from the services tab, with the controller that drives its life. */
    private ActivityController<DaReBaoJing> openHotAlerts(MainActivity main) {
        row(servicesTab(main), "大热报警").performClick();
        // Builds the screen from the intent MainActivity asked to start, rather than letting it
        // start by itself, so the test can drive its pause, stop, restart and destroy; setup
        // brings it to the resumed state.
        return Robolectric.buildActivity(DaReBaoJing.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void hotAlertsOpenAgainAfterASignInFromTheirPrompt() throws Exception {
        MainActivity main = startApp();
        ActivityController<DaReBaoJing> first = openHotAlerts(main);
        // The decor view is kept so that the same window can be searched after the lifecycle
        // changes.
        View page = first.get().getWindow().getDecorView();
        waitUntil("the sign-in prompt", () -> findText(page, "立即登录购买") != null && findText(page, "立即登录购买").isShown());
        findText(page, "立即登录购买").performClick();
        // Pausing and stopping mirror the screen going to the background while the sign-in screen
        // is up.
        first.pause().stop();
        signIn(next(first.get(), LoginActivity.class), "13900000017");
        // Restart, start and resume bring the same instance back, which is what triggers its
        // refresh on return.
        first.restart().start().resume();
        // the refresh on return: signed in but unpaid, so the page offers the purchase
        waitUntil("the purchase prompt", () -> findText(page, "立即购买") != null && findText(page, "立即购买").isShown());
        // Destroying the first instance before opening a second one keeps only one hot alerts
        // screen alive.
        first.pause().stop().destroy();

        View again = openHotAlerts(main).get().getWindow().getDecorView();
        waitUntil("the purchase prompt again", () -> findText(again, "立即购买") != null && findText(again, "立即购买").isShown());
        // the refresh that the prompt left asked for, once the header has opened
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil("the refreshed prompt", () -> findText(again, "立即购买").isShown());
    }

    @Test
    public void goldenPointerLocksTodayForAnUnpaidUserAndShowsYesterdaysPointers() throws Exception {
        HuangJinZhiZHen page = openService(startApp(), "黄金指针", HuangJinZhiZHen.class);
        // Today's list is the pager fragment with type 2; its lock must be shown, not merely
        // present.
        waitUntil("today", () -> listOfType(page, 2) != null && shownIn(listOfType(page, 2), R.id.huangjinzhizhen_item_lock) != null);
        shownIn(listOfType(page, 2), R.id.huangjinzhizhen_item_lock).performClick();
        // The lock click must ask for payConfigType 12.
        assertEquals(12, shadowOf(page).getNextStartedActivity().getIntExtra("payConfigType", 0));

        // The yesterday tab is the pager fragment with type 1.
        findText(page.findViewById(R.id.huangjinzhizhen_tabs), "昨日回顾").performClick();
        waitUntil("yesterday", () -> listOfType(page, 1) != null && listOfType(page, 1).getChildCount() > 0);
        View row = listOfType(page, 1).getChildAt(0);
        // Strength is a result plus a percentage, such as "平 • 64%", and the week value is a
        // result plus an optionally signed number, such as "负 • -3".
        assertTrue(text(row, R.id.huangjinzhizhen_strength).matches("[胜平负] • \\d+%"));
        assertTrue(text(row, R.id.huangjinzhizhen_week).matches("[胜平负] • [+-]?\\d+"));
        screenshot(page, "service_golden_pointer");
    }

    @Test
    public void hitRateHistoryShowsWeeksOfFinishedPicksInRowsAndChart() throws Exception {
        AiRecommendActivity picks = openService(startApp(), "大小球精选", AiRecommendActivity.class);
        // The hit ratio button is looked up until it exists, since the title row may appear after
        // the page opens.
        waitUntil("the title row", () -> picks.findViewById(R.id.ai_hit_ratio_button) != null);
        picks.findViewById(R.id.ai_hit_ratio_button).performClick();
        AiHitRatioActivity page = next(picks, AiHitRatioActivity.class);
        LinearLayout rows = page.findViewById(R.id.ai_hit_ratio_container);
        waitUntil("the hit rates", () -> rows.getChildCount() > 0);

        LineChart chart = page.findViewById(R.id.chart);
        // The chart's first data set holds one point per row.
        assertEquals(rows.getChildCount(), chart.getData().getDataSets().get(0).getValues().size());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A score such as "12中9" splits into the total 12 and the hit count 9.
            String[] counts = text(rows.getChildAt(i), R.id.ai_hit_ratio_score).split("中");
            int all = Integer.parseInt(counts[0]);
            int hit = Integer.parseInt(counts[1]);
            assertTrue(all > 0 && hit <= all);
            // With 12 and 9 the expected percent is 9 * 100.0 / 12 = 75.0, shown as "75.0%";
            // Locale.ROOT keeps the decimal point a dot.
            assertEquals(String.format(java.util.Locale.ROOT, "%.1f%%", hit * 100.0 / all),
                    text(rows.getChildAt(i), R.id.ai_hit_ratio_percent));
            // The week span reads as two month.day dates, such as "03.04-03.10".
            assertTrue(text(rows.getChildAt(i), R.id.ai_hit_ratio_time).matches("\\d\\d\\.\\d\\d-\\d\\d\\.\\d\\d"));
        }
        screenshot(page, "service_hit_rate");
    }

    /**
     * Parses one cell of a table row as a number; the row index counts from 0, and the loops below
     * start at 1.
     */
    private static double cell(TableLayout table, int row, int id) {
        return Double.parseDouble(((TextView) ((TableRow) table.getChildAt(row)).findViewById(id)).getText().toString());
    }

    /**
     * Fills the win, draw and lose fields and submits; the page is returned so calls can be
     * chained onto an opened screen.
     */
    private static EuropeChangeAsia convert(EuropeChangeAsia page, String win, String draw, String lose) {
        ((EditText) page.findViewById(R.id.europe_change_asia_win)).setText(win);
        ((EditText) page.findViewById(R.id.europe_change_asia_draw)).setText(draw);
        ((EditText) page.findViewById(R.id.europe_change_asia_lose)).setText(lose);
        page.findViewById(R.id.europe_change_asia_sumbit).performClick();
        return page;
    }

    @Test
    public void converterTurnsEuropeanOddsIntoPercentagesReturnRateAndTables() throws Exception {
        MainActivity main = startApp();
        // 86400000 ms is one day, so paid service 5 runs out a day after now.
        signIn("13900000005").paidServices.put(5, System.currentTimeMillis() + 86400000L);
        EuropeChangeAsia page = convert(openService(main, "欧亚转换", EuropeChangeAsia.class), "2.10", "3.30", "3.50");
        TableLayout asian = page.findViewById(R.id.europe_change_asia_asia_layout);
        // More than one child means the Asian table has been filled beyond its first row.
        waitUntil("the tables", () -> asian.getChildCount() > 1);

        // The return rate is 1 / (1/2.10 + 1/3.30 + 1/3.50) = 1 / 1.06493 ≈ 0.93903, shown as
        // 93.90%.
        assertEquals("93.90%(返还率)", ((TextView) page.findViewById(R.id.europe_change_asia_spf_return_rate)).getText().toString());
        TableLayout bigSmall = page.findViewById(R.id.europe_change_asia_big_small_goal_layout);
        TableLayout scores = page.findViewById(R.id.europe_change_asia_bf_layout);
        // Both tables have six children, and only rows 1 to 5 are checked below.
        assertEquals(6, asian.getChildCount());
        assertEquals(6, bigSmall.getChildCount());
        assertTrue(scores.getChildCount() > 3);
        for (int row = 1; row < asian.getChildCount(); row++) {
            // the two prices of a line share the chosen water sum, 3.80 by default
            assertEquals(3.80, cell(asian, row, R.id.euro_asia_home) + cell(asian, row, R.id.euro_asia_away), 0.011);
            // The 0.011 tolerance leaves room for two prices each rounded to two decimals.
            assertEquals(3.80, cell(bigSmall, row, R.id.euro_asia_home) + cell(bigSmall, row, R.id.euro_asia_away), 0.011);
        }
        // the home side is favoured, so its price falls as the handicap it gives shrinks
        assertTrue(cell(asian, 1, R.id.euro_asia_home) < cell(asian, 5, R.id.euro_asia_home));
        screenshot(page, "service_converter");

        // the VIP banner leads to the service's purchase page
        page.findViewById(R.id.open_vip_image).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), started.getComponent().getClassName());
        // The banner passes vipType 5, the same number as the paid converter service.
        assertEquals(5, started.getIntExtra("vipType", 0));
    }

    @Test
    public void converterRefusesAnEmptyFieldAnUnpaidUserAndOddsOfOneOrLess() {
        MainActivity main = startApp();
        Store.User user = signIn("13900000006");
        // The draw field is empty, and the toast is read without waiting, so this refusal must
        // come straight from the click.
        EuropeChangeAsia page = convert(openService(main, "欧亚转换", EuropeChangeAsia.class), "2.10", "", "3.50");
        assertEquals("请输入有效的赔率", ShadowToast.getTextOfLatestToast());

        convert(page, "2.10", "3.30", "3.50");
        // The user is signed in but holds no entry for service 5, so the server's answer is a
        // refusal.
        waitUntil("the refusal", () -> "开通欧亚转换后可用".equals(ShadowToast.getTextOfLatestToast()));
        user.paidServices.put(5, System.currentTimeMillis() + 86400000L);
        // With service 5 paid, a win price of 0.90 still fails the check that odds exceed 1.
        convert(page, "0.90", "3.30", "3.50");
        waitUntil("the refusal", () -> "赔率须大于1".equals(ShadowToast.getTextOfLatestToast()));
        // No attempt succeeded, so the Asian table never got any child.
        assertEquals(0, ((TableLayout) page.findViewById(R.id.europe_change_asia_asia_layout)).getChildCount());
    }

    private static String band(double odds) {
        // Truncates odds to the tenth below and prints two decimals, so 2.37 gives "2.30"; the
        // 1e-9 keeps a product that rounding leaves a hair below a whole number from dropping a
        // band.
        return String.format(Locale.ROOT, "%.2f", Math.floor(odds * 10 + 1e-9) / 10);
    }

    /** The opening odds bands of 威廉希尔 (company 2) for a finished match of the data file. */
    private static String[] bands(JSONObject match) {
        // Reads the opening European odds of company 2 from the match's data, win, draw and lose
        // at indices 0, 1 and 2.
        JSONArray euro = match.getJSONObject("odds").getJSONObject("2").getJSONObject("open").getJSONArray("euro");
        return new String[]{band(euro.getDoubleValue(0)), band(euro.getDoubleValue(1)), band(euro.getDoubleValue(2))};
    }

    /** Sets a picker of the dialog to the value, found in the conditions the screen got for 威廉希尔. */
    private static void pick(Dialog picker, int id, List<String> values, String value) {
        NumberPickerView view = picker.findViewById(id);
        // The value must appear in the screen's own list, so band's format has to match how that
        // list writes its values.
        assertTrue(values.contains(value));
        // The picker is set by the value's index in the list, not by the text.
        view.setValue(values.indexOf(value));
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix, in child order;
     * returns null when none does.
     */
    private static View findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oddsSearchFindsFinishedMatchesWithTheChosenOddsForAllLeaguesThenOneLeague() throws Exception {
        MainActivity main = startApp();
        Store.User user = signIn("13900000009");
        // a finished match of 德甲, a league the filter dialog shows without scrolling
        JSONObject match = server.data.find("matches", m -> m.getIntValue("state") == 2 && m.get("odds") != null
                && m.getIntValue("leagueId") == 4).get(0);
        String[] wanted = bands(match);
        // Counts the finished matches of that league whose three opening bands equal the wanted
        // ones, the number the results line must report.
        int sameLeague = server.data.find("matches", m -> m.getIntValue("state") == 2 && m.get("odds") != null
                && m.getInteger("leagueId").equals(match.getInteger("leagueId")) && Arrays.equals(bands(m), wanted)).size();

        PeiLvSuCha search = openService(main, "欧盘速查", PeiLvSuCha.class);
        waitUntil("the conditions", () -> search.findViewById(R.id.peilvsucha_content_match_odds_container) != null);
        // no match has the odds the search opens with
        NetworkStateLayout state = search.findViewById(R.id.networkStateLayout);
        // The search first runs with its opening odds, and the test expects that run to return
        // nothing.
        waitUntil("no match", () -> NetworkState.NO_MORE_DATA.equals(state.getState()));
        search.findViewById(R.id.peilvsucha_content_match_odds_container).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The conditions are read from the arguments of the first fragment, where the screen
        // stored them under this key.
        OddsQueryConditionModel conditions = (OddsQueryConditionModel) search.getSupportFragmentManager().getFragments()
                .get(0).getArguments().getSerializable("peilvsucha_query_condition_key");
        // Company at index 1 of the conditions must be the one whose odds bands were taken.
        OddsQueryConditionModel.Company william = conditions.getCompants().get(1);
        assertEquals("威廉希尔", william.getCname());
        pick(picker, R.id.peilvsucha_content_value_picker_win, william.getsOddsList(), wanted[0]);
        pick(picker, R.id.peilvsucha_content_value_picker_draw, william.getpOddsList(), wanted[1]);
        pick(picker, R.id.peilvsucha_content_value_picker_lose, william.getfOddsList(), wanted[2]);
        picker.findViewById(R.id.peilvsucha_content_value_picker_confirm).performClick();

        RecyclerView results = search.findViewById(R.id.peilvsucha_content_page_recycler_view);
        String league = server.data.league(match.getInteger("leagueId")).getString("shortName");
        waitUntil("the leagues", () -> findText(results, league) != null);
        // The league's results line must state the count worked out from the data.
        assertTrue(findText(results, "比赛共" + sameLeague + "场") != null);

        // one league is the paid part: locked until the user has paid for the service (4)
        search.findViewById(R.id.peilvsucha_content_company_league_container).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The league filter is the dialog fragment with tag "1"; idling first lets it be shown.
        DialogFragment filter = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("1");
        filter.getView().findViewById(R.id.reverse).performClick();
        // The league's entry is the text that starts with its short name followed by "(".
        findText(filter.getView(), league + "(").performClick();
        filter.getView().findViewById(R.id.commit).performClick();
        // Without service 4 the single-league search shows the no-permission message.
        waitUntil("the lock", () -> search.findViewById(R.id.no_permission_msg) != null
                && search.findViewById(R.id.no_permission_msg).isShown());

        user.paidServices.put(4, System.currentTimeMillis() + 86400000L);
        search.findViewById(R.id.peilvsucha_content_match_odds_container).performClick();
        // Confirming the dialog again with the values it still holds reruns the search now that
        // service 4 is paid.
        ShadowDialog.getLatestDialog().findViewById(R.id.peilvsucha_content_value_picker_confirm).performClick();
        String home = server.data.team(match.getInteger("homeTeamId")).getString("name");
        // The results count as loaded once the match's home team name appears in them.
        waitUntil("the matches", () -> findText(results, home) != null);
        screenshot(search, "service_odds_search");
    }
}
