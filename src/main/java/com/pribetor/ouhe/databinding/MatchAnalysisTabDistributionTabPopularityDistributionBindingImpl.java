/*
 * Shows a BetDistributionModel's six rates as text in the popularity table's six text views.
 * setPopularityDistribution stores the model, sets dirty bit 0x1, notifies property id 4 and
 * requests a rebind. Later, executeBindings takes and clears the dirty bits under the lock, reads
 * the six rates and writes each one as text. invalidateAll sets bit 0x2, which forces a full pass
 * even when no model has been set, and the constructor calls it so the views are filled once at
 * start.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.models.BetDistributionModel;

/**
 * Binds a BetDistributionModel to the popularity table: for win, draw and lose, the vote share
 * (人气) and the bet share (投注), each shown as given; a missing value shows as empty.
 */
public class MatchAnalysisTabDistributionTabPopularityDistributionBindingImpl extends MatchAnalysisTabDistributionTabPopularityDistributionBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id alone; each mapped view is reached through its binding slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MatchAnalysisTabDistributionTabPopularityDistributionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then vote and bet share for win (1, 2), draw (3, 4) and lose (5, 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type, so a layout whose slot holds a different view type fails
     * here with a ClassCastException; each tag is cleared once its view is held in a field.
     */
    private MatchAnalysisTabDistributionTabPopularityDistributionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable field is watched, which is why onFieldChange
        // handles no id.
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
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable, but it passes the 0x3 check in executeBindings,
                // so all six texts are rebuilt from the current model. It replaces any pending
                // bits rather than adding to them, because it already covers everything they would
                // trigger.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 from invalidateAll, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only after executeBindings has cleared the bits and nothing has been set since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is accepted. A value passed for id 4 that is not a BetDistributionModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is popularityDistribution; any other id returns false.
        if (4 == variableId) {
            setPopularityDistribution((BetDistributionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopularityDistribution(@Nullable BetDistributionModel PopularityDistribution) {
        // The field is written before the bit is set and the rebind is requested, so the pending
        // pass reads this model.
        this.mPopularityDistribution = PopularityDistribution;
        synchronized(this) {
            // OR keeps a pending invalidate bit. Several sets before a pass merge into one pass
            // that uses the last model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one synchronized block, so a set that arrives
            // during this pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, and the whole pass uses that snapshot.
        BetDistributionModel popularityDistribution = mPopularityDistribution;
        // The rates are held as Object and shown with String.valueOf, so each appears as its own
        // toString form. For example, a value printing as 52.5 shows as "52.5", and no percent
        // sign or rounding is added.
        java.lang.Object popularityDistributionWinVoteRate = null;
        java.lang.String popularityDistributionWinVoteRateText = null;
        java.lang.Object popularityDistributionWinBetRate = null;
        java.lang.String popularityDistributionWinBetRateText = null;
        java.lang.Object popularityDistributionDrawVoteRate = null;
        java.lang.String popularityDistributionDrawVoteRateText = null;
        java.lang.Object popularityDistributionDrawBetRate = null;
        java.lang.String popularityDistributionDrawBetRateText = null;
        java.lang.Object popularityDistributionLoseVoteRate = null;
        java.lang.String popularityDistributionLoseVoteRateText = null;
        java.lang.Object popularityDistributionLoseBetRate = null;
        java.lang.String popularityDistributionLoseBetRateText = null;

        // 0x3 covers both the model bit and the invalidate bit, so either one rebuilds all six
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all six rates stay null and each becomes "", which blanks the
                // table instead of leaving the previous values.
                if (popularityDistribution != null) {
                    // read popularityDistribution.winVoteRate
                    popularityDistributionWinVoteRate = popularityDistribution.getWinVoteRate();
                    // read popularityDistribution.winBetRate
                    popularityDistributionWinBetRate = popularityDistribution.getWinBetRate();
                    // read popularityDistribution.drawVoteRate
                    popularityDistributionDrawVoteRate = popularityDistribution.getDrawVoteRate();
                    // read popularityDistribution.drawBetRate
                    popularityDistributionDrawBetRate = popularityDistribution.getDrawBetRate();
                    // read popularityDistribution.loseVoteRate
                    popularityDistributionLoseVoteRate = popularityDistribution.getLoseVoteRate();
                    // read popularityDistribution.loseBetRate
                    popularityDistributionLoseBetRate = popularityDistribution.getLoseBetRate();
                }
                // read popularityDistribution.winVoteRate == null ? "" : String.valueOf(popularityDistribution.winVoteRate)
                popularityDistributionWinVoteRateText = (popularityDistributionWinVoteRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionWinVoteRate));
                // read popularityDistribution.winBetRate == null ? "" : String.valueOf(popularityDistribution.winBetRate)
                popularityDistributionWinBetRateText = (popularityDistributionWinBetRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionWinBetRate));
                // read popularityDistribution.drawVoteRate == null ? "" : String.valueOf(popularityDistribution.drawVoteRate)
                popularityDistributionDrawVoteRateText = (popularityDistributionDrawVoteRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionDrawVoteRate));
                // read popularityDistribution.drawBetRate == null ? "" : String.valueOf(popularityDistribution.drawBetRate)
                popularityDistributionDrawBetRateText = (popularityDistributionDrawBetRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionDrawBetRate));
                // read popularityDistribution.loseVoteRate == null ? "" : String.valueOf(popularityDistribution.loseVoteRate)
                popularityDistributionLoseVoteRateText = (popularityDistributionLoseVoteRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionLoseVoteRate));
                // read popularityDistribution.loseBetRate == null ? "" : String.valueOf(popularityDistribution.loseBetRate)
                popularityDistributionLoseBetRateText = (popularityDistributionLoseBetRate == null) ? ("") : (java.lang.String.valueOf(popularityDistributionLoseBetRate));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, popularityDistributionWinVoteRateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, popularityDistributionWinBetRateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, popularityDistributionDrawVoteRateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, popularityDistributionDrawBetRateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, popularityDistributionLoseVoteRateText);
            // All six views are written from the same snapshot, so after a pass they show one
            // model's values.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, popularityDistributionLoseBetRateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popularityDistribution
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
