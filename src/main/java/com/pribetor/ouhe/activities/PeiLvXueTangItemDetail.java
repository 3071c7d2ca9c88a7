/*
 * Loads one odds-school article through the contentDetail call and fills the title, time and
 * content views from the JSON the server returns; on failure only a toast with the server's
 * message appears.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ContentDetailApiRequest;
import com.pribetor.ouhe.utils.DateTimeUtil;

/**
 * One article of the odds school (赔率学堂), by the id the list passes under "peilvxuetang_index":
 * its title, time and content (HTML).
 */
public class PeiLvXueTangItemDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peilvxuetang_item_detail);
        baseTitleImmersive();
        // -1 stands for a missing extra; it is still sent, and the server's answer then decides
        // what is shown.
        long id = getIntent().getLongExtra("peilvxuetang_index", -1L);
        TextView titleView = findViewById(R.id.peilvxuetang_detail_title);
        TextView timeView = findViewById(R.id.peilvxuetang_detail_time);
        TextView contentView = findViewById(R.id.peilvxuetang_detail_content);
        HttpClient.request(Backend.Api.contentDetail, new ContentDetailApiRequest(id), new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
            @Override
            public void successCallback(JSONObject data) {
                titleView.setText(data.getString("title"));
                // The time field is read as a long and formatted as year-month-day
                // hours:minutes:seconds with the pattern below.
                timeView.setText(DateTimeUtil.parseLongDateToString(data.getLong("time"), "yyyy-MM-dd HH:mm:ss"));
                String content = data.getString("content");
                // Missing content shows as empty text instead of being handed to Html.fromHtml;
                // content that is present is rendered from its HTML markup.
                contentView.setText(content == null ? "" : Html.fromHtml(content));
            }

            @Override
            public void failedCallback(String code, String message) {
                Toast.makeText(PeiLvXueTangItemDetail.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
