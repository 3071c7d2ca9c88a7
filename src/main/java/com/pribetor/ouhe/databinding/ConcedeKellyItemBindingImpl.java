package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchAnalysisOddsEuroModel;

/**
 * Binds one company's handicap (rq) Kelly row: company name, handicap line, then the opening and
 * current Kelly index for win (3), draw (1) and lose (0). A current value is coloured against its
 * opening value; odd rows are shaded.
 */
public class ConcedeKellyItemBindingImpl extends ConcedeKellyItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every mapped view carries a bound value, so none is found by id only.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ConcedeKellyItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root row at 0 and one text view per column, tags binding_1 to binding_8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConcedeKellyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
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
        // 22 is item and 34 is position, the two ids BaseBindingRecyclerAdapter sets on every row.
        if (22 == variableId) {
            setItem((MatchAnalysisOddsEuroModel.Odds) variable);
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
    public void setItem(@Nullable MatchAnalysisOddsEuroModel.Odds Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * A null position is accepted; safeUnbox turns it into 0, an even row.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchAnalysisOddsEuroModel.Odds item = mItem;
        java.lang.Integer position = mPosition;
        java.lang.String itemCname = null;
        java.lang.String itemRq = null;
        int rowBackground = 0;
        java.lang.String itemInitKelly3 = null;
        java.lang.String itemNowKelly3 = null;
        int itemNowKelly3Color = 0;
        java.lang.String itemInitKelly1 = null;
        java.lang.String itemNowKelly1 = null;
        int itemNowKelly1Color = 0;
        java.lang.String itemInitKelly0 = null;
        java.lang.String itemNowKelly0 = null;
        int itemNowKelly0Color = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves every text null, which clears the row.
                if (item != null) {
                    // read item.cname
                    itemCname = item.getCname();
                    // read item.rq
                    itemRq = item.getRq();
                    // read item.initKelly3
                    itemInitKelly3 = item.getInitKelly3();
                    // read item.nowKelly3
                    itemNowKelly3 = item.getNowKelly3();
                    // read item.initKelly1
                    itemInitKelly1 = item.getInitKelly1();
                    // read item.nowKelly1
                    itemNowKelly1 = item.getNowKelly1();
                    // read item.initKelly0
                    itemInitKelly0 = item.getInitKelly0();
                    // read item.nowKelly0
                    itemNowKelly0 = item.getNowKelly0();
                }
                // read MatchTransfer.getMatchAnalysisUpDownColor(item.initKelly3, item.nowKelly3), only when both are present
                itemNowKelly3Color = ((itemInitKelly3 != null) && (itemNowKelly3 != null)) ? (com.pribetor.ouhe.transfer.MatchTransfer.getMatchAnalysisUpDownColor(itemInitKelly3, itemNowKelly3)) : (getColorFromResource(mboundView4, R.color.colorTextDark));
                // read MatchTransfer.getMatchAnalysisUpDownColor(item.initKelly1, item.nowKelly1), only when both are present
                itemNowKelly1Color = ((itemInitKelly1 != null) && (itemNowKelly1 != null)) ? (com.pribetor.ouhe.transfer.MatchTransfer.getMatchAnalysisUpDownColor(itemInitKelly1, itemNowKelly1)) : (getColorFromResource(mboundView6, R.color.colorTextDark));
                // read MatchTransfer.getMatchAnalysisUpDownColor(item.initKelly0, item.nowKelly0), only when both are present
                itemNowKelly0Color = ((itemInitKelly0 != null) && (itemNowKelly0 != null)) ? (com.pribetor.ouhe.transfer.MatchTransfer.getMatchAnalysisUpDownColor(itemInitKelly0, itemNowKelly0)) : (getColorFromResource(mboundView8, R.color.colorTextDark));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read (position % 2) == 1 ? @color/colorBackground : 0; odd rows are shaded
                rowBackground = ((safeUnbox(position) % 2) == 1) ? (getColorFromResource(mboundView0, R.color.colorBackground)) : (0);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemCname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemRq);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemInitKelly3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemNowKelly3);
            this.mboundView4.setTextColor(itemNowKelly3Color);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemInitKelly1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemNowKelly1);
            this.mboundView6.setTextColor(itemNowKelly1Color);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemInitKelly0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemNowKelly0);
            this.mboundView8.setTextColor(itemNowKelly0Color);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView0.setBackgroundColor(rowBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
