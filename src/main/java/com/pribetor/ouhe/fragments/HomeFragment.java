/*
 * Builds a scrolling home screen with these parts: a banner carousel, a match carousel, an
 * announcement flipper, a community post list and a paged list of focus matches. Pull-to-refresh
 * resets the focus paging state and refetches all five sections, and the first setup triggers that
 * same refresh through autoRefresh. Both carousels are moved by one self-reposting Runnable on a
 * shared Handler. onStart posts it, onStop clears the Handler, and each successful match-carousel
 * fetch restarts it. The focus list shares one mutable request object plus the isLoading,
 * isTodayFocusAll and matchIds state between the scroll listener, the refresh listener and the
 * fetch callbacks.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.BroadStrengthActivity;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.activities.HuangJinZhiZHen;
import com.pribetor.ouhe.activities.LeagueCenterListActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.activities.NoteActivity;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.activities.PeiLvXueTang;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.adapter.BasePagerAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.BannersApiRequest;
import com.pribetor.ouhe.api.request.TodayFocusRequest;
import com.pribetor.ouhe.databinding.HomeFocusItemBinding;
import com.pribetor.ouhe.listener.AppVersionCheckListener;
import com.pribetor.ouhe.models.Banner;
import com.pribetor.ouhe.models.DistributionModel;
import com.pribetor.ouhe.models.TodayFocusModel;
import com.pribetor.ouhe.models.TriangleMatchModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.transfer.MatchTransfer;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.utils.PortraitUtil;
import com.pribetor.ouhe.utils.ScalePageTransformer;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.utils.TimeUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.lang3.StringUtils;

public class HomeFragment extends StatisticalFragment{
    /**
     * Cached root view: onCreateView inflates it only once and returns the same instance
     * afterwards, so every view looked up from it stays valid across view recreation.
     */
    private View view;
    private ViewPager mBannerViewPager;
    private CircleIndicator mIndicator;
    private BasePagerAdapter<Banner> bannerPagerAdapter;
    private BasePagerAdapter<TriangleMatchModel> triangleMatchModelPagerAdapter;
    /**
     * Single Handler for the carousel loop; removeCallbacksAndMessages(null) on it in onStop and
     * on refresh drops every pending run of the loop at once.
     */
    private Handler mHandler = new Handler();
    private CircleIndicator homeTriangleIndicator;
    private ViewPager homeTriangleViewPager;
    private LinearLayout homeFocusLineLayout;
    private NestedScrollView nestedScrollView;
    /**
     * Match ids already added to the focus list, used to skip duplicates across pages; cleared
     * only when a page-0 response arrives.
     */
    private Set<Integer> matchIds = new HashSet<>();
    /**
     * One request object is sent for every focus fetch and mutated in place: its page is set to 0
     * on refresh, incremented by the scroll listener and rolled back by one on a failed load.
     */
    private TodayFocusRequest todayFocusRequest = new TodayFocusRequest(0, 10);
    /**
     * True once a focus page comes back null or empty, or a failure arrives with the success code;
     * it blocks scroll paging until the next refresh clears it.
     */
    private boolean isTodayFocusAll = false;
    /**
     * Guards against overlapping focus page loads; set at the start of fetchTodayFocus and cleared
     * in the callbacks only when the response still matches the current page.
     */
    private boolean isLoading = false;
    private LinearLayout homeCommunityLayout;
    private RefreshLayout refreshLayout;
    private AppVersionCheckListener appVersionCheckListener;
    /**
     * Advances both pagers by one page each time it runs, wrapping to the first page after the
     * last, and skips a pager whose adapter has no data.
     */
    private Runnable mBannerLoop = new Runnable() {
        @Override
        public void run() {
            if(bannerPagerAdapter != null && !bannerPagerAdapter.getDataList().isEmpty()){
                int index = mBannerViewPager.getCurrentItem() + 1;
                // Example: with 3 banners and the current item at 2, 2 >= 3 - 1, so index becomes
                // 0 instead of 3.
                if(mBannerViewPager.getCurrentItem() >= bannerPagerAdapter.getDataList().size() - 1){
                    index = 0;
                }
                mBannerViewPager.setCurrentItem(index, true);
            }

            if (triangleMatchModelPagerAdapter != null && !triangleMatchModelPagerAdapter.getDataList().isEmpty()){
                int index = homeTriangleViewPager.getCurrentItem() + 1;
                if(homeTriangleViewPager.getCurrentItem() >= triangleMatchModelPagerAdapter.getDataList().size() - 1){
                    index = 0;
                }
                homeTriangleViewPager.setCurrentItem(index, true);
            }
            // Reposts itself, so one post starts an endless chain; callers must remove pending
            // runs before posting again or two chains would advance the pagers twice as often.
            mHandler.postDelayed(this, 5000);
        }
    };
    /**
     * Set on the first onViewCreated so adapters, listeners and the version check are created only
     * once, because the cached view is handed back on later calls.
     */
    private boolean isLoad;
    /**
     * -1 means nothing saved yet; onPause stores the decor view's system UI flags and onStart
     * restores them only after one has been saved.
     */
    private int mSystemUiVisibility = -1;
    /**
     * Read once when the layout is inflated and reused as the label text color of every focus row.
     */
    private int colorMatchAnalysisBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewStatusBarUtil.darkMode(getActivity(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no cached view exists, so toolbar padding and the focus container
        // lookup also happen just once.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_home, container,false);
            colorMatchAnalysisBg = view.getResources().getColor(R.color.colorMatchAnalysisBg);
            NewStatusBarUtil.setPaddingSmart(getActivity(), view.findViewById(R.id.toolbar));
            NewStatusBarUtil.setPaddingSmart(getActivity(), view.findViewById(R.id.title_text_bar));
            homeFocusLineLayout = view.findViewById(R.id.home_focus_layout);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 避免onViewCreated每次都重复执行
        if(!isLoad){
            isLoad = true;

            // Kept in a field because onRequestPermissionsResult later uses it to download the
            // package.
            appVersionCheckListener = new AppVersionCheckListener(this, getContext());
            appVersionCheckListener.checkVersion();
            initFunctionNavigation(view);
            homeCommunityLayout = view.findViewById(R.id.home_community_layout);
            refreshLayout = view.findViewById(R.id.smart_refresh_layout);
            // Resets the page to 0 and clears the all-loaded flag before fetchTodayFocus runs, so
            // that call captures page 0 and its response replaces the list. Clearing the Handler
            // stops the carousel loop until fetchTrianle succeeds and reposts it.
            refreshLayout.setOnRefreshListener(
                    refreshLayout -> {
                        todayFocusRequest.setPage(0);
                        isTodayFocusAll = false;
                        mHandler.removeCallbacksAndMessages(null);
                        fetchAnnouncementList();
                        fetchCommunity();
                        fetchBanner();
                        fetchTrianle();
                        fetchTodayFocus();

                    }
            );

            // Each banner page is a full-size ImageView filled by Glide; clicking it passes that
            // page's Banner to bannerClicked.
            bannerPagerAdapter = new BasePagerAdapter<Banner>() {
                @Override
                @NonNull
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewPager.LayoutParams.MATCH_PARENT,
                            ViewPager.LayoutParams.MATCH_PARENT
                    );
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(container.getContext())
                            .load(getDataList().get(position).getImgUrl())
                            .into(imageView);
                    container.addView(imageView);
                    imageView.setOnClickListener(v -> {
                        bannerClicked(getDataList().get(position));
                    });
                    return imageView;
                }
            };

            // Each match page is inflated from a layout and filled with the league, time, both
            // teams with their logos, and outcome markers. Clicking the page opens match analysis,
            // and the more link opens another activity.
            triangleMatchModelPagerAdapter = new BasePagerAdapter<TriangleMatchModel>() {
                @Override
                @NonNull
                public Object instantiateItem(@NonNull final ViewGroup container, int position) {
                    getLayoutInflater();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.home_triangle_item, null);
                    container.addView(view);
                    final TriangleMatchModel matchModel = getDataList().get(position);
                    ((TextView)view.findViewById(R.id.home_triangle_league)).setText(matchModel.getLeague());
                    ((TextView)view.findViewById(R.id.home_triangle_match_time)).setText(MatchTransfer.getMatchTime(matchModel.getMatchTime()));

                    ((TextView)view.findViewById(R.id.home_triangle_home_text)).setText(matchModel.getHomeTeam());
                    ImageView homeLogo = view.findViewById(R.id.home_triangle_home_logo);
                    // A logo is requested only for a non-blank URL; a failed load falls back to
                    // the bundled home or away image.
                    if(StringUtils.isNotBlank(matchModel.getHomeLogo())){
                        Glide.with(homeLogo.getContext())
                                .load(matchModel.getHomeLogo())
                                .apply(RequestOptions.bitmapTransform(
                                        new RoundedCorners(DensityUtil.dip2px(homeLogo.getContext(), 30)))
                                )
                                .error(Glide.with(homeLogo.getContext()).load(R.mipmap.home_logo))
                                .into(homeLogo);
                    }

                    ((TextView)view.findViewById(R.id.home_triangle_away_text)).setText(matchModel.getAwayTeam());
                    ImageView awayLogo = view.findViewById(R.id.home_triangle_away_logo);
                    if(StringUtils.isNotBlank(matchModel.getAwayLogo())){
                        Glide.with(awayLogo.getContext())
                                .load(matchModel.getAwayLogo())
                                .apply(RequestOptions.bitmapTransform(
                                        new RoundedCorners(DensityUtil.dip2px(awayLogo.getContext(), 30)))
                                )
                                .error(Glide.with(awayLogo.getContext()).load(R.mipmap.away_logo))
                                .into(awayLogo);
                    }
                    ImageView winImage = view.findViewById(R.id.home_triangle_win_image);
                    ImageView drawImage = view.findViewById(R.id.home_triangle_draw_image);
                    ImageView loseImage = view.findViewById(R.id.home_triangle_lose_image);
                    List<DistributionModel> distributionModels = matchModel.getDistribution();
                    // Markers are placed only when at least three distribution entries exist. The
                    // first three entries get the three drawables in order, and each entry's
                    // option chooses which outcome image receives its drawable. If two entries
                    // name the same outcome, the later one overwrites the earlier.
                    if(distributionModels.size() >= 3){
                        setDistribution(distributionModels.get(0).getOption(), winImage, drawImage, loseImage,
                                getResources().getDrawable(R.mipmap.home_triangle_pai));
                        setDistribution(distributionModels.get(1).getOption(), winImage, drawImage, loseImage,
                                getResources().getDrawable(R.mipmap.home_triangle_ci));
                        setDistribution(distributionModels.get(2).getOption(), winImage, drawImage, loseImage,
                                getResources().getDrawable(R.mipmap.home_triangle_shou));

                    }

                    // Opens match analysis with the match id, a fixed second-type string and
                    // inside index 1; the focus-list click passes a different second-type string
                    // and no index.
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(getContext(), MatchAnalysisActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("alpha_ball_match_no_para_type", matchModel.getMatchId().intValue());
                        bundle.putString("alpha_ball_match_no_para_second_type", "独家");
                        bundle.putInt("alpha_ball_match_inside_index", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                    View linkMore = view.findViewById(R.id.home_triangle_more);
                    linkMore.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), HuangJinZhiZHen.class);
                        startActivity(intent);
                    });
                    return view;
                }
            };

            // The banner indicator is attached later in fetchBanner, not here.
            mBannerViewPager = view.findViewById(R.id.banner_view_pager);
            mIndicator = view.findViewById(R.id.banner_indicator);
            mBannerViewPager.setAdapter(bannerPagerAdapter);

            homeTriangleViewPager = view.findViewById(R.id.home_triangle_view_pager);
            homeTriangleIndicator = view.findViewById(R.id.home_triangle_indicator);
            homeTriangleViewPager.setAdapter(triangleMatchModelPagerAdapter);
            homeTriangleViewPager.setPageTransformer(true, new ScalePageTransformer());

            // Fires the refresh listener programmatically, so the first load goes through the same
            // path as a manual pull-to-refresh.
            refreshLayout.autoRefresh();

            // 对nestedScrollView添加监听事件，接近底部时加载下一页
            nestedScrollView = view.findViewById(R.id.nestedScrollView);
            // Loads the next page when the scroll position comes within 150 px of the bottom,
            // unless everything is loaded or a load is in flight. Example: with content 3000 px
            // tall and a 1200 px viewport the maximum scrollY is 1800, so scrollY 1650 triggers
            // because 1650 + 150 >= 1800. The page is incremented before the fetch, so
            // fetchTodayFocus captures the new page.
            nestedScrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        int allHeight = v.getChildAt(0).getMeasuredHeight();

                        if(scrollY + 150 >= allHeight - v.getMeasuredHeight() && !isTodayFocusAll && !isLoading){
                            todayFocusRequest.setPage(todayFocusRequest.getPage() + 1);
                            fetchTodayFocus();
                        }
                    }
            );
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here and reapplied in onStart, so flags changed while another screen was in front
        // are set back to what this fragment had.
        mSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
    }

    /**
     * On success the match section is shown or hidden by whether data came back, and the carousel
     * loop is restarted either way. It is removed before being posted so only one chain runs. On
     * failure the section is hidden and the loop is not reposted, so after a refresh it stays
     * stopped until onStart posts it.
     */
    private void fetchTrianle() {
        HttpClient.request(
                Backend.Api.triangleHomeList,
                ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<List<TriangleMatchModel>>() {
                    @Override
                    public void successCallback(List<TriangleMatchModel> matchModels) {
                        if(matchModels != null && !matchModels.isEmpty()){
                            view.findViewById(R.id.home_triangle_layout).setVisibility(View.VISIBLE);
                            triangleMatchModelPagerAdapter.setDataList(matchModels);
                            // Attached after the data is set so the indicator reflects the new
                            // page count.
                            homeTriangleIndicator.setViewPager(homeTriangleViewPager);
                        }else{
                            view.findViewById(R.id.home_triangle_layout).setVisibility(View.GONE);
                        }
                        mHandler.removeCallbacks(mBannerLoop);
                        mHandler.postDelayed(mBannerLoop, 5000);
                    }

                    @Override
                    public void failedCallback(String resultcode, String msg) {
                        view.findViewById(R.id.home_triangle_layout).setVisibility(View.GONE);
                    }
                }, this)
        );
    }


    /**
     * Loads the page currently set on todayFocusRequest and appends its items to the focus list.
     */
    private void fetchTodayFocus() {
        isLoading = true;
        // Captured so both callbacks can drop a stale response. Example: page 3 is in flight when
        // a refresh resets the page to 0; the page-3 result then sees 3 != 0 and returns without
        // touching the list.
        final int requestedPage = todayFocusRequest.getPage();
        HttpClient.request(Backend.Api.todayFocus, todayFocusRequest,
                new LifefulApiCallBack(new ApiCallback<List<TodayFocusModel>>() {
                    @Override
                    public void successCallback(List<TodayFocusModel> todayFocusModels) {
                        if (requestedPage != todayFocusRequest.getPage()) {
                            return;
                        }
                        // The list is cleared only when page-0 data arrives, so old items stay
                        // visible during a refresh instead of blanking first.
                        if(todayFocusRequest.getPage() == 0){
                            homeFocusLineLayout.removeAllViews();
                            matchIds.clear();
                        }
                        if (todayFocusModels != null) {
                            for(TodayFocusModel todayFocusModel : todayFocusModels) {
                                // Skips any match id already shown, so an item repeated across
                                // pages appears once.
                                if (matchIds.contains(todayFocusModel.getMatchId())) {
                                    continue;
                                }
                                matchIds.add(todayFocusModel.getMatchId());
                                addTodayFocusItem(todayFocusModel);
                            }
                        }
                        // A null or empty page means there is nothing further, so scroll paging
                        // stops until the next refresh.
                        if (todayFocusModels == null || todayFocusModels.isEmpty()){
                            isTodayFocusAll = true;

                        }
                        isLoading = false;
                    }

                    @Override
                    public void failedCallback(String resultcode, String msg) {
                        if (requestedPage != todayFocusRequest.getPage()) {
                            return;
                        }
                        // A failure carrying the success code is treated as the end of the list.
                        // For any other code the page is stepped back so the next scroll retries
                        // it: page 2 failing returns the page to 1, and the next scroll requests 2
                        // again. Page 0 is never decremented.
                        if(AlphaBallConstants.API_SUCCESS_CODE.equals(resultcode)){
                            isTodayFocusAll = true;
                            Toast.makeText(getContext(), "已经全部展示", Toast.LENGTH_SHORT).show();
                        }else{
                            if (requestedPage > 0) {
                                todayFocusRequest.setPage(requestedPage - 1);
                            }
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        isLoading = false;
                    }
                }, this));
    }

    /**
     * Exact string match chooses the image: the first literal selects winImage, the second selects
     * drawImage, and any other value, null included, goes to loseImage.
     */
    public void setDistribution(String distributorStr, ImageView winImage, ImageView drawImage, ImageView loseImage, Drawable drawable){
        if("胜".equals(distributorStr)){
            winImage.setImageDrawable(drawable);
        }else if("平".equals(distributorStr)){
            drawImage.setImageDrawable(drawable);
        }else{
            loseImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the loop on every start; onStop cleared all earlier posts, so only one chain is
        // pending after this unless a fetch restarts it with its own remove-then-post.
        mHandler.postDelayed(mBannerLoop, 5000);
        if(mSystemUiVisibility != -1){
            getActivity().getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending run of the carousel loop so nothing advances while the fragment is
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces the community list with one inflated item per post, and ends the refresh spinner.
     */
    private void fetchCommunity(){
        HttpClient.request(Backend.Api.noteAndTieBa,
                ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<List<JSONObject>>() {
                    @Override
                    public void successCallback(List<JSONObject> o) {
                        homeCommunityLayout.removeAllViews();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        for(JSONObject jsonObject : o){
                            // Inflated with no parent, so the item has no layout params until
                            // addView gives it the LinearLayout's defaults. That is why the margin
                            // is read and set only after addView, where the cast to
                            // LinearLayout.LayoutParams holds.
                            View view = inflater.inflate(R.layout.home_community_item, null);
                            view = cummunityBind(view, jsonObject);
                            homeCommunityLayout.addView(view);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 5);
                            view.setLayoutParams(layoutParams);
                        }
                        // Only this request ends the refresh animation, on success or failure, so
                        // the spinner's end does not wait for the other sections.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void failedCallback(String resultcode, String msg) {
                        refreshLayout.finishRefresh();
                    }
                }, this));
    }


    /**
     * Updates the banners only on a non-empty response; an empty or failed response leaves the
     * current banners in place.
     */
    private void fetchBanner(){
        BannersApiRequest bannersApiRequest = new BannersApiRequest(2);
        HttpClient.request(Backend.Api.banner, bannersApiRequest,
                new LifefulApiCallBack(new ApiCallback<List<Banner>>() {
                    @Override
                    public void successCallback(List<Banner> o) {
                        if(o != null && !o.isEmpty()){
                            mIndicator.setViewPager(mBannerViewPager);
                            bannerPagerAdapter.setDataList(o);
                        }
                    }

                    @Override
                    public void failedCallback(String resultcode, String msg) {

                    }
                }, this));
    }

    // 申请权限的回调，权限全部授予后开始下载安装包
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 101. A cancelled dialog gives an empty result array, and any
        // PERMISSION_DENIED (-1) entry aborts with a toast, so the download starts only when every
        // permission was granted.
        if (requestCode == 101) {
            if (grantResults.length == 0) { // 如果取消了则grantResults长度为0
                Toast.makeText(getContext(), "权限不足安装失败", Toast.LENGTH_SHORT).show();
                return;
            } // 只要有一个权限被拒绝就不再安装
            else {
                for (int ret : grantResults) {
                    if (ret == -1) {
                        Toast.makeText(getContext(), "权限不足安装失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The download runs on a new background thread; any exception is printed and
                // dropped, so the user gets no message if it fails.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 开始下载apk的操作
                            appVersionCheckListener.getFileFromServer(appVersionCheckListener.address, "aibozuqiu.apk");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


            }
        }
    }


    /**
     * Builds one single-line, vertically centered 13sp text row that fills the announcement
     * flipper.
     */
    private View getNewsItemView(String title){
        TextView newsItemView = new TextView(getContext());
        newsItemView.setText(title);
        newsItemView.setTextSize(13);
        newsItemView.setGravity(Gravity.CENTER_VERTICAL);
        newsItemView.setSingleLine();
        newsItemView.setTextColor(getResources().getColor(R.color.colorHomeText));
        newsItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return newsItemView;
    }

    /**
     * Only a banner whose target equals the route string and whose URL is not blank opens the web
     * page; every other banner click does nothing.
     */
    final void bannerClicked(Banner banner){
        if("route.ContentPage".equals(banner.getTarget())){
            if(StringUtils.isNotBlank(banner.getPassProps().getUrl())){
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", banner.getPassProps().getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds one focus card through data binding, adds one feature row per data entry, and appends
     * the card to the focus container.
     */
    public void addTodayFocusItem(TodayFocusModel todayFocusModel){
        HomeFocusItemBinding todayFocus = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_focus_item, null, false);
        View todayFocusView = todayFocus.getRoot();
        todayFocus.setItem(todayFocusModel);
        LinearLayout.LayoutParams todayFocusingLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        todayFocusingLayoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 5), 0, 0);
        todayFocusView.setLayoutParams(todayFocusingLayoutParams);
        // league字体颜色
        TextView leagueText = todayFocusView.findViewById(R.id.home_focus_league);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // value without a leading #, so the league color must be in a form it accepts.
        leagueText.setTextColor(Color.parseColor(todayFocusModel.getLeagueColor()));

        // 解析并添加特征标签
        LinearLayout todayFocusLayout = todayFocusView.findViewById(R.id.home_focus_feature);
        List<JSONObject> jsonObjects = todayFocusModel.getData();
        // The card is freshly inflated, so this clears whatever the layout itself placed in the
        // feature container before rows are added.
        todayFocusLayout.removeAllViews();
        LinearLayout.LayoutParams matchParticipateParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, // 水平方向包裹内容
                ViewGroup.LayoutParams.WRAP_CONTENT // 垂直方向包裹内容
        );
        LinearLayout.LayoutParams participateLabelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 // 水平方向充满剩余空间
        );
        // Each entry yields a horizontal row holding a chip with the "label" text and, beside it,
        // the "feature" text weighted to take the remaining width.
        for(JSONObject jsonObject : jsonObjects){
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT // 垂直方向包裹内容
            );
            lineLayout.setLayoutParams(lineLayoutParams);
            // The margin is set on the params object after setLayoutParams; it still applies
            // because the row keeps that same object and has not been laid out yet.
            lineLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(getContext(), 4.5f));
            lineLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView matchParticipateTextView = TextViewUtil.creatTextView(
                    getContext(),
                    jsonObject.getString("label"),
                    matchParticipateParams,
                    Gravity.CENTER
            );
            matchParticipateTextView.setPadding(
                    DensityUtil.dip2px(getContext(), 7),
                    DensityUtil.dip2px(getContext(), 5),
                    DensityUtil.dip2px(getContext(), 7),
                    DensityUtil.dip2px(getContext(), 5)
            );
            matchParticipateTextView.setBackground(getResources().getDrawable(R.mipmap.match_analysis_ai_lable));
            matchParticipateTextView.setTextColor(colorMatchAnalysisBg);
            matchParticipateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

            TextView participateHomeLabel = TextViewUtil.creatTextView(
                    getContext(),
                    jsonObject.getString("feature"),
                    participateLabelParams,
                    Gravity.CENTER_HORIZONTAL | Gravity.LEFT
            );
            participateHomeLabel.setPadding(DensityUtil.dip2px(getContext(), 7), 0,0,0);
            TextViewUtil.setLayout(
                    participateHomeLabel,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1
            );
            participateHomeLabel.setTextColor(getResources().getColor(R.color.colorTextDark));
            participateHomeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lineLayout.addView(matchParticipateTextView);
            lineLayout.addView(participateHomeLabel);
            todayFocusLayout.addView(lineLayout);
        }
        // Opens match analysis with the focus item's match id and a second-type string that
        // differs from the one the match carousel sends.
        todayFocusView.findViewById(R.id.home_focus_layout).setOnClickListener(
                v -> {
                    Intent intent = new Intent(getContext(), MatchAnalysisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("alpha_ball_match_no_para_type", todayFocusModel.getMatchId().intValue());
                    bundle.putString("alpha_ball_match_no_para_second_type", "对阵");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
        );
        homeFocusLineLayout.addView(todayFocusView);
    }

    /**
     * Keeps only the digits of the level text and clamps the number to 1..10, returning null when
     * no digits remain. Examples: "Lv12" gives 10, "Lv0" gives 1 and "Lv" gives null. A digit run
     * beyond int range makes Integer.valueOf throw NumberFormatException.
     */
    private Integer fetchLvInteger(String lv){
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(lv);
        lv = matcher.replaceAll("").trim();
        if(StringUtils.isNotBlank(lv)){
            Integer vFinal = Integer.valueOf(lv);
            if(vFinal > 10){
                vFinal = 10;
            }
            if(vFinal < 1){
                vFinal = 1;
            }
            return vFinal;
        }
        return null;
    }

    /**
     * One shared Picasso transformation gives every community thumbnail 3dp rounded corners.
     */
    Transformation imgTransformation = new RoundedTransformationBuilder()
            .borderColor(Color.BLACK)
            .cornerRadiusDp(3)
            .oval(false)
            .build();

    /**
     * Fills one freshly inflated community item from a post's JSON and returns the same view.
     * Since items are never reused, setting a property in only one branch cannot leave stale state
     * behind.
     */
    private View cummunityBind(View view, JSONObject jsonObject){
        // 设置用户头像
        ImageView portraitImageView = view.findViewById(R.id.home_community_portrait);
        // Type 0 takes a bundled portrait resource chosen by PortraitUtil from newPortrait. Any
        // other type treats newPortrait as a URL and appends a resize width of 50dp converted to
        // pixels, falling back to a default portrait on error.
        if(jsonObject.getIntValue("newPortraitType") == 0){
            portraitImageView.setImageDrawable(getContext().getResources().getDrawable(
                    PortraitUtil.getPortraitResourceId(jsonObject.getString("newPortrait")))
            );
        }else{
            Glide.with(portraitImageView.getContext())
                    .load(jsonObject.getString("newPortrait") + "?x-oss-process=image/resize,w_" + DensityUtil.dip2px(portraitImageView.getContext(), 50))
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(DensityUtil.dip2px(portraitImageView.getContext(), 50)))
                    )
                    .error(Glide.with(portraitImageView.getContext()).load(R.drawable.potrait_0))
                    .into(portraitImageView);
        }
        portraitImageView.setOnClickListener(v -> CommunityUserArticlesActivity.actionStart(getContext(), jsonObject.getString("userId")));


        // 设置用户名

        TextView nicknameTextView = view.findViewById(R.id.home_community_nickname);
        TextViewUtil.setText(nicknameTextView, jsonObject.getString("nickName"));


        // 设置帖子时间
        TextView timeTextView = view.findViewById(R.id.home_community_time);
        TextViewUtil.setText(timeTextView, TimeUtil.getShowTime(jsonObject.getLong("time")));


        // 设置帖子标题
        TextView titleTextView = view.findViewById(R.id.home_community_content_title);
        TextViewUtil.setText(titleTextView, jsonObject.getString("title"));

        // 设置战绩Title
        ImageView zhanjiTextView = view.findViewById(R.id.home_community_title);
        // The badge is shown only when the level text yields a clamped number and PortraitUtil has
        // a resource for it; otherwise it is hidden.
        if(StringUtils.isNotBlank(jsonObject.getString("level"))){
            Integer finalLv = fetchLvInteger(jsonObject.getString("level"));
            if(finalLv != null && PortraitUtil.getLevelResourceId(finalLv) != null){
                zhanjiTextView.setVisibility(View.VISIBLE);
                zhanjiTextView.setImageResource(PortraitUtil.getLevelResourceId(finalLv));
            }else{
                zhanjiTextView.setVisibility(View.GONE);
            }
        }else{
            zhanjiTextView.setVisibility(View.GONE);
        }

        // 帖子内容
        TextView articleContent = view.findViewById(R.id.home_community_content);
        TextViewUtil.setText(articleContent, jsonObject.getString("content"));

        // 设置帖子缩略图
        if(StringUtils.isNotBlank(jsonObject.getString("contentImgUrl"))){
            view.findViewById(R.id.home_community_thumbnail).setVisibility(View.VISIBLE);
            ImageView thumbnail = view.findViewById(R.id.home_community_thumbnail);
            Picasso.get()
                    .load(jsonObject.getString("contentImgUrl") + "?x-oss-process=image/resize,w_" + DensityUtil.dip2px(getContext(), 90))
                    .error(R.drawable.image_default)
                    .fit()
                    .centerCrop()
                    .transform(imgTransformation)
                    .into(thumbnail);
        }else{
            view.findViewById(R.id.home_community_thumbnail).setVisibility(View.GONE);
            articleContent.setMaxLines(2);
        }

        // 设置比赛推荐
        JSONArray matchs = jsonObject.getJSONArray("matchIds");
        if(matchs != null && matchs.size() > 0){
            ViewGroup matchsContainer = view.findViewById(R.id.home_community_matchs_container);
            TextView matchsTetView = matchsContainer.findViewById(R.id.home_match_text);
            String matchContent = "";
            for(int i=0; i < matchs.size(); i++){
                JSONObject matchJson = matchs.getJSONObject(i);
                matchContent = matchContent
                        + "#".concat(matchJson.getString("homeTeam")).concat("VS").concat(matchJson.getString("awayTeam"))
                        + "；";
            }
            matchsTetView.setText(matchContent);
            matchsContainer.setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.home_community_matchs_container).setVisibility(View.GONE);
        }


        // 判断该帖子是否是单纯笔记
        if(jsonObject.getBoolean("note") != null && jsonObject.getBoolean("note") ){
            view.findViewById(R.id.is_note).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.is_note).setVisibility(View.GONE);
        }

        // 点击进入笔记或帖子详情
        view.setOnClickListener(v -> {
            if(jsonObject.getBoolean("note") != null && jsonObject.getBoolean("note") ){
                startNoteActivity(jsonObject.getInteger("id"));
            }else {
                startArticleActivity(jsonObject.getInteger("id"));
            }
        });
        return view;
    }

    /**
     * Replaces all flipper children with one row per announcement; a null or empty list leaves the
     * flipper empty, and a failure leaves the existing rows untouched.
     */
    private void fetchAnnouncementList(){
        HttpClient.request(Backend.Api.announcementList, ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<List<String>>() {
            @Override
            public void successCallback(List<String> o) {
                ViewFlipper vf = view.findViewById(R.id.home_news_container);
                vf.removeAllViews();
                if(o != null && !o.isEmpty()){
                    for(String text : o){
                        vf.addView(getNewsItemView(text));
                    }
                }
            }

            @Override
            public void failedCallback(String resultcode, String msg) {

            }
        }, this));
    }


    /**
     * Wires four navigation entries, each opening its activity without extras.
     */
    private void initFunctionNavigation(View root){
        root.findViewById(R.id.jishiguangshi).setOnClickListener(
                v -> {
                    goToActivity(BroadStrengthActivity.class);
                }
        );
        root.findViewById(R.id.league_center).setOnClickListener(
                v -> {
                    goToActivity(LeagueCenterListActivity.class);
                }
        );
        root.findViewById(R.id.peilvxuetang).setOnClickListener(
                v -> {
                    goToActivity(PeiLvXueTang.class);
                }
        );
        root.findViewById(R.id.note).setOnClickListener(
                v -> {
                    goToActivity(NoteActivity.class);
                }
        );
    }
    private void goToActivity(Class<?> cls){
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Opens the full article screen, passing the id under the article key as a long.
     */
    private void startArticleActivity(Integer articleId){
        Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("community_article_id", articleId.intValue());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the note detail screen; notes use their own extra key, separate from the article key.
     */
    private void startNoteActivity(Integer articleId){
        Intent intent = new Intent(getContext(), NoteDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("note_id_para_key", articleId.intValue());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
