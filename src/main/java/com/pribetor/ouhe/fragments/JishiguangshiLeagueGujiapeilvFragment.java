/*
 * Shows a league's standard odds as one tab per returned entry, or a no-data panel when there is
 * nothing to show. onCreateView reads the league id and starts the request. The success callback
 * switches between the tab bar and the no-data panel, stores the list in LeagueStandardOddService
 * under the league id, and then builds the pager from that stored list. The host activity must be
 * a NetworkActivity, because it is cast to one for the request.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.NetworkActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LeagueStandardOddsApiRequest;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.models.LeagueStandardOddModel;
import com.pribetor.ouhe.services.LeagueStandardOddService;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class JishiguangshiLeagueGujiapeilvFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private int leagueId;

    private View view;

    private NestedScrollView noData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jishiguangshi_league_view_page_gujiapeilv, container, false);
        tabLayout = view.findViewById(R.id.jishiguangshi_league_gujiapeilv_tablayout);
        viewPager = view.findViewById(R.id.jishiguangshi_league_gujiapeilv_view_pager);
        noData = view.findViewById(R.id.no_data_layout);


        leagueId = getLeagueId();
        fetchData();
        return view;
    }


    private void fetchData() {
        LeagueStandardOddsApiRequest leagueStandardOddsApiRequest = new LeagueStandardOddsApiRequest(this.leagueId);
        HttpClient.request(Backend.Api.leagueStandardOdds, (NetworkActivity) getActivity(), leagueStandardOddsApiRequest,
                new LifefulApiCallBack<>(new ApiCallback<List<LeagueStandardOddModel>>() {

                    @Override
                    public void successCallback(List<LeagueStandardOddModel> modelList) {
                        // An empty list hides the tabs and shows the panel, but the list is still
                        // stored and the pager still gets an adapter with zero pages.
                        if (modelList.size() == 0) {
                            tabLayout.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            tabLayout.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                        LeagueStandardOddService.addEntry(leagueId, modelList);
                        setupViewPager(viewPager);
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // The message is shown only when the code differs from the success code,
                        // while every failure hides the tab bar and shows the panel.
                        if (!AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            ((TextView)view.findViewById(R.id.error_message)).setText(message);
                        }
                        tabLayout.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }, this));
    }


    private void setupViewPager(ViewPager viewPager) {
        // Pages are added through the child fragment manager. Each tab fragment gets only the
        // league id and its index i, and its tab title is that entry's return rate section.
        Adapter adapter = new Adapter(getChildFragmentManager());
        List<LeagueStandardOddModel> modelMap = LeagueStandardOddService.getModelMap(leagueId);

        for (int i = 0; i < modelMap.size(); i ++) {
            JishiguangshiLeagueGujiapeilvTabFragment fragment = JishiguangshiLeagueGujiapeilvTabFragment.newInstance(this.leagueId, i);
            adapter.addFragment(fragment, LeagueStandardOddService.getModelMap(leagueId).get(i).getReturnRateSection());
        }
        viewPager.setAdapter(adapter);
        // The tab bar is attached only after the pager has its adapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * An empty bundle or a missing key gives -1 instead of the 0 that getInt would return.
     */
    private int getLeagueId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_league_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_league_id");
    }
}
