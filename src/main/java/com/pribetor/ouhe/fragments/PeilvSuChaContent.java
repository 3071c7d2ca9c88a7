/*
 * Lets the user filter odds-query results by company, league set, first or final odds, and one
 * win, draw and lose odds label each, then pages through the server's answers. The condition model
 * from the fragment arguments supplies the company names, the leagues and each company's three
 * odds lists. updateUi rebuilds the picker arrays through updateData, fills the header labels and,
 * when checkOdds allows, starts the all-leagues query (leaguePicked null) or the picked-leagues
 * query. Those queries restart at page 0 and clear the list they fill, while the load-more
 * variants append to the same lists that the section adapters hold by reference. The filter dialog
 * and MatchOddsPicker write the chosen indexes back into fields and call updateUi, so each
 * confirmed change restarts the query.
 */
package com.pribetor.ouhe.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.DescriptionActivity;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.OddsQueryAllApiRequest;
import com.pribetor.ouhe.api.request.OddsQueryLeagueApiRequest;
import com.pribetor.ouhe.api.response.OddsQueryLeagueApiResponse;
import com.pribetor.ouhe.models.OddsLeagueModel;
import com.pribetor.ouhe.models.OddsMatchModel;
import com.pribetor.ouhe.models.OddsQueryConditionModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.NetworkUtil;
import com.pribetor.ouhe.utils.StringUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.utils.ToastUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * All query state lives in fields: picked indexes into the company and odds arrays, the league id
 * filter, the current page and the accumulated results. Each index must stay inside the array that
 * updateData last built, because updateUi, checkOdds and every request builder read
 * winOdds[winPicked] and the like directly.
 */
public class PeilvSuChaContent extends BaseFragment {

    private View view;
    private ViewGroup matchOddsContainer;

    /**
     * Read once from the arguments in onCreateView. It is the source of the company and league
     * lists, and every request takes its company id from getCompants().get(componyPicked).
     */
    OddsQueryConditionModel queryConditionModel;
    private String[] companies;
    /**
     * Index into getCompants() and companies. It starts at 0 and is moved by the first updateUi
     * call and by the filter dialog's commit.
     */
    private int componyPicked = 0;
    private TextView companyView;

    private List<Integer> leaguePicked; // 以选中联赛id进行联合查询 null表示全部 空list表示未选择
    /**
     * Built by updateData with "全部" at index 0, so league i of the condition model sits at index i
     * + 1.
     */
    private String[] leagues;
    private TextView leaguesView;

    private String[] oddTimes = {"初赔", "终赔"};
    /**
     * Index into oddTimes: 0 for the first label, 1 for the second. The requests send it as a
     * long.
     */
    private int oddTimePicked = 0;
    private TextView oddTimeView;

    /**
     * Labels in display form, produced by adapterOdd from the company's list. Request builders
     * pass them through adapterOdd again, which restores the raw server value.
     */
    private String[] winOdds;
    private int winPicked = 0;
    private TextView winView;

    private String[] drawOdds;
    private int drawPicked = 0;
    private TextView drawView;

    private String[] loseOdds;
    private int losePicked = 0;
    private TextView loseView;

    /**
     * Zero-based page index sent with a page size of 10. The request methods reset it to 0, and it
     * only advances after a successful page.
     */
    private int page = 0;

    RecyclerView recyclerView;
    /**
     * Replaced by each showAllOdds or showLeagueOdds call. Load-more compares
     * recyclerView.getAdapter() with it to decide whether a notify is enough.
     */
    SectionedRecyclerViewAdapter adapter;

    private NetworkStateLayout networkStateLayout;

    SmartRefreshLayout smartRefreshLayout;

    /**
     * Guards the one-time default company choice in updateUi.
     */
    private Boolean inited = false;

    /**
     * Stays false until the user confirms a combination that differs from the three defaults
     * below. While it is false, every updateUi call reapplies the defaults.
     */
    private Boolean oddsInited = false;

    /**
     * Compared with adapterOdd of the picked labels. For numeric labels adapterOdd returns its
     * input unchanged, so these match the raw values.
     */
    private String winOddDefault = "2.50";
    private String drawOddDefault = "3.00";
    private String loseOddDefault = "2.80";


    /**
     * These two lists are shared with the sections built by showAllOdds and showLeagueOdds.
     * Clearing or appending here changes what the adapter shows after its next notify.
     */
    private List<OddsLeagueModel> oddsLeagueModels = new ArrayList<>();
    private List<OddsMatchModel> oddsMatchModels = new ArrayList<>();

    // 此标记代表网络请求已返回未显示全部数据 默认为false 只要加载打10条代表有更多 加载未到10条代表无更多数据
    private boolean noMoreData = false;

