/*
 * Shows a match's live event timeline in a pull-to-refresh list and polls for new events while the
 * match is in progress. onCreateView builds the adapter and starts a first load. fetchData asks
 * the backend for the events of MatchService's current match and passes the result through
 * getMatchEventList, which adds a status row on top and a start marker at the bottom. A Handler
 * loop started in onStart and cleared in onStop calls fetchData every five seconds, but only while
 * needRefreshData is set, which getMatchStatus does for match state 1. Polled results replace the
 * shown list only when they differ from it.
 */
package com.pribetor.ouhe.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchLiveApiRequest;
import com.pribetor.ouhe.models.MatchEventModel;
import com.pribetor.ouhe.services.MatchService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MatchAnalysisTabLive extends BaseFragment {

    /**
     * Created without a looper argument, so it runs posted tasks on the looper of the thread that
     * constructed the fragment. onStop clears everything it holds.
     */
    private Handler handler = new Handler();
    // 是否需要自动刷新
    private boolean needRefreshData = false;

    private View view;
    private RefreshLayout mRefreshLayout;
    /**
     * Rows currently shown, markers included. fetchData compares polled results against this list
     * and swaps it out whole instead of editing it.
     */
    private List<MatchEventModel> eventData = new ArrayList<>();
    private BaseRecyclerAdapter<MatchEventModel> matchEventAdapter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the pager hosts, the view is inflated again on every call, and a first load is
        // started each time.
        view = inflater.inflate(R.layout.match_analysis_tab_live, container, false);
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        // 刷新数据
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A manual pull takes the first-load path, so the list is replaced even when nothing
            // changed.
            fetchData(true);
        });

        matchEventAdapter = new BaseRecyclerAdapter<MatchEventModel>(R.layout.match_analysis_live_event) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchEventModel model, int position) {
                LinearLayout endLayout = (LinearLayout)holder.findViewById(R.id.match_live_end_layout);
                LinearLayout startLayout = (LinearLayout)holder.findViewById(R.id.match_live_start_layout);
                LinearLayout lin = (LinearLayout)holder.findViewById(R.id.match_event_layout);
                // Rows are recycled, so all three layouts are hidden first and only the one
                // matching this row's type is shown again.
                endLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
                // -99 is the status row built by getMatchEventList. Its happenTime holds the
                // status label rather than a time.
                if (model.getType()==-99){
                    TextView resultText = (TextView)holder.findViewById(R.id.match_live_end_text);
                    resultText.setText(model.getHappenTime());
                    endLayout.setVisibility(View.VISIBLE);
                }else if (model.getType()==-98){
                    // -98 is the start marker, and it carries no data to bind.
                    startLayout.setVisibility(View.VISIBLE);
                }else {
                    // Every other type is a real event, placed on the home or away side according
                    // to isHome.
                    TextView time = (TextView)holder.findViewById(R.id.match_live_event_time);
                    time.setText(model.getHappenTime());

                    CardView away = (CardView)holder.findViewById(R.id.match_live_away_event);
                    ImageView awayArrow = (ImageView)holder.findViewById(R.id.match_live_away_arrow);
                    CardView home = (CardView)holder.findViewById(R.id.match_live_home_event);
                    ImageView homeArrow = (ImageView)holder.findViewById(R.id.match_live_home_arrow);

                    //显示主队事件
                    if (model.getIsHome()!=null && model.getIsHome()==1){
                        // isHome 1 shows the home card and arrow and hides the away ones. A null
                        // value, or any value other than 0 or 1, changes neither card.
                        home.setVisibility(View.VISIBLE);
                        homeArrow.setVisibility(View.VISIBLE);
                        away.setVisibility(View.GONE);
                        awayArrow.setVisibility(View.GONE);
                        TextView homeText = (TextView)holder.findViewById(R.id.match_live_home_event_text);
                        //有助攻，显示进球者和助攻者
                        if (StringUtils.isNotBlank(model.getAssistPlayer())){
                            // Both names go on separate lines, player first.
                            homeText.setText(model.getPlayer()+"\n"+model.getAssistPlayer());
                        }else if (StringUtils.isNotBlank(model.getPlayer())){
                            String name = model.getPlayer();
                            // Player text with an inline assist is reformatted: "A(助攻B)" loses
                            // both parentheses and gets a break before 助攻, giving "A" and "助攻B" on
                            // two lines.
                            if (name.contains("助攻")){
                                name = name.replace("(","").replace(")","").replace("助攻","\n助攻");
                            }
                            homeText.setText(name);
                        }
                        //设置图片
                        ImageView homeImg = (ImageView)holder.findViewById(R.id.match_live_home_event_img);
                        // getEventDraw returns null for types it does not list, which leaves the
                        // icon empty.
                        homeImg.setImageDrawable(getEventDraw(model.getType()));
                    }else if (model.getIsHome()!=null && model.getIsHome()==0){
                        away.setVisibility(View.VISIBLE);
                        awayArrow.setVisibility(View.VISIBLE);
                        home.setVisibility(View.GONE);
                        homeArrow.setVisibility(View.GONE);
                        TextView awayText = (TextView)holder.findViewById(R.id.match_live_away_event_text);
                        //有助攻，显示进球者和助攻者
                        if (StringUtils.isNotBlank(model.getAssistPlayer())){
                            awayText.setText(model.getPlayer()+"\n"+model.getAssistPlayer());
                        }else if (StringUtils.isNotBlank(model.getPlayer())){
                            String name = model.getPlayer();
                            if (name.contains("助攻")){
                                name = name.replace("(","").replace(")","").replace("助攻","\n助攻");
                            }
                            awayText.setText(name);
                        }
                        //设置图片
                        ImageView awayImg = (ImageView)holder.findViewById(R.id.match_live_away_event_img);
                        awayImg.setImageDrawable(getEventDraw(model.getType()));
                    }
                    // Shown for every event row, even when isHome is neither 0 nor 1.
                    lin.setVisibility(View.VISIBLE);

                }
            }
        };
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchEventAdapter);

        // First load: it replaces the list with whatever comes back, or shows just the two marker
        // rows on failure.
        fetchData(true);
        return view;
    }

    // 获取比赛实况事件；非初始加载时仅在事件变化后刷新列表
    private void fetchData(boolean initFlag) {
        HttpClient.request(Backend.Api.matchLive,
                new MatchLiveApiRequest(MatchService.getMatchModel().getMatchId()),
                new LifefulApiCallBack(new ApiCallback<List<MatchEventModel>>() {
                    @Override
                    public void successCallback(List<MatchEventModel> eventList) {
                        // The refresh indicator is stopped before any of the early returns below.
                        mRefreshLayout.finishRefresh();
                        if (!initFlag) {
                            // An empty poll result is ignored, so a poll never clears rows already
                            // shown. The check runs before markers are added.
                            if (eventList.isEmpty()) {
                                return;
                            }
                            // Markers are added before comparing so both lists have the same
                            // shape, for example 3 polled events become 5 rows.
                            List<MatchEventModel> newEventList = getMatchEventList(eventList);
                            int len = newEventList.size();
                            int oldLen = eventData.size();
                            boolean diff = false;
                            // Rows are compared only by time, type and player, so a change in
                            // assist player or side alone triggers no refresh. A length change,
                            // such as 5 rows before and 6 now, counts as a difference with no
                            // per-row check.
                            if (len == oldLen) {
                                for (int i = 0; i < newEventList.size(); i++) {
                                    MatchEventModel newEvent = newEventList.get(i);
                                    MatchEventModel oldEvent = eventData.get(i);
                                    String newStr = newEvent.getHappenTime() + "_" + newEvent.getType() + "_" + newEvent.getPlayer();
                                    String oldStr = oldEvent.getHappenTime() + "_" + oldEvent.getType() + "_" + oldEvent.getPlayer();
                                    if (!newStr.equals(oldStr)) {
                                        diff = true;
                                        break;
                                    }
                                }
                            } else {
                                diff = true;
                            }
                            // The adapter's refresh is called only on a real change, not on every
                            // five-second poll.
                            if (diff) {
                                eventData = newEventList;
                                matchEventAdapter.refresh(eventData);
                            }
                        } else {
                            // On the first-load path the list is replaced without comparison.
                            eventData = getMatchEventList(eventList);
                            matchEventAdapter.refresh(eventData);
                        }
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // After any load, eventData always holds at least the two marker rows. A
                        // failed poll keeps the shown list; only a failed first load shows the markers.
                        if (initFlag || eventData.isEmpty()) {
                            eventData = getMatchEventList(new ArrayList<>());
                            matchEventAdapter.refresh(eventData);
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start posts a new loop. onStop removes it, so stop and start pairs never stack two
        // loops.
        startLoopRefreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoopRefreshData();
    }

    // 每5秒刷新一次数据
    private void startLoopRefreshData() {
        // The first tick runs 5000 ms after onStart. If needRefreshData is still false then, for
        // example because the first load has not returned or the match is not in state 1, the
        // runnable returns without reposting. Polling then stays off until the next onStart.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!needRefreshData) {
                    return;
                }
                fetchData(false);
                // The runnable reposts itself only after a tick that fetched, which forms a 5000
                // ms chain.
                handler.postDelayed(this, 5000L);
            }
        }, 5000L);
    }

    // 停止刷新数据
    private void stopLoopRefreshData() {
        // Pending callbacks are removed and the flag is kept, so onStart resumes polling.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps the model's match state to the label shown in the status row. State 1 also turns on
     * polling as a side effect of building any event list, and nothing in this class sets the flag
     * back to false.
     */
    public String getMatchStatus() {
        int matchState = MatchService.getMatchModel().getMatchState();
        String status;
        if (matchState == 1) {
            status = "比赛进行中";
            needRefreshData = true;
        } else if (matchState == 2) {
            status = "比赛结束";
        } else if (matchState == 3) {
            status = "延期";
        } else if (matchState == 4) {
            status = "腰斩";
        } else if (matchState == 5) {
            status = "中断";
        } else if (matchState == 6) {
            status = "取消";
        }else {
            status = "未知比赛状态";
        }
        return status;
    }

    /**
     * Adds the two marker rows to the given list in place and returns that same list, so the
     * caller's list must be mutable. For [e1, e2] the start marker is appended first, then the
     * status row is inserted at index 0, giving [status, e1, e2, start].
     */
    public List<MatchEventModel> getMatchEventList(List<MatchEventModel> eventList) {
        MatchEventModel status = new MatchEventModel();
        status.setHappenTime(getMatchStatus());
        status.setType(-99);
        MatchEventModel start = new MatchEventModel();
        start.setType(-98);
        eventList.add(start);
        eventList.add(0, status);
        return eventList;
    }

    /**
     * Picks the icon for an event type. Types 1, 2, 3, 7, 8, 9 and 11 have one, and any other type
     * yields null.
     */
    public Drawable getEventDraw(int eventType) {
        Drawable drawImg = null;
        switch (eventType) {
            //进球
            case 1:
                drawImg= getResources().getDrawable(R.drawable.image_score);
                break;

            //红卡
            case 2:
                drawImg = getResources().getDrawable(R.drawable.image_red_card);
                break;

            //黄卡
            case 3:
                drawImg = getResources().getDrawable(R.drawable.image_yellow_card);
                break;

            //点球得分 PENALTY
            case 7:
                drawImg = getResources().getDrawable(R.drawable.image_penalty);
                break;

            //乌龙
            case 8:
                drawImg = getResources().getDrawable(R.drawable.image_own_goal);
                break;

            //2黄变1红
            case 9:
                drawImg = getResources().getDrawable(R.drawable.image_yellow_and_red_cards);
                break;

            //换人
            case 11:
                drawImg = getResources().getDrawable(R.drawable.image_swap);
                break;

        }
        return drawImg;
    }
}
