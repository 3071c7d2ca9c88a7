/*
 * Specializes the base odds screen for a three-way market: resetData(cid) requests rows from
 * Backend.Api.euroOddsDetail and rebuilds the table below its header. Each row shows the win, draw
 * and lose values, each compared with the next row's through setUpDown, plus a return rate derived
 * from all three, and odd rows are striped. ininHead labels the header and makes the return-rate
 * column visible, matching the return cell each row reveals. actionStart launches the screen with
 * matchId, cid and the company list but no rq, so the base class selects the starting company by
 * cid alone.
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
import com.pribetor.ouhe.api.request.EuroOddsDetailRequest;
import com.pribetor.ouhe.models.EuroOddsDetailModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.views.TitleBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchAnalysisEuroOdds extends MatchAnalysisBaseOdds {


    @Override
    public void resetData(Integer cid) {

        // matchId comes from the intent through the base class's fetchData.
        EuroOddsDetailRequest request = new EuroOddsDetailRequest(matchId, cid);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        HttpClient.request(Backend.Api.euroOddsDetail, request, new LifefulApiCallBack(new ApiCallback<List<EuroOddsDetailModel>>() {
            @Override
            public void successCallback(List<EuroOddsDetailModel> list) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                // Keeps the header row at index 0 and clears earlier rows before the empty check,
                // so an empty reply leaves just the header.
                tableLayout.removeViewsInLayout(1, tableLayout.getChildCount() - 1);
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    EuroOddsDetailModel euroOddsDetailModel = list.get(i);
                    View rowView = LayoutInflater.from(MatchAnalysisEuroOdds.this).inflate(R.layout.euro_odds_detail_data_item, tableLayout, false);
                    TextView left = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_left);
                    TextView center = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_handicap);
                    TextView right = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_right);
                    TextView time = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_time);
                    TextView theReturn = (TextView) rowView.findViewById(R.id.euro_odds_detail_data_item_return);

                    ImageView leftimg = (ImageView) rowView.findViewById(R.id.euro_odds_detail_data_item_left_img);
                    ImageView rightimg = (ImageView) rowView.findViewById(R.id.euro_odds_detail_data_item_right_img);
                    ImageView centerimg = (ImageView) rowView.findViewById(R.id.euro_odds_detail_data_item_handicap_img);

                    theReturn.setVisibility(View.VISIBLE);

                    // Return rate is 100 / (1/win + 1/draw + 1/lose). Example: 2.0, 3.0 and 4.0
                    // give 0.5 + 0.333 + 0.25 = 1.083, so 92.3 is shown; a value of "0" makes the
                    // sum infinite and the rate 0.0.
                    double v = (1d / (1d / Double.valueOf(euroOddsDetailModel.getWin()) + 1d / Double.valueOf(euroOddsDetailModel.getDraw()) + 1d / Double.valueOf(euroOddsDetailModel.getLose()))) * 100d;

                    // "%.1f" follows the default locale, so the decimal separator can be a comma.
                    theReturn.setText(String.format("%.1f", v));

                    // The last row has no next row to compare against and is shown as plain text
                    // without arrows.
                    if (i + 1 < list.size()) {
                        EuroOddsDetailModel euroOddsDetailModelNext = list.get(i + 1);
                        int lcompare = Double.compare(Double.valueOf(euroOddsDetailModel.getWin()), Double.valueOf(euroOddsDetailModelNext.getWin()));
                        setUpDown(left, euroOddsDetailModel.getWin(), lcompare, leftimg);

                        int ccompare = Double.compare(Double.valueOf(euroOddsDetailModel.getDraw()), Double.valueOf(euroOddsDetailModelNext.getDraw()));
                        setUpDown(center, euroOddsDetailModel.getDraw(), ccompare, centerimg);

                        int rcompare = Double.compare(Double.valueOf(euroOddsDetailModel.getLose()), Double.valueOf(euroOddsDetailModelNext.getLose()));
                        setUpDown(right, euroOddsDetailModel.getLose(), rcompare, rightimg);
                    } else {
                        left.setText(euroOddsDetailModel.getWin());
                        center.setText(euroOddsDetailModel.getDraw());
                        right.setText(euroOddsDetailModel.getLose());
                    }
                    // Only odd-indexed rows are tinted; this market has no isRoll background.
                    if (i % 2 == 1) {
                        rowView.setBackgroundColor(colorMatchAnlysisTeamTab);
                    }
                    time.setText(sdf.format(new Date(euroOddsDetailModel.getOddsTime())));
                    tableLayout.addView(rowView);
                }

            }

            @Override
            public void failedCallback(String error, String code) {
                // Clears the rows from any previous load, leaving the header row, and toasts the
                // code argument rather than error.
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
                Toast.makeText(MatchAnalysisEuroOdds.this, code, Toast.LENGTH_SHORT).show();
            }
        },this));
    }


    /**
     * Replaces the base title for this screen.
     */
    @Override
    public void setTopBar(){
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("欧指");
    }

    /**
     * Silently does nothing when matchId, cid or the list is missing or the list is empty; the
     * list must be Serializable, or the cast throws.
     */
    public static void actionStart(Context context, Integer matchId, Integer cid, List<OddsCompanyModel> companies) {
        if (matchId == null || cid == null || companies == null || companies.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, MatchAnalysisEuroOdds.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("cid", cid);
        intent.putExtra("companylList", (Serializable) companies);
        context.startActivity(intent);
    }



    /**
     * Labels the three value columns and the time column to match each row's cells, and shows the
     * return_rate header cell for the column the rows fill.
     */
    public void ininHead(){
        TextView left = findViewById(R.id.left);
        TextView center = findViewById(R.id.center);
        TextView right = findViewById(R.id.right);
        TextView time = findViewById(R.id.time);
        View theReturn =  findViewById(R.id.return_rate);
        theReturn.setVisibility(View.VISIBLE);

        left.setText("胜");
        center.setText("平");
        right.setText("负");
        time.setText("更新时间");
    }
}
