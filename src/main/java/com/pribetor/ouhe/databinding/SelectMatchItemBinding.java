/*
 * Declares the view handles for a match-selection card inflated from R.layout.select_match_item,
 * together with the CommunityJczqMatch it displays. Instances come from the static inflate and
 * bind methods, which pass the layout id to DataBindingUtil. The subclass implements setItem so
 * that setting the item also marks the binding dirty.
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
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityJczqMatch;

public abstract class SelectMatchItemBinding extends ViewDataBinding {
  /**
   * This is typed as a plain View. The subclass fills it from the id-only slot 6, and no binding
   * expression writes to it.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView score;

  /**
   * Only setItem in the subclass schedules a rebind. Writing this field directly does not.
   */
  @Bindable
  protected CommunityJczqMatch mItem;

  protected SelectMatchItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View checkbox, TextView leagueName, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.leagueName = leagueName;
    this.score = score;
  }

  public abstract void setItem(@Nullable CommunityJczqMatch item);

  @Nullable
  public CommunityJczqMatch getItem() {
    return mItem;
  }

  @NonNull
  public static SelectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<SelectMatchItemBinding>inflate(inflater, R.layout.select_match_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller adds
    // it to a container.
    return android.databinding.DataBindingUtil.<SelectMatchItemBinding>inflate(inflater, R.layout.select_match_item, null, false, bindingComponent);
  }

  public static SelectMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectMatchItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from select_match_item.
    return (SelectMatchItemBinding)bind(bindingComponent, view, R.layout.select_match_item);
  }
}