    /**
     * Wires every listener before the final updateUi call, which fills the labels and fires the
     * first query. updateUi reads the view field, so it cannot run before the inflate.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.peilvsucha_content, container, false);

        // updateUi dereferences this model straight away, so the arguments must carry it under
        // this key.
        queryConditionModel = (OddsQueryConditionModel) getArguments().getSerializable("peilvsucha_query_condition_key");

        baseTitleImmersive(view);

        // vip标识处理
        ImageView openVipImage = view.findViewById(R.id.open_vip_image);
        // Tapping the banner and the network layout's no-permission state both open
        // DescriptionActivity with the same argument, 4.
        openVipImage.setOnClickListener(v -> DescriptionActivity.actionStart(getContext(), 4));

        ImageView openVipShouhui = view.findViewById(R.id.open_vip_shouhui);
        ImageView openVipGuanbi = view.findViewById(R.id.open_vip_guanbi);
        // openVipGuanbi and openVipShouhui swap states. The first hides the banner and itself and
        // shows the second, and the second reverses that.
        openVipGuanbi.setOnClickListener(v -> {
            openVipShouhui.setVisibility(View.VISIBLE);
            openVipGuanbi.setVisibility(View.GONE);
            openVipImage.setVisibility(View.GONE);
        });
        openVipShouhui.setOnClickListener(v -> {
            openVipShouhui.setVisibility(View.GONE);
            openVipGuanbi.setVisibility(View.VISIBLE);
            openVipImage.setVisibility(View.VISIBLE);
        });

        smartRefreshLayout = view.findViewById(R.id.peilvsucha_content_page_swipe_to_load_layout);
        // Pull-to-refresh restarts the query from page 0, and pull-up fetches the next page. Both
        // paths first run checkOdds.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

        recyclerView = view.findViewById(R.id.peilvsucha_content_page_recycler_view);

        networkStateLayout = view.findViewById(R.id.networkStateLayout);
        networkStateLayout.setNoPermissionListener(view -> DescriptionActivity.actionStart(getContext(), 4));

        ViewGroup companyLeagueContainer = view.findViewById(R.id.peilvsucha_content_company_league_container);
        companyLeagueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog seeded with the current company index and the
                // league filter.
                OupansuchaFilterDialogFragment dialogFragment = new OupansuchaFilterDialogFragment();
                dialogFragment.setLeagueCondition(queryConditionModel);
                dialogFragment.setCompanyPicked(componyPicked);
                // A copy is passed, so edits made in the dialog do not touch leaguePicked until
                // onCommit assigns it.
                dialogFragment.setSelectLeagues(leaguePicked == null ? null : new ArrayList<>(leaguePicked));
                dialogFragment.setOnCommitListener(new OupansuchaFilterDialogFragment.OnCommitListener() {
                    @Override
                    public void onCommit(int companyPicked, @Nullable List<Integer> selectLeagues) {
                        componyPicked = companyPicked;
                        if (selectLeagues == null) {
                            // 全部取消选择
                            leaguePicked = Collections.emptyList();
                        } else if (selectLeagues.size() == queryConditionModel.getLeagues().size()) {
                            // 选中全部联赛
                            leaguePicked = null;
                        } else {
                            // 选择特定联赛
                            leaguePicked = selectLeagues;
                        }
                        // Recomputes the odds arrays for the possibly new company and restarts the
                        // query.
                        updateUi();
                    }
                });
                dialogFragment.show(getFragmentManager(), "1");
            }
        });

        matchOddsContainer = view.findViewById(R.id.peilvsucha_content_match_odds_container);
        matchOddsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on each tap, so it always shows the arrays current at that
                // moment.
                new MatchOddsPicker(getContext()).show();
            }
        });

        // First fill of the labels and first request. It runs after refresh, picker and filter
        // wiring so that callbacks find their views ready.
        updateUi();

        return view;
    }

    /**
     * Toggles the "(VIP)" suffix. "A(VIP)" becomes "A", "A" becomes "A(VIP)", and "全部" is returned
     * unchanged.
     */
    private String adaptLeagueName(String name) {
        if (name.endsWith("(VIP)")) {
            return name.substring(0, name.length() - "(VIP)".length());
        } else if (name.equals("全部")) {
            return name;
        } else {
            return name + "(VIP)";
        }
    }

    /**
     * Rebuilds the company, league and three odds arrays for the given company. It tries to keep
     * each picked odds label pointing at the same text it showed before.
     */
    private void updateData(int companyPicked) {
        // Each previous label is captured before its array is replaced. Before the first build the
        // arrays are null, so the empty string matches nothing and the index only goes through the
        // range check.
        String winOddPrevious = "";
        if (winOdds != null && winOdds.length > winPicked) {
            winOddPrevious = winOdds[winPicked];
        }
        String drawOddPrevious = "";
        if (drawOdds != null && drawOdds.length > drawPicked) {
            drawOddPrevious = drawOdds[drawPicked];
        }
        String loseOddPrevious = "";
        if (loseOdds != null && loseOdds.length > losePicked) {
            loseOddPrevious = loseOdds[losePicked];
        }

        // The index must be valid for getCompants(). The only callers pass componyPicked, which
        // comes from that same list.
        OddsQueryConditionModel.Company company = queryConditionModel.getCompants().get(companyPicked);

        // 公司列表
        companies = new String[queryConditionModel.getCompants().size()];
        for (int i = 0; i < queryConditionModel.getCompants().size(); i++) {
            companies[i] = queryConditionModel.getCompants().get(i).getCname();
        }
        // 联赛列表
        leagues = new String[queryConditionModel.getLeagues().size() + 1];
        leagues[0] = "全部";
        for (int i = 0; i < queryConditionModel.getLeagues().size(); i++) {
            leagues[i + 1] = adaptLeagueName(queryConditionModel.getLeagues().get(i).getLeagueName());
        }

        // win any distribute
        winOdds = new String[company.getsOddsList().size()];
        // Labels are stored in display form via adapterOdd. When several labels match the previous
        // one, the last match wins; when none match, the index is kept if still in range, else reset to 0.
        for (int i = 0; i < company.getsOddsList().size(); i++) {
            winOdds[i] = adapterOdd(company.getsOddsList().get(i));
            if (winOdds[i].equals(winOddPrevious)) {
                winPicked = i;
            }
        }
        // Covers a new company whose list is shorter than the old index. For example, index 7 with
        // 5 entries falls back to 0.
        if (winPicked >= winOdds.length) {
            winPicked = 0;
        }

        // draw any distribute
        drawOdds = new String[company.getpOddsList().size()];
        // Same matching as the win list, applied to the company's draw values.
        for (int i = 0; i < company.getpOddsList().size(); i++) {
            drawOdds[i] = adapterOdd(company.getpOddsList().get(i));
            if (drawOdds[i].equals(drawOddPrevious)) {
                drawPicked = i;
            }
        }
        if (drawPicked >= drawOdds.length) {
            drawPicked = 0;
        }

        // lose any distribute
        loseOdds = new String[company.getfOddsList().size()];
        // Same matching again, for the lose values.
        for (int i = 0; i < company.getfOddsList().size(); i++) {
            loseOdds[i] = adapterOdd(company.getfOddsList().get(i));
            if (loseOdds[i].equals(loseOddPrevious)) {
                losePicked = i;
            }
        }
        if (losePicked >= loseOdds.length) {
            losePicked = 0;
        }
    }

