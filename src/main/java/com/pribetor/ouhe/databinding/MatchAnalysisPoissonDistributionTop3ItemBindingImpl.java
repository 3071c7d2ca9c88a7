/*
 * Fills one cell of a three-per-row grid. The map's "value" and "name" go into two TextViews,
 * while position picks the value color, the visibility of both side dividers and whether a fixed
 * suffix follows the name. setItem sets bit 0x1 and setPosition sets bit 0x2, each then requesting
 * a rebind; invalidateAll sets 0x4. executeBindings copies and clears these bits, then adds higher
 * bits during its own pass to record which branch each derived value took, so later steps build
 * only the text they need.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MatchAnalysisPoissonDistributionTop3ItemBindingImpl extends MatchAnalysisPoissonDistributionTop3ItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View rightDivider;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.view.View leftDivider;

    public MatchAnalysisPoissonDistributionTop3ItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all filled from binding tags: root, left divider, value text, name text,
        // right divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisPoissonDistributionTop3ItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftDivider = (android.view.View) bindings[1];
        this.leftDivider.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.rightDivider = (android.view.View) bindings[4];
        this.rightDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask used in executeBindings (0x5, 0x6, 0x7), so a full refresh
                // recomputes all values.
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
            // A null value for id 34 throws NullPointerException on unboxing.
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
        this.mPosition = Position;
        // Position feeds the divider, color and name bindings here, so it marks bit 0x2 and
        // rebinds rather than only storing the value.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<String, String> item = mItem;
        int position = mPosition;
        java.lang.String itemValue = null;
        boolean secondRow = false;
        boolean hideDividers = false;
        int valueTextColor = 0;
        java.lang.String itemName = null;
        java.lang.String itemNameWithSuffix = null;
        java.lang.String nameTextValue = null;

        // The value text depends only on the item (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.get("value")
                itemValue = item.get("value");
            }
        }
        // Any input bit enters here, because the name text needs position as well as the item.
        if ((dirtyFlags & 0x7L) != 0) {
            // positions 3 to 5 form the second row
            secondRow = position / 3 == 1;
            // Bit 0x10 means the suffixed name will be needed and 0x8 the plain one, so the block
            // below reads the name in either case.
            if (secondRow) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            // Column work runs only for a position change or full refresh. Example: position 4
            // gives row 1 and column 1, so bindIsGone gets false and the value uses the normal
            // color. Position 0 gives column 0, so bindIsGone gets true with the first color;
            // position 5 gives column 2, true with the normal color. A negative position such as
            // -1 gives column -1 in Java, so it behaves like column 2.
            if ((dirtyFlags & 0x6L) != 0) {
                int column = position % 3;
                boolean firstColumn = column == 0;
                hideDividers = column != 1;
                if (firstColumn) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                if (firstColumn) {
                    valueTextColor = getColorFromResource(this.valueText, com.pribetor.ouhe.R.color.colorMatchAnalysisPoissonDistributionTop3First);
                }
                else {
                    valueTextColor = getColorFromResource(this.valueText, com.pribetor.ouhe.R.color.colorMatchAnalysisPoissonDistributionTop3Normal);
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (item != null) {
                // read item.get("name")
                itemName = item.get("name");
            }
            if ((dirtyFlags & 0x10L) != 0) {
                // A null name or null map still concatenates, since Java turns null into the text
                // "null" before the suffix.
                itemNameWithSuffix = itemName + "\u7403";
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            nameTextValue = secondRow ? itemNameWithSuffix : itemName;
        }
        // An item-only update skips this block, so dividers and value color keep their last state.
        if ((dirtyFlags & 0x6L) != 0) {
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.leftDivider, hideDividers);
            this.valueText.setTextColor(valueTextColor);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.rightDivider, hideDividers);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written whenever item, position or a full refresh changed, since the chosen name
            // depends on both inputs.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
