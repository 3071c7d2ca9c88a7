/*
 * Handles the result of a notification toggle request: success does nothing, and failure shows the
 * server message as a short toast on the activity.
 */
package com.pribetor.ouhe.activities

import android.widget.Toast
import com.pribetor.ouhe.api.ApiCallback

class NotificationConfigToggleCallback(private val activity: NotificationConfigActivity): ApiCallback<Any> {
    override fun successCallback(data: Any?) {

    }

    override fun failedCallback(code: String, failedMessage: String) {
        Toast.makeText(activity, failedMessage, Toast.LENGTH_SHORT).show()
    }
}
