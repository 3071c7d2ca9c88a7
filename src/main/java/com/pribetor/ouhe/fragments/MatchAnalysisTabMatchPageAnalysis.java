/*
 * Shows a match-analysis page: it fetches one analysis record for the current match, then fills
 * league-rank rows, recent-result charts, win/draw/loss tables with pie charts, goal totals and
 * upcoming-fixture tables for the home team, the away team and their head-to-head meetings.
 * onCreateView inflates the layout once, caches colours and views, and wires three pairs of toggle
 * buttons. Each pair switches its section between two match lists. The fetch starts from the
 * base-class initData hook. The success callback stores the record in data and calls showData, and
 * the click handlers redraw only after that, because they need data and the goal views that
 * showData looks up. Team names and ids always come from MatchService.getMatchModel().
 */
package com.pribetor.ouhe.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchAnalysisApiRequest;
import com.pribetor.ouhe.models.MatchAnalysisGoalsModel;
import com.pribetor.ouhe.models.MatchAnalysisMatchModel;
import com.pribetor.ouhe.models.MatchAnalysisMatchResultModel;
import com.pribetor.ouhe.models.MatchAnalysisModel;
import com.pribetor.ouhe.models.MatchAnalysisRankModel;
import com.pribetor.ouhe.models.MatchAnalysisScheduleMatchModel;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.utils.NetworkUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.views.MatchAnalysisResultView;
import com.pribetor.ouhe.views.MatchLabelView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MatchAnalysisTabMatchPageAnalysis extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-赛事-分析";

    /**
     * Holds the last successful analysis response; it stays null until successCallback runs, and
     * every toggle handler returns early while it is null.
     */
    private MatchAnalysisModel data;
    private LinearLayout containerView;
    private LinearLayout clashRankContainer;
    private TableRow homeClashRankRow;
    private TableRow awayClashRankRow;
    private LinearLayout homeResultContainerView;
    private PieChart homePieChart;
    private PieChart awayPieChart;
    private PieChart historyPieChart;

    private MatchLabelView homeNameView;
    private MatchLabelView awayNameView;
    private LineChart homeResultChart;
    private LinearLayout awayResultContainerView;

    private TableLayout homeResultTableView;
    private TextView homeResultStatisticsView;

    private TableLayout awayResultTableView;
    private TextView awayResultStatisticsView;

    private TableLayout clashResultTableView;
    private TextView clashResultStatisticsView;

    private LinearLayout clashResultContainerView;

    /**
     * One Drawable instance shared by all six toggle buttons; handlers compare backgrounds to it
     * by reference to tell which button of a pair is selected.
     */
    private Drawable selectBtnDraw;
    private int colorWhite;
    private int colorTextLight;
    private int colorTextLightBg;

    private int colorMatchAnalysisWin;
    private int colorMatchAnalysisDraw;
    private int colorMatchAnalysisLose;
    private LinearLayout homeScheduledMatchContainerView;
    private TableLayout homeScheduledMatchTableView;
    private LinearLayout awayScheduledMatchContainerView;
    private TableLayout awayScheduledMatchTableView;
    private MatchLabelView awayScheduledMatchTitleView;
    private MatchLabelView homeScheduledMatchTitleView;

    /**
     * These three views are assigned in showData, not onCreateView, so they are null until the
     * first successful fetch.
     */
    private TextView homeGoalsStatisticsView;
    private TextView awayGoalsStatisticsView;
    private TextView clashGoalsStatisticsView;

    /**
     * Inflates and binds everything once; the colours and views cached here are reused by every
     * draw method below.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept by the base class is returned as is, so the layout is not inflated again and
        // the click listeners are not registered a second time.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_match_page_analysis, container, false);

        // The drawable and colours are read once here so that the draw methods and handlers do not
        // have to look them up again for each row or click.
        selectBtnDraw=view.getResources().getDrawable(R.drawable.rectangle_match_analysis_btn);

        colorWhite = view.getResources().getColor(R.color.colorWhite);
        colorTextLight = view.getResources().getColor(R.color.colorTextLight);
        colorTextLightBg = view.getResources().getColor(R.color.colorTextLightBg);

        colorMatchAnalysisWin = view.getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisDraw = view.getResources().getColor(R.color.colorMatchAnalysisDraw);
        colorMatchAnalysisLose = view.getResources().getColor(R.color.colorMatchAnalysisLose);

        containerView = view.findViewById(R.id.match_analysis_match_analysis_container);
        clashRankContainer = view.findViewById(R.id.match_analysis_match_analysis_team_clash_rank_container);
        homeClashRankRow = view.findViewById(R.id.match_analysis_match_analysis_home_clash_rank_row);
        awayClashRankRow = view.findViewById(R.id.match_analysis_match_analysis_away_clash_rank_row);
        homeResultContainerView = view.findViewById(R.id.home_result_container);
        awayResultContainerView = view.findViewById(R.id.away_result_container);
        clashResultContainerView = view.findViewById(R.id.history_result_container);
        homeNameView = view.findViewById(R.id.match_analysis_home_name);
        awayNameView = view.findViewById(R.id.match_analysis_away_name);
        homeResultTableView = view.findViewById(R.id.home_result_table);
        homeResultStatisticsView = view.findViewById(R.id.home_result_statistics);
        homePieChart = view.findViewById(R.id.home_result_statistics_piechart);
        awayPieChart = view.findViewById(R.id.away_result_statistics_piechart);
        historyPieChart = view.findViewById(R.id.history_result_statistics_piechart);

        // The two buttons work as a pair for the home section: one shows all recent home-team
        // matches and the other shows the getHomeHomeMatch list.
        final TextView homeButton = view.findViewById(R.id.home_btn);
        final TextView homeHomeButton = view.findViewById(R.id.home_home_btn);

        // Selects this button, deselects its partner, then redraws the table, goal line and result
        // chart of the home section from data.getHomeMatch().
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A click on the button that is already selected returns early, so the same list
                // is not redrawn.
                if (data == null || homeButton.getBackground() == selectBtnDraw) {
                    return;
                }

                homeButton.setBackground(selectBtnDraw);
                homeButton.setTextColor(colorWhite);

                homeHomeButton.setBackground(null);
                homeHomeButton.setTextColor(colorTextLight);

                // Handlers read data, which is assigned only in successCallback. They also use the
                // goal TextViews, which are looked up only in showData, so a click is ignored
                // while data is still null.
                drawMatchResultsTable(homeResultTableView, data.getHomeMatch(), homeResultStatisticsView, true, homePieChart);

                drawMatchGoals(homeGoalsStatisticsView, data.getHomeMatchGoals(), MatchService.getMatchModel().getHomeTeam());

                drawChart(homeResultContainerView, trans(data.getHomeMatch(), MatchService.getMatchModel().getHomeTeamId()));
            }
        });

        // Mirror of the handler above, but it draws data.getHomeHomeMatch() and its goal model;
        // the same null and already-selected guard applies.
        homeHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null || homeHomeButton.getBackground() == selectBtnDraw) {
                    return;
                }

                homeHomeButton.setBackground(selectBtnDraw);
                homeHomeButton.setTextColor(colorWhite);

                homeButton.setBackground(null);
                homeButton.setTextColor(colorTextLight);

                drawMatchResultsTable(homeResultTableView, data.getHomeHomeMatch(), homeResultStatisticsView, true, homePieChart);

                drawMatchGoals(homeGoalsStatisticsView, data.getHomeHomeMatchGoals(), MatchService.getMatchModel().getHomeTeam());

                drawChart(homeResultContainerView, trans(data.getHomeHomeMatch(), MatchService.getMatchModel().getHomeTeamId()));
            }
        });

        awayResultTableView = view.findViewById(R.id.away_result_table);
        awayResultStatisticsView = view.findViewById(R.id.away_result_statistics);
        final TextView awayButton = view.findViewById(R.id.away_btn);
        final TextView awayAwayButton = view.findViewById(R.id.away_away_btn);

        // Away section pair: isHome is false here, so drawMatchResultsTable scores each row from
        // the away team's point of view.
        awayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null || awayButton.getBackground() == selectBtnDraw) {
                    return;
                }

                awayButton.setBackground(selectBtnDraw);
                awayButton.setTextColor(colorWhite);

                awayAwayButton.setBackground(null);
                awayAwayButton.setTextColor(colorTextLight);

                // The away team id and name are used for the table, goals and chart, which keeps
                // win and loss counts relative to the away team.
                drawMatchResultsTable(awayResultTableView, data.getAwayMatch(), awayResultStatisticsView, false, awayPieChart);

                drawMatchGoals(awayGoalsStatisticsView, data.getAwayMatchGoals(), MatchService.getMatchModel().getAwayTeam());
                drawChart(awayResultContainerView, trans(data.getAwayMatch(), MatchService.getMatchModel().getAwayTeamId()));
            }
        });

        // Mirror of the away handler, drawing data.getAwayAwayMatch() and its goals.
        awayAwayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null || awayAwayButton.getBackground() == selectBtnDraw) {
                    return;
                }

                awayAwayButton.setBackground(selectBtnDraw);
                awayAwayButton.setTextColor(colorWhite);

                awayButton.setBackground(null);
                awayButton.setTextColor(colorTextLight);

                drawMatchResultsTable(awayResultTableView, data.getAwayAwayMatch(), awayResultStatisticsView, false, awayPieChart);
                drawMatchGoals(awayGoalsStatisticsView, data.getAwayAwayMatchGoals(), MatchService.getMatchModel().getAwayTeam());
                drawChart(awayResultContainerView, trans(data.getAwayAwayMatch(), MatchService.getMatchModel().getAwayTeamId()));
            }
        });

        MatchLabelView historyHomeTeamView = view.findViewById(R.id.history_home_team);

        // The head-to-head label is set here from MatchService, so it does not wait for the fetch.
        historyHomeTeamView.setLabeText("历史交锋-" + MatchService.getMatchModel().getHomeTeam());
        clashResultTableView = view.findViewById(R.id.history_result_table);
        clashResultStatisticsView = view.findViewById(R.id.history_result_statistics);
        final TextView historyButton = view.findViewById(R.id.history_btn);
        final TextView historyHomeButton = view.findViewById(R.id.history_home_btn);

        // Head-to-head pair: both lists are scored with isHome true and the home team id, so wins
        // and losses are always counted for the home team.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null || historyButton.getBackground() == selectBtnDraw) {
                    return;
                }

                historyButton.setBackground(selectBtnDraw);
                historyButton.setTextColor(colorWhite);

                historyHomeButton.setBackground(null);
                historyHomeButton.setTextColor(colorTextLight);

                drawMatchResultsTable(clashResultTableView, data.getClashMatch(), clashResultStatisticsView, true, historyPieChart);

                drawMatchGoals(clashGoalsStatisticsView, data.getClashMatchGoals(), MatchService.getMatchModel().getHomeTeam());

                drawChart(clashResultContainerView, trans(data.getClashMatch(), MatchService.getMatchModel().getHomeTeamId()));
            }
        });

        // Switches the head-to-head section to data.getClashHomeMatch(); it is scored from the
        // home team's side like the other history list.
        historyHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null || historyHomeButton.getBackground() == selectBtnDraw) {
                    return;
                }

                historyHomeButton.setBackground(selectBtnDraw);
                historyHomeButton.setTextColor(colorWhite);

                historyButton.setBackground(null);
                historyButton.setTextColor(colorTextLight);

                drawMatchResultsTable(clashResultTableView, data.getClashHomeMatch(), clashResultStatisticsView, true, historyPieChart);
                drawMatchGoals(clashGoalsStatisticsView, data.getClashHomeMatchGoals(), MatchService.getMatchModel().getHomeTeam());

                drawChart(clashResultContainerView, trans(data.getClashHomeMatch(), MatchService.getMatchModel().getHomeTeamId()));
            }
        });

        // Each scheduled-match container, table and title is looked up here; showData either fills
        // them or hides the container.
        homeScheduledMatchContainerView = view.findViewById(R.id.match_analysis_match_analysis_home_scheduled_match_container);
        homeScheduledMatchTableView = view.findViewById(R.id.match_analysis_match_analysis_home_scheduled_match_table);
        homeScheduledMatchTitleView = view.findViewById(R.id.match_analysis_match_analysis_home_scheduled_match_title);

        awayScheduledMatchContainerView = view.findViewById(R.id.match_analysis_match_analysis_away_scheduled_match_container);
        awayScheduledMatchTableView = view.findViewById(R.id.match_analysis_match_analysis_away_scheduled_match_table);
        awayScheduledMatchTitleView = view.findViewById(R.id.match_analysis_match_analysis_away_scheduled_match_title);

        return view;
    }

    /**
     * Calls the base-class init on every resume; the fetch itself starts from initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        init();
    }

    /**
     * Base-class hook that starts loading the analysis data for this page.
     */
    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        fetchData();
    }

    /**
     * Requests the analysis for the match id held by MatchService, sent as a string.
     */
    private void fetchData() {
        String matchId = String.valueOf(MatchService.getMatchModel().getMatchId());
        MatchAnalysisApiRequest request = new MatchAnalysisApiRequest(matchId);

        // The ApiCallback is wrapped in a LifefulApiCallBack that is also given this fragment.
        HttpClient.request(Backend.Api.matchAnalysis, request, new LifefulApiCallBack<MatchAnalysisModel>(new ApiCallback<MatchAnalysisModel>() {
            @Override
            public void successCallback(MatchAnalysisModel res) {
                // The field is assigned before showData runs, because showData reads the schedule
                // lists through this.data and the toggle handlers need it too.
                MatchAnalysisTabMatchPageAnalysis.this.data = res;
                showData(res);
            }

            @Override
            public void failedCallback(String code, String desc) {
                // On any failure the whole analysis container is hidden and no part of the page is
                // drawn.
                containerView.setVisibility(View.GONE);
            }
        }, MatchAnalysisTabMatchPageAnalysis.this));
    }

    /**
     * Fills every section from a new response in one pass: ranks, titles, the three result charts,
     * the three tables with their goal lines, then the two fixture tables.
     */
    private void showData(MatchAnalysisModel data) {

        drawRanks(data);

        homeNameView.setLabeText(MatchService.getMatchModel().getHomeTeam() + "近期战绩");

        awayNameView.setLabeText(MatchService.getMatchModel().getAwayTeam() + "近期战绩");

        drawChart(homeResultContainerView, data.getHomeResult());

        drawChart(awayResultContainerView, data.getAwayResult());

        drawChart(clashResultContainerView, data.getClashResult());

        drawMatchResultsTable(homeResultTableView, data.getHomeMatch(), homeResultStatisticsView, true, homePieChart);

        // The goal views are looked up here and kept in fields, so the toggle handlers can redraw
        // them later.
        homeGoalsStatisticsView = (TextView) view.findViewById(R.id.home_score_statistics);
        drawMatchGoals(homeGoalsStatisticsView, data.getHomeMatchGoals(), MatchService.getMatchModel().getHomeTeam());

        drawMatchResultsTable(awayResultTableView, data.getAwayMatch(), awayResultStatisticsView, false, awayPieChart);

        awayGoalsStatisticsView = (TextView) view.findViewById(R.id.away_score_statistics);
        drawMatchGoals(awayGoalsStatisticsView, data.getAwayMatchGoals(), MatchService.getMatchModel().getAwayTeam());

        drawMatchResultsTable(clashResultTableView, data.getClashMatch(), clashResultStatisticsView, true, historyPieChart);

        clashGoalsStatisticsView = (TextView) view.findViewById(R.id.history_score_statistics);

        drawMatchGoals(clashGoalsStatisticsView, data.getClashMatchGoals(), MatchService.getMatchModel().getHomeTeam());

        // A null schedule list hides its whole container; a non-null list sets a title with the
        // list size and then draws the table.
        if (this.data.getHomeScheduleMatch() == null) {
            homeScheduledMatchContainerView.setVisibility(View.GONE);
        } else {
            homeScheduledMatchTitleView.setLabeText(MatchService.getMatchModel().getHomeTeam() + "未来" + this.data.getHomeScheduleMatch().size() + "场比赛");
            drawScheduledMatches(homeScheduledMatchTableView, this.data.getHomeScheduleMatch(), true);
        }

        if (this.data.getAwayScheduleMatch() == null) {
            awayScheduledMatchContainerView.setVisibility(View.GONE);
        } else {
            awayScheduledMatchTitleView.setLabeText(MatchService.getMatchModel().getAwayTeam() + "未来" + this.data.getAwayScheduleMatch().size() + "场比赛");
            drawScheduledMatches(awayScheduledMatchTableView, this.data.getAwayScheduleMatch(), false);
        }
    }

    /**
     * Appends one title row and then one row per fixture, showing date, league and both team
     * names, and colours the row's team that matches this section.
     */
    private void drawScheduledMatches(TableLayout tableView, List<MatchAnalysisScheduleMatchModel> matches, boolean isHome) {
        if (matches == null) {
            return;
        }

        // isHome selects which match-model team id is compared with each fixture's home and away
        // ids.
        int teamId = isHome ? MatchService.getMatchModel().getHomeTeamId() : MatchService.getMatchModel().getAwayTeamId();
        // Dates are formatted as two-digit year, month and day; for example 2024-03-07 becomes
        // 24-03-07.
        DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < matches.size(); i++) {
            MatchAnalysisScheduleMatchModel m = matches.get(i);

            // The title row is added only before the first fixture, so an empty list adds no rows
            // at all.
            if (i == 0) {
                TableRow titleRow = (TableRow) inflater.inflate(R.layout.match_analysis_tab_match_page_analysis_match_scheduled_row_title, tableView, false);
                tableView.addView(titleRow);
            }

            TableRow row = (TableRow) inflater.inflate(R.layout.match_analysis_tab_match_page_analysis_match_scheduled_row, tableView, false);
            tableView.addView(row);

            TextView date = row.findViewById(R.id.match_analysis_match_analysis_match_scheduled_row_date);
            TextViewUtil.setText(date, dateFormat.format(new Date(m.getMatchTime())));

            TextView leagueView = row.findViewById(R.id.match_analysis_match_analysis_match_scheduled_row_league);
            TextViewUtil.setText(leagueView, m.getLeague(), 4);

            TextView homeTeamView = row.findViewById(R.id.match_analysis_match_analysis_match_scheduled_row_home_team);
            TextViewUtil.setText(homeTeamView, m.getHomeTeam(), 6);

            // If the section's team is the fixture's home side, its name gets the win colour.
            if (teamId == m.getHomeTeamId()) {
                homeTeamView.setTextColor(colorMatchAnalysisWin);
            }

            TextView awayTeamView = row.findViewById(R.id.match_analysis_match_analysis_match_scheduled_row_away_team);
            TextViewUtil.setText(awayTeamView, m.getAwayTeam(), 6);

            // If the section's team is the away side, its name gets the draw colour.
            if (teamId == m.getAwayTeamId()) {
                awayTeamView.setTextColor(colorMatchAnalysisDraw);
            }
        }
    }

    /**
     * Writes one line of goals scored and conceded after the team name, for example the team name
     * followed by 进12球失7球 when getGoals is 12 and getLoseGoals is 7.
     */
    private void drawMatchGoals(TextView goalView, MatchAnalysisGoalsModel model, String teamName) {
        goalView.setText(teamName + "进" + model.getGoals() + "球失" + model.getLoseGoals() + "球");
    }

    /**
     * First sets which rank rows are visible from which ranks are null, then fills the rows whose
     * rank is present.
     */
    private void drawRanks(MatchAnalysisModel m) {

        // With both ranks null the whole block is hidden; with only one null just that team's row
        // is hidden.
        if (m.getHomeRank() == null && m.getAwayRank() == null) {
            clashRankContainer.setVisibility(View.GONE);
        } else if (m.getHomeRank() == null) {
            homeClashRankRow.setVisibility(View.GONE);
        } else if (m.getAwayRank() == null) {
            awayClashRankRow.setVisibility(View.GONE);
        }

        // A home rank makes the container visible again, then fills the rank, short name, W/D/L,
        // goals for and against, and points.
        if (m.getHomeRank() != null) {
            clashRankContainer.setVisibility(View.VISIBLE);

            MatchAnalysisRankModel homeRank = m.getHomeRank();

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_home_rank)), homeRank.getRank());

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_home_name_short)),
                    MatchService.getMatchModel().getHomeTeam());

            ((TextView) (view.findViewById(R.id.match_analysis_match_analysis_home_win_draw_lose)))
                    .setText(homeRank.getWin() + "/" + homeRank.getDraw() + "/" + homeRank.getLose());

            ((TextView) (view.findViewById(R.id.match_analysis_match_analysis_home_score_or_lose_score)))
                    .setText(homeRank.getWinGoals() + "/" + homeRank.getLoseGoals());

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_home_points)), homeRank.getScore());
        }

        // Fills the away row the same way, but it does not change the container's visibility.
        if (m.getAwayRank() != null) {
            MatchAnalysisRankModel awayRank = m.getAwayRank();

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_away_rank)), awayRank.getRank());

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_away_name_short)),
                    MatchService.getMatchModel().getAwayTeam());

            ((TextView) (view.findViewById(R.id.match_analysis_match_analysis_away_win_draw_lose)))
                    .setText(awayRank.getWin() + "/" + awayRank.getDraw() + "/" + awayRank.getLose());

            ((TextView) (view.findViewById(R.id.match_analysis_match_analysis_away_score_or_lose_score)))
                    .setText(awayRank.getWinGoals() + "/" + awayRank.getLoseGoals());

            TextViewUtil.setText((TextView) (view.findViewById(R.id.match_analysis_match_analysis_away_points)), awayRank.getScore());
        }
    }

    /**
     * Rebuilds a results table for one team, counts its wins, draws and losses, writes the
     * coloured tally and feeds the same counts to the optional pie chart.
     */
    private void drawMatchResultsTable(TableLayout tableView, List<MatchAnalysisMatchModel> matches,
                                       TextView statisticsView, boolean isHome, PieChart chart) {
        // The table is cleared before the empty check, so a null or empty list leaves it blank.
        // statisticsView and chart are cleared in that case as well.
        tableView.removeAllViews();
        // isHome picks the home or away team id, and each match is scored from that team's side
        // whichever way round it played.
        int teamId = isHome ? MatchService.getMatchModel().getHomeTeamId() : MatchService.getMatchModel().getAwayTeamId();
        int win = 0;
        int draw = 0;
        int lose = 0;

        LayoutInflater inflater = getLayoutInflater();

        if (matches == null || matches.isEmpty()) {
            statisticsView.setText("");
            if (chart != null) {
                chart.clear();
            }
            return;
        }

        for (int i = 0; i < matches.size(); i++) {
            // The title row is added once, before the first match row.
            if (i == 0) {
                TableRow titleRow = (TableRow) inflater.inflate(R.layout.match_analysis_tab_match_page_analysis_match_result_row_title, tableView, false);
                tableView.addView(titleRow);
            }

            MatchAnalysisMatchModel m = matches.get(i);

            TableRow row = (TableRow) inflater.inflate(R.layout.match_analysis_tab_match_page_analysis_match_result_row, tableView, false);
            tableView.addView(row);

            // Odd-indexed rows (the second, fourth and so on) get the light background, which
            // gives the table alternating row shading.
            if (i % 2 == 1) {
                row.setBackgroundColor(colorTextLightBg);
            }

            TextView resultView = row.findViewById(R.id.match_result);

            int homeScore = m.getHomeScore();
            int awayScore = m.getAwayScore();

            // A new formatter is made for each row, using the same two-digit year, month and day
            // pattern as the fixture table.
            TextViewUtil.setText((TextView) (row.findViewById(R.id.match_date)), new SimpleDateFormat("yy-MM-dd").format(new Date(m.getMatchTime())));


            TextViewUtil.setText((TextView) (row.findViewById(R.id.match_league)), m.getLeague());

            String msg = "";
            TextView matchScoreView = row.findViewById(R.id.match_score);

            // When the team played at home, its name is wrapped in its own font colour, followed
            // by the score and the opponent in grey; names are cut by handTeamName.
            if (teamId == m.getHomeTeamId()) {
                msg = "<font color='#E00303'> "
                        + handTeamName(m.getHomeTeam())
                        + "  </font><font color='#6c6c6c'>" + m.getHomeScore() + "-" + m.getAwayScore() + "  "
                        + handTeamName(m.getAwayTeam()) + "</font>";

                // Home perspective: a home score above the away score counts as a win, below as a
                // loss, and equal as a draw.
                if (homeScore > awayScore) {
                    resultView.setText("胜");
                    resultView.setTextColor(colorMatchAnalysisWin);
                    win++;
                } else if (homeScore < awayScore) {
                    resultView.setText("负");
                    resultView.setTextColor(colorMatchAnalysisLose);
                    lose++;
                } else {
                    resultView.setTextColor(colorMatchAnalysisDraw);
                    resultView.setText("平");
                    draw++;
                }
            } else if (teamId == m.getAwayTeamId()) {
                // Away perspective: the colours are reversed, and a higher home score now counts
                // as a loss for the team.
                msg = "<font color='#6c6c6c'>" + handTeamName(m.getHomeTeam()) + "  "
                        + m.getHomeScore() + "-" + m.getAwayScore() + "  </font>"
                        + "<font color='#054394'> " + handTeamName(m.getAwayTeam()) + "</font>";

                // If the team id matches neither side, msg stays empty and the match adds to no
                // count, though its row is still shown.
                if (homeScore > awayScore) {
                    resultView.setText("负");
                    resultView.setTextColor(colorMatchAnalysisLose);
                    lose++;
                } else if (homeScore < awayScore) {
                    resultView.setText("胜");
                    resultView.setTextColor(colorMatchAnalysisWin);
                    win++;
                } else {
                    resultView.setTextColor(colorMatchAnalysisDraw);
                    resultView.setText("平");
                    draw++;
                }
            }

            // The HTML fragment is parsed into styled text so that both font colours appear in one
            // view.
            matchScoreView.setText(Html.fromHtml(msg));
            matchScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }

        String winStr = String.valueOf(win);
        String drawStr = String.valueOf(draw);
        String loseStr = String.valueOf(lose);

        // Builds the tally as digits each followed by one marker character; with 3 wins, 1 draw
        // and 2 losses the text is 3胜1平2负.
        Spannable span = new SpannableString(winStr + "胜" + drawStr + "平" + loseStr + "负");
        // Each span covers a count plus its marker: in the example above the spans are 0–2, 2–4
        // and 4–6, and for 10 wins the first span is 0–3.
        span.setSpan(new ForegroundColorSpan(colorMatchAnalysisWin), 0, winStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(colorMatchAnalysisDraw), winStr.length() + 1, winStr.length() + 1 + drawStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(colorMatchAnalysisLose), winStr.length() + 1 + drawStr.length() + 1, winStr.length() + 1 + drawStr.length() + 1 + loseStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statisticsView.setText(span);

        // The three entries are added in win, draw, loss order, which matches the colour list
        // order, so each slice gets the colour of its result.
        if (chart != null) {
            List<PieEntry> chartData = new ArrayList<>();
            chartData.add(new PieEntry(win, ""));
            chartData.add(new PieEntry(draw, ""));
            chartData.add(new PieEntry(lose, ""));
            PieDataSet pieDataSet = new PieDataSet(chartData, "");


            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(colorMatchAnalysisWin);
            colors.add(colorMatchAnalysisDraw);
            colors.add(colorMatchAnalysisLose);

            pieDataSet.setColors(colors);
            PieData pieData = new PieData(pieDataSet);
            // The value text size is set to 0, and the description, legend, hole and tap
            // highlighting are turned off.
            pieData.setValueTextSize(0);
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.setDrawHoleEnabled(false);
            chart.setHoleRadius(0f);
            chart.animateXY(800, 800);
            chart.setTransparentCircleRadius(70f);
            chart.setHighlightPerTapEnabled(false);
            chart.setData(pieData);
            chart.invalidate();
            chart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shortens a team name for the score line: blank or null gives "", and a name longer than four
     * characters keeps only its first four.
     */
    private String handTeamName(String name) {
        if (StringUtils.isBlank(name)) {
            return "";
        }

        return name.length() > 4 ? name.substring(0, 4) : name;
    }

    /**
     * Replaces the container's content with either a no-data placeholder or a new result view that
     * fills the container.
     */
    private void drawChart(LinearLayout pagerView, List<MatchAnalysisMatchResultModel> turResult) {
        pagerView.removeAllViews();

        // A null or empty list shows the placeholder text instead of a chart.
        if (turResult == null || turResult.isEmpty()) {
            NetworkUtil.showNoData(pagerView, "暂无相关对阵数据", false);
            return;
        }

        // A new result view is made on every call; the old one was already removed by
        // removeAllViews above.
        MatchAnalysisResultView matchView = new MatchAnalysisResultView(getContext(), turResult);
        matchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pagerView.addView(matchView);
    }

    // Converts matches to the team's results ("3" win, "1" draw, "0" loss) in reverse order.
    private List<MatchAnalysisMatchResultModel> trans(List<MatchAnalysisMatchModel> m, int teamId) {
        // A linked list is used so that addFirst can reverse the order cheaply while iterating.
        LinkedList<MatchAnalysisMatchResultModel> _50data = new LinkedList<>();
        if (m == null) {
            return _50data;
        }
        // A null m gives an empty list. drawChart's null/empty
        // check only ever sees the returned list.
        for (MatchAnalysisMatchModel item : m) {
            String team;
            String score;

            // For a match the team hosted, 2-1 becomes "3", 1-2 becomes "0" and 1-1 becomes "1";
            // any other id is treated as the away side.
            if (teamId == item.getHomeTeamId()) {
                team = "home";
                score = item.getHomeScore() > item.getAwayScore() ? "3" : item.getHomeScore() < item.getAwayScore() ? "0" : "1";
            } else {
                team = "away";
                score = item.getHomeScore() > item.getAwayScore() ? "0" : item.getHomeScore() < item.getAwayScore() ? "3" : "1";
            }

            // Prepending means the last match of the input comes first: for input A, B, C the
            // output order is C, B, A.
            _50data.addFirst(new MatchAnalysisMatchResultModel(team, score));
        }
        return _50data;
    }
}
