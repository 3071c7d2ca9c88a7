/*
 * Creates integer-keyed paging data sources. Each one is built from the same BasePageConfig and
 * whichever API was supplied. Every new source is also published through LiveData, so observers
 * can reach the current one.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;

/**
 *  主要用于分页请求的统一处理，其中分页的主要request，有具体的子类来做构建
 *
 * @param <T>  要做分页请求的数据类型
 */
public class BasePageDataSourceFactory<T> extends DataSource.Factory<Integer, T> {

    private Community.Api mCommunityApi;
    private Backend.Api mBackendApi;

    /**
     * Shared by every source this factory creates, so a change to it affects sources created
     * afterwards.
     */
    private BasePageConfig basePageConfig;

    /**
     * Private. Both package constructors call it to store the config before setting their API.
     */
    private BasePageDataSourceFactory(BasePageConfig basePageConfig) {
        this.basePageConfig = basePageConfig;
    }

    /**
     *  接口地址为  backend
     * @param api
     * @param basePageConfig
     */
    BasePageDataSourceFactory(Backend.Api api, BasePageConfig basePageConfig) {
        this(basePageConfig);
        this.mBackendApi = api;
    }

    /**
     * 接口地址为 community
     * @param communityApi
     * @param basePageConfig
     */
    BasePageDataSourceFactory(Community.Api communityApi, BasePageConfig basePageConfig) {
        this(basePageConfig);
        this.mCommunityApi = communityApi;
    }

    /**
     * Holds the most recently created source.
     */
    private MutableLiveData<BasePageListDataSource<T>> sourceLiveData = new MutableLiveData<BasePageListDataSource<T>>();

    @Override
    public DataSource<Integer, T> create() {
        BasePageListDataSource<T> dataSource ;
        // The backend is chosen whenever it is non-null. Otherwise the community API is used.
        if (mBackendApi != null) {
            dataSource = new BasePageListDataSource<T>(mBackendApi, basePageConfig);
        } else {
            dataSource = new BasePageListDataSource<>(mCommunityApi, basePageConfig);
        }
        // postValue delivers the new source later, on the main thread, so observers may still see
        // the previous source right after create returns.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    LiveData<BasePageListDataSource<T>> getDataSource() {
        return sourceLiveData;
    }

}
