/*
 * Handles like, collect and image taps on a community article item bound through data binding.
 * bindingOther gives each binding fresh LiveData values seeded from the article model, with
 * observers that copy changes back into the model, and attaches a new presenter holding those
 * values. A like updates the display at once and is sent to the server after a three-second delay,
 * checked against the last state the server confirmed. A collect is sent at once and shown only
 * after the server succeeds. An image tap opens an image viewer at the tapped position.
 */
package com.pribetor.ouhe.presenter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.ContentImageActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CancelLikeApiRequest;
import com.pribetor.ouhe.api.request.HandleContentApiRequest;
import com.pribetor.ouhe.databinding.CommunityArticleShortNewBinding;
import com.pribetor.ouhe.models.ArticleShortModel;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomePresenter {
    /**
     * Delay in milliseconds between the first like tap and the request, so taps made in between
     * collapse into one request for the final state.
     */
    private static final long LIKE_DELAYED = 3000;

    private ArticleShortModel mModel;

    private MutableLiveData<Integer> mIsLike;

    private MutableLiveData<Integer> mLikeNumber;

    private MutableLiveData<Integer> mIsCollect;

    private MutableLiveData<Integer> mCollectNumber;

    /**
     * Like state last confirmed by the server, or loaded with the model; used to skip redundant
     * requests and to roll back on failure.
     */
    private int mRealIsLike;

    private int mRealLikeNumber;

    /**
     * True while a delayed like request is pending, so later taps only change the displayed state.
     */
    private boolean likeUpdading = false;

    private Handler mHandler;

    /**
     * Private so presenters are only built by bindingOther; the confirmed like state starts from
     * the LiveData's initial values, with null treated as 0.
     */
    private CommunityHomePresenter(ArticleShortModel article, MutableLiveData<Integer> isLike, MutableLiveData<Integer> likeNumber, MutableLiveData<Integer> isCollect, MutableLiveData<Integer> collectNumber) {
        this.mModel = article;
        this.mIsLike = isLike;
        this.mLikeNumber = likeNumber;
        this.mIsCollect = isCollect;
        this.mCollectNumber = collectNumber;
        this.mRealIsLike = this.mIsLike.getValue() == null ? 0 : this.mIsLike.getValue();
        this.mRealLikeNumber = this.mLikeNumber.getValue() == null ? 0 : this.mLikeNumber.getValue();
    }

    /**
     * Call each time an item is bound. The old LiveData is unobserved first so a reused binding no
     * longer writes into the previous article's model.
     */
    public static void bindingOther(CommunityArticleShortNewBinding binding, ArticleShortModel mModel, int position, LifecycleOwner lifecycleOwner) {
        binding.setLifecycleOwner(lifecycleOwner);

        Observer<Integer> likeNumber = integer -> {
            mModel.setLikeNumber(integer);
        };
        Observer<Integer> isLike = integer -> {
            mModel.setIsLike(integer);
        };
        Observer<Integer> collectNumber = integer -> {
            mModel.setCollectNumber(integer);
        };
        Observer<Integer> isCollect = integer -> {
            mModel.setIsCollect(integer);
        };

        // 移除之前绑定的数据监听
        if (binding.getLikeNumber() != null) {
            binding.getLikeNumber().removeObservers(lifecycleOwner);
        }
        if (binding.getIsLike() != null) {
            binding.getIsLike().removeObservers(lifecycleOwner);
        }
        if (binding.getCollectNumber() != null) {
            binding.getCollectNumber().removeObservers(lifecycleOwner);
        }
        if (binding.getIsCollect() != null) {
            binding.getIsCollect().removeObservers(lifecycleOwner);
        }

        // New LiveData per bind, so a presenter made for an earlier article no longer drives this
        // binding's display.
        MutableLiveData<Integer> mLikeNumber = new MutableLiveData<>();
        mLikeNumber.setValue(mModel.getLikeNumber());
        binding.setLikeNumber(mLikeNumber);
        mLikeNumber.observe(lifecycleOwner, likeNumber);

        MutableLiveData<Integer> mIsLike = new MutableLiveData<>();
        mIsLike.setValue(mModel.getIsLike());
        binding.setIsLike(mIsLike);
        mIsLike.observe(lifecycleOwner, isLike);

        MutableLiveData<Integer> mIsCollect = new MutableLiveData<>();
        mIsCollect.setValue(mModel.getIsCollect());
        binding.setIsCollect(mIsCollect);
        mIsCollect.observe(lifecycleOwner, isCollect);

        MutableLiveData<Integer> mCollectNumber = new MutableLiveData<>();
        mCollectNumber.setValue(mModel.getCollectNumber());
        binding.setCollectNumber(mCollectNumber);
        mCollectNumber.observe(lifecycleOwner, collectNumber);

        // The presenter shares these LiveData objects with the binding, so its setValue calls
        // update the views and, through the observers, the model.
        CommunityHomePresenter presenter = new CommunityHomePresenter(mModel, mIsLike, mLikeNumber, mIsCollect, mCollectNumber);

        binding.setPresenter(presenter);
    }

    public void onLikeClick(View v) {
        // State comes from the model, which the observers registered in bindingOther update from
        // the LiveData.
        int likeNumber = mModel.getLikeNumber() == null ? 0 : mModel.getLikeNumber();

        // When not liked (null or 0), play the animation and show the count plus one right away,
        // before any request is made.
        if (mModel.getIsLike() == null ||  mModel.getIsLike() == 0) {
            View like = v.findViewById(R.id.like_img);
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(v.getContext(), R.animator.like_animator);
            set.setTarget(like);
            set.start();

            mIsLike.setValue(1);
            mLikeNumber.setValue(likeNumber +1);

        } else {
            mIsLike.setValue(0);
            likeNumber = likeNumber - 1;
            // The count is clamped so it never shows below 0; for example, 0 becomes -1 and is
            // shown as 0.
            mLikeNumber.setValue(likeNumber < 1 ? 0 : likeNumber);
        }

        // 点赞/取消点赞时更新点赞数据
        handleOnLikeClick();
    }

    private void handleOnLikeClick() {
        // Created lazily on the thread of the first like tap, and the delayed runnable runs on
        // that thread's looper.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        // Only the first tap in a window schedules work; for example, like, unlike, like within
        // three seconds sends at most one like request.
        if (!likeUpdading) {
            likeUpdading = true;
            mHandler.postDelayed(() -> {
                likeUpdading = false;

                // Compares the displayed state at the end of the delay with mRealIsLike and sends
                // nothing if they match, so a tap undone within the delay makes no request.
                if (mIsLike.getValue() == null || mIsLike.getValue() == 0) {
                    if (mRealIsLike == 0) {
                        return;
                    }

                    // The cancel request passes 1, the same value the like request below sends
                    // with handleContent.
                    HttpClient.request(Community.Api.cancelLike, new CancelLikeApiRequest(mModel.getContentId(), 1),
                            new LifefulApiCallBack<Object>(new ApiCallback<Object>() {
                                @Override
                                public void successCallback(Object response) {
                                    // Only the confirmed state changes on success, because the
                                    // display already shows it.
                                    mRealIsLike = 0;
                                    mRealLikeNumber = mRealLikeNumber - 1;
                                }

                                @Override
                                public void failedCallback(String errorCode, String errorMessage) {
                                    Toast.makeText(App.getContext(), "取消失败:" + errorMessage, Toast.LENGTH_SHORT).show();

                                    // Rolls the display and the model back to the last confirmed
                                    // state.
                                    mIsLike.setValue(mRealIsLike);
                                    mLikeNumber.setValue(mRealLikeNumber);

                                    mModel.setIsLike(mRealIsLike);
                                    mModel.setLikeNumber(mRealLikeNumber);
                                }
                            }, null));
                } else {
                    if (mRealIsLike == 1) {
                        return;
                    }

                    HttpClient.request(Community.Api.handleContent, new HandleContentApiRequest(mModel.getContentId(), 1, null),
                            new LifefulApiCallBack<Object>(new ApiCallback<Object>() {
                        @Override
                        public void successCallback(Object response) {
                            mRealIsLike = 1;
                            mRealLikeNumber = mRealLikeNumber + 1;
                        }

                        @Override
                        public void failedCallback(String errorCode, String errorMessage) {
                            Toast.makeText(App.getContext(), "点赞失败: " + errorMessage, Toast.LENGTH_SHORT).show();

                            // Same rollback as a failed unlike.
                            mIsLike.setValue(mRealIsLike);
                            mLikeNumber.setValue(mRealLikeNumber);

                            mModel.setIsLike(mRealIsLike);
                            mModel.setLikeNumber(mRealLikeNumber);
                        }
                    }, null));
                }
            }, LIKE_DELAYED);
        }
    }

    public void onCollectClick(View v) {
        // Unlike likes, collect state changes only after the server answers. Both callbacks use
        // the count captured here, so it is the value at tap time.
        int collectNumber =  mCollectNumber.getValue() == null ? 0 : mCollectNumber.getValue();

        if (mIsCollect.getValue() == null || mIsCollect.getValue() == 0) {
            HttpClient.request(Community.Api.handleContent, new HandleContentApiRequest(mModel.getContentId(), 6, null),
                    new LifefulApiCallBack<Object>(new ApiCallback<Object>() {
                @Override
                public void successCallback(Object response) {
                    mIsCollect.setValue(1);
                    mCollectNumber.setValue(collectNumber + 1);

                    // The collect animation plays only after success, using the same animator as
                    // likes.
                    View collect = v.findViewById(R.id.collect_img);
                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(v.getContext(), R.animator.like_animator);
                    set.setTarget(collect);
                    set.start();
                }

                @Override
                public void failedCallback(String errorCode, String errorMessage) {
                    Toast.makeText(App.getContext(), "收藏失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            }, null));
        } else {
            HttpClient.request(Community.Api.cancelLike, new CancelLikeApiRequest(mModel.getContentId(), 6), new LifefulApiCallBack<Object>(new ApiCallback<Object>() {
                @Override
                public void successCallback(Object response) {
                    mIsCollect.setValue(0);
                    int newCollectNumber = collectNumber - 1;
                    // Clamped at 0 as for likes; for example, 0 gives -1, which is shown as 0.
                    mCollectNumber.setValue(newCollectNumber < 1 ? 0 : newCollectNumber);
                }

                @Override
                public void failedCallback(String errorCode, String errorMessage) {
                    Toast.makeText(App.getContext(), "取消失败:" + errorMessage, Toast.LENGTH_SHORT).show();
                }
            }, null));
        }
    }

    /**
     * Opens ContentImageActivity with the image list and the index to show first.
     */
    public void onImgClick(View view, int currentPosition, List<String> imgUrls) {
        Intent intent = new Intent(view.getContext(), ContentImageActivity.class);
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because Bundle.putStringArrayList accepts only that
        // type.
        ArrayList<String> urls = new ArrayList<>(imgUrls);
        bundle.putStringArrayList("imgUrls", urls);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", currentPosition);

        view.getContext().startActivity(intent);
    }
}
