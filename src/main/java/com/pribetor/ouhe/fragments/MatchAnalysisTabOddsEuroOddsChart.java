/*
 * Renders two optional cards for the European odds. One holds the result chances: a description,
 * win/draw/lose percentages and a ring chart. The other holds counts of companies that raised or
 * lowered each result's odds. Nothing is fetched here; the public showData is the only way data
 * comes in, and it needs onCreateView to have set view and networkStateLayout. showData chooses
 * the overall state, then shows or hides each card according to whether its object has content,
 * with setChange and showPieChart filling in the details.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 对阵-指数-欧指图解: the result chances the average odds imply (trans: desc and win/draw/lose in
 * percent) and how many companies raised or lowered each odds (change: winUp, winDown, drawUp,
 * drawDown, loseUp, loseDown).
 */
public class MatchAnalysisTabOddsEuroOddsChart extends LazyAndOnceFragment {

    private final static String TAG = "对阵0-指数-欧指-图解";
    /**
     * This is set in onCreateView, and showData dereferences it, so calling showData before then
     * throws a NullPointerException.
     */
    private NetworkStateLayout networkStateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != view) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_euro_odds_chart, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        return view;
    }

    /**
     * Needs onCreateView to have run. With neither part there is nothing to show.
     */
    public void showData(JSONObject trans, JSONObject change) {
        // A null object and an empty one count alike. One non-empty part is enough to switch to
        // SUCCESS and show its card.
        if ((trans == null || trans.isEmpty()) && (change == null || change.isEmpty())) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
            return;
        }
        networkStateLayout.setState(NetworkState.SUCCESS);
        View transCard = view.findViewById(R.id.euro_odds_trans_card);
        // Each card is hidden on its own, so a response with only change data shows just the
        // change card.
        if (trans == null || trans.isEmpty()) {
            transCard.setVisibility(View.GONE);
        } else {
            transCard.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.euro_odds_trans_desc)).setText(trans.getString("desc"));
            // getIntValue yields 0 for a missing key, so a trans object without these keys shows
            // 0% for each result and passes zeros to the chart.
            int win = trans.getIntValue("win");
            int draw = trans.getIntValue("draw");
            int lose = trans.getIntValue("lose");
            ((TextView) view.findViewById(R.id.euro_odds_trans_win)).setText("主胜 " + win + "%");
            ((TextView) view.findViewById(R.id.euro_odds_trans_draw)).setText("平局 " + draw + "%");
            ((TextView) view.findViewById(R.id.euro_odds_trans_lose)).setText("客胜 " + lose + "%");
            // The percentages are passed raw, and the pie sizes each slice by its share of the
            // sum. For example, 50, 30 and 20 give half, three tenths and one fifth.
            showPieChart(view.findViewById(R.id.euro_odds_trans_pie_chart), win, draw, lose);
        }

        View changeCard = view.findViewById(R.id.euro_odds_change_card);
        if (change == null || change.isEmpty()) {
            changeCard.setVisibility(View.GONE);
        } else {
            changeCard.setVisibility(View.VISIBLE);
            // Each call reads key + "Up" and key + "Down", for example drawUp and drawDown for the
            // draw row.
            setChange(R.id.euro_odds_change_win, change, "win");
            setChange(R.id.euro_odds_change_draw, change, "draw");
            setChange(R.id.euro_odds_change_lose, change, "lose");
        }
    }

    /**
     * For example win with winUp 5 and winDown 2 reads "升5家 降2家".
     */
    private void setChange(int id, JSONObject change, String key) {
        ((TextView) view.findViewById(id)).setText("升" + change.getIntValue(key + "Up") + "家  降" + change.getIntValue(key + "Down") + "家");
    }

    /**
     * Slices go in win, draw, lose order, and the colour list matches them by position: accent,
     * gray, then primary.
     */
    private void showPieChart(PieChart pieChart, int win, int draw, int lose) {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(win, ""));
        entries.add(new PieEntry(draw, ""));
        entries.add(new PieEntry(lose, ""));
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorAccent));
        colors.add(getResources().getColor(R.color.colorTextGray));
        colors.add(getResources().getColor(R.color.colorPrimary));
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        // With value text at size 0 and empty labels, nothing is drawn on the slices, which leaves
        // the numbers to the TextViews.
        pieData.setValueTextSize(0f);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        // The hole and the transparent circle share a radius of 60 percent, so no translucent band
        // shows between them.
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(60f);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setData(pieData);
        // invalidate redraws the chart with the data just set.
        pieChart.invalidate();
    }
}
