/*
 * Shows the hot-alert screen: a two-tab pager, a help dialog opened from the question icon, and
 * three hit/total counters filled from one backend request. onCreate builds the pager and dialog
 * handler, then calls fetch. The success callback of fetch passes a non-null JSON object to show,
 * which writes the three counters. A failed request leaves the counters as the layout sets them.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.fragments.DaRenBaoJingFragment;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;

public class DaReBaoJing extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.darebaojing);
        this.baseTitleImmersive();
        ViewPager viewPager = (ViewPager) findViewById(R.id.darenbaojing_viewpage);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.darenbaojing_tabs);
        // The pager gets its adapter here before the tab strip is bound on the next line, because
        // the tab strip builds its tabs from that adapter.
        setupViewPager(viewPager);
        slidingTabLayout.setViewPager(viewPager);
        View breakTips = findViewById(R.id.question);
        breakTips.setVisibility(View.VISIBLE);
        breakTips.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DaReBaoJing.this);
            builder.setView(R.layout.confirm_close);
            AlertDialog dialog = builder.create();
            // The dialog's custom layout is only inflated once show() has run, so the findViewById
            // calls below must come after it or they would return null and setText would throw.
            dialog.show();
            TextView confirmTitle = (TextView) dialog.findViewById(R.id.confirm_title);
            TextView confirmMsg = (TextView) dialog.findViewById(R.id.confirm_message);
            confirmTitle.setText("大热报警说明");
            confirmMsg.setText("大热报警利用计算机AI-RHOT指数值算法，对GIS用户的分布和权重分配深度学习生成指数Time-Map，对各赛事期望值进行大热判断。报警按程度主要分为热、大热和极热。从风控的角度来看，博彩公司对热门的选项打出的期望值偏低。在接近比赛临场时刻，分布趋近稳定，大热报警可以辅助分析赛事。目前在AI-RHOT指数值算法下，极热的选项未能打出超过75%，具备极佳的投资参考价值。");
            // The close button only dismisses the dialog. A new dialog is built on every tap of
            // the question icon.
            dialog.findViewById(R.id.confirm_close).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
        });
        fetch();
    }

    private void fetch() {
        HttpClient.request(
                Backend.Api.matchHotAnalysis,
                ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject data) {
                        // A null payload is ignored, so show never has to deal with a missing
                        // object.
                        if (data != null) {
                            show(data);
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                    }
                }, this)
        );
    }

    private void show(JSONObject data) {
        // Each counter reads "hits/total". For example, hotExtremeHitCount 3 and hotExtremeCount 4
        // give "3/4". A key absent from the response makes getInteger return null, which prints as
        // "null".
        TextViewUtil.setText(findViewById(R.id.hot_extreme_count),
                data.getInteger("hotExtremeHitCount") + "/" + data.getInteger("hotExtremeCount"));
        TextViewUtil.setText(findViewById(R.id.hot_big_count),
               data.getInteger("hotBigHitCount") + "/" + data.getInteger("hotBigCount"));
        TextViewUtil.setText(findViewById(R.id.hot_count),
                data.getInteger("hotHitCount") + "/" + data.getInteger("hotCount"));
    }

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        // Both tabs use the same fragment type: mode 1 is today's matches and mode 2 is the
        // history review. The order of addFragment calls sets the tab order.
        adapter.addFragment(DaRenBaoJingFragment.newInstance(1), "今日赛事");
        adapter.addFragment(DaRenBaoJingFragment.newInstance(2), "历史回顾");
        viewPager.setAdapter(adapter);
    }
}
