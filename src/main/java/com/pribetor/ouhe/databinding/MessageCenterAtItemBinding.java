/*
 * Abstract data-binding class for the message_center_at_item layout, holding one UserAtRecord as
 * its bound variable and four public view references. The static inflate overloads create the
 * layout through DataBindingUtil and cast the result to this type, while the bind overloads attach
 * this class to a view that was already inflated. Overloads without a DataBindingComponent pass
 * the default component. A concrete subclass supplies setItem and the code that copies the
 * record's values into the views.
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
import com.pribetor.ouhe.bean.UserAtRecord;

public abstract class MessageCenterAtItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected UserAtRecord mItem;

  @NonNull
  public final TextView userAtContent;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userPortrait;

  @NonNull
  public final TextView userSendTime;

  /**
   * The views arrive already looked up by the subclass, so this class only stores them;
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected MessageCenterAtItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView userAtContent, TextView userNickname, ImageView userPortrait,
      TextView userSendTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAtContent = userAtContent;
    this.userNickname = userNickname;
    this.userPortrait = userPortrait;
    this.userSendTime = userSendTime;
  }

  public abstract void setItem(@Nullable UserAtRecord item);

  @Nullable
  public UserAtRecord getItem() {
    return mItem;
  }

  @NonNull
  public static MessageCenterAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil maps R.layout.message_center_at_item to this class's
    // implementation.
    return (MessageCenterAtItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.message_center_at_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageCenterAtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller is responsible for adding the returned
    // root view to a parent.
    return (MessageCenterAtItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.message_center_at_item, null, false, bindingComponent);
  }

  public static MessageCenterAtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageCenterAtItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from message_center_at_item, or the base bind cannot produce this binding
    // type.
    return (MessageCenterAtItemBinding)bind(bindingComponent, view, R.layout.message_center_at_item);
  }
}
