/*
 * Declares the reply-item binding. It exposes public handles to seven layout views and two
 * bindable variables (a reply item and a presenter), plus static inflate and bind factories that
 * all resolve to the community_user_center_reply_item layout. The setters are abstract, so a
 * subclass decides how a new value reaches the views, while the getters return the last stored
 * value.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.OtherContentReplyItem;
import com.pribetor.ouhe.fragments.CommunityUserArticlesReply;

public abstract class CommunityUserCenterReplyItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final View view9;

  /**
   * Last value passed to setItem; null until one is set.
   */
  @Bindable
  protected OtherContentReplyItem mItem;

  /**
   * Receiver for actions raised from this item view; may be null.
   */
  @Bindable
  protected CommunityUserArticlesReply.Presenter mPresenter;

  /**
   * Keeps the view references the subclass supplies after mapping the layout. _localFieldCount is
   * passed through to ViewDataBinding unchanged.
   */
  protected CommunityUserCenterReplyItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier3, CardView cardView5, CardView cardView6,
      TextView content, FrameLayout deleteButton, ImageView imageView10, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.content = content;
    this.deleteButton = deleteButton;
    this.imageView10 = imageView10;
    this.view9 = view9;
  }

  public abstract void setItem(@Nullable OtherContentReplyItem item);

  @Nullable
  public OtherContentReplyItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable CommunityUserArticlesReply.Presenter presenter);

  @Nullable
  public CommunityUserArticlesReply.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default component registered with DataBindingUtil. A null root with attachToRoot
   * false gives a detached view.
   */
  @NonNull
  public static CommunityUserCenterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityUserCenterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CommunityUserCenterReplyItemBinding)DataBindingUtil.inflate(inflater, R.layout.community_user_center_reply_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommunityUserCenterReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the root view's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static CommunityUserCenterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (CommunityUserCenterReplyItemBinding)DataBindingUtil.inflate(inflater, R.layout.community_user_center_reply_item, null, false, bindingComponent);
  }

  public static CommunityUserCenterReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommunityUserCenterReplyItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated. The cast assumes the view came from this same layout.
    return (CommunityUserCenterReplyItemBinding)bind(bindingComponent, view, R.layout.community_user_center_reply_item);
  }
}
