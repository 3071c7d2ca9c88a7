package com.pribetor.ouhe.activities

import android.content.Intent
import android.view.View

import com.alibaba.fastjson.JSON
import com.pribetor.ouhe.bean.OddsCompanyPlan
import com.pribetor.ouhe.models.OddsCompanyModel

import java.io.Serializable

/**
 * Opens the company picker on a plan's companies, to change them; the screen refetches on its
 * REQUEST_UPDATE result.
 */
class PlanEditClick(private val model: OddsCompanyPlan) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = v.context as CompanyCustomActivity
        val intent = Intent(activity, CompanyCustomSettingActivity::class.java).apply {
            putExtra(CompanyCustomActivity.REQUEST_TYPE_KEY, CompanyCustomActivity.REQUEST_UPDATE)
            putExtra(CompanyCustomActivity.REQUEST_PLAN_KEY, model.planName)
            putExtra(CompanyCustomActivity.REQUEST_PLAN_ID_KEY, model.oddsCompanyPlanId)
            putExtra(CompanyCustomActivity.REQUEST_COMPANY_LIST_KEY, activity.data.companyList as Serializable)
            // plan is the JSON text of the plan's companies.
            putExtra(CompanyCustomActivity.REQUEST_SELECT_KEY, ArrayList(JSON.parseArray(model.plan, OddsCompanyModel::class.java)))
        }
        activity.startActivityForResult(intent, CompanyCustomActivity.REQUEST_UPDATE)
    }
}
