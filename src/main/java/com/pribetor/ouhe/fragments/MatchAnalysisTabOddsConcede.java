/*
 * Shows the handicap odds of the current match in two segments, the odds list and a Kelly view,
 * which a SegmentTabLayout hosts in one frame. onCreateView builds both child fragments once,
 * along with the layout. The initData hook requests the odds by match id and gives the same list
 * to both children. A null body or a failed request hands null to both, so they always show the
 * same data.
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
import com.pribetor.ouhe.api.request.EuroOddsRequest;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
import com.pribetor.ouhe.services.MatchService;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对阵-指数-让球: loads the handicap 1X2 odds of the current match and hands them to the odds and
 * Kelly sub-tabs.
 */
public class MatchAnalysisTabOddsConcede extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-指数-让球";
    /**
     * These are fields so the callback in initData can reach the instances the tab layout shows.
     * They are set only in onCreateView.
     */
    private MatchAnalysisTabOddsConcedeOdds concedeOdds;
    private MatchAnalysisTabOddsConcedeKelly concedeKelly;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_concede, container, false);
        concedeOdds = new MatchAnalysisTabOddsConcedeOdds();
        concedeKelly = new MatchAnalysisTabOddsConcedeKelly();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(concedeOdds);
        fragments.add(concedeKelly);
        SegmentTabLayout segmentTabLayout = view.findViewById(R.id.concede_tab_layout);
        // Labels pair by position with the fragments: 让球 shows concedeOdds and 凯利 shows
        // concedeKelly.
        segmentTabLayout.setTabData(new String[]{"让球", "凯利"}, getActivity(), R.id.concede_frame_layout, fragments);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        // EuroOddsRequest takes the id as a String, unlike the MatchApiRequest used by the
        // over/under tab, so the numeric id is converted here.
        String matchId = String.valueOf(MatchService.getMatchModel().getMatchId());
        HttpClient.request(Backend.Api.rqOdds, new EuroOddsRequest(matchId),
                new LifefulApiCallBack<>(new ApiCallback<MatchAnalysisOddsEuroModel>() {
                    @Override
                    public void successCallback(MatchAnalysisOddsEuroModel data) {
                        // One list instance is shared by both children. A null body yields null
                        // for both.
                        List<MatchAnalysisOddsEuroModel.Odds> oddsList = data == null ? null : data.getOddsList();
                        concedeOdds.showData(oddsList);
                        concedeKelly.showData(oddsList);
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // A failure looks the same to the children as an empty response.
                        concedeOdds.showData(null);
                        concedeKelly.showData(null);
                    }
                }, this));
    }
}
