/*
 * Handles the signature update response. On success it saves the edit field's text, as read at
 * callback time, as the user's signature, shows a toast and closes the dialog. On failure it only
 * shows the server message, so the dialog stays open.
 */
package com.pribetor.ouhe.fragments

import android.widget.Toast

import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.services.UserService

class SignUpdateCallback(private val listener: SignConfirmListener) : ApiCallback<Any> {
    override fun successCallback(data: Any?) {
        UserService.getUserInstance().signature = listener.getEditText().text.toString()
        Toast.makeText(listener.getFragment().context, "修改成功", Toast.LENGTH_SHORT).show()
        listener.getFragment().dismiss()
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        Toast.makeText(listener.getFragment().context, failedMessage, Toast.LENGTH_SHORT).show()
    }
}
