/*
 * Fills one home focus row from a TodayFocusModel: the league, both team names, both team logos
 * and a match time formatted by MatchTransfer. setItem stores the model, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then copies and clears the bits and, when bit 0x1 or the
 * invalidate bit 0x4 is set, reads every field and writes all six views. The position variable is
 * stored but plays no part in the bindings.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.TodayFocusModel;
import com.pribetor.ouhe.transfer.MatchTransfer;

public class HomeFocusItemBindingImpl extends HomeFocusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // home_focus_layout and home_focus_feature have ids but no expressions and go to slots 7
        // and 8. Slots 0 to 6 are the tagged views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_focus_layout, 7);
        sViewsWithIds.put(R.id.home_focus_feature, 8);
    }
    // views
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public HomeFocusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFocusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the model is read once per pass and its changes are not watched,
        // so a changed item must be set again to update the row.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (CardView) bindings[0]
            );
        this.homeFocusLeague.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.oddsPieChart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask of executeBindings, so it alone forces all six
                // views to be rewritten.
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
        // 22 selects the item and 34 the position, and any other id returns false.
        if (22 == variableId) {
            setItem((TodayFocusModel) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TodayFocusModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 22 matches the item id in setVariable.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // No dirty bit or rebind follows, and executeBindings never reads mPosition, so changing
        // it alone leaves the views as they are.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setItem arriving during the pass set a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayFocusModel item = mItem;
        String itemLeague = null;
        String itemHomeTeam = null;
        String matchTransferGetMatchTimeItemMatchTime = null;
        String itemHomeLogo = null;
        String itemAwayLogo = null;
        String itemAwayTeam = null;
        Long itemMatchTime = null;

        if ((dirtyFlags & 0x5L) != 0) {



                    // With a null item every field stays null, and those nulls are written to the
                    // views and passed to MatchTransfer.
                    if (item != null) {
                        // read item.homeTeam
                        itemHomeTeam = item.getHomeTeam();
                        // read item.league
                        itemLeague = item.getLeague();
                        // read item.awayTeam
                        itemAwayTeam = item.getAwayTeam();
                        // read item.matchTime
                        itemMatchTime = item.getMatchTime();
                        // read item.homeLogo
                        itemHomeLogo = item.getHomeLogo();
                        // read item.awayLogo
                        itemAwayLogo = item.getAwayLogo();
                    }


                    // read MatchTransfer.getMatchTime(item.matchTime)
                    matchTransferGetMatchTimeItemMatchTime = MatchTransfer.getMatchTime(itemMatchTime);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.homeFocusLeague, itemLeague);
            // Home and away logos go through the same adapter with the same 30 and opposite
            // boolean flags.
            BindingAdapters.bindFootballUrlImg(this.mboundView2, itemHomeLogo, 30, true);
            TextViewBindingAdapter.setText(this.mboundView3, itemHomeTeam);
            TextViewBindingAdapter.setText(this.mboundView4, matchTransferGetMatchTimeItemMatchTime);
            BindingAdapters.bindFootballUrlImg(this.mboundView5, itemAwayLogo, 30, false);
            TextViewBindingAdapter.setText(this.mboundView6, itemAwayTeam);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
