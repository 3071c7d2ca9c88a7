/*
 * Fills a ranking card from a ScoreRank item and its list position. Item values pass through
 * ScoreRankTransfer formatters into the hit, streak, near-hit, payback and nickname views, and
 * each stat view's bindIsGone flag is whether its raw value is null. Position drives the rank text
 * and the top-three image. The setters set separate dirty bits (0x1 item, 0x2 position, 0x4 full
 * rebind), and executeBindings recomputes and writes only the group whose bits are set, so a
 * position change never re-reads the item.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.transfer.ScoreRankTransfer;

public class ScoreRankItemBindingImpl extends ScoreRankItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ScoreRankItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots. Slot 0 is the CardView and slots 1 to 9 are the tagged child views
        // used by the constructors below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScoreRankItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order. Slot 9 becomes
        // noteRankHit, 7 noteRankHitContinuance, 6 noteRankHitStatistics, 8 noteRankReturn, 1
        // noteRankTop3, 2 noteRankTopOther and 5 noteRankUserNickname.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 stay private. Slot 3 receives the portrait through bindPortrait, and slot
        // 4 is toggled by the certified-expert flag.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.noteRankHit.setTag(null);
        this.noteRankHitContinuance.setTag(null);
        this.noteRankHitStatistics.setTag(null);
        this.noteRankReturn.setTag(null);
        this.noteRankTop3.setTag(null);
        this.noteRankTopOther.setTag(null);
        this.noteRankUserNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x4. Both the 0x5 item mask and the 0x6 position
                // mask include 0x4, so every view is rewritten.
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
        // Id 22 routes to setItem and id 34 to setPosition. The Integer is unboxed into
        // setPosition's int parameter, and any other id returns false.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.bean.ScoreRank) variable);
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
    public void setItem(@Nullable com.pribetor.ouhe.bean.ScoreRank Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 only, so the next pass refreshes the item-driven views and leaves the
            // rank views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Sets bit 0x2 only, so the next pass rewrites just the rank text and the top-three
            // image.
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
            // The snapshot and clear happen under the lock, so bits set by setters during this
            // pass cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer itemNewPortraitType = null;
        boolean itemCertifiedExpert = false;
        boolean itemCertifiedExpertNot = false;
        java.lang.Double itemPaybackRate = null;
        boolean itemPaybackRateNull = false;
        boolean intPositionGreaterThan2 = false;
        java.lang.String itemJjzjScoreRankTransferTransJjzjItemNearHit = null;
        boolean itemNearHitNull = false;
        com.pribetor.ouhe.bean.ScoreRank item = mItem;
        int position = mPosition;
        int positionPlus1 = 0;
        java.lang.String itemNickName = null;
        java.lang.String itemHitScoreRankTransferTransHitsItemHitsItemAmount = null;
        java.lang.String itemPaybackRateScoreRankTransferTransPaybackRateItemPaybackRate = null;
        java.lang.String positionStr = null;
        java.lang.String itemContinuanceScoreRankTransferTransMaxHitItemMaxHit = null;
        java.lang.String itemNearHit = null;
        java.lang.Integer itemAmount = null;
        boolean positionLessThan3 = false;
        java.lang.String itemNewPortrait = null;
        java.lang.Integer itemMaxHit = null;
        java.lang.Double itemHits = null;
        boolean itemMaxHitNull = false;
        boolean itemHitsNull = false;
        android.graphics.drawable.Drawable integerGetTop3LogoPosition = null;

        // The item group runs for bit 0x1 or 0x4. With a null item, every raw value stays null and
        // isCertifiedExpert stays false, so every null flag and the not-expert flag come out true.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.getPaybackRate()
                    itemPaybackRate = item.getPaybackRate();
                    // read item.getHits()
                    itemHits = item.getHits();
                    // read item.getNickName()
                    itemNickName = item.getNickName();
                    // read item.getNearHit()
                    itemNearHit = item.getNearHit();
                    // read item.isCertifiedExpert()
                    itemCertifiedExpert = item.isCertifiedExpert();
                    // read item.getNewPortrait()
                    itemNewPortrait = item.getNewPortrait();
                    // read item.getAmount()
                    itemAmount = item.getAmount();
                    // read item.getNewPortraitType()
                    itemNewPortraitType = item.getNewPortraitType();
                    // read item.getMaxHit()
                    itemMaxHit = item.getMaxHit();
                }


                // read item.getPaybackRate() == null
                itemPaybackRateNull = itemPaybackRate == null;
                // read ScoreRankTransfer.transPaybackRate(item.getPaybackRate())
                itemPaybackRateScoreRankTransferTransPaybackRateItemPaybackRate = ScoreRankTransfer.transPaybackRate(itemPaybackRate);
                // read item.getHits() == null
                itemHitsNull = itemHits == null;
                // read ScoreRankTransfer.transJjzj(item.getNearHit())
                itemJjzjScoreRankTransferTransJjzjItemNearHit = ScoreRankTransfer.transJjzj(itemNearHit);
                // read item.getNearHit() == null
                itemNearHitNull = itemNearHit == null;
                // read !item.isCertifiedExpert()
                itemCertifiedExpertNot = !itemCertifiedExpert;
                // read ScoreRankTransfer.transHits(item.getHits(), item.getAmount())
                itemHitScoreRankTransferTransHitsItemHitsItemAmount = ScoreRankTransfer.transHits(itemHits, itemAmount);
                // read item.getMaxHit() == null
                itemMaxHitNull = itemMaxHit == null;
                // read ScoreRankTransfer.transMaxHit(item.getMaxHit())
                itemContinuanceScoreRankTransferTransMaxHitItemMaxHit = ScoreRankTransfer.transMaxHit(itemMaxHit);
        }
        // The position group works like this. Position 0 gives text "1", positionLessThan3 true
        // and intPositionGreaterThan2 false. Position 5 gives "6", false and true. For any int
        // exactly one of the two flags is true, so exactly one of the top-three image and the rank
        // text gets a true bindIsGone flag.
        if ((dirtyFlags & 0x6L) != 0) {




                // read position + 1
                positionPlus1 = (position) + (1);
                // read (position) < (3)
                positionLessThan3 = (position) < (3);
                // read (position) > (2)
                intPositionGreaterThan2 = (position) > (2);
                // read String.valueOf(position + 1)
                positionStr = String.valueOf(positionPlus1);
                // read ScoreRankTransfer.getTop3Logo(position)
                integerGetTop3LogoPosition = ScoreRankTransfer.getTop3Logo(position);
        }
        // Each stat text is paired with a bindIsGone call that uses its own raw null check. For
        // example, a null getHits() sends true for noteRankHit whatever transHits returns. The
        // nickname view has no such check.
        if ((dirtyFlags & 0x5L) != 0) {

            // bindPortrait receives the portrait type, the portrait value and the constant 18. The
            // expert image gets the inverted flag, so a certified expert sends false.
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.mboundView3, itemNewPortraitType, itemNewPortrait, 18);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.mboundView4, itemCertifiedExpertNot);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankHit, itemHitScoreRankTransferTransHitsItemHitsItemAmount);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankHit, itemHitsNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankHitContinuance, itemContinuanceScoreRankTransferTransMaxHitItemMaxHit);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankHitContinuance, itemMaxHitNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankHitStatistics, itemJjzjScoreRankTransferTransJjzjItemNearHit);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankHitStatistics, itemNearHitNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankReturn, itemPaybackRateScoreRankTransferTransPaybackRateItemPaybackRate);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankReturn, itemPaybackRateNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankUserNickname, itemNickName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankTop3, intPositionGreaterThan2);
            // The drawable comes from getTop3Logo for every position, including positions above 2,
            // where the visibility flag above is true.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.noteRankTop3, integerGetTop3LogoPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteRankTopOther, positionStr);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.noteRankTopOther, positionLessThan3);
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
