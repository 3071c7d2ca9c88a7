/*
 * Binds one row of a follow-or-fans list. An item supplies the portrait, the nickname and the
 * @-permission button, and a presenter supplies the fans count and the follow checkbox's label and
 * checked state through three LiveData fields. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * recomputes just the values whose inputs changed and writes them to the views. Clicks on the row
 * and on the checkbox come back through _internalCallbackOnClick, which reads the current item or
 * presenter at click time.
 */
package com.pribetor.ouhe.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.generated.callback.OnClickListener;
import com.pribetor.ouhe.presenter.MyFocusOrFansPresenter;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class FocusOrFansItemBindingImpl extends FocusOrFansItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of the one view that has an id but no binding expression to its slot in the
     * bindings array, so view7 lands at index 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view7, 6);
    }
    /**
     * Views with expressions but no id live only in these private fields, while views with ids are
     * public fields of the parent binding.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Both listeners are created once in the constructor and forward to _internalCallbackOnClick
     * with their source id: 1 for the whole row, 2 for the follow checkbox.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Resolves the row's seven views into an array, where slots 0 to 5 come from binding tags and
     * slot 6 from sViewsWithIds, and hands it to the private constructor.
     */
    public FocusOrFansItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FocusOrFansItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching LiveData slots 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (CheckBox) bindings[5]
            , (View) bindings[6]
            );
        // Clears the binding tag that mapBindings used to locate each view.
        this.imageView8.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.userAtStatus.setTag(null);
        this.userFollowStatus.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x20 set, so the first executeBindings writes every view and attaches
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask tested in executeBindings includes
                // it, except 0x3000, and that mask's bits are themselves set inside the 0x31
                // block.
                mDirtyFlags = 0x20L;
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
        if (22 == variableId) {
            setItem((MyFocusOrFansItem) variable);
        }
        else if (23 == variableId) {
            setPresenter((MyFocusOrFansPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MyFocusOrFansItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 feeds only the 0x28 block: portrait, nickname and the @-status button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable MyFocusOrFansPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in the masks for fans count, follow label and checked state, because all
            // three LiveData objects are read from the presenter and must be re-registered when it
            // changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 status, 1 fansNumber, 2
        // statusName; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterStatus((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangePresenterFansNumber((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangePresenterStatusName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterStatus(LiveData<Integer> PresenterStatus, int fieldId) {
        // In all three handlers only a whole-value notification (BR._all) sets a dirty bit;
        // returning false tells the caller no rebind is needed.
        if (fieldId != com.pribetor.ouhe.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangePresenterFansNumber(LiveData<Integer> PresenterFansNumber, int fieldId) {
        if (fieldId != com.pribetor.ouhe.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangePresenterStatusName(LiveData<String> PresenterStatusName, int fieldId) {
        if (fieldId != com.pribetor.ouhe.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a change arriving while views are being written
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemAtStatus = 0;
        MyFocusOrFansItem item = mItem;
        String itemNickName = null;
        boolean itemAtStatusDisabled = false;
        String atStatusText = null;
        MyFocusOrFansPresenter presenter = mPresenter;
        int atStatusTextColor = 0;
        String fansNumberText = null;
        int presenterStatusValue = 0;
        int atStatusBackgroundColor = 0;
        String presenterStatusNameValue = null;
        LiveData<Integer> presenterStatus = null;
        boolean presenterTypeIsZero = false;
        boolean checkedWhenTypeZero = false;
        boolean checkedWhenTypeOther = false;
        boolean followChecked = false;
        String itemNewPortrait = null;
        LiveData<String> presenterStatusName = null;
        LiveData<Integer> presenterFansNumber = null;
        Integer itemNewPortraitType = null;

        // Runs when the item was set or everything was invalidated. A null item yields atStatus 0
        // and null nickname and portrait.
        if ((dirtyFlags & 0x28L) != 0) {



                // read item.atStatus
                itemAtStatus = ((item != null) ? item.getAtStatus() : 0);
                // read item.nickName
                itemNickName = ((item != null) ? item.getNickName() : null);
                // read item.newPortrait
                itemNewPortrait = ((item != null) ? item.getNewPortrait() : null);
                // read item.newPortraitType
                itemNewPortraitType = ((item != null) ? item.getNewPortraitType() : null);


                // read item.atStatus == 1
                itemAtStatusDisabled = (itemAtStatus == 1);
            if((dirtyFlags & 0x28L) != 0) {
                // atStatus 1 gives the label without the plus on colorBtnDisable with
                // colorCommonRightText text. Any other value, including 0 from a null item, gets
                // the "+" label on colorAccent with white text.
                if(itemAtStatusDisabled) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read item.atStatus == 1 ? "禁止@我" : "+禁止@我"
                atStatusText = ((itemAtStatusDisabled) ? ("禁止@我") : ("+禁止@我"));
                // read item.atStatus == 1 ? @color/colorBtnDisable : @color/colorAccent
                atStatusBackgroundColor = ((itemAtStatusDisabled) ? (getColorFromResource(userAtStatus, R.color.colorBtnDisable)) : (getColorFromResource(userAtStatus, R.color.colorAccent)));


                // read item.atStatus == 1 ? @color/colorCommonRightText : @color/colorWhite
                atStatusTextColor = ((itemAtStatusDisabled) ? (getColorFromResource(userAtStatus, R.color.colorCommonRightText)) : (getColorFromResource(userAtStatus, R.color.colorWhite)));
        }
        // 0x37 gathers every bit that touches the presenter: its three LiveData slots, the
        // presenter itself and invalidate-all.
        if ((dirtyFlags & 0x37L) != 0) {


                // read Presenter.FansNumber
                if ((dirtyFlags & 0x32L) != 0) {
                        // Re-reading and re-registering slot 1 makes the binding observe whichever
                        // LiveData the current presenter holds; a null presenter registers null.
                        if(presenter != null) {
                            // read Presenter.FansNumber
                            presenterFansNumber = presenter.getFansNumber();
                        }
                    // The label is the literal prefix plus String.valueOf of the value, so a count
                    // of 12 gives 粉丝12, while a missing LiveData or value appends the text null.
                    updateLiveDataRegistration(1, presenterFansNumber);


                    // read ("粉丝") + (Presenter.FansNumber.getValue())
                    fansNumberText = ("粉丝") + (String.valueOf((presenterFansNumber != null) ? presenterFansNumber.getValue() : null));
                }


                // A null presenter counts as type 0. Bit 0x2000 marks type 0 and 0x1000 any other
                // type, and setting either makes the 0x3000 block below run.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read Presenter.type == 0
                    presenterTypeIsZero = (((presenter != null) ? presenter.getType() : 0) == 0);
                    if(presenterTypeIsZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read Presenter.statusName
                if ((dirtyFlags & 0x34L) != 0) {
                        // Slot 2 is re-registered the same way; if there is no LiveData, the label
                        // value stays null.
                        if(presenter != null) {
                            // read Presenter.statusName
                            presenterStatusName = presenter.getStatusName();
                        }
                    updateLiveDataRegistration(2, presenterStatusName);


                    if (presenterStatusName != null) {
                        // read Presenter.statusName.getValue()
                        presenterStatusNameValue = presenterStatusName.getValue();
                    }
                }
        }
        // Entered only when the 0x31 block just set a branch bit, so status is read exactly when
        // type, status or presenter may have changed.
        if ((dirtyFlags & 0x3000L) != 0) {


                // read Presenter.status
                if(presenter != null) {
                    presenterStatus = presenter.getStatus();
                }
                updateLiveDataRegistration(0, presenterStatus);


                // safeUnbox turns a missing status into 0. For type 0 the box is checked only at
                // status 2, and for other types at any non-zero status; status 1 is therefore
                // unchecked for type 0 but checked for type 1.
                presenterStatusValue = ViewDataBinding.safeUnbox((presenterStatus != null) ? presenterStatus.getValue() : null);
                checkedWhenTypeZero = ((dirtyFlags & 0x2000L) != 0) && (presenterStatusValue == 2);
                checkedWhenTypeOther = ((dirtyFlags & 0x1000L) != 0) && (presenterStatusValue != 0);
        }
        // Both candidates and presenterTypeIsZero were computed under this same 0x31 condition, so
        // the chosen one is current.
        if ((dirtyFlags & 0x31L) != 0) {
                followChecked = presenterTypeIsZero ? checkedWhenTypeZero : checkedWhenTypeOther;
        }


        if ((dirtyFlags & 0x28L) != 0) {

            BindingAdapters.bindPortrait(this.imageView8, itemNewPortraitType, itemNewPortrait, 15);
            TextViewBindingAdapter.setText(this.mboundView2, itemNickName);
            TextViewBindingAdapter.setText(this.userAtStatus, atStatusText);
            this.userAtStatus.setTextColor(atStatusTextColor);
            // View.setBackgroundTintList exists from API 21, so older devices skip the tint and
            // get only the text and text color.
            if (getBuildSdkInt() >= 21) {
                this.userAtStatus.setBackgroundTintList(Converters.convertColorToColorStateList(atStatusBackgroundColor));
            }
        }
        // Listeners attach only on full invalidation, which the constructor triggers. They read
        // mItem and mPresenter at click time, so later setter calls need no reattaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.userFollowStatus.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, fansNumberText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.userFollowStatus, presenterStatusNameValue);
        }
        // The checked state is rewritten from presenter type and status whenever status, presenter
        // or everything is dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.userFollowStatus, followChecked);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                MyFocusOrFansItem item = mItem;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // Passes the clicked view and the row's user id to
                    // GlobalTransfer.gotoCommunityUser.
                    GlobalTransfer.gotoCommunityUser(callbackArg_0, item.getUserId());
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                MyFocusOrFansPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Follow handling belongs to the presenter; the checkbox's bound state changes
                    // again only through its status LiveData or a new presenter.
                    presenter.onFocusClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
