/*
 * Describes how a paged list is requested: the sizes for each page, the prefetch and the first
 * load, and abstract builders for the initial, following and preceding requests, plus the key of
 * an item. Subclasses supply the requests and keys. The hook methods do nothing by default.
 */
package com.pribetor.ouhe.repository;

import android.arch.paging.ItemKeyedDataSource;

import com.pribetor.ouhe.api.ApiRequest;

import java.util.List;

public abstract class BasePageConfig<I, T>  {

    public BasePageConfig() {
    }

    /**
     * These are public and mutable, but the repository reads them only once, when it builds its
     * paging config.
     */
    public int pageSize = 10;

    public int prefetchDistance = 5;

    /**
     * With the defaults, the first request asks for 15 items and each later page asks for 10.
     */
    public int initialLoadSizeHint = 15;


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPrefetchDistance() {
        return prefetchDistance;
    }

    public void setPrefetchDistance(int prefetchDistance) {
        this.prefetchDistance = prefetchDistance;
    }

    public int getInitialLoadSizeHint() {
        return initialLoadSizeHint;
    }

    public void setInitialLoadSizeHint(int initialLoadSizeHint) {
        this.initialLoadSizeHint = initialLoadSizeHint;
    }

    /**
     * Default hooks: this one and hanlderError do nothing, and hanlderData returns its list
     * unchanged.
     */
    public void noDataHanlder(final ItemKeyedDataSource.LoadInitialCallback<T> callback) {};

    public List<T> hanlderData(List<T> list) {
        return list;
    }

    public void hanlderError(String code, String info) {};

    /**
     *  Request Builder
     * @param initKey
     * @param requestedLoadSize
     */
    public abstract ApiRequest getInitApiRequest(final I initKey, final int requestedLoadSize);


    /**
     * Request Builder
     * @param key
     * @param requestedLoadSize
     */
    public abstract ApiRequest getApiRequest(final I key, int requestedLoadSize);

    /**
     * Request Build  ---> query new data after a certain location
     *
     * @param key
     * @param requestedLoadSize
     */
    public abstract ApiRequest getLoadBeforeApiRequest(final I key, int requestedLoadSize);

    /**
     * get the key
     */
    public abstract I getKey(T t);

}
