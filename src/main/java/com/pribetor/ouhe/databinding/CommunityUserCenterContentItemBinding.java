/*
 * Declares the typed binding for the community_user_center_content_item layout: public fields for
 * its named views and two bindable variables, an ArticleShortModel item and a
 * CommunityUserArticlesMain presenter. Subclasses implement setItem and setPresenter to store the
 * value and schedule a rebind. The static inflate overloads fill in the default binding component
 * when none is given and pass the fixed layout id to DataBindingUtil. The bind overloads attach to
 * a view that is already inflated, and the result is cast to this type.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class CommunityUserCenterContentItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.support.constraint.Barrier barrier3;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.support.v7.widget.CardView cardView5;
    @NonNull
    public final android.widget.FrameLayout deleteButton;
    @NonNull
    public final android.widget.ImageView imageView10;
    @NonNull
    public final android.widget.TextView redPoint;
    @NonNull
    public final android.widget.TextView textView22;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.view.View view10;
    // variables
    @Bindable
    protected com.pribetor.ouhe.models.ArticleShortModel mItem;
    @Bindable
    protected com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter mPresenter;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
     * arrive in the order the subclass casts them from its bindings array.
     */
    protected CommunityUserCenterContentItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.constraint.Barrier barrier3
        , android.support.v7.widget.CardView cardView
        , android.support.v7.widget.CardView cardView5
        , android.widget.FrameLayout deleteButton
        , android.widget.ImageView imageView10
        , android.widget.TextView redPoint
        , android.widget.TextView textView22
        , android.widget.TextView textView23
        , android.view.View view10
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier3 = barrier3;
        this.cardView = cardView;
        this.cardView5 = cardView5;
        this.deleteButton = deleteButton;
        this.imageView10 = imageView10;
        this.redPoint = redPoint;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.view10 = view10;
    }
    public abstract void setItem(@Nullable com.pribetor.ouhe.models.ArticleShortModel Item);
    @Nullable
    public com.pribetor.ouhe.models.ArticleShortModel getItem() {
        return mItem;
    }
    public abstract void setPresenter(@Nullable com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter Presenter);
    @Nullable
    public com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
    public static CommunityUserCenterContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityUserCenterContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterContentItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.community_user_center_content_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommunityUserCenterContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static CommunityUserCenterContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterContentItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.community_user_center_content_item, null, false, bindingComponent);
    }
    public static CommunityUserCenterContentItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from community_user_center_content_item.
     */
    public static CommunityUserCenterContentItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterContentItemBinding)bind(bindingComponent, view, com.pribetor.ouhe.R.layout.community_user_center_content_item);
    }
}
