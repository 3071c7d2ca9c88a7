/*
 * Concrete binding that fills the message_center_at_item views from a UserAtRecord. setItem and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits, reads the record once, and pushes nickname, portrait, time,
 * check-mark drawable and two visibility values through BindingAdapters and the standard adapters.
 * Bits 0x1 (item changed) and 0x2 (full refresh) decide whether any view is updated at all. Bits
 * 0x4 to 0x20 are set inside a single pass to record which branch deleteMark and followStatus
 * took.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.bean.UserAtRecord;

public class MessageCenterAtItemBindingImpl extends MessageCenterAtItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only user_at_content is found by its id and placed in slot 6; the other bound views are
        // found through tags in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_at_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    public MessageCenterAtItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array mapBindings fills, matching the six tagged views plus
        // the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageCenterAtItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 3, 2 and 4 become the public fields; slots 0, 1 and 5 are kept privately here
        // because only this class writes to them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find the views are cleared once the views are captured; userAtContent
        // is skipped because it was found by id, not by a tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.userNickname.setTag(null);
        this.userPortrait.setTag(null);
        this.userSendTime.setTag(null);
        setRootTag(root);
        // Without this call a new binding would show nothing until setItem is called; it queues
        // the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value, so after construction only
                // the full-refresh bit is pending.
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
        // 22 is the variable id for item; setItem also reports it through notifyPropertyChanged,
        // and any other id returns false without changing anything.
        if (22 == variableId) {
            setItem((UserAtRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable UserAtRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so a change made
            // during a bind pass stays pending for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing the shared flags in one locked step means each change is
            // applied exactly once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemFollowStatus = null;
        int itemNewPortraitType = 0;
        java.lang.String itemNewPortrait = null;
        java.lang.String itemNickName = null;
        com.pribetor.ouhe.bean.UserAtRecord item = mItem;
        boolean itemFollowStatusNull = false;
        boolean itemFoldMarkNot = false;
        boolean itemDeleteMark = false;
        long itemSubTime = 0;
        boolean itemFoldMark = false;
        long itemCreateTime = 0;
        android.graphics.drawable.Drawable itemDeleteMarkDrawable = null;
        boolean mboundView5Gone = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item keeps the defaults: the nickname is null, both times are 0, and
            // deleteMark and foldMark are false, which selects the unchecked drawable.
            if (item != null) {
                // read item.createTime
                itemCreateTime = item.getCreateTime();
                // read item.nickName
                itemNickName = item.getNickName();
                // read item.followStatus
                itemFollowStatus = item.getFollowStatus();
                // read item.foldMark
                itemFoldMark = item.isFoldMark();
                // read item.deleteMark
                itemDeleteMark = item.isDeleteMark();
                // read item.subTime
                itemSubTime = item.getSubTime();
                // read item.newPortrait
                itemNewPortrait = item.getNewPortrait();
                // read item.newPortraitType
                itemNewPortraitType = item.getNewPortraitType();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if(itemDeleteMark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.followStatus == null
                itemFollowStatusNull = itemFollowStatus == null;
                // read !item.foldMark
                itemFoldMarkNot = !itemFoldMark;
                // read item.deleteMark ? @drawable/message_center_checked : @drawable/message_center_unchecked
                itemDeleteMarkDrawable = itemDeleteMark ? getDrawableFromResource(mboundView1, R.drawable.message_center_checked) : getDrawableFromResource(mboundView1, R.drawable.message_center_unchecked);
            // Only the 0x10 bit (followStatus not null) is read afterwards; it keeps safeUnbox
            // from running on a null Integer.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemFollowStatusNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // read item.followStatus != 1, only needed when the follow status is set
        mboundView5Gone = (dirtyFlags & 0x10L) != 0 && ViewDataBinding.safeUnbox(itemFollowStatus) != 1;
        // Example: followStatus 1 sets 0x10 and 1 != 1 is false, so the value is false;
        // followStatus 2 gives true; a null followStatus leaves the first test false and sets the
        // value to true here.
        if ((dirtyFlags & 0x3L) != 0) {
                // read item.followStatus == null ? true : item.followStatus != 1
                if (itemFollowStatusNull) {
                        mboundView5Gone = true;
                }
        }
        else {
                mboundView5Gone = false;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The check-mark image gets the negation of foldMark, so its value is true whenever
            // the record is not in fold mode.
            BindingAdapters.bindIsGone(this.mboundView1, itemFoldMarkNot);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemDeleteMarkDrawable);
            BindingAdapters.bindIsGone(this.mboundView5, mboundView5Gone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, itemNickName);
            BindingAdapters.bindPortrait(this.userPortrait, itemNewPortraitType, itemNewPortrait, 18);
            // Both subTime and createTime go to the adapter along with the "yyyy-MM-dd HH:mm"
            // pattern; the adapter chooses which of the two it displays.
            BindingAdapters.bindCreatTime(this.userSendTime, itemSubTime, itemCreateTime, "yyyy-MM-dd HH:mm");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.deleteMark is false
        flag 3 (0x8L): item.deleteMark is true
        flag 4 (0x10L): item.followStatus is not null
        flag 5 (0x20L): item.followStatus is null
    flag mapping end*/
}
