/*
 * Declares the typed view holder for the community_reply_full layout. It keeps a final reference
 * to each of seventeen child views and to the bound reply model. Callers get an instance from one
 * of the static factories, which either inflate that layout or wrap an already inflated view, and
 * then hand it a model through setReplyModel. The body of setReplyModel lives in a subclass, and
 * getReplyModel only returns what that subclass stored. Every factory goes through DataBindingUtil
 * or ViewDataBinding.bind with the layout id fixed.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.pribetor.ouhe.views.TitleBar;

public abstract class CommunityReplyFullBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so the subclass setter can assign it, and read back by getReplyModel; it stays
     * null until a model is set.
     */
    @Bindable
    protected CommunityArticleReplyModel mReplyModel;
    @NonNull
    public final LinearLayout communityArticleReplyActionMore;
    @NonNull
    public final TextView communityArticleReplyThumbUpCount;
    @NonNull
    public final CardView communityContentLayout;
    @NonNull
    public final EditText communityEdit;
    @NonNull
    public final TextView communityEditBtn;
    @NonNull
    public final LinearLayout communityEditLayout;
    @NonNull
    public final TextView createTime;
    @NonNull
    public final ImageView likeImg;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final ImageView louzhuLable;
    @NonNull
    public final NetworkStateLayout networkStateLayout;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final LinearLayout replyImgLinearLayout;
    @NonNull
    public final RecyclerView swipeTarget;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final ImageView userTitle;
    /**
     * Takes every view already found in the inflated tree and stores each one unchanged;
     * localFieldCount goes to the base class, which sizes its table of observed fields from it.
     */
    protected CommunityReplyFullBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout communityArticleReplyActionMore
        , TextView communityArticleReplyThumbUpCount
        , CardView communityContentLayout
        , EditText communityEdit
        , TextView communityEditBtn
        , LinearLayout communityEditLayout
        , TextView createTime
        , ImageView likeImg
        , LinearLayout likeLayout
        , ImageView louzhuLable
        , NetworkStateLayout networkStateLayout
        , TextView nickName
        , LinearLayout replyImgLinearLayout
        , RecyclerView swipeTarget
        , TitleBar titleBar
        , ImageView userImage
        , ImageView userTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.communityArticleReplyActionMore = communityArticleReplyActionMore;
        this.communityArticleReplyThumbUpCount = communityArticleReplyThumbUpCount;
        this.communityContentLayout = communityContentLayout;
        this.communityEdit = communityEdit;
        this.communityEditBtn = communityEditBtn;
        this.communityEditLayout = communityEditLayout;
        this.createTime = createTime;
        this.likeImg = likeImg;
        this.likeLayout = likeLayout;
        this.louzhuLable = louzhuLable;
        this.networkStateLayout = networkStateLayout;
        this.nickName = nickName;
        this.replyImgLinearLayout = replyImgLinearLayout;
        this.swipeTarget = swipeTarget;
        this.titleBar = titleBar;
        this.userImage = userImage;
        this.userTitle = userTitle;
    }

    /**
     * The concrete class stores the model in mReplyModel and schedules a rebind; the annotation
     * permits null.
     */
    public abstract void setReplyModel(@Nullable CommunityArticleReplyModel replyModel);
    @Nullable
    public CommunityArticleReplyModel getReplyModel() {
        return mReplyModel;
    }

    /**
     * Uses the library's default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the returned view is not added to it.
     */
    @NonNull
    public static CommunityReplyFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyFullBinding>inflate(inflater, R.layout.community_reply_full, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view comes back detached and without parent-derived
     * layout parameters.
     */
    @NonNull
    public static CommunityReplyFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyFullBinding>inflate(inflater, R.layout.community_reply_full, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree that was already inflated from community_reply_full, using the default
     * component.
     */
    public static CommunityReplyFullBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommunityReplyFullBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout maps to this binding type.
        return (CommunityReplyFullBinding)bind(bindingComponent, view, R.layout.community_reply_full);
    }
}
