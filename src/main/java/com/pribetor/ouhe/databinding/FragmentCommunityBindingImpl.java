/*
 * Binds the community fragment to its view model: two LiveData values, sort and currentPage, drive
 * the sort button's label and its visibility. Setting the view model or a LiveData notification
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings snapshots the bits, re-reads
 * only the LiveData whose inputs changed, re-registers observers on them and updates the two
 * affected views.
 */
package com.pribetor.ouhe.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.viewmodel.CommunityHomeViewModel;
import com.pribetor.ouhe.views.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCommunityBindingImpl extends FragmentCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions, mapped to slots 3 to 13; slots 0 to 2 are the tagged
     * refresh layout, sort button and sort label.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_background, 3);
        sViewsWithIds.put(R.id.offset, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.community_add_article, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.publish_content, 11);
        sViewsWithIds.put(R.id.community_tab_layout, 12);
        sViewsWithIds.put(R.id.community_view_pager, 13);
    }
    @NonNull
    private final TextView mboundView2;

    public FragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the tagged views 0 to 2 plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for sort and 1 for currentPage.
        super(bindingComponent, root, 2
            , (CardView) bindings[8]
            , (LinearLayout) bindings[1]
            , (SlidingTabLayout) bindings[12]
            , (ViewPager) bindings[13]
            , (View) bindings[3]
            , (ImageView) bindings[5]
            , (View) bindings[4]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TitleBar) bindings[10]
            );
        this.communitySortButton.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass writes both the sort label and the sort button's
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, so a full invalidation refreshes label and
                // visibility together.
                mDirtyFlags = 0x8L;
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
        // 33 is the view model's id, also passed to notifyPropertyChanged; other ids return false
        // and change nothing.
        if (33 == variableId) {
            setViewModel((CommunityHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommunityHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks because both LiveData objects come from the view model and
            // must be re-registered when it changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSort((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPage((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSort(LiveData<Integer> ViewModelSort, int fieldId) {
        // For both handlers only a whole-value change (BR._all) counts: bit 0x1 for sort, 0x2 for
        // currentPage.
        if (fieldId != com.pribetor.ouhe.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelCurrentPage(LiveData<Integer> ViewModelCurrentPage, int fieldId) {
        if (fieldId != com.pribetor.ouhe.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so changes during this pass set new bits and cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityHomeViewModel viewModel = mViewModel;
        String sortText = null;
        LiveData<Integer> viewModelSort = null;
        boolean viewModelSortIsZero = false;
        boolean viewModelCurrentPageNotZero = false;
        Integer viewModelCurrentPageValue = null;
        Integer viewModelSortValue = null;
        LiveData<Integer> viewModelCurrentPage = null;


        // 0xf covers every input bit; inside it, 0xd (sort, view model, all) and 0xe (currentPage,
        // view model, all) split the work.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sort
                        viewModelSort = viewModel.getSort();
                    }
                    // Registers slot 0 on the current sort LiveData, or on null when there is no
                    // view model, so notifications follow the current object.
                    updateLiveDataRegistration(0, viewModelSort);


                    if (viewModelSort != null) {
                        // read viewModel.sort.getValue()
                        viewModelSortValue = viewModelSort.getValue();
                    }
                    // read viewModel.sort.getValue() == 0
                    viewModelSortIsZero = (ViewDataBinding.safeUnbox(viewModelSortValue) == 0);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSortIsZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A null view model, LiveData or value unboxes to 0 and shows
                // community_sort_pubblish; for example, sort 1 shows community_sort_reply.
                if(viewModelSortIsZero) {
                        sortText = mboundView2.getResources().getString(R.string.community_sort_pubblish);
                }
                else {
                        sortText = mboundView2.getResources().getString(R.string.community_sort_reply);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPage
                        viewModelCurrentPage = viewModel.getCurrentPage();
                    }
                    // Slot 1 follows the current page LiveData the same way.
                    updateLiveDataRegistration(1, viewModelCurrentPage);


                    // safeUnbox maps a missing value to 0, so page 0 or null gives false and page
                    // 2 gives true.
                    if (viewModelCurrentPage != null) {
                        // read viewModel.currentPage.getValue()
                        viewModelCurrentPageValue = viewModelCurrentPage.getValue();
                    }
                    // read viewModel.currentPage.getValue() != 0
                    viewModelCurrentPageNotZero = (ViewDataBinding.safeUnbox(viewModelCurrentPageValue) != 0);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Gets true for any non-zero page, including when the view model is replaced.
            BindingAdapters.bindIsGoneAnim(this.communitySortButton, viewModelCurrentPageNotZero);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs only under 0xd, so a page change alone leaves the label text untouched.
            TextViewBindingAdapter.setText(this.mboundView2, sortText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
