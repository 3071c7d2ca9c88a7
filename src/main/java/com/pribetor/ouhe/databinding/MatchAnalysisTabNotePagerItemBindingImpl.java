/*
 * Binds a NoteShortModel's fields into the note pager item views and sends clicks on one
 * FrameLayout to GlobalTransfer.gotoCommunityUser with the item's user id. Setters record a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites only the views the bits cover. Bit 0x1 marks a new item and bit 0x4 marks a
 * full refresh set by invalidateAll; the mask 0x5 selects the item-driven views, while the click
 * listener is attached only on a full refresh. Clicks read mItem when they happen, not the value
 * bound earlier.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.NoteShortModel;

public class MatchAnalysisTabNotePagerItemBindingImpl extends MatchAnalysisTabNotePagerItemBinding implements com.pribetor.ouhe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, each mapped to its slot in the
     * 20-entry bindings array (slots 13 to 19). Slots 0 to 12 are the views located through their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.me_container, 13);
        sViewsWithIds.put(R.id.price, 14);
        sViewsWithIds.put(R.id.user_container, 15);
        sViewsWithIds.put(R.id.jjzj, 16);
        sViewsWithIds.put(R.id.lianhong, 17);
        sViewsWithIds.put(R.id.other_container, 18);
        sViewsWithIds.put(R.id.price1, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 5 to 8 have no public field in the superclass, so they are kept here because
     * executeBindings and the click wiring write to them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Resolves all 20 view slots from the root's tagged children and the id table, then passes the
     * array to the private constructor.
     */
    public MatchAnalysisTabNotePagerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisTabNotePagerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: for example slot 2 is content, slot 10
        // is content1, slot 1 is title and slot 9 is title1. Changing the layout's tags or the id
        // table without changing these indices would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            );
        // The binding tags used to locate these views are cleared once the views are resolved.
        this.content.setTag(null);
        this.content1.setTag(null);
        this.hitImg.setTag(null);
        this.hitImg1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.time.setTag(null);
        this.time1.setTag(null);
        this.title.setTag(null);
        this.title1.setTag(null);
        // Marks root as belonging to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.pribetor.ouhe.generated.callback.OnClickListener(this, 1);
        // The listener built just above gets this binding and source id 1. Marking everything
        // dirty here makes the first pass set every view and attach that listener, which must
        // already exist because the pass reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone already covers the item views
                // through the 0x5 mask and the listener through the 0x4 test.
                mDirtyFlags = 0x4L;
        }
        // Schedules a binding pass instead of writing the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a pending full refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 and 34 are the ids this binding accepts for item and position. Any other id leaves
        // the state unchanged and returns false, so the caller knows it was not handled.
        if (22 == variableId) {
            setItem((NoteShortModel) variable);
        }
        else if (34 == variableId) {
            // A null Integer throws NullPointerException when unboxed, and a value of another type
            // throws ClassCastException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NoteShortModel Item) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also sees the new item. null is allowed, and the next pass then binds null or default
        // values.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 22 are told before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
        // never reads mPosition.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter running during this pass sets
            // fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one item even if setItem runs meanwhile.
        com.pribetor.ouhe.models.NoteShortModel item = mItem;
        java.lang.String itemUserNickname = null;
        java.lang.String itemUserNewPortrait = null;
        java.lang.String itemTitle = null;
        java.lang.String stringBuilderItemPublishTImeFormatYyyyMmDdHHMmStringBuilder = null;
        java.lang.Long boxItemPublishTime = null;
        java.lang.String itemContent = null;
        com.pribetor.ouhe.models.NoteMatch itemMatch = null;
        int itemMatchHitState = 0;
        java.lang.Integer itemUserNewPortraitType = null;
        java.lang.Boolean itemUserIsExpert = null;
        boolean safeUnboxBoxItemUserIsExpert = false;
        boolean itemUserIsExpertBoolean = false;
        long safeUnboxItemPublishTime = 0;
        java.lang.String itemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeStringBuilderItemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeFaBu = null;
        com.pribetor.ouhe.models.NoteUser item_User = null;
        android.graphics.drawable.Drawable transferGetHitLabelItemMatchHitState = null;
        java.lang.String itemPublishTImeFormatYyyyMmDdHHMmItemPublishTime = null;

        // True for a new item (0x1) or a full refresh (0x4). For example, after setItem alone the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so these reads run.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every local keeps its default: null strings and hit state 0.
                // The user is then null too, so nickname, portrait and expert flag stay null.
                if (item != null) {
                    // read item.user
                    item_User = item.getUser();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.match
                    itemMatch = item.getMatch();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.publishTime
                    boxItemPublishTime = item.getPublishTime();
                }


                if (item_User != null) {
                    // read item.user.nickname
                    itemUserNickname = item_User.getNickname();
                    // read item.user.newPortraitType
                    itemUserNewPortraitType = item_User.getNewPortraitType();
                    // read item.user.isExpert
                    itemUserIsExpert = item_User.getIsExpert();
                    // read item.user.newPortrait
                    itemUserNewPortrait = item_User.getNewPortrait();
                }
                // A missing match leaves hit state 0, and that 0 is still passed to getHitLabel.
                if (itemMatch != null) {
                    // read item.match.hitState
                    itemMatchHitState = itemMatch.getHitState();
                }


                // read safe_unbox(item.publishTime)
                safeUnboxItemPublishTime = android.databinding.ViewDataBinding.safeUnbox(boxItemPublishTime);
                // read safe_unbox(item.user.isExpert)
                safeUnboxBoxItemUserIsExpert = android.databinding.ViewDataBinding.safeUnbox(itemUserIsExpert);
                // read transfer.GlobalTransfer.getHitLabel(item.match.hitState)
                transferGetHitLabelItemMatchHitState = com.pribetor.ouhe.transfer.GlobalTransfer.getHitLabel(itemMatchHitState);
                // read transfer.GlobalTransfer.publishTimeFormat(safe_unbox(item.publishTime), safe_unbox(item.publishTime), "yyyy-MM-dd HH:mm")

                itemPublishTImeFormatYyyyMmDdHHMmItemPublishTime = com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(safeUnboxItemPublishTime, safeUnboxItemPublishTime, "yyyy-MM-dd HH:mm");


                // read (transfer.GlobalTransfer.publishTimeFormat(safe_unbox(item.publishTime), safe_unbox(item.publishTime), "yyyy-MM-dd HH:mm")) + ("发布")
                stringBuilderItemPublishTImeFormatYyyyMmDdHHMmStringBuilder = (itemPublishTImeFormatYyyyMmDdHHMmItemPublishTime) + ("发布");


                // read (transfer.GlobalTransfer.publishTimeFormat(safe_unbox(item.publishTime), safe_unbox(item.publishTime), "yyyy-MM-dd HH:mm")) + ("发布")
                itemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeStringBuilderItemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeFaBu = (itemPublishTImeFormatYyyyMmDdHHMmItemPublishTime) + ("发布");


                // read !safe_unbox(item.user.isExpert)
                itemUserIsExpertBoolean = !safeUnboxBoxItemUserIsExpert;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Each view pair (content/content1, hitImg/hitImg1, title/title1, time/time1) gets the
            // same value, so both copies stay in step. Which container is shown is not decided
            // here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content1, itemContent);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hitImg, transferGetHitLabelItemMatchHitState);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hitImg1, transferGetHitLabelItemMatchHitState);
            // bindPortrait gets the user's portrait type and portrait value plus the constant 16;
            // with no user both values are null.
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.mboundView6, itemUserNewPortraitType, itemUserNewPortrait, 16);
            // The flag passed is true when the user is not an expert or the flag is missing.
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.mboundView7, itemUserIsExpertBoolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemUserNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeStringBuilderItemPublishTImeFormatYyyyMmDdHHMmItemPublishTimeFaBu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time1, stringBuilderItemPublishTImeFormatYyyyMmDdHHMmStringBuilder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title1, itemTitle);
        }
        // The listener never changes, so it is attached only on a full refresh, and a pass
        // triggered by setItem alone (0x1) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView5.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.pribetor.ouhe.models.NoteShortModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // sourceId is not checked because mCallback4 is the only callback this class creates. The
        // item is read at click time, and a null item or a null user makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // read item.user
            com.pribetor.ouhe.models.NoteUser itemUser = item.getUser();

            if ((itemUser) != (null)) {
                // Passes the clicked view and the user's id as returned by getId.
                com.pribetor.ouhe.transfer.GlobalTransfer.gotoCommunityUser(callbackArg_0, itemUser.getId());
            }
        }
    }
}
