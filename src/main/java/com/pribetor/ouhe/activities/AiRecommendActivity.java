/*
 * Shows a scrollable list of match recommendations and switches endpoints, titles and lock
 * parameters on whether the pageType extra equals "asiaRecommend". A refresh resets paging and
 * loads the current recommendations into the adapter behind a title row. Only after that response,
 * success or failure, does it request the first history page, so history rows are appended after
 * the current section. Load-more asks for further history pages, and a successful unlock payment
 * starts a full refresh. All rows share one layout, and each model's hit field doubles as a
 * row-type marker: -99, -98 and -97 are reserved for the title, the empty notice and the history
 * header.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.HandicapRemindersApiRequest;
import com.pribetor.ouhe.api.request.RecommendHistoryApiRequest;
import com.pribetor.ouhe.listener.LockImageListener;
import com.pribetor.ouhe.models.RecommendHistoryItemModel;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.Pageble;
import com.pribetor.ouhe.utils.PayCallback;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.utils.StringUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AiRecommendActivity extends BaseActivity{

    /**
     * Holds a mix of real recommendation models and marker models whose hit value selects a title,
     * empty notice or history header instead of a match row.
     */
    private BaseRecyclerAdapter<RecommendHistoryItemModel> historyAdapter;
    /**
     * The three hit backgrounds are loaded once in onCreate and reused on every bind, for hit
     * values 1, 2 and 3 in that order.
     */
    private Drawable     hitImage;
    private Drawable     unHitImage;
    private Drawable     unHitOtherImage;
    private ImageView openVipImage;
    /**
     * Overwritten in onCreate from the intent extra; isAsia compares it to "asiaRecommend", and it
     * is forwarded unchanged to the hit-ratio screen.
     */
    String pageType = "aituijian";
    private RefreshLayout mRefreshLayout;
    private RecyclerView recommendHistoryView;
    /**
     * Tracks the history page number and page size sent with each history request; reset to page 0
     * at the start of every refresh.
     */
    private Pageble pageble;
    /**
     * Guards the history header (-97) so it is inserted at most once per refresh cycle; initStatus
     * clears it and the two history callbacks set it.
     */
    private boolean isLoadTitle =false;

    /**
     * Requires API 23, so callers must not start this screen on older platforms.
     */
    @RequiresApi(api = 23)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setWithPage(this );

        setContentView(R.layout.activity_ai_recommend);
        TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);

        baseTitleImmersive();

        // Reads pageType from the launching intent; there is no fallback if the extras bundle is
        // missing.
        Bundle bundle = getIntent().getExtras();
        pageType = bundle.getString("pageType");
        // In asia mode the title bar text is replaced; otherwise the layout's own title is kept.
        if (isAsia()) {
            titleBar.setTitle("大小球精选");
        }

        this.hitImage = this.getResources().getDrawable(R.drawable.ic_hit);
        this.unHitImage = this.getResources().getDrawable(R.drawable.ic_unhit);
        this.unHitOtherImage = this.getResources().getDrawable(R.drawable.ic_zoushui);

        openVipImage = (ImageView)findViewById(R.id.open_vip_image);
        openVipImage.setOnClickListener(v -> {
            // Opens the description screen with 6 in asia mode and 3 otherwise.
            DescriptionActivity.actionStart(AiRecommendActivity.this,isAsia()?6:3);
        });
        ImageView open_vip_shouhui = (ImageView)findViewById(R.id.open_vip_shouhui);
        ImageView open_vip_guanbi = (ImageView)findViewById(R.id.open_vip_guanbi);
        // The close button hides the banner and itself and shows the other button; the other
        // button reverses this, so exactly one of the two buttons is visible after either click.
        open_vip_guanbi.setOnClickListener(v ->{
            open_vip_shouhui.setVisibility(View.VISIBLE);
            open_vip_guanbi.setVisibility(View.GONE);
            openVipImage.setVisibility(View.GONE);
        });
        open_vip_shouhui.setOnClickListener(v ->{
            open_vip_shouhui.setVisibility(View.GONE);
            open_vip_guanbi.setVisibility(View.VISIBLE);
            openVipImage.setVisibility(View.VISIBLE);
        });
        // Starts paging at page 0 with 8 history items per request.
        pageble = new Pageble(0,8);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.swipeToLoadLayout);

        recommendHistoryView = (RecyclerView) findViewById(R.id.swipe_target);
        recommendHistoryView.setLayoutManager(new LinearLayoutManager(this));

        // Every view group in the shared item layout is hidden first, because holders are recycled
        // and may still show a previous row's section; the hit marker then makes exactly one
        // visible.
        historyAdapter =new BaseRecyclerAdapter<RecommendHistoryItemModel>(R.layout.handicap_reminder_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, RecommendHistoryItemModel model, int position) {
                holder.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                holder.findViewById(R.id.recommend_title_layout).setVisibility(View.GONE);
                holder.findViewById(R.id.recommend_layout).setVisibility(View.GONE);
                holder.findViewById(R.id.recommend_history_title_layout).setVisibility(View.GONE);

                // The -99 marker renders the section title with a button that opens the hit-ratio
                // screen, passing the current pageType on.
                if (model.getHit()!=null && model.getHit() == -99) {
                    LinearLayout recommendTitleLayout = (LinearLayout) holder.findViewById(R.id.recommend_title_layout);
                    TextView   recommendTitle =(TextView)recommendTitleLayout.findViewById(R.id.recommend_title);
                    if (isAsia()) {
                        recommendTitle.setText("大小球精选");
                    }
                    View   hit_ratio_button = recommendTitleLayout.findViewById(R.id.ai_hit_ratio_button);
                    hit_ratio_button.setOnClickListener(view ->{
                        Intent intent = new Intent(AiRecommendActivity.this,AiHitRatioActivity.class);//创建Intent对象
                        Bundle bundle = new Bundle();
                        bundle.putString("pageType",pageType);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                    recommendTitleLayout.setVisibility(View.VISIBLE);
                } else if (model.getHit() != null && model.getHit() == -98) {
                    LinearLayout noDataLayout = (LinearLayout) holder.findViewById(R.id.no_data_layout);
                    TextView   noDataTextView =(TextView)noDataLayout.findViewById(R.id.no_data_text);
                    if (isAsia()) {
                        noDataTextView.setText("如果有新的大小球精选推荐，我们会立即为您呈现～");
                    }
                    noDataLayout.setVisibility(View.VISIBLE);
                }  else if (model.getHit() != null && model.getHit() == -97) {
                    holder.findViewById(R.id.recommend_history_title_layout).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.recommend_layout).setVisibility(View.VISIBLE);
                    bindAIRecommend(model,holder);
                }
            }
        };
        recommendHistoryView.setAdapter(historyAdapter);
        // Pull-to-refresh reloads both sections from scratch, while load-more only asks for the
        // next history page.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            fetchHistoryData();
        });
        refreshData();

    }

    /**
     * Paging and the header flag must be reset before the first request, because fetchHistoryData
     * checks page 0 and isLoadTitle to decide between replacing and appending.
     */
    private void refreshData() {
        initStatus();
        fetchHandicapReminders();
    }

    /**
     * Picks the endpoint by mode and replaces the adapter's whole contents, then chains the first
     * history request from either callback.
     */
    private void fetchHandicapReminders() {
        HttpClient.request(isAsia()? Backend.Api.bigSmallChoice: Backend.Api.aiRecommend,new HandicapRemindersApiRequest(),new LifefulApiCallBack<>(new ApiCallback<List<RecommendHistoryItemModel>>() {
            @Override
            public void successCallback(List<RecommendHistoryItemModel> data) {
                // The list always starts with the -99 title row; an empty or null response adds a
                // -98 notice, so the section never renders blank. Example: 3 matches give 4 rows
                // (title and 3 matches), while none give 2 rows (title and notice).
                List<RecommendHistoryItemModel> recommendHistoryItemModelList = new ArrayList<>();
                RecommendHistoryItemModel recommendTitle = new RecommendHistoryItemModel();
                recommendTitle.setHit(-99);
                recommendHistoryItemModelList.add(recommendTitle);
                if (data==null || data.isEmpty()) {
                    RecommendHistoryItemModel noData = new RecommendHistoryItemModel();
                    noData.setHit(-98);
                    recommendHistoryItemModelList.add(noData);
                } else {
                    recommendHistoryItemModelList.addAll(data);
                }
                historyAdapter.refresh(recommendHistoryItemModelList);
                fetchHistoryData();
            }

            @Override
            public void failedCallback(String code, String msg) {
                // A failure carrying the success code is handled like an empty result (title plus
                // notice). Any other failure clears the adapter entirely.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    List<RecommendHistoryItemModel> recommendHistoryItemModelList = new ArrayList<>();
                    RecommendHistoryItemModel recommendTitle = new RecommendHistoryItemModel();
                    recommendTitle.setHit(-99);
                    recommendHistoryItemModelList.add(recommendTitle);
                    RecommendHistoryItemModel noData = new RecommendHistoryItemModel();
                    noData.setHit(-98);
                    recommendHistoryItemModelList.add(noData);
                    historyAdapter.refresh(recommendHistoryItemModelList);
                } else {
                    historyAdapter.refresh(new ArrayList<RecommendHistoryItemModel>());
                }
                // History is fetched regardless of the outcome, so a failure here does not leave
                // the refresh indicator running.
                fetchHistoryData();
            }
        },this));
    }

    /**
     * Sends the current page and size; the same method serves both the first page after a refresh
     * and later load-more requests.
     */
    private void fetchHistoryData() {
        RecommendHistoryApiRequest request =  new RecommendHistoryApiRequest(pageble.getPage(),pageble.getSize());
        HttpClient.request(isAsia()?Backend.Api.bigSmallChoiceHistory: Backend.Api.recommendHistory,request,new LifefulApiCallBack<>(new ApiCallback<List<RecommendHistoryItemModel>>() {
            @Override
            public void successCallback(List<RecommendHistoryItemModel> data) {
                // On page 0, rows are added only when pageble.add accepts the data, and the -97
                // header is put in front of them once; the rows are appended with loadMore so they
                // follow the current section already placed by refresh.
                if (pageble.getPage()==0) {
                    if(pageble.add(data)){
                        if (!isLoadTitle) {
                            RecommendHistoryItemModel recommendTitle = new RecommendHistoryItemModel();
                            recommendTitle.setHit(-97);
                            // Inserts the header into the received list itself before handing it
                            // to the adapter.
                            data.add(0,recommendTitle);
                            isLoadTitle=true;
                        }
                        historyAdapter.loadMore(data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    // Later pages are only appended; the header was already handled by the first
                    // page.
                    if(pageble.add(data)){
                        historyAdapter.loadMore(data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }


            }

            @Override
            public void failedCallback(String code, String msg) {
                // Ends whichever operation is pending: the success code means "no more data", and
                // any other code ends with a failed status.
                if (pageble.getPage()==0) {
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                } else {
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(false);
                    }
                }
                // With the success code, the history header is still appended once on its own, so
                // the section heading appears even when there is no history.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code) && !isLoadTitle) {
                    isLoadTitle=true;
                    List<RecommendHistoryItemModel> recommendHistoryItemModelList = new ArrayList<>();
                    RecommendHistoryItemModel recommendTitle = new RecommendHistoryItemModel();
                    recommendTitle.setHit(-97);
                    recommendHistoryItemModelList.add(recommendTitle);
                    historyAdapter.loadMore(recommendHistoryItemModelList);
                }
            }
        },this));
    }

    /**
     * Rebuilds the tag chips for one row; removing the old views first matters because holders are
     * reused.
     */
    private void handicapReminderAddTags(ViewGroup handicapReminderItemTagContainer, RecommendHistoryItemModel renderData) {
        // remove all
        handicapReminderItemTagContainer.removeAllViews();

        // A null or empty tag list hides the container completely.
        if (renderData.getTags() == null
                || renderData.getTags().size() == 0) {
            handicapReminderItemTagContainer.setVisibility(View.GONE);
            return;
        }else {
            handicapReminderItemTagContainer.setVisibility(View.VISIBLE);
        }

        // add new
        for (int i = 0; i < renderData.getTags().size(); i++) {
            // Stops after index 3, so at most four tags are shown: a model with 6 tags shows the
            // first 4.
            if (i > 3) break; // max tags
            TextView tagTextView = (TextView) getLayoutInflater()
                    .inflate(R.layout.handicap_reminder_tag, handicapReminderItemTagContainer, false);
            tagTextView.setText(renderData.getTags().get(i));

            handicapReminderItemTagContainer.addView(tagTextView);

        }
    }

    /**
     * Opens match analysis for the row's match id; in asia mode it also passes a second-type
     * string and an inner index of 3.
     */
    private void handicapReminderClicked(Integer matchId) {
        Intent intent = new Intent(this, MatchAnalysisActivity.class);

        Bundle extras = new Bundle();
        extras.putInt("alpha_ball_match_no_para_type", matchId);

        if (isAsia()) {
            extras.putString("alpha_ball_match_no_para_second_type", "指数");
            extras.putInt("alpha_ball_match_inside_index", 3);
        }

        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Fills one match row: score, hit badge, tags, jc/bj markers, home and away section signs,
     * then either the lock overlay or the recommendation, followed by teams, time, handicap,
     * league colour and logos.
     */
    public void bindAIRecommend(RecommendHistoryItemModel recommendHistoryItemModel ,BaseViewHolder holder) {
        // UI bindings
        TextView hostView = (TextView) holder.findViewById(R.id.handicap_reminder_item_matcher_host);
        TextView guestView = (TextView) holder.findViewById(R.id.handicap_reminder_item_matcher_guest);
        TextView matchInfoView = (TextView) holder.findViewById(R.id.handicap_reminder_item_match_name);
        TextView timeReminderView = (TextView) holder.findViewById(R.id.handicap_reminder_item_time_reminder);
        TextView predictedTeamView = (TextView) holder.findViewById(R.id.handicap_reminder_item_predicted_matcher);
        TextView predictedResultView = (TextView) holder.findViewById(R.id.handicap_reminder_item_predicted_result);
        TextView hostScoreView = (TextView) holder.findViewById(R.id.handicap_reminder_item_host_score);
        TextView guestScoreView = (TextView) holder.findViewById(R.id.handicap_reminder_item_guest_score);
        TextView hitFlag = (TextView)holder.findViewById(R.id.handicap_reminder_item_hit_img);
        LinearLayout scoreLayout = (LinearLayout) holder.findViewById(R.id.handicap_reminder_item_score);
        LinearLayout layout = (LinearLayout) holder.findViewById(R.id.handicap_reminder_item_layout);
        layout.setOnClickListener(view -> {
            handicapReminderClicked(recommendHistoryItemModel.getMatchId());
        });

        // A non-blank score shows the score area. Example: "2:1" splits into host "2" and guest
        // "1". A value with no colon, such as "2", keeps the area visible but hides both numbers.
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getScore())) {

            scoreLayout.setVisibility(View.VISIBLE);

            // set match host & guest score
            String[] scores = recommendHistoryItemModel.getScore().split(":");
            if (scores.length > 1) {
                hostScoreView.setText(scores[0]);
                guestScoreView.setText(scores[1]);

                hostScoreView.setVisibility(View.VISIBLE);
                guestScoreView.setVisibility(View.VISIBLE);
            } else {
                hostScoreView.setVisibility(View.GONE);
                guestScoreView.setVisibility(View.GONE);
            }
        } else {
            hostScoreView.setVisibility(View.GONE);
            guestScoreView.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
        }

        // Only hit values 1, 2 and 3 get a badge with its own text and background; any other
        // value, or null, hides it.
        if (recommendHistoryItemModel.getHit() != null) {
            hitFlag.setVisibility(View.VISIBLE);
            if (recommendHistoryItemModel.getHit()==1) {
                hitFlag.setText("荐中");
                hitFlag.setBackground(hitImage);
            }else if (recommendHistoryItemModel.getHit()==2) {
                hitFlag.setText("未中");
                hitFlag.setBackground(unHitImage);
            } else if (recommendHistoryItemModel.getHit()==3) {
                hitFlag.setText("走盘");
                hitFlag.setBackground(unHitOtherImage);
            } else {
                hitFlag.setVisibility(View.GONE);
            }
        } else {
            hitFlag.setVisibility(View.GONE);
        }

        // team tags
        ViewGroup handicapReminderItemTagContainer = (ViewGroup) holder.findViewById(R.id.handicap_reminder_item_tag_container);
        handicapReminderAddTags(handicapReminderItemTagContainer,recommendHistoryItemModel);
        // Cleared before the lock check because recycled holders could otherwise keep another
        // match's prediction.
        predictedTeamView.setText("");
        predictedResultView.setText("");
        // predictions
        final String recommendTeam = recommendHistoryItemModel.getRecommendTeam();

        LinearLayout   handicap_reminder_item_lock =(LinearLayout)holder.findViewById(R.id.handicap_reminder_item_lock);
        // The jc and bj markers appear only when their match numbers are non-blank.
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getJcMatchNo())) {
            (holder.findViewById(R.id.home_jcMatch)).setVisibility(View.VISIBLE);
        }else {
            (holder.findViewById(R.id.home_jcMatch)).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getBjMatchNo())) {
            (holder.findViewById(R.id.home_bjMatch)).setVisibility(View.VISIBLE);
        }else {
            (holder.findViewById(R.id.home_bjMatch)).setVisibility(View.GONE);
        }

        TextView hostSection = (TextView) holder.findViewById(R.id.handicap_reminder_item_host_section);
        String section;
        // Keeps the text before the first sign and appends the sign in a font tag carrying the
        // resource colour value. Example: "1.5+" renders as "1.5" followed by a coloured "+". A
        // "+" is checked before a "-", and anything after the sign is dropped.
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getHomeSection())) {
            section=recommendHistoryItemModel.getHomeSection();
            hostSection.setVisibility(View.VISIBLE);
            if (section.contains("+")) {
                String sss = section.split("\\+")[0] + "<font color='"+this.getResources().getColor(R.color.colorAsiaOddsUp)+"'>+</font>";
                TextViewUtil.setHtmlText(hostSection,sss);
            } else if(section.contains("-")) {
                String sss = section.split("-")[0] + "<font color='"+this.getResources().getColor(R.color.colorEuroOddsLose)+"'>-</font>";
                TextViewUtil.setHtmlText(hostSection,sss);
            } else {
                hostSection.setText(section);
            }
        } else {
            hostSection.setText("");
            hostSection.setVisibility(View.GONE);
        }
        // Same sign handling as the home section, applied to the away section.
        TextView guestSection = (TextView) holder.findViewById(R.id.handicap_reminder_item_guest_section);
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getAwaySection())) {
            section=recommendHistoryItemModel.getAwaySection();
            guestSection.setVisibility(View.VISIBLE);
            if (section.contains("+")) {
                String sss = section.split("\\+")[0] + "<font color='"+this.getResources().getColor(R.color.colorAsiaOddsUp)+"'>+</font>";
                TextViewUtil.setHtmlText(guestSection,sss);
            } else if(section.contains("-")) {
                String sss = section.split("-")[0] + "<font color='"+this.getResources().getColor(R.color.colorEuroOddsLose)+"'>-</font>";
                TextViewUtil.setHtmlText(guestSection,sss);
            } else {
                guestSection.setText(section);
            }
        } else {
            guestSection.setText("");
            guestSection.setVisibility(View.GONE);
        }

        // Locked when the score is null and permission is null or false. A blank but non-null
        // score hides the score yet does not lock.
        if (recommendHistoryItemModel.getScore() == null &&
                (recommendHistoryItemModel.getHasPermission() ==null || !recommendHistoryItemModel.getHasPermission())) {
            // lock it
            JSONObject params = new JSONObject();
            // Lock parameters: type 6 in asia mode or 1 otherwise, keyed by match id. A successful
            // payment reloads the whole list from page 0.
            params.put("type", isAsia()?6:1);
            params.put("key", recommendHistoryItemModel.getMatchId());
            handicap_reminder_item_lock.setVisibility(View.VISIBLE);
            handicap_reminder_item_lock.setOnClickListener(new LockImageListener(this, params, new PayCallback() {

                @Override
                public void successCallback() {
                    refreshData();
                }
            }));
        } else {
            handicap_reminder_item_lock.setVisibility(View.GONE);
            // The prediction is shown only when a recommended team exists; the team is followed by
            // a bullet separator.
            if (recommendTeam != null) {
                predictedTeamView.setVisibility(View.VISIBLE);
                predictedResultView.setVisibility(View.VISIBLE);
                predictedTeamView.setText(recommendTeam + " • ");
                List<String> options = recommendHistoryItemModel.getRecommendOptions();
                if (options != null) {
                    // 拼接推荐选项
                    StringBuilder sb = new StringBuilder();
                    // 遍历集合，拼接选项
                    for (int i = 0; i < options.size(); i++) {
                        // Joins the options with "/": ["A","B","C"] becomes "A/B/C". A null list
                        // leaves the result text empty.
                        if (i != 0) {
                            sb.append("/");
                            sb.append(recommendHistoryItemModel.getRecommendOptions().get(i));
                        } else {
                            sb.append(recommendHistoryItemModel.getRecommendOptions().get(i));
                        }
                    }
                    predictedResultView.setText(sb.toString());
                }
            }
        }
        TextView handicapNumber = (TextView) holder.findViewById(R.id.handicap_reminder_item_handicap_number);

        // rendering data
        hostView.setText(recommendHistoryItemModel.getHomeTeam());
        guestView.setText(recommendHistoryItemModel.getAwayTeam());
        matchInfoView.setText(recommendHistoryItemModel.getLeagueName());
        // just show time

        timeReminderView.setText(DateTimeUtil.parseDateToString(new Date(recommendHistoryItemModel.getMatchTime()), "MM-dd HH:mm"));

        // binding handicap numbers
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getHandicap())) {
            // Wraps the handicap in parentheses: "0.5" becomes "(0.5)". A blank handicap clears
            // the text.
            handicapNumber.setText("(" + recommendHistoryItemModel.getHandicap() + ")");
        } else {
            handicapNumber.setText("");
        }

        ImageView leagueLogoImg = (ImageView) holder.findViewById(R.id.handicap_reminder_item_host_logo);
        ImageView guestLogoImg = (ImageView) holder.findViewById(R.id.handicap_reminder_item_guest_logo);

        // set text color
        if (StringUtils.isNotBlank(recommendHistoryItemModel.getLeagueColor())) {
            // Applies the league colour only when one is given; Color.parseColor expects a form
            // such as "#RRGGBB".
            matchInfoView.setTextColor(Color.parseColor(recommendHistoryItemModel.getLeagueColor()));
        }

        if (!StringUtil.isBlank(recommendHistoryItemModel.getHomeLogo())) {
            // Loads the remote logo with the bundled home logo as the error fallback. A blank URL
            // sets the bundled image directly without Glide.
            Glide.with(this)
                    .load(recommendHistoryItemModel.getHomeLogo())
                    .error(Glide.with(this).load(R.mipmap.home_logo))
                    .into(leagueLogoImg);
        } else {
            leagueLogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_logo));
        }

        // guest logo
        if (!StringUtil.isBlank(recommendHistoryItemModel.getAwayLogo())) {
            // Same rule for the away logo, with its own bundled fallback.
            Glide.with(this)
                    .load(recommendHistoryItemModel.getAwayLogo())
                    .error(Glide.with(this).load(R.mipmap.away_logo))
                    .into(guestLogoImg);
        } else {
            guestLogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.away_logo));
        }
    }

    /**
     * Must run before each refresh so the first history page replaces paging state and gets a
     * fresh header.
     */
    private void initStatus() {
        pageble.reset();
        isLoadTitle=false;
    }

    /**
     * Every mode-dependent choice in this screen (endpoints, titles, lock type, analysis extras)
     * goes through this comparison.
     */
    final boolean isAsia(){
        return "asiaRecommend".equals(pageType);
    }
}
