/*
 * Shows a paged, pull-to-refresh list of either the current user's fans or the users they follow,
 * chosen by an integer extra that actionStart passes in. onCreate picks the request and endpoint
 * for that mode and hands a PagedKeyRepository to the PagedKeyViewModel. It then wires the view
 * model's paged list, network state and refresh state into the adapter and the refresh layout. In
 * fans mode each row gets a toggle that sends an at-status update; on success it flips the item's
 * local status and rebinds that row.
 */
package com.pribetor.ouhe.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MyFansListApiRequest;
import com.pribetor.ouhe.api.request.MyFocusListApiRequest;
import com.pribetor.ouhe.api.request.UpdateAtStatusApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.databinding.FocusOrFansItemBinding;
import com.pribetor.ouhe.presenter.MyFocusOrFansPresenter;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedKeyRepository;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.viewmodel.PagedKeyViewModel;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommunityFocusOrFansActivity extends BaseActivity {
    /**
     * Extra key shared by actionStart and onCreate; any value other than 0 or 1 makes onCreate
     * throw.
     */
    private static final String KEY = "TYPE";
    private PagedKeyViewModel<Long, MyFocusOrFansItem> mViewModel;
    int mType; // 我的关注：1；  我的粉丝：0
    AbstractBindingPagedAdapter<MyFocusOrFansItem, FocusOrFansItemBinding> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_focus_or_fans_layout);
        baseTitleImmersive();
        // The default of -1 fails the check below, so the screen is never built without a valid
        // mode.
        mType = getIntent().getIntExtra(KEY, -1);
        if (mType != 0 && mType != 1) {
            throw new IllegalArgumentException();
        }
        // The view model comes from ViewModelProviders scoped to this activity, and its repository
        // is set right after for the chosen mode.
        mViewModel = ViewModelProviders.of(this).get(PagedKeyViewModel.class);

        TitleBar titleBar = findViewById(R.id.title_bar);
        if (mType == 0) {
            titleBar.setTitle("我的粉丝");
            MyFansListApiRequest params = new MyFansListApiRequest();
            PagedKeyRepository<Long, MyFocusOrFansItem> repository =
                    new PagedKeyRepository<>(Community.Api.followersList, params);
            mViewModel.setRepository(repository);
        } else {
            titleBar.setTitle("我的关注");
            // The following list is requested for the logged-in user's id, while the fans request
            // above carries no id.
            MyFocusListApiRequest params = new MyFocusListApiRequest(UserService.getUserInstance().getUserId());
            PagedKeyRepository<Long, MyFocusOrFansItem> repository =
                    new PagedKeyRepository<>(Community.Api.otherFollowingList, params);
            mViewModel.setRepository(repository);
        }

        // The retry callback lets error rows ask the view model to reload, and DIFF lets the
        // adapter match old and new items when a list is submitted.
        mAdapter = new AbstractBindingPagedAdapter<MyFocusOrFansItem, FocusOrFansItemBinding>
                (R.layout.focus_or_fans_item, mViewModel.getRetryCallback(), MyFocusOrFansPresenter.DIFF) {

            @Override
            public void bindOtherVariable(@NonNull FocusOrFansItemBinding binding,
                                          MyFocusOrFansItem item, final int position) {
                binding.setLifecycleOwner(CommunityFocusOrFansActivity.this);
                // The status toggle appears only in fans mode and is hidden for followed users.
                TextView tv = (TextView) binding.getRoot().findViewById(R.id.user_at_status);
                if (mType == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setOnClickListener(v -> {
                        // The status sent is the opposite of the current one: 0 sends 1, and any
                        // other value sends 0.
                        HttpClient.request(Community.Api.updateAtStatus,
                                new UpdateAtStatusApiRequest(item.getUserId(),
                                        item.getAtStatus() == 0 ? 1 : 0),
                                new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                                    @Override
                                    public void successCallback(JSONObject data) {
                                        // The message is chosen before the local status flips. For
                                        // example, a status of 0 shows the first message and then
                                        // becomes 1.
                                        Toast.makeText(CommunityFocusOrFansActivity.this,
                                                item.getAtStatus() == 0 ? "禁止成功" : "取消禁止成功", Toast.LENGTH_SHORT).show();
                                        item.setAtStatus(item.getAtStatus() == 0 ? 1 : 0);
                                        // The item's current position is looked up to rebind
                                        // this row with the new status.
                                        int current = mAdapter.getCurrentList() != null
                                                ? mAdapter.getCurrentList().indexOf(item) : -1;
                                        // The item may have left the current list while the
                                        // request was running; then indexOf gives -1 and no row is
                                        // rebound.
                                        if (current >= 0) {
                                            mAdapter.notifyItemChanged(current);
                                        }

                                    }

                                    // On failure the item and row stay as they were, and no
                                    // message is shown.
                                    @Override
                                    public void failedCallback(String code, String message) {

                                    }
                                }, null));
                    });
                } else {
                    tv.setVisibility(View.GONE);
                }
                // Bindings are reused across rows, so the presenter left from an earlier item is
                // cleared before the new one replaces it.
                if (binding.getPresenter() != null) {
                    binding.getPresenter().clear();
                }
                binding.setPresenter(new MyFocusOrFansPresenter(CommunityFocusOrFansActivity.this, item, mType));
            }
        };
        // 设置网络状态
        mViewModel.getNetworkState().observe(this, networkState -> mAdapter.setNetworkState(networkState));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Each new paged list from the view model is submitted, and the adapter diffs it against
        // the shown one.
        mViewModel.getPagedList().observe(this, pagedList -> mAdapter.submitList(pagedList));


        RefreshLayout smartRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.refresh());

        // Any state other than LOADING, success or failure alike, stops the pull-to-refresh
        // indicator.
        mViewModel.getRefreshState().observe(this, networkState -> {
            if (networkState != NetworkState.LOADING) smartRefreshLayout.finishRefresh();
        });
    }

    /**
     * type must be 0 for fans or 1 for following.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, CommunityFocusOrFansActivity.class);
        intent.putExtra(KEY, type);
        context.startActivity(intent);
    }
}
