/*
 * Concrete binding that shows a UserNoteItem's title, content, formatted creation time and delete
 * check mark in the message_center_item_new layout. setItem and invalidateAll mark mDirtyFlags
 * under a lock and request a rebind. executeBindings then copies and clears those flags and, when
 * bit 0x1 or 0x2 is set, reads the item and writes all five values to the views in one batch. It
 * follows the same flag scheme as the other item bindings, without the followStatus branch.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.bean.UserNoteItem;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class MessageCenterItemNewBindingImpl extends MessageCenterItemNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; all five bound views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public MessageCenterItemNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout, the check-mark ImageView and three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageCenterItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the item is a plain object whose changes are not observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once each view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the initial all-ones value with 0x2 leaves a single full-refresh
                // request pending.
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
        // The item's variable id is 22, the same id setItem passes to notifyPropertyChanged.
        if (22 == variableId) {
            setItem((UserNoteItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable UserNoteItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting the bit under the lock lets a concurrent executeBindings pick it up on the
            // following pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset together so that no update is lost or applied twice.
            mDirtyFlags = 0;
        }
        java.lang.String globalTransferFormatTime = null;
        android.graphics.drawable.Drawable itemDeleteMarkDrawable = null;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        long itemCreateTime = 0;
        boolean itemFoldMarkNot = false;
        boolean itemFoldMark = false;
        boolean itemDeleteMark = false;
        com.pribetor.ouhe.bean.UserNoteItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, title and content stay null, createTime stays 0, and the unchecked
            // drawable is chosen.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.createTime
                itemCreateTime = item.getCreateTime();
                // read item.foldMark
                itemFoldMark = item.getFoldMark();
                // read item.deleteMark
                itemDeleteMark = item.getDeleteMark();
                // read item.content
                itemContent = item.getContent();
            }


            // Bits 0x4 and 0x8 only record which deleteMark branch ran; the drawable below is
            // chosen directly from itemDeleteMark.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemDeleteMark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read GlobalTransfer.formatTime(item.createTime, "yyyy-MM-dd HH:mm")
                globalTransferFormatTime = GlobalTransfer.formatTime(itemCreateTime, "yyyy-MM-dd HH:mm");
                // read !item.foldMark
                itemFoldMarkNot = !itemFoldMark;
                // read item.deleteMark ? @drawable/message_center_checked : @drawable/message_center_unchecked
                itemDeleteMarkDrawable = getDrawableFromResource(mboundView1, itemDeleteMark ? R.drawable.message_center_checked : R.drawable.message_center_unchecked);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image receives the negation of foldMark, so its value is true when the note is
            // not in fold mode.
            BindingAdapters.bindIsGone(this.mboundView1, itemFoldMarkNot);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemDeleteMarkDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContent);
            // The time text is produced by GlobalTransfer.formatTime with the pattern "yyyy-MM-dd
            // HH:mm"; for a null item it formats createTime 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, globalTransferFormatTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.deleteMark is false
        flag 3 (0x8L): item.deleteMark is true
    flag mapping end*/
}
