/*
 * Lets the user pick matches from a server list and returns them to the caller. fetch loads the
 * list for the current type and leagues into matches, and also files every match a successful
 * fetch returns in fetched by its matchId. Taps change the id set selected, and confirm turns the
 * selected ids back into match objects from fetched. The filter dialog replaces type and leagues
 * and fetches again, while selected stays as it was.
 */
package com.pribetor.ouhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.SelectMatchListRequest;
import com.pribetor.ouhe.databinding.SelectMatchItemBinding;
import com.pribetor.ouhe.fragments.SelectMatchFilterDialogFragment;
import com.pribetor.ouhe.models.CommunityArticleMatchRelated;
import com.pribetor.ouhe.models.CommunityJczqMatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picks the match(es) a note is about, from the matches of one match type (PARAM_FILTER_TYPE,
 * default 1 竞足) and, when given, of some leagues (PARAM_FILTER_CONDITION), both changed through
 * SelectMatchFilterDialogFragment. PARAM_MATCH holds the ids picked before. A note (FROM_TYPE_KEY
 * 1) takes one match. The result holds RESULT_DATA (the picked matches), RESULT_FILTER_TYPE and
 * RESULT_FILTER_CONDITION.
 */
public class SelectMatchActivity extends BaseActivity {

    /**
     * fromType 1 limits the pick to one match; any other value allows many.
     */
    private int fromType;
    private int filterType;
    /**
     * This is null when the caller passed no league list; it is then sent and returned as null.
     */
    private ArrayList<Integer> filterCondition;
    /**
     * The set keeps insertion order, so the returned matches come in the order they were picked.
     */
    private final Set<Long> selected = new LinkedHashSet<>();
    private final List<JSONObject> matches = new ArrayList<>();
    /**
     * This map is kept across fetches, so a match picked under an earlier filter can still be
     * returned after the filter changes and the match leaves the list.
     */
    private final Map<Long, JSONObject> fetched = new HashMap<>();
    private MatchAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match);
        baseTitleImmersive();
        Intent intent = getIntent();
        fromType = intent.getIntExtra("FROM_TYPE_KEY", 1);
        filterType = intent.getIntExtra("PARAM_FILTER_TYPE", 1);
        filterCondition = intent.getIntegerArrayListExtra("PARAM_FILTER_CONDITION");
        // Ids picked before start out selected. An id that never appears in any fetched list is
        // dropped at confirm, because fetched has no object for it.
        long[] picked = intent.getLongArrayExtra("PARAM_MATCH");
        if (picked != null) {
            for (long id : picked) {
                selected.add(id);
            }
        }

        emptyView = findViewById(R.id.select_match_empty);
        RecyclerView recyclerView = findViewById(R.id.select_match_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.select_match_filter).setOnClickListener(v -> {
            SelectMatchFilterDialogFragment dialog = new SelectMatchFilterDialogFragment();
            dialog.setFromType(fromType);
            dialog.setType(filterType);
            dialog.setLeagueCondition(filterCondition);
            dialog.setOnCommitListener((type, data) -> {
                filterType = type;
                filterCondition = data;
                fetch();
            });
            dialog.show(getSupportFragmentManager(), "selectMatchFilter");
        });
        findViewById(R.id.select_match_confirm).setOnClickListener(v -> confirm());
        fetch();
    }

    private void fetch() {
        // The empty note is hidden on each fetch and shown again only by a failure.
        emptyView.setVisibility(View.GONE);
        SelectMatchListRequest request = new SelectMatchListRequest(fromType, filterType, filterCondition);
        HttpClient.request(Backend.Api.selectMatchList, request, new LifefulApiCallBack<>(new ApiCallback<List<JSONObject>>() {
            @Override
            public void successCallback(List<JSONObject> data) {
                // The list is replaced, not appended, so rows from the previous filter disappear.
                matches.clear();
                matches.addAll(data);
                for (JSONObject match : data) {
                    fetched.put(match.getLong("matchId"), match);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failedCallback(String code, String message) {
                // The old rows are cleared here too, so a failed fetch leaves the list empty with
                // the note explaining why.
                matches.clear();
                adapter.notifyDataSetChanged();
                // The success code without data is an empty list.
                emptyView.setText(AlphaBallConstants.API_SUCCESS_CODE.equals(code) ? "暂无比赛" : message);
                emptyView.setVisibility(View.VISIBLE);
            }
        }, this));
    }

    /**
     * Example with fromType 1: with selected {5}, a tap on 7 clears the set and gives {7}, and a
     * second tap on 7 gives {}. With another fromType, taps on 5 then 7 give {5, 7}.
     */
    private void toggle(Long matchId) {
        if (selected.contains(matchId)) {
            selected.remove(matchId);
        } else {
            if (fromType == 1) {
                selected.clear();
            }
            selected.add(matchId);
        }
        // The whole list is redrawn because a single-pick clear can change any row's box.
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        ArrayList<CommunityArticleMatchRelated> result = new ArrayList<>();
        for (Long matchId : selected) {
            JSONObject match = fetched.get(matchId);
            if (match != null) {
                result.add(match.toJavaObject(CommunityArticleMatchRelated.class));
            }
        }
        // If nothing is selected, or only ids with no fetched match, the screen stays open.
        if (result.isEmpty()) {
            Toast.makeText(this, "请选择比赛", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("RESULT_DATA", result);
        data.putExtra("RESULT_FILTER_TYPE", filterType);
        // The current filter goes back with the picks, whether or not the user changed it.
        data.putIntegerArrayListExtra("RESULT_FILTER_CONDITION", filterCondition);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class MatchAdapter extends RecyclerView.Adapter<MatchHolder> {

        @NonNull
        @Override
        public MatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchHolder(SelectMatchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MatchHolder holder, int position) {
            // Each bind converts the row's JSON to a match model for the binding;
            // executePendingBindings applies it at once, so a reused row shows no old values.
            CommunityJczqMatch match = matches.get(position).toJavaObject(CommunityJczqMatch.class);
            holder.binding.setItem(match);
            holder.binding.executePendingBindings();
            holder.binding.checkbox.setBackgroundResource(selected.contains(match.getMatchId())
                    ? R.drawable.select_match_checked : R.drawable.select_match_unchecked);
            // The listener is set on every bind because holders are reused for other rows.
            holder.itemView.setOnClickListener(v -> toggle(match.getMatchId()));
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    }

    private static class MatchHolder extends RecyclerView.ViewHolder {
        final SelectMatchItemBinding binding;

        MatchHolder(SelectMatchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
