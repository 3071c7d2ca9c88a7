/*
 * Lists the Asian handicap odds history of one match for one company in a table below a fixed
 * header row. resetData requests the detail for a given company id, and on each response it
 * rebuilds the rows, showing the up value, handicap, down value and time. The up and down values
 * are marked against the next entry in the list. actionStart opens this screen with the match id,
 * company id and company list as extras, and does nothing when any of them is missing or the list
 * is empty.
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
import com.pribetor.ouhe.api.request.AsiaOddsDetailRequest;
import com.pribetor.ouhe.models.AsiaOddsDetailModel;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.views.TitleBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchAnalysisAsiaOdds extends MatchAnalysisBaseOdds {

    @Override
    public void resetData(Integer companyId) {
        AsiaOddsDetailRequest request = new AsiaOddsDetailRequest(matchId, companyId);
        // One formatter is shared by all rows of this load and prints only the month, day, hour
        // and minute.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        HttpClient.request(Backend.Api.asiaOddsDetail, request, new LifefulApiCallBack<List<AsiaOddsDetailModel>>(new ApiCallback<List<AsiaOddsDetailModel>>() {
            @Override
            public void successCallback(List<AsiaOddsDetailModel> response) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                // Keeps child 0, the header row, and drops the rows from the previous load so
                // switching company does not append. A failed load clears them as well.
                tableLayout.removeViewsInLayout(1, tableLayout.getChildCount() - 1);


                if (response == null || response.isEmpty()) {
                    return;
                } else {
                    for (int i = 0; i < response.size(); i++) {
                        AsiaOddsDetailModel model = response.get(i);
                        View rowView = LayoutInflater.from(MatchAnalysisAsiaOdds.this).inflate(R.layout.euro_odds_detail_data_item, tableLayout, false);
                        TextView leftTextView = rowView.findViewById(R.id.euro_odds_detail_data_item_left);
                        TextView middleTextView = rowView.findViewById(R.id.euro_odds_detail_data_item_handicap);
                        TextView rightTextView = rowView.findViewById(R.id.euro_odds_detail_data_item_right);
                        TextView timeTextView = rowView.findViewById(R.id.euro_odds_detail_data_item_time);

                        ImageView imageLeft = rowView.findViewById(R.id.euro_odds_detail_data_item_left_img);

                        ImageView imageRight = rowView.findViewById(R.id.euro_odds_detail_data_item_right_img);

                        // Each entry is compared with the one after it. For example, an up of
                        // "0.95" against a next up of "0.90" passes Double.compare = 1 to
                        // setUpDown. The last entry has no successor, so its values are shown as
                        // plain text. Up and down must parse as doubles here.
                        if (i + 1 < response.size()) {
                            AsiaOddsDetailModel afterModel = response.get(i + 1);

                            setUpDown(leftTextView, model.getUp(), Double.compare(Double.valueOf(model.getUp()), Double.valueOf(afterModel.getUp())), imageLeft);
                            setUpDown(rightTextView, model.getDown(), Double.compare(Double.valueOf(model.getDown()), Double.valueOf(afterModel.getDown())), imageRight);

                        } else {
                            //只需要显示当前的
                            leftTextView.setText(model.getUp());
                            rightTextView.setText(model.getDown());
                        }


                        //设置显示背景
                        if (model.getIsRoll() != null && model.getIsRoll() == 1) {
                            rowView.setBackgroundColor(colorRollBackground);
                        } else {
                            if (i % 2 == 1) {
                                rowView.setBackgroundColor(colorMatchAnlysisTeamTab);
                            }
                        }


                        middleTextView.setText(model.getBet());
                        // The odds time is used as epoch milliseconds by the Date constructor.
                        timeTextView.setText(sdf.format(new Date(model.getOddsTime())));
                        tableLayout.addView(rowView);
                    }
                }

            }

            // On failure the rows from the previous load are dropped and the message is shown.
            @Override
            public void failedCallback(String code, String message) {
                TableLayout tableLayout = (TableLayout) findViewById(R.id.euro_odds_detail_data);
                tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
                Toast.makeText(MatchAnalysisAsiaOdds.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this));

    }

    @Override
    public void setTopBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Sets the page title to the Asian odds label on the shared title bar.
        titleBar.setTitle("亚指");
    }

    public static void actionStart(Context context, Integer matchId, Integer cId, List<OddsCompanyModel> companylList) {

        if (matchId == null || cId == null || companylList == null || companylList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, MatchAnalysisAsiaOdds.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("cid", cId);
        // The list goes in as a Serializable extra, so its runtime class and elements must be
        // serializable.
        intent.putExtra("companylList", (Serializable) companylList);
        context.startActivity(intent);
    }

}
