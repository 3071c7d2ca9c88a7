/*
 * Fetches, for the match held by MatchService, the list named by api(), and draws one row per
 * entry. Each row shows the option, its number text as received, and a progress bar set from that
 * number. An empty list, or a failure that carries the success code, shows the empty state. Other
 * failures show the error, with a retry that fetches again. MatchAnalysisTabDistributionTabBetfair
 * reuses all of this with a different endpoint.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchApiRequest;
import com.pribetor.ouhe.models.DistributionModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.views.NetworkStateLayout;

import java.util.List;

/**
 * 对阵-分布-即时分布: the share of the bets placed so far on each option of this match, one bar per
 * option (number is a percentage, e.g. "45.5" or "45.5%").
 */
public class MatchAnalysisTabDistributionTabBet extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-分布-即时分布";
    private NetworkStateLayout networkStateLayout;

    /** The endpoint whose list this page shows. */
    protected Backend.Api api() {
        // Overridden by MatchAnalysisTabDistributionTabBetfair; fetchData reads it on every
        // request, so the subclass needs nothing else.
        return Backend.Api.matchBetDistribution;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_distribution_tab_bet, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        // Retry calls fetchData directly and skips initData.
        networkStateLayout.setOnRetryListener(v -> fetchData());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        fetchData();
    }

    private void fetchData() {
        networkStateLayout.setState(NetworkState.LOADING);
        HttpClient.request(api(), new MatchApiRequest(MatchService.getMatchModel().getMatchId()),
                new LifefulApiCallBack<>(new ApiCallback<List<DistributionModel>>() {
                    @Override
                    public void successCallback(List<DistributionModel> data) {
                        if (data == null || data.isEmpty()) {
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        } else {
                            showData(data);
                            networkStateLayout.setState(NetworkState.SUCCESS);
                        }
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // The success code arriving as a failure is taken as an empty list.
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        } else {
                            networkStateLayout.setState(NetworkState.error(code, msg));
                        }
                    }
                }, this));
    }

    private void showData(List<DistributionModel> data) {
        LinearLayout container = view.findViewById(R.id.distribution_container);
        // Cleared first so a retry replaces the rows rather than adding to them.
        container.removeAllViews();
        for (DistributionModel model : data) {
            View row = getLayoutInflater().inflate(R.layout.match_analysis_tab_distribution_item, container, false);
            ((TextView) row.findViewById(R.id.distribution_option)).setText(model.getOption());
            ((TextView) row.findViewById(R.id.distribution_number)).setText(model.getNumber());
            ((ProgressBar) row.findViewById(R.id.distribution_bar)).setProgress(Math.round(percent(model.getNumber())));
            container.addView(row);
        }
    }

    /**
     * "45.5%" and "45.5" both give 45.5; anything else gives 0.
     */
    private static float percent(String number) {
        if (number == null) {
            return 0;
        }
        try {
            // The percent sign is removed and spaces trimmed before parsing, so " 12 % " gives 12.
            return Float.parseFloat(number.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
