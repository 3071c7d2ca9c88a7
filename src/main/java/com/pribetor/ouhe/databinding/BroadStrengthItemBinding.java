/*
 * Declares the binding type for the broad_strength_item layout. It exposes the logo ImageView and
 * holds the bindable item and position, while subclasses implement the setters. The static inflate
 * and bind methods go through DataBindingUtil or ViewDataBinding with this layout id, and use the
 * default DataBindingComponent when none is passed.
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
import android.widget.ImageView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.LeagueModel;

public abstract class BroadStrengthItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  /**
   * Subclasses store the bound model here in setItem and read it when binding.
   */
  @Bindable
  protected LeagueModel mItem;

  /**
   * setPosition stores this value and getPosition returns it.
   */
  @Bindable
  protected int mPosition;

  /**
   * Views arrive already mapped, and logo must be the ImageView from the inflated layout.
   */
  protected BroadStrengthItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView logo) {
    super(bindingComponent, root, localFieldCount);
    this.logo = logo;
  }

  public abstract void setItem(@Nullable LeagueModel item);

  @Nullable
  public LeagueModel getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static BroadStrengthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BroadStrengthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot are passed unchanged to DataBindingUtil.inflate along with this layout
    // id.
    return DataBindingUtil.<BroadStrengthItemBinding>inflate(inflater, R.layout.broad_strength_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BroadStrengthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BroadStrengthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and is not attached, so the caller must add the root
    // view itself.
    return DataBindingUtil.<BroadStrengthItemBinding>inflate(inflater, R.layout.broad_strength_item, null, false, bindingComponent);
  }

  public static BroadStrengthItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BroadStrengthItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result of binding view to this layout is cast to this type, so view must be the root of
    // a broad_strength_item layout.
    return (BroadStrengthItemBinding)bind(bindingComponent, view, R.layout.broad_strength_item);
  }
}
