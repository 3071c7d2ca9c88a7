/*
 * Gives typed access to the views of the huangjinzhizhen_item layout, plus two bindable variables:
 * a TriangleMatchModel item and an int position. The static inflate and bind factories pass that
 * layout id to DataBindingUtil, which returns a concrete subclass such as
 * HuangjinzhizhenItemBindingImpl. That subclass pulls the views out of the inflated tree and hands
 * them to the protected constructor, which fixes them in the public final fields. The setters are
 * abstract, so the subclass decides how a new value reaches the views, while the getters only read
 * back the stored fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.TriangleMatchModel;

public abstract class HuangjinzhizhenItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homeBjMatch;
    @NonNull
    public final ImageView homeJcMatch;
    @NonNull
    public final TextView huangjinzhizhenCommon;
    @NonNull
    public final ImageView huangjinzhizhenItemAwayTeamLogo;
    @NonNull
    public final TextView huangjinzhizhenItemAwayTeamName;
    @NonNull
    public final TextView huangjinzhizhenItemAwayTeamScore;
    @NonNull
    public final ImageView huangjinzhizhenItemHomeTeamLogo;
    @NonNull
    public final TextView huangjinzhizhenItemHomeTeamName;
    @NonNull
    public final TextView huangjinzhizhenItemHomeTeamScore;
    @NonNull
    public final TextView huangjinzhizhenItemLeague;
    @NonNull
    public final ImageView huangjinzhizhenItemLock;
    @NonNull
    public final TableLayout huangjinzhizhenItemRateTable;
    @NonNull
    public final ImageView huangjinzhizhenItemRecommendImg;
    @NonNull
    public final TextView huangjinzhizhenItemTime;
    @NonNull
    public final TextView huangjinzhizhenItemVs;
    @NonNull
    public final TextView huangjinzhizhenStrength;
    @NonNull
    public final TextView huangjinzhizhenWeek;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final LinearLayout leagueLayout;
    /**
     * Last value handed to setItem, read by the subclass when it rebinds; it may be null, both
     * before any set and after a null is passed.
     */
    @Bindable
    protected TriangleMatchModel mItem;
    /**
     * Holds the value passed to setPosition; as an int field it is 0 until that setter runs.
     */
    @Bindable
    protected int mPosition;

    /**
     * localFieldCount is the number of observable fields the subclass watches, and the view
     * arguments must arrive in exactly this order because each one is assigned to the field of the
     * same name.
     */
    protected HuangjinzhizhenItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView homeBjMatch
            , ImageView homeJcMatch
            , TextView huangjinzhizhenCommon
            , ImageView huangjinzhizhenItemAwayTeamLogo
            , TextView huangjinzhizhenItemAwayTeamName
            , TextView huangjinzhizhenItemAwayTeamScore
            , ImageView huangjinzhizhenItemHomeTeamLogo
            , TextView huangjinzhizhenItemHomeTeamName
            , TextView huangjinzhizhenItemHomeTeamScore
            , TextView huangjinzhizhenItemLeague
            , ImageView huangjinzhizhenItemLock
            , TableLayout huangjinzhizhenItemRateTable
            , ImageView huangjinzhizhenItemRecommendImg
            , TextView huangjinzhizhenItemTime
            , TextView huangjinzhizhenItemVs
            , TextView huangjinzhizhenStrength
            , TextView huangjinzhizhenWeek
            , LinearLayout itemLayout
            , LinearLayout leagueLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.homeBjMatch = homeBjMatch;
        this.homeJcMatch = homeJcMatch;
        this.huangjinzhizhenCommon = huangjinzhizhenCommon;
        this.huangjinzhizhenItemAwayTeamLogo = huangjinzhizhenItemAwayTeamLogo;
        this.huangjinzhizhenItemAwayTeamName = huangjinzhizhenItemAwayTeamName;
        this.huangjinzhizhenItemAwayTeamScore = huangjinzhizhenItemAwayTeamScore;
        this.huangjinzhizhenItemHomeTeamLogo = huangjinzhizhenItemHomeTeamLogo;
        this.huangjinzhizhenItemHomeTeamName = huangjinzhizhenItemHomeTeamName;
        this.huangjinzhizhenItemHomeTeamScore = huangjinzhizhenItemHomeTeamScore;
        this.huangjinzhizhenItemLeague = huangjinzhizhenItemLeague;
        this.huangjinzhizhenItemLock = huangjinzhizhenItemLock;
        this.huangjinzhizhenItemRateTable = huangjinzhizhenItemRateTable;
        this.huangjinzhizhenItemRecommendImg = huangjinzhizhenItemRecommendImg;
        this.huangjinzhizhenItemTime = huangjinzhizhenItemTime;
        this.huangjinzhizhenItemVs = huangjinzhizhenItemVs;
        this.huangjinzhizhenStrength = huangjinzhizhenStrength;
        this.huangjinzhizhenWeek = huangjinzhizhenWeek;
        this.itemLayout = itemLayout;
        this.leagueLayout = leagueLayout;
    }

    /**
     * In HuangjinzhizhenItemBindingImpl this stores the item, marks it dirty and requests a
     * rebind; null is accepted and leaves the bound views with null values.
     */
    public abstract void setItem(@Nullable TriangleMatchModel item);

    @Nullable
    public TriangleMatchModel getItem() {
        return mItem;
    }

    /**
     * Abstract, so the subclass chooses whether a new position leads to a rebind.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }


    /**
     * Uses the default component from DataBindingUtil, which may be null. When attachToRoot is
     * true the inflated tree is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static HuangjinzhizhenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HuangjinzhizhenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while R.layout.huangjinzhizhen_item resolves to a subclass of this
        // type, since DataBindingUtil picks the binding class from the layout id.
        return (HuangjinzhizhenItemBinding) DataBindingUtil.<HuangjinzhizhenItemBinding>inflate(inflater, R.layout.huangjinzhizhen_item, root, attachToRoot, bindingComponent);
    }


    /**
     * Inflates with no parent, so the top view gets no layout parameters from its XML attributes
     * until the caller adds it to a container.
     */
    @NonNull
    public static HuangjinzhizhenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HuangjinzhizhenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (HuangjinzhizhenItemBinding) DataBindingUtil.<HuangjinzhizhenItemBinding>inflate(inflater, R.layout.huangjinzhizhen_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from huangjinzhizhen_item, using the default binding
     * component.
     */
    public static HuangjinzhizhenItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HuangjinzhizhenItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id; the cast relies on that id
        // resolving to this binding type.
        return (HuangjinzhizhenItemBinding) bind(bindingComponent, view, R.layout.huangjinzhizhen_item);
    }
}
