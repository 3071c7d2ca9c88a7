/*
 * Declares the reward screen's binding type: it holds final references to five views of
 * activity_reward and a bindable UserReward, while the concrete subclass implements setUserReward
 * and the view updates. All the inflate overloads end in DataBindingUtil.inflate with that layout,
 * and bind attaches to a view that is already inflated. Overloads without a component pass the
 * default one from DataBindingUtil.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pribetor.ouhe.views.TitleBar;

public abstract class ActivityRewardBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button rewardDiamonBtn;

    @NonNull
    public final Button rewardMoneyBtn;

    @NonNull
    public final RecyclerView rewardPriceLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView userImage;

    /**
     * The subclass supplies views it has already looked up by position; localFieldCount is passed
     * straight to the base class.
     */
    protected ActivityRewardBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button rewardDiamonBtn
        , Button rewardMoneyBtn
        , RecyclerView rewardPriceLayout
        , TitleBar titleBar
        , ImageView userImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rewardDiamonBtn = rewardDiamonBtn;
        this.rewardMoneyBtn = rewardMoneyBtn;
        this.rewardPriceLayout = rewardPriceLayout;
        this.titleBar = titleBar;
        this.userImage = userImage;
    }

    /**
     * Returns whatever was last stored, which is null before any call to setUserReward.
     */
    @Nullable
    public com.pribetor.ouhe.bean.UserReward getUserReward() {
        return mUserReward;
    }

    /**
     * Implementations must store the value in mUserReward and schedule a rebind so the views
     * update.
     */
    public abstract void setUserReward(@Nullable com.pribetor.ouhe.bean.UserReward userReward);


    /**
     * Read by the subclass during its binding pass; it is protected so the setter there can write
     * it.
     */
    @Bindable
    protected com.pribetor.ouhe.bean.UserReward mUserReward;
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The generic result is cast to this type; with attachToRoot false, a non-null root only
        // supplies layout parameters.
        return (ActivityRewardBinding)android.databinding.DataBindingUtil.<ActivityRewardBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_reward, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root view stays unattached until the caller
        // adds it.
        return (ActivityRewardBinding)android.databinding.DataBindingUtil.<ActivityRewardBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_reward, null, false, bindingComponent);
    }
    public static ActivityRewardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRewardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the binding over a view already inflated from activity_reward, using the given
        // component.
        return (ActivityRewardBinding)bind(bindingComponent, view, com.pribetor.ouhe.R.layout.activity_reward);
    }
}
