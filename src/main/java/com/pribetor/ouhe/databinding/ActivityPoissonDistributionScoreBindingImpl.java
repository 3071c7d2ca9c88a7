/*
 * Binds four nullable strings onto the score screen: setText1, setText2 and setText3 fill three
 * text views, and setTitle goes to the title bar. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later swaps the flags
 * out and pushes only the values whose bit is present, or all of them when the full-refresh bit
 * 0x10 from invalidateAll is set. The views come from mapBindings, which fills a six-slot array
 * from the inflated root.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class ActivityPoissonDistributionScoreBindingImpl extends ActivityPoissonDistributionScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is found by id, landing in slot 5; slots 0 to 4 are filled from
        // the views' binding tags, which is why the constructor clears the tags on those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Starts as -1L so every bit is set before the first pass; the constructor's invalidateAll
     * then narrows it to 0x10, which still matches every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPoissonDistributionScoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPoissonDistributionScoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, in line with onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.pribetor.ouhe.views.TitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag once the view has been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so all four targets receive their current values, which
        // are null at first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than OR-ing them, because 0x10 alone already
                // forces every branch in executeBindings.
                mDirtyFlags = 0x10L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing, and a value that is not a String makes the cast throw
        // ClassCastException.
        if (32 == variableId) {
            setText2((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setText3((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setText1((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText2(@Nullable java.lang.String Text2) {
        this.mText2 = Text2;
        synchronized(this) {
            // Bit 0x1 marks text2; the lock keeps this OR from racing with executeBindings
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setText3(@Nullable java.lang.String Text3) {
        this.mText3 = Text3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setText1(@Nullable java.lang.String Text1) {
        this.mText1 = Text1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter called during this pass sets a fresh bit
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text2 = mText2;
        java.lang.String text3 = mText3;
        java.lang.String title = mTitle;
        java.lang.String text1 = mText1;

        // Each mask pairs one setter's bit with 0x10. For example, after only setText3 the flags
        // are 0x2, so only the 0x12 mask matches and only mboundView4 is rewritten. The mapping is
        // text1 to mboundView2, text2 to mboundView3 and text3 to mboundView4.
        boolean dirtyFlags0 = (dirtyFlags & 0x11L) != 0;
        boolean dirtyFlags0Any = (dirtyFlags & 0x12L) != 0;
        boolean dirtyFlags1 = (dirtyFlags & 0x14L) != 0;
        boolean dirtyFlags1Any = (dirtyFlags & 0x18L) != 0;
        if (dirtyFlags1Any) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text1);
        }
        if (dirtyFlags0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text2);
        }
        if (dirtyFlags0Any) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text3);
        }
        if (dirtyFlags1) {
            this.titleBar.setTitle(title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }
}
