/*
 * Lets the user pick followed users, up to five in total counting any the caller passes in as
 * already chosen, and returns the new picks. The followed list loads page by page through a view
 * model and a paged adapter. A keyword search fetches results in one request and swaps in a plain
 * adapter. Clearing the search, or pulling to refresh with an empty box, swaps the paged adapter
 * back. Both adapters bind rows through showUser, which reads and updates the shared selection
 * sets, so a pick made in one list shows in the other.
 */
package com.pribetor.ouhe.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.FollowingSearchApiRequest;
import com.pribetor.ouhe.api.request.MyFocusListApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.databinding.CommunityReplyGuanzhuItemBinding;
import com.pribetor.ouhe.presenter.MyFocusOrFansPresenter;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedKeyRepository;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.viewmodel.PagedKeyViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CommunityGuanzhuActivity extends BaseActivity {

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private NetworkStateLayout networkStateLayout;
    private AbstractBindingPagedAdapter<MyFocusOrFansItem, CommunityReplyGuanzhuItemBinding> mAdapter;
    private PagedKeyViewModel<Long, MyFocusOrFansItem> mViewModel;
    private BaseRecyclerAdapter<MyFocusOrFansItem> followingSearchAdapter;

    /**
     * Full items picked on this screen, in the order they were picked. They are kept alongside
     * selectItemSet so the result can carry whole items while membership checks go by user id.
     */
    private List<MyFocusOrFansItem> selectItem = new ArrayList<>();
    /**
     * User ids the caller passed in under "atConfig". These rows are drawn grey, cannot be
     * toggled, and count toward the five-user limit.
     */
    private Set<String> selectAllSet = new HashSet<>();
    /**
     * User ids picked on this screen, kept in step with selectItem.
     */
    private Set<String> selectItemSet = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_reply_guanzhu);
        baseTitleImmersive();
        NewStatusBarUtil.darkMode(this, false);

        Bundle currentBundle = getIntent().getExtras();
        // Seeds selectAllSet from the caller's "atConfig" id array. A missing key or a null array
        // leaves the set empty.
        if (currentBundle.containsKey("atConfig")) {
            String[] atConfig = currentBundle.getStringArray("atConfig");
            if (atConfig != null) {
                for (int i = 0; i < atConfig.length; i++) {
                    selectAllSet.add(atConfig[i]);
                }
            }
        }

        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        networkStateLayout = findViewById(R.id.networkStateLayout);

        //--------- generate a new request
        mViewModel = ViewModelProviders.of(this).get(PagedKeyViewModel.class);
        // The paged source is built for the logged-in user's id, so the list shows that user's
        // followings.
        MyFocusListApiRequest request = new MyFocusListApiRequest(UserService.getUserInstance().getUserId(), 0);
        PagedKeyRepository<Long, MyFocusOrFansItem> newsRepository = new PagedKeyRepository<>(Community.Api.otherFollowingList, request);
        mViewModel.setRepository(newsRepository);

        // Rows bind through showUser, so the paged list shares its selection logic with the search
        // list.
        mAdapter = new AbstractBindingPagedAdapter<MyFocusOrFansItem, CommunityReplyGuanzhuItemBinding>(R.layout.community_reply_guanzhu_item, mViewModel.getRetryCallback(), MyFocusOrFansPresenter.DIFF) {
            @Override
            public void bindOtherVariable(CommunityReplyGuanzhuItemBinding binding, MyFocusOrFansItem item, int position) {
                showUser(binding.getRoot(), item);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
        mViewModel.getPagedList().observe(this, mAdapter::submitList);

        networkStateLayout.setOnRetryListener(v -> mViewModel.refresh());

        // While a reload runs and rows are already shown, the loading state is skipped so the
        // state layout does not cover visible rows. Every other state is passed through.
        mViewModel.getRefreshState().observe(this, s -> {
            if (NetworkState.LOADING.equals(s) && mAdapter.getItemCount() != 0) {
                return;
            }
            networkStateLayout.setState(s);
        });

        EditText communitySearch = findViewById(R.id.community_search);
        // Pull to refresh reloads the paged list only when the search box is blank, so search
        // results are kept while a query is present. finishRefresh is called either way so the
        // indicator always stops.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (StringUtils.isBlank(communitySearch.getText().toString())) {
                recyclerView.setAdapter(mAdapter);
                mViewModel.refresh();
            }
            mRefreshLayout.finishRefresh();
        });

        LinearLayout communitySearchImg = findViewById(R.id.community_search_img);
        communitySearchImg.setOnClickListener(v -> {
            String content = communitySearch.getText().toString();
            if (StringUtils.isBlank(content)) {
                Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                fetchSearchData(content);
            }
        });


        LinearLayout communityGuanbi = findViewById(R.id.community_guanbi);
        // Clears the query and returns to the full paged list, reloading it as a refresh would.
        communityGuanbi.setOnClickListener(v -> {
            communitySearch.setText("");
            recyclerView.setAdapter(mAdapter);
            mViewModel.refresh();
            mRefreshLayout.finishRefresh();
        });

        // Created once and refilled on each successful search; it is attached to the view only
        // when results arrive.
        followingSearchAdapter = new BaseRecyclerAdapter<MyFocusOrFansItem>(R.layout.community_reply_guanzhu_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MyFocusOrFansItem item, int position) {
                showUser(holder.itemView, item);
            }
        };

        View confirmBtn = findViewById(R.id.confirm_btn);
        // Returns only the items picked on this screen, because clicks on caller-supplied rows
        // return early and never add to selectItem.
        confirmBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("atConfig", (Serializable) selectItem);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Picks the row icon with grey taking priority over checked, and checked over unchecked. A
     * caller-supplied id therefore always shows grey, even if it were also in selectItemSet.
     */
    private void showUser(View view, MyFocusOrFansItem item) {
        TextView nickNameText = view.findViewById(R.id.nick_name);
        nickNameText.setText(item.getNickName());

        ImageView selectImg = view.findViewById(R.id.select_img);

        ImageView userImg = view.findViewById(R.id.user_image);
        BindingAdapters.bindPortrait(userImg, item.getNewPortraitType(), item.getNewPortrait(), 50);

        if (selectAllSet.contains(item.getUserId())) {
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.select_match_grey));
        } else if (selectItemSet.contains(item.getUserId())) {
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.select_match_checked));
        } else {
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.select_match_unchecked));
        }

        // The listener captures this row's selectImg and item. Toggling updates the icon directly
        // instead of rebinding the row.
        view.setOnClickListener(v -> {
            if (selectAllSet.contains(item.getUserId())) {
                return;
            }
            // The limit applies only when adding. For example, with 2 ids passed in and 3 picked,
            // 3 + 2 = 5, so a sixth pick shows the toast. Unchecking one of the 3 is still allowed
            // because its id is already in selectItemSet.
            if (!selectItemSet.contains(item.getUserId()) && (selectItemSet.size() + selectAllSet.size()) >= 5) {
                Toast.makeText(this, "最多选择5个好友！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The id set and the item list are changed together so the returned list matches the
            // checked icons.
            if (selectItemSet.contains(item.getUserId())) {
                selectImg.setImageDrawable(getResources().getDrawable(R.drawable.select_match_unchecked));
                selectItemSet.remove(item.getUserId());
                selectItem.remove(item);
            } else {
                selectImg.setImageDrawable(getResources().getDrawable(R.drawable.select_match_checked));
                selectItemSet.add(item.getUserId());
                selectItem.add(item);
            }
        });
    }

    /**
     * Requires a login: a logged-out user is sent to the login screen and no request is made.
     */
    private void fetchSearchData(String content) {
        if (!UserService.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        HttpClient.request(Community.Api.followingSearch, new FollowingSearchApiRequest(content),
                new LifefulApiCallBack<List<MyFocusOrFansItem>>(new ApiCallback<List<MyFocusOrFansItem>>() {
                    @Override
                    public void successCallback(List<MyFocusOrFansItem> data) {
                        // A non-empty result sets the success state, fills the search adapter and
                        // swaps it in. A null or empty result leaves the current adapter attached
                        // and only sets the no-more-data state.
                        if (data != null && !data.isEmpty()) {
                            networkStateLayout.setState(NetworkState.SUCCESS);
                            followingSearchAdapter.refresh(data);
                            recyclerView.setAdapter(followingSearchAdapter);
                        } else {
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        }
                    }

                    @Override
                    public void failedCallback(String msg, String error) {
                        // On failure the current list stays in place and the error text is shown
                        // as a toast.
                        Toast.makeText(CommunityGuanzhuActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }
}
