/*
 * Shows a paged leaderboard of ScoreRank rows for either the 7-day or the 30-day range, picked by
 * an int fragment argument. onCreate builds the request and repository, hands them to a
 * fragment-scoped view model, and feeds the view model's paged list and network state into the
 * binding adapter. onViewCreated then attaches that adapter to the RecyclerView and links
 * pull-to-refresh to the view model's refresh call and refresh state. Tapping a row opens that
 * user's article list.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.adapter.BindingPagedAdapter;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.request.NoteLeaderBoardRequest;
import com.pribetor.ouhe.bean.ScoreRank;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionRepository;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * 积分排行
 */
public class ScoreRankFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Used both as the leaderboard type in the request and to pick the page size.
     */
    public static final int SEVEN = 1;      //7日榜
    public static final int THIRTY = 2;     //30日榜

    /**
     * If this argument is missing, the -1 default fails the check in onCreate.
     */
    public static final String TYPE_KEY = "TYPE";

    private BindingPagedAdapter<ScoreRank> mAdapter;

    private PagedPositionViewModel<ScoreRank> mViewModel;

    /**
     * Rows are matched by user id, so a user whose rank changes is moved in place rather than
     * removed and re-added; contents then fall back to ScoreRank.equals.
     */
    private static DiffUtil.ItemCallback<ScoreRank> diffCallBack = new DiffUtil.ItemCallback<ScoreRank>() {
        @Override
        public boolean areItemsTheSame(@NonNull ScoreRank oldItem, @NonNull ScoreRank newItem) {
            return oldItem.getUserId().equals(newItem.getUserId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ScoreRank oldItem, @NonNull ScoreRank newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 接收传递过来的参数, 必须是1或2
        int type = getArguments().getInt(TYPE_KEY, -1);
        // Any other value, including the missing-argument default of -1, stops creation.
        if (type != SEVEN && type != THIRTY){
            throw new IllegalArgumentException();
        }

        // THIRTY gives pages of 100 rows, SEVEN gives pages of 50.
        int pageSize = type == THIRTY ? 100 : 50;

        NoteLeaderBoardRequest request = new NoteLeaderBoardRequest(type, 0, 0);

        PagedList.Config.Builder builder = new PagedList.Config.Builder().setPageSize(pageSize);

        PagedPositionRepository<ScoreRank> repository = new PagedPositionRepository<>(Backend.Api.noteLeaderBoard,
                request, builder);
        //ViewModel
        mViewModel = ViewModelProviders.of(this).get(PagedPositionViewModel.class);
        mViewModel.setRepository(repository);

        //RecyclerView Adapter
        mAdapter = new BindingPagedAdapter<>(R.layout.score_rank_item, mViewModel.getRetryCallback(), this, diffCallBack);

        LiveData<PagedList<ScoreRank>> pagedList = mViewModel.getPagedList();

        // submitList diffs each new page list against the old one using diffCallBack.
        pagedList.observe(this, mAdapter::submitList);

        // 列表加载状态, 主要用于设置列表底部是否显示加载视图
        LiveData<NetworkState> networkState = mViewModel.getNetworkState();

        // Drives the loading or retry footer at the bottom of the list.
        networkState.observe(this, mAdapter::setNetworkState);


    }



    private LoadingLayout mLoading;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoading = view.findViewById(R.id.loading);

        // Starts on content; the refresh-state observer below switches to the empty view when
        // needed.
        mLoading.showContent();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(mAdapter);

        // The layout's root view must be a RefreshLayout for this cast to work.
        RefreshLayout refreshLayout = (RefreshLayout) view;
        // 刷新列表
        refreshLayout.setOnRefreshListener(refreshLayout1 -> mViewModel.refresh());

        // 监听刷新状态
        mViewModel.getRefreshState().observe(getViewLifecycleOwner(), networkState -> {
            // NO_MORE_DATA from a refresh means the query came back empty.
            if (networkState == NetworkState.NO_MORE_DATA) {
                mLoading.showEmpty();       // 这里是查询到数据为空所以没有更多数据了,
            } else if (networkState != NetworkState.LOADING) {
                mLoading.showContent();
            }
            // 仍在加载时不结束刷新
            if (networkState != NetworkState.LOADING) {
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score_rank, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps to the adapter's current paged item, whose user id picks the article
        // list to open.
        ScoreRank scoreRank = mAdapter.get(position);
        // 用户文章列表
        CommunityUserArticlesActivity.actionStart(getContext(), scoreRank.getUserId());
    }
}
