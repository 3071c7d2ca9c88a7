/*
 * Shows one paged list of matches for tab type 1, 2 or 3. Its request is built from the filter
 * dialog's static state and from a view model shared with the parent fragment, and its totals go
 * back to that parent. Each bound row can get listeners for two locks that refetch that single
 * match, a follow toggle and a notes link. For types 1 and 3, a LiveEvent runs between ON_START
 * and ON_STOP. It re-requests the matches recorded as live about five seconds after each poll
 * ends, and every minute it looks for matches whose start time has passed.
 */
package com.pribetor.ouhe.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Optional;
import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.AppExecutors;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchFocusApiRequest;
import com.pribetor.ouhe.api.request.MatchLiveIdsRequest;
import com.pribetor.ouhe.api.request.MatchLiveListApiRequest;
import com.pribetor.ouhe.databinding.MatchLiveItemBinding;
import com.pribetor.ouhe.listener.LockImageListener;
import com.pribetor.ouhe.models.MatchLiveListApiResponseModel;
import com.pribetor.ouhe.models.MatchLiveModel;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionObjectRepository;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.utils.CopyPropertiesUtil;
import com.pribetor.ouhe.viewmodel.MatchLiveViewModel;
import com.pribetor.ouhe.viewmodel.PagedPositionObjectViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The adapter is given this fragment as its item click listener, so a row click lands in
 * onItemClick and opens the analysis screen.
 */
