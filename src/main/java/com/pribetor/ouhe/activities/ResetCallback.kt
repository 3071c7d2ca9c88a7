/*
 * Handles the result of a reset request. Success shows a toast and finishes the listener's
 * activity, and failure shows the returned message.
 */
package com.pribetor.ouhe.activities

import android.view.View
import android.widget.Toast

import com.pribetor.ouhe.api.ApiCallback

class ResetCallback(private val listener: ResetClickListener, private val view: View) : ApiCallback<Any> {

    override fun successCallback(data: Any?) {
        val activity = listener.activity
        Toast.makeText(activity, "重置成功!", Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        // Re-enables the view that sent the request so the user can submit again.
        view.isEnabled = true
        Toast.makeText(listener.activity, failedMessage, Toast.LENGTH_SHORT).show()
    }
}
