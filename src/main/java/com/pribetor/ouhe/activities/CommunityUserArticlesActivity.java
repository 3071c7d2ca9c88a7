/*
 * Shows a community user's profile screen: a header, and a tabbed pager of four fragments listing
 * that user's main posts, replies, notes and follows. The user id comes from the launching intent
 * and is passed to the view model, to each fragment's arguments and to the follow request.
 * setupViewPager must run before the user-info observer fires, because the observer renames tabs
 * through the stored adapter. Each user-info update rewrites the tab counts and sets the header
 * button and its click handler. On the user's own profile the button opens profile editing; on
 * anyone else's it toggles follow status on the server.
 */
package com.pribetor.ouhe.activities;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CommunityFollowApiRequest;
import com.pribetor.ouhe.databinding.CommunityUserArticlesBinding;
import com.pribetor.ouhe.fragments.CommunityUserArticlesFocus;
import com.pribetor.ouhe.fragments.CommunityUserArticlesMain;
import com.pribetor.ouhe.fragments.CommunityUserArticlesNote;
import com.pribetor.ouhe.fragments.CommunityUserArticlesReply;
import com.pribetor.ouhe.listener.UserAtcionMoreListenter;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.models.OtherUserInfoModel;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.apache.commons.lang3.StringUtils;

public class CommunityUserArticlesActivity extends BaseActivity {

    private String mUserId;
    /**
     * Kept from setupViewPager so the user-info observer can rename tabs by index.
     */
    private Adapter adapter;
    private CommunityUserViewModel mViewModel;
    private FrameLayout actionMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunityUserArticlesBinding binding = DataBindingUtil.setContentView(this, R.layout.community_user_articles);
        binding.setLifecycleOwner(this);
        baseTitleImmersive();
        NewStatusBarUtil.darkMode(this, false);

        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");

        actionMore = findViewById(R.id.action_more);