public class MatchLivePageFragment extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "MatchLivePageFragment";

    public static final String TYPE_KEY = "LIVE_TYPE_KEY";

    /**
     * Both callbacks return false, so the differ treats every old and new item as distinct, and
     * each submitted list replaces all rows instead of matching them.
     */
    private static final DiffUtil.ItemCallback<MatchLiveModel> DIFF_UTIL = new DiffUtil.ItemCallback<MatchLiveModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull MatchLiveModel oldItem, @NonNull MatchLiveModel newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull MatchLiveModel oldItem, @NonNull MatchLiveModel newItem) {
            return false;
        }
    };

    /**
     * Only 1, 2 or 3 pass the check in onCreate. Types 1 and 3 get live polling, and type 3 never
     * reports counts to the parent.
     */
    int type;
    private MatchLiveListApiRequest apiRequest;

    /**
     * Taken from the last list response and zeroed when a refresh ends with NO_MORE_DATA.
     * setParentInfo pushes them to the parent view model.
     */
    private int total;
    private int disable;
    private MatchLiveViewModel mParentViewModel;
    private PagedPositionObjectViewModel<MatchLiveModel, MatchLiveListApiResponseModel> mThisViewModel;
    AbstractBindingPagedAdapter<MatchLiveModel, MatchLiveItemBinding> mAdapter;
    /**
     * Stays null for type 2, so every live-tracking step below is skipped for that tab.
     */
    LiveEvent mLiveEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives -1, which fails the check below. getArguments() must return a
        // bundle.
        type = getArguments().getInt(TYPE_KEY, -1);
        if (type != 1 && type != 2
                && type != 3) {
            throw new IllegalArgumentException();
        }
        // This view model is scoped to this page, while MatchLiveViewModel comes from the parent
        // fragment and is shared by all sibling pages.
        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionObjectViewModel.class);
        mParentViewModel = ViewModelProviders.of(getParentFragment()).get(MatchLiveViewModel.class);
        // 设置数据源
        apiRequest = new MatchLiveListApiRequest(
                MatchLiveFilterDialogFragment.getCurrentType(),
                type);
        // Handicap and league filters are exclusive. When the parent holds handicaps the leagues
        // are sent as null, otherwise the leagues come from the dialog's current type. The filter
        // observer below repeats this choice.
        if (mParentViewModel.getHandicaps() == null) {
            apiRequest.setLeagues(
                    MatchLiveFilterDialogFragment.getFilterCondition(MatchLiveFilterDialogFragment.getCurrentType())
            );
            apiRequest.setHandicaps(null);
        } else {
            apiRequest.setHandicaps(mParentViewModel.getHandicaps());
            apiRequest.setLeagues(null);
        }
        PagedPositionObjectRepository<MatchLiveModel, MatchLiveListApiResponseModel> repository = new PagedPositionObjectRepository<>(Backend.Api.matchLiveList,
                apiRequest);
        // The filter observer later changes apiRequest and then calls refresh on this view model.
        mThisViewModel.setRepository(repository);

        // 设置适配器
        mAdapter = new AbstractBindingPagedAdapter<MatchLiveModel, MatchLiveItemBinding>(R.layout.match_live_item,
                mThisViewModel.getRetryCallback(), this, DIFF_UTIL) {
            @Override
            public void bindOtherVariable(MatchLiveItemBinding binding, MatchLiveModel model, int position) {
                binding.setType(MatchLivePageFragment.this.type);
                binding.setMatchType(MatchLiveFilterDialogFragment.getCurrentType());
                // A row with matchState 1 is recorded as position to matchId, for example key 4
                // with value 1201, which is how the poller finds it later. Only then does the
                // living gif load.
                if (mLiveEvent != null && model.getMatchState() == 1) {
                    mLiveEvent.mLiveMatch.put(position, model.getMatchId());
                    Glide.with(getContext()).asGif().load(R.drawable.living).into(binding.living);
                }
                // A null permission counts as no permission, so the lock listener is set.
                if (model.getHasPermission() == null || !model.getHasPermission()) {
                    JSONObject config = new JSONObject();
                    config.put("type", 1);
                    config.put("key", model.getMatchId());
                    // The lambda given to LockImageListener refetches just this match and copies
                    // the first result's fields into the bound model.
                    binding.aiLock.setOnClickListener(new LockImageListener(MatchLivePageFragment.this.view.getContext(), config, () -> {
                        HttpClient.request(Backend.Api.matchLiveIds,
                                new MatchLiveIdsRequest(new int[] {model.getMatchId()},
                                        MatchLiveFilterDialogFragment.getCurrentType()  ),
                                new LifefulApiCallBack<>(new ApiCallback<List<MatchLiveModel>>() {
                                    @Override
                                    public void successCallback(List<MatchLiveModel> data) {
                                        // An empty result leaves the row as it was.
                                        if (data == null || data.isEmpty()) return;
                                        try {
                                            CopyPropertiesUtil.copyProperties(data.get(0), model);
                                        } catch (Exception e) {
                                            // A failed copy is only printed, and the row is still
                                            // redrawn below with whatever fields were copied.
                                            e.printStackTrace();
                                        }
                                        // The row is looked up by its model, as the list may
                                        // have changed since the bind.
                                        int current = mAdapter.getCurrentList() != null
                                                ? mAdapter.getCurrentList().indexOf(model) : -1;
                                        if (current >= 0)
                                            mAdapter.notifyItemChanged(current);
                                    }

                                    @Override
                                    public void failedCallback(String code, String err) {

                                    }
                                }, MatchLivePageFragment.this));
                    }));
                }
                // A null on either flag is read as false, so this lock is wired only for a
                // recommended row without the big-small permission. Its config type is 6 instead
                // of 1.
                if (Optional.ofNullable(model.getRecommendBs()).orElse(false)
                        && !Optional.ofNullable(model.getHasPermissionBigSmall()).orElse(false)) {
                    JSONObject config = new JSONObject();
                    config.put("type", 6);
                    config.put("key", model.getMatchId());
                    binding.bigSmallLock.setOnClickListener(new LockImageListener(MatchLivePageFragment.this.view.getContext(), config, () -> {
                        HttpClient.request(Backend.Api.matchLiveIds,
                                new MatchLiveIdsRequest(new int[] {model.getMatchId()},
                                        MatchLiveFilterDialogFragment.getCurrentType()),
                                new LifefulApiCallBack<>(new ApiCallback<List<MatchLiveModel>>() {
                                    @Override
                                    public void successCallback(List<MatchLiveModel> data) {
                                        if (data == null || data.isEmpty()) return;
                                        try {
                                            CopyPropertiesUtil.copyProperties(data.get(0), model);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // As above, the row is looked up by model because the list
                                        // may have changed since the bind.
                                        int current = mAdapter.getCurrentList() != null
                                                ? mAdapter.getCurrentList().indexOf(model) : -1;
                                        if (current >= 0)
                                            mAdapter.notifyItemChanged(current);
                                    }

                                    @Override
                                    public void failedCallback(String code, String err) {

                                    }
                                }, MatchLivePageFragment.this));
                    }));
                }
                // 设置点击关注监听器
                binding.focus.setOnClickListener(v -> {
                    // A followed match sends 2 and an unfollowed one sends 1. The same value picks
                    // the icon and animation in the callback.
                    int focusType = model.getFocus() ? 2 : 1;
                    HttpClient.request(Backend.Api.matchFocus,
                            new MatchFocusApiRequest(model.getMatchId(), focusType),
                            new LifefulApiCallBack<>(new ApiCallback<Object>() {
                                @Override
                                public void successCallback(Object result) {
                                    // Only a new follow plays the like animation. Unfollowing only
                                    // swaps the icon.
                                    if (focusType == 1) {
                                        binding.focusImg.setImageDrawable(CommunityTransfer.getCollectDraw(1));
                                        AnimatorSet set = (AnimatorSet) AnimatorInflater
                                                .loadAnimator(MatchLivePageFragment.this.view.getContext(),
                                                        R.animator.like_animator);
                                        set.setTarget(binding.focus);
                                        set.start();
                                    } else {
                                        binding.focusImg.setImageDrawable(CommunityTransfer.getCollectDraw(0));
                                    }
                                    // The flag flips only on success, so a failed call keeps the
                                    // old state. The icon is set on the binding directly, without
                                    // notifyItemChanged.
                                    model.setFocus(!model.getFocus());
                                }

                                @Override
                                public void failedCallback(String code, String err) {
                                    // A not-logged-in code opens LoginActivity, and every other
                                    // failure is ignored.
                                    if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                        Intent intent = new Intent(getActivity(),
                                                LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }, MatchLivePageFragment.this));
                });
                // 设置点击笔记监听器
                binding.noteContainer.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), MatchAnalysisActivity.class);
                    // 赛事ID
                    Bundle para = new Bundle();
                    // The match id is read from the adapter at the position captured at bind time,
                    // not from model.
                    para.putInt("alpha_ball_match_no_para_type",
                            mAdapter.get(position).getMatchId());
                    // Unlike onItemClick, this intent carries a second string extra.
                    para.putString("alpha_ball_match_no_para_second_type", "笔记");
                    intent.putExtras(para);
                    startActivity(intent);
                });
            }
        };

        // 通知父列表更改数量
        mThisViewModel.getModel().observe(this, response -> {
            // Each list response replaces the stored counts before they are offered to the parent.
            total = response.getTotal();
            disable = response.getDisable();
            setParentInfo();
        });
        // When the parent switches tabs, the page that now matches republishes its counts.
        mParentViewModel.getCurrentType().observe(this, type -> setParentInfo());

        mParentViewModel.getFilterChange().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The match type is reset too, since the dialog's current type may have changed
                // since the constructor read it.
                apiRequest.setMatchType(MatchLiveFilterDialogFragment.getCurrentType());
                if (mParentViewModel.getHandicaps() == null) {
                    apiRequest.setLeagues(
                            MatchLiveFilterDialogFragment.getFilterCondition(MatchLiveFilterDialogFragment.getCurrentType())
                    );
                    apiRequest.setHandicaps(null);
                } else {
                    apiRequest.setHandicaps(mParentViewModel.getHandicaps());
                    apiRequest.setLeagues(null);
                }
                // The refresh reloads the list with the updated request.
                mThisViewModel.refresh();
            }
        });
        // Built last, in onCreate. Its constructor registers it on this fragment's lifecycle, so
        // ON_START later starts the polling.
        if (type == 1 || type == 3) {
            mLiveEvent = new LiveEvent();
        }
    }

    private void setParentInfo() {
        // Only the page whose type equals the parent's current type writes counts, and type 3
        // never does. For example, with current type 2 the type-2 page sends total and disable
        // while the type-1 page does nothing.
        if (mParentViewModel.getCurrentType().getValue() == type
                && type != 3) {
            mParentViewModel.setCurrentTotal(total);
            mParentViewModel.setCurrentHideTotal(disable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the base class field, so this setup and these observers run
        // once. Later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false);
            // 初始化网络状态
            NetworkStateLayout networkStateLayout = view.findViewById(R.id.networkStateLayout);
            // Paging state goes to the adapter, while the refresh state further down drives
            // NetworkStateLayout.
            mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
            networkStateLayout.setOnRetryListener(v -> mThisViewModel.refresh());
            // 初始化列表
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // 去掉刷新改变动画
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.setAdapter(mAdapter);
            // 初始化下拉刷新
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            refreshLayout.setOnRefreshListener(refresh -> mThisViewModel.refresh());
            mThisViewModel.getRefreshState().observe(this, refreshState -> {
                networkStateLayout.setState(refreshState);
                // Any state other than LOADING ends the pull-to-refresh indicator.
                if (NetworkState.LOADING != refreshState) {
                    refreshLayout.finishRefresh();
                }
                // A new load drops the tracked live rows, because their keys are positions in the
                // old list. Rows re-add themselves as they bind.
                if (NetworkState.LOADING == refreshState && mLiveEvent != null) {
                    mLiveEvent.mLiveMatch.clear();
                }
                // A refresh that ends with no data counts as an empty list, so the parent gets
                // zero for both counts.
                if (NetworkState.NO_MORE_DATA == refreshState) {
                    total = 0;
                    disable = 0;
                    setParentInfo();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void initData() {
        // Each emitted paged list goes to the adapter and through DIFF_UTIL.
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MatchAnalysisActivity.class);
        Bundle para = new Bundle();
        // The position is used as an adapter index with no range check.
        para.putInt("alpha_ball_match_no_para_type", mAdapter.get(position).getMatchId());
        intent.putExtras(para);
        startActivity(intent);
    }

    /**
     * An inner class so it can reach mAdapter and the lifecycle. Its Handler is created in
     * onCreate on the main thread, so every posted runnable runs there.
     */
    class LiveEvent implements LifecycleObserver {

        private static final String TAG = "LiveEvent";

        Handler mHandler = new Handler();
        /**
         * Key is the adapter position and value is the match id. It is filled on bind and by the
         * one-minute scan, and trimmed by the poll, a new load and an empty response.
         */
        SparseIntArray mLiveMatch = new SparseIntArray();
        Runnable mLiveLoop;
        /**
         * Bumped by stop. Each poll saves it before the request, and a callback reschedules only
         * if it is unchanged. For example, a poll sent at generation 3 whose reply arrives after
         * stop made it 4 does not restart the loop.
         */
        int mGeneration;

        LiveEvent() {
            mLiveLoop = new Runnable() {
                @Override
                public void run() {
                    // With nothing tracked, no request is sent. The loop checks again in five
                    // seconds.
                    if (mLiveMatch.size() == 0) {
                        mHandler.postDelayed(this, 5000);
                        return;
                    }
                    final int generation = mGeneration;
                    // Ids are gathered in key order. Two positions with the same id send that id
                    // twice.
                    int[] payload = new int[mLiveMatch.size()];
                    for (int i = 0; i < mLiveMatch.size(); i++) {
                        payload[i] = mLiveMatch.valueAt(i);
                    }
                    HttpClient.request(Backend.Api.matchLiveIds,
                            new MatchLiveIdsRequest(payload, MatchLiveFilterDialogFragment.getCurrentType()),
                            new LifefulApiCallBack<List<MatchLiveModel>>(new ApiCallback<List<MatchLiveModel>>() {
                                @Override
                                public void successCallback(List<MatchLiveModel> data) {
                                    if (data == null || data.isEmpty()) {
                                        // An empty reply drops every tracked row, so polling idles
                                        // until binds or the scan add rows again.
                                        mLiveMatch.clear();
                                        if (generation == mGeneration) mHandler.postDelayed(mLiveLoop, 5000);
                                    } else {
                                        // Matching and copying are posted to the main thread, as
                                        // are the notify calls.
                                        mHandler.post(() -> {
                                            for (MatchLiveModel i : data) {
                                                // indexOfValue finds the first entry holding this
                                                // id, so the reply is matched by id and not by reply
                                                // order.
                                                int index = mLiveMatch.indexOfValue(i.getMatchId());
                                                if (index < 0) {
                                                    continue;
                                                }
                                                if (mAdapter.getCurrentList() == null) {
                                                    continue;
                                                }
                                                int v = mLiveMatch.keyAt(index);
                                                // The row at the tracked position must still hold
                                                // the same match. If the list shifted or shrank, the
                                                // reply for that row is skipped.
                                                if (mAdapter.getCurrentList().size() <= v
                                                        || !mAdapter.get(v).getMatchId().equals(i.getMatchId())) {
                                                    continue;
                                                }
                                                MatchLiveModel item = mAdapter.get(v);
                                                // The check uses the row's state before the copy. A
                                                // row that just ended with state 1 is updated now
                                                // and dropped on the next poll. A row added by the
                                                // scan with state 0 is dropped at once, but still
                                                // copied this time, and its rebind re-adds it if the
                                                // new state is 1.
                                                if (item.getMatchState() != 1) {
                                                    mLiveMatch.delete(v);
                                                }
                                                // When equals reports the model unchanged, nothing
                                                // is copied or redrawn.
                                                if (item.equals(i)) {
                                                    continue;
                                                }
                                                try {
                                                    CopyPropertiesUtil.copyProperties(i, item);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // 在主线程进行更新
                                                mHandler.post(() -> mAdapter.notifyItemChanged(v));
                                            }
                                            // The next poll is planned only after all rows in this
                                            // reply are handled.
                                            if (generation == mGeneration) mHandler.postDelayed(mLiveLoop, 5000);
                                        });
                                    }
                                }

                                @Override
                                public void failedCallback(String code, String err) {
                                    // A failed poll is retried after the same five-second wait.
                                    if (generation == mGeneration) mHandler.postDelayed(mLiveLoop, 5000);
                                }
                            }, MatchLivePageFragment.this));
                }
            };
            // Added during onCreate, so this observer will still receive the fragment's ON_START.
            getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void start() {
            // The first live poll runs five seconds after start, and each poll then plans its own
            // next run.
            mHandler.postDelayed(mLiveLoop, 5000);
            // The scan first runs a minute after start. Inside the lambda, this is the outer
            // Runnable, so the scan reposts itself every 60 seconds.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(() -> {
                        PagedList<MatchLiveModel> pagedList = mAdapter.getCurrentList();
                        if (pagedList != null && !pagedList.isEmpty()) {
                            long now = System.currentTimeMillis();
                            // The snapshot is taken on the main thread; index i is used as the
                            // adapter position key.
                            List<MatchLiveModel> list = pagedList.snapshot();
                            for (int i = 0; i < list.size(); i++) {
                                MatchLiveModel item = list.get(i);
                                Integer state = item.getMatchState();
                                Long time = item.getMatchTime();
                                // A row in state 0, 3 or 5 whose matchTime in milliseconds is not
                                // after now is tracked. For example, a time 1000 ms before now
                                // qualifies, but one 1000 ms ahead waits for a later scan.
                                if (state != null && time != null
                                        && (state == 0 || state == 3 || state == 5)
                                        && now >= time ) {
                                    mLiveMatch.put(i, item.getMatchId());
                                }
                            }
                        }
                        mHandler.postDelayed(this, 60000);
                    });
                }
            }, 60000);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void stop() {
            // Removing every callback stops both loops. The bump stops a reply still in flight
            // from rescheduling the poll. mLiveMatch is kept, and the next ON_START posts both
            // loops fresh.
            mGeneration++;
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
