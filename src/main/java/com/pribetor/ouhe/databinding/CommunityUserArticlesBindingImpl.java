/*
 * Binds a community user page layout to a CommunityUserViewModel: it copies the title, the
 * user-info fields and the edit label into the header views. The constructor locates the views and
 * then calls invalidateAll. Setting the view model and the two observed LiveData fields each raise
 * a bit in mDirtyFlags and request a rebind. executeBindings later reads those bits, recomputes
 * only the affected values and writes them to the views. The same pass registers observers on the
 * LiveData it reads, so later value changes come back through onFieldChange.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityUserArticlesBindingImpl extends CommunityUserArticlesBinding  {

    /**
     * No layouts are included into this one, so mapBindings gets null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 15 of the bindings array; these views have no expressions and
     * are found by id, while slots 0 to 6 are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.head_background, 7);
        sViewsWithIds.put(R.id.head_container, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.action_more, 10);
        sViewsWithIds.put(R.id.delete_img, 11);
        sViewsWithIds.put(R.id.cardView3, 12);
        sViewsWithIds.put(R.id.linearLayout2, 13);
        sViewsWithIds.put(R.id.community_user_articles_tab_layout, 14);
        sViewsWithIds.put(R.id.community_user_articles_view_pager, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * mapBindings walks the inflated tree once and fills a 16-slot array, one slot for each
     * indexed view.
     */
    public CommunityUserArticlesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CommunityUserArticlesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching slots 0 and 1 passed to
        // updateLiveDataRegistration in executeBindings; each cast must match the view type at
        // that array index.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (android.support.v7.widget.CardView) bindings[12]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[14]
            , (android.support.v4.view.ViewPager) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.pribetor.ouhe.views.TitleBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view, so
        // the tag is free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.otherUserInfoEdit.setTag(null);
        this.otherUserInfoFans.setTag(null);
        this.otherUserInfoNickname.setTag(null);
        this.otherUserInfoPortrait.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The first bind is scheduled here, once every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xd, 0xc, 0xe), so the next
                // pass recomputes all bound values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false and leaves state unchanged.
        if (33 == variableId) {
            setViewModel((com.pribetor.ouhe.viewmodel.CommunityUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pribetor.ouhe.viewmodel.CommunityUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xd, 0xc and 0xe, so a new view model re-reads userInfo, title
            // and editName together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations in executeBindings: 0 is userInfo and 1 is
        // editName; returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((android.arch.lifecycle.LiveData<com.pribetor.ouhe.models.OtherUserInfoModel>) object, fieldId);
            case 1 :
                return onChangeViewModelEditName((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(android.arch.lifecycle.LiveData<com.pribetor.ouhe.models.OtherUserInfoModel> ViewModelUserInfo, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks userInfo dirty with 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditName(android.arch.lifecycle.LiveData<java.lang.String> ViewModelEditName, int fieldId) {
        // Marks editName dirty with 0x2, which only mask 0xe matches, so only the edit label is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUserInfoNewPortraitType = 0;
        java.lang.String viewModelUserInfoNewPortrait = null;
        java.lang.String viewModelUserInfoFansAboutConcat = null;
        android.graphics.drawable.Drawable CommunityUserCenterTitleViewModelUserInfoGet = null;
        boolean viewModelUserInfoGetNull = false;
        java.lang.String viewModelUserInfoUserTitle = null;
        java.lang.String viewModelUserInfoGetNullViewModelUserInfoNikenameStringNull = null;
        android.arch.lifecycle.LiveData<com.pribetor.ouhe.models.OtherUserInfoModel> viewModelUserInfo = null;
        com.pribetor.ouhe.models.OtherUserInfoModel viewModelUserInfoGet = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelEditName = null;
        java.lang.String viewModelEditNameGet = null;
        java.lang.String viewModelTitleGet = null;
        com.pribetor.ouhe.viewmodel.CommunityUserViewModel viewModel = mViewModel;
        java.lang.String viewModelUserInfoNikename = null;
        int viewModelUserInfoFollowers = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after only a userInfo change the flags are 0x1, so this branch runs and the
            // title and editName branches are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.getUserInfo();
                    }
                    // Registers before reading, so a view model that returns a different LiveData
                    // moves the observer to it; null unregisters slot 0.
                    updateLiveDataRegistration(0, viewModelUserInfo);

                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.getValue()
                        viewModelUserInfoGet = viewModelUserInfo.getValue();
                    }


                    // With no user info value, the locals keep their defaults: null strings and 0
                    // followers, so the label reads the fixed prefix followed by 0.
                    if (viewModelUserInfoGet != null) {
                        // read viewModel.userInfo.newPortrait
                        viewModelUserInfoNewPortrait = viewModelUserInfoGet.getNewPortrait();
                        // read viewModel.userInfo.userTitle
                        viewModelUserInfoUserTitle = viewModelUserInfoGet.getUserTitle();
                        // read viewModel.userInfo.nikename
                        viewModelUserInfoNikename = viewModelUserInfoGet.getNikename();
                        // read viewModel.userInfo.newPortrait_type
                        viewModelUserInfoNewPortraitType = viewModelUserInfoGet.getNewPortraitType();
                        // read viewModel.userInfo.followers
                        viewModelUserInfoFollowers = viewModelUserInfoGet.getFollowers();
                    }


                    // read GlobalTransfer.getCommunityUserCenterTitle(viewModel.userInfo.userTitle)
                    CommunityUserCenterTitleViewModelUserInfoGet = com.pribetor.ouhe.transfer.GlobalTransfer.getCommunityUserCenterTitle(viewModelUserInfoUserTitle);
                    // read viewModel.userInfo.nikename == null
                    viewModelUserInfoGetNull = (viewModelUserInfoNikename) == (null);
                    // read ("粉丝") + (viewModel.userInfo.followers)
                    viewModelUserInfoFansAboutConcat = ("粉丝") + (viewModelUserInfoFollowers);
                // Bits 0x10 and 0x20 only record which nickname branch was taken and go to the
                // local copy, never to mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelUserInfoGetNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.userInfo.nikename == null ? "--" : viewModel.userInfo.nikename
                    viewModelUserInfoGetNullViewModelUserInfoNikenameStringNull = ((viewModelUserInfoGetNull) ? ("--") : (viewModelUserInfoNikename));
            }

            // title is not observed, so it is re-read only when the view model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleGet = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editName
                        viewModelEditName = viewModel.getEditName();
                    }
                    // Same registration order as userInfo, using observer slot 1.
                    updateLiveDataRegistration(1, viewModelEditName);

                    if (viewModelEditName != null) {
                        // read viewModel.editName.getValue()
                        viewModelEditNameGet = viewModelEditName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The portrait is bound with its type, its URL and a fixed 24; a missing nickname
            // shows "--".
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, CommunityUserCenterTitleViewModelUserInfoGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherUserInfoFans, viewModelUserInfoFansAboutConcat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherUserInfoNickname, viewModelUserInfoGetNullViewModelUserInfoNikenameStringNull);
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.otherUserInfoPortrait, viewModelUserInfoNewPortraitType, viewModelUserInfoNewPortrait, 24);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherUserInfoEdit, viewModelEditNameGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
