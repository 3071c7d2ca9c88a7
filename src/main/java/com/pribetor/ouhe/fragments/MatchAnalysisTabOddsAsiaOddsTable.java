/*
 * Lists each company's opening and current odds, Kelly values and return rates, one row per
 * company, and opens a detail screen when a row is tapped. onCreateView inflates the layout and
 * builds an anonymous adapter once, and later calls return the stored view. showData must follow
 * onCreateView: it switches the state layout, stores the match id and a company list for click
 * handlers, and refreshes the adapter. During binding, setNowOdds compares four current values
 * with their opening counterparts, and each text view remembers its original colour in its tag.
 */
package com.pribetor.ouhe.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.MatchAnalysisAsiaOdds;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.models.MatchAnalysisOddsAsiaModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class MatchAnalysisTabOddsAsiaOddsTable extends LazyAndOnceFragment {
    private static final String TAG = "对阵0-指数-亚指-亚指";
    /**
     * Stays null until a non-empty showData call, and is read only when a row is tapped.
     */
    Integer matchId;
    private NetworkStateLayout networkStateLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<MatchAnalysisOddsAsiaModel.Odds> oddsAdapter;
    private int colorMatchAnalysisWin;
    private int colorMatchAnalysisLose;
    private Drawable shangsheng;
    private Drawable xiajiang;
    /**
     * Company list handed to the detail screen; entries with id 0 are excluded when it is built.
     */
    List<OddsCompanyModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the existing view keeps the adapter and resources from being recreated on
        // later calls.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_asia_odds_handicap, container, false);
        // Loaded once here and shared by every setNowOdds call for all rows.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsAsiaModel.Odds>(R.layout.match_analysis_asia_odds_handicap_item) {

            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsAsiaModel.Odds odds, int position) {
                final View itemView = holder.itemView;
                TextView cname = itemView.findViewById(R.id.asia_odds_handicap_row_cname);
                TextView initLeft = itemView.findViewById(R.id.odds_init_left);
                TextView initLevel = itemView.findViewById(R.id.odds_init_level);
                TextView initRight = itemView.findViewById(R.id.odds_init_right);
                TextView kellyInitLeft = itemView.findViewById(R.id.kelly_init_left);
                TextView kellyInitRight = itemView.findViewById(R.id.kelly_init_right);
                TextView rateInit = itemView.findViewById(R.id.rate_init);
                TextView nowLeft = itemView.findViewById(R.id.odds_now_left);
                TextView nowLevel = itemView.findViewById(R.id.odds_now_level);
                TextView nowRight = itemView.findViewById(R.id.odds_now_right);
                TextView kellyNowLeft = itemView.findViewById(R.id.kelly_now_left);
                TextView kellyNowRight = itemView.findViewById(R.id.kelly_now_right);
                TextView rateNow = itemView.findViewById(R.id.rate_now);
                ImageView nowLeftImg = itemView.findViewById(R.id.odds_now_left_img);
                ImageView nowRightImg = itemView.findViewById(R.id.odds_now_right_img);
                ImageView kellyNowLeftImg = itemView.findViewById(R.id.kelly_now_left_img);
                ImageView kellyNowRightImg = itemView.findViewById(R.id.kelly_now_right_img);

                cname.setText(odds.getCname());
                initLeft.setText(odds.getInitOddsUp());
                initLevel.setText(odds.getInitBet());
                initRight.setText(odds.getInitOddsDown());
                // Opening Kelly values are plain text here, and they also serve as the baselines
                // that the current Kelly values are compared against below.
                kellyInitLeft.setText(odds.getInitKelly3());
                kellyInitRight.setText(odds.getInitKelly0());
                // Return rates, opening and current, are only displayed and never compared or
                // coloured.
                rateInit.setText(odds.getInitReturnRates());
                nowLevel.setText(odds.getNowBet());
                rateNow.setText(odds.getNowReturnRates());
                // Four comparisons run per row: both side odds and both Kelly values, each with
                // its own text view and mark image.
                setNowOdds(odds.getInitOddsUp(), odds.getNowOddsUp(), nowLeft, nowLeftImg);
                setNowOdds(odds.getInitOddsDown(), odds.getNowOddsDown(), nowRight, nowRightImg);
                setNowOdds(odds.getInitKelly3(), odds.getNowKelly3(), kellyNowLeft, kellyNowLeftImg);
                setNowOdds(odds.getInitKelly0(), odds.getNowKelly0(), kellyNowRight, kellyNowRightImg);
                // matchId and list are fields read at tap time, so a click uses the values from
                // the latest showData call, not those present when the row was bound.
                itemView.setOnClickListener(v -> MatchAnalysisAsiaOdds.actionStart(getContext(), matchId, odds.getCid(), list));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);
        return view;
    }

    public void showData(List<MatchAnalysisOddsAsiaModel.Odds> models) {
        // Null and empty input are treated alike: the rows are cleared and the no-more-data state
        // is shown.
        if (models != null && !models.isEmpty()) {
            networkStateLayout.setState(NetworkState.SUCCESS);
            matchId = MatchService.getMatchModel().getMatchId();
            // Rows with id 0 stay visible but cannot be chosen in the detail screen's list; for
            // ids 5, 0 and 12, three rows show and the list has two entries.
            list = Stream.of(models).filter(model -> model.getCid() != 0).map(model -> OddsCompanyModel.of(model.getCid(), model.getCname())).collect(Collectors.toList());
            // The adapter gets the full unfiltered list, so row count and click list size can
            // differ.
            oddsAdapter.refresh(models);
        } else {
            oddsAdapter.refresh(new ArrayList<>());
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        }
    }

    /**
     * Compares current with opening value and sets colour and mark. A null string on either side
     * shows the current value, if any, in the view's original colour with no mark. Non-numeric strings make Double.valueOf throw
     * NumberFormatException.
     */
    public void setNowOdds(String initOdds, String nowOdds, TextView textView, ImageView imageView) {
        // Each text view stores its own original colours in its tag the first time it is seen, so
        // recycled rows can restore them after being coloured as a win or a loss.
        if (textView.getTag() == null) {
            textView.setTag(textView.getTextColors());
        }
        if (initOdds == null || nowOdds == null) {
            // A missing current value clears the text; a current value with no opening value shows
            // padded with two spaces, as in the equal case.
            textView.setText(nowOdds == null ? "" : nowOdds + "  ");
            textView.setTextColor((ColorStateList) textView.getTag());
            imageView.setVisibility(View.GONE);
            return;
        }
        // Double.compare decides the case: now "0.88" against opening "0.92" is negative, so the
        // text gets the loss colour and xiajiang is shown.
        int intCompare = Double.compare(Double.valueOf(nowOdds), Double.valueOf(initOdds));
        if (intCompare > 0) {
            // Rising and falling values get one trailing space, while the equal and null-opening
            // cases get two.
            textView.setText(nowOdds + " ");
            textView.setTextColor(colorMatchAnalysisWin);
            imageView.setImageDrawable(shangsheng);
            imageView.setVisibility(View.VISIBLE);
        } else if (intCompare < 0) {
            textView.setText(nowOdds + " ");
            textView.setTextColor(colorMatchAnalysisLose);
            imageView.setImageDrawable(xiajiang);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // The equal case pads with two spaces rather than one, hides the mark and restores
            // the view's original text colour.
            textView.setText(nowOdds + "  ");
            textView.setTextColor((ColorStateList) textView.getTag());
            imageView.setVisibility(View.GONE);
        }
    }
}
