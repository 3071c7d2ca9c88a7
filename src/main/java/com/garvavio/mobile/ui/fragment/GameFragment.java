package com.garvavio.mobile.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvavio.mobile.bean.GameIndex;
import com.garvavio.mobile.http.api.ApiRequest;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yb.xm.dianqiutiyu.R;

import lib.app.main.adapter.pager.GamePagerAdapter;
import lib.core.base.fragment.BaseFragment;

/**
 * 比赛
 */
public class GameFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    GamePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tabLayout.a(new GameTabSelectedListener(this));
    }

    @Override
    public void loadData() {
        // The subscription ends when the fragment emits DESTROY_VIEW, so a response arriving after
        // that is not delivered.
        ApiRequest.get("schedule/index")
                .toObservable(GameIndex.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new GameIndexSubscriber(this, this));
    }
}
