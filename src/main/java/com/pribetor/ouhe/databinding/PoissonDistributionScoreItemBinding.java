/*
 * Defines the binding type for the poisson_distribution_score_item layout. It holds a Map of
 * String to String as the bound item and exposes no view fields of its own. A subclass implements
 * setItem, and the static inflate and bind overloads create or attach an instance, using the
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

import com.pribetor.ouhe.R;

import java.util.Map;

public abstract class PoissonDistributionScoreItemBinding extends ViewDataBinding {
  @Bindable
  protected Map<String, String> mItem;

  /**
   * No views are passed up, only the root and the observable field count.
   */
  protected PoissonDistributionScoreItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Map<String, String> item);

  @Nullable
  public Map<String, String> getItem() {
    // Returns the stored map, which stays null until setItem is called.
    return mItem;
  }

  @NonNull
  public static PoissonDistributionScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PoissonDistributionScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PoissonDistributionScoreItemBinding>inflate(inflater, R.layout.poisson_distribution_score_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PoissonDistributionScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PoissonDistributionScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return DataBindingUtil.<PoissonDistributionScoreItemBinding>inflate(inflater, R.layout.poisson_distribution_score_item, null, false, bindingComponent);
  }

  public static PoissonDistributionScoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PoissonDistributionScoreItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding from a view that is already inflated. The layout id selects the binding
    // class, so the cast assumes the view came from poisson_distribution_score_item.
    return (PoissonDistributionScoreItemBinding)bind(bindingComponent, view, R.layout.poisson_distribution_score_item);
  }
}
