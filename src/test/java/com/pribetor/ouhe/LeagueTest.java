/*
 * Tests of the league centre and league strength features, each of which starts the app first.
 * Some tests call the league APIs through the call helper and check the decoded beans against
 * server.data. These checks cover points recomputed from finished matches, ranks and orderings,
 * rounds by group, the season chosen, and refusal for some leagues. Other tests click through the
 * league list, search, centre, round picker and strength screens and compare what the views show
 * with rows built from the same API answers or data file. The answer field is shared by every call
 * and cleared before each one, so calls must run one after another. The shown, row, rows and text
 * helpers find views by their text and flatten list items into strings; fixtures and points
 * rebuild expected values.
 */
package com.pribetor.ouhe;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.BroadStrengthActivity;
import com.pribetor.ouhe.activities.JiShiGuangShiLeagueActivity;
import com.pribetor.ouhe.activities.LeagueCenterActivity;
import com.pribetor.ouhe.activities.LeagueCenterIntroduceActivity;
import com.pribetor.ouhe.activities.LeagueCenterListActivity;
import com.pribetor.ouhe.activities.LeagueCenterSearchActivity;
import com.pribetor.ouhe.activities.LeagueCenterSelectRoundActivity;
import com.pribetor.ouhe.fragments.LeagueCenterCupScoreFragment;
import com.pribetor.ouhe.fragments.LeagueCenterRoundFragment;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ChampionIndexRequest;
import com.pribetor.ouhe.api.request.LeagueCenterRoundRequest;
import com.pribetor.ouhe.api.request.LeagueCenterScoreRequest;
import com.pribetor.ouhe.api.request.LeagueCenterSummaryRequest;
import com.pribetor.ouhe.api.request.LeagueStandardOddsApiRequest;
import com.pribetor.ouhe.api.request.LeagueStrengthApiRequest;
import com.pribetor.ouhe.bean.ChampionIndexItem;
import com.pribetor.ouhe.bean.LeagueCenterCupRank;
import com.pribetor.ouhe.bean.LeagueCenterRound;
import com.pribetor.ouhe.bean.LeagueCenterRoundGroupItem;
import com.pribetor.ouhe.bean.LeagueCenterRoundListItem;
import com.pribetor.ouhe.bean.LeagueCenterRoundListItemGroupItem;
import com.pribetor.ouhe.bean.LeagueCenterScore;
import com.pribetor.ouhe.bean.LeagueCenterScoreRank;
import com.pribetor.ouhe.bean.LeagueCenterSummary;
import com.pribetor.ouhe.models.LeagueStandardOddModel;
import com.pribetor.ouhe.models.LeagueStandardOddModelData;
import com.pribetor.ouhe.models.LeagueStandardOddModelDataOdds;
import com.pribetor.ouhe.models.LeagueStrengthModel;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The league centre's and league strength's rules on the server, read through the app's client into its beans. */
public class LeagueTest extends AppTest {

