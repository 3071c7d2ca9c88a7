/*
 * Fills one row of a capital-records list from a JSON record. The constructor inflates the row
 * layout and looks up its views once. bind then copies the record's fields into those views,
 * formatting money and timestamps, and hides the deal-time and result sections when their times
 * are not positive.
 */
package com.pribetor.ouhe.models;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

public class PayRecordListHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView moneyView;
    private TextView statusView;
    private TextView createTimeView;
    private TextView dealTimeView;
    private TextView payIdView;
    private TextView channelView;
    private TextView resultView;
    private LinearLayout result;
    private LinearLayout dealTimeLayout;

    public PayRecordListHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false inflates the row without attaching it to parent, since RecyclerView
        // attaches item views itself.
        super(inflater.inflate(R.layout.capital_records_item, parent, false));

        titleView = itemView.findViewById(R.id.capital_records_item_title);
        moneyView = itemView.findViewById(R.id.capital_records_item_money);
        statusView = itemView.findViewById(R.id.capital_records_item_status);
        createTimeView = itemView.findViewById(R.id.capital_records_item_createTime);
        dealTimeView = itemView.findViewById(R.id.capital_records_item_dealTime);
        payIdView = itemView.findViewById(R.id.capital_records_item_payId);
        channelView = itemView.findViewById(R.id.capital_records_item_channel);
        resultView = itemView.findViewById(R.id.capital_records_item_result);
        result = itemView.findViewById(R.id.capital_records_item_result_layout);
        dealTimeLayout = itemView.findViewById(R.id.capital_records_item_dealTime_layout);
    }

    public void bind(JSONObject item) {
        // A null record leaves every view as an earlier bind set it, because the holder's views
        // are not cleared here.
        if (item != null) {
            titleView.setText(item.getString("type") + "   " + item.getString("detail"));
            // money is divided by 100 and shown with two decimals in the default locale, so 1234
            // becomes 12.34.
            moneyView.setText("" + String.format("%.2f", item.getDoubleValue("money") / 100));
            statusView.setText(item.getString("payStatusShow"));
            channelView.setText(item.getString("channel"));
            createTimeView.setText(DateTimeUtil.parseDateToString(new Date(item.getLongValue("createTime"))));
            // Times are epoch milliseconds passed to Date. A dealTime of 0 or below hides the
            // whole deal-time row rather than showing the epoch.
            if (item.getLongValue("dealTime") > 0) {
                dealTimeView.setText(DateTimeUtil.parseDateToString(new Date(item.getLongValue("dealTime"))));
                dealTimeLayout.setVisibility(View.VISIBLE);
            } else {
                dealTimeLayout.setVisibility(View.GONE);
            }
            payIdView.setText(item.getString("payRecordId"));
            // The result text joins vipResult and the formatted vipEndTime, and the section is
            // hidden when vipEndTime is not positive.
            if (item.getLongValue("vipEndTime") > 0) {
                String tt = DateTimeUtil.parseDateToString(new Date(item.getLongValue("vipEndTime")));
                TextViewUtil.setHtmlText(resultView, item.getString("vipResult") + "\n" + tt);
                result.setVisibility(View.VISIBLE);
            } else {
                result.setVisibility(View.GONE);
            }
        }
    }
}
