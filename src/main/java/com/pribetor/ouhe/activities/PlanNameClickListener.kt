package com.pribetor.ouhe.activities

import android.view.View

import com.pribetor.ouhe.bean.OddsCompanyPlan

/**
 * A tap on a plan's name puts the screen in update mode for that plan, to rename it.
 */
class PlanNameClickListener(private val model: OddsCompanyPlan) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as CompanyCustomActivity).changeUpdateModel(model)
    }
}
