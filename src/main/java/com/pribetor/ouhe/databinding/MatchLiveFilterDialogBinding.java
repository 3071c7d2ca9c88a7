/*
 * Declares the typed view fields and bindable count values for the match_live_filter_dialog
 * layout, plus static factories that inflate or bind that layout. MatchLiveFilterDialogBindingImpl
 * passes the views up from its mapBindings slot array and implements the abstract setters, while
 * the getters here return the stored values. The views come in four groups, all, jc, bd and sfc,
 * each with a ConstraintLayout, an ImageView, a filter TextView and a count TextView, plus a
 * cancel TextView.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;

public abstract class MatchLiveFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout all;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView allFilter;

  @NonNull
  public final ImageView allI;

  @NonNull
  public final ConstraintLayout bd;

  @NonNull
  public final TextView bdCount;

  @NonNull
  public final TextView bdFilter;

  @NonNull
  public final ImageView bdI;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout jc;

  @NonNull
  public final TextView jcCount;

  @NonNull
  public final TextView jcFilter;

  @NonNull
  public final ImageView jcI;

  @NonNull
  public final ConstraintLayout sfc;

  @NonNull
  public final TextView sfcCount;

  @NonNull
  public final TextView sfcFilter;

  @NonNull
  public final ImageView sfcI;

  /**
   * setType in the subclass only stores this value and requests no rebind. Each of the four number
   * fields below drives the text of one count view.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected Integer mAllNumber;

  @Bindable
  protected Integer mBdNumber;

  @Bindable
  protected Integer mJcNumber;

  @Bindable
  protected Integer mSfcNumber;

  /**
   * The constructor only stores the views it is handed. The subclass must pass them in this order,
   * and its slot casts mirror it.
   */
  protected MatchLiveFilterDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout all, TextView allCount, TextView allFilter, ImageView allI,
      ConstraintLayout bd, TextView bdCount, TextView bdFilter, ImageView bdI, TextView cancel,
      ConstraintLayout jc, TextView jcCount, TextView jcFilter, ImageView jcI,
      ConstraintLayout sfc, TextView sfcCount, TextView sfcFilter, ImageView sfcI) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.allCount = allCount;
    this.allFilter = allFilter;
    this.allI = allI;
    this.bd = bd;
    this.bdCount = bdCount;
    this.bdFilter = bdFilter;
    this.bdI = bdI;
    this.cancel = cancel;
    this.jc = jc;
    this.jcCount = jcCount;
    this.jcFilter = jcFilter;
    this.jcI = jcI;
    this.sfc = sfc;
    this.sfcCount = sfcCount;
    this.sfcFilter = sfcFilter;
    this.sfcI = sfcI;
  }

  /**
   * Each abstract setter is implemented in the subclass, which stores the value and, for the four
   * counts, sets a dirty bit and schedules a rebind.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setAllNumber(@Nullable Integer allNumber);

  @Nullable
  public Integer getAllNumber() {
    return mAllNumber;
  }

  public abstract void setJcNumber(@Nullable Integer jcNumber);

  @Nullable
  public Integer getJcNumber() {
    return mJcNumber;
  }

  public abstract void setBdNumber(@Nullable Integer bdNumber);

  @Nullable
  public Integer getBdNumber() {
    return mBdNumber;
  }

  public abstract void setSfcNumber(@Nullable Integer sfcNumber);

  @Nullable
  public Integer getSfcNumber() {
    return mSfcNumber;
  }

  /**
   * The overloads without a component use DataBindingUtil's default component. Those without a
   * parent inflate detached, with root null and attachToRoot false.
   */
  @NonNull
  public static MatchLiveFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchLiveFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MatchLiveFilterDialogBinding) DataBindingUtil.inflate(inflater, R.layout.match_live_filter_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MatchLiveFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchLiveFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MatchLiveFilterDialogBinding) DataBindingUtil.inflate(inflater, R.layout.match_live_filter_dialog, null, false, bindingComponent);
  }

  /**
   * The result of bind for this layout id is cast, so a binding of another type for the view
   * throws ClassCastException.
   */
  public static MatchLiveFilterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchLiveFilterDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MatchLiveFilterDialogBinding)bind(bindingComponent, view, R.layout.match_live_filter_dialog);
  }
}
