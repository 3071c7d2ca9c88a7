/*
 * Declares the data-binding class for service_item_layout. It holds the buy TextView and the
 * bindable ServiceItem. Every static inflate and bind factory routes through DataBindingUtil with
 * this layout's id, and the overloads without a component use DataBindingUtil's default one. The
 * concrete subclass sets the item; getItem reads the stored field back.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.ServiceItem;

/**
 * Binding for service_item_layout, one cell of the service grid. The buy button is exposed, since
 * the list adapter gives it a click handler for paid services.
 */
public abstract class ServiceItemLayoutBinding extends ViewDataBinding {
  /**
   * This is the only view the base class exposes. The subclass constructor passes it in, and in
   * the shown implementation it is slot 4 of the mapped bindings.
   */
  @NonNull
  public final TextView buy;

  /**
   * The subclass's setItem writes this field before notifying the change and scheduling a rebind,
   * so getItem returns the last item set, or null before the first call.
   */
  @Bindable
  protected ServiceItem mItem;

  protected ServiceItemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView buy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buy = buy;
  }

  public abstract void setItem(@Nullable ServiceItem item);

  @Nullable
  public ServiceItem getItem() {
    return mItem;
  }

  @NonNull
  public static ServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload is the same as the four-argument inflate, using the default
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only supplies
    // layout params.
    return (ServiceItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.service_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return (ServiceItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.service_item_layout, null, false, bindingComponent);
  }

  public static ServiceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceItemLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This attaches a binding to a view already inflated from service_item_layout, rather than
    // inflating a new one.
    return (ServiceItemLayoutBinding)bind(bindingComponent, view, R.layout.service_item_layout);
  }
}
