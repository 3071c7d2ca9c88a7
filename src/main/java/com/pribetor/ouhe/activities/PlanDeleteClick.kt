package com.pribetor.ouhe.activities

import android.os.Bundle
import android.view.View

import com.pribetor.ouhe.bean.OddsCompanyPlan
import com.pribetor.ouhe.fragments.DialogFragment

import java.io.Serializable

/**
 * Asks to confirm the deletion of a plan; DeletePlanDialogListener then deletes it. Serializable
 * because the dialog keeps its listener, which holds this, in its arguments.
 */
class PlanDeleteClick(val model: OddsCompanyPlan) : View.OnClickListener, Serializable {

    @Transient
    lateinit var activity: CompanyCustomActivity

    override fun onClick(v: View) {
        activity = v.context as CompanyCustomActivity
        val dialog = DialogFragment()
        dialog.arguments = Bundle().apply {
            putSerializable(DialogFragment.LISTENER_KEY, DeletePlanDialogListener(this@PlanDeleteClick))
            putString(DialogFragment.TITLE_KEY, "删除方案")
            putString(DialogFragment.CONTENT_KEY, "确定删除方案“${model.planName}”吗？")
            putString(DialogFragment.YES_KEY, "删除")
            putString(DialogFragment.NO_KEY, "取消")
        }
        dialog.show(activity.supportFragmentManager, "deletePlan")
    }
}
