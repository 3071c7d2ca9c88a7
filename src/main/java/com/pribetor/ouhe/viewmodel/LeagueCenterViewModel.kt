/*
 * Holds the season and sub-league id as observable LiveData, plus a plain summary field that
 * notifies no observers when set.
 */
package com.pribetor.ouhe.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.pribetor.ouhe.bean.LeagueCenterSummary

class LeagueCenterViewModel : ViewModel() {

    val season: MutableLiveData<String> = MutableLiveData()

    val subLeagueId: MutableLiveData<Int> = MutableLiveData()

    var summary: LeagueCenterSummary? = null
}
