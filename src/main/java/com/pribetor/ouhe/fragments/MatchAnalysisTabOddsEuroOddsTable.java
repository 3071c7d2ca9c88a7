/*
 * Shows one row of European odds per company in a RecyclerView, inside a fragment whose view is
 * inflated only once and then reused. showData supplies the rows and the company id to flag, and
 * switches the state layout to empty or success. It also builds the company list that a row click
 * hands to MatchAnalysisEuroOdds. Each bound row compares current odds against initial odds
 * through setNowOdds, which colours the value and shows an arrow image. showData relies on
 * networkStateLayout and oddsAdapter, so it must run after onCreateView.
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
import com.pribetor.ouhe.activities.MatchAnalysisEuroOdds;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class MatchAnalysisTabOddsEuroOddsTable extends LazyAndOnceFragment {
    private static final String TAG = "对阵0-指数-欧指-指数";
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds> oddsAdapter;
    private NetworkStateLayout networkStateLayout;

    private int colorMatchAnalysisWin;
    private int colorMatchAnalysisLose;
    private Drawable shangsheng;
    private Drawable xiajiang;

    /**
     * Set by showData just before the adapter is refreshed; a bound row whose company id equals
     * this value shows the euro_odds_zzkp view.
     */
    Long firstOpenCompany;
    Integer matchId;
    /**
     * Id and name pairs for every company except id 0, handed to the detail screen when a row is
     * clicked.
     */
    List<OddsCompanyModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created only once and reused afterwards
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_euro_odds_odds, container, false);

        // Colours and both drawables are loaded once here and reused by setNowOdds for every bound
        // row.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);

        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);


        networkStateLayout = view.findViewById(R.id.networkStateLayout);

        recyclerView = view.findViewById(R.id.swipe_target);
        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds>(R.layout.euro_odds_odds_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsEuroModel.Odds odds, int position) {
                View itemView = holder.itemView;
                TextView cname = itemView.findViewById(R.id.euro_odds_cname);
                TextView initWin = itemView.findViewById(R.id.odds_init_win);
                TextView initDraw = itemView.findViewById(R.id.odds_init_draw);
                TextView initLose = itemView.findViewById(R.id.odds_init_lose);
                TextView initRate = itemView.findViewById(R.id.rate_init);
                TextView nowWin = itemView.findViewById(R.id.odds_now_win);
                TextView nowDraw = itemView.findViewById(R.id.odds_now_draw);
                TextView nowLose = itemView.findViewById(R.id.odds_now_lose);
                ImageView handicapDetail = itemView.findViewById(R.id.odds_handicap_row_detail);
                TextView nowRate = itemView.findViewById(R.id.rate_now);
                ImageView nowWinImg = itemView.findViewById(R.id.odds_now_win_img);
                ImageView nowDrawImg = itemView.findViewById(R.id.odds_now_draw_img);
                ImageView nowLoseImg = itemView.findViewById(R.id.odds_now_lose_img);
                View zzkp = itemView.findViewById(R.id.euro_odds_zzkp);

                {
                    // Both ids are unboxed and compared as long values. Non-matching rows use
                    // GONE, so the marker takes no space.
                    if (odds.getCid().longValue() == firstOpenCompany.longValue()) {
                        zzkp.setVisibility(View.VISIBLE);

                    } else {
                        zzkp.setVisibility(View.GONE);
                    }
                }

                cname.setText(odds.getCname());
                initWin.setText(odds.getInitOddsWin());
                initDraw.setText(odds.getInitOddsDraw());
                initLose.setText(odds.getInitOddsLose());
                initRate.setText(odds.getInitReturnRates());
                nowRate.setText(odds.getNowReturnRates());

                // Each of the three outcomes is compared separately, so win, draw and lose can
                // each rise, fall or stay unchanged independently.
                setNowOdds(odds.getInitOddsWin(), odds.getNowOddsWin(), nowWin, nowWinImg);
                setNowOdds(odds.getInitOddsDraw(), odds.getNowOddsDraw(), nowDraw, nowDrawImg);
                setNowOdds(odds.getInitOddsLose(), odds.getNowOddsLose(), nowLose, nowLoseImg);
                // Rows with company id 0 get no detail icon and no navigation. INVISIBLE keeps the
                // icon's space so the columns stay aligned.
                if (odds.getCid().intValue() != 0) {
                    handicapDetail.setVisibility(View.VISIBLE);
                    View.OnClickListener listener = v -> MatchAnalysisEuroOdds.actionStart(MatchAnalysisTabOddsEuroOddsTable.this.getContext(), matchId, odds.getCid(), MatchAnalysisTabOddsEuroOddsTable.this.list);
                    itemView.setOnClickListener(listener);
                } else {
                    handicapDetail.setVisibility(View.INVISIBLE);
                    // A recycled holder keeps its old listener, so this empty listener replaces
                    // any navigating listener left from an earlier row.
                    itemView.setOnClickListener(v -> {

                    });
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);

        return view;
    }

    public void showData(List<MatchAnalysisOddsEuroModel.Odds> list, Long firstOpenCompany) {
        // On null or empty input only the state layout changes. The fields and the adapter's
        // current rows are left as they were.
        if (list == null || list.isEmpty()) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
            return;
        }
        this.firstOpenCompany = firstOpenCompany;
        networkStateLayout.setState(NetworkState.SUCCESS);
        // The match id is read from MatchService each time data arrives, not once when the
        // fragment is created.
        this.matchId = MatchService.getMatchModel().getMatchId();
        // Only the field is filtered. For example, rows with ids 0, 5 and 8 give a company list of
        // 5 and 8, while the adapter below still receives all three rows.
        this.list = Stream.of(list).filter(odds -> odds.getCid().intValue() != 0).map(odds -> OddsCompanyModel.of(odds.getCid(), odds.getCname())).collect(Collectors.toList());
        oddsAdapter.refresh(list);
    }

    public void setNowOdds(String initValue, String nowValue, TextView textView, ImageView imageView) {
        // The TextView's original colours are saved once in a tag, so a recycled view that was
        // coloured for a rise or fall can be restored later. R.id.odds_now_win is used as the tag
        // key on all three TextViews.
        if (textView.getTag(R.id.odds_now_win) == null) {
            textView.setTag(R.id.odds_now_win, textView.getTextColors());
        }
        // If either value is missing, the current value is shown unmarked in the original color.
        if (initValue == null || nowValue == null) {
            textView.setText(nowValue);
            textView.setTextColor((ColorStateList) textView.getTag(R.id.odds_now_win));
            imageView.setVisibility(View.GONE);
            return;
        }

        // Both strings are parsed as doubles, and a non-numeric value makes Double.valueOf throw
        // NumberFormatException. For example, init "1.85" and now "1.90" give compare 1: win
        // colour and the shangsheng image.
        int compare = Double.compare(Double.valueOf(nowValue), Double.valueOf(initValue));
        if (compare > 0) {
            textView.setText(nowValue + " ");
            textView.setTextColor(colorMatchAnalysisWin);
            imageView.setImageDrawable(shangsheng);
            imageView.setVisibility(View.VISIBLE);
        } else if (compare < 0) {
            textView.setText(nowValue + " ");
            textView.setTextColor(colorMatchAnalysisLose);
            imageView.setImageDrawable(xiajiang);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(nowValue + "  ");
            textView.setTextColor((ColorStateList) textView.getTag(R.id.odds_now_win));
            imageView.setVisibility(View.GONE);
        }
    }
}
