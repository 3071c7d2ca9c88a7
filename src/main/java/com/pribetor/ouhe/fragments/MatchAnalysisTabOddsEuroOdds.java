/*
 * Loads the European odds for the current match and hands them to four child fragments, which a
 * segment tab bar switches between. initData calls fetchData. On success the chart child gets the
 * unfiltered trend data, while the odds rows are filtered by company and pushed to the table,
 * Kelly and horizontal-table children. An activity-scoped view model shares the company plans and
 * the current plan. Picking a plan in the popup posts it; the observer set up in onCreate then
 * refilters and saves the plan id in the activity's preferences, and the next fetch reads that id
 * back to restore the same filter.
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
import com.pribetor.ouhe.api.request.EuroOddsRequest;
import com.pribetor.ouhe.bean.OddsCompanyPlan;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;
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

/**
 * Relies on the base class for lazy loading: onResume calls its init(), and initData is the hook
 * that starts the network fetch.
 */
public class MatchAnalysisTabOddsEuroOdds extends LazyAndOnceFragment {


    /**
     * Order matters: index 0 table, 1 Kelly, 2 chart, 3 horizontal table, matching the tab titles
     * and the position check in onTabSelect.
     */
    private ArrayList<Fragment> fragments;
    private static final String TAG = "对阵0-指数-欧指";
    private Fragment matchAnalysisTabOddsEuroOddsOdds;
    private Fragment matchAnalysisTabOddsEuroOddsKelly;
    private Fragment matchAnalysisTabOddsEuroOddsChart;
    private Fragment matchAnalysisTabOddsEuroOddsHorizontalTable;
    /**
     * Full, unfiltered rows from the last successful fetch; null until one arrives, and filterData
     * does nothing while it is null.
     */
    private List<MatchAnalysisOddsEuroModel.Odds> oddsList;
    /**
     * Scoped to the activity, so the plan list and current plan are the same instances other
     * fragments of that activity see.
     */
    private OddsSelectCompanyPlanViewModel viewModel;
    private TextView currentCompanyView;
    private LinearLayout companySelect;

    /**
     * Taken from the response and passed unchanged to the table and horizontal-table children on
     * every refilter.
     */
    private Long firstOpenCompany;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(OddsSelectCompanyPlanViewModel.class);

