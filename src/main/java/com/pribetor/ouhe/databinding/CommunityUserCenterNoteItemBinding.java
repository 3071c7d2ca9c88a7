/*
 * Declares the typed binding for the community_user_center_note_item layout: public fields for its
 * five named views and one bindable NoteShortModel item that subclasses store through setItem. The
 * static inflate overloads use the default binding component when none is given, and inflate with
 * or without a parent. The bind overloads wrap a view that is already inflated and cast the result
 * to this type.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class CommunityUserCenterNoteItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView4;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.view.View view8;
    // variables
    @Bindable
    protected com.pribetor.ouhe.models.NoteShortModel mItem;

    /**
     * The view arguments arrive in the order the subclass casts them from its bindings array;
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CommunityUserCenterNoteItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView cardView4
        , android.widget.ImageView imageView9
        , android.widget.TextView textView20
        , android.widget.TextView textView21
        , android.view.View view8
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView4 = cardView4;
        this.imageView9 = imageView9;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.view8 = view8;
    }
    public abstract void setItem(@Nullable com.pribetor.ouhe.models.NoteShortModel Item);
    @Nullable
    public com.pribetor.ouhe.models.NoteShortModel getItem() {
        return mItem;
    }
    @NonNull
    public static CommunityUserCenterNoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityUserCenterNoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterNoteItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.community_user_center_note_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommunityUserCenterNoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, so the caller adds the returned root to a container.
     */
    @NonNull
    public static CommunityUserCenterNoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterNoteItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.community_user_center_note_item, null, false, bindingComponent);
    }
    public static CommunityUserCenterNoteItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view came from community_user_center_note_item.
     */
    public static CommunityUserCenterNoteItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserCenterNoteItemBinding)bind(bindingComponent, view, com.pribetor.ouhe.R.layout.community_user_center_note_item);
    }
}
