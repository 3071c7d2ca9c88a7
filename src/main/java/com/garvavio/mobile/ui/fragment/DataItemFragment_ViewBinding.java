package com.garvavio.mobile.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbr.view.recyclerview.RecyclerList;
import com.yb.xm.dianqiutiyu.R;

/**
 * recycler_list is required, just as in the list base classes. A missing view throws during
 * construction.
 */
public class DataItemFragment_ViewBinding implements Unbinder {
  private DataItemFragment target;

  public DataItemFragment_ViewBinding(DataItemFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerList.class);
  }

  @Override
  public void unbind() {
    DataItemFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
