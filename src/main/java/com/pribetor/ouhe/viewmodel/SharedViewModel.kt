/*
 * Wraps one LiveData of any type T for observers of this ViewModel to share.
 */
package com.pribetor.ouhe.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SharedViewModel<T> : ViewModel() {

    val sharedData = MutableLiveData<T>()
}
