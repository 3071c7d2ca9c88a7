/*
 * Copies the fields of a TriangleMatchModel into the views of the huangjinzhizhen_item row. The
 * constructor locates all 20 views with mapBindings, passes them to the base class, clears their
 * lookup tags and calls invalidateAll, so the first binding pass always writes every bound view.
 * After that, setItem sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and, when the item bit or the full-rebind bit is set, reads the
 * model's getters and pushes team names, logos, league, time and match-number visibility to the
 * views. Position is stored, but executeBindings does not read it.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.TriangleMatchModel;
import com.pribetor.ouhe.transfer.MatchTransfer;

import org.apache.commons.lang3.StringUtils;

public class HuangjinzhizhenItemBindingImpl extends HuangjinzhizhenItemBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9–19 of the bindings array for views that have an id but no
        // binding expression; slots 0–8 are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 9);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_home_team_score, 10);
        sViewsWithIds.put(R.id.league_layout, 11);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_vs, 12);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_recommend_img, 13);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_away_team_score, 14);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_rate_table, 15);
        sViewsWithIds.put(R.id.huangjinzhizhen_strength, 16);
        sViewsWithIds.put(R.id.huangjinzhizhen_common, 17);
        sViewsWithIds.put(R.id.huangjinzhizhen_week, 18);
        sViewsWithIds.put(R.id.huangjinzhizhen_item_lock, 19);
    }
    /**
     * The root CardView from slot 0, kept privately because no public field exposes it.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Bit 0x1 is set by setItem and bit 0x4 by invalidateAll; the starting value of -1 is replaced
     * with 0x4 in the constructor.
     */
    private long mDirtyFlags = -1;       // 声明一个 mDirtyFlags 来标注个个可观察属性的状态

    public HuangjinzhizhenItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 to 19: the root, the eight
        // expression-bound views in slots 1–8 and the eleven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HuangjinzhizhenItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, matching onFieldChange, which handles none. Each slot
        // is cast to the type its position expects; for example, slot 5 becomes homeBjMatch and
        // slot 17 becomes huangjinzhizhenCommon.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TableLayout) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
        );
        // Resets the tags on the views located by tag (slots 0–8) so the markers used during
        // lookup don't stay on them.
        this.homeBjMatch.setTag(null);
        this.homeJcMatch.setTag(null);
        this.huangjinzhizhenItemAwayTeamLogo.setTag(null);
        this.huangjinzhizhenItemAwayTeamName.setTag(null);
        this.huangjinzhizhenItemHomeTeamLogo.setTag(null);
        this.huangjinzhizhenItemHomeTeamName.setTag(null);
        this.huangjinzhizhenItemLeague.setTag(null);
        this.huangjinzhizhenItemTime.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every bound view, even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing them, since 0x4 alone already passes every check
        // in executeBindings (0x4 & 0x5 is non-zero).
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or from invalidateAll, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the variable does not belong to this
        // layout. The value for 34 must be a non-null Integer because it is unboxed.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.TriangleMatchModel) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.pribetor.ouhe.models.TriangleMatchModel Item) {
        // The field is written before the dirty bit is set, so the pass triggered by requestRebind
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding for id 22; the views themselves only change in
        // executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }




    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setItem that arrives mid-pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once so the whole pass works on one model, even if setItem replaces it in
        // the meantime.
        TriangleMatchModel Item = mItem;
        String MatchModelHomeTeam = null;
        String MatchModelLeague = null;
        String MatchModelAwayTeam = null;
        Long MatchModelMatchTime = null;
        String MatchModelJcMatchNo = null;
        String MatchModelHomeLogo = null;
        String MatchModelBjMatchNo = null;
        String MatchModelAwayLogo = null;
        String StringUtilsMatchTime = null;
        boolean MatchModelJcMatchNoBoolean = false;
        boolean MatchModelBjMatchNoBoolean = false;

        // item changed or full rebind requested
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item every value below stays null. For example, after invalidateAll
                // with no item, both blank checks give true and the text views are given null.
                if (Item != null) {
                    MatchModelHomeTeam = Item.getHomeTeam();
                    MatchModelLeague = Item.getLeague();
                    MatchModelAwayTeam = Item.getAwayTeam();
                    MatchModelMatchTime = Item.getMatchTime();
                    MatchModelJcMatchNo = Item.getJcMatchNo();
                    MatchModelHomeLogo = Item.getHomeLogo();
                    MatchModelBjMatchNo = Item.getBjMatchNo();
                    MatchModelAwayLogo = Item.getAwayLogo();
                }

            StringUtilsMatchTime = MatchTransfer.getMatchTime(MatchModelMatchTime);
            // isBlank treats null, empty and whitespace-only strings alike; for example, " " and
            // null both give true, and that result is what goes to bindIsGone.
            MatchModelJcMatchNoBoolean = StringUtils.isBlank(MatchModelJcMatchNo);
            MatchModelBjMatchNoBoolean = StringUtils.isBlank(MatchModelBjMatchNo);
        }
        // Same mask as above: 0x1 from setItem or 0x4 from invalidateAll. For example, flags of
        // 0x4 after construction give 0x4 & 0x5 = 0x4, so every view below is written.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.bindIsGone(this.homeBjMatch, MatchModelBjMatchNoBoolean);
            BindingAdapters.bindIsGone(this.homeJcMatch, MatchModelJcMatchNoBoolean);
            // Both logo calls pass the same size argument and differ only in the final boolean.
            BindingAdapters.bindFootballUrlImg(this.huangjinzhizhenItemAwayTeamLogo, MatchModelAwayLogo, 30, false);
            TextViewBindingAdapter.setText(this.huangjinzhizhenItemAwayTeamName, MatchModelAwayTeam);
            BindingAdapters.bindFootballUrlImg(this.huangjinzhizhenItemHomeTeamLogo, MatchModelHomeLogo, 30, true);
            TextViewBindingAdapter.setText(this.huangjinzhizhenItemHomeTeamName, MatchModelHomeTeam);
            TextViewBindingAdapter.setText(this.huangjinzhizhenItemLeague, MatchModelLeague);
            TextViewBindingAdapter.setText(this.huangjinzhizhenItemTime, StringUtilsMatchTime);
        }
    }
}
