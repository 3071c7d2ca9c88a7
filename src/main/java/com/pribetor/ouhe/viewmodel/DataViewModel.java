/*
 * Sends a network request on demand and delivers its result through one shared MutableLiveData,
 * routing failures to whichever activity or fragment is attached. Both request methods send a new
 * request and return the same repoResult, so each call's result overwrites the previous one for
 * every observer. Attaching a screen registers a lifecycle observer that clears the reference when
 * that screen is destroyed.
 */
package com.pribetor.ouhe.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.activities.BaseActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.fragments.BaseFragment;

public class DataViewModel<T> extends ViewModel {
    /**
     * Shared by all requests; holds the newest successful result and is null until one arrives.
     */
    private MutableLiveData<T> repoResult = new MutableLiveData<>();
    private BaseActivity baseActivity;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
        forgetAtDestroy(baseFragment);
    }

    private BaseFragment baseFragment;

    /**
     * Returns repoResult at once, before the request finishes. The result arrives later through
     * postValue, so the callback may run on any thread. On failure, if both an activity and a
     * fragment are attached, both receive the error.
     */
    public MutableLiveData<T> getRepoResult(Community.Api api, ApiRequest request, Lifeful context) {
        HttpClient.request(api, request, new LifefulApiCallBack<>(new ApiCallback<T>() {
            @Override
            public void successCallback(T result) {
                repoResult.postValue(result);
            }

            @Override
            public void failedCallback(String code, String message) {
                if (baseActivity != null) {
                    baseActivity.handlerNetError(code, message);
                }
                if (baseFragment != null) {
                    baseFragment.handlerNetError(code, message);
                }
            }
        }, context));
        return repoResult;
    }

    /**
     * Same as getRepoResult but for a Backend.Api endpoint. Results go into the same repoResult,
     * so mixing both kinds of call on one instance mixes their values.
     */
    public MutableLiveData<T> getBackendRepoResult(Backend.Api api, ApiRequest request, Lifeful context) {
        HttpClient.request(api, request, new LifefulApiCallBack<>(new ApiCallback<T>() {
            @Override
            public void successCallback(T result) {
                repoResult.postValue(result);
            }

            @Override
            public void failedCallback(String code, String message) {
                if (baseActivity != null) {
                    baseActivity.handlerNetError(code, message);
                }
                if (baseFragment != null) {
                    baseFragment.handlerNetError(code, message);
                }
            }
        }, context));
        return repoResult;
    }

    /**
     * Returns the holder without sending a request, for example to observe it before the first
     * call.
     */
    public MutableLiveData<T> getInitRepoResult() {
        return repoResult;
    }


    /**
     * Setting a new activity leaves the old screen's observer registered, but that observer only
     * clears the field while the field still points to its own screen.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        forgetAtDestroy(baseActivity);
    }

    /**
     * This model outlives its screen across a rotation: it lets go of the screen once that is
     * destroyed, so errors reach no dead screen.
     */
    private void forgetAtDestroy(LifecycleOwner screen) {
        screen.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroy() {
                // Compares by identity, so a different screen attached in the meantime is not
                // cleared by the old screen's destroy event.
                if (baseActivity == screen) {
                    baseActivity = null;
                }
                if (baseFragment == screen) {
                    baseFragment = null;
                }
            }
        });
    }
}
