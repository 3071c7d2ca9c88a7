/*
 * Exposes paged data keyed by item keys. Setting a repository places its Listing in repoResult,
 * and the paged list, network state and refresh state follow whichever Listing is current through
 * switchMap. Refresh and retry act on the current Listing, so setRepository must run first.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;

import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.repository.Listing;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedKeyDataSource;
import com.pribetor.ouhe.repository.PagedKeyRepository;

public class PagedKeyViewModel<Key, Value extends PagedKeyDataSource.PagedKey<Key>> extends ViewModel {
    protected MutableLiveData<Listing<Value>> repoResult = new MutableLiveData<>();
    /**
     * switchMap drops the old listing's source when a new one is set, so observers do not see data
     * from a replaced repository.
     */
    private LiveData<PagedList<Value>> pagedList = Transformations.switchMap(repoResult,
            listing -> listing.getPagedList());
    private LiveData<NetworkState> networkState = Transformations.switchMap(repoResult,
            listing -> listing.getNetworkState());
    private LiveData<NetworkState> refreshState = Transformations.switchMap(repoResult,
            listing -> listing.getRefreshState());

    public void setRepository(PagedKeyRepository<Key, Value> repository) {
        repoResult.setValue(repository.post());
    }

    public void refresh() {
        // Throws NullPointerException if called before setRepository.
        repoResult.getValue().refresh();
    }

    public <Binding extends ViewDataBinding> void refreshByModify(AbstractBindingPagedAdapter<Value, Binding> adapter, LinearLayoutManager layoutManager) {
        // If the first visible row is 5, the refresh starts from the key of row 4, one above the
        // top row. At row 0, or with no visible row (-1), it falls back to a full refresh.
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos > 0) {
            repoResult.getValue().refresh(adapter.get(pos - 1).getKey());
        } else {
            refresh();
        }
    }


    public LiveData<PagedList<Value>> getPagedList() {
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
}
