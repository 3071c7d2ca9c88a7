/*
 * Renders an article model and a sort string onto the community article views. Each setter stores
 * its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings later snapshots
 * and clears the flags, then refreshes only the groups of views whose inputs changed. Article
 * fields go through CommunityTransfer helpers to become drawables, colours, labels and flags,
 * applied through the platform binding adapters and the app's BindingAdapters; the sort string
 * only sets the reply arrow's rotation. Construction finds all views once through mapBindings,
 * clears their lookup tags and invalidates everything, so the first pass fills every view.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.CommunityArticleFullModel;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Implementation of CommunityArticleFullNewBinding.
 */
public class CommunityArticleFullNewBindingImpl extends CommunityArticleFullNewBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 17 to 41 are views found by id,
        // while slots 0 to 16 are views found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 17);
        sViewsWithIds.put(R.id.community_share, 18);
        sViewsWithIds.put(R.id.community_delete, 19);
        sViewsWithIds.put(R.id.app_bar_layout, 20);
        sViewsWithIds.put(R.id.community_content_layout, 21);
        sViewsWithIds.put(R.id.community_match_linear_layout, 22);
        sViewsWithIds.put(R.id.community_img_linear_layout, 23);
        sViewsWithIds.put(R.id.community_vote_linear_layout, 24);
        sViewsWithIds.put(R.id.community_vote_total_number, 25);
        sViewsWithIds.put(R.id.community_vote_btn, 26);
        sViewsWithIds.put(R.id.community_reward_layout, 27);
        sViewsWithIds.put(R.id.community_reward_btn, 28);
        sViewsWithIds.put(R.id.community_reward_text, 29);
        sViewsWithIds.put(R.id.collect_layout, 30);
        sViewsWithIds.put(R.id.like_layout, 31);
        sViewsWithIds.put(R.id.reply_all_layout, 32);
        sViewsWithIds.put(R.id.community_reply_tabs, 33);
        sViewsWithIds.put(R.id.reply_time_layout, 34);
        sViewsWithIds.put(R.id.community_reply_pager, 35);
        sViewsWithIds.put(R.id.community_edit_layout, 36);
        sViewsWithIds.put(R.id.community_edit, 37);
        sViewsWithIds.put(R.id.community_edit_btn, 38);
        sViewsWithIds.put(R.id.community_reply_add_other, 39);
        sViewsWithIds.put(R.id.community_reply_add_img, 40);
        sViewsWithIds.put(R.id.community_reply_guanzhu, 41);
    }
    // views
    @NonNull
    private final TextView collectCountText;
    @NonNull
    private final TextView browseCountText;
    @NonNull
    private final TextView commentCountText;
    @NonNull
    private final TextView likeCountText;
    @NonNull
    private final ImageView replyArrowImg;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView contentText;

    /**
     * The field is written outside the lock and the dirty bit inside it. executeBindings reads the
     * field after its own flag snapshot, so a value set during a pass is picked up again by the
     * rebind this call schedules.
     */
    @Override
    public void setContentDetail(@Nullable CommunityArticleFullModel item) {
        this.mContentDetail = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 11 is the property id for contentDetail; setVariable routes the same number to this
        // setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1 and reports property 9, so when nothing else is dirty, only the reply arrow
     * rotation is recomputed.
     */
    @Override
    public void setSortDesc(@Nullable String item) {
        this.mSortDesc = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // bit 0x1: sortDesc, bit 0x2: contentDetail, bit 0x4: everything
    private long mDirtyFlags = -1L;

    public CommunityArticleFullNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 42-slot array, indices 0 to 41, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private CommunityArticleFullNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because this binding observes no fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[20]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[30]
            , (CardView) bindings[21]
            , (LinearLayout) bindings[19]
            , (EditText) bindings[37]
            , (TextView) bindings[38]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[41]
            , (ViewPager) bindings[35]
            , (SlidingTabLayout) bindings[33]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[29]
            , (LinearLayout) bindings[18]
            , (Button) bindings[26]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[0]
            , (TitleBar) bindings[17]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
        );
        // Tags on slots 0 to 16 were only needed to find these views in mapBindings, so they are
        // reset to null.
        this.collectImg.setTag(null);
        this.createTime.setTag(null);
        this.fineView.setTag(null);
        this.followView.setTag(null);
        this.likeImg.setTag(null);
        // The count texts, the reply arrow, the title and the content have no field in the base
        // class and are reached only here.
        this.collectCountText = (TextView) bindings[11];
        this.collectCountText.setTag(null);
        this.browseCountText = (TextView) bindings[12];
        this.browseCountText.setTag(null);
        this.commentCountText = (TextView) bindings[13];
        this.commentCountText.setTag(null);
        this.likeCountText = (TextView) bindings[15];
        this.likeCountText.setTag(null);
        this.replyArrowImg = (ImageView) bindings[16];
        this.replyArrowImg.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[9];
        this.contentText.setTag(null);
        this.nickName.setTag(null);
        this.rootLayout.setTag(null);
        this.userImage.setTag(null);
        this.userTitle.setTag(null);
        this.voteLableView.setTag(null);
        // Stores this binding on the root so a later lookup on the same view finds it.
        setRootTag(root);
        // mDirtyFlags starts at -1, with every bit set, and invalidateAll narrows it to 0x4.
        // Either way, the first executeBindings runs both the sort and the article sections.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 alone matches both the 0x5 and 0x6
                // masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings clears them all at its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a property id to its typed setter and returns false for other ids; a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setSortDesc((String) variable);
        }
        else if (11 == variableId) {
            setContentDetail((CommunityArticleFullModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Each mask pairs one variable bit with 0x4. After setSortDesc alone, the flags are 0x1:
        // 0x1 & 0x5 is nonzero, so the arrow updates, while 0x1 & 0x6 is zero, so the article
        // views keep their previous values.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sortDesc = mSortDesc;
        CommunityArticleFullModel contentDetail = mContentDetail;
        int replySort = 0;
        Integer isCollect = null;
        Drawable collectDraw = null;
        int collectDrawColor = 0;
        String followText = null;
        boolean fineGone = false;
        String likeNumberStr = null;
        String browseNumberStr = null;
        String commentNumberStr = null;
        String collectNumberStr = null;
        int likeDrawColor = 0;
        Drawable likeDraw = null;
        boolean votesMissing = false;
        long subTimeValue = 0;
        long createTimeValue = 0;
        String titleValue = null;
        String contentValue = null;
        String nickNameValue = null;
        Integer newPortraitType = null;
        String newPortrait = null;
        String userTitleValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // Converts the sort string into the arrow's rotation value.
            replySort = CommunityTransfer.getReplySort(sortDesc);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // These holders stay null when contentDetail is null, so each CommunityTransfer helper
            // below still runs with null and every article view in the write block is still
            // written.
            Integer isFollow = null;
            Integer isFine = null;
            Integer likeNumber = null;
            Integer isLike = null;
            JSONArray contentVotes = null;
            Long subTime = null;
            Long createTimeMillis = null;
            Integer browseNumber = null;
            Integer commentNumber = null;
            Integer collectNumber = null;

            if (contentDetail != null) {
                isCollect = contentDetail.getIsCollect();
                isFollow = contentDetail.getIsFollow();
                isFine = contentDetail.getIsFine();
                likeNumber = contentDetail.getLikeNumber();
                titleValue = contentDetail.getTitle();
                newPortraitType = contentDetail.getNewPortraitType();
                userTitleValue = contentDetail.getUserTitle();
                browseNumber = contentDetail.getBrowseNumber();
                newPortrait = contentDetail.getNewPortrait();
                isLike = contentDetail.getIsLike();
                commentNumber = contentDetail.getCommentNumber();
                contentVotes = contentDetail.getContentVotes();
                collectNumber = contentDetail.getCollectNumber();
                contentValue = contentDetail.getContent();
                subTime = contentDetail.getSubTime();
                createTimeMillis = contentDetail.getCreateTime();
                nickNameValue = contentDetail.getNickName();
            }

            collectDraw = CommunityTransfer.getCollectDraw(isCollect);
            collectDrawColor = CommunityTransfer.getCollectDrawColor(isCollect);
            followText = CommunityTransfer.getFollowText(isFollow);
            boolean fine = CommunityTransfer.isFine(isFine);
            likeNumberStr = CommunityTransfer.getNumberStr(likeNumber, "点赞");
            browseNumberStr = CommunityTransfer.getNumberStr(browseNumber, "阅读量");
            likeDrawColor = CommunityTransfer.getLikeDrawColor(isLike);
            likeDraw = CommunityTransfer.getLikeDraw(isLike);
            commentNumberStr = CommunityTransfer.getNumberStr(commentNumber, "评论");
            // Only a null vote array marks the vote label for bindIsGone; an empty array does not.
            votesMissing = contentVotes == null;
            collectNumberStr = CommunityTransfer.getNumberStr(collectNumber, "收藏");
            // safeUnbox turns a null Long into 0, so a missing time passes 0 to bindCreatTime
            // instead of throwing during unboxing.
            subTimeValue = ViewDataBinding.safeUnbox(subTime);
            createTimeValue = ViewDataBinding.safeUnbox(createTimeMillis);
            // fineView receives true when the article is not fine, matching how votesMissing is
            // passed for the vote label.
            fineGone = !fine;
        }

        // Uses the same mask as the compute block, so the default locals above never overwrite
        // views from an earlier pass.
        if ((dirtyFlags & 0x6L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.collectImg, collectDraw);
                // Passes both the sub time and the create time with a minute-precision pattern;
                // choosing between them is left to bindCreatTime.
                BindingAdapters.bindCreatTime(this.createTime, subTimeValue, createTimeValue, "yyyy-MM-dd HH:mm");
                BindingAdapters.bindIsGone(this.fineView, fineGone);
                TextViewBindingAdapter.setText(this.followView, followText);
                ImageViewBindingAdapter.setImageDrawable(this.likeImg, likeDraw);
                TextViewBindingAdapter.setText(this.collectCountText, collectNumberStr);
                this.collectCountText.setTextColor(collectDrawColor);
                TextViewBindingAdapter.setText(this.browseCountText, browseNumberStr);
                TextViewBindingAdapter.setText(this.commentCountText, commentNumberStr);
                TextViewBindingAdapter.setText(this.likeCountText, likeNumberStr);
                this.likeCountText.setTextColor(likeDrawColor);
                TextViewBindingAdapter.setText(this.titleText, titleValue);
                TextViewBindingAdapter.setText(this.contentText, contentValue);
                TextViewBindingAdapter.setText(this.nickName, nickNameValue);
                BindingAdapters.bindPortrait(this.userImage, newPortraitType, newPortrait, 18);
                BindingAdapters.bindUserTitle(this.userTitle, userTitleValue);
                BindingAdapters.bindIsGone(this.voteLableView, votesMissing);
        }
        // View.setRotation exists from API level 11, hence the SDK check; replySort is applied as
        // degrees.
        if ((dirtyFlags & 0x5L) != 0 && getBuildSdkInt() >= 11) {
                this.replyArrowImg.setRotation(replySort);
        }
    }
}
