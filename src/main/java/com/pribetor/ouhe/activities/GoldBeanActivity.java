/*
 * Lists the user's gold transaction records page by page beside the gold balance, with a button
 * that opens the payment screen. Refresh and load-more gestures from the refresh layout call
 * fetchData(true) or fetchData(false), which share one Pageble cursor. onResume also reloads page
 * one and triggers a user info update, whose callback writes the balance. The request callbacks
 * decide whether the list or the no-data layout is visible and which refresh or load-more finish
 * call ends the indicator.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.GoldBeanDetailListApiRequest;
import com.pribetor.ouhe.models.GoldBeanDetailListItemModel;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.Pageble;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.utils.UserUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

public class GoldBeanActivity extends BaseActivity {
    private BaseRecyclerAdapter<GoldBeanDetailListItemModel> goldDetailListAdapter;
    private Pageble pageble;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_bean);
        StatusBarUtil.setWithPage(this);
        baseTitleImmersive();

        findViewById(R.id.gold_bean_btn).setOnClickListener(v -> {
            // Unlike the diamond screen, this opens PayServiceActivity with no extras.
            startActivity(new Intent(GoldBeanActivity.this, PayServiceActivity.class));
        });


        // Created before the listeners are registered, since both of them end up reading it in
        // fetchData.
        pageble = new Pageble();
        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnRefreshListener((refresh)-> fetchData(true));
        mRefreshLayout.setOnLoadMoreListener((loadMore) -> fetchData(false));

        // Rows are typed GoldBeanDetailListItemModel objects, read through getters instead of JSON
        // keys.
        goldDetailListAdapter = new BaseRecyclerAdapter<GoldBeanDetailListItemModel>(R.layout.gold_bean_details_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, GoldBeanDetailListItemModel model, int position) {
                TextView time = holder.findViewById(R.id.gold_bean_time);
                TextView event = holder.findViewById(R.id.gold_bean_event);
                TextView money = holder.findViewById(R.id.gold_bean_money);

                event.setText(model.getEvent());
                // Positive amounts are prefixed with "+" and use the gold colour. Zero and
                // negative amounts are printed as they are in the light colour, for example 30
                // shows "+30" and -5 shows "-5".
                if (model.getGold() > 0) {
                    money.setText("+"+model.getGold());
                    money.setTextColor(getResources().getColor(R.color.colorGoldText));
                } else {
                    money.setText(model.getGold()+"");
                    money.setTextColor(getResources().getColor(R.color.colorTextLight));
                }
                // getTime is passed to Date as epoch milliseconds before formatting.
                time.setText(DateTimeUtil.parseDateToString(new Date(model.getTime())));
            }
        };
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goldDetailListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the payment screen reloads the first
        // page and discards any appended pages.
        fetchData(true);
        User userInstance = UserService.getUserInstance();
        // With no cached user, no info update is requested.
        if(userInstance != null) {
            UserUtil.updateUserInfo(userInstance, this);
        }
    }

    @Override
    public void updateUserInfoCallBack() {
        // The balance comes from the cached user's gold coin count, not from the listed records.
        User userInstance = UserService.getUserInstance();
        ((TextView) findViewById(R.id.gold_bean_number)).setText(userInstance.getGoldCoin()+"");
    }

    private void fetchData(boolean initFlag) {
        // Resetting first means the request built below carries the first page. Load-more skips
        // the reset and uses the cursor's current page.
        if(initFlag) {
            pageble.reset();
        }

        HttpClient.request(Backend.Api.goldDetailList, new GoldBeanDetailListApiRequest(pageble.getPage(), pageble.getSize()), new LifefulApiCallBack(new ApiCallback<List<GoldBeanDetailListItemModel>>() {
            @Override
            public void successCallback(List<GoldBeanDetailListItemModel> content) {
                // An empty first page switches to the no-data layout and finishes the refresh with
                // no more data.
                if(initFlag && (content == null || content.isEmpty())) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    GoldBeanActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                    GoldBeanActivity.this.findViewById(R.id.swipe_target).setVisibility(View.GONE);
                } else if(initFlag) {
                    GoldBeanActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                    GoldBeanActivity.this.findViewById(R.id.swipe_target).setVisibility(View.VISIBLE);
                    // When pageble.add rejects the page, the refresh ends with no-more-data and
                    // the adapter is not refreshed.
                    if(pageble.add(content)) {
                        goldDetailListAdapter.refresh(content);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    // Appends the page with loadMore, or ends the footer with no-more-data when
                    // pageble.add returns false.
                    if(pageble.add(content)) {
                        goldDetailListAdapter.loadMore(content);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void failedCallback(String code, String message) {
                // The success code reaching this failure path is treated as no data. The first
                // page then shows the no-data layout and load-more stops. Other codes end the
                // indicator with a failed state.
                if(initFlag) {
                    if(AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                        GoldBeanActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                        GoldBeanActivity.this.findViewById(R.id.swipe_target).setVisibility(View.GONE);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                } else {
                    if(AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(false);
                    }
                }

                // Checked after the indicator handling, so the login screen opens only once the
                // spinner has been closed.
                if(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                    Intent intent = new Intent(GoldBeanActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }, this));
    }
}
