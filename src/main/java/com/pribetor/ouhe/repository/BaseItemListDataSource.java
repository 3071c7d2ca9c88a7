/*
 * Loads pages of items for the paging library, keyed by an item rather than a page number, and
 * fetches each page through HttpClient from either a backend or a community API. The backend is
 * used whenever it is non-null. The BasePageConfig builds the request for each direction and
 * supplies the key of each item. Progress is reported through two LiveData streams: initialLoad
 * covers the first page, and networkState covers later pages and the end of the list. A failed
 * loadAfter or loadBefore stores a retry Runnable, which retryAllFailed runs on the network
 * executor.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.ItemKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.AppExecutors;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseItemListDataSource<I , T> extends ItemKeyedDataSource<I , T> {

    /**
     * Builds the request for the initial, after and before loads, and gives the key of each item
     * through getKey.
     */
    protected BasePageConfig<I , T> basePageConfig;
    /**
     * Every load overwrites this before sending, so it only ever holds the request of the most
     * recent call.
     */
    protected ApiRequest  apiRequest;
    /**
     * Used only when mBackendApi is null, because every load checks the backend first.
     */
    protected Community.Api mCommunityApi;

    protected Backend.Api mBackendApi;


    /**
     * Runs the stored retry at most once. The field is cleared before the Runnable goes to the
     * network executor, so a second call does nothing unless the retried load fails again and its
     * callback stores a new Runnable.
     */
    void retryAllFailed() {
        Runnable prevRetry = mRetry;
        mRetry = null;
        if (prevRetry != null) {
            AppExecutors.getInstance().getNetworkIO().execute(prevRetry);
        }
    }

    /**
     * Only loadAfter and loadBefore set this; initial loads leave it untouched.
     */
    protected Runnable mRetry;
    /**
     * Tracks loading beyond the first page: LOADING, SUCCESS, NO_MORE_DATA and errors. It also
     * gets NO_DATA_INIT when the first page is empty. postValue is used so that callbacks on any
     * thread can update it.
     */
    protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    /**
     * Only loadInitial posts here. loadAfter and loadBefore never change it.
     */
    protected MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();




    /**
     * Leaves both APIs unset. The other two constructors call this first and then set one API.
     */
    public BaseItemListDataSource(BasePageConfig pageConfig) {
        this.basePageConfig = pageConfig;
    }

    public BaseItemListDataSource(Backend.Api api, BasePageConfig pageConfig) {
        this(pageConfig);
        this.mBackendApi = api;
    }

    public BaseItemListDataSource(Community.Api mCommunityApi , BasePageConfig pageRequest) {
        this(pageRequest);
        this.mCommunityApi = mCommunityApi;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<I> params, @NonNull LoadInitialCallback<T> callback) {
        // LOADING goes only to initialLoad. networkState is left unchanged until the response
        // arrives.
        initialLoad.postValue(NetworkState.LOADING);
        // The key is null unless the paging library is asked to start from a specific item.
        apiRequest = basePageConfig.getInitApiRequest(params.requestedInitialKey, params.requestedLoadSize);
        // The backend branch returns at its end, so the community request below is sent only when
        // no backend was given.
        if (mBackendApi != null) {
            HttpClient.requestSync(mBackendApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                    new ApiCallback<List<T>>() {

                        @Override
                        public void successCallback(List<T> list) {
                            // An empty or null first page posts NO_DATA_INIT and NO_MORE_DATA, and
                            // never calls callback.onResult.
                            if (list == null || list.isEmpty()) {
                                networkState.postValue(NetworkState.NO_DATA_INIT);
                                initialLoad.postValue(NetworkState.NO_MORE_DATA);
                                return ;
                            }
                            initialLoad.postValue(NetworkState.SUCCESS);
                            callback.onResult(list);
                            // A short page means the server has nothing more. For example, with
                            // requestedLoadSize 15, a response of 9 items posts NO_MORE_DATA and a
                            // response of 15 posts SUCCESS.
                            if (list.size() < params.requestedLoadSize) {
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                            } else {
                                networkState.postValue(NetworkState.SUCCESS);
                            }


                        }

                        @Override
                        public void failedCallback(String code, String info) {
                            // A failure that carries the API success code is treated as an empty
                            // first page, not as an error.
                            if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                                networkState.postValue(NetworkState.NO_DATA_INIT);
                                initialLoad.postValue(NetworkState.NO_MORE_DATA);
                            } else {
                                // Only initialLoad gets the error, and no retry is stored, so
                                // retryAllFailed cannot repeat a failed first load.
                                initialLoad.postValue(NetworkState.error(code, info));
                            }

                        }
                    }, null), true);
            return;
        }

        // Same handling as the backend branch, but sent to the community API.
        HttpClient.requestSync(mCommunityApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                new ApiCallback<List<T>>() {

                    @Override
                    public void successCallback(List<T> list) {
                        if (list == null || list.isEmpty()) {
                            networkState.postValue(NetworkState.NO_DATA_INIT);
                            initialLoad.postValue(NetworkState.NO_MORE_DATA);
                            return ;
                        }
                        initialLoad.postValue(NetworkState.SUCCESS);
                        callback.onResult(list);
                        if (list.size() < params.requestedLoadSize) {
                            networkState.postValue(NetworkState.NO_MORE_DATA);
                        } else {
                            networkState.postValue(NetworkState.SUCCESS);
                        }


                    }

                    @Override
                    public void failedCallback(String code, String info) {
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            networkState.postValue(NetworkState.NO_DATA_INIT);
                            initialLoad.postValue(NetworkState.NO_MORE_DATA);
                        } else {
                            initialLoad.postValue(NetworkState.error(code, info));
                        }

                    }
                }, null), true);


    }

    @Override
    public void loadAfter(@NonNull LoadParams<I> params, @NonNull LoadCallback<T> callback) {
        // Each later page first marks networkState as LOADING. The callbacks then replace that
        // state.
        networkState.postValue(NetworkState.LOADING);
        // params.key is the key that getKey gave for the last item loaded so far.
        apiRequest = basePageConfig.getApiRequest(params.key,params.requestedLoadSize);

        if (mBackendApi != null) {
            HttpClient.request(mBackendApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                    new ApiCallback<List<T>>() {

                        @Override
                        public void successCallback(List<T> list) {

                            // An empty or null page posts NO_MORE_DATA and does not call onResult.
                            if (list == null || list.isEmpty()) {
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                            } else {
                                // For example, with requestedLoadSize 10, a response of 4 items is
                                // still delivered but posts NO_MORE_DATA.
                                if (list.size() < params.requestedLoadSize) {
                                    networkState.postValue(NetworkState.NO_MORE_DATA);
                                } else {
                                    networkState.postValue(NetworkState.SUCCESS);
                                }
                                callback.onResult(list);
                            }
                            // Any successful response clears an older retry, so retryAllFailed
                            // won't repeat a load that has since succeeded.
                            mRetry = null;
                        }

                        @Override
                        public void failedCallback(String code, String info) {
                            // A failure with the success code means no more items. Paging then
                            // stops quietly, with no error state.
                            if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                                mRetry = null;
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                            } else {
                                // The retry captures the same params and callback, so rerunning it
                                // requests the same page after the same key.
                                mRetry = () -> loadAfter(params, callback);
                                networkState.postValue(NetworkState.error(code, info));
                            }
                        }
                    }, null));
            return;
        }

        // Community counterpart of the backend branch above, with identical state handling.
        HttpClient.request(mCommunityApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                new ApiCallback<List<T>>() {

                    @Override
                    public void successCallback(List<T> list) {

                        if (list == null || list.isEmpty()) {
                            networkState.postValue(NetworkState.NO_MORE_DATA);
                        } else {
                            if (list.size() < params.requestedLoadSize) {
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                            } else {
                                networkState.postValue(NetworkState.SUCCESS);
                            }
                            callback.onResult(list);
                        }
                        mRetry = null;
                    }

                    @Override
                    public void failedCallback(String code, String info) {
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            mRetry = null;
                            networkState.postValue(NetworkState.NO_MORE_DATA);
                        } else {
                            mRetry = () -> loadAfter(params, callback);
                            networkState.postValue(NetworkState.error(code, info));
                        }
                    }
                }, null));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<I> params, @NonNull LoadCallback<T> callback) {
        // The config may return null to say nothing exists before this key. An empty result then
        // tells the paging library to stop loading in this direction.
        apiRequest = basePageConfig.getLoadBeforeApiRequest(params.key, params.requestedLoadSize);
        if (apiRequest == null) {
            callback.onResult(new ArrayList<>());
            return ;
        }

        // This direction posts no LOADING or SUCCESS state. Only failures reach networkState.
        if (mBackendApi != null) {
            HttpClient.request(mBackendApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                    new ApiCallback<List<T>>() {


                        @Override
                        public void successCallback(List<T> list) {
                            if (list != null && !list.isEmpty()) {
                                // The response is delivered in reverse order. For example, items
                                // returned as [c, b, a] are passed on as [a, b, c].
                                Collections.reverse(list);
                                callback.onResult(list);
                            } else {
                                callback.onResult(new ArrayList<>());
                            }

                        }

                        @Override
                        public void failedCallback(String code, String info) {
                            // A failure with the success code ends loading in this direction with
                            // an empty result.
                            if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                                callback.onResult(new ArrayList<>());
                            } else {
                                // Stores a retry of this same before-load and reports the error on
                                // networkState.
                                mRetry = () -> loadBefore(params, callback);
                                networkState.postValue(NetworkState.error(code, info));
                            }
                        }
                    }, null));
            return;
        }
        HttpClient.request(mCommunityApi, apiRequest, new LifefulApiCallBack((ApiCallback<List<T>>)
                new ApiCallback<List<T>>() {


                    @Override
                    public void successCallback(List<T> list) {
                        if (list != null && !list.isEmpty()) {
                            Collections.reverse(list);
                        }
                        // A null response is replaced by an empty list, so onResult always
                        // receives a list.
                        callback.onResult(list != null ? list : new ArrayList<T>());
                    }

                    @Override
                    public void failedCallback(String code, String info) {
                        if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                            callback.onResult(new ArrayList<>());
                        } else {
                            mRetry = () -> loadBefore(params, callback);
                            networkState.postValue(NetworkState.error(code, info));
                        }
                    }
                }, null));
    }

    /**
     * The repository reads both streams through switchMap, so its observers follow whichever
     * source is current.
     */
    LiveData<NetworkState> getInitialLoad() {
        return initialLoad;
    }

    LiveData<NetworkState> getNetworkState() {
        return networkState;
    }


    /**
     * The paging library calls this on the first and last loaded items to get the keys it passes
     * to loadBefore and loadAfter. The key comes from the config.
     */
    @Override
    public @NonNull I getKey(@NonNull T o) {
        return basePageConfig.getKey(o);
    }

}
