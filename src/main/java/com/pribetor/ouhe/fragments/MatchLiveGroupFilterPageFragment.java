/*
 * Lets the user pick leagues from a three-column grid grouped by initial letter. onCreate groups
 * the inherited datas into listMap, sorts the group letters into keys and precomputes ou5Ids.
 * onCreateView then builds a GroupedAdapter over keys and listMap, plus a Tracker holding one
 * selected flag per child. Clicks, selectAll, reverse and on5 change the selection through the
 * tracker, and getSection reads back the selected league keys. keys and listMap must exist before
 * the tracker loops over them, and mAdapter before the tracker notifies it.
 */
package com.pribetor.ouhe.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.LeagueListItem;
import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.views.SideBar;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

public class MatchLiveGroupFilterPageFragment extends MatchLiveFilterPageFragment {

    /**
     * Null until onCreateView runs with a non-empty datas; the public selection methods check it,
     * so calls made earlier do nothing.
     */
    private Tracker<Integer, LeagueListItem> mTracker;
    private RecyclerView recyclerView;
    /**
     * Maps a group letter to its leagues in datas order; the group at adapter position i is
     * listMap.get(keys.get(i)).
     */
    private Map<String, List<LeagueListItem>> listMap;
    private TextView current;
    private List<String> keys;
    private GroupedAdapter mAdapter;

    //选择赛事后的回调
    private Runnable onChange;

    /**
     * Set it before onCreateView to get the run made right after the tracker is built; after that
     * it runs on each child click.
     */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /** The grouped list, whose selection the odds search's filter dialog works through. */
    public GroupedAdapter getAdapter() {
        return mAdapter;
    }

