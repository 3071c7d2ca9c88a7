/*
 * Hosts three MatchLivePageFragment pages, with LIVE_TYPE_KEY 1, 2 and 3, in a ViewPager tied to a
 * tab strip, and shares a fragment-scoped MatchLiveViewModel with the data binding. Swiping to a
 * page writes that page's type into the view model and enlarges its tab title. A popup under the
 * filter area offers two filters. One is a dialog that changes the match type. The other is an
 * activity that returns handicap choices. Either result is written to the view model and followed
 * by onFilterChange.
 */
package com.pribetor.ouhe.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.MatchLiveHandicapFilterActivity;
import com.pribetor.ouhe.databinding.FragmentMatchLiveBinding;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.viewmodel.MatchLiveViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchLiveFragment extends StatisticalFragment {

    private MatchLiveViewModel mViewModel;
    private FragmentMatchLiveBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it outlives configuration changes and is
        // the same instance the binding receives.
        mViewModel = ViewModelProviders.of(this).get(MatchLiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is kept across view re-creation. Pager, tabs and popup are therefore set up
        // only the first time, and listeners are not stacked.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_match_live, container, false);
            // A lifecycle owner is needed for LiveData used in binding expressions to refresh the
            // layout.
            mBinding.setLifecycleOwner(this);
            mBinding.setViewModel(mViewModel);
            NewStatusBarUtil.setPaddingSmart(getContext(), mBinding.headContainer);
            setupViewPager(mBinding.viewPager);
            mBinding.tabLayout.setViewPager(mBinding.viewPager);

            // The match type comes from MatchLiveFilterDialogFragment's static current type. Type
            // 1 is set by hand because onPageSelected does not fire for the first page shown.
            mViewModel.setCurrentMatchType(getCurrentTypeString());
            mViewModel.setCurrentType(1);
            initPopupWindow();
        }
        return mBinding.getRoot();
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.match_live_filter_type_layout, (ViewGroup) mBinding.getRoot(), false);
        // The popup is focusable, so it takes key input and the back key closes it, which then
        // runs the dismiss listener below.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.FadeInOut);
        // Dim the window while the popup is shown
        mBinding.filterContainer.setOnClickListener(v -> {
            // The popup opens below the filter area, shifted 20 dp to the left.
            popupWindow.showAsDropDown(v, -ScreenSizeUtil.dp2px(getContext(), 20), 0);
            // The one attributes object is reused. Each animation frame writes a new alpha into it
            // and re-applies it, fading the window from 1.0 to 0.7 over 100 ms.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.7f);
            valueAnimator.setDuration(100);
            valueAnimator.addUpdateListener(animation -> {
                lp.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(lp);
            });
            valueAnimator.start();
        });
        // Restore the window brightness when the popup closes
        popupWindow.setOnDismissListener(() -> {
            // This mirrors the show animation, taking alpha from 0.7 back to 1.0, so every
            // dismissal restores full brightness whatever closed the popup.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
            valueAnimator.setDuration(100);
            valueAnimator.addUpdateListener(animation -> {
                lp.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(lp);
            });
            valueAnimator.start();
        });
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.match_filter:
                    // Changing the match type also clears any handicap filter.
                    MatchLiveFilterDialogFragment.DialogListener listener = (() -> {
                        mViewModel.setCurrentMatchType(getCurrentTypeString());
                        mViewModel.setHandicaps(null);
                        mViewModel.onFilterChange();
                    });
                    MatchLiveFilterDialogFragment matchLiveFilterDialogFragment = new MatchLiveFilterDialogFragment();

                    Bundle bundle = new Bundle();
                    // This unboxes the current type's LiveData value, which relies on
                    // setCurrentType having already run in onCreateView.
                    bundle.putInt("type", mViewModel.getCurrentType().getValue());
                    matchLiveFilterDialogFragment.setArguments(bundle);
                    matchLiveFilterDialogFragment.setListener(listener);
                    matchLiveFilterDialogFragment.show(getChildFragmentManager(), "1");
                    break;
                case R.id.handicap_filter:
                    Intent intent = new Intent(getContext(), MatchLiveHandicapFilterActivity.class);
                    // The cast requires the handicap list to be serializable, or null, to pass
                    // through the Intent.
                    intent.putExtra("condition", (Serializable) mViewModel.getHandicaps());
                    // Request code 0 is the one onActivityResult checks for.
                    startActivityForResult(intent, 0);
                    break;
            }
            // Either choice closes the popup, which triggers the brightness restore.
            popupWindow.dismiss();
        };
        contentView.findViewById(R.id.match_filter).setOnClickListener(clickListener);
        contentView.findViewById(R.id.handicap_filter).setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code is ignored. On success, the "result" list
        // replaces the handicaps, and it may be null if the extra is absent.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            mViewModel.setHandicaps(result);
            mViewModel.onFilterChange();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NewStatusBarUtil.darkMode(getActivity(), false);
        // The enlarged title is re-applied on every start, because the page listener only sets
        // sizes when the page changes.
        mBinding.tabLayout.getTitleView(mBinding.tabLayout.getCurrentTab()).setTextSize(18);
    }


    /**
     * Each page learns its type only from its arguments, and the order of addFragment calls fixes
     * the tab order: live, ended, focus.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getChildFragmentManager());
        Bundle bundle1 = new Bundle();
        bundle1.putInt("LIVE_TYPE_KEY", 1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("LIVE_TYPE_KEY", 2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("LIVE_TYPE_KEY", 3);
        MatchLivePageFragment fragment1 = new MatchLivePageFragment();
        fragment1.setArguments(bundle1);
        MatchLivePageFragment fragment2 = new MatchLivePageFragment();
        fragment2.setArguments(bundle2);
        MatchLivePageFragment fragment3 = new MatchLivePageFragment();
        fragment3.setArguments(bundle3);
        adapter.addFragment(fragment1, getString(R.string.match_live_tab_live));
        adapter.addFragment(fragment2, getString(R.string.match_live_tab_end));
        adapter.addFragment(fragment3, getString(R.string.match_live_tab_focus));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets 18 and every other tab gets 15. For example, selecting
                // page 2 makes tabs 0 and 1 size 15 and tab 2 size 18.
                for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                    if (i == position) {
                        mBinding.tabLayout.getTitleView(i).setTextSize(18);
                    } else {
                        mBinding.tabLayout.getTitleView(i).setTextSize(15);
                    }
                }
                // The type is read back from the page's own arguments rather than derived from
                // position, so it stays right if pages are reordered.
                mViewModel.setCurrentType(adapter.getItem(position)
                        .getArguments().getInt("LIVE_TYPE_KEY"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps the dialog's static current type to a display label. Any value other than the four
     * listed types returns null.
     */
    private String getCurrentTypeString() {
        String type = null;
        switch (MatchLiveFilterDialogFragment.getCurrentType()) {
            case MatchLiveFilterDialogFragment.TYPE_ALL:
                type = getString(R.string.match_live_all);
                break;
            case MatchLiveFilterDialogFragment.TYPE_JC:
                type = getString(R.string.match_live_jc);
                break;
            case MatchLiveFilterDialogFragment.TYPE_BD:
                type = getString(R.string.match_live_bd);
                break;
            case MatchLiveFilterDialogFragment.TYPE_SFC:
                type = getString(R.string.match_live_sfc);
                break;
        }
        return type;
    }
}
