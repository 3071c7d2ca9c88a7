/*
 * Shows each company's opening and current odds as rows of a vertical list, and opens a detail
 * screen when a row is tapped. onCreateView builds the layout and an anonymous adapter once, and
 * later calls reuse the stored view. showData fills that adapter and switches the state layout, so
 * it depends on onCreateView having run first. showData also stores the match id and a company
 * list that the row click handlers read. During binding, setNowOdds colours each current value
 * against its opening value and shows or hides its mark, and alternate rows get a stripe.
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

public class MatchAnalysisTabOddsAsiaOddsHorizontalTable extends LazyAndOnceFragment {
    private static final String TAG = "对阵0-指数-亚指-横排";
    /**
     * Set by showData and read only when a row is clicked, so it stays null until data has been
     * shown.
     */
    Integer matchId;
    private NetworkStateLayout networkStateLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<MatchAnalysisOddsAsiaModel.Odds> oddsAdapter;
    /**
     * Stripe colour applied to rows at odd positions.
     */
    int colorMatchAnlysisTeamTab;
    private int colorMatchAnalysisWin;
    private int colorMatchAnalysisLose;
    private Drawable shangsheng;
    private Drawable xiajiang;
    /**
     * Captured lazily from the first TextView that setNowOdds receives, then reused for every
     * later row, so all current-value cells share that one default colour.
     */
    private ColorStateList colorNowOddsDefault;
    /**
     * Companies passed to the detail screen on click; it is rebuilt on each non-empty showData
     * call.
     */
    List<OddsCompanyModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is kept across calls, so inflation and adapter setup run at most once
        // per fragment instance.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_asia_odds_horizontal, container, false);
        // Colours and drawables are loaded once here and reused by every setNowOdds call instead
        // of being fetched per row.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        colorMatchAnlysisTeamTab = view.getResources().getColor(R.color.colorMatchAnlysisTeamTab);
        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsAsiaModel.Odds>(R.layout.match_analysis_asia_odds_horizontal_item) {

            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsAsiaModel.Odds odds, int position) {
                final View itemView = holder.itemView;
                TextView cname = itemView.findViewById(R.id.asia_odds_handicap_row_cname);
                TextView initLeft = itemView.findViewById(R.id.odds_init_left);
                TextView initLevel = itemView.findViewById(R.id.odds_init_level);
                TextView initRight = itemView.findViewById(R.id.odds_init_right);
                TextView nowLeft = itemView.findViewById(R.id.odds_now_left);
                TextView nowLevel = itemView.findViewById(R.id.odds_now_level);
                TextView nowRight = itemView.findViewById(R.id.odds_now_right);
                ImageView nowLeftImg = itemView.findViewById(R.id.odds_now_left_img);
                ImageView nowRightImg = itemView.findViewById(R.id.odds_now_right_img);

                cname.setText(odds.getCname());
                initLeft.setText(odds.getInitOddsUp());
                initLevel.setText(odds.getInitBet());
                initRight.setText(odds.getInitOddsDown());
                nowLevel.setText(odds.getNowBet());
                // Only the two side odds are compared against their opening values; the current
                // level at nowLevel is plain text with no colour or mark.
                setNowOdds(odds.getInitOddsUp(), odds.getNowOddsUp(), nowLeft, nowLeftImg);
                setNowOdds(odds.getInitOddsDown(), odds.getNowOddsDown(), nowRight, nowRightImg);
                // Only odd positions (1, 3, 5 and so on) get the stripe colour; even positions have
                // their background cleared.
                if (position % 2 == 1) {
                    itemView.setBackgroundColor(colorMatchAnlysisTeamTab);
                } else {
                    // Recycled rows may still carry the stripe from an earlier odd position, so
                    // even rows must clear it explicitly.
                    itemView.setBackgroundResource(0);
                }
                // The lambda keeps this row's odds, but it reads matchId and list when the tap
                // happens, so it uses whatever the latest showData stored.
                itemView.setOnClickListener(v -> MatchAnalysisAsiaOdds.actionStart(getContext(), matchId, odds.getCid(),list));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);
        return view;
    }

    public void showData(List<MatchAnalysisOddsAsiaModel.Odds> models) {
        // A null or empty input clears the rows and shows the no-more-data state; matchId and list
        // keep their previous values in that case.
        if (models != null && !models.isEmpty()) {
            networkStateLayout.setState(NetworkState.SUCCESS);
            matchId = MatchService.getMatchModel().getMatchId();
            // Rows with a company id of 0 are still displayed but are left out of the click list;
            // for ids 3, 0 and 8, three rows show and the list holds two entries.
            list = Stream.of(models).filter(model -> model.getCid() != 0).map(model -> OddsCompanyModel.of(model.getCid(), model.getCname())).collect(Collectors.toList());
            oddsAdapter.refresh(models);
        } else {
            oddsAdapter.refresh(new ArrayList<>());
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        }
    }

    /**
     * Marks the current value against the opening one. If either string is null the current value
     * is shown unmarked in the default colour. Both strings must parse as doubles, or Double.valueOf throws
     * NumberFormatException.
     */
    public void setNowOdds(String initOdds, String nowOdds, TextView textView, ImageView imageView) {
        if (colorNowOddsDefault == null) {
            // Read before any colour is set, so it holds the layout's own text colour only if this
            // is the first call.
            colorNowOddsDefault = textView.getTextColors();
        }
        if (initOdds == null || nowOdds == null) {
            // The null case shows the value with no padding, unlike the one or two spaces added in
            // the compared cases.
            textView.setText(nowOdds);
            textView.setTextColor(colorNowOddsDefault);
            imageView.setVisibility(View.GONE);
            return;
        }
        // The current value is compared against the opening value: now "1.05" with opening "0.98"
        // gives a positive result, so the text is coloured as a win and shangsheng is shown.
        int intCompare = Double.compare(Double.valueOf(nowOdds), Double.valueOf(initOdds));
        if (intCompare > 0) {
            // One trailing space here against two in the equal case.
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
            // With no change the text gets two trailing spaces instead of one, the mark is hidden
            // and the text gets the default colour.
            textView.setText(nowOdds + "  ");
            textView.setTextColor(colorNowOddsDefault);
            imageView.setVisibility(View.GONE);
        }
    }
}
