/*
 * Declares the withdraw-detail screen's binding type: eleven final view references from
 * activity_withdraw_detail and one bindable WithdrawDetailBean. The views are three logos, three
 * texts, two plain View fields, a return button, a network state layout and a title bar. A
 * subclass supplies the views through the constructor and implements setBean. The inflate and bind
 * overloads create or attach such a binding through DataBindingUtil, using its default component
 * when none is given.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.views.NetworkStateLayout;
import com.pribetor.ouhe.views.TitleBar;

public abstract class ActivityWithdrawDetailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final ImageView logo1;

    @NonNull
    public final ImageView logo2;

    @NonNull
    public final ImageView logo3;

    @NonNull
    public final NetworkStateLayout networkStateLayout;

    @NonNull
    public final Button returnButton;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameters arrive in the same order as the fields and are stored one to one; all are
     * NonNull, so the caller must have found every view.
     */
    protected ActivityWithdrawDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View line2
        , View line3
        , ImageView logo1
        , ImageView logo2
        , ImageView logo3
        , NetworkStateLayout networkStateLayout
        , Button returnButton
        , TextView text1
        , TextView text2
        , TextView text3
        , TitleBar titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.line2 = line2;
        this.line3 = line3;
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.logo3 = logo3;
        this.networkStateLayout = networkStateLayout;
        this.returnButton = returnButton;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.titleBar = titleBar;
    }

    /**
     * Returns the last bean given to setBean, or null until then.
     */
    @Nullable
    public com.pribetor.ouhe.bean.WithdrawDetailBean getBean() {
        return mBean;
    }

    /**
     * The subclass stores the bean in mBean and decides which views react to it.
     */
    public abstract void setBean(@Nullable com.pribetor.ouhe.bean.WithdrawDetailBean bean);


    @Bindable
    protected com.pribetor.ouhe.bean.WithdrawDetailBean mBean;
    @NonNull
    public static ActivityWithdrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_withdraw_detail; with attachToRoot true, the new views are added to
        // root at once.
        return (ActivityWithdrawDetailBinding)android.databinding.DataBindingUtil.<ActivityWithdrawDetailBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_withdraw_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWithdrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, leaving the result unattached.
        return (ActivityWithdrawDetailBinding)android.databinding.DataBindingUtil.<ActivityWithdrawDetailBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_withdraw_detail, null, false, bindingComponent);
    }
    public static ActivityWithdrawDetailBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component, so any configured component still applies when the
        // caller gives none.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the binding over a view already inflated from activity_withdraw_detail, using the
        // given component.
        return (ActivityWithdrawDetailBinding)bind(bindingComponent, view, com.pribetor.ouhe.R.layout.activity_withdraw_detail);
    }
}
