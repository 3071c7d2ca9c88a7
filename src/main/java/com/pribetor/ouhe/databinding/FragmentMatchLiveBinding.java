/*
 * Gives a fragment typed access to four views of the fragment_match_live layout and holds the
 * MatchLiveViewModel those views display. Static inflate methods create the view tree through
 * DataBindingUtil, while bind methods wrap a view tree that already exists, and each casts the
 * result to this type. The view model setter is abstract, so the concrete subclass decides how a
 * new model marks views for rebinding.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.viewmodel.MatchLiveViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentMatchLiveBinding extends ViewDataBinding {
  /**
   * Marked bindable so that notifyPropertyChanged on its id reaches observers; it stays null until
   * setViewModel is called, and getViewModel returns it as is.
   */
  @Bindable
  protected MatchLiveViewModel mViewModel;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each view reference is assigned once here and never changes, so callers may hold it for the
   * binding's lifetime; _localFieldCount tells the base class how many observable slots to track.
   */
  protected FragmentMatchLiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout filterContainer, ConstraintLayout headContainer,
      SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
    this.headContainer = headContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MatchLiveViewModel viewModel);

  @Nullable
  public MatchLiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload that takes an explicit component lets a
    // caller supply its own adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMatchLiveBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_match_live, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a container itself.
    return (FragmentMatchLiveBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_match_live, null, false, bindingComponent);
  }

  public static FragmentMatchLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchLiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses the given view tree instead of inflating a new one, with the layout id telling the
    // base class which binding to build.
    return (FragmentMatchLiveBinding)bind(bindingComponent, view, R.layout.fragment_match_live);
  }
}
