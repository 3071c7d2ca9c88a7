/*
 * Pages community articles through the inherited repoResult listing and also exposes the pinned
 * top content that a CommunityListing carries, both driven by the repository passed to
 * setRepository.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.repository.CommunityListDataRepository;

import java.util.List;

public class CommunityAllViewModel extends PagedPositionViewModel<ArticleShortModel> {
    /**
     * Casts each listing to CommunityListing, so a listing of any other type placed in repoResult
     * throws ClassCastException once this switchMap has an active observer.
     */
    private LiveData<List<ArticleShortModel>> topContent = Transformations.switchMap(repoResult,
            listing -> ((CommunityListDataRepository.CommunityListing)listing).getTopContent());

    public CommunityAllViewModel(){
        super();
    }

    public void setRepository(CommunityListDataRepository repository){
        repoResult.setValue(repository.post());
    }

    public LiveData<List<ArticleShortModel>> getTopContent() {
        return topContent;
    }

}