    /**
     * Central refresh. It picks the default company once, rebuilds the arrays, applies default
     * odds if still allowed, writes every header label and restarts the query when the odds pass
     * checkOdds.
     */
    private void updateUi() {
        // Runs only on the first call. It chooses the first company whose name starts with "威廉".
        // If none matches, componyPicked stays at its current value, 0 on entry.
        if (!inited) {
            // 首次进入页面 有威廉则默认威廉
            inited = true;
            for (int i = 0; i < queryConditionModel.getCompants().size(); i++) {
                if (queryConditionModel.getCompants().get(i).getCname().startsWith("威廉")) {
                    componyPicked = i;
                    break;
                }
            }
        }

        // Must run before setDefaultOdds, because the defaults are searched in the freshly built
        // arrays.
        updateData(componyPicked);

        // 如果没有手动设置过默认值 则设置默认值
        if (!oddsInited) {
            setDefaultOdds();
        }

        // The views are looked up again on every call, and the fields are then used only inside
        // this method.
        companyView = view.findViewById(R.id.peilvsucha_content_company);
        leaguesView = view.findViewById(R.id.peilvsucha_content_leagues);
        oddTimeView = view.findViewById(R.id.peilvsucha_content_odd_time);
        winView = view.findViewById(R.id.peilvsucha_content_win_odd);
        drawView = view.findViewById(R.id.peilvsucha_content_draw_odd);
        loseView = view.findViewById(R.id.peilvsucha_content_lose_odd);

        TextViewUtil.setText(companyView, companies[componyPicked]);

        // null means all leagues and shows "全部". Otherwise the picked names are joined with
        // commas, each with "(VIP)" appended, and an empty selection gives an empty label.
        List<OddsQueryConditionModel.League> selectLeagues = getSelectLeagues();
        String leagueText = selectLeagues != null ? StringUtils.join(
                Stream.of(selectLeagues).map(l -> l.getLeagueName() + "(VIP)").collect(Collectors.toList()),
                ",") : "全部";
        TextViewUtil.setText(leaguesView, leagueText);

        TextViewUtil.setText(oddTimeView, oddTimes[oddTimePicked]);

        TextViewUtil.setText(winView, winOdds[winPicked]);
        TextViewUtil.setText(drawView, drawOdds[drawPicked]);
        TextViewUtil.setText(loseView, loseOdds[losePicked]);
        TextViewUtil.setText(oddTimeView, oddTimes[oddTimePicked]);

        // The labels are updated before this gate. An invalid combination therefore still shows
        // its values, but checkOdds raises its toast instead of sending a request.
        if (checkOdds()) {
            if (leaguePicked == null) {
                requestAllOdds();
            } else {
                requestLeagueOdds();
            }
        }
    }

