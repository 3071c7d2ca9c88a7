/*
 * Holds typed references to the views of the community_article_short_new layout and the bindable
 * variables an article card shows: the item, its list position, a presenter, and four
 * LiveData<Integer> values for like and collect counts and states. The static inflate and bind
 * methods pass that layout id to the data binding library and cast the result to this type,
 * falling back to the default binding component when none is given. Every setter is abstract, so a
 * concrete subclass must write each value into its protected field for the matching getter to
 * return it.
 */
package com.pribetor.ouhe.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.presenter.CommunityHomePresenter;

/**
 * View fields are final and set once in the constructor, so they always point at the views of the
 * inflated layout.
 */
public abstract class CommunityArticleShortNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout imgs;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final LinearLayout shoucanButton;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView time;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Stays null until setItem runs, so getItem returns null before the card is bound.
   */
  @Bindable
  protected ArticleShortModel mItem;

  /**
   * A primitive int, so getPosition returns 0, not null, before setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected CommunityHomePresenter mPresenter;

  /**
   * The four LiveData variables hold observable like and collect values instead of plain ints; a
   * caller passes the LiveData object, not its current number.
   */
  @Bindable
  protected LiveData<Integer> mLikeNumber;

  @Bindable
  protected LiveData<Integer> mIsLike;

  @Bindable
  protected LiveData<Integer> mCollectNumber;

  @Bindable
  protected LiveData<Integer> mIsCollect;

  /**
   * The views arrive already resolved from the root view, which keeps this class free of
   * findViewById lookups.
   */
  protected CommunityArticleShortNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView collectImg, ImageView imageView4,
      ImageView imageView7, LinearLayout imgs, LinearLayout likeButton, ImageView likeImg,
      ImageView portrait, LinearLayout shoucanButton, TextView textView15, TextView textView18,
      TextView textView19, TextView textView6, TextView textView8, TextView textView9,
      TextView time, View view2, View view3) {
    // _localFieldCount tells ViewDataBinding how many observable variables to track, and Java
    // requires this super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.collectImg = collectImg;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.imgs = imgs;
    this.likeButton = likeButton;
    this.likeImg = likeImg;
    this.portrait = portrait;
    this.shoucanButton = shoucanButton;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.time = time;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Each abstract setter is paired with a getter that only reads the protected field, with no
   * copying or observing.
   */
  public abstract void setItem(@Nullable ArticleShortModel item);

  @Nullable
  public ArticleShortModel getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPresenter(@Nullable CommunityHomePresenter presenter);

  @Nullable
  public CommunityHomePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setLikeNumber(@Nullable LiveData<Integer> likeNumber);

  @Nullable
  public LiveData<Integer> getLikeNumber() {
    return mLikeNumber;
  }

  public abstract void setIsLike(@Nullable LiveData<Integer> isLike);

  @Nullable
  public LiveData<Integer> getIsLike() {
    return mIsLike;
  }

  public abstract void setCollectNumber(@Nullable LiveData<Integer> collectNumber);

  @Nullable
  public LiveData<Integer> getCollectNumber() {
    return mCollectNumber;
  }

  public abstract void setIsCollect(@Nullable LiveData<Integer> isCollect);

  @Nullable
  public LiveData<Integer> getIsCollect() {
    return mIsCollect;
  }

  @NonNull
  public static CommunityArticleShortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so custom binding adapters from a component apply only through
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleShortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the layout id fixes which binding class the library builds for this
    // layout.
    return (CommunityArticleShortNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.community_article_short_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommunityArticleShortNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityArticleShortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null root and attachToRoot false, the inflated root is left detached and gets no
    // layout params from a parent.
    return (CommunityArticleShortNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.community_article_short_new, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  public static CommunityArticleShortNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommunityArticleShortNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the lookup which binding to build, and the cast assumes the view came
    // from this layout.
    return (CommunityArticleShortNewBinding)bind(bindingComponent, view, R.layout.community_article_short_new);
  }
}
