/*
 * Shows the strength table for the league of the match held by MatchService. It draws a header
 * row, then one row per team with its number, name, section and price in ten-thousands of euros,
 * and colours the match's two teams. The table comes from LeagueStrengthService by league id when
 * present. Otherwise it comes from the leagueStrength request, whose answer is stored there under
 * the same id before it is drawn. An empty table shows the empty state, and a failure shows the
 * error state.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.PayServiceActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LeagueStrengthApiRequest;
import com.pribetor.ouhe.models.LeagueStrengthModel;
import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.models.TeamStrengthModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.LeagueStrengthService;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * 对阵-广实-即时广实: the team strength table of the match's league, with the two teams of the match
 * marked.
 */
public class MatchAnalysisTabLeagueStrengthTabLeagueStrength extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-广实-即时广实";
    private NetworkStateLayout networkStateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_league_strength_tab_league_strength, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        // Retry always sends a request and bypasses the stored table.
        networkStateLayout.setOnRetryListener(v -> fetchData());
        // The server asks for the VIP membership, the pay-config type PayServiceActivity shows by default.
        networkStateLayout.setNoPermissionListener(v -> startActivity(new Intent(getContext(), PayServiceActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        int leagueId = MatchService.getMatchModel().getLeagueId();
        LeagueStrengthModel cached = LeagueStrengthService.getLeagueStrength(leagueId);
        // A stored table is drawn without a request and without a loading state.
        if (cached != null) {
            showData(cached);
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        int leagueId = MatchService.getMatchModel().getLeagueId();
        networkStateLayout.setState(NetworkState.LOADING);
        HttpClient.request(Backend.Api.leagueStrength, new LeagueStrengthApiRequest(leagueId),
                new LifefulApiCallBack<>(new ApiCallback<LeagueStrengthModel>() {
                    @Override
                    public void successCallback(LeagueStrengthModel data) {
                        // Stored even when null; showData then shows the empty state.
                        LeagueStrengthService.setLeagueStrength(leagueId, data);
                        showData(data);
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // Each failure shows the error state with its code and message.
                        networkStateLayout.setState(NetworkState.error(code, msg));
                    }
                }, this));
    }

    private void showData(LeagueStrengthModel data) {
        // A null answer, a null list or an empty list each give the empty state, checked before
        // anything is drawn.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
            return;
        }
        networkStateLayout.setState(NetworkState.SUCCESS);
        TextView updateTime = view.findViewById(R.id.update_time);
        // The update time shown is the first team's modifyTime.
        updateTime.setText(DateTimeUtil.parseLongDateToString(data.getList().get(0).getModifyTime(), "最近一次更新时间：yyyy-MM-dd HH:mm:ss"));

        MatchModel match = MatchService.getMatchModel();
        TableLayout tableLayout = view.findViewById(R.id.league_strength_table_layout);
        // Cleared so that a redraw replaces the rows; the header goes in first and is marked like
        // the match's teams.
        tableLayout.removeAllViews();
        addRow(tableLayout, "序列", "球队", "广实", "身价（W€）", true);
        for (TeamStrengthModel ts : data.getList()) {
            String price = "";
            // The price is in euros; the column shows ten-thousands.
            if (StringUtils.isNumeric(ts.getTeamPrice())) {
                price = String.valueOf(Long.parseLong(ts.getTeamPrice()) / 10000);
            }
            // Teams are matched by name; StringUtils.equals compares a null name without throwing.
            boolean ofMatch = StringUtils.equals(ts.getTeamName(), match.getHomeTeam())
                    || StringUtils.equals(ts.getTeamName(), match.getAwayTeam());
            addRow(tableLayout, String.valueOf(ts.getId()), ts.getTeamName(), ts.getSection(), price, ofMatch);
        }
    }

    /**
     * The header and the match's two teams are drawn in the accent colour.
     */
    private void addRow(TableLayout tableLayout, String no, String team, String section, String price, boolean marked) {
        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.match_analysis_tab_league_strength_tab_league_strength_row, tableLayout, false);
        TextView noView = row.findViewById(R.id.match_analysis_tab_league_strength_row_no);
        TextView teamView = row.findViewById(R.id.match_analysis_tab_league_strength_team);
        TextView sectionView = row.findViewById(R.id.match_analysis_tab_league_strength_guangshi);
        TextView priceView = row.findViewById(R.id.match_analysis_tab_league_strength_price);
        noView.setText(no);
        teamView.setText(team);
        sectionView.setText(section);
        priceView.setText(price);
        // Unmarked rows keep the layout's colours; marked rows get colorAccent on all four cells.
        if (marked) {
            int color = getResources().getColor(R.color.colorAccent);
            noView.setTextColor(color);
            teamView.setTextColor(color);
            sectionView.setTextColor(color);
            priceView.setTextColor(color);
        }
        tableLayout.addView(row);
    }
}
