/*
 * Binds the match_live_item layout to code. It holds a non-null, final reference to each view it
 * names, plus three bindable values: a MatchLiveModel item and two Integers. The inflate overloads
 * build the layout through DataBindingUtil, and the bind overloads wrap a view that already
 * exists. Each overload without a component argument delegates using DataBindingUtil's default
 * component. The getters only read the protected fields, and the abstract setters are left to a
 * concrete subclass.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchLiveModel;

public abstract class MatchLiveItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, by the constructor, and is never reassigned.
   */
  @NonNull
  public final ConstraintLayout aiContainer;

  @NonNull
  public final ImageView aiImg;

  @NonNull
  public final LinearLayout aiLock;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final LinearLayout bigSmallLock;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView dxqImg;

  @NonNull
  public final FrameLayout focus;

  @NonNull
  public final ImageView focusImg;

  @NonNull
  public final Barrier headBarrier;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final FrameLayout liveStateContainer;

  @NonNull
  public final ImageView living;

  @NonNull
  public final TextView matchScore;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final TextView ouF;

  @NonNull
  public final TextView ouP;

  @NonNull
  public final TextView ouS;

  @NonNull
  public final TextView typeNumber;

  @NonNull
  public final TextView yaEnd;

  @NonNull
  public final TextView yaHandicap;

  @NonNull
  public final TextView yaStart;

  /**
   * These bindable fields start as null, so each getter returns null until the matching setter in
   * the subclass has run.
   */
  @Bindable
  protected MatchLiveModel mItem;

  @Bindable
  protected Integer mType;

  @Bindable
  protected Integer mMatchType;

  /**
   * The view arguments are positional, and twelve of them are TextViews, so swapping two of them
   * still compiles but binds the wrong view. The caller must pass them in this exact order.
   */
  protected MatchLiveItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aiContainer, ImageView aiImg, LinearLayout aiLock, TextView awayName,
      LinearLayout bigSmallLock, ConstraintLayout bottomContainer, ImageView dxqImg,
      FrameLayout focus, ImageView focusImg, Barrier headBarrier, TextView homeName,
      TextView leagueName, FrameLayout liveStateContainer, ImageView living, TextView matchScore,
      TextView matchTime, LinearLayout noteContainer, TextView ouF, TextView ouP, TextView ouS,
      TextView typeNumber, TextView yaEnd, TextView yaHandicap, TextView yaStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiContainer = aiContainer;
    this.aiImg = aiImg;
    this.aiLock = aiLock;
    this.awayName = awayName;
    this.bigSmallLock = bigSmallLock;
    this.bottomContainer = bottomContainer;
    this.dxqImg = dxqImg;
    this.focus = focus;
    this.focusImg = focusImg;
    this.headBarrier = headBarrier;
    this.homeName = homeName;
    this.leagueName = leagueName;
    this.liveStateContainer = liveStateContainer;
    this.living = living;
    this.matchScore = matchScore;
    this.matchTime = matchTime;
    this.noteContainer = noteContainer;
    this.ouF = ouF;
    this.ouP = ouP;
    this.ouS = ouS;
    this.typeNumber = typeNumber;
    this.yaEnd = yaEnd;
    this.yaHandicap = yaHandicap;
    this.yaStart = yaStart;
  }

  /**
   * Passing null is allowed, so the bound layout has to cope with a missing item.
   */
  public abstract void setItem(@Nullable MatchLiveModel item);

  @Nullable
  public MatchLiveModel getItem() {
    return mItem;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setMatchType(@Nullable Integer matchType);

  @Nullable
  public Integer getMatchType() {
    return mMatchType;
  }

  @NonNull
  public static MatchLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters. The cast narrows DataBindingUtil's generic result to this type.
    return (MatchLiveItemBinding)DataBindingUtil.<MatchLiveItemBinding>inflate(inflater, R.layout.match_live_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form: the layout is inflated with no root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the new view is detached and its root layout
    // parameters are not resolved against any parent. The caller must attach it, for example as a
    // list item.
    return (MatchLiveItemBinding)DataBindingUtil.<MatchLiveItemBinding>inflate(inflater, R.layout.match_live_item, null, false, component);
  }

  public static MatchLiveItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchLiveItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated match_live_item layout, because the layout id
    // passed here tells the binding which views to look for.
    return (MatchLiveItemBinding)bind(component, view, R.layout.match_live_item);
  }
}
