/*
 * Shows a feed of articles from followed users, with a horizontal strip of followed users above
 * it. Both lists are refreshed together, from the parent's pull-to-refresh or from the retry
 * button. onCreate builds the paged article view model, both adapters and the LiveData observers,
 * onCreateView inflates the layout once, and initData attaches the adapters to their
 * RecyclerViews. Each resume reloads the followed users and reloads the article feed only when
 * that list changed.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.CommunityFocusOrFansActivity;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.FollowingContentListApiRequest;
import com.pribetor.ouhe.api.request.FollowingListApiRequest;
import com.pribetor.ouhe.databinding.CommunityArticleShortNewBinding;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.models.CommunityFollowModel;
import com.pribetor.ouhe.presenter.CommunityHomePresenter;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionRepository;
import com.pribetor.ouhe.viewmodel.CommunityHomeViewModel;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章信息列表
 */

public class CommunityArticleShortFocus extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {

    private AbstractBindingPagedAdapter<ArticleShortModel, CommunityArticleShortNewBinding> mAdapter;

    private NetworkStateLayout mStateLayout;

    private PagedPositionViewModel<ArticleShortModel> mThisViewModel;
    private CommunityHomeViewModel mParentViewModel;

    private BaseBindingRecyclerAdapter<CommunityFollowModel> mFollowAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the parent fragment, so this fragment must be hosted as a
        // child fragment, and it shares refresh and page state with its siblings.
        mParentViewModel = ViewModelProviders.of(getParentFragment()).get(CommunityHomeViewModel.class);
        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionViewModel.class);
        // The paged repository loads the followed-content endpoint, so the adapter below receives
        // pages of ArticleShortModel.
        PagedPositionRepository<ArticleShortModel> repository = new PagedPositionRepository<>(Community.Api.followingContentList, new FollowingContentListApiRequest());
        mThisViewModel.setRepository(repository);

        mAdapter = new AbstractBindingPagedAdapter<ArticleShortModel, CommunityArticleShortNewBinding>(
                R.layout.community_article_short_new, mThisViewModel.getRetryCallback(), this, CommunityArticleShort.diffCallBack) {
            @Override
            public void bindOtherVariable(CommunityArticleShortNewBinding binding, ArticleShortModel model, int position) {
                CommunityHomePresenter.bindingOther(binding, model, position, CommunityArticleShortFocus.this);
            }
        };

        // Each new paged list replaces the adapter's list, and the diff callback decides which
        // rows change.
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);

        mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);

        mParentViewModel.getRefreshing().observe(this, refreshing -> {
            // A parent refresh is handled only when the parent's current page equals 2, so the
            // other tabs can ignore a refresh that is not theirs.
            if (refreshing != null && refreshing && mParentViewModel.getCurrentPage().getValue() == 2) {
                mThisViewModel.refresh();
                refreshFollow();
            }
        });

        // Any state other than LOADING, success or failure, ends the parent's refresh indicator.
        // mStateLayout is set by then, because LiveData delivers only to a started owner, and that
        // follows onCreateView.
        mThisViewModel.getRefreshState().observe(this, networkState -> {
            if (networkState != NetworkState.LOADING)
                mParentViewModel.setRefreshing(false);
            mStateLayout.setState(networkState);
        });

        mFollowAdapter = new BaseBindingRecyclerAdapter<CommunityFollowModel>(R.layout.community_article_short_focus_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a followed user opens that user's article list, looked up by adapter
                // position.
                CommunityUserArticlesActivity.actionStart(getContext(), mFollowAdapter.get(position).getUserId());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call and reused after that, so the retry listener
        // is attached once.
        if (view == null) {
            view = inflater.inflate(R.layout.community_focus_new, container, false);
            mStateLayout = view.findViewById(R.id.networkStateLayout);
            // Retry reloads the followed users first, and the article feed reloads only if that
            // list changed.
            mStateLayout.setOnRetryListener(v -> refreshFollowWithUpdateContentList());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so follow changes made on another screen show up when the
        // user returns.
        refreshFollowWithUpdateContentList();
    }

    @Override
    protected void initData() {
        // Vertical list of article cards, backed by the paged adapter built in onCreate.
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);

        RecyclerView focusRecyclerView = view.findViewById(R.id.focusRecyclerView);
        LinearLayoutManager focuLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        focusRecyclerView.setLayoutManager(focuLayoutManager);
        focusRecyclerView.setAdapter(mFollowAdapter);

        // The more button opens the follow/fans screen with the argument 1.
        view.findViewById(R.id.more_button).setOnClickListener(v -> CommunityFocusOrFansActivity.actionStart(getContext(), 1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
        Bundle bundle = new Bundle();
        // The article screen receives only the content id, under the key community_article_id.
        bundle.putLong("community_article_id", mAdapter.get(position).getContentId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void refreshFollow() {
        // Reloads only the followed-users strip. The parent-refresh observer reloads the articles
        // itself.
        HttpClient.request(Community.Api.followingList, new FollowingListApiRequest(6, 0L), new LifefulApiCallBack(new ApiCallback<List<CommunityFollowModel>>() {
            @Override
            public void successCallback(List<CommunityFollowModel> data) {
                // A null body is shown as an empty strip, not left as the old list.
                if (data == null) {
                    mFollowAdapter.refresh(new ArrayList<>());
                    return;
                }
                mFollowAdapter.refresh(data);
            }

            @Override
            public void failedCallback(String code, String message) {
                // A failure that carries the success code is treated as having no followed users.
                // Any other failure keeps the current strip.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    mFollowAdapter.refresh(new ArrayList<>());
                }
            }

        }, this));
    }

    private void refreshFollowWithUpdateContentList() {
        HttpClient.request(Community.Api.followingList, new FollowingListApiRequest(6, 0L), new LifefulApiCallBack(new ApiCallback<List<CommunityFollowModel>>() {
            @Override
            public void successCallback(List<CommunityFollowModel> data) {
                boolean different;
                // refresh reports whether the new list differs from the shown one. For example, if
                // the same followed users come back on resume, it returns false and no feed reload
                // runs.
                if (data == null) {
                    different = mFollowAdapter.refresh(new ArrayList<>());
                } else {
                    different = mFollowAdapter.refresh(data);
                }

                if ( different ) {
                    mThisViewModel.refresh();
                }
            }

            @Override
            public void failedCallback(String code, String message) {
                // As in the success path, an empty result reloads the feed only when the strip
                // previously held users.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    if (mFollowAdapter.refresh(new ArrayList<>())) {
                        mThisViewModel.refresh();
                    }
                }
            }

        }, this));
    }
}
