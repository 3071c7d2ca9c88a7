/*
 * Binds one article summary and four LiveData values to a card of texts, up to three thumbnails
 * and like and collect controls, and routes six clicks to a presenter or to the author's page.
 * Each setter stores its value, registers a LiveData observer where needed, ORs a bit into
 * mDirtyFlags and asks for a rebind; LiveData changes reach onFieldChange and set the same bits.
 * executeBindings takes and clears the bits, computes only the groups whose bits are set, adds
 * derived bits for zero and nonzero counts, then writes the views. Click handlers read mPresenter
 * and mItem only when a click happens, so listeners are attached once, on a full invalidation. The
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package com.pribetor.ouhe.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.generated.callback.OnClickListener;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.models.CommunityMatchModel;
import com.pribetor.ouhe.presenter.CommunityHomePresenter;
import com.pribetor.ouhe.transfer.CommunityHomeTransfer;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.transfer.GlobalTransfer;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that each generated click listener, created with a
 * numeric source id, calls back into _internalCallbackOnClick on this object.
 */
public class CommunityArticleShortNewBindingImpl extends CommunityArticleShortNewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views that have ids but no bound expressions get fixed slots 23 to 25 in the
        // 26-slot bindings array that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.view3, 24);
        sViewsWithIds.put(R.id.imageView4, 25);
    }
    /**
     * Pending-work bits: 0x1 collectNumber, 0x2 likeNumber, 0x4 isLike, 0x8 isCollect, 0x10 item,
     * 0x20 presenter, 0x80 full invalidation; higher bits are added only to the local copy inside
     * executeBindings. The start value of -1L marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView rootCardView;
    /**
     * Views that have no field in the base binding are kept here, each taken from a fixed slot of
     * the bindings array filled by mapBindings.
     */
    @NonNull
    private final ImageView firstImg;
    @NonNull
    private final ImageView secondImg;
    @NonNull
    private final ImageView thirdImg;
    @NonNull
    private final TextView matchText;
    @NonNull
    private final TextView collectText;
    @NonNull
    private final ImageView fineImg;
    @NonNull
    private final TextView likeText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * The field suffix does not match the source id: mCallback12 uses id 5, mCallback10 id 4,
     * mCallback8 id 3, mCallback13 id 6, mCallback11 id 2 and mCallback9 id 1; the id is what
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;

    /**
     * mapBindings walks the inflated root and fills a 26-slot array with every view that carries a
     * binding tag or appears in sViewsWithIds.
     */
    public CommunityArticleShortNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CommunityArticleShortNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field slots 0 to 3, the same slots the LiveData setters pass to
        // updateLiveDataRegistration; the other arguments hand the base class its named views by
        // slot.
        super(bindingComponent, root, 4
            , (CardView) bindings[13]
            , (ImageView) bindings[16]
            , (ImageView) bindings[25]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[23]
            , (View) bindings[24]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.cardView.setTag(null);
        this.collectImg.setTag(null);
        this.imageView7.setTag(null);
        this.imgs.setTag(null);
        this.likeButton.setTag(null);
        this.likeImg.setTag(null);
        // Slot 0 is the root card itself.
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.firstImg = (ImageView) bindings[10];
        this.firstImg.setTag(null);
        this.secondImg = (ImageView) bindings[11];
        this.secondImg.setTag(null);
        this.thirdImg = (ImageView) bindings[12];
        this.thirdImg.setTag(null);
        this.matchText = (TextView) bindings[14];
        this.matchText.setTag(null);
        this.collectText = (TextView) bindings[17];
        this.collectText.setTag(null);
        this.fineImg = (ImageView) bindings[2];
        this.fineImg.setTag(null);
        this.likeText = (TextView) bindings[22];
        this.likeText.setTag(null);
        this.portrait.setTag(null);
        this.shoucanButton.setTag(null);
        this.textView15.setTag(null);
        this.textView18.setTag(null);
        this.textView19.setTag(null);
        this.textView6.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.time.setTag(null);
        // Tags the root with this binding so that a later lookup on the root view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 5);
        // Each listener carries the source id that picks a branch in _internalCallbackOnClick;
        // views receive them only when the 0x80 bit is processed.
        mCallback10 = new OnClickListener(this, 4);
        mCallback8 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 6);
        mCallback11 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Leaves the flags at 0x80 so that the first pass fills every view group and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it in, which drops any partial bits; every group mask in
     * executeBindings includes 0x80, so no group is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it at once, so several setter calls in a
        // row are handled by one pass.
        requestRebind();
    }

    /**
     * True while any bit is set in mDirtyFlags, including the presenter bit that no view group
     * reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that know only the numeric variable id; each id matches the one
     * the typed setter passes to notifyPropertyChanged. An unknown id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException, and null for id 34 throws
     * NullPointerException when the Integer is unboxed for setPosition.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((ArticleShortModel) variable);
        }
        else if (17 == variableId) {
            setCollectNumber((LiveData<Integer>) variable);
        }
        else if (23 == variableId) {
            setPresenter((CommunityHomePresenter) variable);
        }
        else if (36 == variableId) {
            setLikeNumber((LiveData<Integer>) variable);
        }
        else if (3 == variableId) {
            setIsLike((LiveData<Integer>) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        }
        else if (28 == variableId) {
            setIsCollect((LiveData<Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item's fields are read during binding and are not observed, so a change made inside the
     * same model object appears only after another setItem or invalidateAll.
     */
    @Override
    public void setItem(@Nullable ArticleShortModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setCollectNumber(@Nullable LiveData<Integer> CollectNumber) {
        // Moves the observer in slot 0 from the previous LiveData to this one, so its value
        // changes reach onFieldChange with localFieldId 0; passing null only removes the old
        // observer.
        updateLiveDataRegistration(0, CollectNumber);
        this.mCollectNumber = CollectNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * The presenter is read only when a click happens, so bit 0x20 belongs to no view group mask
     * and this setter leaves every view unchanged.
     */
    @Override
    public void setPresenter(@Nullable CommunityHomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLikeNumber(@Nullable LiveData<Integer> LikeNumber) {
        updateLiveDataRegistration(1, LikeNumber);
        this.mLikeNumber = LikeNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsLike(@Nullable LiveData<Integer> IsLike) {
        updateLiveDataRegistration(2, IsLike);
        this.mIsLike = IsLike;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value; executeBindings never reads position, so no dirty bit or rebind
     * follows.
     */
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    @Override
    public void setIsCollect(@Nullable LiveData<Integer> IsCollect) {
        updateLiveDataRegistration(3, IsCollect);
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Called by the observers registered in slots 0 to 3, with localFieldId naming the slot, so
     * the cases must stay in step with the setters' registration ids. Returning true makes the
     * base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCollectNumber((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeLikeNumber((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeIsLike((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeIsCollect((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0; any other id is ignored and no rebind follows. The
     * three handlers below apply the same rule to their own bits.
     */
    private boolean onChangeCollectNumber(LiveData<Integer> CollectNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeNumber(LiveData<Integer> LikeNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLike(LiveData<Integer> IsLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCollect(LiveData<Integer> IsCollect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass. Each block is guarded by one source bit plus 0x80, so after setLikeNumber
     * only the like count and like label are recomputed, while after invalidateAll every block
     * runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a setter running during this pass sets
        // its bit in the fresh mDirtyFlags and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the whole pass one consistent set of values even if a setter replaces a
        // field meanwhile.
        ArticleShortModel item = mItem;
        LiveData<Integer> collectNumber = mCollectNumber;
        LiveData<Integer> likeNumber = mLikeNumber;
        LiveData<Integer> isLike = mIsLike;
        LiveData<Integer> isCollect = mIsCollect;
        String itemUserTitle = null;
        String itemTitle = null;
        String itemNickName = null;
        String itemContent = null;
        String itemNewPortrait = null;
        Integer itemNewPortraitType = null;
        String matchString = null;
        String firstImgUrl = null;
        String secondImgUrl = null;
        String thirdImgUrl = null;
        String publishTime = null;
        boolean matchIdsNull = false;
        boolean contentImgUrlNull = false;
        boolean secondImgUrlNull = false;
        boolean thirdImgUrlNull = false;
        boolean notFine = false;
        boolean multipleChoiceNone = false;
        int commentNumberInt = 0;
        int browseNumberInt = 0;
        boolean commentNumberZero = false;
        boolean browseNumberZero = false;
        int collectNumberInt = 0;
        boolean collectNumberZero = false;
        int likeNumberInt = 0;
        boolean likeNumberZero = false;
        Drawable likeDraw = null;
        int likeTextColor = 0;
        Drawable collectDraw = null;
        int collectTextColor = 0;

        // Item block, for bit 0x10 or 0x80. With a null item every getter result stays null:
        // safeUnbox turns the numbers into 0, and both lists count as null.
        if ((dirtyFlags & 0x90L) != 0) {
            Integer itemIsFine = null;
            Integer itemCommentNumber = null;
            List<CommunityMatchModel> itemMatchIds = null;
            List<String> itemContentImgUrl = null;
            Integer itemBrowseNumber = null;
            Long itemCreateTime = null;
            Integer itemMultipleChoice = null;
            Long itemSubTime = null;
            if (item != null) {
                // read item.isFine
                itemIsFine = item.getIsFine();
                // read item.userTitle
                itemUserTitle = item.getUserTitle();
                // read item.title
                itemTitle = item.getTitle();
                // read item.commentNumber
                itemCommentNumber = item.getCommentNumber();
                // read item.matchIds
                itemMatchIds = item.getMatchIds();
                // read item.newPortrait
                itemNewPortrait = item.getNewPortrait();
                // read item.contentImgUrl
                itemContentImgUrl = item.getContentImgUrl();
                // read item.browseNumber
                itemBrowseNumber = item.getBrowseNumber();
                // read item.createTime
                itemCreateTime = item.getCreateTime();
                // read item.nickName
                itemNickName = item.getNickName();
                // read item.multipleChoice
                itemMultipleChoice = item.getMultipleChoice();
                // read item.content
                itemContent = item.getContent();
                // read item.subTime
                itemSubTime = item.getSubTime();
                // read item.newPortraitType
                itemNewPortraitType = item.getNewPortraitType();
            }

            // read ViewDataBinding.safeUnbox(item.commentNumber)
            commentNumberInt = ViewDataBinding.safeUnbox(itemCommentNumber);
            // read item.matchIds == null
            matchIdsNull = (itemMatchIds) == (null);
            // read CommunityHomeTransfer.getMatchString(item.matchIds)
            matchString = CommunityHomeTransfer.getMatchString(itemMatchIds);
            // read item.contentImgUrl == null
            contentImgUrlNull = (itemContentImgUrl) == (null);
            // read ViewDataBinding.safeUnbox(item.browseNumber)
            browseNumberInt = ViewDataBinding.safeUnbox(itemBrowseNumber);
            // getFromList returns null for an index past the end. A list of two urls therefore
            // gives a first and a second url and a null third, and thirdImgUrlNull becomes true.
            // An empty list still leaves contentImgUrlNull false, because only a null list sets
            // it.
            if (itemContentImgUrl != null) {
                // read item.contentImgUrl.get(0)
                firstImgUrl = getFromList(itemContentImgUrl, 0);

                // read item.contentImgUrl.get(1)
                secondImgUrl = getFromList(itemContentImgUrl, 1);

                // read item.contentImgUrl.get(2)
                thirdImgUrl = getFromList(itemContentImgUrl, 2);
            }

            // read ViewDataBinding.safeUnbox(item.isFine) == 0
            notFine = ViewDataBinding.safeUnbox(itemIsFine) == 0;

            // read ViewDataBinding.safeUnbox(item.commentNumber) == 0
            commentNumberZero = (commentNumberInt) == (0);

            // read ViewDataBinding.safeUnbox(item.browseNumber) == 0
            browseNumberZero = (browseNumberInt) == (0);

            // read ViewDataBinding.safeUnbox(item.multipleChoice) == -1
            multipleChoiceNone = ViewDataBinding.safeUnbox(itemMultipleChoice) == -1;

            // read GlobalTransfer.publishTimeFormat(ViewDataBinding.safeUnbox(item.subTime), ViewDataBinding.safeUnbox(item.createTime), "yyyy-MM-dd HH:mm")
            publishTime = GlobalTransfer.publishTimeFormat(ViewDataBinding.safeUnbox(itemSubTime), ViewDataBinding.safeUnbox(itemCreateTime), "yyyy-MM-dd HH:mm");

            // read item.contentImgUrl.get(1) == null
            secondImgUrlNull = (secondImgUrl) == (null);

            // read item.contentImgUrl.get(2) == null
            thirdImgUrlNull = (thirdImgUrl) == (null);
            if ((dirtyFlags & 0x90L) != 0) {
                // Picks one of two derived bits: 0x800 for a zero comment count and 0x400
                // otherwise; only 0x400 later leads to building the numeric text.
                if (commentNumberZero) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                // Same choice for the browse count: 0x80000 for zero, 0x40000 for a count to
                // print.
                if (browseNumberZero) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        // Collect count block, for bit 0x1 or 0x80. A null LiveData or a null value unboxes to 0,
        // which later selects the placeholder string.
        if ((dirtyFlags & 0x81L) != 0) {

            // read ViewDataBinding.safeUnbox(collectNumber.getValue())
            collectNumberInt = ViewDataBinding.safeUnbox(collectNumber != null ? collectNumber.getValue() : null);

            // read ViewDataBinding.safeUnbox(collectNumber.getValue()) == 0
            collectNumberZero = (collectNumberInt) == (0);
            if ((dirtyFlags & 0x81L) != 0) {
                // 0x20000 marks a zero collect count; 0x10000 marks a nonzero count whose digits
                // are built later.
                if (collectNumberZero) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // Like count block, for bit 0x2 or 0x80. For a LiveData holding 5: likeNumberInt is 5,
        // likeNumberZero is false, bit 0x100 is added and the label later reads "5". Holding null
        // or 0 gives the community_like string instead.
        if ((dirtyFlags & 0x82L) != 0) {

                // read ViewDataBinding.safeUnbox(likeNumber.getValue())
                likeNumberInt = ViewDataBinding.safeUnbox(likeNumber != null ? likeNumber.getValue() : null);

                // read ViewDataBinding.safeUnbox(likeNumber.getValue()) == 0
                likeNumberZero = (likeNumberInt) == (0);
            if ((dirtyFlags & 0x82L) != 0) {
                if (likeNumberZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        // Like state block, for bit 0x4 or 0x80. The drawable comes from the raw Integer,
        // including null, while the text color treats null like 0 and uses the default color; any
        // other value uses the like color.
        if ((dirtyFlags & 0x84L) != 0) {

                // read isLike.getValue()
                Integer isLikeValue = isLike != null ? isLike.getValue() : null;

                // read CommunityTransfer.getLikeDraw(isLike.getValue())
                likeDraw = CommunityTransfer.getLikeDraw(isLikeValue);

                // read ViewDataBinding.safeUnbox(isLike.getValue()) == 0
                boolean notLiked = (ViewDataBinding.safeUnbox(isLikeValue)) == (0);
            if ((dirtyFlags & 0x84L) != 0) {
                if (notLiked) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

                // read (ViewDataBinding.safeUnbox(isLike.getValue()) == 0) ? @color/colorCommunnityLikeDefault : @color/colorCommunityLike
            likeTextColor = ((notLiked) ? (getColorFromResource(this.likeText, R.color.colorCommunnityLikeDefault)) : (getColorFromResource(this.likeText, R.color.colorCommunityLike)));
        }

        // Collect state block, for bit 0x8 or 0x80, built the same way as the like state but with
        // the collect drawable and collect color.
        if ((dirtyFlags & 0x88L) != 0) {

                // read isCollect.getValue()
                Integer isCollectValue = isCollect != null ? isCollect.getValue() : null;

                // read CommunityTransfer.getCollectDraw(isCollect.getValue())
                collectDraw = CommunityTransfer.getCollectDraw(isCollectValue);

                // read ViewDataBinding.safeUnbox(isCollect.getValue()) == 0
                boolean notCollected = (ViewDataBinding.safeUnbox(isCollectValue)) == (0);
            if ((dirtyFlags & 0x88L) != 0) {
                if (notCollected) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

                // read (ViewDataBinding.safeUnbox(isCollect.getValue()) == 0) ? @color/colorCommunnityLikeDefault : @color/colorCommunnityCollect
            collectTextColor = ((notCollected) ? (getColorFromResource(this.collectText, R.color.colorCommunnityLikeDefault)) : (getColorFromResource(this.collectText, R.color.colorCommunnityCollect)));
        }

        // Digits for the collect count are built only when bit 0x10000 was added above; for a zero
        // count this stays null and the placeholder string is used instead.
        String collectNumberText = null;
        if ((dirtyFlags & 0x10000L) != 0) {

                // read String.valueOf(ViewDataBinding.safeUnbox(collectNumber.getValue()))
                collectNumberText = String.valueOf(collectNumberInt);
        }

        String likeNumberText = null;
        if ((dirtyFlags & 0x100L) != 0) {

                // read String.valueOf(ViewDataBinding.safeUnbox(likeNumber.getValue()))
                likeNumberText = String.valueOf(likeNumberInt);
        }

        // Comment and browse numbers become text only under the derived bits 0x400 and 0x40000,
        // both of which are set only when the item block ran.
        String commentNumberText = null;
        if ((dirtyFlags & 0x400L) != 0) {
                // read String.valueOf(ViewDataBinding.safeUnbox(item.commentNumber))
                commentNumberText = String.valueOf(commentNumberInt);
        }

        String browseNumberText = null;
        if ((dirtyFlags & 0x40000L) != 0) {

                // read String.valueOf(ViewDataBinding.safeUnbox(item.browseNumber))
                browseNumberText = String.valueOf(browseNumberInt);
        }

        // Shares the 0x82 mask with the like count block, so likeNumberZero and likeNumberText are
        // always current when the label is chosen here.
        String likeTextValue = null;
        if ((dirtyFlags & 0x82L) != 0) {

                // read likeNumber == 0 ? @string/community_like : likeNumber
                likeTextValue = ((likeNumberZero) ? (this.likeText.getResources().getString(R.string.community_like)) : (likeNumberText));
        }

        // A zero count falls back to a fixed string from the TextView's resources: a browse count
        // of 0 shows community_browse_count, while 12 shows "12".
        String commentTextValue = null;
        String browseTextValue = null;
        if ((dirtyFlags & 0x90L) != 0) {

                // read item.commentNumber == 0 ? @string/community_comment_count : item.commentNumber
                commentTextValue = ((commentNumberZero) ? (this.textView18.getResources().getString(R.string.community_comment_count)) : (commentNumberText));

             // read item.browseNumber == 0 ? @string/community_browse_count : item.browseNumber
            browseTextValue = ((browseNumberZero) ? (this.textView19.getResources().getString(R.string.community_browse_count)) : (browseNumberText));
        }

        // Collect label: community_collect for zero, otherwise the digits built under bit 0x10000.
        String collectTextValue = null;
        if ((dirtyFlags & 0x81L) != 0) {
                // read collectNumber == 0 ? @string/community_collect : collectNumber
                collectTextValue = ((collectNumberZero) ? (this.collectText.getResources().getString(R.string.community_collect)) : (collectNumberText));
        }

        // Writes every item-derived view. bindIsGone receives true for the match card when
        // matchIds is null, for the fine image when isFine is 0 or null, and for textView8 when
        // multipleChoice is -1.
        if ((dirtyFlags & 0x90L) != 0) {
            BindingAdapters.bindIsGone(this.cardView, matchIdsNull);
            BindingAdapters.bindUserTitle(this.imageView7, itemUserTitle);
            BindingAdapters.bindIsGone(this.imgs, contentImgUrlNull);
            BindingAdapters.bindNetworkImg(this.firstImg, firstImgUrl);
            // secondImg and thirdImg each get their own flag from their url, while firstImg
            // depends only on the flag passed for the imgs row.
            BindingAdapters.bindIsGone(this.secondImg, secondImgUrlNull);
            BindingAdapters.bindNetworkImg(this.secondImg, secondImgUrl);
            BindingAdapters.bindIsGone(this.thirdImg, thirdImgUrlNull);
            BindingAdapters.bindNetworkImg(this.thirdImg, thirdImgUrl);
            TextViewBindingAdapter.setText(this.matchText, matchString);
            BindingAdapters.bindIsGone(this.fineImg, notFine);
            BindingAdapters.bindPortrait(this.portrait, itemNewPortraitType, itemNewPortrait, 18);
            TextViewBindingAdapter.setText(this.textView15, itemContent);
            TextViewBindingAdapter.setText(this.textView18, commentTextValue);
            TextViewBindingAdapter.setText(this.textView19, browseTextValue);
            TextViewBindingAdapter.setText(this.textView6, itemNickName);
            BindingAdapters.bindIsGone(this.textView8, multipleChoiceNone);
            TextViewBindingAdapter.setText(this.textView9, itemTitle);
            TextViewBindingAdapter.setText(this.time, publishTime);
        }
        // The collect icon and its text color change together under 0x88.
        if ((dirtyFlags & 0x88L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.collectImg, collectDraw);
            this.collectText.setTextColor(collectTextColor);
        }
        // Listeners are attached only on a full invalidation; they look up the presenter and item
        // at click time, so later setter calls do not need to reattach them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.likeButton.setOnClickListener(mCallback13);
            this.firstImg.setOnClickListener(mCallback11);
            this.secondImg.setOnClickListener(mCallback8);
            this.thirdImg.setOnClickListener(mCallback10);
            this.portrait.setOnClickListener(mCallback9);
            this.shoucanButton.setOnClickListener(mCallback12);
        }
        // The like icon and its text color change together under 0x84.
        if ((dirtyFlags & 0x84L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeImg, likeDraw);
            this.likeText.setTextColor(likeTextColor);
        }
        // Count labels are written last, each under its own count mask.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.collectText, collectTextValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.likeText, likeTextValue);
        }
    }

    /**
     * Single dispatch for the six listeners: 1 portrait, 2 first image, 3 second image, 4 third
     * image, 5 shoucanButton, 6 likeButton. Each branch copies the fields to locals first and does
     * nothing when a value it needs is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Collect button: only the presenter is needed, because the item is not passed on.
            case 5: {
                // localize variables for thread safety
                // presenter
                CommunityHomePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNull = false;

                // True when a presenter is set, which is the only case that calls onCollectClick.
                presenterNull = (presenter) != (null);
                if (presenterNull) {

                    presenter.onCollectClick(callbackArg_0);
                }
                break;
            }
            // Portrait: opens the author's page with the item's user id and needs no presenter.
            case 1: {
                // localize variables for thread safety
                // item
                ArticleShortModel item = mItem;
                // item != null
                boolean itemNull = false;

                itemNull = (item) != (null);
                if (itemNull) {

                    GlobalTransfer.gotoCommunityUser(callbackArg_0, item.getUserId());
                }
                break;
            }
            // Second image: passes index 1 and the whole url list, and needs both presenter and
            // item.
            case 3: {
                // localize variables for thread safety
                // presenter
                CommunityHomePresenter presenter0 = mPresenter;
                // item
                ArticleShortModel item0 = mItem;
                // presenter != null
                boolean presenterNull0 = false;
                // item != null
                boolean itemNull0 = false;

                presenterNull0 = (presenter0) != (null);
                itemNull0 = (item0) != (null);
                if (presenterNull0) {
                    if (itemNull0) {

                        presenter0.onImgClick(callbackArg_0, 1, item0.getContentImgUrl());
                    }
                }
                break;
            }
            // Third image: index 2, with the same presenter and item checks.
            case 4: {
                // localize variables for thread safety
                // presenter
                CommunityHomePresenter presenter1 = mPresenter;
                // item
                ArticleShortModel item2 = mItem;
                // presenter != null
                boolean presenterNull2 = false;
                // item != null
                boolean itemNull3 = false;

                presenterNull2 = (presenter1) != (null);
                itemNull3 = (item2) != (null);
                if (presenterNull2) {
                    if (itemNull3) {

                        presenter1.onImgClick(callbackArg_0, 2, item2.getContentImgUrl());
                    }
                }
                break;
            }
            // First image: index 0. The case order in the switch does not affect which branch
            // runs.
            case 2: {
                // localize variables for thread safety
                // presenter
                CommunityHomePresenter presenter2 = mPresenter;
                // item
                ArticleShortModel item1 = mItem;
                // presenter != null
                boolean presenterNull1 = false;
                // item != null
                boolean itemNull1 = false;

                presenterNull1 = (presenter2) != (null);
                itemNull1 = (item1) != (null);
                if (presenterNull1) {
                    if (itemNull1) {

                        presenter2.onImgClick(callbackArg_0, 0, item1.getContentImgUrl());
                    }
                }
                break;
            }
            // Like button: only the presenter is needed.
            case 6: {
                // localize variables for thread safety
                // presenter
                CommunityHomePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNull = false;

                presenterNull = (presenter) != (null);
                if (presenterNull) {

                    presenter.onLikeClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
