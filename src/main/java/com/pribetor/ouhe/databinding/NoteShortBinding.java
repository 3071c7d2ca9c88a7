/*
 * Abstract base binding for the note_short layout. It holds public final references to sixteen
 * views, which a concrete subclass passes in through the constructor, plus the bindable item that
 * the subclass's setItem must store. Static inflate and bind factories go through DataBindingUtil,
 * use the default DataBindingComponent when none is given, and cast the result to this type.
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
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.NoteShortModel;

/**
 * Views are public final fields so callers can reach them directly once the binding exists.
 */
public abstract class NoteShortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView certifiedExpert;
    @NonNull
    public final LinearLayout collectButton;
    @NonNull
    public final ImageView collectImg;
    @NonNull
    public final TextView collectNumber;
    @NonNull
    public final TextView freeLabel;
    @NonNull
    public final TextView homeVsAway;
    @NonNull
    public final LinearLayout noteHitContainer;
    @NonNull
    public final TextView noteHitContinuance;
    @NonNull
    public final TextView noteHitOdd;
    @NonNull
    public final TextView noteHitStatistics;
    @NonNull
    public final TextView notePayback;
    @NonNull
    public final LinearLayout notePaybackContainer;
    @NonNull
    public final TextView notePrice;
    @NonNull
    public final ImageView noteUserImage;
    @NonNull
    public final TextView returnLabel;
    @NonNull
    public final TextView showTime;
    @Bindable
    protected NoteShortModel mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views arrive in the fixed order of this parameter list, so reordering the parameters breaks
     * every subclass call.
     */
    protected NoteShortBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView certifiedExpert, LinearLayout collectButton, ImageView collectImg
        , TextView collectNumber, TextView freeLabel, TextView homeVsAway, LinearLayout noteHitContainer
        , TextView noteHitContinuance, TextView noteHitOdd, TextView noteHitStatistics
        , TextView notePayback, LinearLayout notePaybackContainer, TextView notePrice
        , ImageView noteUserImage, TextView returnLabel, TextView showTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certifiedExpert = certifiedExpert;
        this.collectButton = collectButton;
        this.collectImg = collectImg;
        this.collectNumber = collectNumber;
        this.freeLabel = freeLabel;
        this.homeVsAway = homeVsAway;
        this.noteHitContainer = noteHitContainer;
        this.noteHitContinuance = noteHitContinuance;
        this.noteHitOdd = noteHitOdd;
        this.noteHitStatistics = noteHitStatistics;
        this.notePayback = notePayback;
        this.notePaybackContainer = notePaybackContainer;
        this.notePrice = notePrice;
        this.noteUserImage = noteUserImage;
        this.returnLabel = returnLabel;
        this.showTime = showTime;
    }
    /**
     * Implementations must assign mItem and schedule a rebind; null is a permitted value.
     */
    public abstract void setItem(@Nullable NoteShortModel item);
    @Nullable
    public NoteShortModel getItem() {
        return mItem;
    }

    /**
     * Uses the default component currently set on DataBindingUtil.
     */
    @NonNull
    public static NoteShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static NoteShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NoteShortBinding)DataBindingUtil.<NoteShortBinding>inflate(inflater, R.layout.note_short, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must add the returned root view to a container
     * itself.
     */
    @NonNull
    public static NoteShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoteShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (NoteShortBinding)DataBindingUtil.<NoteShortBinding>inflate(inflater, R.layout.note_short, null, false, bindingComponent);
    }
    /**
     * Expects a view already inflated from note_short; the layout id lets DataBindingUtil build
     * the matching binding for it.
     */
    public static NoteShortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NoteShortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (NoteShortBinding)bind(bindingComponent, view, R.layout.note_short);
    }
}
