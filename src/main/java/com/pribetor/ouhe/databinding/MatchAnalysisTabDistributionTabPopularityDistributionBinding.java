/*
 * Holds the single bindable variable, a BetDistributionModel, for the popularity distribution
 * layout, and offers factory methods that inflate that layout or bind an existing view of it. The
 * overloads without a component fill in DataBindingUtil's default component and pass it on to the
 * overload that takes one. The subclass supplies setPopularityDistribution, which must store the
 * model and schedule a rebind.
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
import com.pribetor.ouhe.models.BetDistributionModel;

/**
 * Binding for match_analysis_tab_distribution_tab_popularity_distribution, the 人气分布 page of a
 * match: vote (popularity) and bet shares for win, draw and lose. It exposes no view fields.
 */
public abstract class MatchAnalysisTabDistributionTabPopularityDistributionBinding extends ViewDataBinding {
  /**
   * The model last passed to setPopularityDistribution; it is null until one is set, and the
   * subclass reads it when it binds.
   */
  @Bindable
  protected BetDistributionModel mPopularityDistribution;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the implementation passes
   * 0.
   */
  protected MatchAnalysisTabDistributionTabPopularityDistributionBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations keep the model in mPopularityDistribution and request a rebind; null is
   * accepted.
   */
  public abstract void setPopularityDistribution(@Nullable BetDistributionModel popularityDistribution);

  @Nullable
  public BetDistributionModel getPopularityDistribution() {
    return mPopularityDistribution;
  }

  @NonNull
  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (MatchAnalysisTabDistributionTabPopularityDistributionBinding)DataBindingUtil.inflate(inflater, R.layout.match_analysis_tab_distribution_tab_popularity_distribution, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // view hierarchy.
    return (MatchAnalysisTabDistributionTabPopularityDistributionBinding)DataBindingUtil.inflate(inflater, R.layout.match_analysis_tab_distribution_tab_popularity_distribution, null, false, bindingComponent);
  }

  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchAnalysisTabDistributionTabPopularityDistributionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of this layout for the cast to this type to hold.
    return (MatchAnalysisTabDistributionTabPopularityDistributionBinding)bind(bindingComponent, view, R.layout.match_analysis_tab_distribution_tab_popularity_distribution);
  }
}
