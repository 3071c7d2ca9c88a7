/*
 * Draws the Asian odds chart page: two ring charts with home and away win percentages, and a bar
 * chart of rise, fall, high and low counts. Callers pass the two model parts to showData, which
 * shows or hides each card according to its data. When nothing is drawn, showData sets the network
 * state layout to the no-more-data state. getPieChart configures one ring and uses
 * generateCenterSpannableText for its centre label. showData looks up views through the view field
 * set in onCreateView, so the view must be created before it is called.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchAnalysisOddsAsiaModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 对阵-指数-亚指图解
 */
public class MatchAnalysisTabOddsAsiaOddsChart extends LazyAndOnceFragment {

    private final static String TAG = "对阵0-指数-亚指-图解";
    /**
     * Displays the no-more-data state when neither card has anything to draw.
     */
    private NetworkStateLayout networkStateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != view) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_asia_odds_chart, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        return view;
    }

    public void showData(MatchAnalysisOddsAsiaModel.WinRate winRate, MatchAnalysisOddsAsiaModel.Change change) {

        // With both parts missing, only the empty state is set and no card is touched.
        if (winRate == null && change == null) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
            return;
        }
        CardView pieChartCard = view.findViewById(R.id.odds_pie_chart);
        // The pie card is hidden when the win-rate part is absent or covers no home matches and no
        // away matches.
        if (winRate == null || (winRate.getHomeTotal() == 0 && winRate.getAwayTotal() == 0)) {
            pieChartCard.setVisibility(View.GONE);
        } else {
            pieChartCard.setVisibility(View.VISIBLE);
            TextView pieChartTile = view.findViewById(R.id.odds_pie_chart_text);
            pieChartTile.setText(winRate.getDesc());
            PieChart pieChart1 = view.findViewById(R.id.odds_home_pie_chart);
            PieChart pieChart2 = view.findViewById(R.id.odds_away_pie_chart);
            // homeWin and awayWin arrive as strings and are parsed to ints, so they must hold
            // integer text. getPieChart treats each value as a percentage out of 100.
            getPieChart(pieChart1, Integer.parseInt(winRate.getHomeWin()), view.getResources().getColor(R.color.colorMatchAnalysisWin), view.getResources().getColor(R.color.colorBackground));
            getPieChart(pieChart2, Integer.parseInt(winRate.getAwayWin()), view.getResources().getColor(R.color.colorMatchAnalysisDraw), view.getResources().getColor(R.color.colorBackground));
            TextView pieChart1Text = view.findViewById(R.id.odds_home_pie_chart_text);
            TextView pieChart2Text = view.findViewById(R.id.odds_away_pie_chart_text);
            // Labels under each ring give the number of recent matches counted for home and away.
            pieChart1Text.setText("主队近" + winRate.getHomeTotal() + "场比赛");
            pieChart2Text.setText("客队近" + winRate.getAwayTotal() + "场比赛");
        }

        CardView barChartCard = view.findViewById(R.id.odds_bar_chart);

        if (change == null) {
            barChartCard.setVisibility(View.GONE);
        } else {
            // The largest of the four counts scales all four bars.
            int maxValue = Math.max(Math.max(Math.max(change.getRise(), change.getFall()), change.getHigh()), change.getLow());
            // A zero maximum hides the card, which also keeps the divisions below from dividing by
            // zero.
            if (maxValue == 0) {
                barChartCard.setVisibility(View.GONE);
            } else {
                barChartCard.setVisibility(View.VISIBLE);
                LinearLayout betUp = view.findViewById(R.id.bet_up_bar);
                LinearLayout betDown = view.findViewById(R.id.bet_down_bar);
                LinearLayout levelUp = view.findViewById(R.id.level_up_bar);
                LinearLayout levelDown = view.findViewById(R.id.level_down_bar);
                TextView betUpText = view.findViewById(R.id.bet_up_text);
                TextView betDownText = view.findViewById(R.id.bet_down_text);
                TextView levelUpText = view.findViewById(R.id.level_up_text);
                TextView levelDownText = view.findViewById(R.id.level_down_text);
                betUpText.setText(change.getRise() + "家");
                betDownText.setText(change.getFall() + "家");
                levelUpText.setText(change.getHigh() + "家");
                levelDownText.setText(change.getLow() + "家");
                // Bar heights are in dp: each bar is its count divided by the maximum, times 50,
                // raised to at least 10 so small counts stay visible, then converted to pixels.
                // For example, rise 3 with a maximum of 6 gives 25 dp, while rise 1 with a maximum
                // of 10 gives 5, raised to 10.
                int barMaxHeight = 50;
                int barMinHeight = 10;
                betUp.getLayoutParams().height = DensityUtil.dip2px(getContext(), Math.max((1.0f * change.getRise()) / maxValue * barMaxHeight, barMinHeight));
                betDown.getLayoutParams().height = DensityUtil.dip2px(getContext(), Math.max((1.0f * change.getFall()) / maxValue * barMaxHeight, barMinHeight));
                levelUp.getLayoutParams().height = DensityUtil.dip2px(getContext(), Math.max((1.0f * change.getHigh()) / maxValue * barMaxHeight, barMinHeight));
                levelDown.getLayoutParams().height = DensityUtil.dip2px(getContext(), Math.max((1.0f * change.getLow()) / maxValue * barMaxHeight, barMinHeight));
            }
        }
        // Besides the earlier both-null case, the empty state also appears when both cards end up
        // hidden by their own checks.
        if (barChartCard.getVisibility() == View.GONE && pieChartCard.getVisibility() == View.GONE) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        }
    }

    /**
     * Fills one ring with two slices: homeWin in the win colour and 100 minus homeWin in the lost
     * colour. For example, 65 gives slices of 65 and 35 and the centre text "65%", so homeWin is
     * expected to lie between 0 and 100.
     */
    public void getPieChart(PieChart pieChart, int homeWin, int win, int lost) {
        //设置数据
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(homeWin, ""));
        pieEntries.add(new PieEntry(100 - homeWin, ""));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(win);
        colors.add(lost);
        dataSet.setColors(colors);
        //设置饼状图中间的百分比文字
        pieChart.setCenterText(generateCenterSpannableText(homeWin + "%"));
        pieChart.setCenterTextColor(win);
        PieData pieData = new PieData(dataSet);
        // A value text size of zero keeps slice values from being drawn, leaving the centre label
        // as the only number.
        pieData.setValueTextSize(0f);
        //设置描述字段
        pieChart.getDescription().setEnabled(false);
        //设置图例不显示
        pieChart.getLegend().setEnabled(false);
        //设置中间圆为洞
        pieChart.setDrawHoleEnabled(true);
        // The hole and the transparent circle share a radius of 70, so the chart appears as a ring
        // around the centre text.
        pieChart.setHoleRadius(70f);
        //设置动画效果
        pieChart.animateXY(800, 800);
        //设置透明圆的半径
        pieChart.setTransparentCircleRadius(70f);
        //设置触摸不能高亮
        pieChart.setHighlightPerTapEnabled(false);
        //设置数据
        pieChart.setData(pieData);
        // Redraws the chart with the new data.
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * AbsoluteSizeSpan with an int size is measured in pixels, so 15 dp is converted first. The
     * span covers the whole text.
     */
    public SpannableString generateCenterSpannableText(String text) {
        //原文
        SpannableString seString = new SpannableString(text);
        //设置字体大小
        seString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), 15f)), 0, text.length(), 0);
        return seString;
    }
}