    /**
     * Shared by all calls; call clears it first so an answer left from the previous request cannot
     * end the next wait.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    /**
     * Unlike HomeTest's helper, a failure yields only its code, so tests compare failures against
     * AlphaBallConstants codes. A success yields the decoded bean or list, which each caller
     * casts.
     */
    private Object call(Backend.Api api, ApiRequest request) {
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

    /** Points of a team in the finished matches of a league's season, counted from the data file. */
    private int points(int leagueId, String season, int teamId) {
        int points = 0;
        // Only matches with state 2 are counted, the finished ones per this method's comment.
        for (JSONObject m : server.data.find("matches", m -> m.getIntValue("leagueId") == leagueId
                && season.equals(m.getString("season")) && m.getIntValue("state") == 2)) {
            // A score like "2:1" gives home 2 and away 1: the home team gets 3 and the away team
            // 0, while "1:1" gives each side 1. A team on neither side of a match gets nothing
            // from it.
            String[] goals = m.getString("score").split(":");
            int home = Integer.parseInt(goals[0]);
            int away = Integer.parseInt(goals[1]);
            if (m.getIntValue("homeTeamId") == teamId) {
                points += home > away ? 3 : home == away ? 1 : 0;
            } else if (m.getIntValue("awayTeamId") == teamId) {
                points += away > home ? 3 : home == away ? 1 : 0;
            }
        }
        return points;
    }

    @Test
    public void leagueTableComesFromTheSeasonsResultsAndSplitsHomeAndAway() {
        startApp();
        // League 1, season 2025-2026; the null last argument is the stage, which is set to 999
        // below.
        LeagueCenterScore score = (LeagueCenterScore) call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(1, "2025-2026", null));
        List<LeagueCenterScoreRank> total = score.getTotalRank().get(0).getList();
        // The season table must hold 8 teams.
        assertEquals(8, total.size());
        for (int i = 0; i < total.size(); i++) {
            LeagueCenterScoreRank rank = total.get(i);
            // Ranks run 1 to 8 without gaps, so two teams level on points still get different
            // ranks.
            assertEquals(i + 1, rank.getRank());
            assertEquals(points(1, "2025-2026", rank.getTeamId()), rank.getScore());
            // Points must equal three per win plus one per draw; for example, 5 wins and 2 draws
            // give 17.
            assertEquals(rank.getWin() * 3 + rank.getDraw(), rank.getScore());
            if (i > 0) {
                // The table must be ordered by points, never rising down the list.
                assertTrue(total.get(i - 1).getScore() >= rank.getScore());
            }
            int home = find(score.getHomeRank().get(0).getList(), rank.getTeamId()).getScore();
            int away = find(score.getAwayRank().get(0).getList(), rank.getTeamId()).getScore();
            // Each team's home and away tables must add up to its total, e.g. 10 at home plus 7
            // away for 17.
            assertEquals(rank.getScore(), home + away);
        }
        // Another stage of the league has no table.
        assertEquals(AlphaBallConstants.API_SUCCESS_CODE, call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(1, "2025-2026", 999)));
    }

    /**
     * Throws an AssertionError naming the team, so a team missing from a table fails with its id
     * rather than a null pointer.
     */
    private LeagueCenterScoreRank find(List<LeagueCenterScoreRank> ranks, int teamId) {
        for (LeagueCenterScoreRank rank : ranks) {
            if (rank.getTeamId() == teamId) {
                return rank;
            }
        }
        throw new AssertionError("no team " + teamId);
    }

    /** Lets a pager finish turning to the tab clicked before the page is drawn. */
    @Override
    protected void screenshot(Activity activity, String name) throws Exception {
        // Runs the main looper's pending work for one second of Robolectric's clock before the
        // page is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        super.screenshot(activity, name);
    }

    /** The view showing the text, once the screen shows it. */
    private TextView shown(Activity screen, String text) {
        AtomicReference<TextView> found = new AtomicReference<>();
        waitUntil(text, () -> {
            View root = screen.getWindow().getDecorView();
            // Measures and lays out the decor view at its current size on each poll, so that list
            // adapters create their item views before the search.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            ArrayList<View> views = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any text that contains the query, ignoring case, so the
            // loop keeps exact matches only. For example, a search for "第1轮" also finds "第11轮",
            // which the loop drops. If several views match exactly, the last one wins.
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                    found.set((TextView) view);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void theCurrentRoundIsTheFirstWithAMatchToFinish() {
        startApp();
        @SuppressWarnings("unchecked")
        List<LeagueCenterRoundListItem> stages = (List<LeagueCenterRoundListItem>) call(Backend.Api.leagueRoundList,
                new LeagueCenterRoundRequest(1, null, null, null));
        LeagueCenterRoundListItem stage = stages.get(0);
        // League 1's first stage must list 14 rounds.
        assertEquals(14, stage.getGroups().size());
        int current = 0;
        for (LeagueCenterRoundListItemGroupItem group : stage.getGroups()) {
            // The last group flagged current=1 wins; if no group is flagged, current stays 0 and
            // the assertion fails.
            current = group.getCurrent() == 1 ? group.getRound() : current;
        }
        // The current round is the first with a match still to finish.
        assertEquals(11, current);
    }

    @Test
    public void cupHasGroupTablesAndItsRoundsByGroup() {
        startApp();
        // League 8 is a cup; the null season asks for its default season.
        LeagueCenterScore score = (LeagueCenterScore) call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(8, null, null));
        List<LeagueCenterCupRank> groups = score.getCupRank();
        assertEquals("A", groups.get(0).getGroup());
        assertEquals("B", groups.get(1).getGroup());
        // Each group is ranked by the points of its finished matches.
        for (LeagueCenterCupRank group : groups) {
            for (int i = 0; i < group.getList().size(); i++) {
                LeagueCenterScoreRank rank = group.getList().get(i);
                assertEquals(i + 1, rank.getRank());
                assertEquals(points(8, "2026-2027", rank.getTeamId()), rank.getScore());
                assertTrue(i == 0 || group.getList().get(i - 1).getScore() >= rank.getScore());
            }
        }
        // The last argument, 2, picks round 2, whose name each match is checked against below.
        LeagueCenterRound round = (LeagueCenterRound) call(Backend.Api.leagueRound, new LeagueCenterRoundRequest(8, "2026-2027", 801, 2));
        for (LeagueCenterRoundGroupItem group : round.getGroupMatch()) {
            // Each group must have two matches in this round, and each match must carry that round
            // and the same group as the group it is listed under.
            assertEquals(2, group.getList().size());
            int id = group.getList().get(0).getMatchId();
            assertEquals("小组赛第2轮", server.data.match(id).getString("round"));
            assertEquals(group.getGroup(), server.data.match(id).getString("group"));
        }
    }

    @Test
    public void summaryTakesTheLatestSeasonUnlessOneIsAskedFor() {
        startApp();
        LeagueCenterSummary latest = (LeagueCenterSummary) call(Backend.Api.leagueSummary, new LeagueCenterSummaryRequest(5, null));
        // With no season given, the answer is 2026, which is also the second entry of the season
        // list.
        assertEquals("2026", latest.getSeason());
        assertEquals("2026", latest.getSeasonList().get(1));
        LeagueCenterSummary last = (LeagueCenterSummary) call(Backend.Api.leagueSummary, new LeagueCenterSummaryRequest(5, "2025"));
        assertEquals("2025", last.getSeason());
        // Counts the finished (state 2) matches of league 5's 2025 season in the data file.
        int finished = server.data.find("matches", m -> m.getIntValue("leagueId") == 5 && "2025".equals(m.getString("season"))
                && m.getIntValue("state") == 2).size();
        assertEquals(finished, last.getEndMatch());
        // Every finished match must be a win, a draw or a loss, and the total goals must split
        // into home and away goals.
        assertEquals(finished, last.getSpfWin() + last.getSpfDraw() + last.getSpfLose());
        assertEquals(last.getTotalGoals(), last.getHomeGoals() + last.getAwayGoals());
    }

    @Test
    public void strengthIsOpenOnlyForFreeLeaguesAndTitleOddsFavourTheLeader() {
        startApp();
        LeagueStrengthModel strength = (LeagueStrengthModel) call(Backend.Api.leagueStrength, new LeagueStrengthApiRequest(1));
        assertEquals("曼城", strength.getList().get(0).getTeamName());
        assertEquals("1.86", strength.getList().get(0).getSection());
        // League 2 answers with the lower-priority error code instead of data.
        assertEquals(AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY, call(Backend.Api.leagueStrength, new LeagueStrengthApiRequest(2)));

        @SuppressWarnings("unchecked")
        List<ChampionIndexItem> odds = (List<ChampionIndexItem>) call(Backend.Api.leagueWinOddsList, new ChampionIndexRequest(1L));
        LeagueCenterScore score = (LeagueCenterScore) call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(1, null, null));
        assertEquals(8, odds.size());
        // Odds are sorted so that the first team, with the lowest odds, is the favourite.
        assertTrue(odds.get(0).getWinOdds() <= odds.get(7).getWinOdds());
        // The favourite must stand in the top three of the current table.
        assertTrue(find(score.getTotalRank().get(0).getList(), odds.get(0).getTeamId()).getRank() <= 3);
    }

    private void search(Activity screen, String text) {
        EditText edit = screen.findViewById(R.id.search_edit);
        edit.setText(text);
        // Fires the search action through onEditorAction, so the screen's editor listener runs as
        // if the keyboard's search key were pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void leaguesByContinentSearchByNameAndOpen() throws Exception {
        com.pribetor.ouhe.activities.MainActivity main = startApp();
        main.findViewById(R.id.league_center).performClick();
        LeagueCenterListActivity list = next(main, LeagueCenterListActivity.class);
        shown(list, "英超");
        // The list screen must show 4 tabs.
        assertEquals(4, ((SlidingTabLayout) list.findViewById(R.id.tabLayout)).getTabCount());
        screenshot(list, "league_list");
        list.findViewById(R.id.menu_search).performClick();

        LeagueCenterSearchActivity search = next(list, LeagueCenterSearchActivity.class);

        search(search, "没有这个联赛");
        // A query that matches no league leaves the state layout in NO_MORE_DATA.
        assertEquals(NetworkState.NO_MORE_DATA, ((NetworkStateLayout) search.findViewById(R.id.networkStateLayout)).getState());
        // A part of a name matches: "甲" must list both 意甲 and 西甲.
        search(search, "甲");
        shown(search, "意甲");
        // The click goes to the whole list item, reached from its text through row.
        row(shown(search, "西甲")).performClick();
        LeagueCenterActivity centre = next(search, LeagueCenterActivity.class);
        // The centre is opened as a league (PARAM_TYPE_LEAGUE), not a cup.
        assertEquals(LeagueCenterActivity.PARAM_TYPE_LEAGUE, centre.getIntent().getIntExtra(LeagueCenterActivity.PARAM_TYPE, -1));
        shown(centre, "西班牙甲级联赛");
    }

    @Test
    public void leagueCentreShowsSummaryScheduleTablesIntroductionAndAnotherSeason() throws Exception {
        com.pribetor.ouhe.activities.MainActivity main = startApp();
        main.findViewById(R.id.league_center).performClick();
        LeagueCenterListActivity list = next(main, LeagueCenterListActivity.class);
        row(shown(list, "英超")).performClick();
        LeagueCenterActivity centre = next(list, LeagueCenterActivity.class);
        shown(centre, "英格兰超级联赛");
        screenshot(centre, "league_centre");
        SlidingTabLayout tabs = centre.findViewById(R.id.tabLayout);
        // The schedule opens on the current round; another round is picked on its own screen.
        tabs.getTitleView(1).performClick();
        shown(centre, "联赛 第11轮 ▾");
        // The schedule rows must equal round 11 of the latest season built from the data file.
        waitUntil("round 11", () -> fixtures(1, "11").equals(rows(centre.findViewById(R.id.round_container))));
        screenshot(centre, "league_centre_round");
        centre.findViewById(R.id.round_select).performClick();
        LeagueCenterSelectRoundActivity select = next(centre, LeagueCenterSelectRoundActivity.class);
        // The current round is marked activated in the picker.
        assertTrue(shown(select, "第11轮").isActivated());
        screenshot(select, "league_select_round");
        shown(select, "第3轮").performClick();
        // Robolectric does not send a result back by itself, so the picker's result code and
        // intent are handed to the centre here.
        shadowOf(centre).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shown(centre, "联赛 第3轮 ▾");
        waitUntil("round 3", () -> fixtures(1, "3").equals(rows(centre.findViewById(R.id.round_container))));

        // Fetched to learn the current leader, whose name the table tab must show.
        LeagueCenterScore score = (LeagueCenterScore) call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(1, null, null));
        tabs.getTitleView(2).performClick();
        shown(centre, score.getTotalRank().get(0).getList().get(0).getTeamName());

        shown(centre, "简介").performClick();
        LeagueCenterIntroduceActivity introduce = next(centre, LeagueCenterIntroduceActivity.class);
        assertTrue(((TextView) introduce.findViewById(R.id.text)).getText().toString().startsWith("英格兰足球超级联赛"));

        // Clicking the title opens the season list.
        centre.findViewById(R.id.title).performClick();
        View older = row(shown(centre, "2025-2026英超"));
        // Newest first: the older season is the second row.
        assertEquals(1, ((RecyclerView) older.getParent()).getChildAdapterPosition(older));
        older.performClick();
        // Choosing the older season puts its name in the title.
        assertEquals("2025-2026英超", ((TextView) centre.findViewById(R.id.title)).getText().toString());

        // A cup's schedule and tables go by group.
        ((SlidingTabLayout) list.findViewById(R.id.tabLayout)).getTitleView(3).performClick();
        row(shown(list, "欧冠")).performClick();
        LeagueCenterActivity cup = next(list, LeagueCenterActivity.class);
        shown(cup, "欧洲冠军联赛");
        ((SlidingTabLayout) cup.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        // The cup's schedule opens on group-stage round 3, headed by its stage name.
        shown(cup, "小组赛 小组赛第3轮 ▾");
        waitUntil("the groups' round 3", () -> fixtures(8, "小组赛第3轮").equals(rows(cup.findViewById(R.id.round_container))));
        ((SlidingTabLayout) cup.findViewById(R.id.tabLayout)).getTitleView(2).performClick();
        List<String> tables = new ArrayList<>();
        for (LeagueCenterCupRank group : ((LeagueCenterScore) call(Backend.Api.leagueScore, new LeagueCenterScoreRequest(8, null, null))).getCupRank()) {
            tables.add(group.getGroup());
            // Each group's block is its letter, then this header row, then one row per team.
            tables.add("排名 球队 赛 胜/平/负 进/失 积分");
            for (LeagueCenterScoreRank rank : group.getList()) {
                // A row reads rank, team, played, wins/draws/losses, goals for/against and points.
                // For example, a leader that has played 3 with 2 wins and 1 draw reads "1 <team> 3
                // 2/1/0 … 7".
                tables.add(rank.getRank() + " " + rank.getTeamName() + " " + rank.getRound() + " " + rank.getWin() + "/" + rank.getDraw() + "/"
                        + rank.getLose() + " " + rank.getWinGoals() + "/" + rank.getLoseGoals() + " " + rank.getScore());
            }
        }
        waitUntil("the group tables", () -> tables.equals(rows(cup.findViewById(R.id.score_container))));
        screenshot(cup, "league_cup_tables");

        // A season without matches shows no data on both tabs, and the round picker is emptied.
        cup.findViewById(R.id.title).performClick();
        row(shown(cup, "2025-2026欧冠")).performClick();
        // Only the round and cup-table pages are waited on; other fragments of the centre are
        // skipped.
        for (Fragment page : cup.getSupportFragmentManager().getFragments()) {
            if (page instanceof LeagueCenterRoundFragment || page instanceof LeagueCenterCupScoreFragment) {
                NetworkStateLayout state = page.getView().findViewById(R.id.networkStateLayout);
                waitUntil("no matches", () -> NetworkState.NO_MORE_DATA.equals(state.getState()));
            }
        }
        assertEquals("", ((TextView) cup.findViewById(R.id.round_select)).getText().toString());
    }

    /** A round's matches of the latest season as the schedule shows them, from the data file, by group then kickoff. */
    private List<String> fixtures(int leagueId, String round) {
        // The latest season is the last entry of the league's seasons array in the data file.
        JSONArray seasons = server.data.league(leagueId).getJSONArray("seasons");
        String season = seasons.getString(seasons.size() - 1);
        List<JSONObject> matches = server.data.find("matches", m -> m.getIntValue("leagueId") == leagueId
                && season.equals(m.getString("season")) && round.equals(m.getString("round")));
        // String.valueOf turns a null group into "null", so matches without a group sort together
        // by kickoff without a null pointer.
        matches.sort(Comparator.comparing((JSONObject m) -> String.valueOf(m.getString("group"))).thenComparingLong(m -> m.getLongValue("kickoff")));
        List<String> rows = new ArrayList<>();
        String group = null;
        for (JSONObject m : matches) {
            // A group's name is added as a header row each time the group changes; matches without
            // a group get no header.
            if (m.getString("group") != null && !m.getString("group").equals(group)) {
                rows.add(group = m.getString("group"));
            }
            // Any state other than 0 counts as played, so its score is shown; otherwise the row
            // shows "VS" and no half-time score.
            boolean played = m.getIntValue("state") != 0;
            String half = played ? m.getString("halfScore") : null;
            // Rows read like "03-01 20:00 <home> 2:1 (1:0) <away>", formatted with the device's
            // default locale and time zone. The half-time part is left out when it is null or
            // empty.
            rows.add(new SimpleDateFormat("MM-dd HH:mm").format(new Date(server.data.matchTime(m))) + " "
                    + server.data.team(m.getInteger("homeTeamId")).getString("name") + " " + (played ? m.getString("score") : "VS")
                    + (half == null || half.isEmpty() ? "" : " (" + half + ")") + " " + server.data.team(m.getInteger("awayTeamId")).getString("name"));
        }
        return rows;
    }

    /** What each row of a list shows: the texts in it, space-separated; rows without text left out. */
    private List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        // Only direct children are rows, and rows whose flattened text is empty are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = text(list.getChildAt(i));
            if (!text.isEmpty()) {
                rows.add(text);
            }
        }
        return rows;
    }

    private String text(View view) {
        // A TextView, or any subclass such as a button, gives its own text even if that text is
        // empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // A group joins its children's non-empty texts with single spaces, depth first; a view
        // that is neither a TextView nor a group gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(text(((ViewGroup) view).getChildAt(i)));
        }
        texts.removeIf(String::isEmpty);
        return String.join(" ", texts);
    }

    @Test
    @Config(qualifiers = "de")
    public void summaryShowsItsRatesOnADeviceThatWritesDecimalCommas() {
        com.pribetor.ouhe.activities.MainActivity main = startApp();
        main.findViewById(R.id.league_center).performClick();
        LeagueCenterListActivity list = next(main, LeagueCenterListActivity.class);
        row(shown(list, "英超")).performClick();
        LeagueCenterActivity centre = next(list, LeagueCenterActivity.class);
        LeagueCenterSummary summary = (LeagueCenterSummary) call(Backend.Api.leagueSummary, new LeagueCenterSummaryRequest(1, null));
        int total = summary.getSpfWin() + summary.getSpfDraw() + summary.getSpfLose();
        assertTrue(total > 0);
        // The expected text is formatted with Locale.ROOT, so it uses a dot. For example, 9 wins
        // out of 20 gives "45.0%", which the screen must show even under the German locale.
        shown(centre, String.format(Locale.ROOT, "%.1f%%", summary.getSpfWin() * 100.0 / total));
    }

    @Test
    public void strengthRankingOpensALeaguesStrengthPage() throws Exception {
        com.pribetor.ouhe.activities.MainActivity main = startApp();
        main.findViewById(R.id.jishiguangshi).performClick();
        BroadStrengthActivity ranking = next(main, BroadStrengthActivity.class);
        row(shown(ranking, "英超")).performClick();
        JiShiGuangShiLeagueActivity strength = next(ranking, JiShiGuangShiLeagueActivity.class);
        // The strength page gets league 1 through the alpha_ball_league_id extra.
        assertEquals(1, strength.getIntent().getIntExtra("alpha_ball_league_id", -1));
        shown(strength, "曼城");
        shown(strength, "1.86");
        shown(strength, "207580");
        screenshot(strength, "league_strength");

        // The standard odds: one tab per band of return rates, a row per Asian line with its opening and current 1X2 odds.
        SegmentTabLayout pages = strength.findViewById(R.id.jishiguangshi_league_tablayout);
        pages.getTitleView(1).performClick();
        @SuppressWarnings("unchecked")
        List<LeagueStandardOddModel> bands = (List<LeagueStandardOddModel>) call(Backend.Api.leagueStandardOdds, new LeagueStandardOddsApiRequest(1));
        List<String> odds = new ArrayList<>();
        for (LeagueStandardOddModelData line : bands.get(0).getData()) {
            // A row is the band's section and the handicap line, then for each average its odds3,
            // odds1, odds0 and return rate with a percent sign.
            StringBuilder row = new StringBuilder(line.getSection() + " " + line.getHandicap());
            for (LeagueStandardOddModelDataOdds average : line.getOdds()) {
                row.append(" ").append(average.getOdds3()).append(" ").append(average.getOdds1()).append(" ").append(average.getOdds0())
                        .append(" ").append(average.getReturnRate()).append("%");
            }
            odds.add(row.toString());
        }
        // The tab must show the first band's return-rate label, and the rows below must match that
        // band's lines.
        shown(strength, bands.get(0).getReturnRateSection());
        assertEquals(odds, rows(strength.findViewById(R.id.jishiguangshi_league_gujiapeilv_tab)));
        screenshot(strength, "league_standard_odds");

        // The title odds, most likely champion first, beside the odds before the last round.
        pages.getTitleView(2).performClick();
        @SuppressWarnings("unchecked")
        List<ChampionIndexItem> title = (List<ChampionIndexItem>) call(Backend.Api.leagueWinOddsList, new ChampionIndexRequest(1L));
        List<String> titleRows = new ArrayList<>();
        titleRows.add("序号 球队 上期 本期");
        for (int i = 0; i < title.size(); i++) {
            // Both odds are printed with two decimals in the default locale; for example, 2.5 and
            // 3 print as "2.50 3.00".
            titleRows.add((i + 1) + " " + title.get(i).getTeamName() + String.format(" %.2f %.2f", title.get(i).getWinOddsLast(), title.get(i).getWinOdds()));
        }
        // The table must be the header row followed by one numbered row per team, in the order the
        // API answered.
        waitUntil("the title odds", () -> titleRows.equals(rows(strength.findViewById(R.id.tableLayout))));
        screenshot(strength, "league_title_odds");
    }

    private View row(View view) {
        // Climbs until the parent is a RecyclerView, so the returned view is the list item holding
        // the text. The view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
