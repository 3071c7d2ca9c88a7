package com.garvavio.mobile.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbr.view.NoScrollViewPager;
import com.yb.xm.dianqiutiyu.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * The clickable views are kept here so unbind can still clear their listeners after the
   * fragment's fields are nulled.
   */
  private View tvLeftView;
  private View tvRightView;

  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Each tab gets its own listener, built with this binding and the fragment.
    view.setOnClickListener(new DataTabLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DataTabRightClickListener(this, target));
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.viewPager = null;
    target.tvTitle = null;

    // Removing the listeners leaves the views holding no reference to the fragment after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
