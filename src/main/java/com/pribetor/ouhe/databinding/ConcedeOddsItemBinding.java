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

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;

/**
 * Binding for concede_odds_item. It exposes no view fields, so every view is reached only through
 * the expressions in the layout.
 */
public abstract class ConcedeOddsItemBinding extends ViewDataBinding {
  @Bindable
  protected MatchAnalysisOddsEuroModel.Odds mItem;

  /**
   * Boxed so it can be null when no position has been set.
   */
  @Bindable
  protected Integer mPosition;

  protected ConcedeOddsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MatchAnalysisOddsEuroModel.Odds item);

  @Nullable
  public MatchAnalysisOddsEuroModel.Odds getItem() {
    return mItem;
  }

  /**
   * The implementation is expected to mark this variable dirty and schedule a rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ConcedeOddsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcedeOddsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ConcedeOddsItemBinding)DataBindingUtil.inflate(inflater, R.layout.concede_odds_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ConcedeOddsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcedeOddsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The root is not attached to any parent; the caller adds it.
    return (ConcedeOddsItemBinding)DataBindingUtil.inflate(inflater, R.layout.concede_odds_item, null, false, bindingComponent);
  }

  public static ConcedeOddsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConcedeOddsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of concede_odds_item; the result is cast to this type.
    return (ConcedeOddsItemBinding)bind(bindingComponent, view, R.layout.concede_odds_item);
  }
}
