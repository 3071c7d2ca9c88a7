/*
 * Shows a history of hit ratios both as a list of rows and as a line chart. In onCreate the chart
 * is made non-interactive and styled, and pageType is read from the launching intent. Then
 * fetchData asks one of two endpoints, chosen by pageType. On success the callback inflates one
 * row per result item into the container and builds one chart point per item, in the reverse
 * order. The callback is paired with this activity as a Lifeful, whose isAlive is false once the
 * activity is finishing or destroyed. A failed request leaves both the list and the chart empty.
 */
package com.pribetor.ouhe.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AiHitRatioActivity extends BaseActivity {

    private LineChart chart;
    private int colorAccent;
    private LinearLayout container;
    /**
     * onCreate replaces this value from the extras before fetchData reads it. If the key is
     * absent, getString gives null, which isAsia treats like any value other than "asiaRecommend".
     */
    private String pageType = "aituijian";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式
        StatusBarUtil.setWithPage(this);
        setContentView(R.layout.activity_ai_hit_ratio);
        baseTitleImmersive();
        // The chart and container are looked up before fetchData runs, because the success
        // callback writes into both.
        chart = (LineChart) findViewById(R.id.chart);
        container = (LinearLayout) findViewById(R.id.ai_hit_ratio_container);
        // 与图表交互
        interactionWithChart(chart);
        // 图表样式
        setChartStyle(chart);
        // The activity must be started with an extras bundle, since getExtras() is dereferenced
        // directly.
        pageType = getIntent().getExtras().getString("pageType");
        // The accent colour is read before the request starts because the callback uses it for the
        // line, the points and the value text.
        colorAccent = this.getResources().getColor(R.color.colorAccent);
        fetchData();
    }

    private boolean isAsia () {
        // The constant comes first in the equals call, so a null pageType simply returns false.
        if ("asiaRecommend".equals(pageType)) {
            return true;
        }
        return false;
    }

    private void fetchData () {
        // For "asiaRecommend" the big/small hit-rate endpoint is called; for any other value the
        // recommendation hit-rate endpoint is called. Both use the shared request parameters.
        HttpClient.request(isAsia() ? Backend.Api.bigSmallHitRate : Backend.Api.recommendHitRate, ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<List<JSONObject>>() {
                    @Override
                    public void successCallback(List<JSONObject> result) {

                        // With no items, no data is set, and the chart keeps showing the no-data
                        // text set in setChartStyle.
                        if (result == null || result.isEmpty()) return;

                        // 数据
                        List<Entry> entries = new ArrayList<>();
                        // X 轴显示的内容
                        List<String> labels = new ArrayList<>();

                        // Row i is built from result.get(i), while point i is built from the
                        // mirrored item. For example, with 3 items the rows show items 0, 1, 2,
                        // and chart x = 0, 1, 2 take items 2, 1, 0.
                        for (int i = 0; i < result.size(); i++) {
                            JSONObject item = result.get(i);
                            // 列表项
                            View view = AiHitRatioActivity.this.getLayoutInflater().inflate(R.layout.ai_hit_ratio_item, container, false);
                            TextView time = (TextView) view.findViewById(R.id.ai_hit_ratio_time);
                            TextView score = (TextView) view.findViewById(R.id.ai_hit_ratio_score);
                            TextView percent = (TextView) view.findViewById(R.id.ai_hit_ratio_percent);
                            time.setText(item.getString("startDay") + "-" + item.getString("endDay"));
                            // For example, all = 10 and hit = 7 gives "10中7". fastjson's
                            // getIntValue yields 0 for a missing key.
                            score.setText(item.getIntValue("all") + "中" + item.getIntValue("hit"));
                            percent.setText(item.getString("percent") + "%");
                            // The divider is hidden on the last row only, so no line hangs below
                            // the list.
                            if (i == result.size() - 1) {
                                view.findViewById(R.id.ai_hit_ratio_line).setVisibility(View.GONE);
                            }
                            AiHitRatioActivity.this.container.addView(view);
                            // 图表数据
                            JSONObject chartItem = result.get(result.size() - i - 1);
                            // The x value equals the loop index, which lets the index formatter
                            // below match each point to labels.get(i).
                            entries.add(new Entry(i, chartItem.getDouble("percent").floatValue()));
                            // The axis label comes from the "date" field of the mirrored item, not
                            // from the startDay/endDay pair shown in the row.
                            labels.add(chartItem.getString("date"));
                        }

                        // X 轴
                        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

                        // The dataset has no label; the legend form is set to NONE in
                        // setChartStyle anyway.
                        LineDataSet dataSet = new LineDataSet(entries, null);   // 添加数据
                        dataSet.setColor(colorAccent);      // 线显示颜色
                        dataSet.setCircleColor(colorAccent);    // 数据点颜色
                        dataSet.setCircleRadius(3.0f);  // 数据点半径
                        dataSet.setDrawCircles(true);    // 显示数据点
                        dataSet.setValueTextSize(9.0f); // 数据显示字体
                        dataSet.setValueTextColor(colorAccent);
                        dataSet.setLineWidth(1.0f);
                        dataSet.setDrawFilled(true);
                        // The drawable fills the area between the line and the axis because
                        // drawFilled is on.
                        dataSet.setFillDrawable(AiHitRatioActivity.this.getResources().getDrawable(R.drawable.ai_hit_ration_chart_bg));
                        //  不绘制数据点中心圆点
                        dataSet.setDrawCircleHole(false);
                        // 文字样式
                        chart.getXAxis().setTextSize(10.0f);
                        chart.getXAxis().setTextColor(AiHitRatioActivity.this.getResources().getColor(R.color.colorTextLight));
                        // 最小值设置位0, Y轴从0开始
                        chart.getAxisLeft().setAxisMinimum(0.0f);

                        LineData lineData = new LineData(dataSet);
                        chart.setData(lineData);

                        // This forces a redraw now that data has replaced the no-data state.
                        chart.invalidate();
                    }

                    // Failures are ignored, so the screen stays with an empty list and the no-data
                    // chart text.
                    @Override
                    public void failedCallback(String code, String msg) {
                    }
                }, this));
    }

    /**
     * 与图表交互
     *
     * @param chart
     */
    private void interactionWithChart(LineChart chart) {
        // 不可交互
        chart.setTouchEnabled(false);

        // 不可拖动或者缩放
        chart.setDragEnabled(false);
        // Scaling is switched off both overall and per axis.
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately 不可双指缩放
        chart.setPinchZoom(false);
    }

    /**
     * 图表样式
     *
     * @param chart
     */
    private void setChartStyle(LineChart chart) {
        // 无数据提示
        chart.setNoDataText("暂无数据");

        // 不绘制背景
        chart.setDrawGridBackground(false);

        // no border 不绘制边框
        chart.setDrawBorders(false);

        // 取消右侧 Y 轴数值显示
        chart.getAxisRight().setEnabled(false);
        // 取消左侧 Y 轴数值显示
        chart.getAxisLeft().setEnabled(false);

        // 设置 X 轴数值显示
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f); //设置轴标签的大小
        xAxis.setDrawAxisLine(true);    // 绘制X轴线条
        xAxis.setDrawGridLines(false);  // 不绘制网格竖线
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    // X 轴数值显示在底部

        // 不显示图例
        Legend legend = chart.getLegend();
        // With form NONE no legend marker is drawn, and the unlabeled dataset gives the legend no
        // text.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        // 图表描述
        Description description = new Description();
        // A disabled Description replaces the chart's default one, so no description text is
        // drawn.
        description.setEnabled(false);
        chart.setDescription(description);
    }
}
