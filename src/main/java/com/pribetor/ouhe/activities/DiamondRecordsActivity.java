/*
 * Shows a paged list of diamond transaction records, the user's diamond balance, and a button into
 * the payment screen. onCreate wires a pull-to-refresh layout: its refresh gesture calls
 * fetchData(true) and its load-more gesture calls fetchData(false). onResume also reloads the
 * first page and asks UserUtil to refresh the user info, and updateUserInfoCallBack writes the
 * balance. fetchData shares one Pageble cursor across calls and resets it for a refresh. Its
 * callbacks choose between the list and the no-data layout and close the matching refresh or
 * load-more indicator.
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
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.Pageble;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.utils.UserUtil;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

public class DiamondRecordsActivity extends BaseActivity {
    private BaseRecyclerAdapter<JSONObject> goldDetailListAdapter;
    private Pageble pageble;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_records);
        StatusBarUtil.setWithPage(this);
        baseTitleImmersive();

        // The button opens PayServiceActivity with an int extra "payConfigType" set to 8.
        findViewById(R.id.gold_bean_btn).setOnClickListener(v -> {
            Intent intent = new Intent(DiamondRecordsActivity.this, PayServiceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("payConfigType", 8);
            intent.putExtras(bundle);
            startActivity(intent);
        });


        // Pageble must exist before either listener below can fire, because fetchData reads its
        // page and size.
        pageble = new Pageble();
        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        // Refresh restarts from the first page, while load-more asks for the next page from the
        // same Pageble.
        mRefreshLayout.setOnRefreshListener((refresh)-> fetchData(true));
        mRefreshLayout.setOnLoadMoreListener((loadMore) -> fetchData(false));

        // Rows are raw JSONObjects read by key: "event", "diamond" and "time".
        goldDetailListAdapter = new BaseRecyclerAdapter<JSONObject>(R.layout.diamond_details_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, JSONObject model, int position) {
                TextView time = holder.findViewById(R.id.gold_bean_time);
                TextView event = holder.findViewById(R.id.gold_bean_event);
                TextView money = holder.findViewById(R.id.gold_bean_money);

                event.setText(model.getString("event"));
                // Only amounts above zero get a plus sign and the diamond colour. Zero and
                // negative amounts use the light colour with no added sign.
                if (model.getLongValue("diamond") > 0) {
                    // The stored amount is divided by 100 with long division, which drops the
                    // remainder toward zero: 250 shows "+2", -150 shows "-1", and 99 shows "+0".
                    money.setText("+"+ model.getLongValue("diamond")/100);
                    money.setTextColor(getResources().getColor(R.color.colorDiamondText));
                } else {
                    money.setText(model.getLongValue("diamond")/100+"");
                    money.setTextColor(getResources().getColor(R.color.colorTextLight));
                }
                // "time" is read as epoch milliseconds, and fastjson's getLongValue gives 0 when
                // the key is missing.
                time.setText(DateTimeUtil.parseDateToString(new Date(model.getLongValue("time"))));
            }
        };
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goldDetailListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and the return from the
        // payment screen, so the list is rebuilt from page one each time.
        fetchData(true);
        // The user info refresh is skipped when no user is cached.
        User userInstance = UserService.getUserInstance();
        if(userInstance != null) {
            UserUtil.updateUserInfo(userInstance, this);
        }
    }

    @Override
    public void updateUserInfoCallBack() {
        User userInstance = UserService.getUserInstance();
        ((TextView) findViewById(R.id.gold_bean_number)).setText(userInstance.getDiamond()+"");
    }

    /**
     * When initFlag is true the cursor is reset before its page and size are copied into the
     * request, so a refresh always asks for the first page.
     */
    private void fetchData(boolean initFlag) {
        if(initFlag) {
            pageble.reset();
        }

        HttpClient.request(Backend.Api.diamondDetailList, new GoldBeanDetailListApiRequest(pageble.getPage(), pageble.getSize()), new LifefulApiCallBack(new ApiCallback<List<JSONObject>>() {
            @Override
            public void successCallback(List<JSONObject> content) {
                // An empty first page shows the no-data layout and closes the header with no-more-data.
                if(initFlag && (content == null || content.isEmpty())) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    DiamondRecordsActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                    DiamondRecordsActivity.this.findViewById(R.id.swipe_target).setVisibility(View.GONE);
                } else if(initFlag) {
                    DiamondRecordsActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                    DiamondRecordsActivity.this.findViewById(R.id.swipe_target).setVisibility(View.VISIBLE);
                    // pageble.add decides whether the page counts. When it returns false, the
                    // refresh closes with no-more-data and the adapter keeps its old rows.
                    if(pageble.add(content)) {
                        // refresh replaces the adapter rows, whereas loadMore in the load-more
                        // branch appends them.
                        goldDetailListAdapter.refresh(content);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    // On load-more, a page that pageble.add rejects closes the footer with
                    // no-more-data without touching the list.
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
                // A failure carrying the success code is handled like an empty result: a refresh
                // shows the no-data layout, and a load-more stops with no-more-data. Any other
                // code closes the indicator as failed.
                if(initFlag) {
                    if(AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                        DiamondRecordsActivity.this.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                        DiamondRecordsActivity.this.findViewById(R.id.swipe_target).setVisibility(View.GONE);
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

                // Runs after the indicator has been closed, so a not-logged-in code both ends the
                // spinner and opens LoginActivity.
                if(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                    Intent intent = new Intent(DiamondRecordsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }, this));
    }
}
