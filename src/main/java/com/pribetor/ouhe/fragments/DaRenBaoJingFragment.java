/*
 * Shows a paged list of hot matches, either current (type 1) or history (any other type), in a
 * pull-to-refresh list, and swaps in a login, purchase or empty-state panel when loading fails.
 * onCreate builds the paging repository and the row adapter. onCreateView finds the views and
 * wires refresh, and onViewCreated feeds the view model's paged list into the adapter. Each
 * incoming page is filtered against matchIdSet, which a pull-to-refresh clears. The error callback
 * and onResume share the static AlphaBallConstants.DARENBAOJING flag, so that once the user has
 * been sent to log in or pay, the list reloads on return.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.DescriptionActivity;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.activities.SelectPayChannelActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchHotListApiRequest;
import com.pribetor.ouhe.api.request.PayConfigRequest;
import com.pribetor.ouhe.databinding.DarebaojingItemBinding;
import com.pribetor.ouhe.models.MatchHotModel;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.repository.BasePageConfig;
import com.pribetor.ouhe.repository.BasePagePageRepository;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.viewmodel.PagedPositionObjectViewModel;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DaRenBaoJingFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private RefreshLayout mRefreshLayout;

    /**
     * Supplies both the paged list and the network state that onCreateView and onViewCreated
     * observe; its repository is set in onCreate.
     */
    private PagedPositionViewModel<MatchHotModel> mThisViewModel;

    private AbstractBindingPagedAdapter<MatchHotModel, DarebaojingItemBinding> mAdapter;

    /**
     * Treats rows as the same entry when their match ids are equal.
     */
    private static final DiffUtil.ItemCallback<MatchHotModel> DIFF_UTIL = new DiffUtil.ItemCallback<MatchHotModel>() {

        @Override
        public boolean areItemsTheSame(@NonNull MatchHotModel oldItem, @NonNull MatchHotModel newItem) {
            return oldItem.getMatchId().intValue() == newItem.getMatchId().intValue();
        }


        @Override
        public boolean areContentsTheSame(@NonNull MatchHotModel oldItem, @NonNull MatchHotModel newItem) {
            // Returning false makes every row with a matching id count as changed, so a fresh list
            // always rebinds it and redraws score, badge and heat bar.
            return false;
        }
    };

    /**
     * Panel asking the user to log in or pay. The error callback shows it; binding any row or a
     * no-data result hides it again.
     */
    NestedScrollView nestedScrollView;
    Button darenbaojingBtn;

    LinearLayout radioGroup;
    NestedScrollView noDataLayout;

    /**
     * The type is kept in the arguments bundle so it survives re-creation. 1 selects the current
     * hot list, and any other value selects history.
     */
    public static DaRenBaoJingFragment newInstance(int type) {
        DaRenBaoJingFragment fragment = new DaRenBaoJingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current list (type 1) reloads on return, and only after the error callback has
        // set the flag. The flag is cleared just when a token is present. A user who came back
        // without logging in keeps the flag, so the list reloads again on the next resume.
        if (AlphaBallConstants.DARENBAOJING && getType() == 1) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
            if(UserService.checkToken()){
                AlphaBallConstants.DARENBAOJING = false;
            }
        }
    }

    public int getType() {
        return getArguments().getInt("type");
    }

    /**
     * Ids of every match already handed to the adapter since the last pull-to-refresh. It is used
     * to drop repeats that show up on later pages.
     */
    HashSet<Integer> matchIdSet = new HashSet<>();


    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it. The
     * error callback uses it to touch views from that thread.
     */
    Handler handler = new Handler();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same request class serves the initial and the following loads, keyed by the page
        // key. Loading before the first page and per-item keys are not provided (null).
        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionObjectViewModel.class);
        BasePagePageRepository<MatchHotModel> repository = new BasePagePageRepository<>(
                getType()==1 ?Backend.Api.matchHotList:Backend.Api.matchHotListHistory,
                new BasePageConfig<Integer, MatchHotModel>() {

                    @Override
                    public ApiRequest getApiRequest(Integer key, int loadSize) {
                        return new MatchHotListApiRequest(key);
                    }

                    @Override
                    public ApiRequest getLoadBeforeApiRequest(Integer key, int loadSize) {
                        return null;
                    }

                    @Override
                    public Integer getKey(MatchHotModel matchHotModel) {
                        return null;
                    }


                    @Override
                    public ApiRequest getInitApiRequest(Integer key, int loadSize) {
                        return new MatchHotListApiRequest(key);
                    }

                    @Override
                    public List<MatchHotModel> hanlderData(List<MatchHotModel> matchHotModels) {
                        //去重
                        List<MatchHotModel> tmpList = new ArrayList<>();
                        // For example, if page 1 held ids 5 and 7 and page 2 arrives with 7 and 9,
                        // then 7 goes to tmpList and is removed, and only 9 is returned. Repeats
                        // inside a single page are dropped the same way.
                        for(MatchHotModel matchHotModel : matchHotModels) {
                            if(matchIdSet.contains(matchHotModel.getMatchId())) {
                                tmpList.add(matchHotModel);
                            } else {
                                matchIdSet.add(matchHotModel.getMatchId());
                            }
                        }
                        matchHotModels.removeAll(tmpList);
                        return matchHotModels;
                    }

                    @Override
                    public void hanlderError(String errorCode, String message) {
                        // Every branch changes views, so the whole handling is posted through
                        // handler rather than run on the caller's thread. Error codes that match
                        // none of the three branches change nothing.
                        handler.post(()->{
                            // Not logged in: the panel is shown, the purchase options are hidden,
                            // and the button opens the login screen. The flag is set so onResume
                            // reloads the list after login.
                            if(errorCode != null  && errorCode.equals(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN)) {
                                nestedScrollView.setVisibility(View.VISIBLE);
                                radioGroup.setVisibility(View.GONE);

                                darenbaojingBtn.setText("立即登录购买");
                                darenbaojingBtn.setOnClickListener((view)->{
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                });
                                AlphaBallConstants.DARENBAOJING = true;
                            } else if(errorCode != null  && errorCode.equals(AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY)) {
                                nestedScrollView.setVisibility(View.VISIBLE);
                                // A one-slot array lets the lambdas below read a value that the
                                // asynchronous pay-config request fills in later. Until that
                                // request succeeds with a non-empty list, a tap on the button does
                                // nothing. Only the first config of the first model is used.
                                PayConfigModel.Config[] config = {null};
                                HttpClient.request(Backend.Api.payConfig, new PayConfigRequest(7), new LifefulApiCallBack<>(new ApiCallback<List<PayConfigModel>>() {
                                    @Override
                                    public void successCallback(List<PayConfigModel> res) {
                                        if (res != null && !res.isEmpty()) {
                                            config[0] = res.get(0).getConfigs().get(0);
                                        }
                                    }

                                    @Override
                                    public void failedCallback(String code, String message) {
                                    }
                                },  DaRenBaoJingFragment.this));
                                darenbaojingBtn.setText("立即购买");
                                darenbaojingBtn.setOnClickListener((view)->{
                                    if (config[0] != null) {
                                        SelectPayChannelActivity.actionStart(getContext(), config[0]);
                                    }
                                });
                                AlphaBallConstants.DARENBAOJING = true;
                            } else if(errorCode != null  && errorCode.equals(AlphaBallConstants.API_SUCCESS_CODE)){
                                nestedScrollView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
        mThisViewModel.setPageRepository(repository);

        // The retry callback from the view model lets the adapter retry a failed page load. The
        // shared DIFF_UTIL decides which rows to rebind when a new list is submitted.
        mAdapter = new AbstractBindingPagedAdapter<MatchHotModel, DarebaojingItemBinding>(R.layout.darebaojing_item, mThisViewModel.getRetryCallback(), null, DIFF_UTIL) {
            @Override
            public void bindOtherVariable(DarebaojingItemBinding darebaojingItemBinding, MatchHotModel matchHotModel, int position) {
                // If any row binds, data exists, so both the permission panel and the no-data
                // layout are hidden.
                nestedScrollView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                View vview = darebaojingItemBinding.getRoot();
                TextView homeTeamName = vview.findViewById(R.id.home_team_name);
                TextView league = vview.findViewById(R.id.league);
                if(StringUtils.isNotBlank(matchHotModel.getLeagueColor())) {
                    league.setTextColor(Color.parseColor(matchHotModel.getLeagueColor()));
                }
                if(StringUtils.isNotBlank(matchHotModel.getHandicap())) {
                    homeTeamName.setText(matchHotModel.getHomeTeam() + "(" + matchHotModel.getHandicap() + ")");
                }else {
                    homeTeamName.setText(matchHotModel.getHomeTeam());
                }
                if(StringUtils.isNotBlank(matchHotModel.getScore())){
                    // A score such as "2:1" puts 2 in the home slot and 1 in the away slot. A
                    // string without ":" gives one part and leaves the row's score views as they
                    // were.
                    String[] scores = matchHotModel.getScore().split(":");
                    if(scores != null && scores.length >= 2) {
                        TextView home_team_score = vview.findViewById(R.id.home_team_score);
                        home_team_score.setText(scores[0]);
                        TextView away_team_score = vview.findViewById(R.id.away_team_score);
                        away_team_score.setText(scores[1]);
                        final TextView match_vs = vview.findViewById(R.id.match_vs);
                        ImageView imageView = vview.findViewById(R.id.recommend_img);
                        // The outcome is worked out twice, plain and with the handicap added to
                        // the home side. The badge shows a hit if the model's hot pick equals
                        // either of them.
                        String scoreResult = getScoreResult(scores, null);
                        String handicapScoreResult = getScoreResult(scores, matchHotModel.getHandicap());
                        // Only the two strongest heat labels get a hit/miss badge. Other finished
                        // matches show a finished label in place of "VS".
                        if(!"大热".equals(matchHotModel.getHeat()) && !"极热".equals(matchHotModel.getHeat())) {
                            imageView.setVisibility(View.GONE);
                            match_vs.setVisibility(View.VISIBLE);
                            match_vs.setText("完场");
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            if(scoreResult.equals(matchHotModel.getHot()) || handicapScoreResult.equals(matchHotModel.getHot())) {
                                imageView.setImageResource(R.mipmap.weizhong);
                            } else {
                                imageView.setImageResource(R.mipmap.jianzhong);
                            }

                            match_vs.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // No score yet: a recycled row gets back the layout's empty scores and "VS",
                    // with no result badge.
                    ((TextView) vview.findViewById(R.id.home_team_score)).setText("");
                    ((TextView) vview.findViewById(R.id.away_team_score)).setText("");
                    TextView matchVsView = vview.findViewById(R.id.match_vs);
                    matchVsView.setText("VS");
                    matchVsView.setVisibility(View.VISIBLE);
                    vview.findViewById(R.id.recommend_img).setVisibility(View.GONE);
                }

                // The text reads "<hot> • <heat>". The span runs from just after the bullet to the
                // end, so only the space and the heat label are coloured, with the colour chosen
                // from the heat label below.
                String text = matchHotModel.getHot() + " • " + matchHotModel.getHeat();
                SpannableString ss = new SpannableString(text);

                // Default colour for heat labels other than the two named ones. The same colour is
                // reused for the hot number further down.
                String colorString = "#FFF9D630";
                if("极热".equals(matchHotModel.getHeat())) {
                    colorString = "#FFE00303";
                } else if("大热".equals(matchHotModel.getHeat())) {
                    colorString = "#FFF9AE30";
                }

                ss.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), text.indexOf("•") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView match_hot_text = vview.findViewById(R.id.match_hot_text);
                match_hot_text.setText(ss);

                // item_layout
                vview.findViewById(R.id.item_layout).setOnClickListener(v -> {
                    Intent in = new Intent(getContext(), MatchAnalysisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("alpha_ball_match_no_para_type", matchHotModel.getMatchId());
                    bundle.putString("alpha_ball_match_no_para_second_type", "对阵");
                    in.putExtras(bundle);
                    startActivity(in);
                });

                LinearLayout layout = vview.findViewById(R.id.match_hot_layout);
                TextView hotNumberText = vview.findViewById(R.id.match_hot_numbber_text);
                hotNumberText.setText(matchHotModel.getHotNumber());
                hotNumberText.setTextColor(Color.parseColor(colorString));
                
                if("极热".equals(matchHotModel.getHeat())) {
                    layout.setBackground(vview.getResources().getDrawable(R.drawable.match_hot_background));
                } else if("大热".equals(matchHotModel.getHeat())) {
                    layout.setBackground(vview.getResources().getDrawable(R.drawable.match_hot_big_background));
                } else {
                    layout.setBackground(vview.getResources().getDrawable(R.drawable.match_hot_hot_background));
                }
                // The heat bar may span the screen width minus 250dp. The hot number is scaled by
                // 100 and capped at 2000, so a value of 20 or more fills the whole span. For
                // example, with a 1080px screen where dip2px gives 750, the span is 330. A hot
                // number of "5.5" gives 550, and 330 * 550 / 2000 = 90px after integer division. A
                // hot number that is not numeric makes parseDouble throw.
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int allLength = width - DensityUtil.dip2px(getContext(), 250);
                int tmpHot = (int)(Double.parseDouble(matchHotModel.getHotNumber()) * 100);
                if(tmpHot > 2000) tmpHot = 2000;
                layout.getLayoutParams().width = allLength * tmpHot / 2000;
                layout.setLayoutParams(layout.getLayoutParams());
            }
        };
    }

    /**
     * Root of the inflated layout, kept in a field after onCreateView.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_darenbaojing_view_page, container, false);
        nestedScrollView = view.findViewById(R.id.darenbaojing_perssion_nestedScrollView);
        darenbaojingBtn = view.findViewById(R.id.darenbaojing_btn);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        radioGroup  = view.findViewById(R.id.darebaojing_buying_radioGroup);
        noDataLayout  = view.findViewById(R.id.no_data_layout);
        // The seen-id set is cleared before reloading; otherwise the reloaded first page would be
        // filtered out entirely as repeats. The refresh indicator is closed right away and does
        // not wait for the load to finish.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            matchIdSet.clear();
            mThisViewModel.refresh();
            mRefreshLayout.finishRefresh();
        });
        // Both overlays start hidden. The error callback or row binding decides later which one,
        // if any, appears.
        nestedScrollView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(mAdapter);
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
        // Only the history list carries the VIP banner. The close and restore icons toggle each
        // other, and the banner image shows only while the close icon is visible.
        if(getType() == 2) {
            View openVipLayout = view.findViewById(R.id.open_vip_layout);
            openVipLayout.setVisibility(View.VISIBLE);
            ImageView imageView = view.findViewById(R.id.open_vip_image);
            imageView.setOnClickListener(v->{
                    // 开通VIP
                DescriptionActivity.actionStart(getContext(), 1);
            });
            ImageView openVipShouhui = view.findViewById(R.id.open_vip_shouhui);
            ImageView openVipGuanbi = view.findViewById(R.id.open_vip_guanbi);
            openVipGuanbi.setOnClickListener((v)->{
                openVipShouhui.setVisibility(View.VISIBLE);
                openVipGuanbi.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            });

            openVipShouhui.setOnClickListener((v)->{
                openVipShouhui.setVisibility(View.GONE);
                openVipGuanbi.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            });
        }
        return view;
    }

    /**
     * Compares the two scores after adding an integer handicap to the home side. For example,
     * scores {"2","1"} with handicap "-1" become 1 vs 1, a draw, and the handicap prefix is put in
     * front. With a blank handicap the bare outcome is returned. Scores or a handicap that are not
     * integers make Integer.valueOf throw.
     */
    final String getScoreResult(String[] scores, String handicap) {
        int homeTeamScore = Integer.valueOf(scores[0]);
        int awayTeamScore = Integer.valueOf(scores[1]);
        String result = "";
        if(StringUtils.isNotBlank(handicap)) {
            homeTeamScore += Integer.valueOf(handicap);
        }

        if(homeTeamScore > awayTeamScore) {
            result = "胜";
        } else if(homeTeamScore < awayTeamScore) {
            result = "负";
        } else {
            result = "平";
        }
        if(StringUtils.isNotBlank(handicap)) {
            return "让" + result;
        } else {
            return result;
        }
    }

    /**
     * Treats the amount as hundredths of the unit and truncates to two decimals, then appends the
     * unit suffix. For example, 12345 gives "123.45" plus the suffix, and null is treated as 0 and
     * gives "0.00" plus the suffix.
     */
    final String transMoney(Long money) {
        if(money == null) {
            money = 0L;
        }
        return new BigDecimal(money).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString() + "元";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages reach the adapter only from here. onCreateView must have run first so that the
        // adapter is attached and the overlay views exist before rows bind.
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
    }
}
