/*
 * Binds one match model into a header layout: team names, team logos, full-time and half-time
 * scores, match status and match time. A caller passes the model to setMatchInfo, or to
 * setVariable with id 8, which marks bit 0x1 dirty and requests a rebind. The data binding library
 * later calls executeBindings, which reads the model, formats values through MatchTransfer and
 * writes the bound views in one pass. The mDirtyFlags field links these methods and is read and
 * written under a lock on this; bit 0x2 means a full refresh set by invalidateAll.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class MatchAnalysisBindingImpl extends MatchAnalysisBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots 13 to 21 in the bindings
        // array; slots 0 to 12 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 14);
        sViewsWithIds.put(R.id.match_analysis_match_vs, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.toolbar_layout, 17);
        sViewsWithIds.put(R.id.toolbar_back_img, 18);
        sViewsWithIds.put(R.id.app_text, 19);
        sViewsWithIds.put(R.id.match_analysis_tab_layout, 20);
        sViewsWithIds.put(R.id.match_analysis_view_pager, 21);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView homeTeamLabel;
    @NonNull
    private final android.widget.TextView awayTeamLabel;

    /**
     * mapBindings walks the inflated tree once and fills 22 slots, using sViewsWithIds for id-only
     * views and the layout's binding tags for the rest. The private constructor then casts each
     * slot, so a layout edit that changes a view's type or slot raises ClassCastException here.
     */
    public MatchAnalysisBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parameter order of the MatchAnalysisBinding constructor; the 0
        // is the count of observable fields, so none are tracked and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[20]
            , (com.pribetor.ouhe.utils.NoScrollViewPager) bindings[21]
            , (com.pribetor.ouhe.views.TitleBar) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            );
        // The binding tags are only needed while mapBindings looks views up, so they are cleared;
        // setRootTag then tags the root so the binding can be found from that view.
        this.awayText.setTag(null);
        this.homeText.setTag(null);
        this.matchAnalysisAwayLogo.setTag(null);
        this.matchAnalysisHomeLogo.setTag(null);
        this.matchAnalysisMatchAwayHalfScore.setTag(null);
        this.matchAnalysisMatchAwayScore.setTag(null);
        this.matchAnalysisMatchHomeHalfScore.setTag(null);
        this.matchAnalysisMatchHomeScore.setTag(null);
        this.matchAnalysisMatchStatus.setTag(null);
        this.matchAnalysisMatchTime.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.homeTeamLabel = (android.widget.TextView) bindings[2];
        this.homeTeamLabel.setTag(null);
        this.awayTeamLabel = (android.widget.TextView) bindings[4];
        this.awayTeamLabel.setTag(null);
        setRootTag(root);
        // Runs last so the first pass fills every view even if setMatchInfo is never called, in
        // which case the MatchTransfer helpers receive nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2; the 0x3 mask in executeBindings accepts it, so
                // every value is recomputed from the current mMatchInfo.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setter call until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 8 so the caller knows the variable isn't part of this
     * layout; a non-MatchModel value for id 8 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: matchInfo
        if (8 == variableId) {
            setMatchInfo((com.pribetor.ouhe.models.MatchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMatchInfo(@Nullable com.pribetor.ouhe.models.MatchModel MatchInfo) {
        // The model is assigned outside the lock and the bit inside it. A pass already running may
        // still read the old model, but the bit set here forces a later pass with the new one.
        // Null is accepted and leads to null text for team names and status.
        this.mMatchInfo = MatchInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to rebind on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setter called during this pass sets a fresh bit and
        // schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String matchInfoHomeLogo = null;
        java.lang.Long matchInfoMatchTime = null;
        java.lang.Integer matchInfoMatchState = null;
        // Read once into a local so every value in this pass comes from the same model object.
        com.pribetor.ouhe.models.MatchModel matchInfo = mMatchInfo;
        java.lang.String matchTimeToStringMatchInfoAwayScore = null;
        java.lang.String matchInfoHomeTeam = null;
        java.lang.String matchInfoMatchStateShow = null;
        java.lang.String matchTimeToStringMatchInfoHomeScore = null;
        java.lang.String matchInfoScore = null;
        java.lang.String matchTimeToStringMatchInfoHomeHalfScore = null;
        java.lang.String matchInfoAwayLogo = null;
        java.lang.String matchTimeToStringMatchInfoAwayHalfScore = null;
        java.lang.String matchInfoAwayTeam = null;
        java.lang.String matchInfoHalfScore = null;
        java.lang.String matchTimeText = null;

        // Bit 0x1 (new model) or 0x2 (full refresh) recomputes everything; there are no
        // finer-grained bits, so any model change rewrites all twelve views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, yet the MatchTransfer helpers below
                // still run and decide the score and time text.
                if (matchInfo != null) {
                    // read matchInfo.homeLogo
                    matchInfoHomeLogo = matchInfo.getHomeLogo();
                    // read matchInfo.homeTeam
                    matchInfoHomeTeam = matchInfo.getHomeTeam();
                    // read matchInfo.awayLogo
                    matchInfoAwayLogo = matchInfo.getAwayLogo();
                    // read matchInfo.score
                    matchInfoScore = matchInfo.getScore();
                    // read matchInfo.matchTime
                    matchInfoMatchTime = matchInfo.getMatchTime();
                    // read matchInfo.awayTeam
                    matchInfoAwayTeam = matchInfo.getAwayTeam();
                    // read matchInfo.halfScore
                    matchInfoHalfScore = matchInfo.getHalfScore();
                    // read matchInfo.matchStateShow
                    matchInfoMatchStateShow = matchInfo.getMatchStateShow();
                    // read matchInfo.matchState
                    matchInfoMatchState = matchInfo.getMatchState();
                }


                // read MatchTransfer.getMatchScore(matchInfoMatchState, matchInfoScore, true)
                matchTimeToStringMatchInfoHomeScore = com.pribetor.ouhe.transfer.MatchTransfer.getMatchScore(matchInfoMatchState, matchInfoScore, true);
                // read MatchTransfer.getMatchScore(matchInfoMatchState, matchInfoScore, false)
                matchTimeToStringMatchInfoAwayScore = com.pribetor.ouhe.transfer.MatchTransfer.getMatchScore(matchInfoMatchState, matchInfoScore, false);
                // read MatchTransfer.getMatchTime(matchInfoMatchTime)
                matchTimeText = com.pribetor.ouhe.transfer.MatchTransfer.getMatchTime(matchInfoMatchTime);

                // read MatchTransfer.getMatchHalfScore(matchInfoMatchState, matchInfoHalfScore, true)
                matchTimeToStringMatchInfoHomeHalfScore = com.pribetor.ouhe.transfer.MatchTransfer.getMatchHalfScore(matchInfoMatchState, matchInfoHalfScore, true);
                // read MatchTransfer.getMatchHalfScore(matchInfoMatchState, matchInfoHalfScore, false)
                matchTimeToStringMatchInfoAwayHalfScore = com.pribetor.ouhe.transfer.MatchTransfer.getMatchHalfScore(matchInfoMatchState, matchInfoHalfScore, false);
        }
        // Each team name feeds two views, homeText and homeTeamLabel or awayText and
        // awayTeamLabel; the logo adapter gets 30 for both logos and true for home, false for
        // away.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.awayText, matchInfoAwayTeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeText, matchInfoHomeTeam);
            com.pribetor.ouhe.adapter.BindingAdapters.bindFootballUrlImg(this.matchAnalysisAwayLogo, matchInfoAwayLogo, 30, false);
            com.pribetor.ouhe.adapter.BindingAdapters.bindFootballUrlImg(this.matchAnalysisHomeLogo, matchInfoHomeLogo, 30, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchAwayHalfScore, matchTimeToStringMatchInfoAwayHalfScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchAwayScore, matchTimeToStringMatchInfoAwayScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchHomeHalfScore, matchTimeToStringMatchInfoHomeHalfScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchHomeScore, matchTimeToStringMatchInfoHomeScore);
            // The status view shows matchStateShow unchanged; the numeric matchState only steers
            // the four score helpers.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchStatus, matchInfoMatchStateShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchAnalysisMatchTime, matchTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeamLabel, matchInfoHomeTeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeamLabel, matchInfoAwayTeam);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
