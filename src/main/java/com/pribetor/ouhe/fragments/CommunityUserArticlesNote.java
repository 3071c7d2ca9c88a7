/*
 * Shows the notes of the user whose id comes in the "userId" argument as a paged list, and opens a
 * note's detail screen when a row is tapped. onCreate builds the repository, the view model and
 * the adapter, and feeds the view model's paged list and network state into the adapter.
 * onCreateView inflates the layout once and ties the retry control and the refresh state to the
 * same view model. initData then attaches the adapter to the list. Swipe refresh is turned off, so
 * the list reloads only through refresh() or the retry control.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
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
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.adapter.BindingPagedAdapter;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.request.NoteUserListApiRequest;
import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.repository.PagedPositionRepository;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * Passed to its own adapter as the item click listener, so row taps come back to onItemClick.
 */
public class CommunityUserArticlesNote extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private BindingPagedAdapter<NoteShortModel> mAdapter;
    private PagedPositionViewModel<NoteShortModel> mViewModel;
    private NetworkStateLayout mNetworkStateLayout;

    /**
     * Rows are matched by note id. Contents are compared with equals, so an edited note keeping
     * its id is rebound on a list update.
     */
    public static final DiffUtil.ItemCallback<NoteShortModel> DIFF = new DiffUtil.ItemCallback<NoteShortModel>(){
        @Override
        public boolean areItemsTheSame(@NonNull NoteShortModel oldItem, @NonNull NoteShortModel newItem) {
            // Ids are compared with equals, not by reference, and the old item's id must not be
            // null.
            return oldItem.getNoteId().equals(newItem.getNoteId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NoteShortModel oldItem, @NonNull NoteShortModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created. A missing or blank id fails at
        // once, because the request needs a user to list.
        String userId = getArguments().getString("userId");

        if(StringUtils.isBlank(userId)){
            throw new IllegalArgumentException();
        }

        PagedPositionRepository<NoteShortModel> mRepository = new PagedPositionRepository<>(Backend.Api.noteUserList, new NoteUserListApiRequest(userId));
        // Scoped to this fragment. The repository is set before any of the view model's LiveData
        // is observed.
        mViewModel = ViewModelProviders.of(this).get(PagedPositionViewModel.class);
        mViewModel.setRepository(mRepository);
        mAdapter = new BindingPagedAdapter<>(R.layout.community_user_center_note_item, mViewModel.getRetryCallback(),this, DIFF);
        // Each new paged list is diffed against the current one with DIFF. Both observers follow
        // the fragment's lifecycle, not the view's.
        mViewModel.getPagedList().observe(this, mAdapter :: submitList);
        mViewModel.getNetworkState().observe(this, mAdapter :: setNetworkState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class keeps view between calls, so inflation, view lookups and the
        // refresh-state observer run once per fragment instance, and a later call returns the same
        // view.
        if(view == null){
            view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false);
            mNetworkStateLayout = view.findViewById(R.id.networkStateLayout);
            mNetworkStateLayout.setOnRetryListener(v -> mViewModel.refresh());
            mRecyclerView = view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableRefresh(false);

            // Being inside the null check keeps this observer from being registered more than
            // once.
            mViewModel.getRefreshState().observe(this, mNetworkStateLayout :: setState);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands over to the base class once the view exists. initData relies on mRecyclerView,
        // which onCreateView has already set.
        init();
    }

    @Override
    protected void initData() {
        // Must not run before onCreateView, because mRecyclerView is assigned there.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Public entry for a reload through the view model. It has the same effect as the retry
     * control.
     */
    public void refresh(){
        mViewModel.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), NoteDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the adapter's current paged list. The id is stored as a primitive long
        // in the bundle.
        bundle.putLong("note_id_para_key", mAdapter.get(position).getNoteId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
