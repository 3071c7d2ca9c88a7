/*
 * Sends the phone and the SMS code, both trimmed, and the new password exactly as typed, through
 * the resetPassword call. The button is disabled before sending and is passed with this to
 * ResetCallback, which handles the answer.
 */
package com.pribetor.ouhe.activities

import android.view.View
import android.widget.EditText

import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ResetPwdApiRequest

/**
 * Sets a new password for the phone, proven by the SMS code.
 */
class ResetClickListener(val activity: ResetPwdActivity, private val phoneEdit: EditText,
                         private val pwdEdit: EditText, private val codeEdit: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        v.isEnabled = false
        val request = ResetPwdApiRequest(phoneEdit.text.toString().trim(), codeEdit.text.toString().trim(), pwdEdit.text.toString())
        HttpClient.request(Backend.Api.resetPassword, request, LifefulApiCallBack(ResetCallback(this, v), activity))
    }
}
