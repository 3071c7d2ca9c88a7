/*
 * Binds one community reply, held as a CommunityArticleReplyModel, onto the reply item's views.
 * setItem stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x4 instead. The data binding framework later runs executeBindings, which takes and clears the
 * bits under this object's lock. When either bit is set, it reads the model fields once and pushes
 * the results into the views through BindingAdapters and CommunityTransfer. The position variable
 * is stored but never read during binding and never triggers a refresh.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.transfer.CommunityTransfer;

/**
 * All reads and writes of the dirty flags synchronize on this instance, so setters called from
 * other threads and the binding pass see one consistent value.
 */
public class CommunityReplyItemBindingImpl extends CommunityReplyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        // Views that carry a plain id rather than a binding expression are mapped from that id to
        // a fixed slot in the bindings array; slots 7 to 10 are filled this way, after the
        // expression-bound slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.louzhu_lable, 7);
        sViewsWithIds.put(R.id.community_article_reply_action_more, 8);
        sViewsWithIds.put(R.id.like_layout, 9);
        sViewsWithIds.put(R.id.community_article_reply_content, 10);
    }

    public CommunityReplyItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 to 10, matching the highest slot used by sViewsWithIds
        // and by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommunityReplyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is passed to the superclass by position, so each cast must match the
        // view type in its slot; the 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the expression-bound views.
        this.communityArticleReplyContentContainer.setTag(null);
        this.communityArticleReplyThumbUpCount.setTag(null);
        this.communityArticleUserNickname.setTag(null);
        this.communityArticleUserPortrait.setTag(null);
        this.communityArticleUserSendTime.setTag(null);
        this.communityArticleUserTitle.setTag(null);
        this.likeImg.setTag(null);
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // Schedules the first full binding pass; without it the views would show layout defaults
        // until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending item bit; this loses nothing,
                // because bit 0x4 alone makes executeBindings refresh everything that bit 0x1
                // would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 22 goes to setItem and 34 to setPosition. Any other id returns
        // false, so the caller knows this layout has no such variable.
        if (22 == variableId) {
            setItem((CommunityArticleReplyModel) variable);
        }
        else if (34 == variableId) {
            // The Integer is unboxed for setPosition, so passing null for this id throws a
            // NullPointerException instead of being ignored.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CommunityArticleReplyModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks only the item as changed; it is ORed in so that a pending
            // invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Sets no dirty bit and requests no rebind, so changing only the position leaves the views
        // untouched.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can make
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setItem that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemContentId = null;
        // Reads mItem once, so the whole pass works from one model even if setItem replaces it
        // meanwhile.
        com.pribetor.ouhe.models.CommunityArticleReplyModel item = mItem;
        java.lang.Integer itemIsLike = null;
        java.lang.String itemNickName = null;
        java.lang.String itemUserTitle = null;
        java.lang.String communityArticleReplyThumbUpCountItemLikeNumberInt0BindingUtilGetNumberStrCommunityArticleReplyThumbUpCountItemLikeNumberInt0StringVal = null;
        java.lang.Long itemCreateTime = null;
        java.lang.Integer itemLikeNumber = null;
        long itemCreateTimeJavaLangObjectNull = 0;
        java.lang.String itemNewPortrait = null;
        java.lang.Integer itemNewPortraitType = null;
        long itemSubTimeJavaLangObjectNull = 0;
        boolean itemContentIdJavaLangObjectNull = false;
        android.graphics.drawable.Drawable commUserHelperGetLikeDrawItemIsLikeCommunityHomeFragmentClassGetDrawableBindingUtilGetDrawableCommunityArticleReplyThumbUpCountItemLikeNumberInt0CommunityHomeFragmentClassLikeImgItemLikeNumberInt0 = null;
        java.lang.Long itemSubTime = null;
        int commUserHelperGetLikeDrawColorItemIsLikeInt0 = 0;

        // 0x5 is 0x1 | 0x4, so both an item change and invalidateAll lead here.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every read is skipped, but the calls below still run. contentId
                // counts as null, the like helpers receive a null isLike, safeUnbox turns both
                // null times into 0, and getNumberStr receives a null likeNumber.
                if (item != null) {
                    // read item.contentId
                    itemContentId = item.getContentId();
                    // read item.isLike
                    itemIsLike = item.getIsLike();
                    // read item.userTitle
                    itemUserTitle = item.getUserTitle();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.subTime
                    itemSubTime = item.getSubTime();
                    // read item.newPortrait
                    itemNewPortrait = item.getNewPortrait();
                    // read item.likeNumber
                    itemLikeNumber = item.getLikeNumber();
                    // read item.newPortraitType
                    itemNewPortraitType = item.getNewPortraitType();
                }


                // read item.contentId == null
                itemContentIdJavaLangObjectNull = (itemContentId) == (null);


                // read CommunityTransfer.getLikeDraw(item.isLike)
                commUserHelperGetLikeDrawItemIsLikeCommunityHomeFragmentClassGetDrawableBindingUtilGetDrawableCommunityArticleReplyThumbUpCountItemLikeNumberInt0CommunityHomeFragmentClassLikeImgItemLikeNumberInt0 = CommunityTransfer.getLikeDraw(itemIsLike);
                // read CommunityTransfer.getLikeDrawColor(item.isLike)
                commUserHelperGetLikeDrawColorItemIsLikeInt0 = CommunityTransfer.getLikeDrawColor(itemIsLike);


                // read item.createTime == null ? 0 : item.createTime
                itemCreateTimeJavaLangObjectNull = ViewDataBinding.safeUnbox(itemCreateTime);
                // read item.subTime == null ? 0 : item.subTime
                itemSubTimeJavaLangObjectNull = ViewDataBinding.safeUnbox(itemSubTime);
                // read CommunityTransfer.getNumberStr(item.likeNumber , "点赞")
                communityArticleReplyThumbUpCountItemLikeNumberInt0BindingUtilGetNumberStrCommunityArticleReplyThumbUpCountItemLikeNumberInt0StringVal = CommunityTransfer.getNumberStr(itemLikeNumber , "点赞");
        }
        // Uses the same mask as the block above, so the views are updated exactly when their
        // values were just computed.
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: a reply whose contentId is null passes true here, which hides the content
            // container through bindIsGone.
            BindingAdapters.bindIsGone(this.communityArticleReplyContentContainer, itemContentIdJavaLangObjectNull);
            // The like icon and the counter's text colour both come from the same isLike value, so
            // they always switch together.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeImg, commUserHelperGetLikeDrawItemIsLikeCommunityHomeFragmentClassGetDrawableBindingUtilGetDrawableCommunityArticleReplyThumbUpCountItemLikeNumberInt0CommunityHomeFragmentClassLikeImgItemLikeNumberInt0);
            // The counter text is built by CommunityTransfer.getNumberStr from the like count and
            // a fixed label string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.communityArticleReplyThumbUpCount, communityArticleReplyThumbUpCountItemLikeNumberInt0BindingUtilGetNumberStrCommunityArticleReplyThumbUpCountItemLikeNumberInt0StringVal);
            this.communityArticleReplyThumbUpCount.setTextColor(commUserHelperGetLikeDrawColorItemIsLikeInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.communityArticleUserNickname, itemNickName);
            BindingAdapters.bindPortrait(this.communityArticleUserPortrait, itemNewPortraitType, itemNewPortrait, 18);
            // Both timestamps arrive already unboxed, so a missing time reaches bindCreatTime as
            // 0; the pattern gives year-month-day followed by hours and minutes.
            BindingAdapters.bindCreatTime(this.communityArticleUserSendTime, itemSubTimeJavaLangObjectNull, itemCreateTimeJavaLangObjectNull, "yyyy-MM-dd HH:mm");
            BindingAdapters.bindUserTitle(this.communityArticleUserTitle, itemUserTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item changed
        0x4L: set by invalidateAll
    */
}
