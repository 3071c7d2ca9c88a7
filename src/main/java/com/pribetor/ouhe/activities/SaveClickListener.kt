/*
 * Builds a plan request from the edited plan's id and companies, with the new name, and sends it
 * through oddsComanyPlan; SavePlanCallback handles the answer.
 */
package com.pribetor.ouhe.activities

import android.view.View
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.OddsComanyPlanRequest
import com.pribetor.ouhe.models.OddsCompanyModel

/**
 * Renames the plan being edited (activity.updateModel) to the name in the name field, keeping its
 * companies.
 */
class SaveClickListener(val activity: CompanyCustomActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Without a plan in update mode, the tap does nothing.
        val model = activity.updateModel ?: return
        val name = activity.planNameView.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(activity, "请输入方案名称", Toast.LENGTH_SHORT).show()
            return
        }
        val request = OddsComanyPlanRequest().apply {
            planName = name
            oddsCompanyPlanId = model.oddsCompanyPlanId.toLong()
            // The stored plan text is parsed back into company models, so the request carries the
            // same companies the plan already had.
            plan = JSON.parseArray(model.plan, OddsCompanyModel::class.java)
        }
        HttpClient.request(Backend.Api.oddsComanyPlan, request, LifefulApiCallBack(SavePlanCallback(this), activity))
    }
}
