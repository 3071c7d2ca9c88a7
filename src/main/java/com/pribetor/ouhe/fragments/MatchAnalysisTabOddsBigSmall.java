/*
 * Shows the over/under odds of the match held by MatchService in two segments, a table and a
 * chart, which a SegmentTabLayout switches inside one frame. onCreateView creates both child
 * fragments once, together with the layout. In the initData hook, one request by match id feeds
 * the table the odds list and the chart the rate. A null body or a failed request passes null to
 * both children.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchApiRequest;
import com.pribetor.ouhe.models.MatchAnalysisOddsBigSmallModel;
import com.pribetor.ouhe.services.MatchService;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对阵-指数-大小球: loads the over/under odds of the current match and hands them to the table and
 * chart sub-tabs.
 */
public class MatchAnalysisTabOddsBigSmall extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-指数-大小球";
    /**
     * These are kept as fields so the request callback reaches the same instances the tab layout
     * hosts. They exist only after onCreateView has run.
     */
    private MatchAnalysisBigSmallTable bigSmallTable;
    private MatchAnalysisBigSmallChart bigSmallChart;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_big_small, container, false);
        bigSmallTable = new MatchAnalysisBigSmallTable();
        bigSmallChart = new MatchAnalysisBigSmallChart();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(bigSmallTable);
        fragments.add(bigSmallChart);
        SegmentTabLayout segmentTabLayout = view.findViewById(R.id.big_small_tab_layout);
        // Labels pair by position with the fragments list: 大小球 shows the table and 图解 the chart.
        segmentTabLayout.setTabData(new String[]{"大小球", "图解"}, getActivity(), R.id.big_small_frame_layout, fragments);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        // This needs onCreateView to have run first, since both callbacks write into bigSmallTable
        // and bigSmallChart.
        HttpClient.request(Backend.Api.bigSmallOdds, new MatchApiRequest(MatchService.getMatchModel().getMatchId()),
                new LifefulApiCallBack<>(new ApiCallback<MatchAnalysisOddsBigSmallModel>() {
                    @Override
                    public void successCallback(MatchAnalysisOddsBigSmallModel data) {
                        // The odds list and the rate come from the same response, and a null body
                        // gives both children null.
                        bigSmallTable.setData(data == null ? null : data.getOddsList());
                        bigSmallChart.setData(data == null ? null : data.getRate());
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        bigSmallTable.setData(null);
                        bigSmallChart.setData(null);
                    }
                }, this));
    }
}
