/*
 * Shows a three-column grid of leagues, each labelled with its name and count, and tracks which of
 * them the user has selected. onCreate reads the league list and any earlier selection from the
 * arguments. onCreateView builds the adapter and the RecyclerViewSelectionTracker once, over that
 * same list. The public methods then act on that tracker from outside: select all, reverse, apply
 * the OU_5 subset, and read back the selected keys.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration;
import com.pribetor.ouhe.bean.LeagueListItem;
import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchLiveFilterPageFragment extends LazyAndOnceFragment {
    /**
     * League names that filter5 matches exactly against LeagueListItem.getLeague(); indexOf
     * compares with equals, so spelling must agree character for character.
     */
    public final static List<String> OU_5 = Arrays.asList("英超", "西甲", "德甲", "法甲", "意甲");
    public final static String DATAS = "DATAS";
    public final static String CONDITIONS = "CONDITIONS";
    /**
     * Keys of items whose league is in OU_5. It stays empty when there is no data, because filter5
     * only runs when datas is non-empty.
     */
    protected List<Integer> ou5Ids = new ArrayList<>();
    /**
     * A null value means no earlier selection was passed, and onCreateView then starts with every
     * league selected.
     */
    protected List<Integer> conditionList;
    protected List<LeagueListItem> datas;
    private RecyclerViewSelectionTracker<Integer, LeagueListItem> mTracker;
    private Adapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields stay null, so the grid stays empty and no tracker is ever
        // made.
        if (bundle != null) {
            conditionList = bundle.getIntegerArrayList(CONDITIONS);
            // This is an unchecked cast, so the DATAS entry must be a serializable List of
            // LeagueListItem.
            datas = (List<LeagueListItem>) bundle.getSerializable(DATAS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is inflated only once. Later calls return the same view, so the
        // adapter, the tracker and the current selection survive view re-creation.
        if (view == null) {
            view = inflater.inflate(R.layout.match_live_filter_fragment, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenSizeUtil.dp2px(getContext(), 10), true));
            recyclerView.setHasFixedSize(true);
            if (datas != null && !datas.isEmpty()) {
                mAdapter = new Adapter(datas);
                recyclerView.setAdapter(mAdapter);
                // With a zero change duration, rows redrawn after a selection change update at
                // once, without the default cross-fade.
                recyclerView.getItemAnimator().setChangeDuration(0);
                // No conditions means everything starts selected. A given list seeds the tracker's
                // selection instead.
                if (conditionList == null) {
                    mTracker = new RecyclerViewSelectionTracker<>(mAdapter, datas);
                    mTracker.selectAll();
                } else {
                    mTracker = new RecyclerViewSelectionTracker<>(mAdapter, datas, conditionList);
                }
                // This runs only after the tracker exists, so on5 can use the keys as soon as the
                // view is built.
                filter5(datas);
            }
        }
        return view;
    }

    public void selectAll() {
        // mTracker is null until onCreateView has run with non-empty data. All public actions
        // quietly do nothing until then.
        if (mTracker != null) {
            mTracker.selectAll();
        }
    }

    public void reverse() {
        if (mTracker != null) {
            mTracker.reverse();
        }
    }

    public void on5() {
        if (mTracker != null) {
            mTracker.filter(ou5Ids);
            // Every row is redrawn so that its activated state matches the tracker after the
            // filter.
            mAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<Integer> getSection() {
        // This returns null when there is no tracker, so callers must handle null as well as an
        // empty list.
        return mTracker != null ? mTracker.getSelectionKey() : null;
    }

    private void filter5(List<LeagueListItem> ourInfos) {
        ou5Ids = Stream.of(ourInfos)
                .filter(item -> OU_5.indexOf(item.getLeague()) != -1)
                .map(LeagueListItem::getKey)
                .collect(Collectors.toList());
    }

    private class Adapter extends BaseRecyclerAdapter<LeagueListItem> {

        Adapter(List<LeagueListItem> items) {
            super(items, R.layout.match_live_filter_item);
        }

        @Override
        protected void onBindViewHolder(@NonNull BaseViewHolder viewHolder, LeagueListItem data, int position) {
            TextView leagueName = viewHolder.findViewById(R.id.league_name);
            leagueName.setText(data.getLeague() + "(" + data.getCount() + ")");
            // The click uses the position captured at bind time, and the tracker decides how it
            // changes the selection.
            leagueName.setOnClickListener(v -> mTracker.click(position));
            // The activated state is what shows a league as selected in the item layout.
            leagueName.setActivated(mTracker.isSelected(position));
        }
    }
}
