/*
 * Shows the bet and vote distribution of each match, grouped by calendar day into collapsible
 * sections. On create and on each pull-to-refresh, fetchData requests the list. On a non-empty
 * result the list is stored in BetDistributionService, and parseData reads it back and groups it
 * into daysMap. showData then builds a fresh sectioned adapter with one section per day, oldest
 * day first. Each section header shows the date and match count and toggles folding, and each item
 * row is filled by showMatch, which sizes the rate bars through setWeight.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.models.BetDistributionModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.BetDistributionService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.StringUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class TouZhuFenBu extends BaseActivity {

    private RefreshLayout mRefreshLayout;
    private NetworkStateLayout mNetworkStateLayout;
    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Keys are local-midnight dates from getDayFromTime, so matches on the same day share one key.
     * The comparator keeps days ascending. parseData fills this map and showData reads it, so it
     * must be cleared before each parse or a refresh would add every match twice.
     */
    Map<Date, List<BetDistributionModel>> daysMap = new TreeMap<>(new DateComparator());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touzhufenbu);
        baseTitleImmersive();

        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        mNetworkStateLayout = findViewById(R.id.networkStateLayout);

        // Pull-to-refresh repeats the whole fetch, group and rebuild cycle.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> fetchData());

        // Paging is not supported: load-more only shows a toast saying all data is shown and ends
        // the loading state so the footer stops spinning.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Toast.makeText(TouZhuFenBu.this, "数据已全部展示", Toast.LENGTH_SHORT).show();
            mRefreshLayout.finishLoadMore();
        });


        recyclerView = findViewById(R.id.swipe_target);


        fetchData();
    }


    /**
     * A new adapter is built on every successful fetch rather than updating the old one. The
     * sections follow daysMap order, and all of them share the same item and header layouts.
     */
    private void showData() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        for (Map.Entry<Date, List<BetDistributionModel>> dayModel : daysMap.entrySet()) {
            final SectionParameters build = SectionParameters.builder()
                    .itemResourceId(R.layout.touzhufenbu_item)
                    .headerResourceId(R.layout.touzhufenbu_item_day)
                    .build();
            sectionAdapter.addSection(new TouzhufenbuSection(build, dayModel.getKey(), dayModel.getValue()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sectionAdapter);
    }


    private void fetchData() {
        final LifefulApiCallBack<List<BetDistributionModel>> lifefulApiCallBack = new LifefulApiCallBack<>(new ApiCallback<List<BetDistributionModel>>() {

            @Override
            public void successCallback(List<BetDistributionModel> response) {
                // Refresh is ended in both callbacks so the pull indicator stops whatever the
                // outcome.
                mRefreshLayout.finishRefresh();
                // On a null or empty result only the state view changes; daysMap and the adapter
                // keep the previous data.
                if (response == null || response.isEmpty()) {
                    mNetworkStateLayout.setState(NetworkState.NO_MORE_DATA);
                } else {
                    mNetworkStateLayout.setState(NetworkState.SUCCESS);
                    // Order matters: the list is stored first because parseData reads it back from
                    // the service, and the map is cleared before grouping.
                    BetDistributionService.setBetDistributionModels(response);
                    daysMap.clear();
                    parseData();
                    showData();
                }
            }

            @Override
            public void failedCallback(String statusCode, String msg) {
                mRefreshLayout.finishRefresh();
                mNetworkStateLayout.setState(NetworkState.error(statusCode, msg));
            }
        }, this);
        HttpClient.request(Backend.Api.betDistributionList, ApiRequestService.getApiRequest(), lifefulApiCallBack);
    }

    /**
     * The time is formatted as a day string in the default time zone and parsed back, which drops
     * the time of day. Matches at 14:00 and 20:45 on the same day both map to that day's 00:00. On
     * a parse failure this logs and returns null.
     */
    private Date getDayFromTime(Long matchTime) {
        Date date = new Date(matchTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final String format1 = format.format(date);
        Date today = null;
        try {
            today = format.parse(format1);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
        return today;
    }

    private void parseData() {
        final List<BetDistributionModel> betDistributionModels = BetDistributionService.getBetDistributionModels();
        // Matches keep their response order within each day. Those whose day could not be computed
        // are skipped.
        for (BetDistributionModel calendarDataModel : betDistributionModels) {
            final Date dayFromTime = getDayFromTime(calendarDataModel.getMatchTime());
            if (dayFromTime != null) {
                if (daysMap.containsKey(dayFromTime)) {
                    final List<BetDistributionModel> betDistributionModelList = daysMap.get(dayFromTime);
                    betDistributionModelList.add(calendarDataModel);
                } else {
                    final List<BetDistributionModel> betDistributionModelList = new ArrayList<BetDistributionModel>();
                    betDistributionModelList.add(calendarDataModel);
                    daysMap.put(dayFromTime, betDistributionModelList);
                }
            }
        }
    }


    private void showMatch(View view, BetDistributionModel homeMatchModel) {
        // Tapping a row opens MatchAnalysisActivity with this match's id and two fixed string
        // extras.
        view.findViewById(R.id.item_layout).setOnClickListener(v -> {
            Intent intent = new Intent(TouZhuFenBu.this, MatchAnalysisActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("alpha_ball_match_no_para_type", homeMatchModel.getMatchId());
            bundle.putString("alpha_ball_match_no_para_second_type", "分布");
            bundle.putString("alpha_ball_match_no_para_third_type", "人气分布");
            intent.putExtras(bundle);
            startActivity(intent);
        });

        TextView league = view.findViewById(R.id.touzhufenbu_item_league);
        league.setText(homeMatchModel.getLeague());
        if (!StringUtil.isBlank(homeMatchModel.getLeagueColor())) {
            league.setTextColor(Color.parseColor(homeMatchModel.getLeagueColor()));
        }

        // Each of the two badges shows only when the matching match number is non-blank.
        if (StringUtils.isNotBlank(homeMatchModel.getJcMatchNo())) {
            view.findViewById(R.id.home_jcMatch).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.home_jcMatch).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(homeMatchModel.getBjMatchNo())) {
            view.findViewById(R.id.home_bjMatch).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.home_bjMatch).setVisibility(View.GONE);
        }
        TextView time = view.findViewById(R.id.touzhufenbu_item_time);
        time.setText(DateTimeUtil.parseDateToString(new Date(homeMatchModel.getMatchTime()), "MM-dd HH:mm"));

        TextView homeTeamName = view.findViewById(R.id.touzhufenbu_item_home_team_name);
        homeTeamName.setText(homeMatchModel.getHomeTeam());
        // A non-blank rank is appended in brackets, so team A with rank 3 shows as "A[3]".
        if (!StringUtil.isBlank(homeMatchModel.getHomeRank())) {
            homeTeamName.setText(homeMatchModel.getHomeTeam() + "[" + homeMatchModel.getHomeRank() + "]");
        } else {
            homeTeamName.setText(homeMatchModel.getHomeTeam());
        }

        TextView awayTeam = view.findViewById(R.id.touzhufenbu_item_away_team_name);
        awayTeam.setText(homeMatchModel.getAwayTeam());
        if (!StringUtil.isBlank(homeMatchModel.getAwayRank())) {
            awayTeam.setText(homeMatchModel.getAwayTeam() + "[" + homeMatchModel.getAwayRank() + "]");
        } else {
            awayTeam.setText(homeMatchModel.getAwayTeam());
        }

        ImageView homeTeamLogo = view.findViewById(R.id.touzhufenbu_item_home_team_logo);
        if (!StringUtil.isBlank(homeMatchModel.getHomeLogo())) {
            // The logo gets corners rounded by 30dp converted to pixels and falls back to a
            // bundled mipmap if loading fails. A blank URL gets the default drawable instead.
            Glide.with(homeTeamLogo.getContext())
                    .load(homeMatchModel.getHomeLogo())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(homeTeamLogo.getContext(), 30))))
                    .error(Glide
                            .with(homeTeamLogo.getContext())
                            .load(R.mipmap.home_logo))
                    .into(homeTeamLogo);
        } else {
            homeTeamLogo.setImageDrawable(getResources().getDrawable(R.drawable.image_default));
        }

        ImageView awayTeamLogo = view.findViewById(R.id.touzhufenbu_item_away_team_logo);
        if (!StringUtil.isBlank(homeMatchModel.getAwayLogo())) {
            Glide.with(awayTeamLogo.getContext())
                    .load(homeMatchModel.getAwayLogo())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(awayTeamLogo.getContext(), 30))))
                    .error(Glide.with(awayTeamLogo.getContext()).load(R.mipmap.away_logo))
                    .into(awayTeamLogo);
        } else {
            awayTeamLogo.setImageDrawable(getResources().getDrawable(R.drawable.image_default));
        }

        TextView handicap = view.findViewById(R.id.touzhufenbu_item_handicap);
        handicap.setText("盘口（" + homeMatchModel.getHandicap() + "）");
        String handicapDesc = "让";
        // The prefix is dropped only when the handicap string is exactly "0"; any other value,
        // such as "-1", keeps it.
        if ("0".equals(homeMatchModel.getHandicap())) {
            handicapDesc = "";
        }

        //下注比例
        float min = Math.min(Math.min(Float.valueOf(homeMatchModel.getWinBetRate()), Float.valueOf(homeMatchModel.getLoseBetRate())), Float.valueOf(homeMatchModel.getDrawBetRate()));

        // The smallest of the three bet rates is passed to setWeight so that bar can be drawn
        // shorter than the others.
        TextView win = view.findViewById(R.id.touzhufenbu_item_win_bet_rate);
        win.setText(handicapDesc + "胜(" + homeMatchModel.getWinBetRate() + "%)");
        setWeight(win, Float.valueOf(homeMatchModel.getWinBetRate()), min);

        TextView lose = view.findViewById(R.id.touzhufenbu_item_lose_bet_rate);
        lose.setText(handicapDesc + "负(" + homeMatchModel.getLoseBetRate() + "%)");
        setWeight(lose, Float.valueOf(homeMatchModel.getLoseBetRate()), min);

        TextView draw = view.findViewById(R.id.touzhufenbu_item_draw_bet_rate);
        draw.setText(handicapDesc + "平(" + homeMatchModel.getDrawBetRate() + "%)");
        setWeight(draw, Float.valueOf(homeMatchModel.getDrawBetRate()), min);


        //投注比例
        min = Math.min(Math.min(Float.valueOf(homeMatchModel.getWinVoteRate()), Float.valueOf(homeMatchModel.getLoseVoteRate())), Float.valueOf(homeMatchModel.getDrawVoteRate()));

        // The vote rates are sized the same way, with their own minimum.
        win = view.findViewById(R.id.touzhufenbu_item_win_vote_rate);
        win.setText(handicapDesc + "胜(" + homeMatchModel.getWinVoteRate() + "%)");
        setWeight(win, Float.valueOf(homeMatchModel.getWinVoteRate()), min);

        lose = view.findViewById(R.id.touzhufenbu_item_lose_vote_rate);
        lose.setText(handicapDesc + "负(" + homeMatchModel.getLoseVoteRate() + "%)");
        setWeight(lose, Float.valueOf(homeMatchModel.getLoseVoteRate()), min);

        draw = view.findViewById(R.id.touzhufenbu_item_draw_vote_rate);
        draw.setText(handicapDesc + "平(" + homeMatchModel.getDrawVoteRate() + "%)");
        setWeight(draw, Float.valueOf(homeMatchModel.getDrawVoteRate()), min);
    }

    /**
     * Bars in a row share space by layout weight: width is zero and weight is the rate, raised to
     * at least 20. For rates 50, 35 and 15, the weights are 50, 35 and 20, giving widths of about
     * 48%, 33% and 19% of the row. A rate of zero or less hides the bar. A bar equal to the row
     * minimum wraps its height, while the others fill it. If one rate is 0, the minimum is 0, so
     * every visible bar fills the height.
     */
    private void setWeight(TextView textView, Float target, Float min) {
        if (target <= 0F) {
            textView.setVisibility(View.GONE);
        } else {
            int height = (min.floatValue() == target.floatValue()) ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
            Float weight = target < 20F ? 20F : target;
            textView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.width = 0;
            params.height = height;
            params.weight = weight.floatValue();
        }

    }

    private void showDayTop(View view, Date day, int matchCount) {
        TextView tv = view.findViewById(R.id.touzhufenbu_item_day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dayStr = format.format(day);
        // The header reads as the yyyy-MM-dd date, a space, and the day's match count.
        tv.setText(dayStr + " " + matchCount + "场比赛");
    }

    /**
     * 显示对应时间的比赛
     */
    private class TouzhufenbuSection extends StatelessSection {
        /**
         * Per-section fold flag. When set, the section reports no items, so only its header is
         * shown.
         */
        private boolean isFold;
        private Date day;
        private List<BetDistributionModel> models;

        public TouzhufenbuSection(SectionParameters sectionParameters, Date day, List<BetDistributionModel> models) {
            super(sectionParameters);
            this.day = day;
            this.models = models;
        }

        @Override
        public int getContentItemsTotal() {
            return isFold ? 0 : models.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new TouzhufenbuViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            TouzhufenbuViewHolder viewHolder = (TouzhufenbuViewHolder) holder;
            // The position here is relative to this section, so it indexes the day's own list.
            viewHolder.bindData(models.get(position));
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new TouzhufenbuDayHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            TouzhufenbuDayHeaderViewHolder viewHolder = (TouzhufenbuDayHeaderViewHolder) holder;
            // The count always uses the full list, so a folded header still shows how many matches
            // it hides.
            viewHolder.bindData(day, models.size());
        }

        private class TouzhufenbuDayHeaderViewHolder extends RecyclerView.ViewHolder {


            public TouzhufenbuDayHeaderViewHolder(View itemView) {
                super(itemView);
            }

            public void bindData(Date day, int matchCount) {
                showDayTop(itemView, day, matchCount);
                // The arrow rotation is set on every bind so a recycled header view reflects this
                // section's fold state.
                itemView.findViewById(R.id.touzhufenbu_item_day_fold).setRotation(isFold ? 180 : 0);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling the flag and then refreshing the whole adapter makes it re-read
                        // getContentItemsTotal, which adds or removes this day's rows.
                        isFold = !isFold;
                        sectionAdapter.notifyDataSetChanged();

                        ImageView imageView = itemView.findViewById(R.id.touzhufenbu_item_day_fold);
                        // The arrow is turned at once as well, so the header shows the new state
                        // right away.
                        if (isFold) {
                            imageView.setRotation(180);
                        } else {
                            imageView.setRotation(0);
                        }
                    }
                });
            }
        }

    }

    private class TouzhufenbuViewHolder extends RecyclerView.ViewHolder {
        public TouzhufenbuViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * All row filling is done by the activity's showMatch on this holder's view.
         */
        public void bindData(BetDistributionModel homeMatchModel) {
            showMatch(itemView, homeMatchModel);
        }
    }

    /**
     * 根据时间进行比赛的排序
     */
    private class DateComparator implements Comparator<Date> {

        @Override
        public int compare(Date o1, Date o2) {
            // Dates compare by their millisecond value, which orders the days ascending.
            return o1.compareTo(o2);
        }
    }

}
