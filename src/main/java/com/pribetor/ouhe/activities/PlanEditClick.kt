package com.pribetor.ouhe.activities

import android.view.View
import com.pribetor.ouhe.bean.OddsCompanyPlan

/**
 * The edit icon of a plan row: puts the plan's name in the name field for renaming.
 */
class PlanEditClick(val model: OddsCompanyPlan) : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as CompanyCustomActivity).changeUpdateModel(model)
    }
}
