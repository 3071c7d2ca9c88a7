/*
 * Abstract binding for the match-analysis screen layout R.layout.match_analysis. It has the same
 * inflate and bind overloads as the other bindings, using DataBindingUtil's default component when
 * none is given. It exposes public final references to the screen's views and one bindable
 * MatchModel. A subclass hands every view to the protected constructor, and the fields never
 * change after that.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

public abstract class MatchAnalysisBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public static MatchAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent; attachToRoot decides whether the root is added to it.
        return DataBindingUtil.<MatchAnalysisBinding>inflate(inflater, R.layout.match_analysis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MatchAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return DataBindingUtil.<MatchAnalysisBinding>inflate(inflater, R.layout.match_analysis, null, false, bindingComponent);
    }
    public static MatchAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MatchAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated from this layout.
        return (MatchAnalysisBinding)bind(bindingComponent, view, R.layout.match_analysis);
    }

    /**
     * The app bar and the collapsing toolbar layout below it are held as plain references for the
     * screen to use.
     */
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView appText;
    @NonNull
    public final android.widget.TextView awayText;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.TextView homeText;
    /**
     * The logo image views and the score, half-score, status, time and versus text views are all
     * public so code outside the binding can fill them directly.
     */
    @NonNull
    public final android.widget.ImageView matchAnalysisAwayLogo;
    @NonNull
    public final android.widget.ImageView matchAnalysisHomeLogo;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchAwayHalfScore;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchAwayScore;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchHomeHalfScore;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchHomeScore;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchStatus;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchTime;
    @NonNull
    public final android.widget.TextView matchAnalysisMatchVs;
    /**
     * The tab layout and the NoScrollViewPager are exposed as a pair for the screen to link.
     */
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout matchAnalysisTabLayout;
    @NonNull
    public final com.pribetor.ouhe.utils.NoScrollViewPager matchAnalysisViewPager;
    @NonNull
    public final com.pribetor.ouhe.views.TitleBar toolbar;
    @NonNull
    public final android.widget.LinearLayout toolbarBackImg;
    @NonNull
    public final android.support.constraint.ConstraintLayout toolbarLayout;
    /**
     * Protected so the implementing subclass can store the model in its setter; the getter reads
     * this field.
     */
    @Bindable
    protected com.pribetor.ouhe.models.MatchModel mMatchInfo;

    /**
     * Views are matched to fields by argument position alone. Many arguments share the TextView
     * type, so passing two of them in swapped order still compiles but binds the wrong view.
     */
    protected MatchAnalysisBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.TextView appText
        , android.widget.TextView awayText
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout
        , android.widget.TextView homeText
        , android.widget.ImageView matchAnalysisAwayLogo
        , android.widget.ImageView matchAnalysisHomeLogo
        , android.widget.TextView matchAnalysisMatchAwayHalfScore
        , android.widget.TextView matchAnalysisMatchAwayScore
        , android.widget.TextView matchAnalysisMatchHomeHalfScore
        , android.widget.TextView matchAnalysisMatchHomeScore
        , android.widget.TextView matchAnalysisMatchStatus
        , android.widget.TextView matchAnalysisMatchTime
        , android.widget.TextView matchAnalysisMatchVs
        , com.flyco.tablayout.SlidingTabLayout matchAnalysisTabLayout
        , com.pribetor.ouhe.utils.NoScrollViewPager matchAnalysisViewPager
        , com.pribetor.ouhe.views.TitleBar toolbar
        , android.widget.LinearLayout toolbarBackImg
        , android.support.constraint.ConstraintLayout toolbarLayout
        ) {
        // The local field count goes to ViewDataBinding before any view reference is stored.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.appText = appText;
        this.awayText = awayText;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.homeText = homeText;
        this.matchAnalysisAwayLogo = matchAnalysisAwayLogo;
        this.matchAnalysisHomeLogo = matchAnalysisHomeLogo;
        this.matchAnalysisMatchAwayHalfScore = matchAnalysisMatchAwayHalfScore;
        this.matchAnalysisMatchAwayScore = matchAnalysisMatchAwayScore;
        this.matchAnalysisMatchHomeHalfScore = matchAnalysisMatchHomeHalfScore;
        this.matchAnalysisMatchHomeScore = matchAnalysisMatchHomeScore;
        this.matchAnalysisMatchStatus = matchAnalysisMatchStatus;
        this.matchAnalysisMatchTime = matchAnalysisMatchTime;
        this.matchAnalysisMatchVs = matchAnalysisMatchVs;
        this.matchAnalysisTabLayout = matchAnalysisTabLayout;
        this.matchAnalysisViewPager = matchAnalysisViewPager;
        this.toolbar = toolbar;
        this.toolbarBackImg = toolbarBackImg;
        this.toolbarLayout = toolbarLayout;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setMatchInfo(@Nullable com.pribetor.ouhe.models.MatchModel MatchInfo);
    @Nullable
    public com.pribetor.ouhe.models.MatchModel getMatchInfo() {
        // Returns the last model stored, or null if none has been set.
        return mMatchInfo;
    }

}
