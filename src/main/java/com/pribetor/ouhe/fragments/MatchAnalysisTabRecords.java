/*
 * Fetches the clash analysis of the current match and fills one screen: team names from
 * MatchService, the score from the response, the home and away section texts and the theory block.
 * fetchData moves the NetworkStateLayout through loading, success and error. showData then sets
 * each part's visibility according to which keys the response carries. Each locked part gets a
 * LockImageListener built from a lock description and fetchData, which is also the retry action.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchClashAnalysisApiRequest;
import com.pribetor.ouhe.listener.LockImageListener;
import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

/**
 * 对阵: the clash analysis of the match: score, each side's strength section and the theory
 * section. Locked parts show a lock that unlocks by payment (type 5 keyed by league for the
 * sections, type 1 keyed by match for the theory), after which the analysis is fetched again.
 */
public class MatchAnalysisTabRecords extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-对阵";
    /**
     * This is set in onCreateView, and fetchData uses it, so fetching needs the view first.
     */
    private NetworkStateLayout networkStateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_records, container, false);
        networkStateLayout = view.findViewById(R.id.networkStateLayout);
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
        // The id is read on every fetch, so a retry or an unlock reload uses whatever match
        // MatchService holds at that moment.
        long matchId = MatchService.getMatchModel().getMatchId();
        HttpClient.request(Backend.Api.clashAnalysis, new MatchClashAnalysisApiRequest(matchId),
                new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject data) {
                        // A null body becomes an empty object. showData then shows VS, "--" for
                        // both sections and hides the theory block, and the state still turns to
                        // SUCCESS.
                        showData(data == null ? new JSONObject() : data);
                        networkStateLayout.setState(NetworkState.SUCCESS);
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        networkStateLayout.setState(NetworkState.error(code, msg));
                    }
                }, this));
    }

    private void showData(JSONObject data) {
        // Team names come from the model in MatchService, not from the response.
        MatchModel match = MatchService.getMatchModel();
        TextViewUtil.setText((TextView) view.findViewById(R.id.records_home_team), match.getHomeTeam());
        TextViewUtil.setText((TextView) view.findViewById(R.id.records_away_team), match.getAwayTeam());
        // defaultIfBlank turns a null, empty or whitespace-only score into VS.
        TextViewUtil.setText((TextView) view.findViewById(R.id.records_score), StringUtils.defaultIfBlank(data.getString("score"), "VS"));

        // A single lock description, type 5 keyed by the league id, is shared by the home and away
        // sections.
        JSONObject sectionLock = new JSONObject();
        sectionLock.put("type", 5);
        sectionLock.put("key", match.getLeagueId());
        // Only the presence of the key matters; its value is never read, so even false or null
        // grants the lock.
        boolean sectionPermission = data.containsKey("sectionPermission");
        setSection(data.getString("homeSection"), sectionPermission, R.id.records_home_section, R.id.records_home_section_lock, sectionLock);
        setSection(data.getString("awaySection"), sectionPermission, R.id.records_away_section, R.id.records_away_section_lock, sectionLock);

        View theoryLayout = view.findViewById(R.id.records_theory_layout);
        View theoryTable = view.findViewById(R.id.records_theory_table);
        View theoryLock = view.findViewById(R.id.records_theory_lock);
        JSONObject section = data.getJSONObject("section");
        // theoryHandicap is checked before permission, so content wins when a section carries both
        // keys.
        if (section != null && section.containsKey("theoryHandicap")) {
            theoryLayout.setVisibility(View.VISIBLE);
            theoryTable.setVisibility(View.VISIBLE);
            theoryLock.setVisibility(View.GONE);
            // A negative level marks the away side: -2 reads "客2区".
            int theoryLevel = section.getIntValue("theoryLevel");
            // getIntValue returns 0 when theoryLevel is absent, which reads 0区.
            TextViewUtil.setText((TextView) view.findViewById(R.id.records_theory_section), (theoryLevel < 0 ? "客" : "") + Math.abs(theoryLevel) + "区");
            TextViewUtil.setText((TextView) view.findViewById(R.id.records_theory_handicap), section.getString("theoryHandicap"));
            TextViewUtil.setText((TextView) view.findViewById(R.id.records_theory_feature), section.getString("feature"));
        } else if (section != null && section.containsKey("permission")) {
            theoryLayout.setVisibility(View.VISIBLE);
            theoryTable.setVisibility(View.GONE);
            theoryLock.setVisibility(View.VISIBLE);
            JSONObject matchLock = new JSONObject();
            matchLock.put("type", 1);
            matchLock.put("key", match.getMatchId());
            theoryLock.setOnClickListener(new LockImageListener(getContext(), matchLock, this::fetchData));
        } else {
            // With no section object, or one holding neither key, the whole theory block is
            // hidden.
            theoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Text shows the section; no text but the permission key shows the lock; neither shows "--".
     */
    private void setSection(String text, boolean permission, int textId, int lockId, JSONObject lockParam) {
        TextView textView = view.findViewById(textId);
        View lock = view.findViewById(lockId);
        if (StringUtils.isNotBlank(text)) {
            textView.setVisibility(View.VISIBLE);
            // The section text is rendered as HTML, unlike the team names and the score.
            TextViewUtil.setHtmlText(textView, text);
            lock.setVisibility(View.GONE);
        } else if (permission) {
            textView.setVisibility(View.GONE);
            lock.setVisibility(View.VISIBLE);
            // Each call installs a new listener carrying the given lockParam, replacing any
            // listener set by an earlier showData.
            lock.setOnClickListener(new LockImageListener(getContext(), lockParam, this::fetchData));
        } else {
            // Blank text without permission still shows a visible "--" placeholder, so the row is
            // never empty.
            textView.setVisibility(View.VISIBLE);
            textView.setText("--");
            lock.setVisibility(View.GONE);
        }
    }
}
