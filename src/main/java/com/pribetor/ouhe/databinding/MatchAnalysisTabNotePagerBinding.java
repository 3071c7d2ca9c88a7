/*
 * Provides the typed binding for the match_analysis_tab_note_pager layout. It holds final
 * references to the layout's id-bearing views and three bindable inputs: two MatchNoteSummary
 * values and a handicap string, each with a getter. The setters are abstract, and the concrete
 * subclass implements them to push values into the views. Instances come only from the static
 * inflate and bind methods, which pass the layout resource to DataBindingUtil or ViewDataBinding,
 * and the library hands the located views to the protected constructor. Callers set the inputs
 * afterward, and the views change on the next binding pass.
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
import com.pribetor.ouhe.bean.MatchNoteSummary;

public abstract class MatchAnalysisTabNotePagerBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor from the view passed in and is
   * never reassigned afterward.
   */
  @NonNull
  public final View drawCircle;

  @NonNull
  public final CardView drawLeft;

  @NonNull
  public final View drawLine;

  @NonNull
  public final CardView drawRight;

  @NonNull
  public final TextView left;

  @NonNull
  public final View line;

  @NonNull
  public final CardView lose;

  @NonNull
  public final View loseCircle;

  @NonNull
  public final View loseLine;

  @NonNull
  public final TextView summary2Left;

  @NonNull
  public final View summary2Line;

  @NonNull
  public final CardView summary2Lose;

  @NonNull
  public final View summary2LoseCircle;

  @NonNull
  public final View summary2LoseLine;

  @NonNull
  public final CardView summary2Taidu;

  @NonNull
  public final CardView summary2Win;

  @NonNull
  public final View summary2WinCircle;

  @NonNull
  public final View summary2WinLine;

  @NonNull
  public final CardView taidu;

  @NonNull
  public final CardView win;

  @NonNull
  public final View winCircle;

  @NonNull
  public final View winLine;

  /**
   * These three inputs are written by the subclass setters. Each getter returns the last value
   * set, which is null before the first set.
   */
  @Bindable
  protected MatchNoteSummary mSummary2;

  @Bindable
  protected String mHandicap;

  @Bindable
  protected MatchNoteSummary mSummary;

  /**
   * Stores every view exactly as passed. _localFieldCount tells the base class how many observable
   * fields it may track, and the concrete class passes 0.
   */
  protected MatchAnalysisTabNotePagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View drawCircle, CardView drawLeft, View drawLine, CardView drawRight,
      TextView left, View line, CardView lose, View loseCircle, View loseLine, TextView summary2Left,
      View summary2Line, CardView summary2Lose, View summary2LoseCircle, View summary2LoseLine,
      CardView summary2Taidu, CardView summary2Win, View summary2WinCircle, View summary2WinLine,
      CardView taidu, CardView win, View winCircle, View winLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawCircle = drawCircle;
    this.drawLeft = drawLeft;
    this.drawLine = drawLine;
    this.drawRight = drawRight;
    this.left = left;
    this.line = line;
    this.lose = lose;
    this.loseCircle = loseCircle;
    this.loseLine = loseLine;
    this.summary2Left = summary2Left;
    this.summary2Line = summary2Line;
    this.summary2Lose = summary2Lose;
    this.summary2LoseCircle = summary2LoseCircle;
    this.summary2LoseLine = summary2LoseLine;
    this.summary2Taidu = summary2Taidu;
    this.summary2Win = summary2Win;
    this.summary2WinCircle = summary2WinCircle;
    this.summary2WinLine = summary2WinLine;
    this.taidu = taidu;
    this.win = win;
    this.winCircle = winCircle;
    this.winLine = winLine;
  }

  /**
   * Implemented by the concrete binding, which stores the value, marks it dirty and schedules a
   * rebind, so the views update later rather than inside this call.
   */
  public abstract void setSummary2(@Nullable MatchNoteSummary summary2);

  @Nullable
  public MatchNoteSummary getSummary2() {
    return mSummary2;
  }

  public abstract void setHandicap(@Nullable String handicap);

  @Nullable
  public String getHandicap() {
    return mHandicap;
  }

  public abstract void setSummary(@Nullable MatchNoteSummary summary);

  @Nullable
  public MatchNoteSummary getSummary() {
    return mSummary;
  }

  @NonNull
  public static MatchAnalysisTabNotePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. To supply a different component, call the
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabNotePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root. When not attaching, root still
    // supplies layout params if it is non-null.
    return DataBindingUtil.<MatchAnalysisTabNotePagerBinding>inflate(inflater, R.layout.match_analysis_tab_note_pager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MatchAnalysisTabNotePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the next overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabNotePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself, and no parent layout params are applied.
    return DataBindingUtil.<MatchAnalysisTabNotePagerBinding>inflate(inflater, R.layout.match_analysis_tab_note_pager, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static MatchAnalysisTabNotePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchAnalysisTabNotePagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds view against this layout's id. The cast relies on this layout producing this binding
    // type.
    return (MatchAnalysisTabNotePagerBinding)bind(bindingComponent, view, R.layout.match_analysis_tab_note_pager);
  }
}
