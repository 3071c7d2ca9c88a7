/*
 * Shows a paged history list of match models, fetched ten per page from the match-hot history
 * endpoint and shown through a DaRenBaoJingAdapter. Results are merged into dataMap keyed by match
 * id, while dataList keeps each id's first-seen order, and the list handed to the adapter is
 * rebuilt from both after each response. Becoming visible, pull-to-refresh and load-more all call
 * fetchData; the visible-time call builds a new adapter. noMoreContent, set from the size of the
 * latest page, stops further load-more requests.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchHotHistoryListApiRequest;
import com.pribetor.ouhe.models.DaRenBaoJingAdapter;
import com.pribetor.ouhe.models.MatchHotModel;
import com.pribetor.ouhe.utils.SwipeToLoadCallback;
import com.pribetor.ouhe.utils.SwipeToLoadLayoutUtil;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaRenBaoJingHistoryFragment extends BaseFragment {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private View view;
    /**
     * Zero-based page sent with the next request; load-more recomputes it from how many ids are
     * held.
     */
    private int currentPage = 0;
    /**
     * Set when the latest page had fewer than ten items, including an empty page; while true,
     * load-more sends no request.
     */
    private boolean noMoreContent = false;
    private NestedScrollView noDataLayout;
    private DaRenBaoJingAdapter daRenBaoJingAdapter;

    /**
     * Latest model per match id; a repeated id overwrites the stored model without adding a list
     * entry.
     */
    Map<Integer, MatchHotModel> dataMap = new HashMap<>();
    /**
     * Match ids in the order first received; this fixes row order, and its size drives the
     * load-more page number.
     */
    List<Integer> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_darenbaojing_view_page, container, false);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        SwipeToLoadLayoutUtil.setup(swipeToLoadLayout, new SwipeToLoadCallback() {
            @Override
            public void refreshCallback() {
                // Fresh collections and page 0 drop everything loaded so far. The false flag
                // reuses the adapter once one has been created.
                currentPage = 0;
                dataList = new ArrayList<>();
                dataMap = new HashMap<>();
                fetchData(false);
            }

            @Override
            public void loadMoreCallback() {
                // No request is sent here, so the loading indicator is stopped by hand.
                if (noMoreContent) {
                    swipeToLoadLayout.setLoadingMore(false);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "已经全部展示", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Next page is the count of ten-item pages already held, rounded up: 20 ids
                    // give page 2, while 25 ids give 2 and then 3 because of the remainder of 5.
                    currentPage = 0;
                    if (dataList != null && !dataList.isEmpty()) {
                        currentPage = dataList.size() / 10;
                        currentPage = dataList.size() % 10 != 0 ? currentPage + 1 : currentPage;
                    }
                    fetchData(false);
                }
            }
        });
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    private void fetchData(boolean initFlag) {
        HttpClient.request(
                Backend.Api.matchHotListHistory,
                new MatchHotHistoryListApiRequest(currentPage),
                new LifefulApiCallBack(new ApiCallback<List<MatchHotModel>>() {

                    @Override
                    public void successCallback(List<MatchHotModel> result) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);

                        noDataLayout.setVisibility(View.GONE);
                        if (result.size() < 10) {
                            noMoreContent = true;
                        } else {
                            noMoreContent = false;
                        }
                        // An id already present keeps its place in dataList and only its model is
                        // replaced, so a repeated match shows once, with the newest data.
                        for (MatchHotModel d : result) {
                            if (!dataMap.containsKey(d.getMatchId())) {
                                dataList.add(d.getMatchId());
                            }
                            dataMap.put(d.getMatchId(), d);
                        }

                        // The full ordered list is rebuilt each time, so the adapter gets every
                        // loaded row, not just the new page.
                        List<MatchHotModel> temp = new ArrayList<>();
                        for (Integer dataId : dataList) {
                            if (dataMap.get(dataId) != null) {
                                temp.add(dataMap.get(dataId));
                            }
                        }
                        // The no-data view returns only when nothing at all is held, not when a
                        // later page comes back empty.
                        if (temp.isEmpty()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                        // The visible-time load, or any load before an adapter exists, builds a new
                        // adapter; refresh and load-more update the existing one.
                        if (initFlag || daRenBaoJingAdapter == null) {
                            initHandicapReminder(temp);
                        } else {
                            daRenBaoJingAdapter.setItemModels(temp);
                            daRenBaoJingAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // On failure the indicators stop and loaded data stays as it was; the
                        // toast is skipped once the fragment has no context.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
    }

    /**
     * Sets a fresh layout manager and a new adapter built on the given list, replacing whatever
     * the RecyclerView showed.
     */
    private void initHandicapReminder(List<MatchHotModel> modelList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        daRenBaoJingAdapter = new DaRenBaoJingAdapter(modelList, getContext());
        recyclerView.setAdapter(daRenBaoJingAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it asks for page 0 again; the held ids and models
        // are not cleared, so the response merges into them.
        if (getUserVisibleHint()) {
            currentPage = 0;
            fetchData(true);
        }
    }
}
