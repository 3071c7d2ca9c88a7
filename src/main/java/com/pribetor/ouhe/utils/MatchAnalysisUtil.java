package com.pribetor.ouhe.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Fills the sections of the clash analysis sheet (community_match_anlysis) from the clashAnalysis
 * answer: the teams' recent form, their past meetings, the odds movement and the bet distribution.
 */
public class MatchAnalysisUtil {

    /**
     * Each side's last results ("homeForm"/"awayForm": count, win, draw, lose), the counts coloured
     * win/draw/lose; with showCount the number of matches leads ("近10场").
     */
    public static void showTeamBaseInfo(View view, JSONObject data, int colorWin, int colorDraw, int colorLose, boolean showCount) {
        showForm((TextView) view.findViewById(R.id.match_analysis_home_form), data.getJSONObject("homeForm"), colorWin, colorDraw, colorLose, showCount);
        showForm((TextView) view.findViewById(R.id.match_analysis_away_form), data.getJSONObject("awayForm"), colorWin, colorDraw, colorLose, showCount);
    }

    private static void showForm(TextView textView, JSONObject form, int colorWin, int colorDraw, int colorLose, boolean showCount) {
        if (form == null || form.getIntValue("count") == 0) {
            textView.setText("--");
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (showCount) {
            text.append("近").append(form.getString("count")).append("场 ");
        }
        append(text, form.getIntValue("win") + "胜 ", colorWin);
        append(text, form.getIntValue("draw") + "平 ", colorDraw);
        append(text, form.getIntValue("lose") + "负", colorLose);
        textView.setText(text);
    }

    private static void append(SpannableStringBuilder text, String part, int color) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The teams' past meetings ("history"), counted from the home side. */
    public static void showHistory(View view, JSONObject data) {
        TextView textView = view.findViewById(R.id.match_analysis_history);
        JSONObject history = data.getJSONObject("history");
        if (history == null || history.getIntValue("count") == 0) {
            textView.setText(R.string.clash_no_history);
            return;
        }
        textView.setText("近" + history.getIntValue("count") + "次交锋 主队" + history.getIntValue("win") + "胜"
                + history.getIntValue("draw") + "平" + history.getIntValue("lose") + "负");
    }

    /**
     * Opening and current euro odds ("odds": open/now [win, draw, lose]). A current figure above
     * its opening one takes colorUp, below colorDown, unchanged colorSame. The cells take
     * cellBackground; current cells take nowBackground when one is given. Without odds the
     * section hides.
     */
    public static void showOdds(View view, JSONObject data, Drawable cellBackground, Drawable nowBackground, int colorUp, int colorDown, int colorSame) {
        JSONObject odds = data.getJSONObject("odds");
        View layout = view.findViewById(R.id.match_analysis_odds_layout);
        if (odds == null || odds.getJSONArray("open") == null || odds.getJSONArray("now") == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        JSONArray open = odds.getJSONArray("open");
        JSONArray now = odds.getJSONArray("now");
        int[] openIds = {R.id.match_analysis_odds_open_win, R.id.match_analysis_odds_open_draw, R.id.match_analysis_odds_open_lose};
        int[] nowIds = {R.id.match_analysis_odds_now_win, R.id.match_analysis_odds_now_draw, R.id.match_analysis_odds_now_lose};
        for (int i = 0; i < 3; i++) {
            TextView openView = view.findViewById(openIds[i]);
            openView.setText(open.getString(i));
            setBackground(openView, cellBackground);
            TextView nowView = view.findViewById(nowIds[i]);
            nowView.setText(now.getString(i));
            setBackground(nowView, nowBackground != null ? nowBackground : cellBackground);
            int change = Double.compare(now.getDoubleValue(i), open.getDoubleValue(i));
            nowView.setTextColor(change > 0 ? colorUp : change < 0 ? colorDown : colorSame);
        }
    }

    private static void setBackground(View view, Drawable background) {
        if (background != null) {
            view.setBackground(background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background);
        }
    }

    /**
     * The share of the bets on win, draw and lose ("distribution", percents) as a bar whose parts
     * are as wide as their shares. Without figures the section hides.
     */
    public static void showDistribution(View view, JSONObject data) {
        JSONArray shares = data.getJSONArray("distribution");
        View layout = view.findViewById(R.id.match_analysis_distribution_layout);
        if (shares == null || shares.size() < 3) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        int[] ids = {R.id.match_analysis_distribution_win, R.id.match_analysis_distribution_draw, R.id.match_analysis_distribution_lose};
        String[] options = {"胜", "平", "负"};
        for (int i = 0; i < 3; i++) {
            TextView part = view.findViewById(ids[i]);
            int share = shares.getIntValue(i);
            part.setText(options[i] + " " + share + "%");
            // A part without bets keeps a sliver so its label still shows.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) part.getLayoutParams();
            params.weight = Math.max(share, 10);
            part.setLayoutParams(params);
        }
    }
}
