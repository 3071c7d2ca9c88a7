/*
 * Implements the reply-detail binding. It locates the views of community_reply_full and, when a
 * reply model is set, copies the model's values into eight of them. Its only mutable state is one
 * dirty-flag word guarded by the instance lock. setReplyModel and invalidateAll set bits in it and
 * request a rebind; executeBindings later snapshots and clears those bits, reads every model
 * getter once, derives display values through CommunityTransfer and writes them to the views.
 * Views that are reached only by id are held by the base class and are never written here.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.transfer.CommunityTransfer;

public class CommunityReplyFullBindingImpl extends CommunityReplyFullBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that is found only by its id a slot in the bindings array, slots 9 to
        // 19; slots 0 to 8 hold the views the constructor reads by index and whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.community_content_layout, 10);
        sViewsWithIds.put(R.id.louzhu_lable, 11);
        sViewsWithIds.put(R.id.community_article_reply_action_more, 12);
        sViewsWithIds.put(R.id.like_layout, 13);
        sViewsWithIds.put(R.id.reply_img_linear_layout, 14);
        sViewsWithIds.put(R.id.networkStateLayout, 15);
        sViewsWithIds.put(R.id.swipe_target, 16);
        sViewsWithIds.put(R.id.community_edit_layout, 17);
        sViewsWithIds.put(R.id.community_edit, 18);
        sViewsWithIds.put(R.id.community_edit_btn, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These text views have no id and are reachable only through this binding: slot 7 shows the
     * reply content and slot 8 the comment-count text.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommunityReplyFullBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indexes 0 to 19, the highest of which is the edit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CommunityReplyFullBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable field is tracked, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.CardView) bindings[10]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.pribetor.ouhe.views.NetworkStateLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (com.pribetor.ouhe.views.TitleBar) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag each of these views carried for mapping, so that getTag on them is free
        // for other code afterwards.
        this.communityArticleReplyThumbUpCount.setTag(null);
        this.createTime.setTag(null);
        this.likeImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nickName.setTag(null);
        this.userImage.setTag(null);
        this.userTitle.setTag(null);
        // Stores this binding on the root view, so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass sees all views.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with bit 0x2 alone; executeBindings treats this bit
     * like a model change, because both fall under mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidateAll or from setReplyModel, means the views do not yet
            // reflect the current state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this layout uses for replyModel; any other id returns false, so
        // the caller can tell that the value was not applied.
        if (16 == variableId) {
            setReplyModel((CommunityArticleReplyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplyModel(@Nullable CommunityArticleReplyModel ReplyModel) {
        this.mReplyModel = ReplyModel;
        // Bit 0x1 marks a model change; setting it under the lock keeps it from being lost while
        // executeBindings clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 16 lets Bindable observers of replyModel react before the views are
        // refreshed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a model set during a pass raises
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int communityTransferGetLikeDrawColorReplyModelIsLike = 0;
        // Read once into a local, so every value in this pass comes from the same model even if
        // setReplyModel runs meanwhile.
        CommunityArticleReplyModel replyModel = mReplyModel;
        java.lang.Long replyModelSubTime = null;
        java.lang.String replyModelUserTitle = null;
        Drawable communityTransferGetLikeDrawReplyModelIsLike = null;
        java.lang.String communityTransferGetNumberStrReplyModelLikeNumber = null;
        java.lang.String replyModelNickName = null;
        java.lang.String replyModelCommentNumberString = null;
        java.lang.String replyModelContent = null;
        java.lang.String replyModelNewPortrait = null;
        long replyModelSubTimeSafeUnbox = 0;
        long replyModelCreateTimeSafeUnbox = 0;
        java.lang.Integer replyModelNewPortraitType = null;
        java.lang.Long replyModelCreateTime = null;
        java.lang.Integer replyModelCommentNumber = null;
        java.lang.Integer replyModelIsLike = null;
        java.lang.Integer replyModelLikeNumber = null;

        // Mask 0x3 matches either the model bit or the invalidate bit, so both cases recompute
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every getter result stays null and the later steps still run:
                // safeUnbox turns a missing time into 0, and the count text becomes the word null
                // plus the fixed suffix, while a count of 12 gives 12 plus the suffix.
                if (replyModel != null) {
                    // read replyModel.nickName
                    replyModelNickName = replyModel.getNickName();
                    // read replyModel.subTime
                    replyModelSubTime = replyModel.getSubTime();
                    // read replyModel.createTime
                    replyModelCreateTime = replyModel.getCreateTime();
                    // read replyModel.content
                    replyModelContent = replyModel.getContent();
                    // read replyModel.commentNumber
                    replyModelCommentNumber = replyModel.getCommentNumber();
                    // read replyModel.newPortrait
                    replyModelNewPortrait = replyModel.getNewPortrait();
                    // read replyModel.newPortraitType
                    replyModelNewPortraitType = replyModel.getNewPortraitType();
                    // read replyModel.userTitle
                    replyModelUserTitle = replyModel.getUserTitle();
                    // read replyModel.isLike
                    replyModelIsLike = replyModel.getIsLike();
                    // read replyModel.likeNumber
                    replyModelLikeNumber = replyModel.getLikeNumber();
                }


                // read safeUnbox(replyModel.subTime)
                replyModelSubTimeSafeUnbox = ViewDataBinding.safeUnbox(replyModelSubTime);
                // read safeUnbox(replyModel.createTime)
                replyModelCreateTimeSafeUnbox = ViewDataBinding.safeUnbox(replyModelCreateTime);
                // read replyModel.commentNumber + "条回复"
                replyModelCommentNumberString = replyModelCommentNumber + "\u6761\u56de\u590d";
                // read CommunityTransfer.getLikeDraw(replyModel.isLike)
                communityTransferGetLikeDrawReplyModelIsLike = CommunityTransfer.getLikeDraw(replyModelIsLike);
                // read CommunityTransfer.getLikeDrawColor(replyModel.isLike)
                communityTransferGetLikeDrawColorReplyModelIsLike = CommunityTransfer.getLikeDrawColor(replyModelIsLike);
                // read CommunityTransfer.getNumberStr(replyModel.likeNumber, "点赞")
                communityTransferGetNumberStrReplyModelLikeNumber = CommunityTransfer.getNumberStr(replyModelLikeNumber, "\u70b9\u8d5e");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The like-count text and its colour are both derived from the model through
            // CommunityTransfer and are rewritten together.
            TextViewBindingAdapter.setText(this.communityArticleReplyThumbUpCount, communityTransferGetNumberStrReplyModelLikeNumber);
            this.communityArticleReplyThumbUpCount.setTextColor(communityTransferGetLikeDrawColorReplyModelIsLike);
            // Passes both times unboxed, each 0 when missing, with the pattern yyyy-MM-dd HH:mm;
            // BindingAdapters.bindCreatTime decides how the two are used.
            BindingAdapters.bindCreatTime(this.createTime, replyModelSubTimeSafeUnbox, replyModelCreateTimeSafeUnbox, "yyyy-MM-dd HH:mm");
            // The drawable comes from the same isLike value that sets the colour of the like
            // count.
            ImageViewBindingAdapter.setImageDrawable(this.likeImg, communityTransferGetLikeDrawReplyModelIsLike);
            TextViewBindingAdapter.setText(this.mboundView7, replyModelContent);
            TextViewBindingAdapter.setText(this.mboundView8, replyModelCommentNumberString);
            TextViewBindingAdapter.setText(this.nickName, replyModelNickName);
            // The portrait type, the portrait value and the constant 18 are passed unchanged to
            // BindingAdapters.bindPortrait.
            BindingAdapters.bindPortrait(this.userImage, replyModelNewPortraitType, replyModelNewPortrait, 18);
            BindingAdapters.bindUserTitle(this.userTitle, replyModelUserTitle);
        }
    }
}
