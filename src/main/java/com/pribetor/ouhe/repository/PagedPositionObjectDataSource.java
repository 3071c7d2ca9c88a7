/*
 * Variant of the paged data source for endpoints that answer with a wrapper model instead of a
 * bare list. Each response model is posted to mModel for observers, and its getPageList result is
 * then passed to the inherited initialSuccess or afterSuccess, so the end-of-data and retry rules
 * match the parent class. A null model counts as no more data. Page numbers here follow the paging
 * key directly rather than the parent's size-based arithmetic.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PagedRequest;
import com.pribetor.ouhe.models.PagedModel;

public class PagedPositionObjectDataSource<T, MODEL extends PagedModel<T>> extends PagedPositionDataSource<T> {

    /**
     * Holds the most recent response wrapper, replaced on every successful page, so it reflects
     * the latest page rather than the first.
     */
    private MutableLiveData<MODEL> mModel = new MutableLiveData<>();

    PagedPositionObjectDataSource(Backend.Api pBackendApi, PagedRequest pRequest) {
        super(pBackendApi, pRequest);
    }

    PagedPositionObjectDataSource(Community.Api apiUtil, PagedRequest pRequest) {
        super(apiUtil, pRequest);
    }

    LiveData<MODEL> getModel() {
        return mModel;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, T> callback) {
        initialLoad.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.SUCCESS);
        // Unlike the parent, the initial size is not recorded, because this class's loadAfter does
        // not use it.
        mRequest.setPage(0);
        mRequest.setSize(params.requestedLoadSize);
        if (mBackendApi != null)
            HttpClient.requestByPage(mBackendApi, mRequest,
                    new LifefulApiCallBack<>(new ApiCallback<MODEL>() {
                        @Override
                        public void successCallback(MODEL true_return) {
                            // Returning here skips the callback entirely, so only the status
                            // stream tells observers that nothing arrived.
                            if (true_return == null) {
                                initialLoad.postValue(NetworkState.NO_MORE_DATA);
                                return;
                            }
                            // The model is posted before its list is checked, so observers get it
                            // even when the page list is empty.
                            mModel.postValue(true_return);
                            initialSuccess(true_return.getPageList(), params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            // Failure goes straight to initialFailed; this subclass stores no
                            // retry runnable for the first load.
                            initialFailed(code, error_message);
                        }
                    }, null), true);
        else
            HttpClient.requestByPage(mCommunityApi, mRequest,
                    new LifefulApiCallBack<>(new ApiCallback<MODEL>() {
                        @Override
                        public void successCallback(MODEL true_return) {
                            if (true_return == null) {
                                initialLoad.postValue(NetworkState.NO_MORE_DATA);
                                return;
                            }
                            mModel.postValue(true_return);
                            initialSuccess(true_return.getPageList(), params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            initialFailed(code, error_message);
                        }
                    }, null), true);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, T> callback) {
        networkState.postValue(NetworkState.LOADING);
        // The inherited initialSuccess hands out next key 1, so appends request pages 1, 2, 3 and
        // so on at the regular size.
        mRequest.setPage(params.key);
        mRequest.setSize(params.requestedLoadSize);
        if (mBackendApi != null)
            HttpClient.requestByPage(mBackendApi, mRequest,
                    new LifefulApiCallBack<>(new ApiCallback<MODEL>() {
                        @Override
                        public void successCallback(MODEL true_return) {
                            // A null model marks the end without calling the callback.
                            if (true_return == null) {
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                                return;
                            }
                            mModel.postValue(true_return);
                            afterSuccess(true_return.getPageList(), params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            // Errors reuse the parent's afterFailed, whose retry lambda calls
                            // loadAfter virtually and so replays this overridden version.
                            afterFailed(code, error_message, params, callback);
                        }
                    }, null), false);
        else
            HttpClient.requestByPage(mCommunityApi, mRequest,
                    new LifefulApiCallBack<>(new ApiCallback<MODEL>() {
                        @Override
                        public void successCallback(MODEL true_return) {
                            if (true_return == null) {
                                networkState.postValue(NetworkState.NO_MORE_DATA);
                                return;
                            }
                            mModel.postValue(true_return);
                            afterSuccess(true_return.getPageList(), params, callback);
                        }

                        @Override
                        public void failedCallback(String code, String error_message) {
                            afterFailed(code, error_message, params, callback);
                        }
                    }, null), false);
    }
}
