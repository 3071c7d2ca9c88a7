/*
 * Shows a followed user's portrait and nickname and sets the start padding of the root view from
 * the list position. setItem and setPosition each set their own dirty bit and request a rebind.
 * executeBindings clears the bits under the lock and then refreshes only the groups whose bits
 * were set: 0x5 guards the portrait and nickname, and 0x6 guards the padding. The three views are
 * found by mapBindings with no id table, because sViewsWithIds is null.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityArticleShortFocusItemBindingImpl extends CommunityArticleShortFocusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups; all three views come from slots 0 to 2 of the
        // bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CommunityArticleShortFocusItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout, the ImageView and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommunityArticleShortFocusItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, so no observable fields are tracked; the views live in this
        // class's private fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first full bind before the views are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks, 0x5 and 0x6, so a full refresh fills the portrait, the
                // nickname and the padding.
                mDirtyFlags = 0x4L;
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
        // Id 22 goes to setItem and id 34 to setPosition. Other ids return false.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.CommunityFollowModel) variable);
        }
        else if (34 == variableId) {
            // A null Integer throws NullPointerException on unboxing.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.CommunityFollowModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 22 and then defers the view update to the next executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Position has its own dirty bit, 0x2, so changing it re-runs only the padding step.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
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
            // Takes and clears the flags in one locked step, so a setter that runs mid-pass causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float positionGreaterThan0ViewPaddingStartInZeroValueItemNumberPositionGreaterThan0HasPositionFloatZeroDp = 0;
        java.lang.String itemNickName = null;
        java.lang.String itemNewPortrait = null;
        java.lang.Integer itemNewPortraitType = null;
        // mPosition and mItem are read once into locals so the whole pass sees one consistent
        // pair.
        int position = mPosition;
        com.pribetor.ouhe.models.CommunityFollowModel item = mItem;
        boolean positionGreaterThan0 = false;

        // 0x5 is item or full refresh. With a null item all three reads stay null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.newPortrait
                    itemNewPortrait = item.getNewPortrait();
                    // read item.newPortraitType
                    itemNewPortraitType = item.getNewPortraitType();
                }
        }
        // 0x6 is position (0x2) or full refresh (0x4). An item-only change (0x1) skips the padding
        // step.
        if ((dirtyFlags & 0x6L) != 0) {


                // read (position) > (0)
                positionGreaterThan0 = (position) > (0);

            if ((dirtyFlags & 0x6L) != 0) {
                if(positionGreaterThan0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            if((dirtyFlags & 0x6L) != 0) {
                if(positionGreaterThan0) {
                    // For example, position 3 takes community_focus_start_margin, while position 0
                    // or any negative position takes zero_dp. getDimension returns the resolved
                    // pixel value as a float.
                    positionGreaterThan0ViewPaddingStartInZeroValueItemNumberPositionGreaterThan0HasPositionFloatZeroDp = mboundView0.getResources().getDimension(R.dimen.community_focus_start_margin);
                }
                else {
                    positionGreaterThan0ViewPaddingStartInZeroValueItemNumberPositionGreaterThan0HasPositionFloatZeroDp = mboundView0.getResources().getDimension(R.dimen.zero_dp);
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when the position or full-refresh bit was set, so a new item alone leaves
            // the padding as it was.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, positionGreaterThan0ViewPaddingStartInZeroValueItemNumberPositionGreaterThan0HasPositionFloatZeroDp);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Values from a null item reach bindPortrait and setText as nulls. The constant 18 is
            // passed to bindPortrait unchanged.
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.mboundView1, itemNewPortraitType, itemNewPortrait, 18);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
        flag 3 (0x8L): position > 0 ? @dimen/community_focus_start_margin : @dimen/zero_dp == false
        flag 4 (0x10L): position > 0 ? @dimen/community_focus_start_margin : @dimen/zero_dp == true
    flag mapping end*/
}
