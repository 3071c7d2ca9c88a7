/*
 * Extends Listing with a LiveData for the paged response model. Callers can read data carried by
 * the model alongside the paged items, network states and retry action that Listing holds.
 */
package com.pribetor.ouhe.repository;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.models.PagedModel;

public abstract class ObjectListing<T, MODEL extends PagedModel<T>> extends Listing<T> {
    private LiveData<MODEL> modelLiveData;

    public ObjectListing(LiveData<PagedList<T>> pagedList,
                         LiveData<NetworkState> networkState,
                         LiveData<NetworkState> refreshState,
                         LiveData<MODEL> modelLiveData,
                         Runnable retry) {
        // The list, both states and the retry action go to Listing unchanged. Only the model
        // LiveData is kept here.
        super(pagedList, networkState, refreshState, retry);
        this.modelLiveData = modelLiveData;
    }

    public LiveData<MODEL> getModel() {
        return modelLiveData;
    }
}