        // A custom factory is needed because CommunityUserViewModel takes the user id in its
        // constructor, which the default factory cannot supply.
        mViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new CommunityUserViewModel(mUserId);
            }
        }).get(CommunityUserViewModel.class);
        binding.setViewModel(mViewModel);


        // Measuring with UNSPECIFIED specs gives the header a measured height before layout, so
        // the background image can be sized to it.
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        binding.headContainer.measure(w,h);

        // head 背景图
        ImageView headBgImg = new ImageView(this);
        headBgImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.headContainer.getMeasuredHeight() ));
        headBgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headBgImg.setImageResource(R.mipmap.community_user_default);
        // Inserted at index 0 so the portrait code below can find it again with getChildAt(0).
        binding.headBackground.addView(headBgImg,0);


        setupViewPager(binding.communityUserArticlesViewPager);
        // The tab layout is attached only after the pager has its adapter, so it can read the
        // initial "0" titles.
        binding.communityUserArticlesTabLayout.setViewPager(binding.communityUserArticlesViewPager);

        // 用户信息
        mViewModel.getUserInfo().observe(this,userInfo->{

            // Null updates are skipped, so the tabs keep their last titles and the button keeps
            // its last state.
            if (userInfo == null) return;

            // The indices match the order in setupViewPager's addFragment calls: main posts,
            // replies, notes, follows. With fewer than four pages, only the existing indices are
            // renamed.
            for (int i = 0;i< this.adapter.getCount();i++) {
                if (i == 0) {
                    this.adapter.setPageTitle(0,"主贴  " + userInfo.getContent());
                } else if (i == 1) {
                    this.adapter.setPageTitle(1,"回贴  " + userInfo.getContentReply());
                } else if (i == 2) {
                    this.adapter.setPageTitle(2,"笔记  " + userInfo.getMatchNoteCount());
                } else if (i == 3) {
                    this.adapter.setPageTitle(3,"关注  " + userInfo.getFollowing());
                }
            }
            // The tab strip does not pick up adapter title changes by itself, so it is told to
            // redraw them.
            binding.communityUserArticlesTabLayout.notifyDataSetChanged();

            // 编辑按钮
            User user = UserService.getUserInstance();
            // A logged-in user viewing their own id gets the edit action and no more-actions
            // button.
            if (user != null && user.getUserId().equals(mUserId)) {
                mViewModel.setEditName("编辑资料");

                // 编辑事件
                binding.otherUserInfoEdit.setOnClickListener(v->{
                    startActivity(new Intent(this, PersonalInfoActivity.class));
                });
                actionMore.setVisibility(View.GONE);
            } else {
                // An isFollow of 0 means not yet followed; any other value shows the followed
                // label.
                if (userInfo.getIsFollow() == 0) {
                    mViewModel.setEditName("+关注");
                } else {
                    mViewModel.setEditName("已关注");
                }

                binding.otherUserInfoEdit.setOnClickListener(v-> {
                    if (UserService.isLoggedIn()) {
                        // Sends the opposite of the current state: 0 becomes 1 (follow) and 1
                        // becomes 0 (unfollow).
                        int status = userInfo.getIsFollow() == 0 ? 1 : 0;
                        CommunityFollowApiRequest request = new CommunityFollowApiRequest(mUserId, status);
                        HttpClient.request(Community.Api.follow, request, new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                            @Override
                            public void successCallback(JSONObject response) {
                                // The server's status and follower count overwrite the local
                                // model. Posting it back re-runs this observer, which resets the
                                // button label and listeners.
                                userInfo.setIsFollow(response.getIntValue("status"));
                                userInfo.setFollowers(response.getIntValue("followers"));
                                mViewModel.setUserInfo(userInfo);
                            }

                            @Override
                            public void failedCallback(String errCode, String errMsg) {

                            }
                        },null));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                });

                // The more-actions button needs a logged-in viewer; it gets the live user info so
                // it always sees the latest state.
                if (user != null) {
                    actionMore.setOnClickListener(new UserAtcionMoreListenter(this, mViewModel.getUserInfo(), mUserId));
                    actionMore.setVisibility(View.VISIBLE);
                } else {
                    actionMore.setVisibility(View.GONE);
                }
            }

            // 头像
            if (userInfo.getNewPortraitType() == 1) {
                ImageView headImage = (ImageView) binding.headBackground.getChildAt(0);
                Glide.with(headImage.getContext())
                        .load(userInfo.getNewPortrait() + "?x-oss-process=image/resize,w_" + DensityUtil.dip2px(headImage.getContext(), 50))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(headImage.getContext(), 50))))
                        .error(Glide.with(headImage.getContext()).load(R.drawable.potrait_0))
                        .into(headImage);
            }
        });


    }

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());

        Bundle arguments = new Bundle();
        arguments.putString("userId", mUserId);

        CommunityUserArticlesNote noteFragment = new CommunityUserArticlesNote();
        noteFragment.setArguments(arguments);

        CommunityUserArticlesMain mainFragment = new CommunityUserArticlesMain();
        mainFragment.setArguments(arguments);

        CommunityUserArticlesReply replyFragment = new CommunityUserArticlesReply();
        replyFragment.setArguments(arguments);

        CommunityUserArticlesFocus focusFragment = new CommunityUserArticlesFocus();
        focusFragment.setArguments(arguments);

        // All four tabs start with a count of 0 until user info arrives. The order of these calls
        // sets the tab indices the observer relies on.
        adapter.addFragment(mainFragment, "主贴  0");
        adapter.addFragment(replyFragment, "回贴  0");
        adapter.addFragment(noteFragment, "笔记  0");
        adapter.addFragment(focusFragment, "关注  0");
        viewPager.setAdapter(adapter);

        this.adapter = adapter;
    }

    /**
     * Does nothing for a null, empty or whitespace-only user id, so the screen never opens without
     * an id.
     */
    public static void actionStart(Context context, String userId ) {
        if ( StringUtils.isNotBlank(userId)) {
            Intent intent = new Intent(context,CommunityUserArticlesActivity.class);
            intent.putExtra("userId",userId);
            context.startActivity(intent);
        }
    }
}
