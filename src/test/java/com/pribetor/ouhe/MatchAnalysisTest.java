/*
 * Robolectric tests of the match screen and the screens it opens, run against a local server whose
 * store and backends a test seeds or overrides before opening a match. Each test reaches a match
 * as a user would: openMatch starts the app, scrolls the live list to the team row and taps it.
 * tab and oddsPage then tap titled tabs and return the page shown, while findText, waitForText and
 * companyRow find views by their visible text. Moves between activities go through next. Results
 * are checked through text, table row counts, intent extras and the server's stored records.
 */
package com.pribetor.ouhe;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.CompanyCustomActivity;
import com.pribetor.ouhe.activities.CompanyCustomSettingActivity;
import com.pribetor.ouhe.activities.LeagueCenterActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.activities.PayServiceActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.MatchAnalysisBigSmallOdds;
import com.pribetor.ouhe.activities.MatchAnalysisConcedeOdds;
import com.pribetor.ouhe.activities.MatchAnalysisEuroOdds;
import com.pribetor.ouhe.activities.TouZhuFenBu;
import com.pribetor.ouhe.activities.MatchAnalysisAsiaOdds;
import com.pribetor.ouhe.activities.PoissonDistributionScoreActivity;
import com.pribetor.ouhe.models.Adapter;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics lets screenshots render real pixels. The very tall screen makes each
 * RecyclerView lay out more rows at once, so fewer scrolls are needed before a row can be found.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class MatchAnalysisTest extends AppTest {

    /**
     * Depth-first search, in child order, for the first TextView whose trimmed text equals text
     * and which is shown. A matching view that is hidden is skipped, and the search goes on into
     * its siblings. Returns null when nothing matches, which callers use both as a wait condition
     * and as an absence check.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens a match as a user does: the live tab, its 即时 list (完场 for a finished match) scrolled
     * down to the row of the two teams (the home name followed by the handicap), which the user
     * taps; returns the match screen once its header has loaded.
     */
    private MatchAnalysisActivity openMatch(String home, String away, boolean finished) {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_match_live).performClick();
        shadowIdle();
        // The live fragment is looked up under the tag formed from "tab_" and the menu item id. It
        // must exist once the click has been idled, or getView throws.
        View live = main.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.navigation_match_live).getView();
        if (finished) {
            ((SlidingTabLayout) live.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
            shadowIdle();
        }
        ViewPager pages = live.findViewById(R.id.view_pager);
        // The list comes from whichever page the pager shows now, so this line must follow the tab
        // click and the idle.
        RecyclerView list = ((Adapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.recyclerView);
        View root = main.getWindow().getDecorView();
        AtomicReference<View> row = new AtomicReference<>();
        waitUntil(home + " - " + away, () -> {
            // Each attempt forces a measure and layout at the window's own size, so the
            // RecyclerView binds rows for its current scroll position before they are read.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView homeName = list.getChildAt(i).findViewById(R.id.home_name);
                TextView awayName = list.getChildAt(i).findViewById(R.id.away_name);
                // The home name only has to start with home, because the row appends the handicap
                // to it; the away name must match exactly. The null check skips children that are
                // not match rows.
                if (homeName != null && homeName.getText().toString().startsWith(home) && away.equals(awayName.getText().toString())) {
                    row.set(list.getChildAt(i));
                    return true;
                }
            }
            // Scrolls on; at the end the list loads its next page.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        // row is set whenever the wait returns, and tapping it starts the match screen that next
        // collects.
        row.get().performClick();
        MatchAnalysisActivity match = next(main, MatchAnalysisActivity.class);
        // Waiting for the header's home text ensures the match details have arrived before any
        // caller reads the screen.
        waitUntil("the match", () -> home.equals(((TextView) match.findViewById(R.id.home_text)).getText().toString()));
        return match;
    }

    /** Taps the tab with this title and returns the page it shows. */
    private View tab(Activity match, String title) {
        // The title is searched only inside the tab strip, so a page label with the same text
        // cannot be tapped instead.
        findText(match.findViewById(R.id.match_analysis_tab_layout), title).performClick();
        ViewPager pager = match.findViewById(R.id.match_analysis_view_pager);
        // The pager slides to the page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The page is read after the timed idle, so getCurrentItem already points to the tapped
        // tab and the returned view is that page's fragment view.
        return ((Adapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Waits until findText succeeds, then searches again to return the view. A view that became
     * hidden between the two searches would give null.
     */
    private TextView waitForText(View root, String text) {
        waitUntil(text, () -> findText(root, text) != null);
        return findText(root, text);
    }

    /** Taps the page of the odds tab with this title (欧指, 让球, 亚指, 大小球) and returns it. */
    private View oddsPage(View odds, String title) {
        // Unlike tab, this only runs the tasks that are due and does not advance the looper clock.
        findText(odds.findViewById(R.id.match_analysis_odds_tab_layout), title).performClick();
        shadowIdle();
        ViewPager pager = odds.findViewById(R.id.match_analysis_odds_view_pager);
        // The inner pager's adapter is cast to FragmentPagerAdapter, and the fragment for its
        // current position supplies the page view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The list row of this company, once the view shows it. */
    private View companyRow(View page, String company) {
        View row = waitForText(page, company);
        // Climbs from the company label to the ancestor that is a direct child of a RecyclerView,
        // which is the whole row whose click opens the history. It throws if it reaches a parent
        // that is not a View first.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The plan menu of the odds tab, once the tab shows its companies. */
    private View planMenu(View odds) {
        // Waiting for a company name first ensures the odds tab has loaded before its menu button
        // is tapped.
        waitForText(odds, "澳门");
        odds.findViewById(R.id.compnay_select).performClick();
        // The menu is a PopupWindow outside the activity's view tree, so it is reached through the
        // application shadow's latest popup.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The plans screen, as the odds tab's plan menu opens it for a signed-in user. */
    private CompanyCustomActivity openPlans() {
        // Opens a match that has not started, then takes the settings entry of the odds tab's plan
        // menu, which starts the plans screen.
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        planMenu(tab(match, "指数")).findViewById(R.id.settings).performClick();
        return next(match, CompanyCustomActivity.class);
    }

    /** Names a new plan on the plans screen and adds the company on the setting screen this opens. */
    private CompanyCustomSettingActivity newPlan(CompanyCustomActivity plans, String name, String company) {
        // Until the plans screen has loaded its companies, data stays null. Any exception in the
        // check also counts as not yet ready.
        waitUntil("the companies", () -> { try { return plans.data != null; } catch (Exception e) { return false; } });
        ((EditText) plans.findViewById(R.id.plan_name)).setText(name);
        plans.findViewById(R.id.add_button).performClick();
        CompanyCustomSettingActivity setting = next(plans, CompanyCustomSettingActivity.class);
        // The company label's parent is its row, which holds that company's add button.
        View row = (View) waitForText(setting.findViewById(R.id.company_layout), company).getParent();
        // The header row's add button is gone, so only real company rows can be added.
        assertEquals(View.GONE, ((View) findText(setting.findViewById(R.id.company_layout), "主流公司").getParent()).findViewById(R.id.add).getVisibility());
        row.findViewById(R.id.add).performClick();
        // The selected-count label reads 1 once the single company is in the plan. Callers tap
        // save only after this point.
        waitUntil("the count", () -> "1".equals(((TextView) setting.findViewById(R.id.company_select_text)).getText().toString()));
        return setting;
    }

    /** The server's answer to a call of the app's API. */
    private static JSONObject answer(String api, JSONObject body) throws Exception {
        // Calls the local server directly, not through the app. It POSTs body as UTF-8 JSON to the
        // api path named by api.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.url() + "api/" + api).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.toJSONString().getBytes("UTF-8"));
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response as one token, which is then parsed as a JSON object.
        return JSON.parseObject(new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Trimmed text of the view with this id inside the given table row. In the history tables row
     * 0 is the header, so data rows start at 1.
     */
    private static String cell(TableLayout table, int row, int id) {
        return ((TextView) table.getChildAt(row).findViewById(id)).getText().toString().trim();
    }

    @Test
    public void aMatchToComeShowsItsHeaderAndTabsWithoutLiveAndItsLeagueOpensTheLeagueCentre() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        assertEquals("利物浦", ((TextView) match.findViewById(R.id.home_text)).getText().toString());
        assertEquals("纽卡斯尔", ((TextView) match.findViewById(R.id.away_text)).getText().toString());
        assertEquals("2026-2027英超11", ((TextView) match.findViewById(R.id.app_text)).getText().toString());
        // The expected time is formatted from the seeded kick-off in the JVM's default time zone,
        // the same way the screen's text is compared.
        long kickoff = server.data.matchTime(server.data.match(1043));
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(kickoff)),
                ((TextView) match.findViewById(R.id.match_analysis_match_time)).getText().toString());
        View tabs = match.findViewById(R.id.match_analysis_tab_layout);
        // A match that has not started has no 直播 tab, so findText returns null for it.
        assertNull(findText(tabs, "直播"));
        for (String title : new String[]{"对阵", "赛事", "指数", "广实", "分布", "独家", "笔记"}) {
            assertNotNull(title, findText(tabs, title));
        }
        screenshot(match, "match_to_come");

        match.findViewById(R.id.app_text).performClick();
        LeagueCenterActivity league = next(match, LeagueCenterActivity.class);
        // Both extras fall back to 0 when absent, so a missing extra fails these checks instead of
        // passing silently.
        assertEquals(1, league.getIntent().getIntExtra("PARAM_LEAGUE_ID", 0));
        assertEquals(1, league.getIntent().getIntExtra("PARAM_TYPE", 0));
    }

    @Test
    public void theLiveTabOfAStartedMatchShowsItsEventsAndStatistics() throws Exception {
        // Seeds the live feed for this match before the app opens, so the first fetch already
        // carries the 1:1 score.
        server.store.live.feed(1041, "1:1", 1);
        MatchAnalysisActivity match = openMatch("热刺", "曼城", false);
        // The header shows the live feed's score.
        assertEquals("1", ((TextView) match.findViewById(R.id.match_analysis_match_home_score)).getText().toString());
        // The first child of the tab strip's first tab holds its title, so 直播 must come first for
        // a started match.
        assertEquals("直播", ((TextView) ((ViewGroup) ((ViewGroup) match.findViewById(R.id.match_analysis_tab_layout)).getChildAt(0)).getChildAt(0)).getText().toString());
        View live = tab(match, "直播");
        // The event text joins two names with a newline, and findText must match that multi-line
        // string exactly after trimming.
        waitForText(live, "哈兰德\n福登");
        assertNotNull(findText(live, "孙兴慜"));
        // In play: the minute since kick-off.
        assertTrue(((TextView) match.findViewById(R.id.match_analysis_match_status)).getText().toString().matches("\\d+'"));
        screenshot(match, "match_live");
        findText(live, "技术统计").performClick();
        waitForText(live, "46%");
        assertNotNull(findText(live, "54%"));
        assertEquals("57", ((TextView) live.findViewById(R.id.attack_away_text)).getText().toString());
    }

    @Test
    public void aFailedPollOfTheLiveTabKeepsTheEventsShown() throws Exception {
        server.store.live.feed(1041, "1:1", 1);
        MatchAnalysisActivity match = openMatch("热刺", "曼城", false);
        View live = tab(match, "直播");
        waitForText(live, "孙兴慜");
        // The next poll, five seconds on, meets a brief server error.
        java.util.concurrent.atomic.AtomicBoolean polled = new java.util.concurrent.atomic.AtomicBoolean();
        // Replaces the live backend so every later call fails with a bad-request error, after
        // marking that a poll arrived.
        server.backend("matchLive", call -> {
            polled.set(true);
            throw new localserver.LocalServer.ApiError(localserver.LocalServer.BAD_REQUEST, "服务器繁忙");
        });
        // Advancing the main looper five seconds runs the next scheduled poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        waitUntil("the failed poll", polled::get);
        // Then allows one more second of real time, so the failed answer can reach the screen
        // before the events are checked again.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("its answer", () -> System.currentTimeMillis() > answered);
        assertNotNull(findText(live, "孙兴慜"));
    }

    @Test
    public void recordsAndAnalysisShowFormHeadToHeadFixturesAndStandings() throws Exception {
        MatchAnalysisActivity match = openMatch("热刺", "曼城", false);
        View records = tab(match, "对阵");
        waitForText(records, "0-1");
        // The strength sections and the theory stay locked unpaid.
        assertTrue(records.findViewById(R.id.records_home_section_lock).isShown());
        assertTrue(records.findViewById(R.id.records_theory_lock).isShown());
        View analysis = tab(match, "赛事");
        // Standings of the season so far, form of the last ten, the next fixtures.
        TextView homeRank = analysis.findViewById(R.id.match_analysis_match_analysis_home_rank);
        waitUntil("the standings", () -> homeRank.getText().length() > 0);
        assertEquals("1", ((TextView) analysis.findViewById(R.id.match_analysis_match_analysis_away_rank)).getText().toString());
        // Ten form rows plus one header row.
        assertEquals(10 + 1, ((TableLayout) analysis.findViewById(R.id.home_result_table)).getChildCount());
        assertNotNull(findText(analysis, "热刺近期战绩"));
        // More than one child means at least one data row below the header.
        assertTrue(((TableLayout) analysis.findViewById(R.id.history_result_table)).getChildCount() > 1);
        assertTrue(((TableLayout) analysis.findViewById(R.id.match_analysis_match_analysis_home_scheduled_match_table)).getChildCount() > 1);
        screenshot(match, "match_analysis");
    }

    @Test
    public void headToHeadAtHomeWithNoMeetingsShowsNoCounts() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View analysis = tab(match, "赛事");
        TextView counts = analysis.findViewById(R.id.history_result_statistics);
        waitUntil("the head-to-head", () -> counts.getText().length() > 0);
        // The two sides met twice, never at 利物浦's ground.
        analysis.findViewById(R.id.history_home_btn).performClick();
        assertEquals(0, ((TableLayout) analysis.findViewById(R.id.history_result_table)).getChildCount());
        assertEquals("", counts.getText().toString());
        assertNull(((com.github.mikephil.charting.charts.PieChart) analysis.findViewById(R.id.history_result_statistics_piechart)).getData());
    }

    @Test
    public void theOddsTabShowsTheCompaniesAndARowOpensThatCompanysHistory() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View odds = tab(match, "指数");
        waitForText(odds, "威廉希尔");
        assertNotNull(findText(odds, "1.56"));
        findText(odds.findViewById(R.id.odds_tab_layout), "凯利").performClick();
        waitForText(odds, "0.93");
        screenshot(match, "match_odds");
        // Back on 欧指, the row is looked up inside the frame that holds the list, so texts in the
        // tab strip cannot match.
        findText(odds.findViewById(R.id.odds_tab_layout), "欧指").performClick();
        shadowIdle();
        companyRow(odds.findViewById(R.id.odds_frame_layout), "澳门").performClick();
        MatchAnalysisEuroOdds history = next(match, MatchAnalysisEuroOdds.class);
        TableLayout table = history.findViewById(R.id.euro_odds_detail_data);
        // Opening line, two changes, current line: newest first.
        waitUntil("the history", () -> table.getChildCount() == 5);
        assertEquals("澳门", ((TextView) history.findViewById(R.id.euro_odds_detail_company_text)).getText().toString());
        assertEquals("1.56", cell(table, 1, R.id.euro_odds_detail_data_item_left));
        assertEquals("1.54", cell(table, 2, R.id.euro_odds_detail_data_item_left));
        // Row 4 is the last row of the newest-first table, the opening line.
        assertEquals("1.5", cell(table, 4, R.id.euro_odds_detail_data_item_left));
        // Return rate 1 / (1/1.56 + 1/3.83 + 1/5.07) = 91.0%
        assertEquals(String.format("%.1f", 100 / (1 / 1.56 + 1 / 3.83 + 1 / 5.07)), cell(table, 1, R.id.euro_odds_detail_data_item_return));
        screenshot(history, "match_euro_odds_history");
        // The company header opens a menu of companies. Choosing another one reloads the same
        // table, here to a header and three rows.
        history.findViewById(R.id.euro_odds_detail_company_layout).performClick();
        findText(history.findViewById(R.id.match_analysis_euro_odds_menu), "威廉希尔").performClick();
        waitUntil("the other company's history", () -> table.getChildCount() == 4);
        assertEquals("威廉希尔", ((TextView) history.findViewById(R.id.euro_odds_detail_company_text)).getText().toString());
        assertEquals("1.5", cell(table, 1, R.id.euro_odds_detail_data_item_left));
        assertEquals("1.53", cell(table, 2, R.id.euro_odds_detail_data_item_left));

        // 让球: the handicap 1X2 the server computes from the lines, the home favourite giving a goal.
        JSONObject concede = answer("rqOdds", JSON.parseObject("{\"matchId\":1043}")).getJSONObject("data").getJSONArray("oddsList").getJSONObject(0);
        View row = companyRow(oddsPage(odds, "让球"), "澳门");
        // -1 is the handicap printed on the row.
        assertNotNull(findText(row, "-1"));
        assertNotNull(findText(row, concede.getString("nowOddsWin")));
        assertNotNull(findText(row, concede.getString("nowOddsLose")));
        row.performClick();
        MatchAnalysisConcedeOdds concedeHistory = next(match, MatchAnalysisConcedeOdds.class);
        TableLayout concedeTable = concedeHistory.findViewById(R.id.euro_odds_detail_data);
        // A header plus four history rows.
        waitUntil("the handicap 1X2 history", () -> concedeTable.getChildCount() == 5);
        assertEquals(concede.getString("nowOddsWin"), cell(concedeTable, 1, R.id.euro_odds_detail_data_item_left));

        waitForText(oddsPage(odds, "亚指"), "0.92");

        // 大小球: 澳门 opened over 0.90 / 2.5 / under 0.86, changed once, stands at 0.95 / 2.5 / 0.91.
        row = companyRow(oddsPage(odds, "大小球"), "澳门");
        assertEquals("0.90", ((TextView) row.findViewById(R.id.asia_odds_handicap_row_initWin)).getText().toString());
        assertEquals("0.95", ((TextView) row.findViewById(R.id.asia_odds_handicap_row_nowWin)).getText().toString().trim());
        assertEquals("2.5", ((TextView) row.findViewById(R.id.asia_odds_handicap_row_nowHandicap)).getText().toString());
        assertEquals("0.91", ((TextView) row.findViewById(R.id.asia_odds_handicap_row_nowLose)).getText().toString().trim());
        row.performClick();
        MatchAnalysisBigSmallOdds bigSmall = next(match, MatchAnalysisBigSmallOdds.class);
        TableLayout bigSmallTable = bigSmall.findViewById(R.id.euro_odds_detail_data);
        // A header plus three rows, newest first: the current 0.95, the single change at 0.92,
        // then the opening row whose right column holds the under price 0.86.
        waitUntil("the over/under history", () -> bigSmallTable.getChildCount() == 4);
        assertEquals("0.95", cell(bigSmallTable, 1, R.id.euro_odds_detail_data_item_left));
        assertEquals("0.92", cell(bigSmallTable, 2, R.id.euro_odds_detail_data_item_left));
        assertEquals("0.86", cell(bigSmallTable, 3, R.id.euro_odds_detail_data_item_right));
    }

    @Test
    public void thePredictionTabShowsDispersionAndPoissonWhichOpensTheScoreTable() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View prediction = tab(match, "独家");
        // Once the dispersion has loaded, its container holds exactly two child views.
        waitUntil("the dispersion", () -> ((ViewGroup) prediction.findViewById(R.id.dispersion_container)).getChildCount() == 2);
        findText(prediction, "泊松分布").performClick();
        View more = prediction.findViewById(R.id.poisson_score_more);
        // The more button is shown only once the Poisson tables have loaded.
        waitUntil("the Poisson tables", () -> more.isShown());
        more.performClick();
        PoissonDistributionScoreActivity scores = next(match, PoissonDistributionScoreActivity.class);
        waitForText(scores.getWindow().getDecorView(), "胜其他");
        assertNotNull(findText(scores.getWindow().getDecorView(), "2:1"));
    }

    @Test
    public void theScoreTableKeepsItsRowsWhenTheScreenTurns() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View prediction = tab(match, "独家");
        findText(prediction, "泊松分布").performClick();
        View more = prediction.findViewById(R.id.poisson_score_more);
        waitUntil("the Poisson tables", () -> more.isShown());
        more.performClick();
        // Builds the score screen from the intent the match screen started, so the controller can
        // recreate it as on a rotation. The rows must appear again afterwards.
        ActivityController<PoissonDistributionScoreActivity> scores = Robolectric.buildActivity(
                PoissonDistributionScoreActivity.class, shadowOf(match).getNextStartedActivity()).setup();
        scores.recreate();
        waitForText(scores.get().getWindow().getDecorView(), "2:1");
    }

    @Test
    public void theDistributionTabShowsTheBetShares() throws Exception {
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View distribution = tab(match, "分布");
        // Each sub-tab is tapped before its share is awaited. 5600 / 9000 = 0.6222 gives 62.2, and
        // 1200 / 1840 = 0.6522 gives 65.2. On the popularity tab the shares appear as whole
        // numbers, 61 and 62.
        findText(distribution, "即时分布").performClick();
        // 5600 of 9000 bet on the home win
        waitForText(distribution, "62.2");
        findText(distribution, "必发分布").performClick();
        // 1200 of 1840 traded on Betfair
        waitForText(distribution, "65.2");
        findText(distribution, "人气分布").performClick();
        // 610 of 1000 votes for the home win, beside 62 of the bets
        waitForText(distribution, "61");
        assertNotNull(findText(distribution, "62"));
    }

    @Test
    public void theLeagueStrengthTabShowsStrengthStandardOddsAndTitleOdds() throws Exception {
        startApp();
        // The strength tab is opened by a signed-in user, and it shows its data in the checks that
        // follow.
        signIn("13800000018");
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View strength = tab(match, "广实");
        waitForText(strength, "1.86");
        assertNotNull(findText(strength, "曼城"));
        View segments = strength.findViewById(R.id.match_analysis_tab_league_strength_tablayout);
        findText(segments, "骨架分析").performClick();
        shadowIdle();
        // The league's matches opened at the same Asian line as this one (1.0) give its standard odds.
        waitUntil("the standard odds", () -> findText(strength, "1.0") != null && findText(strength, "主4区") != null);
        findText(segments, "夺冠指数").performClick();
        shadowIdle();
        // The table may not exist until this segment loads, hence the null check before the cast.
        waitUntil("the title odds", () -> strength.findViewById(R.id.tableLayout) != null
                && ((TableLayout) strength.findViewById(R.id.tableLayout)).getChildCount() > 1);
        screenshot(match, "match_league_strength");

        // A members-only league's strength offers the membership, which 去开通 opens.
        MatchAnalysisActivity locked = openMatch("皇家社会", "皇家马德里", false);
        waitForText(tab(locked, "广实"), "去开通").performClick();
        next(locked, PayServiceActivity.class);
    }

    @Test
    public void theBetDistributionListOpensAMatchOnItsDistributionTab() throws Exception {
        startApp();
        // The bet-distribution list is built directly as its own activity rather than reached
        // through navigation.
        TouZhuFenBu list = Robolectric.buildActivity(TouZhuFenBu.class).setup().get();
        View row = waitForText(list.getWindow().getDecorView(), "纽卡斯尔");
        // Climbs from the team text to the item_layout row that takes the click. It would fail if
        // the text sat outside such a row.
        while (row.getId() != R.id.item_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        MatchAnalysisActivity match = next(list, MatchAnalysisActivity.class);
        // The tapped row passes this match id under the extra key the match screen reads.
        assertEquals(1043, match.getIntent().getIntExtra("alpha_ball_match_no_para_type", 0));
        waitUntil("the match", () -> ((TextView) match.findViewById(R.id.home_text)).getText().length() > 0);
        ViewPager pager = match.findViewById(R.id.match_analysis_view_pager);
        // The match screen opens on its 分布 page rather than its first tab.
        assertEquals("分布", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void theOddsTabListsOnlyTheChosenPlansCompanies() throws Exception {
        startApp();
        Store.User user = signIn("13800000008");
        JSONObject plan = new JSONObject();
        plan.put("userId", user.userId);
        plan.put("oddsCompanyPlanId", 1);
        plan.put("planName", "两家");
        plan.put("status", 0);
        // The plan's companies are stored as a JSON string inside the record, each entry carrying
        // cid and cname.
        plan.put("plan", "[{\"cid\":2,\"cname\":\"威廉希尔\"},{\"cid\":3,\"cname\":\"Bet365\"}]");
        // Seeds the store directly for this user with one plan, id 1 and status 0, replacing any
        // list already stored.
        server.store.oddsPlans.put(user.userId, new ArrayList<>(java.util.Collections.singletonList(plan)));
        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View odds = tab(match, "指数");
        TextView[] choice = new TextView[1];
        // The menu can open before the plans load. When the plan is missing, the popup is
        // dismissed so the next attempt opens and reads a fresh one.
        waitUntil("the plan in the menu", () -> {
            choice[0] = findText(planMenu(odds), "两家");
            if (choice[0] == null) {
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            }
            return choice[0] != null;
        });
        choice[0].performClick();
        // The default list's company leaving the frame shows that the chosen plan has been
        // applied.
        waitUntil("the plan's companies", () -> findText(odds.findViewById(R.id.odds_frame_layout), "澳门") == null);
        assertNotNull(findText(odds.findViewById(R.id.odds_frame_layout), "威廉希尔"));
        assertNotNull(findText(odds.findViewById(R.id.odds_frame_layout), "Bet365"));
        assertEquals("两家", ((TextView) odds.findViewById(R.id.current_company)).getText().toString());
    }

    @Test
    public void theGoldenPointerShowsTheThreeOptionsAndPoissonGoalsOpenTheGoalsTable() throws Exception {
        MatchAnalysisActivity match = openMatch("切尔西", "利物浦", true);
        View prediction = tab(match, "独家");
        findText(prediction.findViewById(R.id.match_analysis_tab_prediction_tab), "黄金指针").performClick();
        // Finished 0:1: the pointer backed the home win and the draw, and missed.
        waitForText(prediction, "负");
        findText(prediction.findViewById(R.id.match_analysis_tab_prediction_tab), "泊松分布").performClick();
        View more = prediction.findViewById(R.id.poisson_hit_more);
        waitUntil("the Poisson tables", more::isShown);
        more.performClick();
        com.pribetor.ouhe.activities.PoissonDistributionHitActivity goals = next(match, com.pribetor.ouhe.activities.PoissonDistributionHitActivity.class);
        waitForText(goals.getWindow().getDecorView(), "7+");
    }

    @Test
    public void theNotesTabListsTheMatchsNotesAndANoteOpensItsDetail() throws Exception {
        // The note is posted straight to the server with the author's token, so it exists before
        // the match is opened.
        startApp();
        // Another user writes a free note on the match, backing the home win.
        Store.User author = signIn("13800000009");
        JSONObject note = new JSONObject();
        note.put("token", author.token);
        note.put("matchId", 1043);
        note.put("type", 0);
        note.put("title", "主队稳胜");
        note.put("content", "状态占优");
        note.put("price", 0);
        JSONObject viewpoints = new JSONObject();
        viewpoints.put("spf", java.util.Collections.singletonList("3"));
        note.put("viewpoints", viewpoints);
        assertEquals("OK", answer("noteAdd", note).getString("code"));

        MatchAnalysisActivity match = openMatch("利物浦", "纽卡斯尔", false);
        View notes = tab(match, "笔记");
        View title = waitForText(notes, "主队稳胜");
        // Climbs from the title to the row that is a direct child of the list, which takes the
        // click.
        while (!(title.getParent() instanceof RecyclerView)) {
            title = (View) title.getParent();
        }
        title.performClick();
        android.app.Activity detail = next(match, com.pribetor.ouhe.activities.NoteDetailActivity.class);
        // The detail screen must receive a real note id, not the default 0.
        assertTrue(detail.getIntent().getLongExtra("note_id_para_key", 0) > 0);
        waitForText(detail.getWindow().getDecorView(), "主队稳胜");
    }

    @Test
    public void anAsianLineChangedAfterKickOffIsMarkedInPlay() {
        MatchAnalysisActivity match = openMatch("热刺", "曼城", false);
        companyRow(oddsPage(tab(match, "指数"), "亚指"), "澳门").performClick();
        MatchAnalysisAsiaOdds screen = next(match, MatchAnalysisAsiaOdds.class);
        TableLayout table = screen.findViewById(R.id.euro_odds_detail_data);
        waitUntil("the history", () -> table.getChildCount() == 4);
        // Row 0 is the header, whose left column reads 主队.
        assertEquals("主队", cell(table, 0, R.id.left));
        assertEquals("0.95", cell(table, 2, R.id.euro_odds_detail_data_item_left));
        assertEquals("0.25", cell(table, 2, R.id.euro_odds_detail_data_item_handicap));
        assertEquals("0.93", cell(table, 3, R.id.euro_odds_detail_data_item_left));
        int inPlay = context().getResources().getColor(R.color.colorRollBackground);
        // Row 2, a line changed after kick-off, carries the in-play background colour. Row 3, an
        // earlier change, has no background at all.
        assertEquals(inPlay, ((android.graphics.drawable.ColorDrawable) table.getChildAt(2).getBackground()).getColor());
        assertNull(table.getChildAt(3).getBackground());
    }

    @Test
    public void aPlanIsCreatedRenamedAndDeletedAfterConfirming() throws Exception {
        startApp();
        Store.User user = signIn("13800000007");
        CompanyCustomActivity plans = openPlans();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        EditText name = plans.findViewById(R.id.plan_name);
        CompanyCustomSettingActivity setting = newPlan(plans, "我的方案", "威廉希尔");
        setting.findViewById(R.id.save).performClick();
        // The setting screen finishes only once the save has gone through.
        waitUntil("the save", setting::isFinishing);
        List<JSONObject> saved = server.store.oddsPlans.get(user.userId);
        assertEquals(1, saved.size());
        assertEquals("我的方案", saved.get(0).getString("planName"));
        // The stored plan is a JSON array string whose first entry has cid 2, the company added in
        // newPlan.
        assertEquals(2, JSON.parseArray(saved.get(0).getString("plan")).getJSONObject(0).getIntValue("cid"));

        // Passes the setting screen's OK result to the plans screen, so that the plans screen can
        // list the new plan.
        shadowOf(plans).receiveResult(setting.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the plan in the list", () -> findText(list, "我的方案") != null);
        // Tapping a plan fills the name field with its name. Editing the field and saving then
        // renames that plan.
        findText(list, "我的方案").performClick();
        assertEquals("我的方案", name.getText().toString());
        name.setText("周末方案");
        plans.findViewById(R.id.save_button).performClick();
        waitUntil("the new name", () -> findText(list, "周末方案") != null);
        // saved is the store's own list fetched earlier, so the same record shows the rename.
        assertEquals("周末方案", saved.get(0).getString("planName"));

        // Cancelled, the deletion leaves the plan; confirmed, it removes it.
        for (int button : new int[]{R.id.no, R.id.yes}) {
            list.getChildAt(0).findViewById(R.id.delete_img).performClick();
            shadowIdle();
            // The confirmation dialog is a fragment registered under the tag deletePlan.
            Fragment dialog = plans.getSupportFragmentManager().findFragmentByTag("deletePlan");
            dialog.getView().findViewById(button).performClick();
            shadowIdle();
            if (button == R.id.no) {
                assertEquals(1, saved.size());
                assertNotNull(findText(list, "周末方案"));
            }
        }
        // The deletion must empty both the server's list and the screen's adapter.
        waitUntil("the deletion", () -> saved.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savingAPlanNeedsASignedInUser() {
        startApp();
        Store.User user = signIn("13800000017");
        CompanyCustomSettingActivity setting = newPlan(openPlans(), "我的方案", "澳门");
        // The session ends (signed out elsewhere) before the plan is saved.
        server.store.signOut(user);
        setting.findViewById(R.id.save).performClick();
        // The refusal appears in the latest dialog's dialog_text view. The null checks cover the
        // cases where no dialog has appeared yet or the dialog lacks that view.
        waitUntil("the refusal", () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_text);
            return text != null && "请先登录".equals(text.getText().toString());
        });
        // The screen stays open, and no plan is stored for the user, whether the store holds no
        // list or an empty one.
        assertTrue(!setting.isFinishing());
        assertTrue(server.store.oddsPlans.get(user.userId) == null || server.store.oddsPlans.get(user.userId).isEmpty());
    }

    /**
     * Runs every task already due on the main looper without advancing its clock.
     */
    private void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
