/*
 * Holds typed references to the views of the community_article_reply_item layout as final public
 * fields, plus two bindable variables: a CommunityArticleReplyModel item and an int position.
 * Callers get an instance through the inflate or bind factories. Each factory passes
 * R.layout.community_article_reply_item to DataBindingUtil and casts the result to this type.
 * setItem and setPosition are left to the concrete subclass, which decides how a change reaches
 * the views. getItem and getPosition only return the protected fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;

/**
 * A value set on a subclass is visible through getItem or getPosition only if that subclass stores
 * it in mItem or mPosition.
 */
public abstract class CommunityArticleReplyItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout communityArticleReplyActionMore;

  @NonNull
  public final TextView communityArticleReplyContent;

  @NonNull
  public final LinearLayout communityArticleReplyContentContainer;

  @NonNull
  public final LinearLayout communityArticleReplyReplyContainer;

  @NonNull
  public final TextView communityArticleReplyReplyHasMore;

  @NonNull
  public final LinearLayout communityArticleReplyReplyHasMoreLayout;

  @NonNull
  public final LinearLayout communityArticleReplyReplyLayout;

  @NonNull
  public final TextView communityArticleReplyThumbUpCount;

  @NonNull
  public final TextView communityArticleUserNickname;

  @NonNull
  public final ImageView communityArticleUserPortrait;

  @NonNull
  public final TextView communityArticleUserReplyLayer;

  @NonNull
  public final TextView communityArticleUserSendTime;

  @NonNull
  public final ImageView communityArticleUserTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView louzhuLable;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noMoreData;

  @NonNull
  public final LinearLayout replyImgLinearLayout;

  @Bindable
  protected CommunityArticleReplyModel mItem;

  @Bindable
  protected int mPosition;

  /**
   * Receives every view already located and cast by the subclass and keeps each in the matching
   * final field. _localFieldCount is passed on to the base class, which uses it to size its
   * tracking of observable fields.
   */
  protected CommunityArticleReplyItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout communityArticleReplyActionMore,
      TextView communityArticleReplyContent, LinearLayout communityArticleReplyContentContainer,
      LinearLayout communityArticleReplyReplyContainer, TextView communityArticleReplyReplyHasMore,
      LinearLayout communityArticleReplyReplyHasMoreLayout,
      LinearLayout communityArticleReplyReplyLayout,
      TextView communityArticleReplyThumbUpCount, TextView communityArticleUserNickname,
      ImageView communityArticleUserPortrait, TextView communityArticleUserReplyLayer,
      TextView communityArticleUserSendTime, ImageView communityArticleUserTitle,
      TextView errorMessage, ImageView likeImg, LinearLayout likeLayout, ImageView louzhuLable,
      LinearLayout noDataLayout, TextView noMoreData, LinearLayout replyImgLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityArticleReplyActionMore = communityArticleReplyActionMore;
    this.communityArticleReplyContent = communityArticleReplyContent;
    this.communityArticleReplyContentContainer = communityArticleReplyContentContainer;
    this.communityArticleReplyReplyContainer = communityArticleReplyReplyContainer;
    this.communityArticleReplyReplyHasMore = communityArticleReplyReplyHasMore;
    this.communityArticleReplyReplyHasMoreLayout = communityArticleReplyReplyHasMoreLayout;
    this.communityArticleReplyReplyLayout = communityArticleReplyReplyLayout;
    this.communityArticleReplyThumbUpCount = communityArticleReplyThumbUpCount;
    this.communityArticleUserNickname = communityArticleUserNickname;
    this.communityArticleUserPortrait = communityArticleUserPortrait;
    this.communityArticleUserReplyLayer = communityArticleUserReplyLayer;
    this.communityArticleUserSendTime = communityArticleUserSendTime;
    this.communityArticleUserTitle = communityArticleUserTitle;
    this.errorMessage = errorMessage;
    this.likeImg = likeImg;
    this.likeLayout = likeLayout;
    this.louzhuLable = louzhuLable;
    this.noDataLayout = noDataLayout;
    this.noMoreData = noMoreData;
    this.replyImgLinearLayout = replyImgLinearLayout;
  }

  /**
   * Implementations decide whether a new item marks the binding dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable CommunityArticleReplyModel item);

  @Nullable
  public CommunityArticleReplyModel getItem() {
    return mItem;
  }

  /**
   * Implementations decide whether a new position triggers any view update.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * Uses DataBindingUtil's default component, which is whatever the app registered globally, or
   * null if it registered nothing.
   */
  @NonNull
  public static CommunityArticleReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate is generic over the binding type, so the result is cast back to this
    // class. The layout id decides which concrete binding is created.
    return (CommunityArticleReplyItemBinding)DataBindingUtil.<CommunityArticleReplyItemBinding>inflate(inflater, R.layout.community_article_reply_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Convenience overload for inflating with no parent and the default component.
   */
  @NonNull
  public static CommunityArticleReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied. The
    // caller must add the root view to a hierarchy itself.
    return (CommunityArticleReplyItemBinding)DataBindingUtil.<CommunityArticleReplyItemBinding>inflate(inflater, R.layout.community_article_reply_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static CommunityArticleReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommunityArticleReplyItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The static bind of ViewDataBinding looks up or creates the binding for this view and layout
    // id. The cast narrows it to this type.
    return (CommunityArticleReplyItemBinding)bind(bindingComponent, view, R.layout.community_article_reply_item);
  }
}
