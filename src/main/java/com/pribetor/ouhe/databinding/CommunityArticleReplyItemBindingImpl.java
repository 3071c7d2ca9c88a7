/*
 * Copies fields of a CommunityArticleReplyModel into the reply item views whenever a rebind runs;
 * the views are located once, at construction. setItem sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the instance lock, reads the model outside
 * the lock, and converts values through CommunityTransfer and BindingAdapters before writing them
 * to the views. mDirtyFlags is the only state shared between the setters and the rebind pass, and
 * every access to it is synchronized. Position is stored, but no view here reads it.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityArticleReplyItemBindingImpl extends CommunityArticleReplyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.louzhu_lable, 9);
        sViewsWithIds.put(R.id.community_article_reply_action_more, 10);
        sViewsWithIds.put(R.id.like_layout, 11);
        sViewsWithIds.put(R.id.community_article_reply_content, 12);
        sViewsWithIds.put(R.id.reply_img_linear_layout, 13);
        sViewsWithIds.put(R.id.community_article_reply_reply_layout, 14);
        sViewsWithIds.put(R.id.community_article_reply_reply_container, 15);
        sViewsWithIds.put(R.id.community_article_reply_reply_has_more_layout, 16);
        sViewsWithIds.put(R.id.community_article_reply_reply_has_more, 17);
        sViewsWithIds.put(R.id.no_more_data, 18);
        sViewsWithIds.put(R.id.no_data_layout, 19);
        sViewsWithIds.put(R.id.error_message, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityArticleReplyItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the length of the bindings array. It covers slots 0 through 20, and 20 is the
        // highest slot put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CommunityArticleReplyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, in the superclass parameter
        // order. For example, slot 10 becomes communityArticleReplyActionMore because
        // sViewsWithIds put that id at 10. A local field count of 0 means no observable fields are
        // watched, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tags on the bound views that mapBindings read to locate them. setRootTag then
        // marks the root so a later bind on that view finds this binding.
        this.communityArticleReplyContentContainer.setTag(null);
        this.communityArticleReplyThumbUpCount.setTag(null);
        this.communityArticleUserNickname.setTag(null);
        this.communityArticleUserPortrait.setTag(null);
        this.communityArticleUserReplyLayer.setTag(null);
        this.communityArticleUserSendTime.setTag(null);
        this.communityArticleUserTitle.setTag(null);
        this.likeImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the current item, still null at this
        // point, before they are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every binding block:
                // the 0x5 mask contains bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setVariable routes id 22 to setItem and id 34 to setPosition. Any other id returns false
        // so the caller knows the variable is not part of this layout.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.CommunityArticleReplyModel) variable);
        }
        else if (34 == variableId) {
            // A null Integer here throws NullPointerException when it is unboxed to int.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.CommunityArticleReplyModel Item) {
        // The field is written before the dirty bit, so a rebind that sees the bit also sees the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners about id 22 and then asks for a rebind. The rebind runs executeBindings
        // later, not inline.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value: no dirty bit is set and no rebind is requested. executeBindings
        // reads no position in this layout.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A setter that runs
            // during the rest of this pass sets fresh bits and causes another pass, instead of its
            // change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemContentId = null;
        java.lang.String itemNickName = null;
        java.lang.String itemUserTitle = null;
        java.lang.String itemNewPortrait = null;
        java.lang.Integer itemLikeNumber = null;
        java.lang.String itemLikeNumStr = null;
        java.lang.Integer itemNewPortraitType = null;
        java.lang.Integer itemIsLike = null;
        java.lang.String articleReplyLayerStr = null;
        boolean itemContentContainerVisibility = false;
        // Reads mItem once into a local, so the whole pass uses one model even if setItem replaces
        // the field meanwhile.
        com.pribetor.ouhe.models.CommunityArticleReplyModel item = mItem;
        java.lang.Long itemSubTime = null;
        long androidxDatabindingViewDataBindingSafeUnboxItemCreateTime = 0;
        android.graphics.drawable.Drawable itemLikeDrawable = null;
        java.lang.Integer itemLayer = null;
        java.lang.Long itemCreateTime = null;
        long androidxDatabindingViewDataBindingSafeUnboxItemSubTime = 0;
        int itemLikeColor = 0;

        // 0x5 is the item bit (0x1) or the full-refresh bit (0x4). A position-only change (0x2)
        // gives 0 here and skips the block.
        if ((dirtyFlags & 0x5L) != 0) {



                // The getters run only for a non-null item, but the derived values after this
                // check are always computed. With a null item, CommunityTransfer receives null for
                // isLike and likeNumber, and safeUnbox turns null createTime and subTime into 0.
                // String concatenation turns a null layer into the text "null" plus the fixed
                // suffix; a layer of 3 gives "3" plus the same suffix. The container flag becomes
                // true whenever contentId is null, including when the whole item is null.
                if (item != null) {
                    // read item.contentId
                    itemContentId = item.getContentId();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.userTitle
                    itemUserTitle = item.getUserTitle();
                    // read item.newPortrait
                    itemNewPortrait = item.getNewPortrait();
                    // read item.likeNumber
                    itemLikeNumber = item.getLikeNumber();
                    // read item.newPortraitType
                    itemNewPortraitType = item.getNewPortraitType();
                    // read item.isLike
                    itemIsLike = item.getIsLike();
                    // read item.subTime
                    itemSubTime = item.getSubTime();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.layer
                    itemLayer = item.getLayer();
                }


                // read item.contentId == null
                itemContentContainerVisibility = (itemContentId) == (null);
                // read CommunityTransfer.getLikeDraw(item.isLike)
                itemLikeDrawable = com.pribetor.ouhe.transfer.CommunityTransfer.getLikeDraw(itemIsLike);
                // read CommunityTransfer.getLikeDrawColor(item.isLike)
                itemLikeColor = com.pribetor.ouhe.transfer.CommunityTransfer.getLikeDrawColor(itemIsLike);
                // read ViewDataBinding.safeUnbox(item.createTime)
                androidxDatabindingViewDataBindingSafeUnboxItemCreateTime = android.databinding.ViewDataBinding.safeUnbox(itemCreateTime);
                // read ViewDataBinding.safeUnbox(item.subTime)
                androidxDatabindingViewDataBindingSafeUnboxItemSubTime = android.databinding.ViewDataBinding.safeUnbox(itemSubTime);
                // read CommunityTransfer.getNumberStr(item.likeNumber, "点赞")
                itemLikeNumStr = com.pribetor.ouhe.transfer.CommunityTransfer.getNumberStr(itemLikeNumber, "点赞");


                // read (item.layer) + ("楼 • ")
                articleReplyLayerStr = (itemLayer) + ("楼 • ");
        }
        // Uses the same mask as the computation block, so views are written only in a pass that
        // recomputed their values.
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes true to bindIsGone when contentId is null, false otherwise.
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.communityArticleReplyContentContainer, itemContentContainerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.communityArticleReplyThumbUpCount, itemLikeNumStr);
            // The color and likeImg's drawable both come from the same isLike value, so the count
            // text and the icon follow one state.
            this.communityArticleReplyThumbUpCount.setTextColor(itemLikeColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.communityArticleUserNickname, itemNickName);
            // The portrait type and string from the model are handed to bindPortrait together with
            // the constant 18, unchanged.
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.communityArticleUserPortrait, itemNewPortraitType, itemNewPortrait, 18);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.communityArticleUserReplyLayer, articleReplyLayerStr);
            // Both times arrive already unboxed, so a missing timestamp reaches bindCreatTime as
            // 0. The pattern string is passed as-is.
            com.pribetor.ouhe.adapter.BindingAdapters.bindCreatTime(this.communityArticleUserSendTime, androidxDatabindingViewDataBindingSafeUnboxItemSubTime, androidxDatabindingViewDataBindingSafeUnboxItemCreateTime, "yyyy-MM-dd HH:mm");
            // The title string may be null here, when the item or its userTitle is null.
            com.pribetor.ouhe.adapter.BindingAdapters.bindUserTitle(this.communityArticleUserTitle, itemUserTitle);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeImg, itemLikeDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
