/*
 * Shows two ring-shaped pie charts of home and away percentages with a description, or a no-data
 * state. onCreateView inflates the layout and keeps the root view, which setData later searches
 * for its child views. setData therefore has to run after onCreateView. It fills the description
 * and labels and has getPieChart draw each chart. getPieChart splits 100 into the given percent
 * and its remainder. generateCenterSpannableText sizes the percentage shown in the ring's center.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchAnalysisOddsBigSmallModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class MatchAnalysisBigSmallChart extends BaseFragment {


    private NetworkStateLayout networkStateLayout;
    /**
     * Kept so that setData can find its child views after onCreateView has returned.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frame_match_analysis_big_small_chart, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        return view;
    }

    /**
     * Both fields used here are assigned in onCreateView, so this must be called after the view
     * exists.
     */
    public void setData(MatchAnalysisOddsBigSmallModel.Rate rate) {
        // A null rate, or home and away totals that sum to 0, shows the no-data state and leaves
        // the charts untouched.
        if (rate == null || rate.getHomeTotal() + rate.getAwayTotal() == 0) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        } else {
            networkStateLayout.setState(NetworkState.SUCCESS);
            view.findViewById(R.id.big_small_pie_chart).setVisibility(View.VISIBLE);
            TextView descTextView = view.findViewById(R.id.big_small_pie_chart_text);
            descTextView.setText(rate.getDesc());
            PieChart allPieChart = view.findViewById(R.id.big_small_home_pie_chart);
            PieChart awayPieChart = view.findViewById(R.id.big_small_away_pie_chart);
            // The home and away win values are strings parsed with Integer.parseInt, so a
            // non-numeric value throws NumberFormatException. The chart named allPieChart shows
            // the home value.
            getPieChart(allPieChart, Integer.parseInt(rate.getHomeWin()), view.getResources().getColor(R.color.colorMatchAnalysisWin), view.getResources().getColor(R.color.colorBackground));
            getPieChart(awayPieChart, Integer.parseInt(rate.getAwayWin()), view.getResources().getColor(R.color.colorMatchAnalysisDraw), view.getResources().getColor(R.color.colorBackground));

            TextView allTextView = view.findViewById(R.id.big_small_home_pie_chart_text);
            // A fixed label is followed by the home match count.
            allTextView.setText("主队近" + rate.getHomeTotal() + "场比赛");

            TextView awayTextView = view.findViewById(R.id.big_small_away_pie_chart_text);
            awayTextView.setText("客队近" + rate.getAwayTotal() + "场比赛");
        }
    }

    /**
     * Builds two slices from the percent and its remainder: percent 60 gives slices 60 and 40.
     * Colors are applied in entry order, so the first color marks the percent slice and also
     * colors the center text. The percent is expected to lie within 0 to 100, so that the
     * remainder is not negative.
     */
    public void getPieChart(PieChart chart, int percent, int colorNotBackground, int colorBackground) {
        List<PieEntry> PieEntries = new ArrayList<>();
        PieEntries.add(new PieEntry(percent, ""));
        PieEntries.add(new PieEntry(100 - percent, ""));
        PieDataSet pieDataSet = new PieDataSet(PieEntries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(colorNotBackground);
        colors.add(colorBackground);
        pieDataSet.setColors(colors);
        chart.setCenterText(generateCenterSpannableText(percent + "%"));
        chart.setCenterTextColor(colorNotBackground);
        PieData lineData = new PieData(pieDataSet);
        // A value text size of 0 hides the per-slice value labels.
        lineData.setValueTextSize(0f);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawHoleEnabled(true);
        // The hole and the transparent circle share a radius of 70, so only an outer ring is
        // drawn.
        chart.setHoleRadius(70f);
        chart.animateXY(800,800);
        chart.setTransparentCircleRadius(70f);
        // Taps do not highlight slices.
        chart.setHighlightPerTapEnabled(false);
        chart.setData(lineData);
        chart.invalidate();
        chart.setVisibility(View.VISIBLE);
    }
    public SpannableString generateCenterSpannableText(String text) {
        SpannableString s = new SpannableString(text);
        // The span covers the whole text and sets an absolute pixel size converted from 15 dp,
        // using the application context.
        s.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(),15f)), 0, text.length(), 0);
        return s;
    }
}
