/*
 * Abstract data-binding class for the note_buy_record_item layout, bound to a NoteShortModel. It
 * keeps twelve public references to views in that layout, which the constructor receives already
 * looked up. The static inflate overloads create the layout through DataBindingUtil and cast the
 * result to this type. The bind overloads attach the binding to a view that already exists.
 * Overloads without a component use DataBindingUtil's default one, and setItem is left to a
 * concrete subclass.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.NoteShortModel;

public abstract class NoteBuyRecordItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected NoteShortModel mItem;

  /**
   * Each public view field is final and set once in the constructor, so callers can use it for the
   * binding's whole life.
   */
  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ImageView certifiedExpert;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView noteHitContinuance;

  @NonNull
  public final TextView noteHitStatistics;

  @NonNull
  public final TextView notePrice;

  @NonNull
  public final ImageView noteUserImage;

  @NonNull
  public final TextView returnLabel;

  @NonNull
  public final TextView textView20;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view8;

  /**
   * The subclass looks up all twelve views and passes them here in this parameter order; a change
   * to the layout must keep them in step.
   */
  protected NoteBuyRecordItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView4, ImageView certifiedExpert,
      ConstraintLayout headContainer, ImageView imageView9, LinearLayout linearLayout,
      TextView noteHitContinuance, TextView noteHitStatistics, TextView notePrice,
      ImageView noteUserImage, TextView returnLabel, TextView textView20, View view8) {
    // _localFieldCount tells the base class how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView4 = cardView4;
    this.certifiedExpert = certifiedExpert;
    this.headContainer = headContainer;
    this.imageView9 = imageView9;
    this.linearLayout = linearLayout;
    this.noteHitContinuance = noteHitContinuance;
    this.noteHitStatistics = noteHitStatistics;
    this.notePrice = notePrice;
    this.noteUserImage = noteUserImage;
    this.returnLabel = returnLabel;
    this.textView20 = textView20;
    this.view8 = view8;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable NoteShortModel item);

  @Nullable
  public NoteShortModel getItem() {
    return mItem;
  }

  @NonNull
  public static NoteBuyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteBuyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on this layout id resolving to this binding's implementation class.
    return (NoteBuyRecordItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.note_buy_record_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoteBuyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteBuyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated without a parent, so the caller must attach the returned root.
    return (NoteBuyRecordItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.note_buy_record_item, null, false, bindingComponent);
  }

  public static NoteBuyRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NoteBuyRecordItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must have been inflated from note_buy_record_item.
    return (NoteBuyRecordItemBinding)bind(bindingComponent, view, R.layout.note_buy_record_item);
  }
}
