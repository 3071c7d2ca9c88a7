/*
 * Lists the content items that the otherContentList endpoint returns for the userId in the
 * fragment arguments, and lets the signed-in author delete their own items. A PagedKeyViewModel
 * owns the paged data and feeds the adapter; rows that belong to the current user get a Presenter
 * whose delete flow confirms in a dialog, calls the delete API and then refreshes both this list
 * and the activity-scoped CommunityUserViewModel. A row click opens the full article by its
 * content id.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.DeleteContentApiRequest;
import com.pribetor.ouhe.api.request.MyContentListApiRequest;
import com.pribetor.ouhe.databinding.CommunityUserCenterContentItemBinding;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedKeyRepository;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.pribetor.ouhe.viewmodel.PagedKeyViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.lang3.StringUtils;

public class CommunityUserArticlesMain extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {
    /**
     * Rows count as the same item when their content ids are equal. Whether a changed row is
     * rebound depends on ArticleShortModel.equals.
     */
    private static final DiffUtil.ItemCallback<ArticleShortModel> DIFF =
            new DiffUtil.ItemCallback<ArticleShortModel>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull ArticleShortModel oldMsg,
                        @NonNull ArticleShortModel newMsg) {
                    return oldMsg.getContentId().equals(newMsg.getContentId());
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull ArticleShortModel oldConcert,
                        @NonNull ArticleShortModel newConcert) {
                    return oldConcert.equals(newConcert);
                }
            };

    private RecyclerView mRecyclerView;
    private NetworkStateLayout mNetworkStateLayout;
    /**
     * Kept as a field because refreshByModify needs it after a delete, not only the RecyclerView.
     */
    private LinearLayoutManager mLayoutManager;

    private PagedKeyViewModel<Long, ArticleShortModel> mViewModel;
    private AbstractBindingPagedAdapter<ArticleShortModel, CommunityUserCenterContentItemBinding> mAdapter;
    private CommunityUserViewModel mParentViewModel;

    /**
     * Bound to a row only when that row's item belongs to the logged-in user; it carries just the
     * content id to delete.
     */
    public class Presenter {
        long contentId;

        Presenter(long contentId) {
            this.contentId = contentId;
        }

        /**
         * The delete request is sent only after the dialog's positive button is pressed. A
         * negative click just dismisses the dialog.
         */
        public void onItemDelete() {
            CommunityDeleteDialogFragment.DialogListener listener = new CommunityDeleteDialogFragment.DialogListener() {
                @Override
                public void onDialogPositiveClick(DialogFragment dialog) {
                    HttpClient.request(Community.Api.deleteContent,
                            new DeleteContentApiRequest(contentId),
                            new LifefulApiCallBack(new ApiCallback() {
                                @Override
                                public void successCallback(Object result) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                    // The dialog stays open until the request succeeds; on failure
                                    // only the server error message is shown and the user can try
                                    // again or cancel.
                                    dialog.dismiss();
                                    // Reloads this list using the adapter and layout manager. The
                                    // parent view model is then told to refresh its info, since a
                                    // deletion changes data it holds.
                                    mViewModel.refreshByModify(mAdapter, mLayoutManager);
                                    mParentViewModel.refreshInfo();
                                }

                                @Override
                                public void failedCallback(String code, String errMsg) {
                                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                                }
                            }, null));
                }

                @Override
                public void onDialogNegativeClick(DialogFragment dialog) {
                    dialog.dismiss();
                }
            };

            CommunityDeleteDialogFragment fragment = new CommunityDeleteDialogFragment();
            fragment.setListener(listener);
            // Uses the fragment manager of the outer fragment, with the tag "1".
            fragment.show(CommunityUserArticlesMain.this.getFragmentManager(), "1");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userId = getArguments().getString("userId");
        // A null, empty or whitespace-only userId stops creation with IllegalArgumentException,
        // before any repository is built.
        if (StringUtils.isBlank(userId)) {
            throw new IllegalArgumentException();
        }
        PagedKeyRepository<Long, ArticleShortModel> repository = new PagedKeyRepository<Long, ArticleShortModel>(Community.Api.otherContentList,
                new MyContentListApiRequest(userId));
        mViewModel = ViewModelProviders.of(this)
                .get(PagedKeyViewModel.class);
        mParentViewModel = ViewModelProviders.of(getActivity())
                .get(CommunityUserViewModel.class);
        mViewModel.setRepository(repository);
        mAdapter = new AbstractBindingPagedAdapter<ArticleShortModel,
                CommunityUserCenterContentItemBinding>(R.layout.community_user_center_content_item,
                mViewModel.getRetryCallback(), this, DIFF) {
            @Override
            public void bindOtherVariable(CommunityUserCenterContentItemBinding binding, ArticleShortModel data, int pos) {
                // The delete button appears only when someone is logged in and their user id
                // equals the item's author id; otherwise it is hidden and no presenter is set.
                if (UserService.isLoggedIn() && UserService.getUserInstance().getUserId().equals(data.getUserId())) {
                    binding.deleteButton.setVisibility(View.VISIBLE);
                    binding.setPresenter(new Presenter(data.getContentId()));
                } else {
                    binding.deleteButton.setVisibility(View.GONE);
                }
                // Both branches set visibility explicitly because bound views are reused:
                // unreadReply 3 shows the red point, 0 hides it.
                if (data.getUnreadReply() > 0) {
                    binding.getRoot().findViewById(R.id.red_point).setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().findViewById(R.id.red_point).setVisibility(View.GONE);
                }
            }
        };
        mViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
        mViewModel.getPagedList().observe(this, mAdapter::submitList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false);
            mNetworkStateLayout = (NetworkStateLayout)view.findViewById(R.id.networkStateLayout);
            mNetworkStateLayout.setOnRetryListener(v -> {
                mViewModel.refresh();
            });
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            // Pull-to-refresh is turned off; reloads come only from the retry button or after a
            // delete.
            refreshLayout.setEnableRefresh(false);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Non-loading states always reach the layout. LOADING is shown only while the adapter
            // is empty, so a reload after a delete keeps the rows visible. With 5 rows a LOADING
            // state changes nothing; with 0 rows the loading state is shown.
            mViewModel.getRefreshState().observe(this, state -> {
                if (!NetworkState.LOADING.equals(state)) {
                    mNetworkStateLayout.setState(state);
                } else if (mAdapter.getItemCount() == 0) {
                    mNetworkStateLayout.setState(state);
                }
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides the unread marker on the tapped row at once, without waiting for the data to
        // change.
        view.findViewById(R.id.red_point).setVisibility(View.GONE);
        Intent intent = new Intent(getContext(),CommunityArticleFullActivity.class);
        // The position is read from the adapter, so it must match the adapter's current list; the
        // article screen receives the content id under "community_article_id".
        intent.putExtra("community_article_id",mAdapter.get(position).getContentId());
        getContext().startActivity(intent);
    }
}
