/*
 * Shows one paged community article list in a RecyclerView, with the kind chosen by a 0, 1 or 2
 * type argument. onCreate builds a request, a data repository and a fragment-scoped view model,
 * and pipes the view model's paged list and network state into a binding adapter. It also shares a
 * view model with the parent fragment, taking refresh requests and sort changes from it and
 * clearing its refreshing flag once loading ends. onCreateView inflates the layout once and
 * attaches the adapter created in onCreate.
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

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.request.CommunityContentListApiRequest;
import com.pribetor.ouhe.databinding.CommunityArticleShortNewBinding;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.presenter.CommunityHomePresenter;
import com.pribetor.ouhe.repository.CommunityListDataRepository;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.viewmodel.CommunityAllViewModel;
import com.pribetor.ouhe.viewmodel.CommunityHomeViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;

public class CommunityArticleShort extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {
    public static final String TYPE_KEY = "TYPE_KEY";
    /**
     * Lets the paged adapter diff lists: items match by content id, and an unchanged item is one
     * whose equals returns true.
     */
    public static DiffUtil.ItemCallback<ArticleShortModel> diffCallBack = new DiffUtil.ItemCallback<ArticleShortModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull ArticleShortModel oldItem, @NonNull ArticleShortModel newItem) {
            return (long) oldItem.getContentId() == newItem.getContentId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ArticleShortModel oldItem, @NonNull ArticleShortModel newItem) {
            return oldItem.equals(newItem);
        }
    };
    private RecyclerView mRecyclerView;
    private NetworkStateLayout mStateLayout;
    private AbstractBindingPagedAdapter<ArticleShortModel, CommunityArticleShortNewBinding> mAdapter;
    private CommunityListDataRepository mRepository;
    private int mType;
    private CommunityAllViewModel mThisViewModel;
    private CommunityHomeViewModel mParentViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument yields -1, so it fails the check below just like any value other than
        // 0, 1 or 2.
        int type = getArguments().getInt(TYPE_KEY, -1);
        if (type != 0 &&
                type != 1) {
            if (type != 2) {
                throw new IllegalArgumentException();
            }
        }
        mType = type;
        mThisViewModel = ViewModelProviders.of(this).get(CommunityAllViewModel.class);
        // The parent fragment's view model is shared with its other children, which is how
        // refresh, sort and page state reach this list.
        mParentViewModel = ViewModelProviders.of(getParentFragment()).get(CommunityHomeViewModel.class);
        // Every list starts with the reply sort; the sort observer below swaps the request when
        // the parent's sort differs.
        CommunityContentListApiRequest request = new CommunityContentListApiRequest(CommunityHomeViewModel.REPLY_SORT, mType);
        mRepository = new CommunityListDataRepository(request);
        mThisViewModel.setRepository(mRepository);

        mAdapter = new AbstractBindingPagedAdapter<ArticleShortModel, CommunityArticleShortNewBinding>(R.layout.community_article_short_new, mThisViewModel.getRetryCallback(), this, diffCallBack) {
            @Override
            public void bindOtherVariable(CommunityArticleShortNewBinding binding, ArticleShortModel element, int position) {
                CommunityHomePresenter.bindingOther(binding, element, position, CommunityArticleShort.this);
            }
        };
        // Each new paged list goes to the adapter, which diffs it against the shown one using
        // diffCallBack.
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
        mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
        // Observed with the parent's lifecycle, so the top content keeps flowing into the parent
        // view model as long as the parent is active.
        mThisViewModel.getTopContent().observe(getParentFragment(), mParentViewModel::setTopContent);
        // Only the list shown on the parent's current page reacts to a refresh (type 2 sits on page 3)
        mParentViewModel.getRefreshing().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (mType == 0 && mParentViewModel.getCurrentPage().getValue() == 0)
                    mThisViewModel.refresh();
                else if (mType == 1 && mParentViewModel.getCurrentPage().getValue() == 1)
                    mThisViewModel.refresh();
                else if (mType == 2 && mParentViewModel.getCurrentPage().getValue() == 3)
                    mThisViewModel.refresh();
            }
        });
        // Only type 0 follows the sort. LiveData hands over its current value on first observe;
        // the first flag skips that one when it matches the sort the loading list was built with.
        if (mType == 0)
            mParentViewModel.getSort().observe(this, integer -> {
                if (integer != null && (!first || integer != CommunityHomeViewModel.REPLY_SORT)) {
                    mRepository.setRequest(new CommunityContentListApiRequest(mParentViewModel.getSort().getValue(), mType));
                    mThisViewModel.refresh();
                }
                first = false;
            });
        // Any settled state, success or failure, clears the parent's refreshing flag. Every state,
        // LOADING included, is shown by the state layout.
        mThisViewModel.getRefreshState().observe(this, state -> {
            if (state != NetworkState.LOADING) {
                mParentViewModel.setRefreshing(false);
            }
            mStateLayout.setState(state);
        });
    }

    /**
     * Starts true so the sort observer can recognise the first value LiveData hands over.
     */
    private boolean first = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept between calls, so returning to this fragment reuses the same
        // RecyclerView and adapter instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.community_all, container, false);
            mRecyclerView = view.findViewById(R.id.recyclerView);
            mStateLayout = view.findViewById(R.id.networkStateLayout);
            // Retry from the full-page state layout reloads the whole list, not just the failed
            // page.
            mStateLayout.setOnRetryListener(v -> mThisViewModel.refresh());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type 2 only, resuming reloads the list when it last showed the not-logged-in error
        // code or the no-more-data state. Other states are left as they are.
        if (mType == 2) {
            if (mStateLayout.getCurrentState() != null && (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(mStateLayout.getCurrentState().getCode()) || NetworkState.NO_MORE_DATA.equals(mStateLayout.getCurrentState()))) {
                mThisViewModel.refresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
        Bundle bundle = new Bundle();
        // The position comes from the adapter, so the item is read from its current paged list.
        ArticleShortModel shortModel = mAdapter.get(position);
        // The full article screen receives only the content id, under the key
        // "community_article_id".
        bundle.putLong("community_article_id", shortModel.getContentId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
