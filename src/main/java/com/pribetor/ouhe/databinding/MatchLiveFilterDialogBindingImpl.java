/*
 * Fills the four count labels of the filter dialog from nullable Integer counts. Each count setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then rebuilds
 * only the labels whose bit, or the invalidateAll bit 0x20, is set. A null count shows the bare
 * category label, and a non-null count shows the label with the count in parentheses. setType
 * stores its value without any of these steps.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;

public class MatchLiveFilterDialogBindingImpl extends MatchLiveFilterDialogBinding {

    /**
     * There are no included layouts. The thirteen views with plain ids go to slots 5 to 17, while
     * slots 0 to 4, the root and the four count labels, are the views whose tags are cleared in
     * the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all, 5);
        sViewsWithIds.put(R.id.all_i, 6);
        sViewsWithIds.put(R.id.all_filter, 7);
        sViewsWithIds.put(R.id.jc, 8);
        sViewsWithIds.put(R.id.jc_i, 9);
        sViewsWithIds.put(R.id.jc_filter, 10);
        sViewsWithIds.put(R.id.bd, 11);
        sViewsWithIds.put(R.id.bd_i, 12);
        sViewsWithIds.put(R.id.bd_filter, 13);
        sViewsWithIds.put(R.id.sfc, 14);
        sViewsWithIds.put(R.id.sfc_i, 15);
        sViewsWithIds.put(R.id.sfc_filter, 16);
        sViewsWithIds.put(R.id.cancel, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MatchLiveFilterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots, one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MatchLiveFilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts follow the base constructor's parameter order, for example slot 1 to
        // allCount and slot 2 to jcCount, so slots and argument order must stay in step.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (ImageView) bindings[12]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (ImageView) bindings[15]
            );
        // Only the tag-located views have their tags cleared, which leaves those tags free once
        // mapBindings has used them.
        this.allCount.setTag(null);
        this.bdCount.setTag(null);
        this.jcCount.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sfcCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies outside the four setter bits (0x1, 0x4, 0x8, 0x10), and every mask in
                // executeBindings includes it, so it forces all four labels to be rebuilt.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, including the all-ones initial value that
            // the constructor's invalidateAll replaces.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Five ids are handled and unknown ids return false. A non-null value that is not an
        // Integer throws ClassCastException at the cast.
        if (18 == variableId) {
            setAllNumber((Integer) variable);
        }
        else if (12 == variableId) {
            setType((Integer) variable);
        }
        else if (35 == variableId) {
            setJcNumber((Integer) variable);
        }
        else if (14 == variableId) {
            setBdNumber((Integer) variable);
        }
        else if (27 == variableId) {
            setSfcNumber((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each count setter follows the same order: store the field, set its bit under the lock,
     * notify its property id, then request a rebind, so the pass sees the new value.
     */
    public void setAllNumber(@Nullable Integer AllNumber) {
        this.mAllNumber = AllNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * This only stores the value for getType; no dirty bit, notification or rebind follows.
     */
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
    }
    public void setJcNumber(@Nullable Integer JcNumber) {
        this.mJcNumber = JcNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setBdNumber(@Nullable Integer BdNumber) {
        this.mBdNumber = BdNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setSfcNumber(@Nullable Integer SfcNumber) {
        this.mSfcNumber = SfcNumber;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock so setter calls during this pass
        // mark work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer allNumber = mAllNumber;
        Integer jcNumber = mJcNumber;
        Integer bdNumber = mBdNumber;
        Integer sfcNumber = mSfcNumber;
        String allCount1 = null;
        boolean allNumberEqualsNull = false;
        String bdCountAllNumber1 = null;
        boolean bdNumberEqualsNull = false;
        String jcCountJcNumber1 = null;
        String bdCountAllNumber = null;
        String jcCountJcNumber = null;
        String allCount = null;
        boolean jcNumberEqualsNull = false;
        boolean sfcNumberEqualsNull = false;
        String sfcCountSfcNumber = null;
        String sfcCountSfcNumber1 = null;

        // The pairs 0x400/0x800, 0x100/0x200, 0x40/0x80 and 0x1000/0x2000 are set only in this
        // local copy and record, per count, whether it was non-null or null.
        if ((dirtyFlags & 0x21L) != 0) {
                allNumberEqualsNull = allNumber == null;
                if((dirtyFlags & 0x21L) != 0) {
                    if(allNumberEqualsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                jcNumberEqualsNull = jcNumber == null;
                if((dirtyFlags & 0x24L) != 0) {
                    if(jcNumberEqualsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                bdNumberEqualsNull = bdNumber == null;
                if((dirtyFlags & 0x28L) != 0) {
                    if(bdNumberEqualsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                sfcNumberEqualsNull = sfcNumber == null;
                if((dirtyFlags & 0x30L) != 0) {
                    if(sfcNumberEqualsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }

        // The parenthesised texts are built only for non-null counts, so a null never reaches the
        // concatenation; for example, bdNumber 7 gives "北单赛事(7场)".
        if((dirtyFlags & 0x40L) != 0) {
            bdCountAllNumber1 = "北单赛事(" + bdNumber + "场)";
        }
        if((dirtyFlags & 0x1000L) != 0) {
            sfcCountSfcNumber = "14场赛事(" + sfcNumber + "场)";
        }
        if((dirtyFlags & 0x400L) != 0) {
            allCount1 = "全部赛事(" + allNumber + "场)";
        }
        if((dirtyFlags & 0x100L) != 0) {
            jcCountJcNumber = "竞足赛事(" + jcNumber + "场)";
        }
        // The bare label is chosen for a null count and the built text otherwise. A count whose
        // mask bits are clear keeps null here but is not written below.
        if((dirtyFlags & 0x28L) != 0) {
        if (bdNumberEqualsNull) {
            bdCountAllNumber = "北单赛事";
        }
        else {
            bdCountAllNumber = bdCountAllNumber1;
        }
        }
        if((dirtyFlags & 0x24L) != 0) {
        if (jcNumberEqualsNull) {
            jcCountJcNumber1 = "竞足赛事";
        }
        else {
            jcCountJcNumber1 = jcCountJcNumber;
        }
        }
        if((dirtyFlags & 0x21L) != 0) {
        if (allNumberEqualsNull) {
            allCount = "全部赛事";
        }
        else {
            allCount = allCount1;
        }
        }
        if((dirtyFlags & 0x30L) != 0) {
        if (sfcNumberEqualsNull) {
            sfcCountSfcNumber1 = "14场赛事";
        }
        else {
            sfcCountSfcNumber1 = sfcCountSfcNumber;
        }
        }
        // Each label is written only when its own bit or 0x20 is set, so changing one count leaves
        // the other three views untouched.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.allCount, allCount);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.bdCount, bdCountAllNumber);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.jcCount, jcCountJcNumber1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.sfcCount, sfcCountSfcNumber1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
