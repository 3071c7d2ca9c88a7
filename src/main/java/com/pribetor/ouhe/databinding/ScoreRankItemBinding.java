/*
 * Declares the view handles and bindable state for a ranking card inflated from
 * R.layout.score_rank_item, holding a ScoreRank item and an int position. A subclass implements
 * setItem and setPosition. Callers get an instance through the static inflate or bind methods,
 * which delegate to DataBindingUtil with the default component unless one is passed in.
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
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.ScoreRank;

public abstract class ScoreRankItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView noteRankHit;

  @NonNull
  public final TextView noteRankHitContinuance;

  @NonNull
  public final TextView noteRankHitStatistics;

  @NonNull
  public final TextView noteRankReturn;

  @NonNull
  public final ImageView noteRankTop3;

  @NonNull
  public final TextView noteRankTopOther;

  @NonNull
  public final TextView noteRankUserNickname;

  /**
   * getItem and the subclass's executeBindings read this field. Assigning it directly skips the
   * dirty bit and rebind request that setItem adds.
   */
  @Bindable
  protected ScoreRank mItem;

  /**
   * The subclass shows this index as position + 1. It stays 0 until setPosition runs.
   */
  @Bindable
  protected int mPosition;

  /**
   * Stores the child views the subclass has already located. _localFieldCount tells the superclass
   * how many observable fields to track.
   */
  protected ScoreRankItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView noteRankHit, TextView noteRankHitContinuance,
      TextView noteRankHitStatistics, TextView noteRankReturn, ImageView noteRankTop3,
      TextView noteRankTopOther, TextView noteRankUserNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteRankHit = noteRankHit;
    this.noteRankHitContinuance = noteRankHitContinuance;
    this.noteRankHitStatistics = noteRankHitStatistics;
    this.noteRankReturn = noteRankReturn;
    this.noteRankTop3 = noteRankTop3;
    this.noteRankTopOther = noteRankTopOther;
    this.noteRankUserNickname = noteRankUserNickname;
  }

  public abstract void setItem(@Nullable ScoreRank item);

  @Nullable
  public ScoreRank getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static ScoreRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent. attachToRoot has its usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ScoreRankItemBinding>inflate(inflater, R.layout.score_rank_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ScoreRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // container.
    return android.databinding.DataBindingUtil.<ScoreRankItemBinding>inflate(inflater, R.layout.score_rank_item, null, false, bindingComponent);
  }

  public static ScoreRankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ScoreRankItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from score_rank_item. The superclass bind finds or
    // creates the binding for that layout id.
    return (ScoreRankItemBinding)bind(bindingComponent, view, R.layout.score_rank_item);
  }
}
