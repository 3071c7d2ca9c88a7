package com.pribetor.ouhe.activities

<<<<<<< HEAD
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSON
import com.pribetor.ouhe.bean.OddsCompanyPlan
import com.pribetor.ouhe.models.OddsCompanyModel
import java.io.Serializable

/**
 * The name of a plan row: opens the company selection of that plan for editing.
 */
class PlanNameClickListener(val model: OddsCompanyPlan) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as CompanyCustomActivity
        val selected = ArrayList(JSON.parseArray(model.plan, OddsCompanyModel::class.java) ?: listOf())
        activity.startActivityForResult(Intent(activity, CompanyCustomSettingActivity::class.java).apply {
            putExtra(CompanyCustomActivity.REQUEST_TYPE_KEY, CompanyCustomActivity.REQUEST_UPDATE)
            putExtra(CompanyCustomActivity.REQUEST_PLAN_KEY, model.planName)
            putExtra(CompanyCustomActivity.REQUEST_PLAN_ID_KEY, model.oddsCompanyPlanId)
            putExtra(CompanyCustomActivity.REQUEST_COMPANY_LIST_KEY, activity.data.companyList as Serializable)
            putExtra(CompanyCustomActivity.REQUEST_SELECT_KEY, selected)
        }, CompanyCustomActivity.REQUEST_UPDATE)
=======
import android.view.View

import com.pribetor.ouhe.bean.OddsCompanyPlan

/**
 * A tap on a plan's name puts the screen in update mode for that plan, to rename it.
 */
class PlanNameClickListener(private val model: OddsCompanyPlan) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as CompanyCustomActivity).changeUpdateModel(model)
>>>>>>> main
    }
}
