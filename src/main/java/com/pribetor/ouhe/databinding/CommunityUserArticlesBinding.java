/*
 * Abstract binding for the community_user_articles layout: a user page with a header area, a tab
 * strip over a ViewPager, and a title bar. It exposes each id-carrying view of that layout as a
 * public final field, set once by the constructor. It also keeps a CommunityUserViewModel for a
 * concrete subclass to bind. Static inflate and bind methods go through DataBindingUtil and use
 * the default DataBindingComponent when none is passed.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.pribetor.ouhe.views.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The view fields are final and set only in the constructor, so each one refers to the same view
 * for the binding's whole lifetime and is never looked up again.
 */
public abstract class CommunityUserArticlesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actionMore;
    @NonNull
    public final CardView cardView3;
    /**
     * Nothing in this class links this tab layout to the ViewPager below it.
     */
    @NonNull
    public final SlidingTabLayout communityUserArticlesTabLayout;
    @NonNull
    public final ViewPager communityUserArticlesViewPager;
    @NonNull
    public final ImageView deleteImg;
    @NonNull
    public final FrameLayout headBackground;
    @NonNull
    public final ConstraintLayout headContainer;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final Button otherUserInfoEdit;
    @NonNull
    public final TextView otherUserInfoFans;
    @NonNull
    public final TextView otherUserInfoNickname;
    @NonNull
    public final ImageView otherUserInfoPortrait;
    @NonNull
    public final TextView title;
    /**
     * A custom TitleBar view from the app's own views package.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * Marked Bindable so changes to the view model can be announced to observers; it is written
     * through a subclass's setViewModel.
     */
    @Bindable
    protected CommunityUserViewModel mViewModel;
    /**
     * The views arrive already located by the subclass, and this constructor only stores them, so
     * the subclass must pass them in exactly this parameter order.
     */
    protected CommunityUserArticlesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout actionMore, CardView cardView3, SlidingTabLayout communityUserArticlesTabLayout, ViewPager communityUserArticlesViewPager, ImageView deleteImg, FrameLayout headBackground, ConstraintLayout headContainer, LinearLayout linearLayout2, Button otherUserInfoEdit, TextView otherUserInfoFans, TextView otherUserInfoNickname, ImageView otherUserInfoPortrait, TextView title, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.actionMore = actionMore;
        this.cardView3 = cardView3;
        this.communityUserArticlesTabLayout = communityUserArticlesTabLayout;
        this.communityUserArticlesViewPager = communityUserArticlesViewPager;
        this.deleteImg = deleteImg;
        this.headBackground = headBackground;
        this.headContainer = headContainer;
        this.linearLayout2 = linearLayout2;
        this.otherUserInfoEdit = otherUserInfoEdit;
        this.otherUserInfoFans = otherUserInfoFans;
        this.otherUserInfoNickname = otherUserInfoNickname;
        this.otherUserInfoPortrait = otherUserInfoPortrait;
        this.title = title;
        this.titleBar = titleBar;
    }

    /**
     * Abstract: storing the model and refreshing the views is left to the concrete subclass.
     */
    public abstract void setViewModel(@Nullable CommunityUserViewModel ViewModel);

    /**
     * Returns whatever view model a subclass has stored, or null until one is stored.
     */
    @Nullable
    public CommunityUserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the layout is added to root; the binding is returned in either case.
     */
    @NonNull
    public static CommunityUserArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityUserArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserArticlesBinding)android.databinding.DataBindingUtil.<CommunityUserArticlesBinding>inflate(inflater, R.layout.community_user_articles, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflation without a parent: the XML root's layout parameters are not resolved against a
     * parent, and the view is not attached.
     */
    @NonNull
    public static CommunityUserArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityUserArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserArticlesBinding)android.databinding.DataBindingUtil.<CommunityUserArticlesBinding>inflate(inflater, R.layout.community_user_articles, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from community_user_articles; the cast assumes the view came
     * from that layout.
     */
    public static CommunityUserArticlesBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * An explicit bindingComponent allows custom binding adapters to be supplied in place of the
     * default component.
     */
    public static CommunityUserArticlesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityUserArticlesBinding)bind(bindingComponent, view, R.layout.community_user_articles);
    }
}