        // Bound to this fragment's lifecycle, so values are delivered only once it is started,
        // after onCreateView has set currentCompanyView.
        viewModel.getCurrentPlan().observe(this, (value) -> {
            SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            // A null plan means no filter: every row is shown and -1 is stored, the same sentinel
            // fetchData treats as "no saved plan".
            if(value == null){
                filterData(null);
                currentCompanyView.setText("全部公司");
                edit.putInt(MatchAnalysisTabOdds.getCurrentPlanKey(), -1);
                edit.apply();
            } else {
                // The plan's JSON text is parsed into company models and reduced to their cids; a
                // plan listing cids 3 and 8 leaves only rows whose cid is 3 or 8.
                filterData(Stream.of(JSONObject.parseArray(value.getPlan(), OddsCompanyModel.class)).
                        map(item -> item.getCid()).collect(Collectors.toList()));
                currentCompanyView.setText(value.getPlanName());
                edit.putInt(MatchAnalysisTabOdds.getCurrentPlanKey(), value.getOddsCompanyPlanId());
                edit.apply();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned on recreation, so the children, tab data and listeners are
        // built once and keep their state.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        fragments = new ArrayList<>();
        matchAnalysisTabOddsEuroOddsOdds = new MatchAnalysisTabOddsEuroOddsTable();
        matchAnalysisTabOddsEuroOddsKelly = new MatchAnalysisTabOddsEuroOddsKelly();
        matchAnalysisTabOddsEuroOddsChart = new MatchAnalysisTabOddsEuroOddsChart();
        matchAnalysisTabOddsEuroOddsHorizontalTable = new MatchAnalysisTabOddsEuroOddsHorizontalTable();
        fragments.add(matchAnalysisTabOddsEuroOddsOdds);
        fragments.add(matchAnalysisTabOddsEuroOddsKelly);
        fragments.add(matchAnalysisTabOddsEuroOddsChart);
        fragments.add(matchAnalysisTabOddsEuroOddsHorizontalTable);
        view = inflater.inflate(R.layout.match_analysis_tab_odds_tab_euro_odds, container, false);
        SegmentTabLayout segmentTabLayout = view.findViewById(R.id.odds_tab_layout);
        // The tab bar swaps the fragments list into odds_frame_layout by index, so titles and list
        // must stay in the same order.
        segmentTabLayout.setTabData(new String[]{"欧指", "凯利", "图解", "横排"}, getActivity(), R.id.odds_frame_layout, fragments);
        companySelect = view.findViewById(R.id.compnay_select);
        currentCompanyView = view.findViewById(R.id.current_company);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The chart tab has no company filter
                if(position == 2 || oddsList == null || oddsList.isEmpty()) {
                    companySelect.setVisibility(View.GONE);
                } else {
                    companySelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Each click builds a new popup anchored below the company selector row.
        companySelect.setOnClickListener((v) -> {
            showPopupWindow(v);

        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Runs on every resume; whether it reaches initData again is up to the base class.
        init();
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        fetchData();
    }

    private void fetchData() {
        // The match id comes from the model held statically by MatchService and is sent as a
        // string.
        String matchId = String.valueOf(MatchService.getMatchModel().getMatchId());
        EuroOddsRequest euroOddsRequest = new EuroOddsRequest(matchId);
        // The callback is wrapped together with this fragment before being handed to the client.
        HttpClient.request(Backend.Api.euroOdds,
                euroOddsRequest, new LifefulApiCallBack<>(new ApiCallback<MatchAnalysisOddsEuroModel>() {
                    @Override
                    public void successCallback(MatchAnalysisOddsEuroModel matchAnalysisOddsEuroModel) {
                        // A null body clears all four children and hides the selector, the same as
                        // a failed request.
                        if (matchAnalysisOddsEuroModel == null) {
                            ((MatchAnalysisTabOddsEuroOddsTable) matchAnalysisTabOddsEuroOddsOdds).showData(null, null);
                            ((MatchAnalysisTabOddsEuroOddsKelly) matchAnalysisTabOddsEuroOddsKelly).showData(null);
                            ((MatchAnalysisTabOddsEuroOddsChart) matchAnalysisTabOddsEuroOddsChart).showData(null, null);
                            ((MatchAnalysisTabOddsEuroOddsHorizontalTable) matchAnalysisTabOddsEuroOddsHorizontalTable).showData(null, null);
                            companySelect.setVisibility(View.GONE);
                        } else {
                            // Stored unfiltered so later plan changes can refilter without another
                            // request; an empty or null list hides the selector, and onTabSelect
                            // repeats that check when tabs change.
                            oddsList = matchAnalysisOddsEuroModel.getOddsList();
                            firstOpenCompany = matchAnalysisOddsEuroModel.getFirstOpenCompany();
                            if (oddsList == null || oddsList.isEmpty()) {
                                companySelect.setVisibility(View.GONE);
                            }
                            ((MatchAnalysisTabOddsEuroOddsChart) matchAnalysisTabOddsEuroOddsChart).showData(matchAnalysisOddsEuroModel.getTrans(), matchAnalysisOddsEuroModel.getChange());
                            // Restores the last saved plan; the chart above is fed the raw trans
                            // and change data and never filtered.
                            SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                            int planId = preferences.getInt(MatchAnalysisTabOdds.getCurrentPlanKey(),-1);
                            List<Integer> cids = null;
                            // -1 means all companies. The id is looked up in the shared plan list;
                            // if that list is not loaded yet or has no match, cids stays null and
                            // every row is shown. The loop does not break, so with duplicate ids
                            // the last match wins.
                            if(planId != -1){
                                List<OddsCompanyPlan> companyPlans = viewModel.getSharedData().getValue();
                                if(companyPlans != null && !companyPlans.isEmpty()) {
                                    for(OddsCompanyPlan plan: companyPlans){
                                        if(plan.getOddsCompanyPlanId() == planId){
                                            cids = Stream.of(JSONObject.parseArray(plan.getPlan(), OddsCompanyModel.class)).
                                                    map(item -> item.getCid()).collect(Collectors.toList());
                                            currentCompanyView.setText(plan.getPlanName());
                                        }
                                    }
                                }
                            }
                            filterData(cids);
                        }
                    }

                    // Clears all four children and hides the selector, just as a null body does.
                    @Override
                    public void failedCallback(String code, String msg) {
                        ((MatchAnalysisTabOddsEuroOddsTable) matchAnalysisTabOddsEuroOddsOdds).showData(null, null);
                        ((MatchAnalysisTabOddsEuroOddsHorizontalTable) matchAnalysisTabOddsEuroOddsHorizontalTable).showData(null, null);
                        ((MatchAnalysisTabOddsEuroOddsKelly) matchAnalysisTabOddsEuroOddsKelly).showData(null);
                        ((MatchAnalysisTabOddsEuroOddsChart) matchAnalysisTabOddsEuroOddsChart).showData(null, null);
                        companySelect.setVisibility(View.GONE);
                    }
                }, this));
    }

    /**
     * Null cids passes the full list through as is; otherwise a new list keeps matching rows in
     * their original order, so an empty cids list shows nothing. With rows of cid 1, 5, 9 and cids
     * [5], one row is shown. The chart is not refreshed here.
     */
    private void filterData(List<Integer> cids) {
        if (oddsList != null) {
            List<MatchAnalysisOddsEuroModel.Odds> filteredOdds;
            if(cids == null){
                filteredOdds = oddsList;
            } else {
                filteredOdds = new ArrayList<>();
                for(MatchAnalysisOddsEuroModel.Odds odds: oddsList){
                    if(cids.contains(odds.getCid())){
                        filteredOdds.add(odds);
                    }
                }
            }
            ((MatchAnalysisTabOddsEuroOddsTable) matchAnalysisTabOddsEuroOddsOdds).showData(filteredOdds, firstOpenCompany);
            ((MatchAnalysisTabOddsEuroOddsKelly) matchAnalysisTabOddsEuroOddsKelly).showData(filteredOdds);
            ((MatchAnalysisTabOddsEuroOddsHorizontalTable) matchAnalysisTabOddsEuroOddsHorizontalTable).showData(filteredOdds, firstOpenCompany);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the euro odds model held statically by MatchAnalysisOddsService when this
        // fragment is destroyed.
        MatchAnalysisOddsService.setEuroModel(null);
    }

    private void showPopupWindow(View itemView) {
        // Rebuilt on every open, so the plan rows always reflect the shared plan list as it is at
        // click time.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.match_analysis_odds_select_company_layout, (ViewGroup) view, false);
        List<OddsCompanyPlan> companyPlans = viewModel.getSharedData().getValue();
        PopupWindow popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.FadeInOut);
        // Fades the window back from 0.8 to full opacity over 100 ms, undoing the dim applied
        // after the popup is shown.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow()
                    .getAttributes();
            ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0.8f, 1);
            alphaAnimation.setDuration(100);
            alphaAnimation.addUpdateListener((animation) -> {
                lp.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(lp);
            });
            alphaAnimation.start();
        });
        // With no plans loaded, only the two fixed buttons appear.
        if (companyPlans != null && !companyPlans.isEmpty()) {
            ViewGroup linearLayout = popupWindowView.findViewById(R.id.container);
            for (OddsCompanyPlan item : companyPlans) {
                View childView = LayoutInflater.from(linearLayout.getContext())
                        .inflate(R.layout.match_analysis_odds_select_company_item_layout,
                                linearLayout, false);
                TextView textView = childView.findViewById(R.id.item);
                textView.setText(item.getPlanName());
                // postValue delivers the plan later on the main thread; the onCreate observer then
                // filters, sets the label and saves the plan id.
                childView.setOnClickListener((v) -> {
                    viewModel.getCurrentPlan().postValue(item);
                    popupWindow.dismiss();
                });
                linearLayout.addView(childView);
            }
        }
        // Shared by the two fixed buttons. The all button posts null to clear the filter; settings
        // opens login when signed out, otherwise the company settings screen with request code 99.
        // The popup is dismissed either way.
        View.OnClickListener selectButtonListener = (v) -> {
            switch (v.getId()) {
                case R.id.all:
                    viewModel.getCurrentPlan().postValue(null);
                    break;
                case R.id.settings:
                    if (!UserService.isLoggedIn()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivityForResult(new Intent(getContext(), CompanyCustomActivity.class), 99);
                    }
                    break;
            }
            popupWindow.dismiss();

        };
        popupWindowView.findViewById(R.id.all).setOnClickListener(selectButtonListener);
        popupWindowView.findViewById(R.id.settings).setOnClickListener(selectButtonListener);
        // Shown 5 dp below the anchor, converted to pixels for this screen.
        popupWindow.showAsDropDown(itemView, 0, ScreenSizeUtil.dp2px(getContext(), 5));
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        // Dims the whole activity window from 1 to 0.8 over 100 ms by rewriting its layout
        // attributes on each animation frame.
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(1, 0.8f);
        alphaAnimation.setDuration(100);
        alphaAnimation.addUpdateListener((animation) -> {
            lp.alpha = (float) animation.getAnimatedValue();
            getActivity().getWindow().setAttributes(lp);
        });
        alphaAnimation.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-code-99 screen with isChange set marks the
        // shared plans as changed in the view model.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data.getBooleanExtra("isChange", false)) {
            viewModel.isChange().postValue(true);
        }
    }

}
