/*
 * Gives typed access to four views of the focus_or_fans_item layout and to two bindable variables,
 * a MyFocusOrFansItem item and a MyFocusOrFansPresenter. The static inflate and bind methods
 * create the concrete binding for that layout id through the data binding library. The concrete
 * class supplies the views to the constructor and implements the two setters, while the getters
 * here return the stored fields.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.presenter.MyFocusOrFansPresenter;

/**
 * Abstract: the concrete binding implements setItem and setPresenter and so decides when the views
 * refresh.
 */
public abstract class FocusOrFansItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Backing field for the item variable; it stays null until setItem stores a value, and getItem
     * returns it as stored.
     */
    @Bindable
    protected MyFocusOrFansItem mItem;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final TextView userAtStatus;
    @NonNull
    public final CheckBox userFollowStatus;
    @NonNull
    public final View view7;
    /**
     * Backing field for the presenter variable; null until setPresenter stores one.
     */
    @Bindable
    protected MyFocusOrFansPresenter mPresenter;

    /**
     * Views must be passed in parameter order, since each is assigned to the final field of the
     * same name only here.
     */
    protected FocusOrFansItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView8
        , TextView userAtStatus
        , CheckBox userFollowStatus
        , View view7
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView8 = imageView8;
        this.userAtStatus = userAtStatus;
        this.userFollowStatus = userFollowStatus;
        this.view7 = view7;
    }

    public abstract void setItem(@Nullable MyFocusOrFansItem item);

    @Nullable
    public MyFocusOrFansItem getItem() {
        return mItem;
    }

    public abstract void setPresenter(@Nullable MyFocusOrFansPresenter presenter);

    @Nullable
    public MyFocusOrFansPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * With attachToRoot true the inflated view is added to root; the default binding component is
     * used.
     */
    @NonNull
    public static FocusOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FocusOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FocusOrFansItemBinding)android.databinding.DataBindingUtil.<FocusOrFansItemBinding>inflate(inflater, R.layout.focus_or_fans_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FocusOrFansItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root view itself.
     */
    @NonNull
    public static FocusOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FocusOrFansItemBinding)android.databinding.DataBindingUtil.<FocusOrFansItemBinding>inflate(inflater, R.layout.focus_or_fans_item, null, false, bindingComponent);
    }
    public static FocusOrFansItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed on tells the library which binding class to create for an already
     * inflated view.
     */
    public static FocusOrFansItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FocusOrFansItemBinding)bind(bindingComponent, view, R.layout.focus_or_fans_item);
    }
}
