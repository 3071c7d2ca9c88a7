/*
 * Builds the notes screen of a match as a two-segment tab strip over a view pager, where each page
 * is a MatchAnalysisTabNotePager whose TYPE argument equals its index. onCreateView inflates the
 * layout once and keeps it in the inherited view field, and onResume calls the inherited init().
 * initData, the overridden hook, creates the pages and the adapter and keeps the tab strip and the
 * pager in step in both directions. An index read from the fragment arguments by
 * MatchUtil.getInsidePara picks the page shown first.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.utils.MatchUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 对阵-笔记: the notes written on this match, all of them (TYPE 0) or the paid ones (TYPE 1).
 */
public class MatchAnalysisTabNote extends LazyAndOnceFragment {

    private static final String TAG = "对阵0-笔记";
    /**
     * The array order fixes each page's TYPE, because the loop index doubles as the type, and its
     * length bounds the opening index that is accepted.
     */
    private String[] titles = {"全部", "精选"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view is returned as it is, so the layout is not inflated again.
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.match_analysis_tab_note, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void initData() {
        SegmentTabLayout tabLayout = view.findViewById(R.id.match_analysis_note_tab_layout);
        ViewPager viewPager = view.findViewById(R.id.match_analysis_note_view_pager);
        Adapter adapter = new Adapter(getChildFragmentManager());
        // There is one page per title: type 0 goes with 全部 and type 1 with 精选.
        for (int type = 0; type < titles.length; type++) {
            Fragment pager = new MatchAnalysisTabNotePager();
            Bundle bundle = new Bundle();
            bundle.putInt(MatchAnalysisTabNotePager.TYPE, type);
            pager.setArguments(bundle);
            adapter.addFragment(pager, titles[type]);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabData(titles);
        // A tab tap moves the pager, and the page listener below moves the tab back on a swipe, so
        // the two never show different pages.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        int insidePara = MatchUtil.getInsidePara(getArguments());
        // Only 0 or 1 is honoured. For example, 1 opens 精选, while -1 or 2 leaves the pager on its
        // first page.
        if (insidePara > -1 && insidePara < titles.length) {
            tabLayout.setCurrentTab(insidePara);
            viewPager.setCurrentItem(insidePara);
        }
    }
}
