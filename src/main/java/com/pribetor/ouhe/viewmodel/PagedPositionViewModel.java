/*
 * Exposes position-paged data. Each setter asks a repository for a Listing and places it in
 * repoResult, and the paged list, network state and refresh state switch to that Listing's
 * LiveData. Refresh and retry act on the current Listing and throw NullPointerException before any
 * setter has run.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;

import com.pribetor.ouhe.repository.BaseItemPageRepository;
import com.pribetor.ouhe.repository.BasePagePageRepository;
import com.pribetor.ouhe.repository.Listing;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionRepository;

public class PagedPositionViewModel<T> extends ViewModel {
    protected MutableLiveData<Listing<T>> repoResult = new MutableLiveData<>();
    private LiveData<PagedList<T>> pagedList = Transformations.switchMap(repoResult,
            listing -> listing.getPagedList());
    private LiveData<NetworkState> networkState = Transformations.switchMap(repoResult,
            listing -> listing.getNetworkState());
    private LiveData<NetworkState> refreshState = Transformations.switchMap(repoResult,
            listing -> listing.getRefreshState());

    public PagedPositionViewModel() {
        super();
    }

    /**
     * Only setRepository writes this field; setItemRepository and setPageRepository leave it
     * unchanged.
     */
    private PagedPositionRepository<T> repository;

    /** The repository last set; Kotlin callers set it as the property repository. */
    public PagedPositionRepository<T> getRepository() {
        return repository;
    }

    public void setRepository(PagedPositionRepository<T> repository) {
        this.repository = repository;
        // The repository is recorded before setValue, so observers notified synchronously already
        // see it through getRepository.
        repoResult.setValue(repository.post());
    }

    public void refresh() {
        repoResult.getValue().refresh();
    }

    public LiveData<PagedList<T>> getPagedList() {
        return pagedList;
    }


    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }


    public LiveData<NetworkState> getRefreshState() {
        return refreshState;
    }


    public Runnable getRetryCallback() {
        return repoResult.getValue().getRetryCallback();
    }

    public void setItemRepository(BaseItemPageRepository<?, T> repository) {
        repoResult.setValue(repository.post());
    }

    public void setPageRepository(BasePagePageRepository<T> repository) {
        repoResult.setValue(repository.post());
    }

    /**
     * Hands out the mutable holder, so callers can place a Listing directly without going through
     * the repository field.
     */
    public MutableLiveData<Listing<T>> getRepoResult() {
        return repoResult;
    }

    public void refresh(Object position) {
        // Passes the position object through unchanged; its meaning depends on the Listing
        // implementation.
        repoResult.getValue().refresh(position);
    }
}
