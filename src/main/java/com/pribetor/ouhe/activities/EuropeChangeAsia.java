/*
 * Takes three European odds (win, draw, lose) and a chosen water total, and sends them to the
 * backend's eaExchange endpoint. It shows the reply as three half-ring pie charts with a return
 * rate, and as three collapsible tables: Asian handicap, big/small goals and correct-score odds.
 * onCreate wires every view and caches the colors into fields. The success callback and the row
 * and span helpers then read those fields, so they depend on onCreate having run first. Each
 * submit clears and rebuilds the tables from the new response.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.EuropeChangeAsiaRequest;
import com.pribetor.ouhe.models.SpinnerModelAdapter;
import com.pribetor.ouhe.utils.CheckUtils;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.NetworkUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen holding the input form, the collapse toggles and the result rendering, with helper
 * methods that build table rows and styled chart and cell text.
 */
public class EuropeChangeAsia extends BaseActivity {
    //布局相关
    private Button clearView;
    /**
     * The three odds inputs; submit only proceeds when all three pass CheckUtils.isNumber, and
     * clear empties all three.
     */
    private EditText europeChangeAsiaWin;
    private EditText europeChangeAsiaDraw;
    private EditText europeChangeAsiaLose;
    /**
     * Spinner over companyItems; the selected item's valueName is parsed as a double and sent as
     * the company value.
     */
    private Spinner europeChangeAsiaCompany;
    private Button sumbitBtn;

    //折叠为控制元素
    private TableLayout europeChangeAsiaAsialayout;
    /**
     * The big/small and score tables can only be expanded by their tabs once a response has filled
     * them with at least one row.
     */
    private TableLayout europeChangeAsiaBigSmallGoallayout;
    private TableLayout europeChangeAsiaBflayout;
    /**
     * Arrow icons beside each collapsible table: rotation 0 while the table is shown, 180 while it
     * is hidden.
     */
    private ImageView asiaImg;
    private ImageView smallImg;
    private ImageView bfImg;

