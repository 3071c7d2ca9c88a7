/*
 * Abstract data-binding class for the message_center_item_new layout, whose single bound variable
 * is a UserNoteItem. It exposes no view fields, so callers only set and read the item. The inflate
 * overloads create the layout through DataBindingUtil, and the bind overloads wrap a view that was
 * already inflated from that layout. Each overload without a component falls back to
 * DataBindingUtil's default component.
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
import com.pribetor.ouhe.bean.UserNoteItem;

public abstract class MessageCenterItemNewBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected UserNoteItem mItem;

  /**
   * No views are passed up because the layout has no view ids worth exposing; the subclass holds
   * them privately.
   */
  protected MessageCenterItemNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable UserNoteItem item);

  @Nullable
  public UserNoteItem getItem() {
    return mItem;
  }

  @NonNull
  public static MessageCenterItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only because this layout id resolves to this binding's implementation.
    return (MessageCenterItemNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.message_center_item_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageCenterItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Nothing is attached here, so the caller must add the returned root view to a parent.
    return (MessageCenterItemNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.message_center_item_new, null, false, bindingComponent);
  }

  public static MessageCenterItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageCenterItemNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MessageCenterItemNewBinding)bind(bindingComponent, view, R.layout.message_center_item_new);
  }
}
