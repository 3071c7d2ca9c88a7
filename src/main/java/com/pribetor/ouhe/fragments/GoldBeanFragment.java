/*
 * Shows the signed-in user's gold coin balance, a button that opens the payment screen, and a
 * paged history of gold bean changes. The first load and pull-to-refresh reset the Pageble tracker
 * and page counter, then replace the adapter's rows, while load-more appends to them. A response
 * is shown and the page counter advanced only when pageble.add accepts it; otherwise the refresh
 * layout is finished in its no-more-data state.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.PayServiceActivity;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

public class GoldBeanFragment extends BaseFragment {
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<GoldBeanDetailListItemModel> goldDetailListAdapter;

    /**
     * Next page to request; it advances only after pageble.add accepts a response.
     */
    private int currentPage = 0;
    /**
     * Rows requested per page, sent with every request.
     */
    private int pageSize = 40;

    private Pageble pageble;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_gold_bean, container, false);
        // The balance is read once when the view is built and is not updated by the list requests.
        User userInstance = UserService.getUserInstance();
        ((TextView)view.findViewById(R.id.gold_bean_number)).setText(userInstance.getGoldCoin() + "");
        view.findViewById(R.id.gold_bean_btn).setOnClickListener(v -> startActivity(new Intent(getContext(), PayServiceActivity.class)));
        pageble = new Pageble();
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        // Refresh restarts from page 0; load-more continues from currentPage.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> fetchData(true));
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> fetchData(false));

        goldDetailListAdapter = new BaseRecyclerAdapter<GoldBeanDetailListItemModel>(R.layout.gold_bean_details_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder viewHolder, GoldBeanDetailListItemModel item, int position) {
                TextView time = (TextView) viewHolder.findViewById(R.id.gold_bean_time);
                TextView event = (TextView) viewHolder.findViewById(R.id.gold_bean_event);
                TextView gold = (TextView) viewHolder.findViewById(R.id.gold_bean_money);
                event.setText(item.getEvent());

                // Positive amounts get a plus sign and the gold colour; zero and negative amounts
                // show as they are in the light colour, so 5 reads "+5", -3 reads "-3" and 0 reads
                // "0".
                if (item.getGold() > 0) {
                    gold.setText("+"+item.getGold());
                    gold.setTextColor(getResources().getColor(R.color.colorGoldText));
                } else {
                    gold.setText(String.valueOf(item.getGold()));
                    gold.setTextColor(getResources().getColor(R.color.colorTextLight));
                }

                // getTime is passed to the Date constructor, which takes epoch milliseconds.
                time.setText(DateTimeUtil.parseDateToString(new Date(item.getTime())));
            }
        };

        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(goldDetailListAdapter);

        // Starts the first page load as soon as the view exists, using the reset path.
        fetchData(true);
        return view;
    }

    private void fetchData(boolean initFlag) {
        // Resetting before the request means a refresh always asks for page 0 with a freshly reset
        // Pageble.
        if (initFlag) {
            pageble.reset();
            currentPage = 0;
        }
        HttpClient.request(
                Backend.Api.goldDetailList,
                new GoldBeanDetailListApiRequest(currentPage, pageSize),
                new LifefulApiCallBack(new ApiCallback<List<GoldBeanDetailListItemModel>>() {
                    @Override
                    public void successCallback(List<GoldBeanDetailListItemModel> result) {
                        if (initFlag) {
                            // On refresh an accepted page replaces all rows; when it is not
                            // accepted the adapter keeps its previous rows and the layout shows no
                            // more data.
                            if (pageble.add(result)) {
                                currentPage++;
                                goldDetailListAdapter.refresh(result);
                                mRefreshLayout.finishRefresh();
                            } else {
                               mRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        } else {
                            // Load-more appends accepted rows; otherwise it marks the end so the
                            // layout stops offering to load more.
                            if (pageble.add(result)) {
                                currentPage++;
                                goldDetailListAdapter.loadMore(result);
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        if (initFlag) {
                            // A failure callback carrying the success code is treated as the end
                            // of data rather than as an error.
                            if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                                mRefreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                mRefreshLayout.finishRefresh(false);
                            }
                        } else {
                            if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore(false);
                            }
                        }
                        // Only refreshes and the first load show the error message; load-more
                        // failures just stop the footer.
                        if (initFlag) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
    }
}
