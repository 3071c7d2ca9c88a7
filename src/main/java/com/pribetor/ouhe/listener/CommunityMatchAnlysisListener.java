/*
 * Shows a bottom-sheet dialog with a backend clash analysis for one match, described by a JSON
 * parameter carrying matchId, leagueId, homeTeam and awayTeam. onCreate sets up the window and
 * layout, caches colours, a drawable and the team-name views, and calls fetchDate only when
 * matchId is non-zero. fetchDate hands most sections to MatchAnalysisUtil and fills the strength
 * and theory sections itself. A locked section gets a LockImageListener whose payment success
 * calls fetchDate again, which redraws the whole sheet.
 */
package com.pribetor.ouhe.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchClashAnalysisApiRequest;
import com.pribetor.ouhe.utils.MatchAnalysisUtil;
import com.pribetor.ouhe.utils.PayCallback;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

public class CommunityMatchAnlysisListener extends Dialog implements View.OnClickListener {

    /**
     * Read for matchId in onCreate, and for leagueId and the two team names on every successful
     * fetch.
     */
    private JSONObject parameter;
    private Context context;
    /**
     * Resolved once in onCreate and passed to MatchAnalysisUtil on each fetch.
     */
    private int colorDraw;
    private int colorWin;
    private int colorLose;
    private int colorTextLight;
    /**
     * Root of the inflated layout; every view lookup after onCreate goes through it.
     */
    private View view;
    protected TextView homeView;
    protected TextView awayView;
    private Drawable oddsTextBackground;
    private long matchId;

    /**
     * Only stores its arguments. The window, layout and view fields are all set up in onCreate, so
     * none of them can be used before the dialog is first shown.
     */
    public CommunityMatchAnlysisListener(Context context, JSONObject parameter) {
        super(context);
        this.parameter = parameter;
        this.context = context;
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // 设置dialog显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置动画
        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);

        setContentView(R.layout.community_match_anlysis);

        // Width is set to MATCH_PARENT after the content view, so the sheet spans the screen
        // width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // 设置窗口是否在外部点击取消
        setCanceledOnTouchOutside(true);

        view = findViewById(R.id.community_match_anlysis);
        colorDraw = context.getResources().getColor(R.color.colorMatchAnalysisDraw);
        colorWin = context.getResources().getColor(R.color.colorMatchAnalysisWin);
        colorLose = context.getResources().getColor(R.color.colorMatchAnalysisLose);
        colorTextLight = context.getResources().getColor(R.color.colorTextLight);
        oddsTextBackground = context.getResources().getDrawable(R.drawable.rectangle_match_analysis_btn);
        homeView = view.findViewById(R.id.community_match_analysis_home);
        awayView = view.findViewById(R.id.community_match_analysis_away);

        // fastjson's getLongValue yields 0 for a missing key, so a parameter without matchId
        // leaves the sheet unfilled.
        matchId = parameter.getLongValue("matchId");

        if (matchId != 0) {
            fetchDate();
        }

