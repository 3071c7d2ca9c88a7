/*
 * Specializes the base odds screen for one market: resetData(cid) requests detail rows for matchId
 * and cid from Backend.Api.bigSmailDetail and rebuilds the data table under its header row. Each
 * row's up and down values are compared with the next row's and coloured through setUpDown, and
 * rows flagged isRoll get their own background. actionStart launches the screen with the extras
 * fetchData reads but no rq, so the base class selects by cid only, and this one-argument
 * resetData runs when the selected company carries no rq.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.BigSmallOddsDetailRequest;
import com.pribetor.ouhe.models.BigSmallOddsDetailModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.views.TitleBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchAnalysisBigSmallOdds extends MatchAnalysisBaseOdds{



    /**
     * Called by the base class for the initial load and on each menu selection.
     */
    public void resetData(Integer cid) {
        BigSmallOddsDetailRequest request = new BigSmallOddsDetailRequest(matchId, cid);
        // Each row's oddsTime is rendered with the month-day hour:minute pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        HttpClient.request(Backend.Api.bigSmailDetail, request, new LifefulApiCallBack(new ApiCallback<List<BigSmallOddsDetailModel>>() {
            @Override
            public void successCallback(List<BigSmallOddsDetailModel> list) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                // Keeps child 0, the header row, and drops rows from the previous load; this runs
                // before the empty check, so an empty result leaves only the header.
                tableLayout.removeViewsInLayout(1, tableLayout.getChildCount() - 1);
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    BigSmallOddsDetailModel bigSmallOddsDetailModel = list.get(i);
                    View rowView = LayoutInflater.from(MatchAnalysisBigSmallOdds.this).inflate(R.layout.euro_odds_detail_data_item, tableLayout, false);
                    TextView left = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_left);
                    TextView center = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_handicap);
                    TextView right = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_right);
                    TextView time = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_time);
                    ImageView leftimg = (ImageView) rowView.findViewById(R.id.euro_odds_detail_data_item_left_img);
                    ImageView rightimg = (ImageView) rowView.findViewById(R.id.euro_odds_detail_data_item_right_img);
                    // Each row is compared with the one after it; the last row has no successor
                    // and shows plain text with no arrow or colour. Example: up "0.95" against
                    // next "0.90" gives compare 1, so the win colour and shangsheng are used.
                    if (i + 1 < list.size()) {
                        BigSmallOddsDetailModel bigSmallOddsDetailModelNext = list.get(i + 1);
                        int lcompare = Double.compare(Double.valueOf(bigSmallOddsDetailModel.getUp()), Double.valueOf(bigSmallOddsDetailModelNext.getUp()));
                        setUpDown(left, bigSmallOddsDetailModel.getUp(), lcompare, leftimg);

                        int rcompare = Double.compare(Double.valueOf(bigSmallOddsDetailModel.getDown()), Double.valueOf(bigSmallOddsDetailModelNext.getDown()));
                        setUpDown(right, bigSmallOddsDetailModel.getDown(), rcompare, rightimg);
                    } else {
                        left.setText(bigSmallOddsDetailModel.getUp());
                        right.setText(bigSmallOddsDetailModel.getDown());
                    }

                    // An isRoll value of 1 takes priority over striping; otherwise odd indexes (1,
                    // 3, ...) get colorMatchAnlysisTeamTab and even ones keep the layout's
                    // background.
                    if (bigSmallOddsDetailModel.getIsRoll() != null && bigSmallOddsDetailModel.getIsRoll() == 1) {
                        rowView.setBackgroundColor(colorRollBackground);
                    } else {
                        if (i % 2 == 1) {
                            rowView.setBackgroundColor(colorMatchAnlysisTeamTab);
                        }
                    }

                    // The center cell shows bet as received, with no comparison.
                    center.setText(bigSmallOddsDetailModel.getBet());
                    time.setText(sdf.format(new Date(bigSmallOddsDetailModel.getOddsTime())));
                    tableLayout.addView(rowView);
                }

            }

            // A failure drops the rows from the previous load and shows the message.
            @Override
            public void failedCallback(String error, String code) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
                // The toast text is the code argument; error is not displayed.
                Toast.makeText(MatchAnalysisBigSmallOdds.this, code, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    /**
     * Returns without launching when any argument is null or the list is empty; the cast to
     * Serializable throws at runtime if the list implementation is not serializable.
     */
    public static void actionStart(Context context, Integer matchId, Integer cid, List<OddsCompanyModel> companies) {
        if (matchId == null || cid == null || companies == null || companies.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, MatchAnalysisBigSmallOdds.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("cid", cid);
        intent.putExtra("companylList", (Serializable) companies);
        context.startActivity(intent);
    }

    /**
     * Overrides the base title for this screen.
     */
    public void setTopBar(){
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("大小球");
    }


    /**
     * Header labels line up with each row's left, center, right and time cells.
     */
    public void ininHead(){
        TextView left = findViewById(R.id.left);
        TextView center = findViewById(R.id.center);
        TextView right = findViewById(R.id.right);
        TextView time = findViewById(R.id.time);


        left.setText("大");
        center.setText("盘口");
        right.setText("小");
        time.setText("更新时间");
    }
}
