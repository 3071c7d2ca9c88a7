/*
 * Binds a PersonalCenterViewModel to the personal-center layout. It watches five LiveData values
 * on the view model: the content, focus and fans counts, the user and the login state. From them
 * it writes text, a drawable, visibility and the portrait into the views. Each change sets a bit
 * in mDirtyFlags, through setViewmodel, invalidateAll or onFieldChange, and requestRebind later
 * runs executeBindings. That pass snapshots and clears the bits, reads only the values whose bits
 * are set and updates only the views that depend on them. Bits 0x20 (view model replaced) and 0x40
 * (full invalidate) are part of every mask, so either one refreshes everything, and all dirty-flag
 * access locks on this instance.
 */
package com.pribetor.ouhe.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.viewmodel.PersonalCenterViewModel;

public class FragmentPersonalCenterBindingImpl extends FragmentPersonalCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no binding expressions, and mapBindings puts each at the
        // given slot of the bindings array (17 to 28). Slots 0 to 16 are filled from the views'
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.currency, 19);
        sViewsWithIds.put(R.id.cash, 20);
        sViewsWithIds.put(R.id.gold, 21);
        sViewsWithIds.put(R.id.red_diamond, 22);
        sViewsWithIds.put(R.id.wealth, 23);
        sViewsWithIds.put(R.id.note, 24);
        sViewsWithIds.put(R.id.message_center, 25);
        sViewsWithIds.put(R.id.message, 26);
        sViewsWithIds.put(R.id.expert, 27);
        sViewsWithIds.put(R.id.settings, 28);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;

    public FragmentPersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 29 views of the inflated layout into one array, using the slot layout set
        // up in sViewsWithIds, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching LiveData slots 0 to 4 in
        // onFieldChange and updateLiveDataRegistration. The casts must follow the layout's slot
        // order, or the wrong view reaches each superclass field.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[20]
            , (CardView) bindings[19]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[21]
            , (ConstraintLayout) bindings[17]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[24]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[3]
            , (CardView) bindings[11]
            , (Space) bindings[18]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[23]
            );
        // These views carried binding tags used only to locate them during mapBindings, and
        // setting the tag to null removes that marker so the tag is free again.
        this.fansContainer.setTag(null);
        this.focusContainer.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nickname.setTag(null);
        this.portrait.setTag(null);
        this.sign.setTag(null);
        this.signin.setTag(null);
        this.tieziContainer.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone falls inside every mask in executeBindings
                // (for example 0x40 & 0x61 = 0x40), so this one bit recomputes all views and
                // covers any bits already pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because sIncludes is null and there are no
            // included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the viewmodel variable, the same id that setViewmodel passes to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false.
        if (24 == variableId) {
            setViewmodel((PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PersonalCenterViewModel Viewmodel) {
        // The field is written before the dirty bit is set, so the pass that bit triggers reads
        // the new view model. A null view model is accepted and sends every view its empty or
        // fallback value.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 marks the view model itself as replaced, and every LiveData block in
            // executeBindings includes this bit, so each value is read again from the new object
            // and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is contentCount, 1
        // focusCount, 2 fansCount, 3 user and 4 login. Returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContentCount((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelFocusCount((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelFansCount((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewmodelUser((MutableLiveData<User>) object, fieldId);
            case 4 :
                return onChangeViewmodelLogin((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContentCount(MutableLiveData<String> Viewmodel, int fieldId) {
        // A fieldId of 0 denotes a change to the LiveData value as a whole, and other ids are
        // ignored and return false. The four handlers below repeat this, each setting the bit of
        // its own slot (0x2, 0x4, 0x8, 0x10).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFocusCount(MutableLiveData<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFansCount(MutableLiveData<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x8 reruns the user block and also, through mask 0x78, the login block, since the
     * logged-in nickname and signature come from the user.
     */
    private boolean onChangeViewmodelUser(MutableLiveData<User> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 alone misses the 0x68 user block, so the signature and nickname step re-reads the user
     * itself.
     */
    private boolean onChangeViewmodelLogin(MutableLiveData<Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, zero or false, and a null view model, LiveData or user leaves them
        // that way; those defaults are what reach the views.
        PersonalCenterViewModel viewmodel = mViewmodel;
        MutableLiveData<String> viewmodelContentCount = null;
        MutableLiveData<String> viewmodelFocusCount = null;
        MutableLiveData<String> viewmodelFansCount = null;
        MutableLiveData<User> viewmodelUser = null;
        MutableLiveData<Boolean> viewmodelLogin = null;
        String viewmodelContentCountValue = null;
        String viewmodelFocusCountValue = null;
        String viewmodelFansCountValue = null;
        User viewmodelUserValue = null;
        int viewmodelUserGoldCoin = 0;
        Long viewmodelUserCash = null;
        int viewmodelUserAtUnreadSize = 0;
        boolean viewmodelUserSignin = false;
        Long viewmodelUserDiamond = null;
        int viewmodelUserUnreadSize = 0;
        String viewmodelUserNewPortrait = null;
        Integer viewmodelUserNewPortraitType = null;
        String goldCoinText = null;
        String viewmodelUserCashText = null;
        String cashText = null;
        String signinText = null;
        Drawable signinDrawable = null;
        boolean viewmodelUserDiamondNull = false;
        int unreadTotal = 0;
        boolean unreadTotalLessThan99 = false;
        boolean unreadTotalNotPositive = false;
        String unreadSizeText = null;
        String diamondText = null;
        String unreadBadgeText = null;
        String signText = null;
        String nicknameText = null;
        Boolean viewmodelLoginValue = null;
        boolean loggedIn = false;
        boolean notLoggedIn = false;

        // 0x7f covers bits 0 to 6, the only bits set outside this method. The higher bits are
        // added only to the local copy, to record which branch of each conditional was taken.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask pairs one LiveData bit with 0x20 and 0x40, e.g. 0x61 = 0x40 | 0x20 | 0x1
            // for contentCount. The value is therefore reread when it changes, when the view model
            // is replaced or on a full invalidate.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.contentCount
                        viewmodelContentCount = viewmodel.getContentCount();
                    }
                    // Registration runs even for a null LiveData, moving the slot 0 observer to
                    // the current object and dropping the one on any previous view model, so later
                    // changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewmodelContentCount);


                    if (viewmodelContentCount != null) {
                        // read viewmodel.contentCount.getValue()
                        viewmodelContentCountValue = viewmodelContentCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.focusCount
                        viewmodelFocusCount = viewmodel.getFocusCount();
                    }
                    updateLiveDataRegistration(1, viewmodelFocusCount);


                    if (viewmodelFocusCount != null) {
                        // read viewmodel.focusCount.getValue()
                        viewmodelFocusCountValue = viewmodelFocusCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.fansCount
                        viewmodelFansCount = viewmodel.getFansCount();
                    }
                    updateLiveDataRegistration(2, viewmodelFansCount);


                    if (viewmodelFansCount != null) {
                        // read viewmodel.fansCount.getValue()
                        viewmodelFansCountValue = viewmodelFansCount.getValue();
                    }
            }
            // User fields feed the sign-in text and drawable, the cash, gold and diamond texts,
            // the unread badge and the portrait. With no user every number stays 0 or null, giving
            // a gold count of 0 and an unread total of 0.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.user
                        viewmodelUser = viewmodel.getUser();
                    }
                    updateLiveDataRegistration(3, viewmodelUser);


                    if (viewmodelUser != null) {
                        // read viewmodel.user.getValue()
                        viewmodelUserValue = viewmodelUser.getValue();
                    }


                    if (viewmodelUserValue != null) {
                        // read viewmodel.user.goldCoin
                        viewmodelUserGoldCoin = viewmodelUserValue.getGoldCoin();
                        // read viewmodel.user.cash
                        viewmodelUserCash = viewmodelUserValue.getCash();
                        // read viewmodel.user.atUnreadSize
                        viewmodelUserAtUnreadSize = viewmodelUserValue.getAtUnreadSize();
                        // read viewmodel.user.signin
                        viewmodelUserSignin = viewmodelUserValue.isSignin();
                        // read viewmodel.user.diamond
                        viewmodelUserDiamond = viewmodelUserValue.getDiamond();
                        // read viewmodel.user.unreadSize
                        viewmodelUserUnreadSize = viewmodelUserValue.getUnreadSize();
                        // read viewmodel.user.newPortrait
                        viewmodelUserNewPortrait = viewmodelUserValue.getNewPortrait();
                        // read viewmodel.user.newPortraitType
                        viewmodelUserNewPortraitType = viewmodelUserValue.getNewPortraitType();
                    }
                // Signed in sets 0x100 and 0x400, and not signed in sets 0x80 and 0x200. The gold
                // text that follows is its prefix plus goldCoin, e.g. goldCoin 7 gives the prefix
                // followed by 7.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewmodelUserSignin) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ("金豆 ") + (viewmodel.user.goldCoin)
                    goldCoinText = ("金豆 ") + (viewmodelUserGoldCoin);


                    // read GlobalTransfer.transCash(viewmodel.user.cash)
                    viewmodelUserCashText = GlobalTransfer.transCash(viewmodelUserCash);
                    // read viewmodel.user.signin ? "已签到" : "签到"
                    signinText = ((viewmodelUserSignin) ? ("已签到") : ("签到"));
                    // read viewmodel.user.signin ? null : @drawable/personal_center_gold
                    signinDrawable = ((viewmodelUserSignin) ? (null) : (getDrawableFromResource(mboundView12, R.drawable.personal_center_gold)));
                    // read viewmodel.user.diamond == null
                    viewmodelUserDiamondNull = (viewmodelUserDiamond) == (null);
                    // read (viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize)
                    unreadTotal = (viewmodelUserUnreadSize) + (viewmodelUserAtUnreadSize);
                // A null diamond sets 0x1000 and a non-null one 0x800. Only 0x800 builds the
                // prefixed diamond text, e.g. diamond 12 gives the prefix followed by 12. The null
                // case gets the fixed zero text in the 0x68 output step.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewmodelUserDiamondNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read (" ") + (GlobalTransfer.transCash(viewmodel.user.cash))
                    cashText = (" ") + (viewmodelUserCashText);
                    // read ((viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize)) < (99)
                    unreadTotalLessThan99 = (unreadTotal) < (99);
                    // read ((viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize)) <= (0)
                    unreadTotalNotPositive = (unreadTotal) <= (0);
                // If the total unread count is under 99, 0x4000 is set and the badge shows the
                // total. Otherwise the badge is capped at "99". Example: unreadSize 3 plus
                // atUnreadSize 2 gives a total of 5, so the badge reads "5".
                if((dirtyFlags & 0x68L) != 0) {
                    if(unreadTotalLessThan99) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // A total of 0 or below sets 0x40000 and later makes bindIsGone receive true for
                // the badge view. For example, unreadSize 0 plus atUnreadSize 0 gives 0, so
                // unreadTotalNotPositive is true.
                if((dirtyFlags & 0x68L) != 0) {
                    if(unreadTotalNotPositive) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x78 also includes the user bit 0x8, because the logged-in nickname and signature
            // come from the user. Flags of just 0x8 therefore pass this mask even though login did
            // not change.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.login
                        viewmodelLogin = viewmodel.getLogin();
                    }
                    updateLiveDataRegistration(4, viewmodelLogin);


                    if (viewmodelLogin != null) {
                        // read viewmodel.login.getValue()
                        viewmodelLoginValue = viewmodelLogin.getValue();
                    }


                    // read safeUnbox(viewmodel.login.getValue())
                    loggedIn = ViewDataBinding.safeUnbox(viewmodelLoginValue);
                // safeUnbox turns a null login value into false, so an unset LiveData shows the
                // logged-out state. Logged in sets 0x10000 and 0x100000, which drive the signature
                // and nickname reads below; logged out sets 0x8000 and 0x80000.
                if((dirtyFlags & 0x78L) != 0) {
                    if(loggedIn) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // notLoggedIn is computed only under 0x70, the same mask as the visibility step
                // that uses it. A user-only change leaves it false but also skips that step.
                if((dirtyFlags & 0x70L) != 0) {
                        // read !(safeUnbox(viewmodel.login.getValue()))
                        notLoggedIn = !loggedIn;
                }
            }
        }

        // Built only when the total is under 99, the one case in which the badge shows the number.
        if ((dirtyFlags & 0x4000L) != 0) {

                    // read "" + ((viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize))
                    unreadSizeText = ("") + (unreadTotal);
        }
        // Entered only for a non-null diamond, so the concatenation never turns a null into text.
        if ((dirtyFlags & 0x800L) != 0) {

                    // read ("红钻 ") + (viewmodel.user.diamond)
                    diamondText = ("红钻 ") + (viewmodelUserDiamond);
        }

        // The user is fetched again because a login-only change (flags 0x10) skips the 0x68 user
        // block and leaves viewmodelUserValue null. Re-registering slot 3 with the same LiveData
        // keeps its observer in place. Example: login turns true with flags 0x10; 0x10 & 0x68 is
        // 0, but 0x10 & 0x78 sets 0x10000, so this block supplies the user.
        if ((dirtyFlags & 0x110000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.user
                        viewmodelUser = viewmodel.getUser();
                    }
                    updateLiveDataRegistration(3, viewmodelUser);


                    if (viewmodelUser != null) {
                        // read viewmodel.user.getValue()
                        viewmodelUserValue = viewmodelUser.getValue();
                    }
            // Signature and nickname are read only when logged in. Otherwise the fixed texts
            // chosen at the 0x78 step replace them.
            if ((dirtyFlags & 0x10000L) != 0) {


                    if (viewmodelUserValue != null) {
                        // read viewmodel.user.signature
                        signText = viewmodelUserValue.getSignature();
                    }
            }
            if ((dirtyFlags & 0x100000L) != 0) {

                    if (viewmodelUserValue != null) {
                        // read viewmodel.user.nickname
                        nicknameText = viewmodelUserValue.getNickname();
                    }
            }
        }
        // A null diamond gets the fixed zero text, and an unread total of 99 or more shows the
        // literal 99 instead of the number. Example: 120 unread shows 99.
        if ((dirtyFlags & 0x68L) != 0) {

                // read viewmodel.user.diamond == null ? "红钻 0" : ("红钻 ") + (viewmodel.user.diamond)
                diamondText = ((viewmodelUserDiamondNull) ? ("红钻 0") : (diamondText));


                    // read (viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize) < 99 ? "" + ((viewmodel.user.unreadSize) + (viewmodel.user.atUnreadSize)) : "99"
                    unreadBadgeText = ((unreadTotalLessThan99) ? (unreadSizeText) : ("99"));
        }
        else {
                // These nulls never reach a view, since the step that writes those texts runs only
                // under the same 0x68 mask.
                diamondText = null;
                unreadBadgeText = null;
        }
        // Logged out replaces the signature and nickname with fixed texts, whatever the user
        // holds. Logged in uses the values read under 0x10000 and 0x100000, which stay null if the
        // user is null.
        if ((dirtyFlags & 0x78L) != 0) {

                // read viewmodel.login.getValue() ? viewmodel.user.signature : "登录享更多优惠政策"
                signText = ((loggedIn) ? (signText) : ("登录享更多优惠政策"));

                // read viewmodel.login.getValue() ? (viewmodel.user.nickname) : "游客"
                nicknameText = ((loggedIn) ? (nicknameText) : ("游客"));
        }
        else {
                signText = null;
                nicknameText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // Count values are passed to setText as they are, including null when there is no view
            // model or the LiveData is unset.
            TextViewBindingAdapter.setText(this.mboundView6, viewmodelContentCountValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewmodelFansCountValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // login receives loggedIn while the other four views receive its negation, so the two
            // groups always get opposite flags.
            BindingAdapters.bindIsGone(this.fansContainer, notLoggedIn);
            BindingAdapters.bindIsGone(this.focusContainer, notLoggedIn);
            BindingAdapters.bindIsGone(this.login, loggedIn);
            BindingAdapters.bindIsGone(this.signin, notLoggedIn);
            BindingAdapters.bindIsGone(this.tieziContainer, notLoggedIn);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewmodelFocusCountValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, signinText);
            // The start drawable is null once signed in, so it replaces whatever an earlier pass
            // set.
            TextViewBindingAdapter.setDrawableStart(this.mboundView12, signinDrawable);
            TextViewBindingAdapter.setText(this.mboundView13, cashText);
            TextViewBindingAdapter.setText(this.mboundView14, goldCoinText);
            TextViewBindingAdapter.setText(this.mboundView15, diamondText);
            TextViewBindingAdapter.setText(this.mboundView16, unreadBadgeText);
            // Badge text and visibility come from the same total, so a total of 0 still sets the
            // text to 0 while passing true here.
            BindingAdapters.bindIsGone(this.mboundView16, unreadTotalNotPositive);
            // With no user both portrait values are null, and they go to the adapter together with
            // the fixed 25.
            BindingAdapters.bindPortrait(this.portrait, viewmodelUserNewPortraitType, viewmodelUserNewPortrait, 25);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Runs on a user change as well as a login change, since either can alter the chosen
            // nickname and signature.
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
            TextViewBindingAdapter.setText(this.sign, signText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentCount
        flag 1 (0x2L): viewmodel.focusCount
        flag 2 (0x4L): viewmodel.fansCount
        flag 3 (0x8L): viewmodel.user
        flag 4 (0x10L): viewmodel.login
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
        higher flags: branches of the conditional expressions
    flag mapping end*/
}
