/*
 * Lists odds rows per company in a RecyclerView, showing initial values and current values. A
 * current value is colored and given an arrow when it differs from its initial value. setData sets
 * the no-data or success state, records the current match id and builds a company list from rows
 * with a non-zero cid. It then hands the rows to the adapter. Tapping a row opens
 * MatchAnalysisBigSmallOdds with that match id, the row's cid and the company list. setNowOdds
 * does the numeric comparison for each row's two current values.
 */
package com.pribetor.ouhe.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.MatchAnalysisBigSmallOdds;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.models.MatchAnalysisOddsBigSmallModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class MatchAnalysisBigSmallTable extends BaseFragment {
    private RecyclerView recyclerView;

    private BaseRecyclerAdapter<MatchAnalysisOddsBigSmallModel.Odds> oddsAdapter;
    private NetworkStateLayout networkStateLayout;
    /**
     * Color used when the current value is above the initial value; the next field is the color
     * for below.
     */
    private int colorMatchAnalysisWin;
    private int colorMatchAnalysisLose;

    /**
     * Arrow drawables for a rise and a fall, loaded once in onCreateView.
     */
    private Drawable shangsheng;
    private Drawable xiajiang;
    /**
     * Captured lazily from the first TextView passed to setNowOdds. Restoring it in the equal case
     * undoes a color left on a recycled row.
     */
    private ColorStateList nowOddsDefaultColor;
    private View view;
    /**
     * Both are assigned in setData and read by the row click listener; they stay null until
     * setData gets a non-empty list.
     */
    Integer matchId;
    List<OddsCompanyModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frame_match_analysis_big_small_table, container, false);
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsBigSmallModel.Odds>(R.layout.match_analysis_big_small_odds_handicap_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsBigSmallModel.Odds odds, int position) {
                View itemView = holder.itemView;

                TextView cname = itemView.findViewById(R.id.asia_odds_handicap_row_cname);
                TextView initWin = itemView.findViewById(R.id.asia_odds_handicap_row_initWin);
                TextView initHandicap = itemView.findViewById(R.id.asia_odds_handicap_row_initHandicap);
                TextView initLose = itemView.findViewById(R.id.asia_odds_handicap_row_initLose);

                TextView nowWin = itemView.findViewById(R.id.asia_odds_handicap_row_nowWin);
                TextView nowHandicap = itemView.findViewById(R.id.asia_odds_handicap_row_nowHandicap);
                TextView nowLose = itemView.findViewById(R.id.asia_odds_handicap_row_nowLose);

                ImageView nowWinImageview = itemView.findViewById(R.id.asia_odds_handicap_row_up);
                ImageView nowLoseImageView = itemView.findViewById(R.id.asia_odds_handicap_row_down);

                cname.setText(odds.getCname());
                initWin.setText(odds.getInitOddsUp());
                initHandicap.setText(odds.getInitBet());
                initLose.setText(odds.getInitOddsDown());
                nowHandicap.setText(odds.getNowBet());
                // The up and down current values are each compared with their own initial value.
                setNowOdds(odds.getInitOddsUp(), odds.getNowOddsUp(), nowWin, nowWinImageview);
                setNowOdds(odds.getInitOddsDown(), odds.getNowOddsDown(), nowLose, nowLoseImageView);
                // matchId and list are read when the row is clicked, so the click uses the values
                // from the latest setData.
                itemView.setOnClickListener(v -> MatchAnalysisBigSmallOdds.actionStart(getContext(), matchId, odds.getCid(), list));
                // Both branches set a color because rows are recycled: position 0 is transparent
                // and position 1 gets the tab color.
                if (position % 2 == 1) {
                    itemView.setBackgroundColor(getResources().getColor(R.color.colorMatchAnlysisTeamTab));
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);
        return view;
    }

    public void setData(List<MatchAnalysisOddsBigSmallModel.Odds> odds) {
        if (odds == null || odds.isEmpty()) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        } else {
            networkStateLayout.setState(NetworkState.SUCCESS);
            // The id comes from the match model currently held by MatchService.
            matchId = MatchService.getMatchModel().getMatchId();
            // Rows with cid 0 are left out of the company list, although the adapter below still
            // shows every row.
            list = Stream.of(odds).filter(odds1 -> odds1.getCid() != 0).map(value -> OddsCompanyModel.of(value.getCid(), value.getCname())).collect(Collectors.toList());
            oddsAdapter.refresh(odds);
        }
    }

    /**
     * Both strings are parsed as doubles, so a null or non-numeric value throws. For example, init
     * "0.85" and now "0.90" compare as greater than zero, which gives the win color and the
     * shangsheng arrow.
     */
    public void setNowOdds(String init, String now, TextView textView, ImageView imageView) {
        int result = Double.compare(Double.valueOf(now), Double.valueOf(init));
        if (nowOddsDefaultColor == null) {
            nowOddsDefaultColor = textView.getTextColors();
        }
        if (result > 0) {
            // One trailing space is used while an arrow shows, and two spaces when it is hidden.
            textView.setText(now + " ");
            textView.setTextColor(colorMatchAnalysisWin);
            imageView.setImageDrawable(shangsheng);
            imageView.setVisibility(View.VISIBLE);
        } else if (result < 0) {
            textView.setText(now + " ");
            textView.setTextColor(colorMatchAnalysisLose);
            imageView.setImageDrawable(xiajiang);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Equal odds hide the arrow and use the layout's default text color.
            textView.setText(now + "  ");
            textView.setTextColor(nowOddsDefaultColor);
            // GONE also frees the arrow's space in the layout.
            imageView.setVisibility(View.GONE);
        }
    }
}
