/*
 * Binds the community_article_short_focus_item layout to a CommunityFollowModel item and an int
 * position, both bindable, and exposes no view fields. The inflate and bind factories pass
 * R.layout.community_article_short_focus_item to DataBindingUtil and cast the result. The concrete
 * subclass implements the setters and the rebind.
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
import com.pribetor.ouhe.models.CommunityFollowModel;

/**
 * The constructor takes only the local field count; subclasses keep the layout's views private, so
 * callers reach them only through the root view.
 */
public abstract class CommunityArticleShortFocusItemBinding extends ViewDataBinding {
  /**
   * Nullable per getItem, and read by the subclass during rebinds.
   */
  @Bindable
  protected CommunityFollowModel mItem;

  @Bindable
  protected int mPosition;

  protected CommunityArticleShortFocusItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable CommunityFollowModel item);

  @Nullable
  public CommunityFollowModel getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static CommunityArticleShortFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally registered default component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleShortFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows DataBindingUtil's generic result to this class. The layout id decides which
    // concrete binding is created.
    return (CommunityArticleShortFocusItemBinding)DataBindingUtil.<CommunityArticleShortFocusItemBinding>inflate(inflater, R.layout.community_article_short_focus_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommunityArticleShortFocusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleShortFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the caller adds the root view to a hierarchy.
    return (CommunityArticleShortFocusItemBinding)DataBindingUtil.<CommunityArticleShortFocusItemBinding>inflate(inflater, R.layout.community_article_short_focus_item, null, false, bindingComponent);
  }

  public static CommunityArticleShortFocusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommunityArticleShortFocusItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already tied to this view, or creates one for this layout id.
    return (CommunityArticleShortFocusItemBinding)bind(bindingComponent, view, R.layout.community_article_short_focus_item);
  }
}
