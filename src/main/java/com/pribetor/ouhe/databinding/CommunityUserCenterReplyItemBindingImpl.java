/*
 * Binds a reply summary and a delete action onto a card. The card shows the original post's title
 * after a fixed prefix, a time string built from the item's submit and create times, and a
 * thumbnail taken from the first content image URL. The setters and invalidateAll set dirty bits
 * under the instance lock: 0x1 for the item, 0x2 for the presenter and 0x4 for full invalidation.
 * executeBindings consumes those bits, hides the image card when there is no image and otherwise
 * loads the first URL. The click listener is attached once, and each click is forwarded to
 * whatever presenter is current at that moment.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.v7.widget.CardView;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityUserCenterReplyItemBindingImpl extends CommunityUserCenterReplyItemBinding implements com.pribetor.ouhe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id and fill slots 6 to 9 of the 10-slot bindings array.
        // Slots 0 to 5 come from tagged views.
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.barrier3, 7);
        sViewsWithIds.put(R.id.cardView6, 8);
        sViewsWithIds.put(R.id.view9, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public CommunityUserCenterReplyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 10-slot array (indices 0 to 9), which the private constructor
        // hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommunityUserCenterReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[7]
            , (CardView) bindings[1]
            , (CardView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.cardView5.setTag(null);
        this.deleteButton.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.pribetor.ouhe.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback11 is created, because the 0x4 bit it sets is what attaches that
        // listener in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4. executeBindings tests 0x5 and 0x4, so this both refreshes the
                // item-driven views and reattaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 22 selects the item and id 23 the presenter, matching the id each setter reports.
            // Any other id returns false.
            if (22 == variableId) {
                setItem((com.pribetor.ouhe.bean.OtherContentReplyItem) variable);
            }
            else if (23 == variableId) {
                setPresenter((com.pribetor.ouhe.fragments.CommunityUserArticlesReply.Presenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.bean.OtherContentReplyItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.pribetor.ouhe.fragments.CommunityUserArticlesReply.Presenter Presenter) {
        // Bit 0x2 is set, but no view depends on it. executeBindings never tests 0x2, and the
        // click handler reads mPresenter only when a click happens.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set later survives until the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewAndroidStringOnlyText = null;
        java.lang.String textViewAndroidStringOnlyLabel = null;
        boolean itemContentImgUrlSizeEqualsZero = false;
        com.pribetor.ouhe.bean.OtherContentReplyItem item = mItem;
        com.pribetor.ouhe.fragments.CommunityUserArticlesReply.Presenter presenter = mPresenter;
        java.util.List<java.lang.String> itemContentImgUrl = null;
        long itemSubTime = 0L;
        int itemContentImgUrlSize = 0;
        java.lang.String itemContentImgUrlGetZero = null;
        boolean viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean = false;
        java.lang.String itemContentTitle = null;
        long itemCreateTime = 0L;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both times at 0 and the URL list null. A null title still
                // produces text, because Java string concatenation appends the word null after the
                // prefix.
                if (item != null) {
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.contentTitle
                    itemContentTitle = item.getContentTitle();
                    // read item.subTime
                    itemSubTime = item.getSubTime();
                    // read item.contentImgUrl
                    itemContentImgUrl = item.getContentImgUrl();
                }


                // read ("原贴：") + (itemContentTitle)
                textViewAndroidStringOnlyText = ("原贴：") + (itemContentTitle);
                // read com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(itemSubTime, itemCreateTime, "yyyy-MM-dd HH:mm")
                textViewAndroidStringOnlyLabel = com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(itemSubTime, itemCreateTime, "yyyy-MM-dd HH:mm");
                // read (item.contentImgUrl) == (null)
                viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean = ((itemContentImgUrl) == (null));
            // A non-null list sets 0x8, so its size and first element are read. A null list sets
            // 0x10 and skips both.
            if((dirtyFlags & 0x5L) != 0) {
                if(viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // getFromList returns null when index 0 is past the end, so an empty list yields a null
        // URL instead of an exception.
        if((dirtyFlags & 0x8L) != 0) {

                // read (itemContentImgUrl) != (null) ? (itemContentImgUrl.size()) : (0)
                itemContentImgUrlSize = (itemContentImgUrl) != (null) ? (itemContentImgUrl.size()) : (0);

                if (itemContentImgUrl != null) {
                    // read itemContentImgUrl[0]
                    itemContentImgUrlGetZero = getFromList(itemContentImgUrl, 0);
                }


                // read (itemContentImgUrlSize) == (0)
                itemContentImgUrlSizeEqualsZero = ((itemContentImgUrlSize) == (0));
        }

        // For a non-null list the card is hidden only when the list is empty. Example: a list of
        // two URLs has size 2, so the card stays visible and the first URL is loaded.
        if ((dirtyFlags & 0x8L) != 0) {

                // read viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean ? true : itemContentImgUrlSizeEqualsZero
                viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean = (viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean) ? (true) : (itemContentImgUrlSizeEqualsZero);
        }

        // bindIsGone receives true for a null or empty list. bindNetworkImg receives the first
        // URL, or null when there is none.
        if ((dirtyFlags & 0x5L) != 0) {

                // read com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(cardView5, viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean)
                com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.cardView5, viewStubItemContentImgUrlNullLengthEqualsZeroCardViewVisibilityGoneAndroidStringBoolean);
                // read com.pribetor.ouhe.adapter.BindingAdapters.bindNetworkImg(imageView10, itemContentImgUrlGetZero)
                com.pribetor.ouhe.adapter.BindingAdapters.bindNetworkImg(this.imageView10, itemContentImgUrlGetZero);
                TextViewBindingAdapter.setText(this.mboundView3, textViewAndroidStringOnlyText);
                TextViewBindingAdapter.setText(this.mboundView4, textViewAndroidStringOnlyLabel);
        }
        // The listener is attached only on full invalidation (the constructor or invalidateAll),
        // never on an item or presenter change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteButton.setOnClickListener(mCallback11);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pribetor.ouhe.fragments.CommunityUserArticlesReply.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, a click on the delete button does nothing.
        if (presenterJavaLangObjectNull) {

            presenter.onItemDelete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
