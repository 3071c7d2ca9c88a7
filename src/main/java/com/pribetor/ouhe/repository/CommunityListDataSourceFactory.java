/*
 * Builds a new CommunityListDataSource each time the paging library needs one, such as after the
 * list is invalidated. Each new source is published through sourceLiveData so callers can watch
 * its state. A request passed to setRequest is used only by sources created after that call.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.pribetor.ouhe.api.request.CommunityContentListApiRequest;
import com.pribetor.ouhe.models.ArticleShortModel;

public class CommunityListDataSourceFactory extends DataSource.Factory<Integer, ArticleShortModel>{
    private MutableLiveData<CommunityListDataSource> sourceLiveData = new MutableLiveData<>();
    private CommunityContentListApiRequest mRequest;

    public CommunityListDataSourceFactory(CommunityContentListApiRequest request) {
        mRequest = request;
    }

    @Override
    public DataSource<Integer, ArticleShortModel> create() {
        CommunityListDataSource dataSource = new CommunityListDataSource(mRequest);
        // postValue hands the source to observers later on the main thread, so they can receive it
        // after create() has returned.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    LiveData<CommunityListDataSource> getDataSource() {
        return sourceLiveData;
    }

    public void setRequest(CommunityContentListApiRequest request){
        this.mRequest = request;
    }
}
