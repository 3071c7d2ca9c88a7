/*
 * Shows a tabbed league filter screen and sends the chosen league selection back to the caller.
 * onCreate asks the backend for a map of league lists keyed by integer. Only a non-empty result
 * builds four pages, for keys 0 to 3, and swaps the network-state layout from loading to content.
 * Each page gets its league list under "DATAS" and a condition list from
 * MatchLiveFilterDialogFragment under "CONDITIONS". The select-all, reverse, on5 and commit
 * buttons act on whichever page is showing. onCommit returns the tab index and the selected list
 * through setResult.
 */
package com.pribetor.ouhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LeagueListRequest;
import com.pribetor.ouhe.bean.LeagueListItem;
import com.pribetor.ouhe.fragments.MatchLiveFilterDialogFragment;
import com.pribetor.ouhe.fragments.MatchLiveFilterPageFragment;
import com.pribetor.ouhe.fragments.MatchLiveGroupFilterPageFragment;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLiveFilterActivity extends BaseActivity {
    private ViewPager mViewPager;
    public static final String RESULT_TYPE = "RESULT_TYPE";
    public static final String RESULT_ARRAY = "RESULT_ARRAY";
    /**
     * Holds the map from the league-list request, so it stays null until a successful, non-empty
     * response arrives.
     */
    private Map<Integer, List<LeagueListItem>> data;

    public Map<Integer, List<LeagueListItem>> getData() {
        return data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_live_filter);
        baseTitleImmersive();
        NewStatusBarUtil.darkMode(this, false);
        // The "type" extra (default 0) picks the tab shown first, once the pages exist.
        int type = getIntent().getIntExtra("type", 0);
        SlidingTabLayout mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        NetworkStateLayout networkStateLayout = findViewById(R.id.networkStateLayout);
        networkStateLayout.setState(NetworkState.LOADING);
        // Success and failure both end by moving the network-state layout out of LOADING, so the
        // screen never stays on the loading view after a reply.
        HttpClient.request(Backend.Api.leagueList, new LeagueListRequest(0), new LifefulApiCallBack<>(new ApiCallback<Map<Integer, List<LeagueListItem>>>() {
            @Override
            public void successCallback(Map<Integer, List<LeagueListItem>> result) {
                if (result != null && !result.isEmpty()) {
                    //创建适配器
                    data = result;
                    // The pager must have its adapter before the tab layout is bound to it and
                    // before a current item is set, so these three steps keep this order.
                    setupViewPager();
                    mTabLayout.setViewPager(mViewPager);
                    mViewPager.setCurrentItem(type);
                    networkStateLayout.setState(NetworkState.SUCCESS);
                } else {
                    // An empty or null map is shown as an error state with no code, so no pages
                    // are built and the button handlers find no adapter.
                    networkStateLayout.setState(NetworkState.error(null, "暂无可筛选数据"));
                }
            }

            @Override
            public void failedCallback(String code, String msg) {
                networkStateLayout.setState(NetworkState.error(code, msg));
            }
        }, this));
    }

    /**
     * Builds one argument bundle per page from keys 0 to 3 of data. A key missing from the map
     * puts null under "DATAS" for that page. The first page uses the group variant of the page
     * fragment, and the titles are added in the same order as the keys, so tab index i shows
     * data.get(i).
     */
    private void setupViewPager() {
        Adapter adapter = new Adapter(getSupportFragmentManager());

        Bundle qb = new Bundle();
        qb.putIntegerArrayList("CONDITIONS", MatchLiveFilterDialogFragment.getFilterCondition(0));
        qb.putSerializable("DATAS", (Serializable) data.get(0));
        Bundle jb = new Bundle();
        jb.putIntegerArrayList("CONDITIONS", MatchLiveFilterDialogFragment.getFilterCondition(1));
        jb.putSerializable("DATAS", (Serializable) data.get(1));
        Bundle bb = new Bundle();
        bb.putIntegerArrayList("CONDITIONS", MatchLiveFilterDialogFragment.getFilterCondition(2));
        bb.putSerializable("DATAS", (Serializable) data.get(2));
        Bundle sb = new Bundle();
        sb.putIntegerArrayList("CONDITIONS", MatchLiveFilterDialogFragment.getFilterCondition(3));
        sb.putSerializable("DATAS", (Serializable) data.get(3));

        MatchLiveGroupFilterPageFragment quanbuFragment = new MatchLiveGroupFilterPageFragment();
        quanbuFragment.setArguments(qb);
        MatchLiveFilterPageFragment jingcaiFragment = new MatchLiveFilterPageFragment();
        jingcaiFragment.setArguments(jb);
        MatchLiveFilterPageFragment beidanFragment = new MatchLiveFilterPageFragment();
        beidanFragment.setArguments(bb);
        MatchLiveFilterPageFragment shisichangFragment = new MatchLiveFilterPageFragment();
        shisichangFragment.setArguments(sb);

        adapter.addFragment(quanbuFragment, "全部");
        adapter.addFragment(jingcaiFragment, "竞足");
        adapter.addFragment(beidanFragment, "北单");
        adapter.addFragment(shisichangFragment, "14场");
        mViewPager.setAdapter(adapter);
    }

    /**
     * 全选
     *
     * @param view
     */
    public void onSelectAll(View view) {
        MatchLiveFilterPageFragment cFragment = getCurrentFragment();
        if (cFragment == null) return;
        cFragment.selectAll();
    }

    /**
     * 反选
     *
     * @param view
     */
    public void onReverse(View view) {
        MatchLiveFilterPageFragment cFragment = getCurrentFragment();
        if (cFragment == null) return;
        cFragment.reverse();
    }

    public void on5(View view) {
        MatchLiveFilterPageFragment cFragment = getCurrentFragment();
        if (cFragment == null) return;
        cFragment.on5();
    }

    /**
     * 提交
     *
     * @param view
     */
    public void onCommit(View view) {
        // The tab index is read here and returned as RESULT_TYPE, so the caller knows which of the
        // four key groups the selection belongs to.
        int cp = mViewPager.getCurrentItem();
        MatchLiveFilterPageFragment cFragment = getCurrentFragment();
        if (cFragment == null) return;
        List<Integer> selectCondition = cFragment.getSection();
        Intent resultLead = new Intent();
        resultLead.putExtra(RESULT_TYPE, cp);
        // RESULT_ARRAY is copied into a new ArrayList because the Intent extra needs an
        // ArrayList<Integer>, while getSection returns a plain List.
        if (selectCondition != null) {
            resultLead.putIntegerArrayListExtra(RESULT_ARRAY, new ArrayList<>(selectCondition));
        }
        // The activity finishes with RESULT_OK only when at least one item is selected. An empty
        // or null selection shows a toast and keeps the screen open, so a returned result always
        // carries a non-empty RESULT_ARRAY.
        if (selectCondition != null && !selectCondition.isEmpty()) {
            setResult(Activity.RESULT_OK, resultLead);
            finish();
        } else {
            Toast.makeText(this, "至少选择一个联赛", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null while the pager has no adapter, that is before a successful load or after an
     * empty or failed one. This null is why every button handler bails out early.
     */
    private MatchLiveFilterPageFragment getCurrentFragment() {
        Adapter pa = (Adapter) mViewPager.getAdapter();
        if (pa == null) return null;
        return (MatchLiveFilterPageFragment) pa.getItem(mViewPager.getCurrentItem());
    }
}
