/*
 * Binds one article row to an ArticleShortModel and routes taps on the delete button to the
 * presenter. Setting the item marks bit 0x1, setting the presenter marks 0x2, and a full
 * invalidate marks 0x4. executeBindings recomputes the text and flags when 0x1 or 0x4 is set, and
 * attaches the click listener only on a full invalidate. Nothing here is observed, so
 * onFieldChange always declines.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityUserCenterContentItemBindingImpl extends CommunityUserCenterContentItemBinding implements com.pribetor.ouhe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 10 to 12 hold views with no expressions and are found by id; lower slots are found
        // by their binding tags.
        sViewsWithIds.put(R.id.red_point, 10);
        sViewsWithIds.put(R.id.barrier3, 11);
        sViewsWithIds.put(R.id.view10, 12);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CommunityUserCenterContentItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommunityUserCenterContentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.support.constraint.Barrier) bindings[11]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            );
        this.cardView.setTag(null);
        this.cardView5.setTag(null);
        this.deleteButton.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView22.setTag(null);
        this.textView23.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.pribetor.ouhe.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks used in executeBindings, so the next pass refreshes every
                // view and sets the delete listener.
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
        // Id 22 routes to setItem and id 23 to setPresenter; any other id reports false.
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.ArticleShortModel) variable);
        }
        else if (23 == variableId) {
            setPresenter((com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.pribetor.ouhe.models.ArticleShortModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so a new item refreshes every text and visibility
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings: the presenter is read only when the
            // delete button is tapped, so replacing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so concurrent setter calls mark work for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemMultipleChoiceIntNegative1 = false;
        boolean itemMatchIdsNull = false;
        boolean itemContentImgUrlNull = false;
        java.lang.String itemPubAboutConcat = null;
        com.pribetor.ouhe.models.ArticleShortModel item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        java.lang.Integer itemMultipleChoice = null;
        java.util.List<com.pribetor.ouhe.models.CommunityMatchModel> itemMatchIds = null;
        java.lang.Long itemCreateTime = null;
        java.lang.Long itemSubTime = null;
        java.util.List<java.lang.String> itemContentImgUrl = null;
        java.lang.String itemContentImgUrlInt0 = null;
        java.lang.String itemMatchString = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null item leaves every local at its default, so the texts are cleared and the
                // null checks below come out true.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.multipleChoice
                    itemMultipleChoice = item.getMultipleChoice();
                    // read item.matchIds
                    itemMatchIds = item.getMatchIds();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.subTime
                    itemSubTime = item.getSubTime();
                    // read item.contentImgUrl
                    itemContentImgUrl = item.getContentImgUrl();
                }


                // read item.matchIds == null
                itemMatchIdsNull = (itemMatchIds) == (null);
                // read com.pribetor.ouhe.transfer.CommunityHomeTransfer.getMatchString(item.matchIds)
                itemMatchString = com.pribetor.ouhe.transfer.CommunityHomeTransfer.getMatchString(itemMatchIds);
                // read item.contentImgUrl == null
                itemContentImgUrlNull = (itemContentImgUrl) == (null);
                // read item.contentImgUrl != null ? item.contentImgUrl[0] : null
                if (itemContentImgUrl != null) {
                    // getFromList checks the index, so an empty image list yields null rather than
                    // throwing.
                    itemContentImgUrlInt0 = getFromList(itemContentImgUrl, 0);
                }
                // read item.multipleChoice == -1
                itemMultipleChoiceIntNegative1 = (android.databinding.ViewDataBinding.safeUnbox(itemMultipleChoice)) == (-1);
                // read com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(item.subTime,item.createTime,"yyyy-MM-dd HH:mm")
                itemPubAboutConcat = com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(android.databinding.ViewDataBinding.safeUnbox(itemSubTime), android.databinding.ViewDataBinding.safeUnbox(itemCreateTime), "yyyy-MM-dd HH:mm");
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The two card views get the null checks of matchIds and contentImgUrl as their
            // bindIsGone flags.
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.cardView, itemMatchIdsNull);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.cardView5, itemContentImgUrlNull);
            com.pribetor.ouhe.adapter.BindingAdapters.bindNetworkImg(this.imageView10, itemContentImgUrlInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemMatchString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemPubAboutConcat);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.mboundView9, itemMultipleChoiceIntNegative1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, itemContent);
        }
        // The listener is attached only on a full invalidate; it reads the presenter at tap time,
        // so it never needs re-attaching.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteButton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.pribetor.ouhe.fragments.CommunityUserArticlesMain.Presenter Presenter = mPresenter;
        // presenter.onItemDelete()
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (Presenter) != (null);



        // With no presenter set, a tap does nothing.
        if (presenterJavaLangObjectNull) {


            Presenter.onItemDelete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
