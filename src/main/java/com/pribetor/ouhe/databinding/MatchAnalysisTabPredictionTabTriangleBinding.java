/*
 * Declares the typed binding for match_analysis_tab_prediction_tab_triangle. It holds final
 * references to the layout's chart, text views, card and NetworkStateLayout, one bindable
 * TriangleModel, and static factories that inflate the layout or attach to an existing view.
 * Callers get an instance from inflate or bind and give it data through setModel, which a concrete
 * subclass implements and which decides how the model reaches the views; getModel only returns the
 * stored field.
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
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.TriangleModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.pribetor.ouhe.views.TriangleChart;

public abstract class MatchAnalysisTabPredictionTabTriangleBinding extends ViewDataBinding {
    @NonNull
    public final TriangleChart chart;

    @NonNull
    public final TextView descLabel;

    @NonNull
    public final NetworkStateLayout networkStateLayout;

    @NonNull
    public final TextView resultLabel;

    @NonNull
    public final TextView triangleDescText;

    @NonNull
    public final TextView triangleHit;

    @NonNull
    public final CardView triangleLayoutResult;

    @NonNull
    public final TextView triangleResult;

  /**
   * Null until setModel stores a value; getModel returns it unchanged.
   */
  @Bindable
  protected TriangleModel mModel;

  /**
   * The subclass resolves each view before this call, and each is kept in a final field for the
   * binding's lifetime; _localFieldCount goes straight to ViewDataBinding.
   */
  protected MatchAnalysisTabPredictionTabTriangleBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TriangleChart chart, TextView descLabel,
      NetworkStateLayout networkStateLayout, TextView resultLabel, TextView triangleDescText,
      TextView triangleHit, CardView triangleLayoutResult, TextView triangleResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.descLabel = descLabel;
    this.networkStateLayout = networkStateLayout;
    this.resultLabel = resultLabel;
    this.triangleDescText = triangleDescText;
    this.triangleHit = triangleHit;
    this.triangleLayoutResult = triangleLayoutResult;
    this.triangleResult = triangleResult;
  }

  public abstract void setModel(@Nullable TriangleModel model);

  @Nullable
  public TriangleModel getModel() {
    return mModel;
  }

  /**
   * Same as the four-argument overload but uses the process-wide default DataBindingComponent.
   */
  @NonNull
  public static MatchAnalysisTabPredictionTabTriangleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabPredictionTabTriangleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root, if not null, supplies layout parameters for the inflated root view, and attachToRoot
    // decides whether that view is also added to root.
    return DataBindingUtil.<MatchAnalysisTabPredictionTabTriangleBinding>inflate(inflater, R.layout.match_analysis_tab_prediction_tab_triangle, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MatchAnalysisTabPredictionTabTriangleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabPredictionTabTriangleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The root view is neither given a parent's layout parameters nor attached, so the caller adds
    // it to a hierarchy itself.
    return DataBindingUtil.<MatchAnalysisTabPredictionTabTriangleBinding>inflate(inflater, R.layout.match_analysis_tab_prediction_tab_triangle, null, false, bindingComponent);
  }

  /**
   * The view must already be inflated from this layout; the default component is used.
   */
  public static MatchAnalysisTabPredictionTabTriangleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchAnalysisTabPredictionTabTriangleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The binding found for this layout id is cast to this type, so a view from another layout
    // does not fit here.
    return (MatchAnalysisTabPredictionTabTriangleBinding)bind(bindingComponent, view, R.layout.match_analysis_tab_prediction_tab_triangle);
  }
}
