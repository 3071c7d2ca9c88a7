/*
 * Shows a four-tab odds panel for a match and keeps an activity-scoped view model supplied with
 * the odds company plans. On creation it fetches the company list and publishes it to the view
 * model's shared data. It then restores the user's saved current plan by matching the stored id
 * against that list. It fetches again each time the view model signals a change. When the layout
 * is built, initData creates the four child pages, binds them to a ViewPager through an inner
 * adapter, and keeps the segment tabs and the pager on the same index.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.bean.CompanyListWebBean;
import com.pribetor.ouhe.bean.OddsCompanyPlan;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.MatchUtil;
import com.pribetor.ouhe.viewmodel.OddsSelectCompanyPlanViewModel;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;
import java.util.List;

/**
 * 对阵-指数
 */
public class MatchAnalysisTabOdds extends LazyAndOnceFragment {

    /**
     * Child pages, created in initData. The adapter reads this list, so its order must match
     * titles and its size sets the page count.
     */
    private List<Fragment> fragments;
    /**
     * Tab labels, indexed by the same position as the fragments list.
     */
    private String[] titles = {"欧指", "让球", "亚指", "大小球"};
    private OddsSelectCompanyPlanViewModel viewModel;

    private final static String TAG = "对阵0-指数";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so other fragments of the same
        // activity that request this class get the same instance and see the posted plans.
        viewModel = ViewModelProviders.of(getActivity()).get(OddsSelectCompanyPlanViewModel.class);
        // The callback is wrapped with this fragment, tying delivery to its lifecycle. Failures
        // are ignored, which leaves the view model as it was.
        HttpClient.request(Backend.Api.companyListWeb, ApiRequestService.getApiRequest(), new LifefulApiCallBack<CompanyListWebBean>(new ApiCallback<CompanyListWebBean>() {
            @Override
            public void successCallback(CompanyListWebBean data) {
                if (data != null && data.getOddsCompanyPlan() != null) {
                    viewModel.getSharedData().postValue(data.getOddsCompanyPlan());
                    // The saved id lives in the activity's private preferences under a per-user
                    // key. -1 means no plan is stored.
                    int currentPlanKey = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(getCurrentPlanKey(), -1);
                    if (currentPlanKey != -1) {
                        // The loop does not stop at a match, so if several plans share the id, the
                        // last one posted is the value observers end with. Unlike the change path
                        // below, a missing match leaves currentPlan unchanged here.
                        for (OddsCompanyPlan plan : data.getOddsCompanyPlan()) {
                            if (plan.getOddsCompanyPlanId() == currentPlanKey) {
                                viewModel.getCurrentPlan().postValue(plan);
                            }
                        }
                    }
                }
            }

            @Override
            public void failedCallback(String code, String msg) {

            }
        }, this));
        // Every change signal, whatever its Boolean value, triggers a fresh fetch of the company
        // list.
        viewModel.isChange().observe(this, aBoolean -> {
            HttpClient.request(Backend.Api.companyListWeb, ApiRequestService.getApiRequest(), new LifefulApiCallBack<CompanyListWebBean>(new ApiCallback<CompanyListWebBean>() {
                @Override
                public void successCallback(CompanyListWebBean data) {
                    if (data != null && data.getOddsCompanyPlan() != null) {
                        viewModel.getSharedData().postValue(data.getOddsCompanyPlan());
                        int currentPlanKey = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(getCurrentPlanKey(), -1);
                        if (currentPlanKey != -1) {
                            // Tracks whether the saved id still exists in the newly fetched list.
                            boolean found = false;
                            for (OddsCompanyPlan plan : data.getOddsCompanyPlan()) {
                                if (plan.getOddsCompanyPlanId() == currentPlanKey) {
                                    found = true;
                                    viewModel.getCurrentPlan().postValue(plan);
                                }
                            }
                            // Posting null when the saved plan is absent, or when no id is stored,
                            // lets observers drop a stale selection.
                            if(!found){
                                viewModel.getCurrentPlan().postValue(null);
                            }
                        }else{
                            viewModel.getCurrentPlan().postValue(null);
                        }
                    }
                }

                @Override
                public void failedCallback(String code, String msg) {

                }
            }, this));
        });
    }

    /**
     * Builds the preferences key from the logged-in user's id, so each account keeps its own plan;
     * for example, user 42 gives "CURRENT_PLAN_ID_42". Returns null when no user is logged in or
     * no user instance exists.
     */
    public static String getCurrentPlanKey() {
        if (UserService.isLoggedIn() && UserService.getUserInstance() != null) {
            return "CURRENT_PLAN_ID_" + UserService.getUserInstance().getUserId();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the inherited view field and returned on later calls, so
        // the layout is inflated once per fragment instance.
        if (null != view) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_odds, container, false);
        return view;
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
        SegmentTabLayout tabLayout = view.findViewById(R.id.match_analysis_odds_tab_layout);
        ViewPager viewPager = view.findViewById(R.id.match_analysis_odds_view_pager);
        // Positions 0 to 3 pair with the entries of titles. New child instances are created each
        // time initData runs.
        fragments = Arrays.asList(new MatchAnalysisTabOddsEuroOdds(),
                new MatchAnalysisTabOddsConcede(),
                new MatchAnalysisTabOddsAsiaOdds(),
                new MatchAnalysisTabOddsBigSmall());

        // The child fragment manager nests the pages under this fragment.
        viewPager.setAdapter(new MatchOddsAdapter(getChildFragmentManager()));
        tabLayout.setTabData(titles);
        // This listener and the page listener below mirror each other: picking a tab moves the
        // pager, and swiping the pager updates the tab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // An inner tab index read from the arguments. Any value above -1 opens that tab directly,
        // while -1 or less keeps the first page. It must be below four to address a page.
        int insidePara = MatchUtil.getInsidePara(getArguments());
        if(insidePara>-1){
            tabLayout.setCurrentTab(insidePara);
            viewPager.setCurrentItem(insidePara);
        }
    }

    /**
     * Hands out the pre-built instances from the fragments list instead of creating pages in
     * getItem.
     */
    private class MatchOddsAdapter extends FragmentPagerAdapter {

        public MatchOddsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
