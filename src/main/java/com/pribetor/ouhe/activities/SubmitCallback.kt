/*
 * Handles the result of submitting a message. On success it clears the input, refreshes the paged
 * list and shows a thank-you dialog. On failure it shows the server's message in the same dialog
 * layout.
 */
package com.pribetor.ouhe.activities

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback

class SubmitCallback(private val listener: SubmitClickListener): ApiCallback<Any> {
    override fun successCallback(data: Any?) {
        listener.editText.setText(null)
        listener.activity.viewModel.refresh()
        val dialog = AlertDialog.Builder(listener.activity).setView(R.layout.dialog_info).create()
        // show() comes before findViewById because the AlertDialog's content view is not created
        // until the dialog is shown.
        dialog.show()
        dialog.findViewById<ImageView>(R.id.icon)?.setImageDrawable(listener.activity.resources.getDrawable(R.drawable.leave_message_success))
        dialog.findViewById<TextView>(R.id.context)?.text = "非常感谢\n您的留言提交成功"
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        val dialog = AlertDialog.Builder(listener.activity).setView(R.layout.dialog_info).create()
        dialog.show()
        // On failure the success icon is hidden, so only the text is shown.
        dialog.findViewById<ImageView>(R.id.icon)?.visibility = View.GONE
        // A null failure message falls back to the fixed busy text.
        dialog.findViewById<TextView>(R.id.context)?.text = failedMessage ?: "系统繁忙"
    }
}
