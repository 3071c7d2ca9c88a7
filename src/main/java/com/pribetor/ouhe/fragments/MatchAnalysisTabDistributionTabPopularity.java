/*
 * Binds, through data binding, the BetDistributionModel whose match id equals that of the match in
 * MatchService. It looks first in the list held by BetDistributionService. It requests the whole
 * bet distribution list only when that list has no entry for this match. A non-empty answer is
 * handed to BetDistributionService before the entry is looked up in it.
 */
package com.pribetor.ouhe.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.databinding.MatchAnalysisTabDistributionTabPopularityDistributionBinding;
import com.pribetor.ouhe.models.BetDistributionModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.BetDistributionService;
import com.pribetor.ouhe.services.MatchService;

import java.util.List;

/**
 * 对阵-分布-人气分布: how the votes and the money on this match are spread over win, draw and lose.
 * The figures come from the bet distribution list, fetched when the list held has no entry for
 * this match.
 */
public class MatchAnalysisTabDistributionTabPopularity extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-分布-人气分布";
    private MatchAnalysisTabDistributionTabPopularityDistributionBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        binding = DataBindingUtil.inflate(inflater, R.layout.match_analysis_tab_distribution_tab_popularity_distribution, container, false);
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        // A hit in the held list binds at once, with no request.
        BetDistributionModel model = find(BetDistributionService.getBetDistributionModels());
        if (model != null) {
            binding.setPopularityDistribution(model);
            return;
        }
        HttpClient.request(Backend.Api.betDistributionList, ApiRequestService.getApiRequest(),
                new LifefulApiCallBack<>(new ApiCallback<List<BetDistributionModel>>() {
                    @Override
                    public void successCallback(List<BetDistributionModel> data) {
                        // A null or empty answer is not stored, so the held list stays as it was.
                        if (data != null && !data.isEmpty()) {
                            BetDistributionService.setBetDistributionModels(data);
                        }
                        // Binds even when no entry matches, in which case the model passed is
                        // null.
                        binding.setPopularityDistribution(find(data));
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                    }
                }, this));
    }

    private BetDistributionModel find(List<BetDistributionModel> models) {
        if (models == null) {
            return null;
        }
        // A null match id matches no entry, so find returns null.
        Integer matchId = MatchService.getMatchModel().getMatchId();
        for (BetDistributionModel model : models) {
            if (matchId != null && matchId.equals(model.getMatchId())) {
                return model;
            }
        }
        return null;
    }
}
