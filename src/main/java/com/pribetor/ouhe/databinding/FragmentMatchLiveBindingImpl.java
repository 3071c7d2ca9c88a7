/*
 * Keeps four views of the match-live screen in step with four LiveData values on
 * MatchLiveViewModel: a match type text, a layout hidden when the current type is 3, the view
 * pager's top padding, and a count summary line. Setting the view model or any observed LiveData
 * changing ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Each pass
 * re-reads the LiveData from the view model and re-registers it in its slot, so replacing the view
 * model moves observation to its new LiveData.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.viewmodel.MatchLiveViewModel;

public class FragmentMatchLiveBindingImpl extends FragmentMatchLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to fixed slots 5 to 7 in the bindings array; the remaining views are found by
    // tag and fill slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.head_container, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.filter_container, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  /**
   * Asks mapBindings for an array of 8 slots, one per view this binding touches, and hands it to
   * the private constructor.
   */
  public FragmentMatchLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentMatchLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of LiveData slots, matching cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[7]
        , (android.support.constraint.ConstraintLayout) bindings[5]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
        , (android.support.v4.view.ViewPager) bindings[4]
        );
    // Slots 0 to 3 are views reached only by this class; the tags used to find them during mapping
    // are cleared once they are stored.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // Forces a first full bind so every view shows the initial state, even while the view model is
    // still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: bit 0x20 lies inside every mask tested in executeBindings
        // (0x33, 0x34, 0x38), so it alone refreshes all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings clears the flags, and true again after any
        // setter call or LiveData change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 33 is the generated id of the "viewModel" variable
    if (33 == variableId) {
      setViewModel((MatchLiveViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MatchLiveViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is also in all three masks, since a new view model means every LiveData must be
      // read again.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 total, 1
    // hidden total, 2 type, 3 match type. Returning true tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTotal((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelCurrentHideTotal((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelCurrentType((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelCurrentMatchType((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrentTotal(android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentTotal, int fieldId) {
    // Only fieldId 0, meaning the whole value changed, marks the bit; any other id returns false,
    // so nothing is rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentHideTotal(android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentHideTotal, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentType(android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentMatchType(android.arch.lifecycle.LiveData<java.lang.String> ViewModelCurrentMatchType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags inside one lock means a change that arrives while views are
      // being updated sets new bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelCurrentTypeGetValue = 0;
    java.lang.String stringPlusViewModelCurrentHideTotal = null;
    java.lang.Integer viewModelCurrentTotalGetValue = null;
    android.arch.lifecycle.LiveData<java.lang.Integer> viewModelCurrentHideTotal = null;
    android.arch.lifecycle.LiveData<java.lang.String> viewModelCurrentMatchType = null;
    float ViewPaddingTopViewPagerDimenDp5Viewpager = 0;
    java.lang.String viewModelCurrentMatchTypeGetValue = null;
    boolean viewModelCurrentTypeEqual3 = false;
    java.lang.String stringRet = null;
    java.lang.Integer viewModelCurrentHideTotalGetValue = null;
    android.arch.lifecycle.LiveData<java.lang.Integer> viewModelCurrentTotal = null;
    android.arch.lifecycle.LiveData<java.lang.Integer> viewModelCurrentType = null;
    com.pribetor.ouhe.viewmodel.MatchLiveViewModel viewModel = mViewModel;
    java.lang.String stringPlusViewModelCurrentTotal = null;

    if (((dirtyFlags & 0x3fL) != 0)) {


      // Example: currentTotal 12 and currentHideTotal 3 give "共12场（筛选隐藏3场）". A null view model or
      // a null LiveData value is concatenated as the text null.
      if (((dirtyFlags & 0x33L) != 0)) {

        if (viewModel != null) {
          // read ViewModel.currentTotal
          viewModelCurrentTotal = viewModel.getCurrentTotal();
          // read ViewModel.currentHideTotal
          viewModelCurrentHideTotal = viewModel.getCurrentHideTotal();
        }

        // Registering even a null LiveData drops any observer left in that slot on the previous
        // model's LiveData.
        updateLiveDataRegistration(0, viewModelCurrentTotal);
        updateLiveDataRegistration(1, viewModelCurrentHideTotal);


        if (viewModelCurrentTotal != null) {
          // read ViewModel.currentTotal.getValue()
          viewModelCurrentTotalGetValue = viewModelCurrentTotal.getValue();
        }
        if (viewModelCurrentHideTotal != null) {
          // read ViewModel.currentHideTotal.getValue()
          viewModelCurrentHideTotalGetValue = viewModelCurrentHideTotal.getValue();
        }

        // read ("共"+ViewModel.currentTotal.getValue()) + ("场")
        stringPlusViewModelCurrentTotal = ("共"+viewModelCurrentTotalGetValue) + ("场");
        // read ((("共"+ViewModel.currentTotal.getValue()) + ("场")) + ("（筛选隐藏")) + (ViewModel.currentHideTotal.getValue())
        stringPlusViewModelCurrentHideTotal = ((stringPlusViewModelCurrentTotal + ("（筛选隐藏")) + viewModelCurrentHideTotalGetValue);
        // read (((("共"+ViewModel.currentTotal.getValue()) + ("场")) + ("（筛选隐藏")) + (ViewModel.currentHideTotal.getValue())) + ("场）")
        stringRet = (stringPlusViewModelCurrentHideTotal + ("场）"));
      }
      if (((dirtyFlags & 0x34L) != 0)) {

        if (viewModel != null) {
          // read ViewModel.currentType
          viewModelCurrentType = viewModel.getCurrentType();
        }

        updateLiveDataRegistration(2, viewModelCurrentType);


        // safeUnbox turns a missing value into 0, so a null model or an unset type counts as not
        // 3: padding becomes zero_dp and bindIsGone receives false.
        viewModelCurrentTypeGetValue = ViewDataBinding.safeUnbox((viewModelCurrentType != null) ? viewModelCurrentType.getValue() : null);


        // read ViewModel.currentType.getValue() == 3
        viewModelCurrentTypeEqual3 = viewModelCurrentTypeGetValue == 3;
        if ((dirtyFlags & 0x34L) != 0) {
          dirtyFlags |= viewModelCurrentTypeEqual3 ? 0x80L : 0x40L;
        }
      // read viewModelCurrentTypeEqual3 ? @dimen/dp_5 : @dimen/zero_dp
      ViewPaddingTopViewPagerDimenDp5Viewpager = viewModelCurrentTypeEqual3 ? viewPager.getResources().getDimension(R.dimen.dp_5) : viewPager.getResources().getDimension(R.dimen.zero_dp);
      }
      if (((dirtyFlags & 0x38L) != 0)) {

        if (viewModel != null) {
          // read ViewModel.currentMatchType
          viewModelCurrentMatchType = viewModel.getCurrentMatchType();
        }

        updateLiveDataRegistration(3, viewModelCurrentMatchType);


        if (viewModelCurrentMatchType != null) {
          // read ViewModel.currentMatchType.getValue()
          viewModelCurrentMatchTypeGetValue = viewModelCurrentMatchType.getValue();
        }
      }
    }
    // These apply steps run outside the read block but test the same masks, so a view is touched
    // only when one of its inputs or the model itself changed.
    if ((dirtyFlags & 0x38L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentMatchTypeGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      BindingAdapters.bindIsGone(this.mboundView2, viewModelCurrentTypeEqual3);
      android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.viewPager, ViewPaddingTopViewPagerDimenDp5Viewpager);
    }
    if ((dirtyFlags & 0x33L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringRet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.currentTotal
      flag 1 (0x2L): viewModel.currentHideTotal
      flag 2 (0x4L): viewModel.currentType
      flag 3 (0x8L): viewModel.currentMatchType
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidateAll
      flag 6 (0x40L): viewModel.currentType.getValue() == 3 ? @dimen/dp_5 : @dimen/zero_dp
      flag 7 (0x80L): viewModel.currentType.getValue() == 3 ? @dimen/dp_5 : @dimen/zero_dp
    flag mapping end*/
}
