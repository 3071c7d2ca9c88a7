package com.garvavio.mobile.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvavio.mobile.bean.Indexs;
import com.garvavio.mobile.http.api.ApiRequest;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yb.xm.dianqiutiyu.R;

import lib.app.main.adapter.pager.IndexPagerAdapter;
import lib.core.base.fragment.BaseFragment;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    IndexPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        tabLayout.a(new IndexTabSelectedListener(this));

    }

    @Override
    public void loadData() {
        // The subscription ends on the DESTROY_VIEW lifecycle event, so a late response is not
        // delivered.
        ApiRequest.get("index")
                .toObservable(Indexs.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new IndexSubscriber(this, this));
    }
}
