/*
 * Declares the views and bindable values for one item of the home focus layout, and the static
 * factories that inflate or attach that layout. Setting the item and running bindings are left to
 * the implementing subclass.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.TodayFocusModel;

public abstract class HomeFocusItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeFocusFeature;

  @NonNull
  public final LinearLayout homeFocusLayout;

  @NonNull
  public final TextView homeFocusLeague;

  @NonNull
  public final CardView oddsPieChart;

  /**
   * Read by getItem and written through setItem.
   */
  @Bindable
  protected TodayFocusModel mItem;

  @Bindable
  protected int mPosition;

  /**
   * Stores views already looked up by the subclass; _localFieldCount goes to ViewDataBinding as
   * the number of observed fields.
   */
  protected HomeFocusItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeFocusFeature, LinearLayout homeFocusLayout, TextView homeFocusLeague,
      CardView oddsPieChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeFocusFeature = homeFocusFeature;
    this.homeFocusLayout = homeFocusLayout;
    this.homeFocusLeague = homeFocusLeague;
    this.oddsPieChart = oddsPieChart;
  }

  public abstract void setItem(@Nullable TodayFocusModel item);

  @Nullable
  public TodayFocusModel getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static HomeFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default one. All inflate paths use
    // R.layout.home_focus_item and cast the result, so that layout must map to this binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return ((HomeFocusItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_focus_item, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static HomeFocusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ((HomeFocusItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_focus_item, null, false, bindingComponent));
  }

  public static HomeFocusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFocusItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds to an already inflated view of R.layout.home_focus_item rather than inflating a new
    // one.
    return (HomeFocusItemBinding)bind(bindingComponent, view, R.layout.home_focus_item);
  }
}
