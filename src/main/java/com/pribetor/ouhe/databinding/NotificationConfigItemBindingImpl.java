/*
 * Binds a NotificationConfigItem to a row holding a name text, a memo text and a switch. setItem
 * sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and each requests a rebind.
 * executeBindings then copies and clears the flags under the lock and, if either bit was set,
 * reads the item and writes the name, the memo and the switch state. No listener is attached here.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pribetor.ouhe.bean.NotificationConfigItem;

public class NotificationConfigItemBindingImpl extends NotificationConfigItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all four views by their tags. Slots 0 to 2 are kept in
        // this class, and slot 3 is the switch.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public NotificationConfigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationConfigItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Switch) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.switchBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting flags with 0x2, so the first pass writes every
                // view from mItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (22 == variableId) {
            setItem((NotificationConfigItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NotificationConfigItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to copy and clear the
            // flags, so the change cannot be dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationConfigItem item = mItem;
        int itemConfigSwitch = 0;
        boolean itemConfigSwitchBooleanTrueBooleanFalse = false;
        String itemConfigMemo = null;
        String itemConfigName = null;

        // With a null item the name and memo stay null and configSwitch stays 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.configName
                    itemConfigName = item.getConfigName();
                    // read item.configSwitch
                    itemConfigSwitch = item.getConfigSwitch();
                    // read item.configMemo
                    itemConfigMemo = item.getConfigMemo();
                }

                // read item.configSwitch == 1
                itemConfigSwitchBooleanTrueBooleanFalse = (itemConfigSwitch) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemConfigName);
            TextViewBindingAdapter.setText(this.mboundView2, itemConfigMemo);
            // The switch is checked only when configSwitch is exactly 1. The values 0 and 2, and a
            // null item, all leave it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchBtn, itemConfigSwitchBooleanTrueBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
