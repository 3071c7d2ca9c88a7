/*
 * Feeds the Android paging library with pages fetched over HTTP from whichever of two API handles
 * it was built with, reporting progress through two LiveData streams. loadInitial requests page 0
 * at the initial size, then loadAfter turns its paging key into a server page number that allows
 * for that larger first request. Shared success and failure handlers decide whether more pages
 * exist and post SUCCESS, NO_MORE_DATA or an error state. A failed load leaves a Runnable in
 * mRetry, which retryAllFailed replays on the network executor.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.AppExecutors;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PagedRequest;

import java.util.List;

public class PagedPositionDataSource<T> extends PageKeyedDataSource<Integer, T> {

    /**
     * Each constructor sets only one of these two handles; every request checks mBackendApi first
     * and falls back to mCommunityApi.
     */
    protected Community.Api mCommunityApi;
    protected Backend.Api mBackendApi;

    /**
     * One request object is reused and mutated for every load, so page and size are rewritten
     * before each call.
     */
    protected PagedRequest mRequest;

    /**
     * Replays the last failed load; null when nothing is waiting to be retried.
     */
    protected Runnable mRetry;

    /**
     * Remembered from loadInitial so loadAfter can tell how many regular-size pages the first
     * request already covered.
     */
    private int mInitialLoadSize;

    protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    protected MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();

    private PagedPositionDataSource(PagedRequest request) {
        mRequest = request;
    }

    PagedPositionDataSource(Backend.Api pBackendApi, PagedRequest pRequest) {
        this(pRequest);
        mBackendApi = pBackendApi;
    }

    PagedPositionDataSource(Community.Api apiUtil, PagedRequest pRequest) {
        this(pRequest);
        mCommunityApi = apiUtil;
    }


    /**
     * Clears mRetry before scheduling it, so a retry that fails again can install a fresh runnable
     * without it being wiped afterwards.
     */
    void retryAllFailed() {
        Runnable prevRetry = mRetry;
        mRetry = null;
        if (prevRetry != null) {
            AppExecutors.getInstance().getNetworkIO().execute(prevRetry);
        }
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, T> callback) {
        initialLoad.postValue(NetworkState.LOADING);
        // Append status starts at SUCCESS, so observers of networkState see no error or end marker
        // during the first load.
        networkState.postValue(NetworkState.SUCCESS);
        // The first request always asks for page 0 with the library's requested initial size,
        // which may be larger than the regular page size.
        mRequest.setPage(0);
        mRequest.setSize(params.requestedLoadSize);
        mInitialLoadSize = params.requestedLoadSize;

        if (mBackendApi != null)
            HttpClient.requestByPage(mBackendApi, mRequest,
                    new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
                        @Override
                        public void successCallback(List<T> true_return) {
                            initialSuccess(true_return, params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            // The retry re-runs the whole initial load with the same params and
                            // callback.
                            mRetry = () -> loadInitial(params, callback);
                            initialFailed(code, error_message);
                        }
                    }, null), true);
        else HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
            @Override
            public void successCallback(List<T> true_return) {
                initialSuccess(true_return, params, callback);
            }

            @Override
            public void failedCallback(String code, String error_message) {
                mRetry = () -> loadInitial(params, callback);
                initialFailed(code, error_message);
            }
        }, null), true);
    }

    /**
     * A null or empty result posts NO_MORE_DATA without handing data to the callback; otherwise
     * the list goes out with no previous key and next key 1, so loadAfter is later called with key
     * 1 even when the first page was short.
     */
    void initialSuccess(List<T> true_return, @NonNull LoadInitialParams<Integer> params,
                        @NonNull LoadInitialCallback<Integer, T> callback) {
        if (true_return == null || true_return.isEmpty())
            initialLoad.postValue(NetworkState.NO_MORE_DATA);
        else {
            initialLoad.postValue(NetworkState.SUCCESS);
            callback.onResult(true_return, null, 1);
        }
    }

    /**
     * Shared by both API branches and by the subclass; in the success-code case it clears mRetry
     * so a later retryAllFailed does nothing, while real errors leave mRetry as the caller set it.
     */
    void initialFailed(String code, String error_message) {
        // a "failure" carrying the success code means the server had no data
        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
            mRetry = null;
            initialLoad.postValue(NetworkState.NO_MORE_DATA);
        } else initialLoad.postValue(NetworkState.error(code, error_message));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params,
                           @NonNull LoadCallback<Integer, T> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, T> callback) {
        networkState.postValue(NetworkState.LOADING);
        // Counts in regular-size pages: with an initial size of 60 and a page size of 20, key 1
        // gives 1 - 1 + 60 / 20 = 3, the page right after the 60 items already loaded, and key 2
        // gives 4.
        mRequest.setPage(params.key - 1 + mInitialLoadSize / params.requestedLoadSize);
        mRequest.setSize(params.requestedLoadSize);
        if (mBackendApi != null)
            HttpClient.requestByPage(mBackendApi, mRequest,
                    new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
                        @Override
                        public void successCallback(List<T> true_return) {
                            afterSuccess(true_return, params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            afterFailed(code, error_message, params, callback);
                        }
                    }, null), false);
        else
            HttpClient.requestByPage(mCommunityApi, mRequest,
                    new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
                        @Override
                        public void successCallback(List<T> true_return) {
                            afterSuccess(true_return, params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            afterFailed(code, error_message, params, callback);
                        }
                    }, null), false);
    }

    /**
     * A short page means the server ran out, so it is delivered with a null next key and paging
     * stops; a full page advances the key by one. Any success clears the pending retry.
     */
    void afterSuccess(List<T> true_return, @NonNull LoadParams<Integer> params,
                      @NonNull LoadCallback<Integer, T> callback) {
        if (true_return == null || true_return.isEmpty())
            networkState.postValue(NetworkState.NO_MORE_DATA);
        else {
            if (true_return.size() < params.requestedLoadSize) {
                networkState.postValue(NetworkState.NO_MORE_DATA);
                callback.onResult(true_return, null);
            } else {
                networkState.postValue(NetworkState.SUCCESS);
                callback.onResult(true_return, params.key + 1);
            }
        }
        mRetry = null;
    }

    /**
     * On a real error the retry replays this exact loadAfter with the same key, so the same server
     * page is requested again.
     */
    void afterFailed(String code, String error_message, LoadParams<Integer> params, LoadCallback<Integer, T> callback) {
        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
            mRetry = null;
            networkState.postValue(NetworkState.NO_MORE_DATA);
        } else {
            mRetry = () -> loadAfter(params, callback);
            networkState.postValue(NetworkState.error(code, error_message));
        }
    }

    LiveData<NetworkState> getInitialLoad() {
        return initialLoad;
    }

    LiveData<NetworkState> getNetworkState() {
        return networkState;
    }
}
