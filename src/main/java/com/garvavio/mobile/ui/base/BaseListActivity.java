package com.garvavio.mobile.ui.base;

import android.os.Bundle;

import com.hbr.view.recyclerview.MyRecyclerView;
import com.hbr.view.recyclerview.RecyclerList;
import com.yb.xm.dianqiutiyu.R;

import lib.core.base.activity.BaseActivity;

//加载更多
public abstract class BaseListActivity extends BaseActivity implements MyRecyclerView.OnLoadMoreListener {

    //列表控件
    public RecyclerList recyclerList;

    //分页 第1页1开始
    public int page = 1;

    /**
     * recyclerList must already be bound when this runs, because this activity registers itself on
     * it as the load-more listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerList.setOnLoadMoreListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_list_common;
    }


}
