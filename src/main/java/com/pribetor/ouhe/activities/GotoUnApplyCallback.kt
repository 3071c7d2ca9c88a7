/*
 * Handles the result of submitting an expert application and is created with a
 * GotoUnApplyClickListener as owner. On success it shows an info dialog and then switches the
 * owner's activity to the reviewing layout. On failure it shows a toast with the server message or
 * a fixed fallback.
 */
package com.pribetor.ouhe.activities

import android.support.v7.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback

class GotoUnApplyCallback
internal constructor(
        private val owner: GotoUnApplyClickListener
) : ApiCallback<Any> {

    override fun successCallback(data: Any?) {
        val builder = AlertDialog.Builder(owner.activity)
        builder.setView(R.layout.dialog_info)
        val dialog = builder.create()
        dialog.show()
        dialog.findViewById<ImageView>(R.id.icon)?.run {
            setImageDrawable(owner.activity.resources.getDrawable(R.drawable.leave_message_success))
        }
        dialog.findViewById<TextView>(R.id.context)?.run { text = "申请提交成功" }
        // The switch to the reviewing layout happens only when the dialog is dismissed, so the
        // form stays behind the dialog until then.
        dialog.setOnDismissListener { owner.activity.gotoReviewing() }
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        Toast.makeText(owner.activity, failedMessage
                ?: "系统繁忙", Toast.LENGTH_SHORT).show()
    }
}
