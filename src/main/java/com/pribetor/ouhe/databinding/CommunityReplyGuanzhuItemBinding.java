/*
 * Declares the typed view holder for community_reply_guanzhu_item: four child views are kept as
 * final fields, and a bound MyFocusOrFansItem is exposed through getItem. setItem is left to a
 * subclass. Each static factory inflates or binds with the layout id fixed, using the default
 * binding component unless a caller passes one.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;

public abstract class CommunityReplyGuanzhuItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Assigned by the subclass setter; it is null until an item is set.
     */
    @Bindable
    protected MyFocusOrFansItem mItem;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView selectImg;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final View view7;
    /**
     * Stores the four located views unchanged; localFieldCount goes straight to the base class.
     */
    protected CommunityReplyGuanzhuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nickName
        , ImageView selectImg
        , ImageView userImage
        , View view7
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nickName = nickName;
        this.selectImg = selectImg;
        this.userImage = userImage;
        this.view7 = view7;
    }

    public abstract void setItem(@Nullable MyFocusOrFansItem item);
    @Nullable
    public MyFocusOrFansItem getItem() {
        return mItem;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the view is not added
     * to it.
     */
    @NonNull
    public static CommunityReplyGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyGuanzhuItemBinding>inflate(inflater, R.layout.community_reply_guanzhu_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view comes back detached.
     */
    @NonNull
    public static CommunityReplyGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyGuanzhuItemBinding>inflate(inflater, R.layout.community_reply_guanzhu_item, null, false, bindingComponent);
    }
    /**
     * Expects a view that was already inflated from community_reply_guanzhu_item, and casts the
     * result to this type.
     */
    public static CommunityReplyGuanzhuItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommunityReplyGuanzhuItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityReplyGuanzhuItemBinding)bind(bindingComponent, view, R.layout.community_reply_guanzhu_item);
    }
}
