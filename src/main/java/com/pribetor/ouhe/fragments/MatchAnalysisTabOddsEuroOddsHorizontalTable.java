/*
 * Shows one row per company with its opening and current win, draw and lose odds side by side.
 * onCreateView inflates the layout once, caches colors and arrow drawables, and builds an adapter
 * whose bind step reads the shared fields firstOpenCompany, matchId and list. showData uses
 * networkStateLayout and oddsAdapter, so it must run after onCreateView, and it sets those fields
 * before refreshing the adapter. setNowOdds compares each current value with its opening value and
 * marks a rise or fall with a color and an arrow.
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

public class MatchAnalysisTabOddsEuroOddsHorizontalTable extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-指数-欧指-横排";
    private NetworkStateLayout networkStateLayout;
    private RecyclerView recyclerView;

    /**
     * Created in onCreateView and filled by showData; it stays null until the view has been built.
     */
    private BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds> oddsAdapter;
    //指数主队样式 颜色
    private int colorMatchAnalysisWin ;
    private int colorMatchAnalysisLose ;
    //tab 偏色颜色背景
    int colorMatchAnlysisTeamTab;
    //上升图片
    private Drawable shangsheng;
    //下降图片
    private Drawable xiajiang;
    //首家开盘公司
    Long firstOpenCompany;

    /**
     * Set by showData from MatchService's current match, then passed to the detail screen when a
     * row is tapped.
     */
    Integer matchId;

    /**
     * Companies with a nonzero id, built by showData and handed whole to the detail screen along
     * with the tapped row's id.
     */
    List<OddsCompanyModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An already inflated view is returned unchanged, so the adapter, colors and drawables are
        // set up only once per fragment instance.
        if(view!=null){
            return view;
        }
        Log.d(TAG, "onCreateView: " );
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_euro_odds_horizontal,container,false);
        // Resources are read once here so that every row bind can reuse them.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        colorMatchAnlysisTeamTab = getResources().getColor(R.color.colorMatchAnlysisTeamTab);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        recyclerView = view.findViewById(R.id.swipe_target);

        oddsAdapter = new BaseRecyclerAdapter<MatchAnalysisOddsEuroModel.Odds>(R.layout.match_analysis_tab_odds_tab_euro_odds_horizontal_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchAnalysisOddsEuroModel.Odds odds, int position) {
                View itemView = holder.itemView;
                TextView cname = itemView.findViewById(R.id.euro_odds_cname);
                TextView initWin = itemView.findViewById(R.id.odds_init_win);
                TextView initDraw = itemView.findViewById(R.id.odds_init_draw);
                TextView initLose = itemView.findViewById(R.id.odds_init_lose);
                TextView nowWin = itemView.findViewById(R.id.odds_now_win);
                TextView nowDraw= itemView.findViewById(R.id.odds_now_draw);
                TextView nowLose = itemView.findViewById(R.id.odds_now_lose);
                ImageView detailImage = itemView.findViewById(R.id.odds_handicap_row_detail);
                ImageView nowWinImage= itemView.findViewById(R.id.odds_now_win_img);
                ImageView nowDrawImage = itemView.findViewById(R.id.odds_now_draw_img);
                ImageView nowLoseImage = itemView.findViewById(R.id.odds_now_lose_img);
                // The first-opening marker shows only on the row whose id equals the
                // firstOpenCompany value given to showData. Both sides are compared as long
                // values, because comparing the boxed objects would test identity rather than
                // value.
                itemView.findViewById(R.id.euro_odds_zzkp).setVisibility(odds.getCid().longValue()==firstOpenCompany.longValue()?View.VISIBLE:View.GONE);

                cname.setText(odds.getCname());
                initWin.setText(odds.getInitOddsWin());
                 initDraw.setText( odds.getInitOddsDraw());
               initLose.setText( odds.getInitOddsLose());
                // Each current value is judged against its own opening value. For example, an
                // opening win of 2.10 and a current win of 2.25 shows "2.25 " in the win color
                // with the rise arrow.
                setNowOdds(odds.getInitOddsWin(),odds.getNowOddsWin(),nowWin,nowWinImage);
                setNowOdds(odds.getInitOddsDraw(),odds.getNowOddsDraw(),nowDraw,nowDrawImage);
                setNowOdds(odds.getInitOddsLose(),odds.getNowOddsLose(),nowLose,nowLoseImage);
                // Odd positions get the tinted background, and even ones are set to transparent
                // explicitly. Without that, a recycled row would keep the tint from its previous
                // binding.
                if(position%2 ==1){
                    itemView.setBackgroundColor(colorMatchAnlysisTeamTab);
                }else{
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }

                // Rows with id 0 get a hidden detail arrow and an empty click listener, which
                // replaces any listener a recycled row still holds. Every other row opens the
                // detail screen with matchId, its own id and list.
                if(odds.getCid().intValue()!=0) {
                    detailImage.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(v -> MatchAnalysisEuroOdds.actionStart(getContext(), matchId,odds.getCid(),list));
                }else{
                    detailImage.setVisibility(View.INVISIBLE);
                    itemView.setOnClickListener(v->{});
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(oddsAdapter);

        return view;
    }

    /**
     * Null or empty data only switches the layout to the no-more-data state and leaves the fields
     * and the adapter untouched. Otherwise firstOpenCompany, matchId and list are set before
     * refresh, because binding reads them.
     */
    public void showData(List<MatchAnalysisOddsEuroModel.Odds> data, Long firstOpenCompany){
        if(data!=null && !data.isEmpty()) {
            this.firstOpenCompany=firstOpenCompany;
            networkStateLayout.setState(NetworkState.SUCCESS);
            matchId=MatchService.getMatchModel().getMatchId();
            // Keeps the row order and drops id 0. For example, rows with ids 0, 5 and 8 give a
            // two-entry list for 5 and 8.
            list= Stream.of(data).filter(e->e.getCid().intValue()!=0).map(e-> OddsCompanyModel.of(e.getCid(),e.getCname())).collect(Collectors.toList());
            oddsAdapter.refresh(data);
        }else{
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
        }
    }
    //赋值 now 盘口，变色箭头样式
    public void setNowOdds(String init,String now,TextView textView,ImageView image){
        // The view's original ColorStateList is stored once under key R.id.odds_now_win, before
        // any call changes the color. Later binds of the same recycled view read it back to undo
        // an earlier win or lose color.
        if (textView.getTag(R.id.odds_now_win) == null) {
            textView.setTag(R.id.odds_now_win, textView.getTextColors());
        }
        if (init != null&& now!=null) {
            // The values are compared as numbers, not as text, so "2.0" and "2.00" count as equal.
            // Text that isn't numeric throws NumberFormatException here.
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
                // With no arrow shown, two spaces are appended instead of one. The text color goes
                // back to the view's original color.
                textView.setText(new StringBuilder(now).append("  ").toString());
                textView.setTextColor((ColorStateList) textView.getTag(R.id.odds_now_win));
                image.setVisibility(View.GONE);
            }
        } else {
            // With either side null, the current value is shown as it is, with no arrow and in the
            // original color.
            textView.setText(now);
            textView.setTextColor((ColorStateList) textView.getTag(R.id.odds_now_win));
            image.setVisibility(View.GONE);
        }
    }
}
