/*
 * Declares the binding for the match_analysis_poisson_distribution_bf_item layout: one public
 * TextView field, a string map item and an int position, plus static factories that inflate or
 * bind that layout. The concrete subclass implements both setters and the code that writes the map
 * into views; this class stores the variables and resolves the layout.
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
import android.widget.TextView;

import com.pribetor.ouhe.R;

import java.util.Map;

public abstract class MatchAnalysisPoissonDistributionBfItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    /**
     * Protected so subclass setters assign them directly; the getters here return whatever the
     * last setter stored, null for an unset item.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected Map<String, String> mItem;

    protected MatchAnalysisPoissonDistributionBfItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView name
        ) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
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
    public static MatchAnalysisPoissonDistributionBfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionBfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MatchAnalysisPoissonDistributionBfItemBinding>inflate(inflater, R.layout.match_analysis_poisson_distribution_bf_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionBfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchAnalysisPoissonDistributionBfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MatchAnalysisPoissonDistributionBfItemBinding>inflate(inflater, R.layout.match_analysis_poisson_distribution_bf_item, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated match_analysis_poisson_distribution_bf_item layout;
     * the result is cast to this type.
     */
    public static MatchAnalysisPoissonDistributionBfItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MatchAnalysisPoissonDistributionBfItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MatchAnalysisPoissonDistributionBfItemBinding)bind(bindingComponent, view, R.layout.match_analysis_poisson_distribution_bf_item);
    }
}
