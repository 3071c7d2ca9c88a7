/*
 * Supplies the Paging library with BaseItemListDataSource instances built from either a Backend or
 * a Community API handle plus a page config. Each source it creates is published through LiveData
 * so that holders of the factory can reach the current source.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;

public class BaseItemDataSourceFactory<I, T> extends DataSource.Factory<I, T> {
    private Backend.Api mBackendApi;

    private Community.Api mCommunityApi;

    private BasePageConfig basePageConfig;

    private MutableLiveData<BaseItemListDataSource<I, T>> sourceLiveData = new MutableLiveData<>();

    private BaseItemDataSourceFactory(BasePageConfig basePageConfig) {
        this.basePageConfig = basePageConfig;
    }

    BaseItemDataSourceFactory(Backend.Api mBackendApi, BasePageConfig basePageConfig) {
        this(basePageConfig);
        this.mBackendApi = mBackendApi;
    }

    BaseItemDataSourceFactory(Community.Api mCommunityApi, BasePageConfig basePageConfig) {
        this(basePageConfig);
        this.mCommunityApi = mCommunityApi;
    }

    @Override
    public DataSource<I, T> create() {
        BaseItemListDataSource<I, T> baseItemDataSource;
        // The Backend handle wins when it is set. Otherwise the Community handle is used, since
        // each public constructor sets exactly one of them.
        if (mBackendApi != null) {
            baseItemDataSource = new BaseItemListDataSource<I, T>(mBackendApi, basePageConfig);
        } else {
            baseItemDataSource = new BaseItemListDataSource<I, T>(mCommunityApi, basePageConfig);
        }

        // postValue is used because create can run on a background thread and postValue may be
        // called from any thread.
        sourceLiveData.postValue(baseItemDataSource);
        return baseItemDataSource;
    }


    LiveData<BaseItemListDataSource<I, T>> getDataSource() {
        return sourceLiveData;
    }
}
