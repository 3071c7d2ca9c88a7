/*
 * Feeds community articles to the paging library one page at a time over HTTP, turning each
 * response into page results and NetworkState updates. loadInitial always asks for page 0 and
 * reports through initialLoad, and it also gathers notice and pinned items into topContent.
 * loadAfter asks for the page number in the paging key and reports through networkState. A failed
 * loadAfter stores a closure in mRetry that repeats the same request; the next successful page
 * clears it.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CommunityContentListApiRequest;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.models.CommunityContensModel;

import java.util.ArrayList;
import java.util.List;

public class CommunityListDataSource extends PagedPositionDataSource<ArticleShortModel> {

    /**
     * Holds the notice items followed by the pinned items from the first page. It is filled only
     * by loadInitial, and only when that list is non-empty.
     */
    private MutableLiveData<List<ArticleShortModel>> topContent = new MutableLiveData<>();

    public CommunityListDataSource(CommunityContentListApiRequest request) {
        // A request type of 2 selects the collected-content endpoint; any other type selects the
        // plain content list.
        super(request.getType() == 2 ? Community.Api.contentCollectList : Community.Api.contentList, request);
    }

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> params, @NonNull PageKeyedDataSource.LoadInitialCallback<Integer, ArticleShortModel> callback) {
        initialLoad.postValue(NetworkState.LOADING);
        // The append state is reset to SUCCESS while the initial state shows loading, so a state
        // left over from an earlier append is cleared.
        networkState.postValue(NetworkState.SUCCESS);
        // The first request is always page 0, whatever key the paging library offers.
        mRequest.setPage(0);
        mRequest.setSize(params.requestedLoadSize);
        HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<>(
                new ApiCallback<CommunityContensModel>() {
                    @Override
                    public void successCallback(CommunityContensModel model) {
                        // A null body ends the list instead of raising an error, so the initial
                        // state settles on NO_MORE_DATA.
                        if(model == null){
                            initialLoad.postValue(NetworkState.NO_MORE_DATA);
                            return;
                        }
                        List<ArticleShortModel> top = new ArrayList<>();
                        if(model.getNotice() != null){
                            top.addAll(model.getNotice());
                        }
                        if(model.getTopContent() != null){
                            top.addAll(model.getTopContent());
                        }
                        // An empty top list posts nothing, so observers of topContent get no value
                        // from this source.
                        if(!top.isEmpty()){
                            topContent.postValue(top);
                        }
                        if (model.getContent() != null && !model.getContent().isEmpty()) {
                            initialLoad.postValue(NetworkState.SUCCESS);
                            // No previous key is given, so the list never pages backward, and the
                            // next key is always 1. The initial page is not checked against
                            // requestedLoadSize, so loadAfter will still ask for page 1 even when
                            // page 0 came back short.
                            callback.onResult(model.getContent(), null, 1);
                        } else {
                            initialLoad.postValue(NetworkState.NO_MORE_DATA);
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // A failure that carries the API success code is read as an empty result
                        // rather than an error.
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            initialLoad.postValue(NetworkState.NO_MORE_DATA);
                        } else {
                            initialLoad.postValue(NetworkState.error(code, message));
                        }

                    }
                }
                , null), true);
    }

    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Integer> params, @NonNull PageKeyedDataSource.LoadCallback<Integer, ArticleShortModel> callback) {
        networkState.postValue(NetworkState.LOADING);
        mRequest.setPage(params.key);
        mRequest.setSize(params.requestedLoadSize);
        HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<>(new ApiCallback<CommunityContensModel>() {
            @Override
            public void successCallback(CommunityContensModel model) {
                if(model == null){
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                    return;
                }
                if (model.getContent() == null || model.getContent().isEmpty()) {
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                } else {
                    // A short page marks the end of the list. With a requestedLoadSize of 20, 12
                    // items post NO_MORE_DATA and a null next key, so paging stops. Exactly 20
                    // items post SUCCESS and key+1.
                    if (model.getContent().size() < params.requestedLoadSize) {
                        networkState.postValue(NetworkState.NO_MORE_DATA);
                        callback.onResult(model.getContent(), null);
                    } else {
                        networkState.postValue(NetworkState.SUCCESS);
                        callback.onResult(model.getContent(), params.key + 1);
                    }
                }
                // After any non-null response there is nothing left to retry, so an earlier stored
                // retry is dropped.
                mRetry = null;
            }

            @Override
            public void failedCallback(String code, String message) {
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    mRetry = null;
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                } else {
                    // The retry reruns loadAfter with the same key and callback, so the same page
                    // is asked for again.
                    mRetry = () -> loadAfter(params, callback);
                    networkState.postValue(NetworkState.error(code, message));
                }
            }
        }, null), false);
    }

    /**
     * Exposes the list as read-only LiveData. postValue delivers it on the main thread.
     */
    public LiveData<List<ArticleShortModel>> getTopContent() {
        return topContent;
    }
}
