/*
 * Shows MatchHotModel rows in a RecyclerView through DaRenBaoJingHolder, and opens
 * MatchAnalysisActivity for the tapped match.
 */
package com.pribetor.ouhe.models;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.activities.MatchAnalysisActivity;

import java.util.List;

public class DaRenBaoJingAdapter extends RecyclerView.Adapter<DaRenBaoJingHolder> {
    private Context context;
    private List<MatchHotModel> itemModels;

    public DaRenBaoJingAdapter(List<MatchHotModel> itemModels, Context context) {
        this.itemModels = itemModels;
        this.context = context;
    }

    public List<MatchHotModel> getItemModels() {
        return itemModels;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for the change to show.
     */
    public void setItemModels(List<MatchHotModel> itemModels) {
        this.itemModels = itemModels;
    }

    @Override
    @NonNull
    public DaRenBaoJingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DaRenBaoJingHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull DaRenBaoJingHolder daRenBaoJingHolder, int i) {
        // Rows are looked up by adapter position, so the list must still match what the
        // RecyclerView was last told about.
        MatchHotModel matchModel = itemModels.get(i);
        daRenBaoJingHolder.bind(matchModel);

        // The listener is set on every bind, so a recycled holder always opens the match it was
        // bound to last, not an earlier one.
        daRenBaoJingHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchAnalysisActivity.class);
                Bundle bundle = new Bundle();
                // The match id goes in as an int, and a fixed string goes in as the second extra,
                // each under these keys.
                bundle.putInt("alpha_ball_match_no_para_type",matchModel.getMatchId());
                bundle.putString("alpha_ball_match_no_para_second_type","对阵");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemModels.size();
    }
}