    //颜色
    private int colorCommonRightText;
    /**
     * Resolved color values, not resource ids: win, draw and lose tint the pie charts and the
     * score cells, and colorCommonRightText tints the first three characters of styled cells.
     */
    private int colorEuropeChangeAsiaWin;
    private int colorEuropeChangeAsiaDraw;
    private int colorEuropeChangeAsiaLose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_europe_change_asia);
        baseTitleImmersive();
        clearView = findViewById(R.id.europe_change_asia_clear);
        // Promo banner: tapping the image opens DescriptionActivity with argument 5, and the two
        // icons below collapse or restore it.
        final ImageView openVipImg = findViewById(R.id.open_vip_image);
        openVipImg.setOnClickListener(view -> {
            DescriptionActivity.actionStart(EuropeChangeAsia.this, 5);
        });
        final ImageView openVipShouhui = findViewById(R.id.open_vip_shouhui);
        final ImageView openVipGuanbi = findViewById(R.id.open_vip_guanbi);
        // Collapse hides the image and the close icon and shows the restore icon; the restore
        // handler below reverses all three, so exactly one of the two icons is visible at a time.
        openVipGuanbi.setOnClickListener(view -> {
            openVipShouhui.setVisibility(View.VISIBLE);
            openVipGuanbi.setVisibility(View.GONE);
            openVipImg.setVisibility(View.GONE);
        });
        openVipShouhui.setOnClickListener(view -> {
            openVipShouhui.setVisibility(View.GONE);
            openVipGuanbi.setVisibility(View.VISIBLE);
            openVipImg.setVisibility(View.VISIBLE);
        });

        europeChangeAsiaWin = findViewById(R.id.europe_change_asia_win);
        europeChangeAsiaDraw = findViewById(R.id.europe_change_asia_draw);
        europeChangeAsiaLose = findViewById(R.id.europe_change_asia_lose);
        europeChangeAsiaCompany = findViewById(R.id.europe_change_asia_company);
        // Colors are read once here so the response callback and the row builders can reuse them
        // without further resource lookups.
        colorCommonRightText = getResources().getColor(R.color.colorCommonRightText);
        colorEuropeChangeAsiaWin = getResources().getColor(R.color.colorEuropeChangeAsiaWin);
        colorEuropeChangeAsiaDraw = getResources().getColor(R.color.colorEuropeChangeAsiaDraw);
        colorEuropeChangeAsiaLose = getResources().getColor(R.color.colorEuropeChangeAsiaLose);

        // Fixed spinner choices: selectName is the label shown, valueName is the number sent, from
        // 3.80 up to 3.95 in steps of 0.05.
        final List<JSONObject> companyItems = new ArrayList<>();
        JSONObject item1 = new JSONObject();
        item1.put("selectName", "上盘水+下盘水=3.80");
        item1.put("valueName", "3.80");
        companyItems.add(item1);
        JSONObject item2 = new JSONObject();
        item2.put("selectName", "上盘水+下盘水=3.85");
        item2.put("valueName", "3.85");
        companyItems.add(item2);
        JSONObject item3 = new JSONObject();
        item3.put("selectName", "上盘水+下盘水=3.90");
        item3.put("valueName", "3.90");
        companyItems.add(item3);
        JSONObject item4 = new JSONObject();
        item4.put("selectName", "上盘水+下盘水=3.95");
        item4.put("valueName", "3.95");
        companyItems.add(item4);
        SpinnerModelAdapter companyAdapter = new SpinnerModelAdapter(this, companyItems);
        europeChangeAsiaCompany.setAdapter(companyAdapter);

        // Clear resets the inputs and selects the first spinner entry (3.80); tables and charts
        // already drawn are left as they are.
        clearView.setOnClickListener(view -> {
            europeChangeAsiaWin.setText("");
            europeChangeAsiaDraw.setText("");
            europeChangeAsiaLose.setText("");
            europeChangeAsiaCompany.setSelection(0);
        });

        //折叠布局
        europeChangeAsiaAsialayout = findViewById(R.id.europe_change_asia_asia_layout);
        europeChangeAsiaBigSmallGoallayout = findViewById(R.id.europe_change_asia_big_small_goal_layout);
        europeChangeAsiaBflayout = findViewById(R.id.europe_change_asia_bf_layout);
        asiaImg = findViewById(R.id.europe_change_asia_asia_img);
        // The Asian tab toggles on visibility alone, so it can open an empty table, unlike the
        // other two tabs.
        findViewById(R.id.europe_change_asia_asia_tab).setOnClickListener(v -> {
            if (europeChangeAsiaAsialayout.getVisibility() == View.GONE) {
                europeChangeAsiaAsialayout.setVisibility(View.VISIBLE);
                asiaImg.setRotation(0);
            } else {
                europeChangeAsiaAsialayout.setVisibility(View.GONE);
                asiaImg.setRotation(180);
            }
        });
        smallImg = findViewById(R.id.europe_change_asia_big_small_goal_img);
        // Opens only when hidden and holding rows; any other state hides it, so a table never
        // filled stays collapsed with its arrow at 180.
        findViewById(R.id.europe_change_asia_big_small_goal_tab).setOnClickListener(view -> {
            if (europeChangeAsiaBigSmallGoallayout.getVisibility() == View.GONE && europeChangeAsiaBigSmallGoallayout.getChildCount() > 0) {
                europeChangeAsiaBigSmallGoallayout.setVisibility(View.VISIBLE);
                smallImg.setRotation(0);
            } else {
                europeChangeAsiaBigSmallGoallayout.setVisibility(View.GONE);
                smallImg.setRotation(180);
            }
        });
        bfImg = findViewById(R.id.europe_change_asia_bf_img);
        findViewById(R.id.europe_change_asia_bf_tab).setOnClickListener(view -> {
            if (europeChangeAsiaBflayout.getVisibility() == View.GONE && europeChangeAsiaBflayout.getChildCount() > 0) {
                europeChangeAsiaBflayout.setVisibility(View.VISIBLE);
                bfImg.setRotation(0);
            } else {
                europeChangeAsiaBflayout.setVisibility(View.GONE);
                bfImg.setRotation(180);
            }
        });

        sumbitBtn = findViewById(R.id.europe_change_asia_sumbit);
        sumbitBtn.setOnClickListener(view -> {
            //网络请求
            if (CheckUtils.isNumber(europeChangeAsiaWin.getText().toString()) && CheckUtils.isNumber(europeChangeAsiaDraw.getText().toString()) && CheckUtils.isNumber(europeChangeAsiaLose.getText().toString())) {
                // The selected item id is used as an index into companyItems, so this relies on
                // the adapter reporting ids that match list positions.
                long companySelectId = europeChangeAsiaCompany.getSelectedItemId();
                JSONObject companySelectItem = companyItems.get((int) companySelectId);
                // getDoubleValue parses the valueName string, e.g. "3.85" becomes 3.85.
                double company = companySelectItem.getDoubleValue("valueName");
                double win = Double.parseDouble(europeChangeAsiaWin.getText().toString());
                double draw = Double.parseDouble(europeChangeAsiaDraw.getText().toString());
                double lose = Double.parseDouble(europeChangeAsiaLose.getText().toString());
                // Inside this lambda `this` is the activity, and it is handed to
                // LifefulApiCallBack together with the anonymous callback.
                HttpClient.request(Backend.Api.eaExchange, new EuropeChangeAsiaRequest(company, win, draw, lose), new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject jsonRes) {
                        // All four parts are read up front; the sections below use containsKey for
                        // big/small and score to tell an absent key apart from an empty one.
                        JSONObject percent = jsonRes.getJSONObject("percent"); //spf百分比集合
                        JSONArray asianArray = jsonRes.getJSONArray("asianArray"); //亚赔集合
                        JSONArray bigSmallArray = jsonRes.getJSONArray("bigSmallArray"); //大小球赔率集合
                        JSONObject scoreObject = jsonRes.getJSONObject("scoreObject"); //比分赔率集合
                        LinearLayout percentLinearLayout = findViewById(R.id.europe_change_asia_spf);
                        // With no percentages the whole chart row is hidden; otherwise each
                        // outcome is drawn as a share of 100.
                        if (percent.isEmpty()) {
                            percentLinearLayout.setVisibility(View.GONE);
                        } else {
                            percentLinearLayout.setVisibility(View.VISIBLE);
                            PieChart spfPieChartWin = findViewById(R.id.europe_change_asia_spf_win);
                            PieChart spfPieChartDraw = findViewById(R.id.europe_change_asia_spf_draw);
                            PieChart spfPieChartLose = findViewById(R.id.europe_change_asia_spf_lose);

                            // Each chart shows the given percent against 100 in its outcome color,
                            // with the background color filling the rest.
                            getSpfPieChart(spfPieChartWin, percent.getDoubleValue("win"), 100, colorEuropeChangeAsiaWin, getResources().getColor(R.color.colorBackground), "胜");
                            getSpfPieChart(spfPieChartDraw, percent.getDoubleValue("draw"), 100, colorEuropeChangeAsiaDraw, getResources().getColor(R.color.colorBackground), "平");
                            getSpfPieChart(spfPieChartLose, percent.getDoubleValue("lose"), 100, colorEuropeChangeAsiaLose, getResources().getColor(R.color.colorBackground), "负");

                            TextView returnRateView = findViewById(R.id.europe_change_asia_spf_return_rate);
                            // The rate string is passed through TextViewUtil.setHtmlText with a
                            // return-rate label appended.
                            TextViewUtil.setHtmlText(returnRateView, percent.getString("rate") + "(返还率)");
                        }

                        //折叠体添加内容
                        asiaImg.setRotation(0);
                        // Both branches rebuild the table from scratch and add a header row; an
                        // empty array adds the no-data view after the header instead of data rows.
                        if (asianArray.isEmpty()) {
                            europeChangeAsiaAsialayout.removeAllViews();
                            europeChangeAsiaAsialayout.setVisibility(View.VISIBLE);
                            // Header rows pass position 1, which gives them the colorTableRow
                            // background in createAsiaRow.
                            createAsiaRow(europeChangeAsiaAsialayout, "主队", "盘口", "客队", 1, false);
                            NetworkUtil.showNoData(europeChangeAsiaAsialayout, "", false);
                        } else {
                            europeChangeAsiaAsialayout.removeAllViews();
                            europeChangeAsiaAsialayout.setVisibility(View.VISIBLE);
                            createAsiaRow(europeChangeAsiaAsialayout, "主队", "盘口", "客队", 1, false);
                            // Data rows use their array index, so index 0 is white, index 1
                            // shaded, and so on alternating.
                            for (int i = 0; i < asianArray.size(); i++) {
                                JSONObject item = asianArray.getJSONObject(i);
                                createAsiaRow(europeChangeAsiaAsialayout, item.getString("home"), item.getString("handicap"), item.getString("away"), i, false);
                            }
                        }

                        // A missing key empties the table and turns the arrow to 180 without
                        // changing visibility; the tab handler then refuses to open it because it
                        // has no children.
                        if (!jsonRes.containsKey("bigSmallArray")) {
                            europeChangeAsiaBigSmallGoallayout.removeAllViews();
                            smallImg.setRotation(180);
                        } else {
                            // Present key: the arrow shows open, the card turns white and the
                            // table is rebuilt as in the Asian section, with a no-data view if the
                            // array is empty.
                            smallImg.setRotation(0);
                            if (bigSmallArray.isEmpty()) {
                                europeChangeAsiaBigSmallGoallayout.removeAllViews();
                                europeChangeAsiaBigSmallGoallayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.europe_change_asia_big_small_goal_card).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                createAsiaRow(europeChangeAsiaBigSmallGoallayout, "大球", "盘口", "小球", 1, false);
                                NetworkUtil.showNoData(europeChangeAsiaBigSmallGoallayout, "", false);
                            } else {
                                europeChangeAsiaBigSmallGoallayout.removeAllViews();
                                europeChangeAsiaBigSmallGoallayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.europe_change_asia_big_small_goal_card).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                createAsiaRow(europeChangeAsiaBigSmallGoallayout, "大球", "盘口", "小球", 1, false);
                                for (int i = 0; i < bigSmallArray.size(); i++) {
                                    JSONObject item = bigSmallArray.getJSONObject(i);
                                    createAsiaRow(europeChangeAsiaBigSmallGoallayout, item.getString("big"), item.getString("handicap"), item.getString("small"), i, false);
                                }
                            }
                        }

                        // Same handling as big/small: a missing key empties the table, and a
                        // present one rebuilds it with styled cells (isFontStyle true).
                        if (!jsonRes.containsKey("scoreObject")) {
                            europeChangeAsiaBflayout.removeAllViews();
                            bfImg.setRotation(180);
                        } else {
                            bfImg.setRotation(0);
                            if (scoreObject.isEmpty()) {
                                europeChangeAsiaBflayout.removeAllViews();
                                europeChangeAsiaBflayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.europe_change_asia_bf_card).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                createAsiaRow(europeChangeAsiaBflayout, "胜", "平", "负", 1, true);
                                NetworkUtil.showNoData(europeChangeAsiaBflayout, "", false);
                            } else {
                                europeChangeAsiaBflayout.removeAllViews();
                                europeChangeAsiaBflayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.europe_change_asia_bf_card).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                // The score object holds three arrays of {score, odds} entries,
                                // one array per outcome.
                                JSONArray win = scoreObject.getJSONArray("win");
                                JSONArray lose = scoreObject.getJSONArray("lose");
                                JSONArray draw = scoreObject.getJSONArray("draw");
                                createAsiaRow(europeChangeAsiaBflayout, "胜", "平", "负", 1, true);
                                // Rows run to the longest array; shorter columns are padded with
                                // empty strings. Example: win 5, draw 3, lose 4 entries gives 5
                                // rows, with the draw cell empty in rows 3 and 4.
                                int size = Math.max(Math.max(win.size(), lose.size()), draw.size());
                                for (int i = 0; i < size; i++) {
                                    String winScore = win.size() > i ? win.getJSONObject(i).getString("score") : "";
                                    String winOdds = win.size() > i ? win.getJSONObject(i).getString("odds") : "";
                                    String drawScore = draw.size() > i ? draw.getJSONObject(i).getString("score") : "";
                                    String drawOdds = draw.size() > i ? draw.getJSONObject(i).getString("odds") : "";
                                    String loseScore = lose.size() > i ? lose.getJSONObject(i).getString("score") : "";
                                    String loseOdds = lose.size() > i ? lose.getJSONObject(i).getString("odds") : "";
                                    // Score and odds are joined with no separator, e.g. "1:0" and
                                    // "6.50" become "1:06.50"; createAsiaRow then breaks this
                                    // after the third character into "1:0" over "6.50".
                                    createAsiaRow(europeChangeAsiaBflayout, winScore + winOdds, drawScore + drawOdds, loseScore + loseOdds, i, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        // Failures only show the server message; tables and charts from an earlier
                        // response stay on screen.
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }, this));
            } else {
                // Any input failing CheckUtils.isNumber blocks the request, so Double.parseDouble
                // above only runs on checked text.
                Toast.makeText(this, "请输入有效的赔率", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates one three-cell row, fills it, sets the background by position parity, appends it to
     * appendLayout and returns it.
     */
    public TableRow createAsiaRow(TableLayout appendLayout, String homeName, String asiaOdds, String awayName, int position, boolean isFontStyle) {
        TableRow tableRow = (TableRow) getLayoutInflater().inflate(R.layout.europe_change_asia_item, appendLayout, false);
        TextView homeView = (TextView) tableRow.findViewById(R.id.euro_asia_home);
        TextView europeView = (TextView) tableRow.findViewById(R.id.euro_asia_handicap);
        TextView awayView = (TextView) tableRow.findViewById(R.id.euro_asia_away);
        if (isFontStyle) {
            // Styled mode splits at index 3 with a newline and colors the part after it. Text
            // shorter than three characters or blank, such as the header labels or padding, is set
            // as plain text.
            if (StringUtils.isNotBlank(homeName) && homeName.length() >= 3) {
                homeView.setText(getRowText(homeName.substring(0, 3) + "\n" + homeName.substring(3), colorEuropeChangeAsiaWin));
            } else {
                homeView.setText(homeName);
            }
            if (StringUtils.isNotBlank(asiaOdds) && asiaOdds.length() >= 3) {
                europeView.setText(getRowText(asiaOdds.substring(0, 3) + "\n" + asiaOdds.substring(3), colorEuropeChangeAsiaDraw));
            } else {
                europeView.setText(asiaOdds);
                // Only the middle column gets the draw color on the plain path; the outer cells
                // keep the layout's default color.
                europeView.setTextColor(colorEuropeChangeAsiaDraw);
            }
            if (StringUtils.isNotBlank(awayName) && awayName.length() >= 3) {
                awayView.setText(getRowText(awayName.substring(0, 3) + "\n" + awayName.substring(3), colorEuropeChangeAsiaLose));
            } else {
                awayView.setText(awayName);
            }
        } else {
            homeView.setText(homeName);
            europeView.setText(asiaOdds);
            awayView.setText(awayName);
        }
        // Odd positions get colorTableRow and even ones white, giving alternating row shading.
        if (position % 2 == 1) {
            tableRow.setBackgroundColor(getResources().getColor(R.color.colorTableRow));
        } else {
            tableRow.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
        appendLayout.addView(tableRow);
        return tableRow;
    }

    /**
     * Draws one half-ring gauge. leftStyleColorId and rightStyleColorId receive resolved color
     * values from the callers, not resource ids.
     */
    public void getSpfPieChart(PieChart pieChart, double leftValue, int sumValue, int leftStyleColorId, int rightStyleColorId, String topText) {

        List<PieEntry> yValues = new ArrayList<>();
        // Slice values are truncated to int: leftValue 45.6 gives a 45 slice, and the remainder
        // 100 - 45.6 = 54.4 gives 54.
        yValues.add(new PieEntry((int) leftValue, ""));
        yValues.add(new PieEntry((int) (sumValue - leftValue), ""));

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(leftStyleColorId);
        colors.add(rightStyleColorId);
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        // A value text size of 0 hides the slice labels; the percent appears only in the center
        // text.
        pieData.setValueTextSize(0f);
        // The center text shows the label over leftValue with its full double formatting, e.g.
        // "45.6%", not the truncated slice value.
        pieChart.setCenterText(getOddsCenterText(topText) + "\n" + getOddsCenterOddsText(leftValue + "%"));
        pieChart.setCenterTextColor(leftStyleColorId);

        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);

        pieChart.setDrawHoleEnabled(true);//显示环
        // Rotation 180 with a 180-degree max angle draws a half ring starting on the left side,
        // and the 80 percent hole leaves only a thin arc.
        pieChart.setHoleRadius(80f);
        pieChart.setRotationAngle(180);// 开始绘制的位置
        pieChart.setMaxAngle(180f);

        //动画效果
        pieChart.animateXY(800, 800);

        pieChart.setTransparentCircleRadius(80f);
        pieChart.setHighlightPerTapEnabled(false);// 点击不放大

        // Data is set after all styling, then invalidate redraws the chart and it is made visible.
        pieChart.setData(pieData);
        pieChart.invalidate();
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Applies an absolute size of 11 dp, converted to pixels through DensityUtil, across the whole
     * label.
     */
    private SpannableString getOddsCenterText(String content) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), 11)), 0, content.length(), 0);//第二个参数0表示起始位置,第三个参数表示整个文本长度
        return ss;
    }

    /**
     * 饼图中心的百分比文字
     */
    private SpannableString getOddsCenterOddsText(String content) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), 10)), 0, content.length(), 0);//第二个参数0表示起始位置,第三个参数表示整个文本长度
        return ss;
    }

    /**
     * Expects content in the form three characters, newline, rest, as built by createAsiaRow.
     * Index 3 is the newline, so it is left unstyled.
     */
    private SpannableString getRowText(String content, int className) {
        SpannableString ss = new SpannableString(content);
        // The first three characters get 11 dp text in colorCommonRightText.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), 11)), 0, 3, 0);
        ss.setSpan(new ForegroundColorSpan(colorCommonRightText), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Everything after the newline gets 13 dp text in the column color passed as className;
        // for content of exactly four characters this span is empty.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(App.getContext(), 13)), 4, content.length(), 0);//第二个参数0表示起始位置,第三个参数表示整个文本长度
        ss.setSpan(new ForegroundColorSpan(className), 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
