/*
 * Shows one row per company with its opening and current win, draw and lose odds, its return rates
 * and its Kelly values. onCreateView inflates the layout once, caches colors and arrow drawables,
 * and builds the adapter. showData needs onCreateView to have run first; it switches the state
 * layout and pushes rows into the adapter. Every current odds value and Kelly value goes through
 * setNowOdds, which colors it and shows an up or down arrow against the matching opening value.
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
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.views.NetworkStateLayout;

import java.util.List;

public class MatchAnalysisTabOddsEuroOddsKelly extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-指数-欧指-凯利";
    private NetworkStateLayout networkStateLayout;
    private RecyclerView recyclerView;

    /**
     * Created in onCreateView and filled by showData; it stays null until the view has been built.
     */
    private BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds> oddsAdapter;
    //指数主队样式 颜色
    private int colorMatchAnalysisWin ;
    private int colorMatchAnalysisLose ;
    //上升图片
    private Drawable shangsheng;
    //下降图片
    private Drawable xiajiang;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An already inflated view is returned unchanged, so the adapter and the cached resources
        // are built only once per fragment instance.
        if(view!=null){
            return view;
        }
        Log.d(TAG, "onCreateView: " );
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_euro_odds_kelly,container,false);
        // Read once here so that every row bind reuses the same colors and drawables.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        recyclerView = view.findViewById(R.id.swipe_target);


        // Each bind writes every text and arrow in the row, so nothing left over from a recycled
        // row stays visible. Rows here get no background tint and no click handling.
        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds>(R.layout.euro_odds_kelly_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsEuroModel.Odds odds, int position) {
                View itemView = holder.itemView;
                TextView cname = itemView.findViewById(R.id.euro_odds_cname);
                TextView init1 = itemView.findViewById(R.id.odds_init_win);
                TextView init2 = itemView.findViewById(R.id.odds_init_draw);
                TextView init3 = itemView.findViewById(R.id.odds_init_lose);

                TextView kinit1 = itemView.findViewById(R.id.kelly_init_win);
                TextView kinit2 = itemView.findViewById(R.id.kelly_init_draw);
                TextView kinit3 = itemView.findViewById(R.id.kelly_init_lose);
                TextView rateInit = itemView.findViewById(R.id.rate_init);

                TextView now1 = itemView.findViewById(R.id.odds_now_win);
                TextView now2= itemView.findViewById(R.id.odds_now_draw);
                TextView now3 = itemView.findViewById(R.id.odds_now_lose);
                TextView rateNow = itemView.findViewById(R.id.rate_now);

                TextView know1= itemView.findViewById(R.id.kelly_now_win);
                TextView know2 = itemView.findViewById(R.id.kelly_now_draw);
                TextView know3 = itemView.findViewById(R.id.kelly_now_lose);

                ImageView image1= itemView.findViewById(R.id.odds_now_win_img);
                ImageView image2 = itemView.findViewById(R.id.odds_now_draw_img);
                ImageView image3 = itemView.findViewById(R.id.odds_now_lose_img);
                ImageView ki1= itemView.findViewById(R.id.kelly_now_win_img);
                ImageView ki2 = itemView.findViewById(R.id.kelly_now_draw_img);
                ImageView ki3 = itemView.findViewById(R.id.kelly_now_lose_img);


                cname.setText(odds.getCname());
                init1.setText(odds.getInitOddsWin());
                init2.setText( odds.getInitOddsDraw());
                init3.setText( odds.getInitOddsLose());
                // Return rates are shown as given, with no comparison and no arrow.
                rateInit.setText(odds.getInitReturnRates());
                rateNow.setText(odds.getNowReturnRates());

                // The getters suffixed 3, 1 and 0 fill the win, draw and lose columns, in that
                // order.
                kinit1.setText(odds.getInitKelly3());
                kinit2.setText(odds.getInitKelly1());
                kinit3.setText(odds.getInitKelly0());

                // For example, an opening value of 1.85 and a current value of 1.80 give a
                // negative comparison, so the row shows "1.80 " in the lose color with the fall
                // arrow.
                setNowOdds(odds.getInitOddsWin(),odds.getNowOddsWin(),now1,image1);
                setNowOdds(odds.getInitOddsDraw(),odds.getNowOddsDraw(),now2,image2);
                setNowOdds(odds.getInitOddsLose(),odds.getNowOddsLose(),now3,image3);

                // Kelly values get the same rise and fall marking, each compared only with its own
                // opening Kelly value.
                setNowOdds(odds.getInitKelly3(),odds.getNowKelly3(),know1,ki1);
                setNowOdds(odds.getInitKelly1(),odds.getNowKelly1(),know2,ki2);
                setNowOdds(odds.getInitKelly0(),odds.getNowKelly0(),know3,ki3);

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);

        return view;
    }

    /**
     * Null or empty data sets the no-more-data state and leaves the adapter's rows as they were.
     * Otherwise the layout shows success and the adapter is refreshed with the new list.
     */
    public void showData(List<MatchAnalysisOddsEuroModel.Odds> data){
        if(data!=null && !data.isEmpty()) {
            networkStateLayout.setState(NetworkState.SUCCESS);
            oddsAdapter.refresh(data);
        }else{
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        }
    }
    //赋值 now 盘口，变色箭头样式
    public void setNowOdds(String init,String now,TextView textView,ImageView image){
        // A null opening or current value shows the current value unmarked in the original
        // color. Both strings must parse as doubles, or Double.valueOf throws.
        if (textView.getTag(R.id.euro_odds_cname) == null) {
            // The original color is saved once per view under key R.id.euro_odds_cname, before any
            // branch below changes it. Later binds of the same recycled view restore it from
            // there.
            textView.setTag(R.id.euro_odds_cname, textView.getTextColors());
        }
        if (init != null&& now!=null) {
            // The values are compared as numbers, so text such as "1.8" and "1.80" counts as
            // unchanged.
            int r = Double.compare(Double.valueOf(now),Double.valueOf(init));
            if(r>0){//高
                textView.setText(new StringBuilder(now).append(" ").toString());
                textView.setTextColor(colorMatchAnalysisWin);
                image.setImageDrawable(shangsheng);
                image.setVisibility(View.VISIBLE);
            }else if(r<0){//低
                textView.setText(new StringBuilder(now).append(" ").toString());
                textView.setTextColor(colorMatchAnalysisLose);
                image.setImageDrawable(xiajiang);
                image.setVisibility(View.VISIBLE);
            }else{
                // When the values are equal, two spaces are appended and the arrow is hidden. The
                // text color goes back to the view's original color.
                textView.setText(new StringBuilder(now).append("  ").toString());
                textView.setTextColor((ColorStateList) textView.getTag(R.id.euro_odds_cname));
                image.setVisibility(View.GONE);
            }
        } else {
            // The current value is shown as it is, and may be null. The arrow set by an earlier
            // bind of this view is hidden.
            textView.setText(now);
            textView.setTextColor((ColorStateList) textView.getTag(R.id.euro_odds_cname));
            image.setVisibility(View.GONE);
        }
    }
}
