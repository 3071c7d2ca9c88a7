/*
 * Gives typed access to the views of the darebaojing_item layout and to two bindable variables, a
 * MatchHotModel item and an int position. The static inflate and bind methods pass the layout id
 * to the data binding library, which builds the concrete subclass. That subclass passes the views
 * it finds up through the constructor and implements setItem and setPosition, so it decides how a
 * new value reaches the views. The getters only read the protected fields those setters fill.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchHotModel;

/**
 * Abstract, so only the concrete binding the library builds for this layout is ever created;
 * callers work through the public view fields and the item and position accessors.
 */
public abstract class DarebaojingItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Backing field for the item variable; it stays null until setItem is called, and getItem
     * returns it as stored.
     */
    @Bindable
    protected MatchHotModel mItem;
    @NonNull
    public final ImageView awayTeamLogo;
    @NonNull
    public final TextView awayTeamName;
    @NonNull
    public final TextView awayTeamScore;
    @NonNull
    public final ImageView homeBjMatch;
    @NonNull
    public final ImageView homeJcMatch;
    @NonNull
    public final ImageView homeTeamLogo;
    @NonNull
    public final TextView homeTeamName;
    @NonNull
    public final TextView homeTeamScore;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView league;
    @NonNull
    public final LinearLayout leagueLayout;
    @NonNull
    public final LinearLayout matchHotLayout;
    @NonNull
    public final TextView matchHotNumbberText;
    @NonNull
    public final TextView matchHotText;
    @NonNull
    public final TextView matchVs;
    @NonNull
    public final ImageView recommendImg;
    @NonNull
    public final TextView time;
    /**
     * Backing field for the position variable; being an int, it reads as 0 until setPosition
     * stores a value.
     */
    @Bindable
    protected int mPosition;

    /**
     * Each view argument must be the inflated view that matches the field of the same name,
     * because the fields are final and are assigned only here.
     */
    protected DarebaojingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView awayTeamLogo
        , TextView awayTeamName
        , TextView awayTeamScore
        , ImageView homeBjMatch
        , ImageView homeJcMatch
        , ImageView homeTeamLogo
        , TextView homeTeamName
        , TextView homeTeamScore
        , LinearLayout itemLayout
        , TextView league
        , LinearLayout leagueLayout
        , LinearLayout matchHotLayout
        , TextView matchHotNumbberText
        , TextView matchHotText
        , TextView matchVs
        , ImageView recommendImg
        , TextView time
    ) {
        super(bindingComponent, root, localFieldCount);
        this.awayTeamLogo = awayTeamLogo;
        this.awayTeamName = awayTeamName;
        this.awayTeamScore = awayTeamScore;
        this.homeBjMatch = homeBjMatch;
        this.homeJcMatch = homeJcMatch;
        this.homeTeamLogo = homeTeamLogo;
        this.homeTeamName = homeTeamName;
        this.homeTeamScore = homeTeamScore;
        this.itemLayout = itemLayout;
        this.league = league;
        this.leagueLayout = leagueLayout;
        this.matchHotLayout = matchHotLayout;
        this.matchHotNumbberText = matchHotNumbberText;
        this.matchHotText = matchHotText;
        this.matchVs = matchVs;
        this.recommendImg = recommendImg;
        this.time = time;
    }

    /**
     * The concrete binding stores the value and schedules the views to refresh from it.
     */
    public abstract void setItem(@Nullable MatchHotModel item);

    @Nullable
    public MatchHotModel getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    /**
     * Uses the default binding component; when attachToRoot is true the inflated view is added to
     * root.
     */
    @NonNull
    public static DarebaojingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DarebaojingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DarebaojingItemBinding)android.databinding.DataBindingUtil.<DarebaojingItemBinding>inflate(inflater, R.layout.darebaojing_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, using the default binding component, so the
     * caller must add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static DarebaojingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DarebaojingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DarebaojingItemBinding)android.databinding.DataBindingUtil.<DarebaojingItemBinding>inflate(inflater, R.layout.darebaojing_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from the darebaojing_item layout, using the default binding
     * component.
     */
    public static DarebaojingItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed on tells the library which binding class to create for this view.
     */
    public static DarebaojingItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DarebaojingItemBinding)bind(bindingComponent, view, R.layout.darebaojing_item);
    }
}
