/*
 * Shows the current match's technical statistics as paired home and away values, each with a bar
 * sized to its share. onCreateView records the screen width in pixels and starts a request for the
 * match id held by MatchService. The success callback sorts the returned entries into home and
 * away and calls getTechnical once per statistic row. That call fills the row's two labels and
 * resizes its two bars. A null or empty list, or a failure whose code equals API_SUCCESS_CODE,
 * switches the NetworkStateLayout to NO_MORE_DATA. getTechnical relies on the view and width
 * fields, so it only works after onCreateView has set them.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchApiRequest;
import com.pribetor.ouhe.models.FootballMatchTechnical;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MatchAnalysisTabTechical extends BaseFragment {

    /**
     * The inflated root, which getTechnical searches for each row's label and bar views by id.
     */
    private View view;
    private NetworkStateLayout mNetworkStateLayout;
    /**
     * The screen width in pixels and the base for every bar width. It stays 0 until onCreateView
     * reads the display metrics.
     */
    private int width = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.match_analysis_tab_techical, container, false);
        mNetworkStateLayout = (NetworkStateLayout) view.findViewById(R.id.networkStateLayout);

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // The width is stored before fetchData is called so that bar sizing in the callback uses
        // the real screen width rather than 0.
        width = metrics.widthPixels;
        fetchData();
        return view;
    }

    private void fetchData() {
        HttpClient.request(
                Backend.Api.matchTechical,
                new MatchApiRequest(MatchService.getMatchModel().getMatchId()),
                new LifefulApiCallBack<>(new ApiCallback<List<FootballMatchTechnical>>() {
                    @Override
                    public void successCallback(List<FootballMatchTechnical> footballMatchTechnicalList) {
                        // A null or empty list leaves every row untouched and shows the no-data
                        // state instead.
                        if (footballMatchTechnicalList != null && !footballMatchTechnicalList.isEmpty()) {
                            //技术统计源数据(0 渲染为 0，空 为不渲染)
                            FootballMatchTechnical home = new FootballMatchTechnical();
                            // Starting from fresh objects means a list that lacks a home or an
                            // away entry still gives getTechnical an object to read, rather than
                            // null.
                            FootballMatchTechnical away = new FootballMatchTechnical();
                            // Any entry whose isHome is not 1 counts as away. If the list repeats
                            // a side, the last matching entry wins.
                            for (FootballMatchTechnical technical : footballMatchTechnicalList) {
                                if (technical.getIsHome() == 1) {
                                    home = technical;
                                } else {
                                    away = technical;
                                }
                            }

                            // Possession and passes completed are passed as strings as they are.
                            // The numeric statistics below are turned into text, and null becomes
                            // an empty string so that getTechnical skips that side. For example,
                            // shots of 5 becomes "5", while null becomes "", which leaves that
                            // label unset and counts as 0 for the bars.
                            getTechnical(home.getPossession(), away.getPossession(), R.id.possession_home_text, R.id.possession_away_text, R.id.possession_home, R.id.possession_away);
                            getTechnical(home.getPassesCompleted(), away.getPassesCompleted(), R.id.passes_completed_home_text, R.id.passes_completed_away_text, R.id.passes_completed_home, R.id.passes_completed_away);
                            getTechnical((home.getShots() == null ? "" : home.getShots() + ""), (away.getShots() == null ? "" : away.getShots() + ""), R.id.shots_home_text, R.id.shots_away_text, R.id.shots_home, R.id.shots_away);
                            getTechnical((home.getShotsOnTarget() == null ? "" : home.getShotsOnTarget() + ""), (away.getShotsOnTarget() == null ? "" : away.getShotsOnTarget() + ""), R.id.shots_on_target_home_text, R.id.shots_on_target_away_text, R.id.shots_on_target_home, R.id.shots_on_target_away);
                            getTechnical((home.getFoulsCommitted() == null ? "" : home.getFoulsCommitted() + ""), (away.getFoulsCommitted() == null ? "" : away.getFoulsCommitted() + ""), R.id.fouls_committed_home_text, R.id.fouls_committed_away_text, R.id.fouls_committed_home, R.id.fouls_committed_away);
                            getTechnical((home.getCornerKick() == null ? "" : home.getCornerKick() + ""), (away.getCornerKick() == null ? "" : away.getCornerKick() + ""), R.id.corner_kick_home_text, R.id.corner_kick_away_text, R.id.corner_kick_home, R.id.corner_kick_away);
                            getTechnical((home.getFreeKick() == null ? "" : home.getFreeKick() + ""), (away.getFreeKick() == null ? "" : away.getFreeKick() + ""), R.id.free_kick_home_text, R.id.free_kick_away_text, R.id.free_kick_home, R.id.free_kick_away);
                            getTechnical((home.getOffside() == null ? "" : home.getOffside() + ""), (away.getOffside() == null ? "" : away.getOffside() + ""), R.id.offside_home_text, R.id.offside_away_text, R.id.offside_home, R.id.offside_away);
                            getTechnical((home.getYellowCard() == null ? "" : home.getYellowCard() + ""), (away.getYellowCard() == null ? "" : away.getYellowCard() + ""), R.id.yellow_card_home_text, R.id.yellow_card_away_text, R.id.yellow_card_home, R.id.yellow_card_away);
                            getTechnical((home.getRedCard() == null ? "" : home.getRedCard() + ""), (away.getRedCard() == null ? "" : away.getRedCard() + ""), R.id.red_card_home_text, R.id.red_card_away_text, R.id.red_card_home, R.id.red_card_away);
                            getTechnical((home.getAttack() == null ? "" : home.getAttack() + ""), (away.getAttack() == null ? "" : away.getAttack() + ""), R.id.attack_home_text, R.id.attack_away_text, R.id.attack_home, R.id.attack_away);
                        } else {
                            mNetworkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // Only a failure carrying the success code shows the no-data state. Any
                        // other failure leaves the layout's state unchanged.
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            mNetworkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        }
                    }
                }, this)
        );
    }

    /**
     * Each non-blank value is shown as given, then parsed as an integer after any "%" is removed;
     * text that still isn't an integer makes parseInt throw. The bars share a length of half the
     * screen width minus 80dp. Each bar gets value/total of that length. When either side contains
     * "%", total is forced to 100, so a bar is its percentage of the length. Example with width
     * 1080 and 80dp = 240px: the length is 300, shots 6 and 4 give 180 and 120, and "55%" against
     * blank gives 165 and 0.
     */
    private void getTechnical(String homeTxt, String awayTxt, int homeTxtId, int awayTxtId, int homeViewId, int awayViewId){
        TextView homeText = (TextView) view.findViewById(homeTxtId);
        TextView awayText = (TextView) view.findViewById(awayTxtId);
        View homeView = view.findViewById(homeViewId);
        View awayView = view.findViewById(awayViewId);
        int homeint = 0;
        int awayint = 0;

        if (StringUtils.isNotBlank(homeTxt)) {
            homeText.setText(homeTxt);
            homeint = Integer.parseInt(homeTxt.replace("%", ""));
        }
        if (StringUtils.isNotBlank(awayTxt)) {
            awayText.setText(awayTxt);
            awayint = Integer.parseInt(awayTxt.replace("%", ""));
        }
        int total = homeint + awayint;
        // A total of 0 (both sides blank or both zero) skips the resize, so the bars keep the
        // widths from the layout.
        if (total > 0) {
            if (StringUtils.contains(homeTxt, "%") || StringUtils.contains(awayTxt, "%")) {
                total = 100;
            }
            ViewGroup.LayoutParams homeParams = homeView.getLayoutParams();
            ViewGroup.LayoutParams awayParams = awayView.getLayoutParams();
            // width / 2 is integer division, and the cast truncates the product, so both bars
            // round down to whole pixels.
            homeParams.width = (int) ((width / 2 - DensityUtil.dip2px(getContext(), 80)) * (1.0 * homeint / total));
            awayParams.width = (int) ((width / 2 - DensityUtil.dip2px(getContext(), 80)) * (1.0 * awayint / total));
            homeView.setLayoutParams(homeParams);
            awayView.setLayoutParams(awayParams);
        }
    }
}
