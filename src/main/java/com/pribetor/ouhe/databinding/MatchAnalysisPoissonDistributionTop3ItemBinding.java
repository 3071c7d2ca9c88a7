/*
 * Declares the binding for the match_analysis_poisson_distribution_top3_item layout: a string map
 * item and an int position with getters, plus static factories that inflate or bind that layout.
 * It exposes no views; the subclass keeps them private and turns item and position into text, text
 * color and divider visibility.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

import java.util.Map;

public abstract class MatchAnalysisPoissonDistributionTop3ItemBinding extends ViewDataBinding {
    /**
     * Protected so subclass setters assign them before setting their dirty bits; getItem returns
     * null until an item is set.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected Map<String, String> mItem;

    /**
     * Only the observable field count is passed on, since no views are handed to this class.
     */
    protected MatchAnalysisPoissonDistributionTop3ItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }
    public abstract void setItem(@Nullable java.util.Map<String, String> Item);
    @Nullable
    public java.util.Map<String, String> getItem() {
        return mItem;
    }

    @NonNull
    public static MatchAnalysisPoissonDistributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MatchAnalysisPoissonDistributionTop3ItemBinding>inflate(inflater, R.layout.match_analysis_poisson_distribution_top3_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MatchAnalysisPoissonDistributionTop3ItemBinding>inflate(inflater, R.layout.match_analysis_poisson_distribution_top3_item, null, false, bindingComponent);
    }
    public static MatchAnalysisPoissonDistributionTop3ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated match_analysis_poisson_distribution_top3_item
     * layout.
     */
    public static MatchAnalysisPoissonDistributionTop3ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MatchAnalysisPoissonDistributionTop3ItemBinding)bind(bindingComponent, view, R.layout.match_analysis_poisson_distribution_top3_item);
    }
}
