/*
 * Forwards success and failure results to an ApiCallback only while the given Lifeful is still
 * reachable and reports itself alive. The Lifeful is held weakly so this callback does not keep it
 * reachable.
 */
package com.pribetor.ouhe.api;

import com.pribetor.ouhe.Lifeful;

import java.lang.ref.WeakReference;

public class LifefulApiCallBack<T> {
    private WeakReference<Lifeful> mLifefulWeakReference;
    private ApiCallback<T> mApiCallback;

    public LifefulApiCallBack(ApiCallback<T> apiCallback, Lifeful lifeful){

        //如果调用者没有传入 lifeful，就使用一个始终存活的对象
        if (lifeful == null){
            mLifefulWeakReference = new WeakReference<Lifeful>(() -> true);
        } else {
            mLifefulWeakReference = new WeakReference<Lifeful>(lifeful);
        }
        mApiCallback = apiCallback;
    }

    public void successCallback(T t){
        if (isAlive()){
            mApiCallback.successCallback(t);
        }
    }

    public void failedCallback(String errorCode, String errorMsg){
        if (isAlive()){
            // Null code or message is replaced with defaults, so the wrapped callback receives
            // non-null values.
            if (errorCode == null){
                errorCode = "9999";
            }

            if (errorMsg == null){
                errorMsg = "未知错误";
            }
            mApiCallback.failedCallback(errorCode, errorMsg);
        }
    }

    /**
     * False once the Lifeful has been garbage-collected; otherwise its own isAlive answer decides.
     */
    private boolean isAlive(){
        if (mLifefulWeakReference == null){
            return false;
        } else {
            Lifeful lifeful = mLifefulWeakReference.get();
            if (lifeful == null){
                return false;
            } else {
                return lifeful.isAlive();
            }
        }
    }
}