    /** What runs after the selection changes; the odds search's dialog runs it after its own changes. */
    public Runnable getOnChanged() {
        return onChange;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (datas != null && !datas.isEmpty()) {
            //对联赛分组
            listMap = Stream.of(datas)
                    .collect(Collectors.groupingBy(item -> {
                        //取中文变拼音，非中文全返回'#'
                        char c = item.getLeague().toCharArray()[0];
                        // A league whose first character is Chinese is keyed by the uppercased
                        // first letter of that character's first pinyin reading, e.g. one read
                        // "ying" goes under "Y"; a name starting with a Latin letter or digit goes
                        // under "#".
                        if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                            return Character.toString(PinyinHelper.toHanyuPinyinStringArray(c)[0].charAt(0)).toUpperCase();
                        } else {
                            return "#";
                        }
                    }));

            keys = new ArrayList<>(listMap.keySet());
            // '#' sorts before 'A', so the groups appear as #, A, B and so on, and group positions
            // follow this order.
            Collections.sort(keys);
            // Done here so ou5Ids is ready before any on5 call.
            filter5(datas);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once; a later call returns the same view, adapter and tracker.
        if (view == null) {
            view = inflater.inflate(R.layout.match_live_group_filter_fragment, container, false);
            recyclerView = view.findViewById(R.id.recyclerView);
            current = view.findViewById(R.id.current);

            if (datas != null && !datas.isEmpty()) {
                // Created before the tracker because select, deselect and click notify mAdapter.
                mAdapter = new GroupedAdapter(getContext());
                final GridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(), 3, mAdapter);

                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(mAdapter);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration());
                recyclerView.getItemAnimator().setChangeDuration(0);    //取消更改动画

                // With no earlier condition every league starts selected; otherwise the given keys
                // become a pending filter that is applied lazily as items are read.
                if (conditionList == null) {
                    mTracker = new Tracker<>();
                    mTracker.selectAll();
                } else {
                    mTracker = new Tracker<>(conditionList);
                }

                if (onChange != null) {
                    onChange.run();
                }

                SideBar sideBar = view.findViewById(R.id.sideBar);

                sideBar.setListener(new SideBar.Listener() {
                    @Override
                    public void onSelected(String s) {
                        // Letters with no group are ignored; a known letter scrolls its header to
                        // the top of the list.
                        if (keys.contains(s)) {
                            gridLayoutManager.scrollToPositionWithOffset(mAdapter.getPositionForGroupHeader(keys.indexOf(s)), 0);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
        return view;
    }

    @Override
    public void selectAll() {
        if (mTracker != null) {
            mTracker.selectAll();
        }
    }

    @Override
    public void reverse() {
        if (mTracker != null) {
            mTracker.reverse();
        }
    }

    @Override
    public void on5() {
        if (mTracker != null) {
            // filter clears every flag and stores ou5Ids as pending; the full rebind then calls
            // isSelected for each visible child, which switches the matching leagues on.
            mTracker.filter(ou5Ids);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ArrayList<Integer> getSection() {
        if (mTracker != null) {
            return mTracker.getSelectionKey();
        }
        // Null means the view was never built with data, not that nothing is selected.
        return null;
    }

    private void filter5(List<LeagueListItem> list) {
        // Keeps the keys of items whose league name OU_5.indexOf finds.
        ou5Ids = Stream.of(list)
                .filter(item -> OU_5.indexOf(item.getLeague()) != -1)
                .map(item -> item.getKey())
                .collect(Collectors.toList());
    }

    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount = 3;
        private int spacing = ScreenSizeUtil.dp2px(getContext(), 10);//间距
        private boolean includeEdge = true;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position

            //防止 grid header 的间隔
            if (mAdapter.judgeType(position) != GroupedRecyclerViewAdapter.TYPE_CHILD) {
                return;
            }

            int groupPosition = mAdapter.getGroupPositionForPosition(position);
            // Child positions restart at zero in each group, so columns are counted within the
            // group and not across headers.
            int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);

            int column = childPosition % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 px and three columns, column 0 gets left 30 and right 10, column
                // 1 gets 20 and 20, and column 2 gets 10 and 30, so each gap is 40 px wide and
                // each outer edge 30 px.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row of each group gets a top gap, so the rows below share the
                // bottom gap of the row above.
                if (childPosition < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (childPosition >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Integer here is the class's own type variable and not java.lang.Integer, which is why
     * getSelectionKey spells out the full name.
     */
    private class Tracker<Integer, T extends RecyclerViewSelectionTracker.KeyProvider<Integer>> {
        /**
         * Group index to a map of child index to selected flag; both use the same positions as the
         * adapter.
         */
        SparseArray<SparseBooleanArray> selectArray = new SparseArray<>();
        /**
         * League keys waiting to be marked selected; each key is dropped once applied.
         */
        private List<Integer> filter;

        Tracker(List<Integer> filter) {
            for (int i = 0; i < keys.size(); i++) {
                SparseBooleanArray array = new SparseBooleanArray();
                // Every child gets an explicit false entry, so valueAt(j) in getSelectionKey
                // matches child j.
                for (int j = 0; j < listMap.get(keys.get(i)).size(); j++) {
                    array.put(j, false);
                }
                selectArray.put(i, array);
            }

            filter(filter);
        }

        Tracker() {
            this(null);
        }

        /**
         * Toggles one flag, redraws that child and returns the new state.
         */
        boolean click(int section, int position) {
            selectArray.get(section).put(position, !selectArray.get(section).get(position));
            mAdapter.notifyChildChanged(section, position);
            return selectArray.get(section).get(position);
        }

        void select(int section, int position) {
            // Notifies only when the flag actually changes, so selectAll redraws just the items
            // that were off.
            if (! selectArray.get(section).get(position)) {
                selectArray.get(section).put(position, true);
                mAdapter.notifyChildChanged(section, position);
            }
        }

        void deselect(int section, int position) {
            if ( selectArray.get(section).get(position)) {
                selectArray.get(section).put(position, false);
                mAdapter.notifyChildChanged(section, position);
            }
        }

        /**
         *
         * @param filter    如果筛选器不为null，则每次判断选择时都从筛选器中去除对应赛事
         */
        public void filter(List<Integer> filter) {
            // A filter replaces the current selection rather than adding to it; a null or empty
            // list leaves nothing selected.
            cancelAll();
            if (filter != null && !filter.isEmpty()) {
                // Copied into a list of its own because isSelected removes entries from it.
                this.filter = new LinkedList<>(filter);
            }
        }

        boolean isSelected(int section, int position) {
            if (filter != null) {
                // If the pending list holds keys 7 and 9 and this child's key is 9, 9 is removed
                // and the child turns on; a later deselect is not undone, since 9 is no longer
                // pending.
                int isFiltered = filter.indexOf(listMap.get(keys.get(section)).get(position).getKey());
                if (isFiltered > -1) {
                    filter.remove(isFiltered);
                    selectArray.get(section).put(position, true);
                }
            }

            return selectArray.get(section).get(position);
        }

        /**
         * The pending filter is kept; applying it later only sets flags that are already true.
         */
        void selectAll() {
            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < listMap.get(keys.get(i)).size(); j++) {
                    select(i, j);
                }
            }
        }

        void cancelAll() {
            filter = null;
            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < listMap.get(keys.get(i)).size(); j++) {
                    deselect(i, j);
                }
            }
        }

        /**
         * Each child first takes any pending selection and is then toggled, so leagues still
         * waiting in the filter count as selected before the flip.
         */
        void reverse() {
            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < listMap.get(keys.get(i)).size(); j++) {
                    isSelected(i, j);           //上面方法有延迟设定筛选器的功能
                    click(i, j);
                }
            }
        }

        ArrayList<java.lang.Integer> getSelectionKey() {
            // 先应用筛选器
            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < listMap.get(keys.get(i)).size(); j++) {
                    // Without this pass, pending leagues that were never bound would be missing
                    // from the result.
                    isSelected(i, j);
                }
            }

            ArrayList<java.lang.Integer> data = new ArrayList<>();
            for (int i = 0; i < selectArray.size(); i++) {
                for (int j = 0; j < selectArray.get(i).size(); j++) {
                    if (selectArray.get(i).valueAt(j)) {
                        data.add(listMap.get(keys.get(i)).get(j).getKey());
                    }
                }
            }

            return data;
        }

