/*
 * Community home screen: a four-tab pager of article-list child fragments, a top list above it,
 * pull-to-refresh and a sort popup, all driven by one CommunityHomeViewModel. onCreate builds the
 * child fragments and list adapter and subscribes to the ViewModel's LiveData. onCreateView
 * inflates the binding once and wires page changes, refresh gestures and sort choices back into
 * the ViewModel. The refresh observer uses mRefreshLayout, which is assigned only in onCreateView.
 * onPause saves the window's system UI flags and onStart puts them back.
 */
package com.pribetor.ouhe.fragments;

import android.animation.ValueAnimator;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityAddArticleActivity;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter;
import com.pribetor.ouhe.databinding.FragmentCommunityBinding;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.viewmodel.CommunityHomeViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends StatisticalFragment implements AdapterView.OnItemClickListener {

    private List<Fragment> mFragments;
    private PopupWindow mSortPopupWindow;
    /**
     * -1 means nothing has been saved yet, so onStart skips the restore until onPause has stored
     * real flags.
     */
    private int mSystemUiVisibility = -1;
    /**
     * Cached root view: onCreateView builds the layout only while this is null and reuses it on
     * later calls, so listeners and the pager are set up once.
     */
    private View view;
    private BaseBindingRecyclerAdapter<ArticleShortModel> mAdapter;
    private CommunityHomeViewModel mViewModel;
    private RefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment; the same instance is handed to the binding and used by every
        // listener below.
        mViewModel = ViewModelProviders.of(this).get(CommunityHomeViewModel.class);
        // TYPE_KEY tells the CommunityArticleShort instances apart: values 0, 1 and 2 go to tab
        // positions 0, 1 and 3, while position 2 is a CommunityArticleShortFocus with no
        // arguments.
        CommunityArticleShort article1 = new CommunityArticleShort();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("TYPE_KEY", 0);
        article1.setArguments(bundle1);
        CommunityArticleShort article2 = new CommunityArticleShort();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("TYPE_KEY", 1);
        article2.setArguments(bundle2);


        CommunityArticleShort articleCollect = new CommunityArticleShort();
        Bundle bundleCollect = new Bundle();
        bundleCollect.putInt("TYPE_KEY", 2);
        articleCollect.setArguments(bundleCollect);
        // List order is the tab order and must line up with the titles in getPageTitle and the
        // page index sent to setCurrentPage.
        mFragments = Arrays.asList(
                article1,
                article2,
                new CommunityArticleShortFocus(),
                articleCollect);

        // The fragment itself is passed in and implements OnItemClickListener, whose onItemClick
        // opens the tapped article.
        mAdapter = new BaseBindingRecyclerAdapter<>(R.layout.community_top_item_layout, this);

        LiveData<List<ArticleShortModel>> topContent = mViewModel.getTopContent();
        topContent.observe(this, topContent1 -> {
            mAdapter.refresh(topContent1);
        });
        // A null value is ignored; only false ends the refresh animation, while true comes from
        // the pull gesture set up in onCreateView.
        mViewModel.getRefreshing().observe(this, refreshing -> {
            if (refreshing == null) {
                return;
            }

            if (!refreshing) {
                mRefreshLayout.finishRefresh();
            }
        });
        NewStatusBarUtil.darkMode(getActivity(), false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            FragmentCommunityBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
            // Needed so LiveData used in the layout's binding expressions updates while this
            // fragment is active.
            mBinding.setLifecycleOwner(this);
            mBinding.setViewModel(mViewModel);
            view = mBinding.getRoot();
            baseTitleImmersive(view);
            SlidingTabLayout slidingTabLayout = view.findViewById(R.id.community_tab_layout);
            ViewPager viewPager = view.findViewById(R.id.community_view_pager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Forwards the selected tab index, 0 to 3 in mFragments order, to the
                    // ViewModel.
                    mViewModel.setCurrentPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            viewPager.setAdapter(new CommunityViewPagerAdapter(getChildFragmentManager()));
            slidingTabLayout.setViewPager(viewPager);

            View.OnClickListener onPublishClick = v -> {
                startActivity(new Intent(getContext(), CommunityAddArticleActivity.class));
            };

            view.findViewById(R.id.community_add_article).setOnClickListener(onPublishClick);
            view.findViewById(R.id.publish_content).setOnClickListener(onPublishClick);

            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.recyclerView.setAdapter(mAdapter);
            mRefreshLayout = mBinding.refreshLayout;
            // The gesture only sets refreshing to true; the spinner stops when the ViewModel later
            // reports false to the observer in onCreate.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.setRefreshing(true));
            this.initSortPopupWindow();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mSystemUiVisibility != -1) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured on pause and reapplied in onStart, so flags changed by another screen are reset
        // when this fragment returns.
        mSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
    }

    private void initSortPopupWindow() {
        // The root view is passed only for layout parameters; attachToRoot is false, so the layout
        // lives only inside the popup.
        View sortSelectLayout = LayoutInflater.from(getContext()).inflate(R.layout.community_sort_select_layout, (ViewGroup) view, false);
        // Created focusable, so the popup takes input focus while it is shown.
        mSortPopupWindow = new PopupWindow(sortSelectLayout, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);

        mSortPopupWindow.setAnimationStyle(R.style.FadeInOut);

        // Dim the window while the sort popup is shown and restore it on dismiss
        view.findViewById(R.id.community_sort_button).setOnClickListener(v -> {
            // Drops below the sort button, shifted 20dp to the left, for example 60px on a
            // density-3 screen.
            mSortPopupWindow.showAsDropDown(v, -ScreenSizeUtil.dp2px(getContext(), 20), 0);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // Fades the window alpha from 1 to 0.7 over 100 ms, writing the same LayoutParams
            // object back on every frame.
            ValueAnimator value = ValueAnimator.ofFloat(1.f, 0.7f);
            value.setDuration(100);
            value.addUpdateListener(animation -> {
                lp.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(lp);
            });
            value.start();
        });
        // Runs on every dismissal, including the one each sort button triggers, and animates alpha
        // back from 0.7 to 1.
        mSortPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            ValueAnimator value = ValueAnimator.ofFloat(0.7f, 1.f);
            value.setDuration(100);
            value.addUpdateListener(animation -> {
                lp.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().setAttributes(lp);
            });
            value.start();
        });
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.sort_publish_select: {
                    // setSort is called only when the choice differs from the current sort, so
                    // picking the active option changes nothing. sort_cancel matches no case and
                    // only dismisses.
                    if (mViewModel.getSort().getValue() != CommunityHomeViewModel.PUBLISH_SORT) {
                        mViewModel.setSort(CommunityHomeViewModel.PUBLISH_SORT);
                    }

                    break;
                }
                case R.id.sort_reply_select: {

                    if (CommunityHomeViewModel.REPLY_SORT != mViewModel.getSort().getValue()) {
                        mViewModel.setSort(CommunityHomeViewModel.REPLY_SORT);
                    }
                    break;
                }
            }
            mSortPopupWindow.dismiss();
        };

        sortSelectLayout.findViewById(R.id.sort_publish_select).setOnClickListener(listener);

        sortSelectLayout.findViewById(R.id.sort_reply_select).setOnClickListener(listener);

        sortSelectLayout.findViewById(R.id.sort_cancel).setOnClickListener(listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.get(position);
        Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
        Bundle bundle = new Bundle();
        // The tapped item's content id goes in the extras under community_article_id for the
        // full-article screen.
        bundle.putLong("community_article_id", mAdapter.get(position).getContentId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Serves the fragments already held in mFragments rather than creating pages on demand, so the
     * page count follows the list size.
     */
    private class CommunityViewPagerAdapter extends FragmentPagerAdapter {

        CommunityViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are picked by position; any position above 2 gets the last title.
            if (position == 0)
                return "全部";
            if (position == 1)
                return "精华";
            if (position == 2)
                return "关注";
            return "收藏";
        }
    }
}
