/*
 * Shows one league's strength page: an introduction ending in a tappable link, the league logo,
 * the latest update time and a table of teams. onCreateView inflates the layout and starts the
 * request only while the inherited view field is unset, so later calls reuse the same views
 * without fetching again. The result is stored in LeagueStrengthService under the league id.
 * initRecyclerView then reads it back from there to fill the views, so the store carries the data
 * from the network callback to the rendering.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.LeagueCenterActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LeagueStrengthApiRequest;
import com.pribetor.ouhe.models.LeagueStrengthModel;
import com.pribetor.ouhe.models.TeamStrengthModel;
import com.pribetor.ouhe.services.LeagueStrengthService;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class JishiguangshiLeagueFragment extends LazyAndOnceFragment {
    /**
     * Shared by every logo load: rounded corners of 150dp with a black border colour, not forced
     * into an oval.
     */
    Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.BLACK)
            .cornerRadiusDp(150)
            .oval(false)
            .build();

    private TextView updateTime;

    private TextView introduceView;

    private ImageView logoView;

    private int leagueId;

    private int continentId;

    private TableLayout tableLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the inherited view field is already set, the earlier layout with its filled table
        // is returned as it is and no new request is made.
        if (view == null) {
            view = inflater.inflate(R.layout.jishiguangshi_league_view_page_jishiguangshi, container, false);
            leagueId = getLeagueId();
            continentId = getContinentId();
            introduceView = view.findViewById(R.id.jishiguangshi_league_description);
            logoView = view.findViewById(R.id.jishiguangshi_league_logo);
            tableLayout = view.findViewById(R.id.jishiguangshi_league_table_layout);
            updateTime = view.findViewById(R.id.update_time);
            fetchLeagueStrength();
        }
        return view;
    }


    private int getLeagueId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_league_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_league_id");
    }

    private int getContinentId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_continent_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_continent_id");
    }


    private void fetchLeagueStrength () {
        LeagueStrengthApiRequest leagueStrengthApiRequest = new LeagueStrengthApiRequest(this.leagueId);
        HttpClient.request(Backend.Api.leagueStrength, leagueStrengthApiRequest,
                new LifefulApiCallBack<>(new ApiCallback<LeagueStrengthModel>() {

                    @Override
                    public void successCallback(LeagueStrengthModel leagueStrengthModel) {
                        // The update time comes from the first team entry only, and only when the
                        // list has entries; otherwise the text view keeps its layout value.
                        if (leagueStrengthModel != null && leagueStrengthModel.getList()!= null && !leagueStrengthModel.getList().isEmpty()) {
                            updateTime.setText(GlobalTransfer.formatTime(leagueStrengthModel.getList().get(0).getModifyTime(), "最近一次更新时间：yyyy-MM-dd HH:mm:ss"));
                        }
                        // The model is stored before rendering because initRecyclerView reads it
                        // back through the service instead of taking it as a parameter.
                        LeagueStrengthService.setLeagueStrength(leagueId, leagueStrengthModel);
                        initRecyclerView();
                    }

                    // A failed request leaves all views as they were inflated.
                    @Override
                    public void failedCallback(String code, String message) {
                    }
                }, this));
    }

    private void initRecyclerView() {
        // If the store returns null, nothing is rendered.
        LeagueStrengthModel leagueStrengthModel = LeagueStrengthService.getLeagueStrength(leagueId);
        if (leagueStrengthModel == null) {
            return;
        }
        // The link suffix is appended after the introduction, so every span starts at the
        // introduction's length L.
        String s = leagueStrengthModel.getIntroduce() + "查看详情 >>";
        SpannableString spanableInfo = new SpannableString(s);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        //设置部分文字点击事件
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Colour and click cover the whole suffix up to s.length(), but the underline covers only
        // L to L+4; with a 10-character introduction the suffix runs from 10 to 17 and the
        // underline from 10 to 14.
        spanableInfo.setSpan(fcs, leagueStrengthModel.getIntroduce().length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(underlineSpan, leagueStrengthModel.getIntroduce().length(), leagueStrengthModel.getIntroduce().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), LeagueCenterActivity.class);
                intent.putExtra("PARAM_LEAGUE_ID", leagueId);
                // A cup value of 1 opens the league centre with type 2, and any other value sends
                // type 1.
                intent.putExtra("PARAM_TYPE",leagueStrengthModel.getCup() == 1 ? 2 : 1);
                startActivity(intent);
            }
        };
        spanableInfo.setSpan(clickableSpan, leagueStrengthModel.getIntroduce().length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not respond to taps.
        introduceView.setMovementMethod(LinkMovementMethod.getInstance());
        introduceView.setText(spanableInfo);

        // A blank logo URL uses the default image directly, and a failed Picasso load falls back
        // to the same image.
        if (!StringUtil.isBlank(leagueStrengthModel.getLeagueLogo())) {
            Picasso.get().load(leagueStrengthModel.getLeagueLogo()).error(R.drawable.image_default)
                    .fit()  .transform(transformation).into(logoView);
        } else {
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.image_default));
        }
        // A null team list counts as empty, which also skips the header row and leaves the table
        // with no rows.
        int len = leagueStrengthModel.getList() == null ? 0 : leagueStrengthModel.getList().size();
        for (int i = 0; i < len; i++ ) {
            // The header row is built on the first pass of the loop, so it appears only when at
            // least one team exists, and it is followed by a one-pixel divider.
            if (i == 0) {
                TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.match_analysis_tab_league_strength_tab_league_strength_row, tableLayout, false);
                row.setBackgroundColor(Color.parseColor("#F7FAFE"));
                int textColor = getResources().getColor(R.color.colorAccent);

                TextView noView = row.findViewById(R.id.match_analysis_tab_league_strength_row_no);
                noView.setTextColor(textColor);
                noView.setText(String.valueOf("序列"));

                TextView teamView = row.findViewById(R.id.match_analysis_tab_league_strength_team);
                teamView.setTextColor(textColor);
                teamView.setText("球队");

                TextView section = row.findViewById(R.id.match_analysis_tab_league_strength_guangshi);
                section.setTextColor(textColor);
                section.setText("广实");

                TextView price = row.findViewById(R.id.match_analysis_tab_league_strength_price);
                price.setTextColor(textColor);
                price.setText("身价（W€）");
                tableLayout.addView(row);
                ImageView guideImage = new ImageView(getContext());
                guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                guideImage.setBackgroundColor(Color.parseColor("#E8E8E8"));
                tableLayout.addView(guideImage);
            }
            TeamStrengthModel ts = leagueStrengthModel.getList().get(i);
            TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.match_analysis_tab_league_strength_tab_league_strength_row, tableLayout, false);

            // Rows alternate by index: even rows are white and odd rows use the header's tint. For
            // three teams the table holds the header, then white, tinted and white rows, each
            // followed by a divider, which makes eight views in all.
            if (i % 2 ==0) {
                row.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            } else {
                row.setBackgroundColor(Color.parseColor("#F7FAFE"));
            }
            TextView noView = row.findViewById(R.id.match_analysis_tab_league_strength_row_no);
            noView.setText(String.valueOf(ts.getId()));


            TextView teamView = row.findViewById(R.id.match_analysis_tab_league_strength_team);
            // Names of seven or more characters are cut to their first six, so a seven-character
            // name loses one character and a six-character name is shown whole.
            if (ts.getTeamName().length() >= 7) {
                teamView.setText(ts.getTeamName().substring(0, 6));
            } else {
                teamView.setText(ts.getTeamName());
            }
            TextView section = row.findViewById(R.id.match_analysis_tab_league_strength_guangshi);
            section.setText(ts.getSection());

            TextView price = row.findViewById(R.id.match_analysis_tab_league_strength_price);
            // The price string is parsed as a long and divided by 10000 using integer division, so
            // 1234567 shows as 123, and a blank price shows empty text.
            if (!StringUtil.isBlank(ts.getTeamPrice())) {
                //价格除1W
                price.setText(String.valueOf(Long.valueOf(Long.valueOf(ts.getTeamPrice())/10000)));
            } else {
                price.setText("");
            }
            tableLayout.addView(row);
            // Each data row gets its own one-pixel divider, in the same colour as the header's
            // divider.
            ImageView guideImage = new ImageView(getContext());
            guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
            guideImage.setBackgroundColor(Color.parseColor("#E8E8E8"));
            tableLayout.addView(guideImage);
        }
    }

}
