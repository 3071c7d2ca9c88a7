package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.bean.ServiceItem;

/**
 * Binds a ServiceItem to a grid cell: the type's logo, the name (memo), the description, the end
 * of the paid period when there is one, and the buy button, shown only when the service costs
 * money.
 */
public class ServiceItemLayoutBindingImpl extends ServiceItemLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServiceItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the card at 0, then logo, name, description, buy button and end time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServiceItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.buy.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 22 is item; the position (34) that the list adapter also sets is not used here.
        if (22 == variableId) {
            setItem((ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ServiceItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceItem item = mItem;
        int itemType = 0;
        int itemMoney = 0;
        java.lang.String itemMemo = null;
        java.lang.String itemDesc = null;
        java.lang.Long itemEndTime = null;
        android.graphics.drawable.Drawable logo = null;
        boolean free = false;
        boolean noEndTime = false;
        java.lang.String endTimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the texts and logo empty and hides the button.
                if (item != null) {
                    // read item.type
                    itemType = item.getType();
                    // read item.money
                    itemMoney = item.getMoney();
                    // read item.memo
                    itemMemo = item.getMemo();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                }
                // read GlobalTransfer.getServiceLogo(item.type)
                logo = com.pribetor.ouhe.transfer.GlobalTransfer.getServiceLogo(itemType);
                // read item.money <= 0
                free = itemMoney <= 0;
                // read item.endTime == null
                noEndTime = itemEndTime == null;
                // read ("到期 ") + (GlobalTransfer.formatTime(item.endTime, "yyyy-MM-dd"))
                endTimeText = noEndTime ? null : ("到期 " + com.pribetor.ouhe.transfer.GlobalTransfer.formatTime(itemEndTime, "yyyy-MM-dd"));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.buy, free);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, logo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMemo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, endTimeText);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.mboundView5, noEndTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
