/*
 * Fills a two-text item layout from a string map: setItem stores the map, marks bit 0x1 dirty and
 * requests a rebind, and executeBindings later copies the map's "name" and "value" entries into
 * two TextViews. invalidateAll sets bit 0x4 for a full refresh; the position variable is stored
 * but no binding reads it.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MatchAnalysisPoissonDistributionBfItemBindingImpl extends MatchAnalysisPoissonDistributionBfItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With neither includes nor id-only views, mapBindings fills all three slots from the
        // layout's binding tags: slot 0 the root, slots 1 and 2 the text views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView itemNameText;

    public MatchAnalysisPoissonDistributionBfItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisPoissonDistributionBfItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the public name field of the base class; slot 1 stays private here as
        // itemNameText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemNameText = (android.widget.TextView) bindings[1];
        this.itemNameText.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 22: item, 34: position
        if (22 == variableId) {
            setItem((java.util.Map<String, String>) variable);
        }
        else if (34 == variableId) {
            // A null value for id 34 throws NullPointerException when the Integer is unboxed for
            // setPosition.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable java.util.Map<String, String> Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // No dirty bit and no rebind, since executeBindings never reads mPosition; views don't
        // change when only the position does.
        this.mPosition = Position;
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
        java.util.Map<String, String> item = mItem;
        java.lang.String itemGetNameName = null;
        java.lang.String itemGetValue = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Only the keys "name" and "value" are read; a null map or a missing key leaves
                // that text null.
                if (item != null) {
                    // read item.get("name")
                    itemGetNameName = item.get("name");
                    // read item.get("value")
                    itemGetValue = item.get("value");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameText, itemGetNameName);
            // The "name" entry goes to itemNameText, while the "value" entry goes to the
            // base-class field that is called name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
