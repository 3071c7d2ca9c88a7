/*
 * Abstract binding for the leave-message row layout R.layout.leave_message_item. Its static
 * inflate and bind overloads build it, using DataBindingUtil's default component when none is
 * given. It holds the item and position variables, whose setters an implementing subclass must
 * provide.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

public abstract class LeaveMessageItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public static LeaveMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaveMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent; attachToRoot decides whether the row is added to that
        // parent.
        return DataBindingUtil.<LeaveMessageItemBinding>inflate(inflater, R.layout.leave_message_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeaveMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaveMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return DataBindingUtil.<LeaveMessageItemBinding>inflate(inflater, R.layout.leave_message_item, null, false, bindingComponent);
    }
    public static LeaveMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LeaveMessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return (LeaveMessageItemBinding)bind(bindingComponent, view, R.layout.leave_message_item);
    }

    @Nullable
    public com.pribetor.ouhe.bean.UserMessageListItem getItem() {
        return mItem;
    }
    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable com.pribetor.ouhe.bean.UserMessageListItem Item);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    /**
     * Position is a boxed Integer, so null is accepted here.
     */
    public abstract void setPosition(@Nullable java.lang.Integer Position);

    /**
     * The local field count is passed straight through to ViewDataBinding.
     */
    protected LeaveMessageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The item and position fields are protected so the implementation can assign them before
     * requesting a rebind.
     */
    @Bindable
    protected com.pribetor.ouhe.bean.UserMessageListItem mItem;
    @Bindable
    protected java.lang.Integer mPosition;
}
