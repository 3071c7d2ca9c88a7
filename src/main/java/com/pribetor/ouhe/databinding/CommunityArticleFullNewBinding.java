/*
 * Declares the binding for the community article screen: thirty-five public view fields, two
 * bindable variables (an article model and a sort description string) and static factories that
 * inflate the layout or bind an already inflated view. Callers obtain an instance through inflate
 * or bind, then pass data in through setContentDetail and setSortDesc. The concrete subclass
 * stores those values and turns them into view updates. The getters read the protected fields that
 * the subclass setters write.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityArticleFullModel;
import com.pribetor.ouhe.views.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding of the community_article_full_new layout.
 */
public abstract class CommunityArticleFullNewBinding extends ViewDataBinding{


    /**
     * Each view field is final and assigned once in the constructor, so a binding keeps the same
     * view objects for its whole life and callers can reach views directly without findViewById.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView collectImg;
    @NonNull
    public final LinearLayout collectLayout;
    @NonNull
    public final CardView communityContentLayout;
    @NonNull
    public final LinearLayout communityDelete;
    @NonNull
    public final EditText communityEdit;
    @NonNull
    public final TextView communityEditBtn;
    @NonNull
    public final LinearLayout communityEditLayout;
    @NonNull
    public final LinearLayout communityImgLinearLayout;
    @NonNull
    public final LinearLayout communityMatchLinearLayout;
    @NonNull
    public final LinearLayout communityReplyAddImg;
    @NonNull
    public final LinearLayout communityReplyAddOther;
    @NonNull
    public final LinearLayout communityReplyGuanzhu;
    @NonNull
    public final ViewPager communityReplyPager;
    @NonNull
    public final SlidingTabLayout communityReplyTabs;
    @NonNull
    public final TextView communityRewardBtn;
    @NonNull
    public final LinearLayout communityRewardLayout;
    @NonNull
    public final TextView communityRewardText;
    @NonNull
    public final LinearLayout communityShare;
    @NonNull
    public final Button communityVoteBtn;
    @NonNull
    public final LinearLayout communityVoteLinearLayout;
    @NonNull
    public final TextView communityVoteTotalNumber;
    @NonNull
    public final TextView createTime;
    @NonNull
    public final ImageView fineView;
    @NonNull
    public final TextView followView;
    @NonNull
    public final ImageView likeImg;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final LinearLayout replyAllLayout;
    @NonNull
    public final LinearLayout replyTimeLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final ImageView userTitle;
    @NonNull
    public final TextView voteLableView;


    /**
     * Receives views the subclass has already pulled out of its mapped bindings array. Every
     * parameter is positional and many share a type, so swapping two LinearLayout arguments would
     * compile but wire the wrong view to a field.
     */
    protected CommunityArticleFullNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , ImageView collectImg
            , LinearLayout collectLayout
            , CardView communityContentLayout
            , LinearLayout communityDelete
            , EditText communityEdit
            , TextView communityEditBtn
            , LinearLayout communityEditLayout
            , LinearLayout communityImgLinearLayout
            , LinearLayout communityMatchLinearLayout
            , LinearLayout communityReplyAddImg
            , LinearLayout communityReplyAddOther
            , LinearLayout communityReplyGuanzhu
            , ViewPager communityReplyPager
            , SlidingTabLayout communityReplyTabs
            , TextView communityRewardBtn
            , LinearLayout communityRewardLayout
            , TextView communityRewardText
            , LinearLayout communityShare
            , Button communityVoteBtn
            , LinearLayout communityVoteLinearLayout
            , TextView communityVoteTotalNumber
            , TextView createTime
            , ImageView fineView
            , TextView followView
            , ImageView likeImg
            , LinearLayout likeLayout
            , TextView nickName
            , LinearLayout replyAllLayout
            , LinearLayout replyTimeLayout
            , LinearLayout rootLayout
            , TitleBar titleBar
            , ImageView userImage
            , ImageView userTitle
            , TextView voteLableView
     ) {
        // localFieldCount is how many observable fields the base class tracks for change
        // callbacks; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);

        this.appBarLayout = appBarLayout;
        this.collectImg = collectImg;
        this.collectLayout = collectLayout;
        this.communityContentLayout = communityContentLayout;
        this.communityDelete = communityDelete;
        this.communityEdit = communityEdit;
        this.communityEditBtn = communityEditBtn;
        this.communityEditLayout = communityEditLayout;
        this.communityImgLinearLayout = communityImgLinearLayout;
        this.communityMatchLinearLayout = communityMatchLinearLayout;
        this.communityReplyAddImg = communityReplyAddImg;
        this.communityReplyAddOther = communityReplyAddOther;
        this.communityReplyGuanzhu = communityReplyGuanzhu;
        this.communityReplyPager = communityReplyPager;
        this.communityReplyTabs = communityReplyTabs;
        this.communityRewardBtn = communityRewardBtn;
        this.communityRewardLayout = communityRewardLayout;
        this.communityRewardText = communityRewardText;
        this.communityShare = communityShare;
        this.communityVoteBtn = communityVoteBtn;
        this.communityVoteLinearLayout = communityVoteLinearLayout;
        this.communityVoteTotalNumber = communityVoteTotalNumber;
        this.createTime = createTime;
        this.fineView = fineView;
        this.followView = followView;
        this.likeImg = likeImg;
        this.likeLayout = likeLayout;
        this.nickName = nickName;
        this.replyAllLayout = replyAllLayout;
        this.replyTimeLayout = replyTimeLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.userImage = userImage;
        this.userTitle = userTitle;
        this.voteLableView = voteLableView;
    }

    /**
     * Abstract so the subclass can store the model, mark its part of the binding dirty and
     * schedule a rebind; null is accepted and renders with every article value unset.
     */
    public abstract void setContentDetail(@Nullable CommunityArticleFullModel item);
    /**
     * Returns whatever the last setContentDetail stored, or null before any call.
     */
    @Nullable
    public CommunityArticleFullModel getContentDetail() { return mContentDetail; }


    /**
     * Same contract as setContentDetail, for the string that drives the reply arrow in the
     * subclass.
     */
    public abstract void setSortDesc(@Nullable String item);
    @Nullable
    public String getSortDesc() { return mSortDesc; }

    @Bindable
    protected CommunityArticleFullModel mContentDetail;
    @Bindable
    protected String mSortDesc;


    //region of inflate

    @NonNull
    public static CommunityArticleFullNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityArticleFullNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attach, so no parent layout params apply and the caller
        // must add the returned root view itself.
        return DataBindingUtil.<CommunityArticleFullNewBinding>inflate(inflater, R.layout.community_article_full_new, null, false, component);
    }

    @NonNull
    public static CommunityArticleFullNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityArticleFullNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With a parent, attachToParent decides whether the root is added now; the parent also
        // supplies the root's layout params.
        return DataBindingUtil.<CommunityArticleFullNewBinding>inflate(inflater, R.layout.community_article_full_new, parent, attachToParent, component);
    }
//endregion

    //region of bind
    public static CommunityArticleFullNewBinding bind(@NonNull View view) {
        // For a view already inflated from community_article_full_new, for example through an
        // activity's setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommunityArticleFullNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The base bind resolves the binding for this layout id; the cast assumes the view really
        // came from this layout.
        return (CommunityArticleFullNewBinding) bind(component, view, R.layout.community_article_full_new);
    }
//endregion
}
