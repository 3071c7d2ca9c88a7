/*
 * Exposes typed handles to three views of the income_record_item layout: a CardView named circle,
 * a LinearLayout container and a TextView money. It also carries four bindable variables, an
 * IncomeRecordItem and the ints size, position and type. The static inflate and bind factories
 * hand the layout id to DataBindingUtil, which returns a concrete subclass. That subclass fills
 * the view fields through the protected constructor and implements the abstract setters, while the
 * getters return the stored values unchanged.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.IncomeRecordItem;

public abstract class IncomeRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView circle;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView money;
    @Bindable
    protected IncomeRecordItem mItem;
    /**
     * The int variables are 0 until their setters run, so a subclass that reads them earlier sees
     * 0.
     */
    @Bindable
    protected int mSize;
    @Bindable
    protected int mPosition;
    @Bindable
    protected int mType;

    /**
     * The three views must be given in this order, matching the fields they are assigned to.
     */
    protected IncomeRecordItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CardView circle
            , LinearLayout container
            , TextView money
    ) {
        super(bindingComponent, root, localFieldCount);
        this.circle = circle;
        this.container = container;
        this.money = money;
    }

    /**
     * Abstract so the concrete subclass decides how each new value reaches the views; null is
     * allowed for the item.
     */
    public abstract void setItem(@Nullable IncomeRecordItem item);

    @Nullable
    public IncomeRecordItem getItem() {
        return mItem;
    }

    public abstract void setSize(int size);

    public int getSize() {
        return mSize;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setType(int type);

    public int getType() {
        return mType;
    }


    /**
     * When attachToRoot is true the inflated tree is added to root; with a null root the top view
     * gets no layout parameters from its XML.
     */
    @NonNull
    public static IncomeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncomeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncomeRecordItemBinding) DataBindingUtil.<IncomeRecordItemBinding>inflate(inflater, R.layout.income_record_item, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static IncomeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static IncomeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (IncomeRecordItemBinding) DataBindingUtil.<IncomeRecordItemBinding>inflate(inflater, R.layout.income_record_item, null, false, bindingComponent);
    }

    public static IncomeRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from income_record_item; the cast relies on that layout id
     * resolving to this binding type.
     */
    public static IncomeRecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (IncomeRecordItemBinding) bind(bindingComponent, view, R.layout.income_record_item);
    }
}
