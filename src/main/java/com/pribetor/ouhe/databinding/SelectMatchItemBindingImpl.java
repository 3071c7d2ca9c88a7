/*
 * Shows one CommunityJczqMatch on a card. The league name is tinted with the league color, the
 * match time is shown as "MM-dd HH:mm", the home and away team names are shown, and a center text
 * is either "VS" or the match score. setItem sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the bits under the lock, reads the item once and writes all five text
 * views whenever either bit is set.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class SelectMatchItemBindingImpl extends SelectMatchItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.checkbox to slot 6 so that mapBindings stores that view even though no expression
     * binds it. The other six slots come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkbox, 6);
    }
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public SelectMatchItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: slot 0 is the card, slots 1 to 5 are the bound text views and slot 6
        // is the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectMatchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes checkbox, slot 1 leagueName and slot 3 score. Slots 2, 4 and 5 (time,
        // home team, away team) are kept in the private fields below.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on each bound view. The checkbox keeps its tag because it was found by
        // id rather than by tag.
        this.leagueName.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the pending bits with 0x2, which the 0x3 masks in executeBindings
                // accept.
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
        // Only id 22 is handled, and it is routed to setItem. Any other id returns false.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.CommunityJczqMatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.CommunityJczqMatch Item) {
        this.mItem = Item;
        synchronized(this) {
            // A single bit is enough here because every bound view derives from the item.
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
            // Reading and clearing in one locked step means a setItem call made during this pass
            // triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pribetor.ouhe.models.CommunityJczqMatch item = mItem;
        java.lang.Integer itemMatchState = null;
        int androidDatabindingSafeUnboxItemMatchState = 0;
        java.lang.String itemAwayTeam = null;
        java.lang.Long itemMatchTime = null;
        java.lang.String itemLeague = null;
        java.lang.String itemLeagueColor = null;
        boolean androidDatabindingSafeUnboxItemMatchState2 = false;
        java.lang.String itemMatchStateScoreVS = null;
        int globalTransferGetColorItemLeagueColor = 0;
        java.lang.String stringFormatTimeItemMatchTimeMMDDHHMM = null;
        java.lang.String itemHomeTeam = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value null. safeUnbox then turns the null match state
                // into 0.
                if (item != null) {
                    // read item.getHomeTeam()
                    itemHomeTeam = item.getHomeTeam();
                    // read item.getLeague()
                    itemLeague = item.getLeague();
                    // read item.getMatchState()
                    itemMatchState = item.getMatchState();
                    // read item.getAwayTeam()
                    itemAwayTeam = item.getAwayTeam();
                    // read item.getMatchTime()
                    itemMatchTime = item.getMatchTime();
                    // read item.getLeagueColor()
                    itemLeagueColor = item.getLeagueColor();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(item.getMatchState())
                androidDatabindingSafeUnboxItemMatchState = android.databinding.ViewDataBinding.safeUnbox(itemMatchState);
                // read GlobalTransfer.formatTime(item.getMatchTime(),"MM-dd HH:mm")
                stringFormatTimeItemMatchTimeMMDDHHMM = GlobalTransfer.formatTime(itemMatchTime,"MM-dd HH:mm");
                // read GlobalTransfer.getColor(item.getLeagueColor())
                globalTransferGetColorItemLeagueColor = GlobalTransfer.getColor(itemLeagueColor);
                // read android.databinding.ViewDataBinding.safeUnbox(item.getMatchState()) != 2
                androidDatabindingSafeUnboxItemMatchState2 = androidDatabindingSafeUnboxItemMatchState != 2;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingSafeUnboxItemMatchState2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: a match state of null, 0 or 1 gives "VS". Only state 2 reads item.getScore(),
        // so the score text appears in that case alone.
        if ((dirtyFlags & 0x3L) != 0) {

            if(androidDatabindingSafeUnboxItemMatchState2) {
                    itemMatchStateScoreVS = "VS";
            }
            else {
                    itemMatchStateScoreVS = item.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leagueName, itemLeague);
            // The color int from GlobalTransfer.getColor is applied to the league name only.
            this.leagueName.setTextColor((globalTransferGetColorItemLeagueColor));
            // The pattern "MM-dd HH:mm" yields a two-digit month and day followed by a 24-hour
            // time.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatTimeItemMatchTimeMMDDHHMM);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemHomeTeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemAwayTeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.score, itemMatchStateScoreVS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): android.databinding.ViewDataBinding.safeUnbox(item.getMatchState()) != 2 ? "VS" : item.getScore()
        flag 3 (0x8L): android.databinding.ViewDataBinding.safeUnbox(item.getMatchState()) != 2 ? "VS" : item.getScore()
    flag mapping end*/
}
