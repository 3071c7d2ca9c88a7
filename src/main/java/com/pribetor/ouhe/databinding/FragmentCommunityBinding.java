/*
 * Declares the binding for the fragment_community layout: public references to thirteen views, a
 * bindable view model field and static helpers that inflate or bind that layout through
 * DataBindingUtil. The concrete subclass fills the view fields through the protected constructor
 * and implements setViewModel, which stores into mViewModel and schedules a rebind. Callers get
 * instances only through the inflate and bind helpers, since the constructor is protected and the
 * class abstract.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.viewmodel.CommunityHomeViewModel;
import com.pribetor.ouhe.views.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final CardView communityAddArticle;

  @NonNull
  public final LinearLayout communitySortButton;

  @NonNull
  public final SlidingTabLayout communityTabLayout;

  @NonNull
  public final ViewPager communityViewPager;

  @NonNull
  public final View headBackground;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View offset;

  @NonNull
  public final TextView publishContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Set by the subclass's setViewModel; getViewModel returns whatever was last set, or null before
   * that.
   */
  @Bindable
  protected CommunityHomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses, which is 2 there. Each
   * view argument is stored in its field unchanged.
   */
  protected FragmentCommunityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView communityAddArticle, LinearLayout communitySortButton,
      SlidingTabLayout communityTabLayout, ViewPager communityViewPager, View headBackground,
      ImageView imageView3, View offset, TextView publishContent, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView textView3, TextView textView4,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityAddArticle = communityAddArticle;
    this.communitySortButton = communitySortButton;
    this.communityTabLayout = communityTabLayout;
    this.communityViewPager = communityViewPager;
    this.headBackground = headBackground;
    this.imageView3 = imageView3;
    this.offset = offset;
    this.publishContent = publishContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CommunityHomeViewModel viewModel);

  @Nullable
  public CommunityHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root,
   * following LayoutInflater rules.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentCommunityBinding>inflate(inflater, R.layout.fragment_community, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentCommunityBinding>inflate(inflater, R.layout.fragment_community, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_community, using the default
   * component.
   */
  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCommunityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // given layout id.
    return (FragmentCommunityBinding)bind(bindingComponent, view, R.layout.fragment_community);
  }
}
