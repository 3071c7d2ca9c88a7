/*
 * Shows a match analysis screen with tabs for one match. onCreate reads the match id, a tab title
 * to preselect and an inner index from the intent extras, asks a DataViewModel for the match from
 * the backend and observes the resulting LiveData. Each emission goes to initUI, which binds the
 * model, passes it to MatchService and refreshes the app bar listener. Only the first valid
 * emission builds the tab pager, and whether the live tab exists is fixed at that point. LiveData
 * delivers only once the activity is started, so the views looked up after observe is registered
 * are ready by then.
 */
package com.pribetor.ouhe.activities;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.request.MatchApiRequest;
import com.pribetor.ouhe.databinding.MatchAnalysisBinding;
import com.pribetor.ouhe.fragments.MatchAnalysisTabDistribution;
import com.pribetor.ouhe.fragments.MatchAnalysisTabLeagueStrength;
import com.pribetor.ouhe.fragments.MatchAnalysisTabLiveMatch;
import com.pribetor.ouhe.fragments.MatchAnalysisTabMatch;
import com.pribetor.ouhe.fragments.MatchAnalysisTabNote;
import com.pribetor.ouhe.fragments.MatchAnalysisTabOdds;
import com.pribetor.ouhe.fragments.MatchAnalysisTabPrediction;
import com.pribetor.ouhe.fragments.MatchAnalysisTabRecords;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.services.MatchService;
import com.pribetor.ouhe.transfer.MatchTransfer;
import com.pribetor.ouhe.utils.AppBarStateChangeListener;
import com.pribetor.ouhe.utils.MatchUtil;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.viewmodel.DataViewModel;
import com.flyco.tablayout.SlidingTabLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * 比賽分析頁面
 */
public class MatchAnalysisActivity extends BaseActivity {

    /**
     * Layout binding that receives the match model through setMatchInfo on every emission.
     */
    private MatchAnalysisBinding bind;

    private MutableLiveData<MatchModel> matchInfoLiveData;
    private DataViewModel<MatchModel> matchInfoViewModel;

    private Integer matchId;
    /**
     * Tab title to open on first load, matched against the titles given in setupViewPager.
     */
    private String secondPara;



    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;


    private AppBarLayout mAppBarLayout;
    private TextView barTextView;
    private TextView homeScoreTextView;
    private TextView awayScoreTextView;
    /**
     * Held so the previous listener can be removed before one that captures the newer model is
     * added.
     */
    private AppBarStateChangeListener appBarListener;

    //比赛是否已开始
    private boolean matchStarted = false;

    //是否第一次加载
    private boolean initLoad = true;

    /**
     * Passed to every tab in the shared bundle, and stays -1 until read from the extras.
     */
    private int insideFragmentIndex = -1;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = DataBindingUtil.setContentView(this, R.layout.match_analysis);
        NewStatusBarUtil.immersive(this);


        matchId = MatchUtil.getMatchId(getIntent().getExtras());
        secondPara = MatchUtil.getSecondPara(getIntent().getExtras());
        insideFragmentIndex = MatchUtil.getInsidePara(getIntent().getExtras());

        matchInfoViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        //获取比赛数据
        MatchApiRequest request = new MatchApiRequest(matchId);

        matchInfoLiveData = matchInfoViewModel.getBackendRepoResult(Backend.Api.match, request, this);


        // Every emission is handled by initUI, including later refreshes from the repository
        // LiveData.
        matchInfoLiveData.observe(this, new Observer<MatchModel>() {
            @Override
            public void onChanged(@Nullable MatchModel match) {
                initUI(match);
            }
        });


        viewPager = findViewById(R.id.match_analysis_view_pager);

        tabLayout = findViewById(R.id.match_analysis_tab_layout);


        findViewById(R.id.toolbar_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        barTextView = (TextView) findViewById(R.id.app_text);

        homeScoreTextView = (TextView) findViewById(R.id.home_text);
        awayScoreTextView = (TextView) findViewById(R.id.away_text);


    }