        /**
         * Gives an empty list instead of null when nothing is pending.
         */
        public List<Integer> getFilter() {
            if (filter == null) {
                return Collections.emptyList();
            } else {
                return filter;
            }
        }

    }

    class GroupedAdapter extends GroupedRecyclerViewAdapter {

        GroupedAdapter(Context mContext) {
            super(mContext);
        }

        /** How many leagues are selected. */
        public int getSelectDatasCount() {
            // Counting goes through getSelectionKey, so it also applies any pending filter.
            return mTracker == null ? 0 : mTracker.getSelectionKey().size();
        }

        public void selectAll() {
            MatchLiveGroupFilterPageFragment.this.selectAll();
        }

        public void reverseSelected() {
            // The adapter has no reverse of its own, so this calls the fragment's reverse.
            reverse();
        }

        /** Selects the five big leagues (OU_5), the only count the odds search asks for. */
        public void selectSection(int count) {
            // count is not read.
            on5();
        }

        @Override
        public int getGroupCount() {
            return keys.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Empty groups never appear, since groupingBy creates a key only for an item that
            // falls under it.
            return listMap.get(keys.get(groupPosition)).size();
        }

        @Override
        public boolean hasHeader(int groupPosition) {
            // Every group shows its letter header and no footer.
            return true;
        }

        @Override
        public boolean hasFooter(int groupPosition) {
            return false;
        }

        @Override
        public int getHeaderLayout(int viewType) {
            return R.layout.match_live_group_header;
        }

        @Override
        public int getFooterLayout(int viewType) {
            return 0;
        }

        @Override
        public int getChildLayout(int viewType) {
            return R.layout.match_live_filter_item;
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
            TextView textView = holder.get(R.id.text);
            textView.setText(keys.get(groupPosition));
        }

        @Override
        public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        }

        @Override
        public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
            TextView textView = holder.get(R.id.league_name);
            LeagueListItem item = listMap.get(keys.get(groupPosition)).get(childPosition);
            textView.setText(item.getLeague() + "(" + item.getCount() + ")");
            textView.setOnClickListener(v -> {
                // The listener keeps the positions from this bind; the tracker redraws the child
                // after the toggle.
                mTracker.click(groupPosition, childPosition);
                if (onChange != null) {
                    onChange.run();
                }
            });
            // Reading the state here also applies the pending filter the first time this child is
            // shown.
            textView.setActivated(mTracker.isSelected(groupPosition, childPosition));
        }
    }
}
