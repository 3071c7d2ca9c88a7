/*
 * Shows a paged list of purchase records for one match note, whose id comes from the "matchNoteId"
 * extra. fetchData requests the page and size held by pageble. A reply for page 0 also fills the
 * header totals and the income label, then replaces the list, while later pages are appended.
 * Pull-to-refresh resets pageble before fetching, and load-more fetches with the current pageble
 * state. pageble.add decides whether the refresh or load-more ends normally or with the
 * no-more-data state.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.NotePayRecordListRequest;
import com.pribetor.ouhe.utils.Pageble;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 晒单购买的记录
 */
public class MatchNotePayRecordActivity extends BaseActivity {
    private BaseRecyclerAdapter<JSONObject> mAdapter;
    private SmartRefreshLayout swipeToLoadLayout;

    private Pageble pageble;
    /**
     * Defaults to 0 when the extra is missing; actionStart never starts the screen without an id.
     */
    private long matchNoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_note_pay_record);
        baseTitleImmersive();
        matchNoteId = getIntent().getLongExtra("matchNoteId", 0);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter<JSONObject>(R.layout.note_pay_record_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, JSONObject item, int position) {
                // "money" is read as an integer count of cents and shown with two decimals, for
                // example 1250 becomes "12.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String income =df.format(0.01 * item.getLong("money"));
                TextView number =  holder.findViewById(R.id.note_pay_record_num);
                TextView time =  holder.findViewById(R.id.note_pay_record_time);
                TextView earnings = holder.findViewById(R.id.note_pay_record_income);
                earnings.setText(income + "元");
                // createTime is taken as epoch milliseconds and shown as month-day and
                // hour:minute, with no year.
                Long date = item.getLong("createTime");
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                time.setText(formatter.format(new Date(date)));
                // Row numbers are 1-based positions in the adapter, so they keep counting across
                // appended pages.
                number.setText((position + 1) + "");

                // Odd positions (the 2nd, 4th row and so on) get the stripe colour, so the table
                // alternates starting with a white first row.
                if (position % 2 != 0) {
                    holder.findViewById(R.id.note_pay_record_layout).setBackgroundColor(getResources().getColor(R.color.colorNotePaytableRow));
                } else {
                    holder.findViewById(R.id.note_pay_record_layout).setBackgroundColor(Color.WHITE);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            initStatus();
            fetchData();
        });
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> fetchData());
        // Starts at page 0 with 20 records per request. Page 0 is what fetchData uses to tell a
        // first load or refresh from a load-more.
        pageble = new Pageble(0, 20);
        fetchData();
    }

    /**
     * Resetting pageble makes the next fetch a page-0 request, so its reply replaces the list
     * instead of appending to it.
     */
    private void initStatus() {
        pageble.reset();
    }

    private void fetchData() {
        NotePayRecordListRequest request = new NotePayRecordListRequest(matchNoteId, pageble.getPage(), pageble.getSize());
        HttpClient.request(Backend.Api.matchNotePayRecordList, request, new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
            @Override
            public void successCallback(JSONObject data) {
                String result = data.getJSONArray("list").toJSONString();
                List<JSONObject> list = JSONObject.parseArray(result, JSONObject.class);
                if (list != null) {
                    if (pageble.getPage() == 0) {
                        ((TextView) findViewById(R.id.note_pay_total_number)).setText("总计购买人数：" + data.getLongValue("total"));
                        TextView tm =  findViewById(R.id.note_pay_total_money);
                        // totalMoney is in cents like each row's money, for example 3000 is shown
                        // as "30.00".
                        tm.setText("总计金额：" + String.format("%.2f",0.01 * data.getLong("totalMoney")) + "元");
                        TextView moneyLable = findViewById(R.id.note_pay_money_lable);
                        int payBack = data.getIntValue("payBack");
                        int hitState = data.getIntValue("hitState");
                        // hitState=1命中,hitState=2未中
                        if (payBack == 1 && hitState == 2) {
                            moneyLable.setText("不中返还金额");
                        } else if (payBack == 1 && hitState == 1) {
                            moneyLable.setText("实际收入");
                        } else if (payBack == 1) {
                            moneyLable.setText("未结算收入");
                        } else{
                            moneyLable.setText("实际收入");
                        }
                        // The adapter's contents are replaced only when pageble.add accepts the
                        // list. Otherwise the refresh ends in the no-more-data state and the
                        // adapter keeps what it already showed.
                        if (pageble.add(list)) {
                            mAdapter.refresh(list);
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishRefreshWithNoMoreData();
                        }
                    } else if (pageble.add(list)) {
                        mAdapter.loadMore(list);
                        swipeToLoadLayout.finishLoadMore();
                    } else {
                        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void failedCallback(String s, String s1) {
                // A failure reply whose code equals the API success code is treated as "no more
                // data" rather than as an error. Any other code ends the refresh or load-more with
                // a failure flag.
                if (pageble.getPage() == 0) {
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(s)) {
                        swipeToLoadLayout.finishRefreshWithNoMoreData();
                    } else {
                        swipeToLoadLayout.finishRefresh(false);
                    }
                } else {
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(s)) {
                        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        swipeToLoadLayout.finishLoadMore(false);
                    }
                }
                // The message toast appears only for the first page, so a failed load-more ends
                // quietly.
                if (pageble.getPage() == 0) {
                    Toast.makeText(MatchNotePayRecordActivity.this, s1, Toast.LENGTH_SHORT).show();
                }
            }
        }, this));
    }

    /**
     * A null id starts nothing. Otherwise the id becomes the "matchNoteId" extra that onCreate
     * reads back.
     */
    public static void actionStart(Context context, Long matchNoteId) {
        if (matchNoteId != null) {
            Intent intent = new Intent(context, MatchNotePayRecordActivity.class);
            intent.putExtra("matchNoteId", matchNoteId);
            context.startActivity(intent);
        }
    }
}
