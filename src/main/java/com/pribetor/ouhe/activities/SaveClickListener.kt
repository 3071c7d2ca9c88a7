package com.pribetor.ouhe.activities

import android.view.View
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.OddsComanyPlanRequest

/**
 * The save button in update mode: renames the plan being edited to the typed name.
 */
class SaveClickListener(val activity: CompanyCustomActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = activity.updateModel ?: return
        val request = OddsComanyPlanRequest().apply {
            oddsCompanyPlanId = model.oddsCompanyPlanId.toLong()
            planName = activity.planNameView.text.toString()
        }
        HttpClient.request(Backend.Api.oddsComanyPlan, request, LifefulApiCallBack(SavePlanCallback(this), activity))
    }
}
