/*
 * Holds LiveData for a list of odds company plans, the current plan and a Boolean change flag.
 */
package com.pribetor.ouhe.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.pribetor.ouhe.bean.OddsCompanyPlan

class OddsSelectCompanyPlanViewModel : ViewModel() {

    val sharedData = MutableLiveData<List<OddsCompanyPlan>>()

    val currentPlan = MutableLiveData<OddsCompanyPlan>()

    val isChange = MutableLiveData<Boolean>()
}
