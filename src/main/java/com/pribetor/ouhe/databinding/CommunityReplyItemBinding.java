/*
 * Declares the typed view holder for community_reply_item, which shows one reply. It keeps eleven
 * child views as final fields and two bindable values, the reply model and its position. Both
 * setters are abstract, so their effect on the views is decided by a subclass, and the getters
 * only return the protected fields. Static factories either inflate community_reply_item or wrap
 * an existing view, and default to the library's default binding component.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;

public abstract class CommunityReplyItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until setItem runs.
     */
    @Bindable
    protected CommunityArticleReplyModel mItem;
    /**
     * Defaults to 0 until setPosition runs, so an unset value reads the same as position 0.
     */
    @Bindable
    protected int mPosition;
    @NonNull
    public final LinearLayout communityArticleReplyActionMore;
    @NonNull
    public final TextView communityArticleReplyContent;
    @NonNull
    public final LinearLayout communityArticleReplyContentContainer;
    @NonNull
    public final TextView communityArticleReplyThumbUpCount;
    @NonNull
    public final TextView communityArticleUserNickname;
    @NonNull
    public final ImageView communityArticleUserPortrait;
    @NonNull
    public final TextView communityArticleUserSendTime;
    @NonNull
    public final ImageView communityArticleUserTitle;
    @NonNull
    public final ImageView likeImg;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final ImageView louzhuLable;
    /**
     * Receives the views already found in the tree and stores each one unchanged; localFieldCount
     * goes to the base class.
     */
    protected CommunityReplyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout communityArticleReplyActionMore
        , TextView communityArticleReplyContent
        , LinearLayout communityArticleReplyContentContainer
        , TextView communityArticleReplyThumbUpCount
        , TextView communityArticleUserNickname
        , ImageView communityArticleUserPortrait
        , TextView communityArticleUserSendTime
        , ImageView communityArticleUserTitle
        , ImageView likeImg
        , LinearLayout likeLayout
        , ImageView louzhuLable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.communityArticleReplyActionMore = communityArticleReplyActionMore;
        this.communityArticleReplyContent = communityArticleReplyContent;
        this.communityArticleReplyContentContainer = communityArticleReplyContentContainer;
        this.communityArticleReplyThumbUpCount = communityArticleReplyThumbUpCount;
        this.communityArticleUserNickname = communityArticleUserNickname;
        this.communityArticleUserPortrait = communityArticleUserPortrait;
        this.communityArticleUserSendTime = communityArticleUserSendTime;
        this.communityArticleUserTitle = communityArticleUserTitle;
        this.likeImg = likeImg;
        this.likeLayout = likeLayout;
        this.louzhuLable = louzhuLable;
    }

    public abstract void setItem(@Nullable CommunityArticleReplyModel item);
    @Nullable
    public CommunityArticleReplyModel getItem() {
        return mItem;
    }

    /**
     * The position is a plain int, so unlike the item it cannot be null.
     */
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static CommunityReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyItemBinding>inflate(inflater, R.layout.community_reply_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view comes back detached.
     */
    @NonNull
    public static CommunityReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommunityReplyItemBinding>inflate(inflater, R.layout.community_reply_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from community_reply_item, using the default
     * component.
     */
    public static CommunityReplyItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view's layout maps to this binding type.
     */
    public static CommunityReplyItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommunityReplyItemBinding)bind(bindingComponent, view, R.layout.community_reply_item);
    }
}
