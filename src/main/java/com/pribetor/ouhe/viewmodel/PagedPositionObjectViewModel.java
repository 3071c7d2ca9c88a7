/*
 * Adds to position paging a model object that accompanies the pages, taken from the ObjectListing
 * that setRepository places in repoResult.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import com.pribetor.ouhe.models.PagedModel;
import com.pribetor.ouhe.repository.ObjectListing;
import com.pribetor.ouhe.repository.PagedPositionObjectRepository;

public class PagedPositionObjectViewModel<T, MODEL extends PagedModel<T>> extends PagedPositionViewModel<T> {

    /**
     * Unchecked cast: a listing set through an inherited setter that is not an ObjectListing fails
     * here once the model is observed.
     */
    private LiveData<MODEL> model = Transformations.switchMap(repoResult,
            listing -> ((ObjectListing<T, MODEL>) listing).getModel());

    public PagedPositionObjectViewModel() {
        super();
    }

    public void setRepository(PagedPositionObjectRepository<T, MODEL> repository) {
        repoResult.setValue(repository.post());
    }


    public LiveData<MODEL> getModel() {
        return model;
    }


}
