package com.garvavio.mobile.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yb.xm.dianqiutiyu.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * tab_layout and view_pager are both required in the layout. Either one missing throws here.
   */
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
