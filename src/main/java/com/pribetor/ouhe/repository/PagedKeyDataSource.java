/*
 * Loads a keyed list page by page from the community API for the Paging library. The first page
 * starts at an optionally supplied key, later pages continue from the key of the last item, and
 * earlier pages are fetched only when the request allows it. Each load rewrites the shared request
 * object's key, size and direction before passing it to HttpClient.requestByPage. Progress is
 * published through two LiveData streams, one for the first page and one for later pages. A failed
 * load stores a Runnable in mRetry that retryAllFailed replays on the network executor. A short
 * page marks the end of data, so loadAfter then stops asking the server.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.ItemKeyedDataSource;
import android.support.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.AppExecutors;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PagedKeyRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PagedKeyDataSource<Key, Value extends PagedKeyDataSource.PagedKey<Key>> extends ItemKeyedDataSource<Key, Value> {

    public static List<Item> testData = new ArrayList<>();
    protected Community.Api mCommunityApi;
    protected PagedKeyRequest<Key> mRequest;
    /**
     * State of the loadAfter and loadBefore requests; loadInitial also sets NO_MORE_DATA here when
     * its first page is short, which makes loadAfter stop.
     */
    protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    /**
     * State of the first page only, kept apart so a first-load spinner or error can be told from
     * one at the end of the list.
     */
    protected MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    /**
     * Repeats the most recent failed load with the same params and callback; it is cleared by
     * retryAllFailed and by a successful or empty loadAfter.
     */
    protected Runnable mRetry;
    /**
     * Starting key for the next loadInitial only; it is set to null as soon as that load begins,
     * so a later invalidation starts from null unless a new key is set.
     */
    private Key initialKey;

    private PagedKeyDataSource(PagedKeyRequest<Key> request) {
        this.mRequest = request;
    }

    PagedKeyDataSource(Community.Api communityApi, PagedKeyRequest<Key> request) {
        this(request);
        this.mCommunityApi = communityApi;
    }

    /**
     * The stored retry is taken and the field cleared before it runs, so a retry that fails again
     * stores a fresh Runnable rather than leaving the old one; it runs on the network executor,
     * not the caller's thread.
     */
    void retryAllFailed() {
        Runnable prevRetry = mRetry;
        mRetry = null;
        if (prevRetry != null) {
            AppExecutors.getInstance().getNetworkIO().execute(prevRetry);
        }
    }

    @Override
    public void loadInitial(@NonNull final LoadInitialParams<Key> params, @NonNull final LoadInitialCallback<Value> callback) {

        initialLoad.postValue(NetworkState.LOADING);
        mRequest.setKey(initialKey);
        mRequest.setSize(params.requestedLoadSize);
        mRequest.setType(PagedKeyRequest.Type.NEXT);
        // The key is kept in a local before the field is cleared so that the retry below can put
        // it back; without that, retrying would restart from null.
        final Key requestedKey = initialKey;
        initialKey = null;

        HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<>(new ApiCallback<List<Value>>() {
            @Override
            public void successCallback(List<Value> body) {
                if (body == null || body.isEmpty()) {
                    callback.onResult(new ArrayList<>());
                    initialLoad.postValue(NetworkState.NO_MORE_DATA);
                } else {
                    initialLoad.postValue(NetworkState.SUCCESS);
                    // A page shorter than asked for is the last one: with 20 requested and 12
                    // returned, networkState becomes NO_MORE_DATA and the next loadAfter returns
                    // an empty list without a request.
                    if (body.size() < params.requestedLoadSize) {
                        networkState.postValue(NetworkState.NO_MORE_DATA);
                    }
                    callback.onResult(body);
                }
            }

            @Override
            public void failedCallback(String code, String message) {
                // A failure that carries the API success code is taken as an empty result, not an
                // error, so no retry is stored.
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    initialLoad.postValue(NetworkState.NO_MORE_DATA);
                    callback.onResult(new ArrayList<>());
                } else {
                    mRetry = () -> {
                        initialKey = requestedKey;
                        loadInitial(params, callback);
                    };
                    initialLoad.postValue(NetworkState.error(code, message));
                }
            }
        }, null), true);
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Key> params, @NonNull final LoadCallback<Value> callback) {

        // This compares against the last value delivered to networkState; postValue hands values
        // to the main thread later, so a value posted just before may not be seen yet.
        if (networkState.getValue() == NetworkState.NO_MORE_DATA) {
            callback.onResult(new ArrayList<>());
            return;
        }
        networkState.postValue(NetworkState.LOADING);
        // params.key is the key of the last loaded item, taken from getKey.
        mRequest.setKey(params.key);
        mRequest.setSize(params.requestedLoadSize);
        mRequest.setType(PagedKeyRequest.Type.NEXT);
        HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<List<Value>>(new ApiCallback() {
            @Override
            public void successCallback(Object body) {
                successCallback((List<Value>) body);
            }

            private void successCallback(List<Value> body) {
                if (body == null || body.isEmpty()) {
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                    callback.onResult(new ArrayList<>());
                } else {
                    if (body.size() < params.requestedLoadSize) {
                        networkState.postValue(NetworkState.NO_MORE_DATA);
                    } else {
                        networkState.postValue(NetworkState.SUCCESS);
                    }
                    callback.onResult(body);
                }
                // After a page arrives there is nothing to retry, so an older failure's Runnable
                // cannot reload a page that is already loaded.
                mRetry = null;
            }

            @Override
            public void failedCallback(String code, String message) {
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    mRetry = null;
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                    callback.onResult(new ArrayList<>());
                } else {
                    // The retry repeats this exact load with the same key and callback, so the
                    // page is delivered where it was asked for.
                    mRetry = () -> loadAfter(params, callback);
                    networkState.postValue(NetworkState.error(code, message));
                }
            }
        }, null), false);
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Key> params, @NonNull final LoadCallback<Value> callback) {
        // When the request does not allow backward paging, the callback is never called, so no
        // earlier page is delivered.
        if (!mRequest.enableBefore()) {
            return;
        }
        mRequest.setKey(params.key);
        mRequest.setSize(params.requestedLoadSize);
        // PREV asks for items before params.key, the key of the first loaded item. This path posts
        // no LOADING or NO_MORE_DATA state; only its errors reach networkState.
        mRequest.setType(PagedKeyRequest.Type.PREV);
        HttpClient.requestByPage(mCommunityApi, mRequest, new LifefulApiCallBack<>(new ApiCallback<List<Value>>() {
            @Override
            public void successCallback(List<Value> body) {
                if (body == null || body.isEmpty()) {
                    callback.onResult(new ArrayList<>());
                } else {
                    callback.onResult(body);
                }
            }

            @Override
            public void failedCallback(String code, String message) {
                if (AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
                    callback.onResult(new ArrayList<>());
                } else {
                    mRetry = () -> loadBefore(params, callback);
                    networkState.postValue(NetworkState.error(code, message));
                }
            }
        }, null), false);

    }

    @NonNull
    @Override
    public Key getKey(@NonNull Value item) {
        return item.getKey();
    }

    /**
     * Takes effect only if set before loadInitial runs; the factory sets it right after creating
     * the source.
     */
    public void setInitialKey(Key initialKey) {
        this.initialKey = initialKey;
    }

    /**
     * Each item must expose its own key so getKey can give the position of the next page.
     */
    public interface PagedKey<K> {
        K getKey();
    }

    LiveData<NetworkState> getInitialLoad() {
        return initialLoad;
    }

    LiveData<NetworkState> getNetworkState() {
        return this.networkState;
    }

    private static List<Item> getBefore(Integer offset, int limit) {
        Item item;
        if (offset == null)
            item = testData.get(0);
        else
            item = Item.wrap(offset);

        int index = testData.indexOf(item);
        if (index == -1) {
            for (int i = testData.size() - 1; i >= 0; i--) {
                if (testData.get(i).getKey() < item.getKey())
                    index = testData.get(i).getKey();
            }
        }
        if (index == -1)
            return new ArrayList<>();
        int fromIndex = index - limit;
        fromIndex = fromIndex < 0 ? 0 : fromIndex;
        return testData.subList(fromIndex, index);
    }

    private static List<Item> getAfter(Integer offset, int limit) {
        int index;
        if (offset == null) {
            Item item = testData.get(0);
            index = testData.indexOf(item);
            if (index == -1)
                return new ArrayList<>();
        } else {
            index = testData.indexOf(Item.wrap(offset));

            if (index == -1) {
                for (Item item : testData) {
                    if (item.getKey() > offset) {
                        index = item.getKey();
                        break;
                    }
                }
            }
            if (index == -1)
                return new ArrayList<>();

            index++;
        }
        int toIndex = index + limit > testData.size() ? testData.size() : index + limit;

        return testData.subList(index, toIndex);
    }

    /**
     * Integer-keyed item whose equality and hash depend only on the key, so two Items with the
     * same key are equal and list lookups such as indexOf match by key.
     */
    public static class Item implements PagedKey<Integer> {

        Integer key;

        Item(Integer key) {
            this.key = key;
        }

        static Item wrap(Integer key) {
            return new Item(key);
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            return new EqualsBuilder()
                    .append(key, item.key)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(key)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // Throws NullPointerException when the key is null.
            return key.toString();
        }
    }


}
