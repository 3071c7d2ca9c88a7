/*
 * Handles the delete-confirmation dialog for one plan. The negative button only closes the dialog.
 * The positive button sends an oddsComanyPlan request with the plan's id and status 1; on success
 * it reloads the activity's list and sets isChange, and on failure it shows a toast with the
 * server message or a fallback.
 */
package com.pribetor.ouhe.activities

import android.widget.Toast
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.OddsComanyPlanRequest
import com.pribetor.ouhe.fragments.DialogFragment

class DeletePlanDialogListener(private val click: PlanDeleteClick) : DialogFragment.DialogListener {
    override fun onDialogNegativeClick(dialog: android.support.v4.app.DialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogPositiveClick(dialog: android.support.v4.app.DialogFragment) {
        val api = Backend.Api.oddsComanyPlan
        val request = OddsComanyPlanRequest().apply {
            // The model's id is converted with toLong to fit the request's field.
            oddsCompanyPlanId = click.model.oddsCompanyPlanId.toLong()
            status = 1
        }

        HttpClient.request(api, request, LifefulApiCallBack(object : ApiCallback<Any> {
            override fun successCallback(data: Any?) {
                click.activity.fetch()
                click.activity.isChange = true
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                Toast.makeText(click.activity, failedMessage ?: "系统繁忙", Toast.LENGTH_SHORT)
                        .show()
            }

        },click.activity))
        // Closes the dialog right away without waiting for the response, which arrives later
        // through the lifecycle-bound callback.
        dialog.dismiss()
    }

}
