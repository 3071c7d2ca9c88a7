/*
 * Fills a broad_strength_item card from a LeagueModel. setItem stores the model and sets dirty bit
 * 0x1, invalidateAll sets 0x4, and executeBindings then writes the logo, the league name, and a
 * label whose text and background depend on the model's free and tryout flags. A free item gets
 * the free text on the free background. Otherwise the VIP background is used, with the trial text
 * when tryout is true and "VIP" when it is not. Position is stored but plays no part in binding.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.LeagueModel;

public class BroadStrengthItemBindingImpl extends BroadStrengthItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;
        // There are no included layouts and no id-only views, so every view comes from a binding
        // tag.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public BroadStrengthItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are tag 0 for the CardView root, 1 for the label, 2 for the logo and 3
        // for the league name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BroadStrengthItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.logo.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. executeBindings tests the mask 0x5, so this forces a full
                // bind even with a null item.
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
        // Ids 22 and 34 go to setItem and setPosition. A position must arrive as an Integer, which
        // is unboxed into the int parameter.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.LeagueModel) variable);
        }
        else if (34 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.LeagueModel Item) {
        // Bit 0x1 marks the item as changed. The later pass reads mItem when it runs, so only the
        // last item set before then is bound.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        // This only stores the value: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read mPosition.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the LeagueModel show only after
        // setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setItem made during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLeagueLogo = null;
        java.lang.String itemLeagueName = null;
        LeagueModel Item = mItem;
        Drawable mboundView1Background = null;
        boolean itemFree = false;
        java.lang.String tryoutLabel = null;
        java.lang.String label = null;

        if ((dirtyFlags & 0x5L) != 0) {

                java.lang.Boolean itemFreeValue = null;
                if (Item != null) {
                    // read Item.free
                    itemFreeValue = Item.getFree();
                    // read Item.leagueLogo
                    itemLeagueLogo = Item.getLeagueLogo();
                    // read Item.leagueName
                    itemLeagueName = Item.getLeagueName();
                }

                // read safeUnbox(Item.free)
                itemFree = ViewDataBinding.safeUnbox(itemFreeValue);
                // A free item sets 0x40 and 0x100, and any other item sets 0x20 and 0x80. Only
                // 0x20 is tested afterward, so tryout is read only for items that are not free.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemFree) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // The free flag alone picks the background: broad_strength_free_label or
                    // broad_strength_vip_label.
                    mboundView1Background = itemFree ? getDrawableFromResource(mboundView1, R.drawable.broad_strength_free_label) : getDrawableFromResource(mboundView1, R.drawable.broad_strength_vip_label);
        }

        // safeUnbox turns a null Boolean into false, so a null item or a null flag counts as not
        // free and not on trial.
        if ((dirtyFlags & 0x20L) != 0) {

                // read safeUnbox(Item.tryout)
                boolean itemTryout = ViewDataBinding.safeUnbox(Item != null ? Item.getTryout() : null);
                if((dirtyFlags & 0x20L) != 0) {
                    if(itemTryout) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    tryoutLabel = itemTryout ? "试用" : "VIP";
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // Examples: free=false with tryout=true gives the trial text, free=null with
                // tryout=null gives "VIP", and free=true gives the free text whatever tryout is.
                label = itemFree ? "免费" : tryoutLabel;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The league logo string goes to BindingAdapters.bindNetworkImg. All four view writes
            // run only after an item change or invalidateAll.
            BindingAdapters.bindNetworkImg(this.logo, itemLeagueLogo);
            TextViewBindingAdapter.setText(this.mboundView1, label);
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            TextViewBindingAdapter.setText(this.mboundView3, itemLeagueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