    final void initUI(MatchModel model) {

        // A null or id-less model leaves the UI untouched and keeps initLoad true, so a later
        // valid emission can still build the pager.
        if (model == null || model.getMatchId() == null) {
            return;
        }


        // Registered again on each emission so the league id and type sent to LeagueCenterActivity
        // come from the latest model.
        findViewById(R.id.app_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MatchAnalysisActivity.this, LeagueCenterActivity.class);
                intent.putExtra("PARAM_LEAGUE_ID", model.getLeagueId());
                intent.putExtra("PARAM_TYPE", model.getLeagueType());
                startActivity(intent);
            }
        });


        bind.setMatchInfo(model);

        MatchService.setMatchModel(model);

        // States 1 and 2 count as started, which adds the live tab, but only when the pager is
        // built for the first time.
        matchStarted = (model.getMatchState() == 1 || model.getMatchState() == 2);


        //仅首次加载时初始化页面
        if (initLoad && model != null) {
            // Cleared before building, so later emissions only rebind data and do not recreate the
            // tabs.
            initLoad = false;
            setupViewPager();

            if (StringUtils.isNotBlank(secondPara)) {
                //定位到tab页
                int tabCount = tabLayout.getTabCount();
                // Selects the first tab whose title equals secondPara. For example, "指数" becomes
                // index 3 when the match has started and index 2 when it has not, because the live
                // tab comes first. An exception during a lookup is swallowed and the default tab
                // stays selected.
                for (int i = 0; i < tabCount; i++) {
                    try {
                        TextView tv = tabLayout.getTitleView(i);
                        if (tv.getText().equals(secondPara)) {
                            tabLayout.setCurrentTab(i);
                            break;
                        }

                    } catch (Exception e) {

                    }
                }
            }

        }


        //头部添加 渐变 监听
        if (appBarListener != null) {
            // Removing first prevents one listener from piling up per emission, each holding an
            // older model.
            mAppBarLayout.removeOnOffsetChangedListener(appBarListener);
        }
        appBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the full match title and hides both scores, and collapsed shows
                // the bar title with the scores. Any other state leaves the views as they are.
                if (state == State.EXPANDED) {
                    //展开状态
                    barTextView.setText(MatchTransfer.getMatchTitle(model));
                    homeScoreTextView.setVisibility(View.GONE);
                    awayScoreTextView.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    barTextView.setText(MatchTransfer.getMatchBarTitle(model));
                    homeScoreTextView.setVisibility(View.VISIBLE);
                    awayScoreTextView.setVisibility(View.VISIBLE);
                }
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(appBarListener);

    }

    private void setupViewPager() {
        Adapter adapter = new Adapter(getSupportFragmentManager());


        // One bundle is shared by all tabs and carries the match id, the inner index and the
        // preselect title under the keys the tabs read.
        Bundle bundle = new Bundle();
        bundle.putInt("alpha_ball_match_no_para_type", matchId);
        bundle.putInt("alpha_ball_match_inside_index", insideFragmentIndex);
        bundle.putString("alpha_ball_match_no_para_second_type", secondPara);

        //详情页面数据
        if (matchStarted) {
            Fragment matchAnalysisTabLiveMatch = new MatchAnalysisTabLiveMatch();
            matchAnalysisTabLiveMatch.setArguments(bundle);
            adapter.addFragment(matchAnalysisTabLiveMatch, "直播");
        }

        Fragment matchAnalysisTabRecords = new MatchAnalysisTabRecords();
        matchAnalysisTabRecords.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabRecords, "对阵");


        Fragment matchAnalysisTabMatch = new MatchAnalysisTabMatch();
        matchAnalysisTabMatch.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabMatch, "赛事");


        Fragment matchAnalysisTabOdds = new MatchAnalysisTabOdds();
        matchAnalysisTabOdds.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabOdds, "指数");


        Fragment matchAnalysisTabLeagueStrength = new MatchAnalysisTabLeagueStrength();
        matchAnalysisTabLeagueStrength.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabLeagueStrength, "广实");

        Fragment matchAnalysisTabDistribution = new MatchAnalysisTabDistribution();
        matchAnalysisTabDistribution.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabDistribution, "分布");

        Fragment matchAnalysisTabPrediction = new MatchAnalysisTabPrediction();
        matchAnalysisTabPrediction.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabPrediction, "独家");


        Fragment matchAnalysisTabNote = new MatchAnalysisTabNote();
        matchAnalysisTabNote.setArguments(bundle);
        adapter.addFragment(matchAnalysisTabNote, "笔记");

        // The adapter must be set before setViewPager so the tab layout can read the titles and
        // page count.
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager);

    }

}
