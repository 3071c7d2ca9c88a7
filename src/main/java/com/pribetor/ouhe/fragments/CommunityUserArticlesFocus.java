/*
 * Shows, as a lazily attached list, the paged list of MyFocusOrFansItem rows that the
 * otherFollowingList endpoint returns for the userId in the fragment arguments. onCreate wires a
 * PagedKeyViewModel to that repository and builds the adapter, feeding it the paged list and
 * per-load network state. onCreateView inflates the layout once and sends the view model's refresh
 * state to a NetworkStateLayout, whose retry button calls refresh. initData attaches the adapter
 * to the RecyclerView.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.request.MyFocusListApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.databinding.FocusOrFansItemBinding;
import com.pribetor.ouhe.presenter.MyFocusOrFansPresenter;
import com.pribetor.ouhe.repository.PagedKeyRepository;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.pribetor.ouhe.viewmodel.PagedKeyViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;

public class CommunityUserArticlesFocus extends LazyAndOnceFragment {
    private RecyclerView mRecyclerView;
    private NetworkStateLayout mNetworkStateLayout;
    /**
     * Scoped to this fragment, so each instance keeps its own repository and paged list.
     */
    private PagedKeyViewModel<Long, MyFocusOrFansItem> mViewModel;
    /**
     * Shared with the hosting activity; only handed to row presenters when it reports isMyCenter.
     */
    private CommunityUserViewModel mParentViewModel;
    private AbstractBindingPagedAdapter<MyFocusOrFansItem, FocusOrFansItemBinding> mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewModel = ViewModelProviders.of(this).get(PagedKeyViewModel.class);
        mParentViewModel = ViewModelProviders.of(getActivity()).get(CommunityUserViewModel.class);

        // The arguments bundle must be set before onCreate; userId goes into the request as is,
        // without the blank check the articles fragment performs.
        String userId = getArguments().getString("userId");
        MyFocusListApiRequest apiRequest = new MyFocusListApiRequest(userId);
        PagedKeyRepository<Long, MyFocusOrFansItem> repo =
                new PagedKeyRepository(Community.Api.otherFollowingList, apiRequest);
        mViewModel.setRepository(repo);

        mAdapter = new AbstractBindingPagedAdapter<MyFocusOrFansItem, FocusOrFansItemBinding>(
                R.layout.focus_or_fans_item,
                mViewModel.getRetryCallback(),
                MyFocusOrFansPresenter.DIFF
        ) {
            @Override
            public void bindOtherVariable(FocusOrFansItemBinding binding, MyFocusOrFansItem data, int pos) {
                binding.setLifecycleOwner(CommunityUserArticlesFocus.this);
                if(binding.getPresenter() != null) {
                    binding.getPresenter().clear();
                }
                binding.setPresenter(
                        new MyFocusOrFansPresenter(CommunityUserArticlesFocus.this,
                                data, mParentViewModel.isMyCenter() ? mParentViewModel : null)
                );
            }
        };

        // Both observers use the fragment as lifecycle owner, so they are added once per instance
        // in onCreate rather than per view.
        mViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
        mViewModel.getPagedList().observe(this, mAdapter::submitList);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view field is reused when already set, so inflation, the retry listener
        // and the refresh-state observer happen only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.community_user_articles_focus, container, false);
            mNetworkStateLayout = (NetworkStateLayout)view.findViewById(R.id.networkStateLayout);
            mNetworkStateLayout.setOnRetryListener(v -> {
                mViewModel.refresh();
            });
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mViewModel.getRefreshState().observe(this, state -> {
                mNetworkStateLayout.setState(state);
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void initData() {
        mRecyclerView.setAdapter(mAdapter);
    }
}
