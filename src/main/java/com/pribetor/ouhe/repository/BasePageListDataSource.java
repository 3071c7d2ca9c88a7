/*
 * A page-keyed paging data source that fetches list pages through either a Backend or a Community
 * API, whichever the constructor received, using requests built by basePageConfig. loadInitial
 * fetches page 0 and reports progress through initialLoad, while loadAfter fetches the page for
 * the given key and reports through networkState. Both pass non-empty results through
 * basePageConfig.hanlderData to the paging callback. The first page yields next key 1, each full
 * page yields key + 1, and a short page ends paging with a null key. A failed append stores a
 * rerun in mRetry, which retryAllFailed runs on the network IO executor.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.AppExecutors;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;

import java.util.List;

public class BasePageListDataSource<T> extends PageKeyedDataSource<Integer, T> {

  /**
   * Builds the request for each page, post-processes the returned items and receives error and
   * empty-page notifications.
   */
  protected BasePageConfig<Integer, T> basePageConfig;
  /**
   * Set only by afterFailed for non-success codes; cleared by afterSuccess, by a success-code
   * failure and by retryAllFailed.
   */
  protected Runnable mRetry;
  protected ApiRequest apiRequest;
  /**
   * Append-state stream; values are posted because the API callbacks may run off the main thread.
   */
  protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
  protected MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
  protected Backend.Api mBackendApi;
  protected Community.Api mCommunityApi;


  /**
   * Only one of mBackendApi and mCommunityApi is set; the loads pick Backend whenever it is
   * non-null, otherwise Community.
   */
  BasePageListDataSource(Backend.Api api,
      BasePageConfig basePageConfig) {
    this.basePageConfig = basePageConfig;
    this.mBackendApi = api;
  }

  BasePageListDataSource(Community.Api api,
      BasePageConfig basePageConfig) {
    this.basePageConfig = basePageConfig;
    this.mCommunityApi = api;
  }


  @Override
  public void loadBefore(@NonNull LoadParams<Integer> params,
      @NonNull LoadCallback<Integer, T> callback) {
    // ignored, since we only ever append to our initial load
  }

  /**
   * mRetry is read and cleared before running, so a repeated call cannot rerun the same request; a
   * rerun that fails again stores a fresh runnable.
   */
  void retryAllFailed() {
    Runnable prevRetry = mRetry;
    mRetry = null;
    if (prevRetry != null) {
      AppExecutors.getInstance().getNetworkIO().execute(prevRetry);
    }
  }

  /**
   * 首次加载数据，初始化的时候
   */
  @Override
  public void loadInitial(@NonNull LoadInitialParams<Integer> params,
      @NonNull LoadInitialCallback<Integer, T> callback) {

    initialLoad.postValue(NetworkState.LOADING);
    // Resets the append state so an old append error is not shown while the first page reloads.
    networkState.postValue(NetworkState.SUCCESS);

    // Overwrites the shared apiRequest field; each load replaces the previous request.
    apiRequest = basePageConfig
        .getInitApiRequest(0, params.requestedLoadSize);

    if (mBackendApi != null) {
      HttpClient.requestSync(mBackendApi, apiRequest,
          new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
            @Override
            public void successCallback(List<T> data) {
              initialSuccess(data, params, callback);
              //处理空数据展示
              if (data == null || data.isEmpty()) {
                // Only the Backend path notifies the config of an empty first page, passing the
                // success code and an empty message.
                basePageConfig
                    .hanlderError(AlphaBallConstants.API_SUCCESS_CODE, "");
              }
            }

            @Override
            public void failedCallback(String code, String msg) {
              initialFailed(code, msg);
            }
          }, null), true);
    } else {
      HttpClient.requestSync(mCommunityApi, apiRequest,
          new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
            @Override
            public void successCallback(List<T> data) {
              initialSuccess(data, params, callback);
            }

            @Override
            public void failedCallback(String code, String msg) {
              initialFailed(code, msg);
            }
          }, null), true);
    }

  }

  /**
   * A null or empty list posts NO_MORE_DATA and returns before callback.onResult. Otherwise the
   * items go out with no previous key (loadBefore is a no-op) and next key 1, whether the page is
   * full or short. For example, requestedLoadSize 20 with 20 items calls onResult(items, null, 1).
   */
  void initialSuccess(List<T> data,
      @NonNull LoadInitialParams<Integer> params,
      @NonNull LoadInitialCallback<Integer, T> callback) {
    //success
    if (data == null || data.isEmpty()) {
      initialLoad.postValue(NetworkState.NO_MORE_DATA);
      return;
    } else {
      initialLoad.postValue(NetworkState.SUCCESS);
    }
    if (data.size() < params.requestedLoadSize) {
      callback.onResult(basePageConfig.hanlderData(data), null, 1);
      return;
    }
    callback.onResult(basePageConfig.hanlderData(data), null, 1);
  }

  /**
   * The config's hanlderError runs for both outcomes, after initialLoad has been posted.
   */
  void initialFailed(String code, String msg) {
    //返回成功码时表示没有更多数据
    if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
      initialLoad.postValue(NetworkState.NO_MORE_DATA);
    } else {
      initialLoad.postValue(NetworkState.error(code, msg));
    }
    //运行你的回调
    basePageConfig.hanlderError(code, msg);
  }

  @Override
  public void loadAfter(@NonNull LoadParams<Integer> params,
      @NonNull LoadCallback<Integer, T> callback) {

    networkState.postValue(NetworkState.LOADING);
    // params.key is the page number handed out by the previous onResult, starting at 1 after the
    // first page.
    apiRequest = basePageConfig.getApiRequest(params.key, params.requestedLoadSize);
    if (mBackendApi != null) {
      HttpClient.requestSync(mBackendApi, apiRequest,
          new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
            @Override
            public void successCallback(List<T> data) {
              afterSuccess(data, params, callback);
            }

            @Override
            public void failedCallback(String code, String msg) {
              afterFailed(code, msg, params, callback);
            }
          }, null), false);
    } else {
      HttpClient.requestSync(mCommunityApi, apiRequest,
          new LifefulApiCallBack<List<T>>(new ApiCallback<List<T>>() {
            @Override
            public void successCallback(List<T> data) {
              afterSuccess(data, params, callback);
            }

            @Override
            public void failedCallback(String code, String msg) {
              afterFailed(code, msg, params, callback);
            }
          }, null), false);
    }


  }

  /**
   * An empty or null list posts NO_MORE_DATA without calling the callback. A short list is
   * delivered with a null next key, which stops further appends. A full list advances the key. For
   * example, requestedLoadSize 20 and key 1: 12 items gives NO_MORE_DATA and next key null, while
   * 20 items gives SUCCESS and next key 2.
   */
  void afterSuccess(List<T> data, @NonNull LoadParams<Integer> params,
      @NonNull LoadCallback<Integer, T> callback) {
    if (data == null || data.isEmpty()) {
      networkState.postValue(NetworkState.NO_MORE_DATA);
    } else {
      if (data.size() < params.requestedLoadSize) {
        networkState.postValue(NetworkState.NO_MORE_DATA);
        callback.onResult(basePageConfig.hanlderData(data), null);
      } else {
        networkState.postValue(NetworkState.SUCCESS);
        callback.onResult(basePageConfig.hanlderData(data), params.key + 1);
      }
    }
    //用于重试
    mRetry = null;
  }

  void afterFailed(String code, String msg, @NonNull LoadParams<Integer> params,
      @NonNull LoadCallback<Integer, T> callback) {
    //返回成功码时表示没有更多数据
    if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
      mRetry = null;
      networkState.postValue(NetworkState.NO_MORE_DATA);
    } else {
      //用于重试, 失败的时候再做一次请求
      mRetry = () -> {
        loadAfter(params, callback);
      };
      networkState.postValue(NetworkState.error(code, msg));
    }

  }

  /**
   * Returned as read-only LiveData so the repository can switchMap to it.
   */
  LiveData<NetworkState> getInitialLoad() {
    return initialLoad;
  }

  LiveData<NetworkState> getNetworkState() {
    return networkState;
  }

}
