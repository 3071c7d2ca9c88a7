/*
 * Declares the binding for the activity_poisson_distribution_score layout. It holds the
 * RecyclerView and TitleBar views and four bindable strings, a title and three texts, whose
 * setters a subclass must implement. Static inflate and bind factories all route through
 * DataBindingUtil, using the default component when none is given.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.views.TitleBar;

public abstract class ActivityPoissonDistributionScoreBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The getters only return these fields; the values change through the abstract setters, which
     * the concrete binding implements.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mText1;
    @Bindable
    protected String mText2;
    @Bindable
    protected String mText3;

    /**
     * The views arrive already located by the concrete subclass and are kept final, so they cannot
     * be reassigned after construction.
     */
    protected ActivityPoissonDistributionScoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TitleBar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setText1(@Nullable String Text1);
    @Nullable
    public String getText1() {
        return mText1;
    }
    public abstract void setText2(@Nullable String Text2);
    @Nullable
    public String getText2() {
        return mText2;
    }
    public abstract void setText3(@Nullable String Text3);
    @Nullable
    public String getText3() {
        return mText3;
    }

    @NonNull
    public static ActivityPoissonDistributionScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component delegate to the ones taking it, passing
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPoissonDistributionScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the binding built for this layout is of this type; with attachToRoot
        // false the inflated view is not added to root.
        return (ActivityPoissonDistributionScoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_poisson_distribution_score, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPoissonDistributionScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPoissonDistributionScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return (ActivityPoissonDistributionScoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pribetor.ouhe.R.layout.activity_poisson_distribution_score, null, false, bindingComponent);
    }
    public static ActivityPoissonDistributionScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPoissonDistributionScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityPoissonDistributionScoreBinding)bind(bindingComponent, view, com.pribetor.ouhe.R.layout.activity_poisson_distribution_score);
    }
}
