/*
 * Loads the odds for the current match from the asiaOdds endpoint and shows them in three child
 * fragments (a table, a chart and a horizontal table), which a segmented tab bar switches between.
 * The user can narrow both table views to a saved company plan picked from a popup. The chosen
 * plan lives in an activity-scoped view model, and its id is kept in the activity's preferences so
 * it can be reapplied after each fetch. onCreate registers the plan observer, onCreateView builds
 * the child fragments those callbacks cast and call, and initData starts the fetch.
 */
package com.pribetor.ouhe.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CompanyCustomActivity;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.AsiaOddsRequest;
import com.pribetor.ouhe.bean.OddsCompanyPlan;
import com.pribetor.ouhe.models.MatchAnalysisOddsAsiaModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.services.MatchAnalysisOddsService;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.viewmodel.OddsSelectCompanyPlanViewModel;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MatchAnalysisTabOddsAsiaOdds extends LazyAndOnceFragment {
    private static final String TAG = "对齐0-指数-亚指";
    /**
     * Full, unfiltered odds from the last successful fetch. It stays null until then, so a plan
     * change before data arrives only updates the label and preferences.
     */
    private List<MatchAnalysisOddsAsiaModel.Odds> oddsList;
    private OddsSelectCompanyPlanViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so sibling fragments read and write the same
        // current plan and plan list.
        viewModel = ViewModelProviders.of(getActivity()).get(OddsSelectCompanyPlanViewModel.class);
        viewModel.getCurrentPlan().observe(this, oddsCompanyPlan -> {
            SharedPreferences.Editor edit = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
            // A null plan means all companies: nothing is filtered, and -1 is stored as the
            // sentinel that fetchData treats as no saved plan.
            if (oddsCompanyPlan == null) {
                filterData(null);
                currentCompanyView.setText("全部公司");
                edit.putInt(MatchAnalysisTabOdds.getCurrentPlanKey(), -1);
                edit.apply();
            } else {
                // The plan string is a JSON array of company objects, and only their cids are
                // kept. For example, companies with cids 3 and 7 give [3, 7], so filterData keeps
                // only odds rows whose cid is 3 or 7.
                filterData(Stream.of(JSONObject.parseArray(oddsCompanyPlan.getPlan(), OddsCompanyModel.class))
                        .map(OddsCompanyModel::getCid).collect(Collectors.toList()));
                currentCompanyView.setText(oddsCompanyPlan.getPlanName());
                edit.putInt(MatchAnalysisTabOdds.getCurrentPlanKey(), oddsCompanyPlan.getOddsCompanyPlanId());
                edit.apply();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the already inflated view, so the child fragments and listeners are not built a
        // second time.
        if (view != null) return view;
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_asia_odds, container, false);
        SegmentTabLayout segmentTabLayout = (SegmentTabLayout) view.findViewById(R.id.asia_odds_tab_layout);
        Log.d(TAG, "onCreateView: ");
        List<Fragment> list = new ArrayList<>();
        // Kept in fields because fetchData and filterData cast these instances back to their
        // concrete types to call showData.
        matchAnalysisTabOddsAsiaOddsTable = new MatchAnalysisTabOddsAsiaOddsTable();
        matchAnalysisTabOddsAsiaOddsChart = new MatchAnalysisTabOddsAsiaOddsChart();
        matchAnalysisTabOddsAsiaOddsHorizontalTable = new MatchAnalysisTabOddsAsiaOddsHorizontalTable();
        list.add(matchAnalysisTabOddsAsiaOddsTable);
        list.add(matchAnalysisTabOddsAsiaOddsChart);
        list.add(matchAnalysisTabOddsAsiaOddsHorizontalTable);
        companySelect = (LinearLayout) view.findViewById(R.id.compnay_select);
        // The titles line up with the fragment list order, so tab position 1 is the chart.
        segmentTabLayout.setTabData(new String[]{"亚指", "图解", "横排"}, getActivity(), R.id.asia_odds_frame_layout, list);
        currentCompanyView = (TextView) view.findViewById(R.id.current_company);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The company filter is hidden on the chart tab because filterData only feeds the
                // two table views. It is also hidden when there are no odds rows.
                if (position == 1 || (oddsList == null || oddsList.isEmpty())) {
                    companySelect.setVisibility(View.GONE);
                } else {
                    companySelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        companySelect.setOnClickListener(v -> {
            showPopupWindow(v);
        });
        return view;
    }

    private Fragment matchAnalysisTabOddsAsiaOddsTable;
    private Fragment matchAnalysisTabOddsAsiaOddsChart;
    private Fragment matchAnalysisTabOddsAsiaOddsHorizontalTable;
    private LinearLayout companySelect;
    private TextView currentCompanyView;

    /**
     * Builds a popup with one row per saved plan plus "all" and "settings" buttons. While it is
     * open, the activity window fades from alpha 1.0 to 0.8 over 100 ms, and it fades back when
     * the popup is dismissed.
     */
    private void showPopupWindow(View v) {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.match_analysis_odds_select_company_layout, (ViewGroup) this.view, false);
        ViewGroup container = (ViewGroup) contentView.findViewById(R.id.container);
        @SuppressWarnings("unchecked")
        List<OddsCompanyPlan> oddsCompanyPlans = viewModel.getSharedData().getValue();
        // The popup is focusable, so a touch outside it dismisses it and runs the fade-back
        // listener.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.FadeInOut);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.0f);
            animator.setDuration(100);
            animator.addUpdateListener(animation -> {
                params.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(params);
            });
            animator.start();
        });
        if (oddsCompanyPlans != null && !oddsCompanyPlans.isEmpty()) {
            //init list

            for (OddsCompanyPlan plan : oddsCompanyPlans) {
                View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.match_analysis_odds_select_company_item_layout, container, false);
                ((TextView) itemView.findViewById(R.id.item)).setText(plan.getPlanName());
                itemView.setOnClickListener(v1 -> {
                    // postValue hands the plan to the observer in onCreate on a later main-thread
                    // pass, which relabels, filters and saves the id.
                    viewModel.getCurrentPlan().postValue(plan);
                    popupWindow.dismiss();
                });
                container.addView(itemView);
            }
        }
        View.OnClickListener onClickListener = v12 -> {
            switch (v12.getId()) {
                case R.id.all:
                    viewModel.getCurrentPlan().postValue(null);
                    break;
                // A user who is not logged in is sent to login first. Otherwise the plan editor
                // opens with request code 99, which onActivityResult checks.
                case R.id.settings:
                    if (!UserService.isLoggedIn()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivityForResult(new Intent(getContext(), CompanyCustomActivity.class), 99);
                    }
                    break;
            }
            // Runs for both buttons, so the popup also closes once another activity has been
            // started.
            popupWindow.dismiss();
        };
        contentView.findViewById(R.id.all).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.settings).setOnClickListener(onClickListener);
        // Drops the popup 5 dp below the company selector.
        popupWindow.showAsDropDown(v, 0, ScreenSizeUtil.dp2px(getContext(), 5));
        // One attributes object is fetched and changed on every animation frame; the dismiss
        // listener fetches its own copy.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.8f);
        animator.setDuration(100);
        animator.addUpdateListener(animation -> {
            params.alpha = (float) animation.getAnimatedValue();
            getActivity().getWindow().setAttributes(params);
        });
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        init();
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        fetchData();
    }

    private void fetchData() {
        // Expects MatchService to already hold the current match model; the id is sent as a
        // string.
        String matchId = String.valueOf(MatchService.getMatchModel().getMatchId());
        HttpClient.request(Backend.Api.asiaOdds, new AsiaOddsRequest(matchId),
                new LifefulApiCallBack<>(
                        new ApiCallback<MatchAnalysisOddsAsiaModel>() {
                            @Override
                            public void successCallback(MatchAnalysisOddsAsiaModel result) {
                                // A null result clears all three child views and hides the filter.
                                if (result == null) {
                                    ((MatchAnalysisTabOddsAsiaOddsTable) matchAnalysisTabOddsAsiaOddsTable).showData(null);
                                    ((MatchAnalysisTabOddsAsiaOddsChart) matchAnalysisTabOddsAsiaOddsChart).showData(null, null);
                                    ((MatchAnalysisTabOddsAsiaOddsHorizontalTable) matchAnalysisTabOddsAsiaOddsHorizontalTable).showData(null);
                                    companySelect.setVisibility(View.GONE);
                                } else {
                                    // Publishes the result through MatchAnalysisOddsService, and
                                    // onDestroy clears it again.
                                    MatchAnalysisOddsService.setAsiaModel(result);
                                    oddsList = result.getOddsList();
                                    if (oddsList == null || oddsList.isEmpty()) companySelect.setVisibility(View.GONE);
                                    ((MatchAnalysisTabOddsAsiaOddsChart) matchAnalysisTabOddsAsiaOddsChart).showData(result.getWinRate(), result.getChange());
                                    List<Integer> cids = null;
                                    // Reapplies the plan saved by the observer; -1 means all
                                    // companies.
                                    int currentPlanId = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(MatchAnalysisTabOdds.getCurrentPlanKey(), -1);
                                    if (currentPlanId != -1) {
                                        @SuppressWarnings("unchecked")
                                        List<OddsCompanyPlan> oddsCompanyPlans = viewModel.getSharedData().getValue();
                                        if (oddsCompanyPlans != null && !oddsCompanyPlans.isEmpty()) {
                                            // If no plan has the saved id, or the plan list is
                                            // still null, cids stays null and all odds are shown
                                            // under the current label.
                                            for (OddsCompanyPlan plan: oddsCompanyPlans) {
                                                if (plan.getOddsCompanyPlanId() == currentPlanId) {
                                                    cids = Stream.of(JSONObject.parseArray(plan.getPlan(), OddsCompanyModel.class))
                                                            .map(OddsCompanyModel::getCid)
                                                            .collect(Collectors.toList());
                                                    currentCompanyView.setText(plan.getPlanName());
                                                }
                                            }
                                        }
                                    }
                                    // Only the table views are filtered; the chart already got the
                                    // unfiltered win rate and change data above.
                                    filterData(cids);
                                }
                            }

                            @Override
                            public void failedCallback(String errorCode, String message) {
                                ((MatchAnalysisTabOddsAsiaOddsTable) matchAnalysisTabOddsAsiaOddsTable).showData(null);
                                ((MatchAnalysisTabOddsAsiaOddsChart) matchAnalysisTabOddsAsiaOddsChart).showData(null, null);
                                ((MatchAnalysisTabOddsAsiaOddsHorizontalTable) matchAnalysisTabOddsAsiaOddsHorizontalTable).showData(null);
                                // A failure leaves the views in the same state as a null result.
                                companySelect.setVisibility(View.GONE);
                            }
                        }, this
                )
        );
    }

    /**
     * A null cids shows every row. Otherwise only rows whose cid is in the list are kept, in their
     * original order, so an empty list shows no rows.
     */
    private void filterData(List<Integer> cids) {
        if (oddsList == null) return;
        List<MatchAnalysisOddsAsiaModel.Odds> odds;

        if (cids == null) {
            // Passes the stored list itself rather than a copy.
            odds = oddsList;
        } else {
            odds = new ArrayList<>();
            for (MatchAnalysisOddsAsiaModel.Odds odd: oddsList) {
                if (cids.contains(odd.getCid())) {
                    odds.add(odd);
                }
            }
        }
        ((MatchAnalysisTabOddsAsiaOddsTable) matchAnalysisTabOddsAsiaOddsTable).showData(odds);
        ((MatchAnalysisTabOddsAsiaOddsHorizontalTable) matchAnalysisTabOddsAsiaOddsHorizontalTable).showData(odds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the model published in fetchData so it does not outlive this fragment.
        MatchAnalysisOddsService.setAsiaModel(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the plan editor (request 99) is handled, and its data
        // intent is read without a null check.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            boolean isChange = data.getBooleanExtra("isChange", false);
            if (isChange) {
                // Signals through the shared view model that plans were edited. This fragment does
                // not observe the flag itself.
                viewModel.isChange().postValue(true);
            }
        }
    }
}