    /**
     * Maps leaguePicked ids to league objects, keeping the condition model's order. Ids are
     * compared as ints, so a league whose id is absent from the model is dropped silently.
     */
    private List<OddsQueryConditionModel.League> getSelectLeagues() {
        if (leaguePicked == null) {
            return null;
        } else {
            return Stream.of(queryConditionModel.getLeagues())
                    .filter(item -> leaguePicked.contains(item.getLeagueId().intValue()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Swaps "所有(VIP)" and "所有" and leaves every other label as is. Applying it twice returns the
     * original, which is how display labels and raw values convert into each other.
     */
    private String adapterOdd(String any) {
        if (any.equals("所有(VIP)")) {
            return "所有";
        } else if (any.equals("所有")) {
            return "所有(VIP)";
        } else {
            return any;
        }
    }

    /**
     * Counts how many of the three picked labels come from a raw "所有" value. Two or more shows a
     * toast above the odds row and returns false. For example, "所有(VIP)", "3.00", "所有(VIP)" counts
     * 2 and is refused.
     */
    private boolean checkOdds() {
        int count = 0;
        if (adapterOdd(winOdds[winPicked]).equals("所有")) {
            count++;
        }
        if (adapterOdd(drawOdds[drawPicked]).equals("所有")) {
            count++;
        }
        if (adapterOdd(loseOdds[losePicked]).equals("所有")) {
            count++;
        }
        if (count > 1) {
            ToastUtil.displayToastAboveButton(matchOddsContainer, "只可以选择一个赔率为所有");
            return false;
        }

        return true;
    }

    // 检测是否为默认指数
    private boolean checkDefaultOdds() {
        return adapterOdd(winOdds[winPicked]).equals(winOddDefault)
                && adapterOdd(drawOdds[drawPicked]).equals(drawOddDefault)
                && adapterOdd(loseOdds[losePicked]).equals(loseOddDefault);
    }


    // 用户首次使用默认设置指数为 2.50 3.00 2.80
    private void setDefaultOdds() {
        for (int i = 0; i < winOdds.length; i++) {
            if (adapterOdd(winOdds[i]).equals(winOddDefault)) {
                winPicked = i;
                break;
            }
        }
        for (int i = 0; i < drawOdds.length; i++) {
            if (adapterOdd(drawOdds[i]).equals(drawOddDefault)) {
                drawPicked = i;
                break;
            }
        }
        for (int i = 0; i < loseOdds.length; i++) {
            if (adapterOdd(loseOdds[i]).equals(loseOddDefault)) {
                losePicked = i;
                break;
            }
        }
    }


    /**
     * Starts the all-leagues query from page 0. It clears both result lists and shows the loading
     * state before the request goes out.
     */
    private void requestAllOdds() {
        oddsLeagueModels.clear();
        oddsMatchModels.clear();
        noMoreData = false;
        page = 0;
        networkStateLayout.setState(NetworkState.LOADING);
        NetworkUtil.showRequiringData(getContext(), recyclerView);

        OddsQueryConditionModel.Company com = queryConditionModel.getCompants().get(componyPicked);

        // Sends the company id, the odds-time index, the three raw odds values, page 0 and a page
        // size of 10.
        OddsQueryAllApiRequest oddsQueryAllApiRequest = new OddsQueryAllApiRequest(com.getCid(),
                (long) this.oddTimePicked,
                adapterOdd(winOdds[winPicked]),
                adapterOdd(drawOdds[drawPicked]),
                adapterOdd(loseOdds[losePicked]), page, 10);

        HttpClient.request(Backend.Api.oddsQueryAll, oddsQueryAllApiRequest, new LifefulApiCallBack(
                new ApiCallback<List<OddsLeagueModel>>() {
                    @Override
                    public void successCallback(List<OddsLeagueModel> oddsLeagueModels) {
                        smartRefreshLayout.finishRefresh();

                        // Any non-empty page advances page, even one shorter than 10 rows. An
                        // empty or null page sets noMoreData and the no-more-data state.
                        if (oddsLeagueModels != null && !oddsLeagueModels.isEmpty()) {
                            noMoreData = false;
                            networkStateLayout.setState(NetworkState.SUCCESS);
                            page++;
                        } else {
                            noMoreData = true;
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        }

                        if (oddsLeagueModels != null) {
                            PeilvSuChaContent.this.oddsLeagueModels.addAll(oddsLeagueModels);
                        }
                        // Always builds a new adapter. showAllOdds deals with the empty case
                        // itself.
                        showAllOdds();
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        smartRefreshLayout.finishRefresh();

                        networkStateLayout.setState(NetworkState.error(code, message));

                        // Besides the error state, a not-logged-in code opens LoginActivity.
                        if (code != null && code.equals(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN)) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }, this));
    }

    /**
     * Starts the picked-leagues query from page 0. Only the match list is cleared, because this
     * path fills only that list.
     */
    private void requestLeagueOdds() {
        oddsMatchModels.clear();
        noMoreData = false;
        page = 0;
        networkStateLayout.setState(NetworkState.LOADING);
        NetworkUtil.showRequiringData(getContext(), recyclerView);

        OddsQueryConditionModel.Company com = queryConditionModel.getCompants().get(componyPicked);
        // Sends the same arguments as the all-leagues request, plus the leaguePicked id list. That
        // list may be empty when the dialog deselected every league.
        OddsQueryLeagueApiRequest apiRequest = new OddsQueryLeagueApiRequest(com.getCid(),
                (long) this.oddTimePicked,
                leaguePicked, adapterOdd(winOdds[winPicked]), adapterOdd(drawOdds[drawPicked]),
                adapterOdd(loseOdds[losePicked]), page, 10);

        HttpClient.request(Backend.Api.oddsQueryLeague, apiRequest, new LifefulApiCallBack(
                new ApiCallback<OddsQueryLeagueApiResponse.Data>() {
                    @Override
                    public void successCallback(OddsQueryLeagueApiResponse.Data data) {
                        smartRefreshLayout.finishRefresh();

                        // Reads data.getList() directly, so this path expects a non-null data
                        // object from the callback.
                        if (data.getList() != null && !data.getList().isEmpty()) {
                            noMoreData = false;
                            networkStateLayout.setState(NetworkState.SUCCESS);
                            page++;
                        } else {
                            noMoreData = true;
                            networkStateLayout.setState(NetworkState.NO_MORE_DATA);
                        }

                        if (data.getList() != null) {
                            oddsMatchModels.addAll(data.getList());
                        }
                        showLeagueOdds();
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        smartRefreshLayout.finishRefresh();
                        networkStateLayout.setState(NetworkState.error(code, message));

                        if (code != null && code.equals(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN)) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }, this));
    }

    /**
     * 下拉刷新 重新进行赛程查询
     */
    private void refreshData() {
        if (checkOdds()) {
            if (leaguePicked == null) {
                requestAllOdds();
            } else {
                requestLeagueOdds();
            }
        }

        // The spinner is finished as soon as the request is dispatched, and also when checkOdds
        // refuses. The callbacks call finishRefresh again when the answer arrives.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 加载更多上拉加载 重新进行赛程查询
     */
    private void loadMoreData() {
        if (checkOdds()) {
            if (leaguePicked == null) {
                loadMoreAllOdds();
            } else {
                loadMoreLeadgueOdds();
            }
        }

        // Ends the load-more spinner right after dispatch, including when checkOdds refuses.
        smartRefreshLayout.finishLoadMore();
    }

    private void loadMoreAllOdds() {
        // Once a page has come back short, further pulls only show the toast until a first-page
        // query resets noMoreData.
        if (noMoreData) {
            Toast.makeText(getContext(), "已显示全部数据", Toast.LENGTH_SHORT).show();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        OddsQueryConditionModel.Company com = queryConditionModel.getCompants().get(componyPicked);

        // Same arguments as the first page, but with the current page value, which earlier
        // successes have advanced.
        OddsQueryAllApiRequest oddsQueryAllApiRequest = new OddsQueryAllApiRequest(com.getCid(),
                (long) this.oddTimePicked,
                adapterOdd(winOdds[winPicked]),
                adapterOdd(drawOdds[drawPicked]),
                adapterOdd(loseOdds[losePicked]), page, 10);

        HttpClient.request(Backend.Api.oddsQueryAll, oddsQueryAllApiRequest, new LifefulApiCallBack(
                new ApiCallback<List<OddsLeagueModel>>() {
                    @Override
                    public void successCallback(List<OddsLeagueModel> oddsLeagueModels) {
                        smartRefreshLayout.finishLoadMore();

                        // Unlike the first-page query, a page shorter than 10 rows counts as the
                        // last one. For example, 10 rows advance page to the next index, while 7
                        // rows set noMoreData and keep page.
                        if (oddsLeagueModels == null || oddsLeagueModels.size() < 10) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                            page++;
                        }

                        if (oddsLeagueModels != null) {
                            PeilvSuChaContent.this.oddsLeagueModels.addAll(oddsLeagueModels);
                        }
                        // The section holds this same list object, so appending and notifying is
                        // enough while the adapter built by showAllOdds is shown; else it is built.
                        if (adapter != null && recyclerView.getAdapter() == adapter) {
                            adapter.notifyDataSetChanged();
                        } else {
                            showAllOdds();
                        }
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMessage) {
                        smartRefreshLayout.finishLoadMore();

                        // Failure changes neither page nor noMoreData, so the next pull-up asks
                        // for the same page again.
                        Toast.makeText(getContext(), "获取网络数据失败", Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    private void loadMoreLeadgueOdds() {
        if (noMoreData) {
            Toast.makeText(getContext(), "已显示全部数据", Toast.LENGTH_SHORT).show();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        OddsQueryConditionModel.Company com = queryConditionModel.getCompants().get(componyPicked);
        // Same arguments as requestLeagueOdds, at the current page.
        OddsQueryLeagueApiRequest apiRequest = new OddsQueryLeagueApiRequest(com.getCid(),
                (long) this.oddTimePicked,
                leaguePicked, adapterOdd(winOdds[winPicked]), adapterOdd(drawOdds[drawPicked]),
                adapterOdd(loseOdds[losePicked]), page, 10);

        HttpClient.request(Backend.Api.oddsQueryLeague, apiRequest, new LifefulApiCallBack(
                new ApiCallback<OddsQueryLeagueApiResponse.Data>() {
                    @Override
                    public void successCallback(OddsQueryLeagueApiResponse.Data data) {
                        smartRefreshLayout.finishLoadMore();

                        // Same rule as loadMoreAllOdds: fewer than 10 rows, or none at all, marks
                        // the end.
                        if (data.getList() == null || data.getList().size() < 10) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                            page++;
                        }

                        if (data.getList() != null) {
                            oddsMatchModels.addAll(data.getList());
                        }

                        // OddsMatchSection holds the oddsMatchModels list itself, so the appended
                        // rows appear after this notify while that adapter is shown; else it is built.
                        if (adapter != null && recyclerView.getAdapter() == adapter) {
                            adapter.notifyDataSetChanged();
                        } else {
                            showLeagueOdds();
                        }
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMessage) {
                        smartRefreshLayout.finishLoadMore();

                        // Shows only a toast. The network state layout and the rows already listed
                        // stay as they are.
                        Toast.makeText(getContext(), "获取网络数据失败", Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    /**
     * Shows the all-leagues results in a new single-section adapter.
     */
    private void showAllOdds() {
        if (oddsLeagueModels.size() == 0) {
            // An empty list goes to NetworkUtil.dealFailedNetwork with the success code and an
            // empty message. The adapter field is left as it was.
            NetworkUtil.dealFailedNetwork(AlphaBallConstants.API_SUCCESS_CODE, "", getContext(), recyclerView);
            return;
        }

        adapter = new SectionedRecyclerViewAdapter();
        final SectionParameters sp = SectionParameters.builder()
                .itemResourceId(R.layout.peilvsucha_content_league)
                .build();
        // The section gets the field list itself, not a copy, which is what lets load-more append
        // and then notify.
        adapter.addSection(new OddsLeagueSection(sp, oddsLeagueModels));
        // A new layout manager is attached with each new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void showLeagueOdds() {
        // Same empty handling as showAllOdds, but for the match list.
        if (oddsMatchModels.size() == 0) {
            NetworkUtil.dealFailedNetwork(AlphaBallConstants.API_SUCCESS_CODE, "", getContext(), recyclerView);
            return;
        }

        adapter = new SectionedRecyclerViewAdapter();

        // Create a section
        final SectionParameters sp = SectionParameters.builder()
                .itemResourceId(R.layout.peilvsucha_content_match)
                .build();
        // Hands over the field list itself, as showAllOdds does.
        adapter.addSection(new OddsMatchSection(sp, oddsMatchModels));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    // 全部的赛程查询结果
    private class OddsLeagueSection extends Section {
        /**
         * The same object as the fragment's oddsLeagueModels, so the item count follows appends
         * and clears made there.
         */
        private List<OddsLeagueModel> models;

        public OddsLeagueSection(@NonNull SectionParameters sectionParameters, List<OddsLeagueModel> models) {
            super(sectionParameters);
            this.models = models;
        }

        @Override
        public int getContentItemsTotal() {
            // The row count for this section, read again by the adapter after each notify.
            return models.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new LeagueViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because getItemViewHolder creates only LeagueViewHolder for this
            // section.
            LeagueViewHolder viewHolder = (LeagueViewHolder) holder;
            viewHolder.bindData(models.get(position));
        }

        private class LeagueViewHolder extends RecyclerView.ViewHolder {
            public LeagueViewHolder(View view) {
                super(view);
            }

            /**
             * Fills one league row from the model: name, colour strip, the three odds with their
             * labels, the three percentages and a sentence with the match totals.
             */
            public void bindData(OddsLeagueModel model) {
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_name), model.getCnNameAbbr());

                String leagueColor = model.getLeagueColor();
                // The colour string is parsed only when it is not blank. When it is blank, both
                // backgrounds are left as they are.
                if (!StringUtil.isBlank(leagueColor)) {
                    // 联赛映射的颜色
                    int color = Color.parseColor(leagueColor);
                    // The parsed colour goes both to the plain background view and to the card's
                    // background.
                    itemView.findViewById(R.id.peilvsucha_content_league_name_back1).setBackgroundColor(color);

                    CardView cardView = itemView.findViewById(R.id.peilvsucha_content_league_name_back2);
                    cardView.setCardBackgroundColor(color);
                }

                // Each odds value is prefixed with its label: "胜 - " for win, "平 - " for draw and
                // "负 - " for lose.
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_win_odd),
                        "胜 - " + model.getOddsWin());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_draw_odd),
                        "平 - " + model.getOddsDraw());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_lose_odd),
                        "负 - " + model.getOddsLose());

                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_win_rate),
                        model.getWinPercent());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_draw_rate),
                        model.getDrawPercent());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_league_lose_rate),
                        model.getLosePercent());

                // Builds one sentence from the total, win, draw and lose counts, joined with fixed
                // Chinese text.
                TextView teamStatic = itemView.findViewById(R.id.peilvsucha_content_league_matches);
                teamStatic.setText(
                        "比赛共" + model.getTotal() + "场，其中胜" + model.getWin() + "场，平" + model.getDraw() + "场，负"
                                + model.getLose() + "场");
            }
        }
    }

    // 联赛的赛程查询结果
    private class OddsMatchSection extends StatelessSection {
        /**
         * The same object as the fragment's oddsMatchModels, so rows appended there show up after
         * a notify.
         */
        private List<OddsMatchModel> models;

        public OddsMatchSection(@NonNull SectionParameters sectionParameters, List<OddsMatchModel> models) {
            super(sectionParameters);
            this.models = models;
        }

        @Override
        public int getContentItemsTotal() {
            return models.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because getItemViewHolder creates only MatchViewHolder for this
            // section.
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            viewHolder.bindData(models.get(position));
        }

        private class MatchViewHolder extends RecyclerView.ViewHolder {
            public MatchViewHolder(View view) {
                super(view);
            }

            /**
             * Fills one match row with teams, full-time and half-time scores, kick-off time, first
             * and final odds with change marks, return rates and a result badge.
             */
            public void bindData(OddsMatchModel model) {
                // 主队
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_home_team),
                        model.getHomeTeam());
                // 客队
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_away_team),
                        model.getAwayTeam());
                // 主队得分 客队得分
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_home_score),
                        model.getHomeScore());
                // Half-time scores are wrapped in parentheses, for example "(1)".
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_away_score),
                        model.getAwayScore());
                // 上半场比分
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_home_half_score),
                        "(" + model.getHomeHalfScore() + ")");
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_match_away_half_score),
                        "(" + model.getAwayHalfScore() + ")");
                // 日期
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                TextView matchtimeView = itemView.findViewById(R.id.peilvsucha_content_match_date_time);
                try {
                    // The match time is parsed as epoch milliseconds with Long.valueOf. Any
                    // exception, such as from a non-numeric value, leaves the date text empty.
                    String date = df.format(new Date(Long.valueOf(model.getMatchTime())));
                    TextViewUtil.setText(matchtimeView, date);
                }catch (Exception e){
                    matchtimeView.setText("");
                }
                // 初赔 胜平负
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_team_odd_start_win),
                        model.getInitOddsWin());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_team_odd_start_draw),
                        model.getInitOddsDraw());
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_team_odd_start_lose),
                        model.getInitOddsLose());

                // 上升标识
                Drawable drawable = getResources().getDrawable(R.drawable.odds_up);
                // setCompoundDrawables uses the bounds already set on the drawable, so bounds are
                // set to the intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                // 下降标识
                Drawable drawable2 = getResources().getDrawable(R.drawable.odds_down);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());

                // 初赔到终赔变化 胜
                TextView textView = itemView.findViewById(R.id.peilvsucha_content_team_odd_end_win);
                // Final win odds above the first odds get the #E00303 colour and the up icon,
                // lower ones get #069F02 and the down icon. Equal values get the light text colour
                // and no icon, which also clears any icon left from a recycled row.
                if (model.getNowOddsWin().compareTo(model.getInitOddsWin()) > 0) {
                    // 大于初赔
                    TextViewUtil.setText(textView, model.getNowOddsWin());
                    textView.setTextColor(Color.parseColor("#E00303"));
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else if (model.getNowOddsWin().compareTo(model.getInitOddsWin()) < 0) {
                    // 小于初赔
                    TextViewUtil.setText(textView, model.getNowOddsWin());
                    textView.setTextColor(Color.parseColor("#069F02"));
                    textView.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    // 等于初赔
                    TextViewUtil.setText(textView, model.getNowOddsWin());
                    textView.setTextColor(getResources().getColor(R.color.colorTextLight));
                    textView.setCompoundDrawables(null, null, null, null);
                }

                // 初赔到终赔变化 平
                TextView textView1 = itemView.findViewById(R.id.peilvsucha_content_team_odd_end_draw);
                // Same three-way comparison and styling for the draw odds.
                if (model.getNowOddsDraw().compareTo(model.getInitOddsDraw()) > 0) {
                    // 大于初赔
                    TextViewUtil.setText(textView1, model.getNowOddsDraw());
                    textView1.setTextColor(Color.parseColor("#E00303"));
                    textView1.setCompoundDrawables(null, null, drawable, null);
                } else if (model.getNowOddsDraw().compareTo(model.getInitOddsDraw()) < 0) {
                    // 小于初赔
                    TextViewUtil.setText(textView1, model.getNowOddsDraw());
                    textView1.setTextColor(Color.parseColor("#069F02"));
                    textView1.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    // 等于初赔
                    TextViewUtil.setText(textView1, model.getNowOddsDraw());
                    textView1.setTextColor(getResources().getColor(R.color.colorTextLight));
                    textView1.setCompoundDrawables(null, null, null, null);
                }

                // 初赔到终赔变化 负
                TextView textView2 = itemView.findViewById(R.id.peilvsucha_content_team_odd_end_lose);
                // Same three-way comparison and styling for the lose odds.
                if (model.getNowOddsLose().compareTo(model.getInitOddsLose()) > 0) {
                    // 大于初赔
                    TextViewUtil.setText(textView2, model.getNowOddsLose());
                    textView2.setTextColor(Color.parseColor("#E00303"));
                    textView2.setCompoundDrawables(null, null, drawable, null);
                } else if (model.getNowOddsLose().compareTo(model.getInitOddsLose()) < 0) {
                    // 小于初赔
                    TextViewUtil.setText(textView2, model.getNowOddsLose());
                    textView2.setTextColor(Color.parseColor("#069F02"));
                    textView2.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    // 等于初赔
                    TextViewUtil.setText(textView2, model.getNowOddsLose());
                    textView2.setTextColor(getResources().getColor(R.color.colorTextLight));
                    textView2.setCompoundDrawables(null, null, null, null);
                }

                // 返还率
                TextViewUtil.setText(itemView.findViewById(R.id.peilvsucha_content_team_odd_start_refund),
                        model.getInitReturnRate());
                TextView valueNow = itemView.findViewById(R.id.peilvsucha_content_team_odd_end_refund);
                // The text is set before the branches and set again inside each branch, so only
                // the colour and icon depend on the comparison.
                TextViewUtil.setText(valueNow, model.getNowReturnRate());
                // Same red, up / green, down / plain rule as the odds, applied to the final return
                // rate against the first one.
                if (model.getNowReturnRate().compareTo(model.getInitReturnRate()) > 0) {
                    TextViewUtil.setText(valueNow, model.getNowReturnRate());
                    valueNow.setTextColor(Color.parseColor("#E00303"));
                    valueNow.setCompoundDrawables(null, null, drawable, null);
                } else if (model.getNowReturnRate().compareTo(model.getInitReturnRate()) < 0) {
                    TextViewUtil.setText(valueNow, model.getNowReturnRate());
                    valueNow.setTextColor(Color.parseColor("#069F02"));
                    valueNow.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    TextViewUtil.setText(valueNow, model.getNowReturnRate());
                    valueNow.setTextColor(getResources().getColor(R.color.colorTextLight));
                    valueNow.setCompoundDrawables(null, null, null, null);
                }

                // 平胜负 文字与背景
                TextView textViewMatchResult = itemView.findViewById(R.id.peilvsucha_content_team_match_result);
                ImageView imageViewMatchResult = itemView.findViewById(R.id.peilvsucha_content_team_match_result_back);
                // 主队赢
                if (model.getHomeScore() > model.getAwayScore()) {
                    // The badge follows the full-time score from the home side's view. For
                    // example, 2-1 shows "胜", 0-1 shows "负" and 1-1 shows "平", each with its own
                    // background image.
                    textViewMatchResult.setText("胜");
                    imageViewMatchResult.setImageResource(R.drawable.oupansucha_win);
                } else if (model.getHomeScore() < model.getAwayScore()) {
                    // 主队负
                    textViewMatchResult.setText("负");
                    imageViewMatchResult.setImageResource(R.drawable.oupansucha_lose);
                } else {
                    // 主客平
                    textViewMatchResult.setText("平");
                    imageViewMatchResult.setImageResource(R.drawable.oupansucha_draw);
                }
            }
        }
    }

    /**
     * 赔率选择器
     */
    private class MatchOddsPicker extends Dialog {

        /**
         * A bottom-sheet dialog with four wheel pickers. It writes to the fragment's fields only
         * when confirmed and valid.
         */
        public MatchOddsPicker(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Positions and sizes the window, then fills the pickers from the fragment's current
            // arrays and indexes.
            super.onCreate(savedInstanceState);

            // 设置弹窗宽度为screen宽度
            Window window = getWindow();
            // Anchors the dialog to the bottom of the window with the bottom_menu_animation style.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            setContentView(R.layout.peilvsucha_content_value_picker_company_match_results);
            // The width is set after setContentView and applied through setAttributes, making the
            // sheet as wide as its parent.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            setCanceledOnTouchOutside(true);

            // 初赔与终赔
            NumberPickerView oddTimePicker = findViewById(R.id.peilvsucha_content_value_picker_odd_time);
            // The range 0 to 1 matches the two entries of oddTimes.
            oddTimePicker.setDisplayedValues(oddTimes);
            oddTimePicker.setMinValue(0);
            oddTimePicker.setMaxValue(1);
            oddTimePicker.setValue(oddTimePicked);

            // 胜
            NumberPickerView winPicker = findViewById(R.id.peilvsucha_content_value_picker_win);
            // Each odds wheel spans indexes 0 to length - 1 of the array updateData built and
            // starts at the current pick.
            winPicker.setDisplayedValues(winOdds);
            winPicker.setMaxValue(winOdds.length - 1);
            winPicker.setMinValue(0);
            winPicker.setValue(winPicked);
            // 平
            NumberPickerView drawPicker = findViewById(R.id.peilvsucha_content_value_picker_draw);
            drawPicker.setDisplayedValues(drawOdds);
            drawPicker.setMaxValue(drawOdds.length - 1);
            drawPicker.setMinValue(0);
            drawPicker.setValue(drawPicked);
            // 负
            NumberPickerView losePicker = findViewById(R.id.peilvsucha_content_value_picker_lose);
            losePicker.setDisplayedValues(loseOdds);
            losePicker.setMaxValue(loseOdds.length - 1);
            losePicker.setMinValue(0);
            losePicker.setValue(losePicked);

            // Cancel dismisses without touching any field.
            TextView cancelBtn = findViewById(R.id.peilvsucha_content_value_picker_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchOddsPicker.this.dismiss();
                }
            });
            TextView confirmBtn = findViewById(R.id.peilvsucha_content_value_picker_confirm);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the checkOdds count against the wheel values, so a refused
                    // combination never reaches the fields. For example, two wheels on "所有(VIP)"
                    // gives 2, shows the toast and keeps the dialog open.
                    int count = 0;
                    if (adapterOdd(winOdds[winPicker.getValue()]).equals("所有")) {
                        count++;
                    }
                    if (adapterOdd(drawOdds[drawPicker.getValue()]).equals("所有")) {
                        count++;
                    }
                    if (adapterOdd(loseOdds[losePicker.getValue()]).equals("所有")) {
                        count++;
                    }
                    if (count > 1) {
                        Toast.makeText(getContext(), "只可以选择一个赔率为所有", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The fields are committed only after validation and before updateUi, which
                    // reads them.
                    oddTimePicked = oddTimePicker.getValue();
                    winPicked = winPicker.getValue();
                    drawPicked = drawPicker.getValue();
                    losePicked = losePicker.getValue();

                    // 如果用户手动设置了非默认赔率则不再进行默认设置
                    if (!oddsInited && !checkDefaultOdds()) {
                        // Once set, setDefaultOdds is skipped for good. A confirm that equals the
                        // defaults leaves it false, so a later company change puts the defaults
                        // back.
                        oddsInited = true;
                    }

                    // Rebuilds the labels and restarts the query from page 0 with the new picks,
                    // then closes the dialog.
                    updateUi();
                    MatchOddsPicker.this.dismiss();
                }
            });
        }
    }
}
