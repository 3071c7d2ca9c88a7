/*
 * Defines the binding type for the notification_config_item layout. It exposes the layout's Switch
 * as switchBtn and holds the bound NotificationConfigItem in mItem, leaving setItem to a subclass
 * that refreshes the views. The static inflate and bind overloads create or attach an instance,
 * using the default DataBindingComponent when none is passed.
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
import android.widget.Switch;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.NotificationConfigItem;

public abstract class NotificationConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchBtn;

  @Bindable
  protected NotificationConfigItem mItem;

  /**
   * The subclass passes in the Switch found in the layout. The local field count tells the base
   * class how many observable fields to track.
   */
  protected NotificationConfigItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Switch switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBtn = switchBtn;
  }

  /**
   * getItem returns the stored field, which stays null until an implementation of setItem stores
   * an item.
   */
  public abstract void setItem(@Nullable NotificationConfigItem item);

  @Nullable
  public NotificationConfigItem getItem() {
    return mItem;
  }

  @NonNull
  public static NotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<NotificationConfigItemBinding>inflate(inflater, R.layout.notification_config_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return DataBindingUtil.<NotificationConfigItemBinding>inflate(inflater, R.layout.notification_config_item, null, false, bindingComponent);
  }

  public static NotificationConfigItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationConfigItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding from a view that is already inflated. The layout id selects the binding
    // class, so the cast assumes the view came from notification_config_item.
    return (NotificationConfigItemBinding)bind(bindingComponent, view, R.layout.notification_config_item);
  }
}
