/*
 * Binds one list row to a Map<String, String> item. The "name", "jcOdds" and "possionOdds" entries
 * go into three TextViews inside a LinearLayout. The "isMax" entry picks the text color of the two
 * odds views. setItem and invalidateAll only set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, and it pushes values to
 * the views only when the item bit or the full-rebind bit is set.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class PoissonDistributionScoreItemBindingImpl extends PoissonDistributionScoreItemBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills its array from the
     * layout's binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * These are the root LinearLayout and the TextViews at binding slots 1 to 3. Slot 1 shows the
     * name, slot 2 the "jcOdds" value and slot 3 the "possionOdds" value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public PoissonDistributionScoreItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns a 4-slot array, one slot per tagged
        // view. The private constructor then takes the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PoissonDistributionScoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are registered, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view has been located, so the marker that mapBindings used
        // is not left on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Forces the first bind, so the views show the current item without waiting for setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. It replaces any pending bits, including the
                // all-ones initial value, with the full-rebind bit 0x2, which the 0x3 masks in
                // executeBindings accept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is recognised, and it is routed to setItem. Any other id leaves the binding
        // untouched and returns false.
        if (22 == variableId) {
            setItem((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.util.Map<java.lang.String, java.lang.String> Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The lock pairs with the snapshot in
            // executeBindings, so a change made during a bind is kept and triggers another pass.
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
            // Reads and clears the pending bits in one locked step, so a setter running meanwhile
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean itemIsMaxJavaLangStringEquals1 = false;
        java.lang.String itemPossionOdds = null;
        java.lang.String itemJcOdds = null;
        java.lang.String itemName = null;
        java.util.Map<java.lang.String, java.lang.String> item = mItem;

        int boundViewBItem3BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight = 0;
        java.lang.String itemIsMax = null;
        int boundViewBItem2BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight = 0;

        // Values are read only when the item changed (0x1) or a full rebind was asked for (0x2).
        // Otherwise every view keeps what it last showed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, so the TextViews are emptied and isMax
                // does not equal "1".
                if (item != null) {
                    // read item.get("name")
                    itemName = item.get("name");
                    // read item.get("isMax")
                    itemIsMax = item.get("isMax");
                    // read item.get("possionOdds")
                    itemPossionOdds = item.get("possionOdds");
                    // read item.get("jcOdds")
                    itemJcOdds = item.get("jcOdds");
                }


                // read "1".equals(item.get("isMax"))
                itemIsMaxJavaLangStringEquals1 = "1".equals(itemIsMax);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsMaxJavaLangStringEquals1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read "1".equals(item.get("isMax")) ? @color/colorMatchAnalysisPoissonDistributionTop3First : @color/colorTextLight
                boundViewBItem2BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight = ((itemIsMaxJavaLangStringEquals1) ? (getColorFromResource(mboundView2, R.color.colorMatchAnalysisPoissonDistributionTop3First)) : (getColorFromResource(mboundView2, R.color.colorTextLight)));
                // read "1".equals(item.get("isMax")) ? @color/colorMatchAnalysisPoissonDistributionTop3First : @color/colorTextLight
                boundViewBItem3BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight = ((itemIsMaxJavaLangStringEquals1) ? (getColorFromResource(mboundView3, R.color.colorMatchAnalysisPoissonDistributionTop3First)) : (getColorFromResource(mboundView3, R.color.colorTextLight)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemJcOdds);
            // Example: with isMax "1", both odds views get
            // colorMatchAnalysisPoissonDistributionTop3First. With "0", any other string, a
            // missing key or a null item, they get colorTextLight. The name view never receives a
            // text color here.
            this.mboundView2.setTextColor(boundViewBItem2BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPossionOdds);
            this.mboundView3.setTextColor(boundViewBItem3BindingAdapterColorItemIsMaxJavaLangStringEquals1PoissonDistributionTop3FirstItemIsMaxJavaLangStringEquals1ColorAITextLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
