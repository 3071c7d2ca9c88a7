/*
 * Abstract binding for the community_top_item_layout layout that holds one ArticleShortModel for
 * the view. The static inflate methods inflate that layout, and the bind methods attach to an
 * already inflated view; each goes through DataBindingUtil. Overloads without a
 * DataBindingComponent use the default component. Subclasses implement setItem to store the model
 * and schedule the view update.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.ArticleShortModel;

public abstract class CommunityTopItemLayoutBinding extends ViewDataBinding {

    /**
     * Marked Bindable so property-change notifications for the item can reach observers; it is
     * written only by a subclass's setItem.
     */
    @Bindable
    protected ArticleShortModel mItem;
    /**
     * localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected CommunityTopItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable ArticleShortModel Item);

    @Nullable
    public ArticleShortModel getItem() {
        // Returns the last value stored through setItem, or null before any call.
        return mItem;
    }

    /**
     * Inflates into root only when attachToRoot is true; root may be null.
     */
    @NonNull
    public static CommunityTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityTopItemLayoutBinding)android.databinding.DataBindingUtil.<CommunityTopItemLayoutBinding>inflate(inflater, R.layout.community_top_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    public static CommunityTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityTopItemLayoutBinding)android.databinding.DataBindingUtil.<CommunityTopItemLayoutBinding>inflate(inflater, R.layout.community_top_item_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated community_top_item_layout, since the result is cast
     * to this type.
     */
    public static CommunityTopItemLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommunityTopItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityTopItemLayoutBinding)bind(bindingComponent, view, R.layout.community_top_item_layout);
    }
}
