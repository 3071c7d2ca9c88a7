/*
 * Binds an ArticleShortModel onto the top item layout's three views: a container, a type label and
 * a title. setItem stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the bits under the lock. It then derives the
 * label's background, text resource and colour from the model's type through
 * CommunityHomeTransfer, and writes the title.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.transfer.CommunityHomeTransfer;

public class CommunityTopItemLayoutBindingImpl extends CommunityTopItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings fills slots 0 to 2 purely
        // from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 shows the article type, styled per type; slot 2 shows the title.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CommunityTopItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 matches slots 0 to 2, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommunityTopItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked; the bound views are kept in
        // this class's own fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's binding tag once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even before setItem runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any pending bits; executeBindings treats it like an item
                // change.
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
        // Only variable id 22 is known here; any other id returns false and leaves the state
        // untouched.
        if (22 == variableId) {
            setItem((ArticleShortModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ArticleShortModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending invalidateAll bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setItem racing with this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.pribetor.ouhe.models.ArticleShortModel item = mItem;
        java.lang.Integer itemType = null;
        android.graphics.drawable.Drawable commUserHelperGetTopBackgroundItemTypeGetDrawableBindingUtilGetDrawableCommunityArticleTopItemBackgroundItemTypeInt0 = null;
        int commUserHelperGetTypeStringItemTypeInt0 = 0;
        int commUserHelperGetTypeColorItemType = 0;

        // 0x3 is 0x1 | 0x2, which covers both setItem and invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: with a null item, title and type stay null, safeUnbox turns the type
                // into 0, and all three CommunityHomeTransfer lookups run for type 0.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                }


                // read item.type == null ? 0 : item.type
                int safeUnboxItemType = ViewDataBinding.safeUnbox(itemType);
                // read CommunityHomeTransfer.getTopBackground(item.type)
                commUserHelperGetTopBackgroundItemTypeGetDrawableBindingUtilGetDrawableCommunityArticleTopItemBackgroundItemTypeInt0 = CommunityHomeTransfer.getTopBackground(safeUnboxItemType);
                // read CommunityHomeTransfer.getTypeString(item.type)
                commUserHelperGetTypeStringItemTypeInt0 = CommunityHomeTransfer.getTypeString(safeUnboxItemType);
                // read CommunityHomeTransfer.getTypeColor(item.type)
                commUserHelperGetTypeColorItemType = CommunityHomeTransfer.getTypeColor(safeUnboxItemType);
        }
        // The views are updated only in the pass that has just computed the values.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, commUserHelperGetTopBackgroundItemTypeGetDrawableBindingUtilGetDrawableCommunityArticleTopItemBackgroundItemTypeInt0);
            // The int overload of setText treats the value as a string resource id, so
            // getTypeString must return an existing resource or the call throws
            // Resources.NotFoundException.
            this.mboundView1.setText(commUserHelperGetTypeStringItemTypeInt0);
            this.mboundView1.setTextColor(commUserHelperGetTypeColorItemType);
            // The title is passed through as read, so a null title or a null item gives the view
            // null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item changed
        0x2L: set by invalidateAll
    */
}
