package com.garvavio.mobile.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbr.view.recyclerview.MyRecyclerView;
import com.hbr.view.recyclerview.RecyclerList;
import com.yb.xm.dianqiutiyu.R;

import lib.core.base.fragment.BaseFragment;

/**
 * Subclasses supply the load-more callback. The empty-state views are only bound here, never shown
 * or hidden.
 */
public abstract class BaseListFragment extends BaseFragment implements MyRecyclerView.OnLoadMoreListener {

    //列表控件
    public RecyclerList recyclerList;

    //加载情回调数据为空时 显示，进行展示和隐藏
    public LinearLayout mLinearEmpty;
    public ImageView mImgEmpty;
    public TextView mTvEmptyNotice;


    //分页 第1页1开始
    public int page = 1;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // recyclerList is assigned by the view binding, so this must run after binding or it
        // throws a NullPointerException.
        recyclerList.setOnLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        // This shared layout must contain recycler_list, linear_empty, img_empty and
        // tv_emptyNotice, or binding fails.
        return R.layout.recycler_list_common;
    }

}
