/*
 * Gives a fragment typed references to twenty views of the fragment_personal_center layout,
 * ranging from a ConstraintLayout head and an ImageView portrait to several cards and linear
 * containers, together with a slot for a PersonalCenterViewModel. The views are fixed at
 * construction. The model is stored in mViewmodel by the abstract setViewmodel, which a concrete
 * subclass implements. Static inflate methods build the layout through DataBindingUtil, and bind
 * wraps an existing view tree; each casts the result to this type.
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
import android.widget.Space;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.viewmodel.PersonalCenterViewModel;

public abstract class FragmentPersonalCenterBinding extends ViewDataBinding {
  /**
   * Bindable so changes can be broadcast by its id; it is null until setViewmodel runs, and
   * getViewmodel returns whatever was last set.
   */
  @Bindable
  protected PersonalCenterViewModel mViewmodel;

  @NonNull
  public final LinearLayout cash;

  @NonNull
  public final CardView currency;

  @NonNull
  public final LinearLayout expert;

  @NonNull
  public final LinearLayout fansContainer;

  @NonNull
  public final LinearLayout focusContainer;

  @NonNull
  public final LinearLayout gold;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final CardView login;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final LinearLayout messageCenter;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout note;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final LinearLayout redDiamond;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView sign;

  @NonNull
  public final CardView signin;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout tieziContainer;

  @NonNull
  public final LinearLayout wealth;

  /**
   * Each view argument becomes a final public field, so callers reach views directly instead of
   * looking them up by id; _localFieldCount is passed to the base class as the number of
   * observable slots.
   */
  protected FragmentPersonalCenterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cash, CardView currency, LinearLayout expert,
      LinearLayout fansContainer, LinearLayout focusContainer, LinearLayout gold,
      ConstraintLayout head, CardView login, LinearLayout message, LinearLayout messageCenter,
      TextView nickname, LinearLayout note, ImageView portrait, LinearLayout redDiamond,
      LinearLayout settings, TextView sign, CardView signin, Space space,
      LinearLayout tieziContainer, LinearLayout wealth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cash = cash;
    this.currency = currency;
    this.expert = expert;
    this.fansContainer = fansContainer;
    this.focusContainer = focusContainer;
    this.gold = gold;
    this.head = head;
    this.login = login;
    this.message = message;
    this.messageCenter = messageCenter;
    this.nickname = nickname;
    this.note = note;
    this.portrait = portrait;
    this.redDiamond = redDiamond;
    this.settings = settings;
    this.sign = sign;
    this.signin = signin;
    this.space = space;
    this.tieziContainer = tieziContainer;
    this.wealth = wealth;
  }

  public abstract void setViewmodel(@Nullable PersonalCenterViewModel viewmodel);

  @Nullable
  public PersonalCenterViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is true, the inflated root
    // is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPersonalCenterBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_personal_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attaching, the root's layout params from a parent are not applied, and
    // the caller must add the root view itself.
    return (FragmentPersonalCenterBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_personal_center, null, false, bindingComponent);
  }

  public static FragmentPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPersonalCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the base class result; the given view tree is reused rather than a new one being
    // inflated.
    return (FragmentPersonalCenterBinding)bind(bindingComponent, view, R.layout.fragment_personal_center);
  }
}