        view.findViewById(R.id.community_match_analysis_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Requests the analysis for matchId, renders it on success and toasts the error message on
     * failure. The dialog's context is cast to Lifeful for the callback wrapper, so it must
     * implement that interface. Each call overwrites the views, which lets lock callbacks call it
     * again to refresh.
     */
    private void fetchDate() {
        HttpClient.request(Backend.Api.clashAnalysis, new MatchClashAnalysisApiRequest(matchId),
                new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject data) {
                        // A null payload becomes an empty object, so the key checks below find
                        // nothing and the util calls still receive an object.
                        if (data == null) {
                            data = new JSONObject();
                        }

                        // Lock parameters start as type 5 keyed by leagueId for the two strength
                        // sections. They are overwritten with type 1 keyed by matchId before the
                        // theory lock is wired below.
                        JSONObject lockParam = new JSONObject();
                        lockParam.put("type", 5);
                        lockParam.put("key", parameter.getString("leagueId"));

                        // 显示球队基础信息
                        MatchAnalysisUtil.showTeamBaseInfo(view, data, colorWin, colorTextLight, colorLose, false);
                        // 球队名字
                        homeView.setText(Html.fromHtml(parameter.getString("homeTeam")));
                        awayView.setText(Html.fromHtml(parameter.getString("awayTeam")));
                        //比分
                        if (data.containsKey("score")) {
                            // Score text is replaced only when the payload has a score key;
                            // otherwise the layout's existing text stays.
                            TextView scoreView = view.findViewById(R.id.community_match_analysis_score);
                            scoreView.setText(data.getString("score"));
                        }
                        // Only the key's presence matters, so "sectionPermission": false still
                        // yields true.
                        boolean sectionPermission = data.containsKey("sectionPermission");
                        setSection(data.getString("homeSection"), sectionPermission, R.id.match_analysis_home_strength, R.id.match_analysis_home_strength_lock, lockParam);
                        setSection(data.getString("awaySection"), sectionPermission, R.id.match_analysis_away_strength, R.id.match_analysis_away_strength_lock, lockParam);

                        lockParam.put("type", 1);
                        lockParam.put("key", matchId);
                        // 历史战绩
                        MatchAnalysisUtil.showHistory(view, data);
                        // 赔率走势图
                        MatchAnalysisUtil.showOdds(view, data, oddsTextBackground, null, colorWin, colorLose, colorTextLight);
                        // 胜负分布图
                        MatchAnalysisUtil.showDistribution(view, data);

                        // 理论杯
                        JSONObject section = data.getJSONObject("section");
                        View theoryLayout = view.findViewById(R.id.match_analysis_theory_layout);

                        // Three cases: a section containing theoryHandicap shows the table, and a
                        // section with a permission key shows the lock. Anything else, including
                        // no section at all, hides the whole theory block.
                        if (section != null && !section.isEmpty() && section.containsKey("theoryHandicap")) {
                            theoryLayout.setVisibility(View.VISIBLE);

                            TableLayout theoryTable = view.findViewById(R.id.match_analysis_theory_table);
                            theoryTable.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.match_analysis_theory_lock).setVisibility(View.GONE);
                            int theoryLevel = section.getIntValue("theoryLevel");
                            // Negative levels get the 客 prefix: -2 gives "客2区" and 3 gives "3区",
                            // while a missing level reads as 0 and gives "0区".
                            TextViewUtil.setText((TextView) view.findViewById(R.id.match_analysis_theory_section), (theoryLevel < 0 ? "客" : "") + Math.abs(theoryLevel) + "区");
                            TextViewUtil.setText((TextView) view.findViewById(R.id.match_analysis_theory_pan), section.getString("theoryHandicap"));
                            TextViewUtil.setText((TextView) view.findViewById(R.id.match_analysis_theory_level), section.getString("feature"));
                        } else if (section != null && section.containsKey("permission")) {
                            ImageView lock = view.findViewById(R.id.match_analysis_theory_lock);
                            lock.setVisibility(View.VISIBLE);
                            // A successful payment re-runs fetchDate, so the redrawn sheet shows
                            // the unlocked data.
                            lock.setOnClickListener(new LockImageListener(getContext(), lockParam, new PayCallback() {
                                @Override
                                public void successCallback() {
                                    fetchDate();
                                }
                            }));
                            TableLayout theoryTable = view.findViewById(R.id.match_analysis_theory_table);
                            theoryTable.setVisibility(View.GONE);
                        } else {
                            theoryLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMessage) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, (Lifeful) context)
        );
    }

    /**
     * Non-blank text is shown as HTML in the analysis view and its lock is hidden. Blank text with
     * sectionPermission hides the analysis view and shows the lock, which refetches after payment.
     * Blank text without permission changes neither view. Both the home and away sections pass
     * through here.
     */
    private void setSection(String homeSection, boolean sectionPermission, int analysisId, int lockId, JSONObject lockParam) {
        if (StringUtils.isNotBlank(homeSection)) {
            TextViewUtil.setHtmlText((TextView) view.findViewById(analysisId), homeSection);
            view.findViewById(analysisId).setVisibility(View.VISIBLE);
            view.findViewById(lockId).setVisibility(View.GONE);
        } else if (sectionPermission) {
            view.findViewById(analysisId).setVisibility(View.GONE);
            ImageView lock = view.findViewById(lockId);
            lock.setVisibility(View.VISIBLE);

            lock.setOnClickListener(new LockImageListener(getContext(), lockParam, new PayCallback() {
                @Override
                public void successCallback() {
                    fetchDate();
                }
            }));
        }
    }

    /**
     * A tap on any view using this listener shows the dialog; fetching starts from onCreate on the
     * first show.
     */
    @Override
    public void onClick(View v) {
        show();
    }
}
