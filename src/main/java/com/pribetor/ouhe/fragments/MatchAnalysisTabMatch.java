/*
 * Hosts MatchAnalysisTabMatchPageAnalysis as a child fragment in match_analysis_tab_match_content,
 * added when initData runs and given this fragment's own arguments.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

/**
 * 对阵-赛事: holds the analysis page (recent form, head-to-head, upcoming fixtures).
 */
public class MatchAnalysisTabMatch extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-赛事";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept view is returned so the layout and its child container are not inflated twice.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_match, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        // Added once; the child fragment manager restores it with this fragment afterwards.
        if (getChildFragmentManager().findFragmentById(R.id.match_analysis_tab_match_content) == null) {
            MatchAnalysisTabMatchPageAnalysis page = new MatchAnalysisTabMatchPageAnalysis();
            // The page gets this fragment's arguments unchanged, so it reads the same extras this
            // tab was created with.
            page.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.match_analysis_tab_match_content, page)
                    .commit();
        }
    }
}
