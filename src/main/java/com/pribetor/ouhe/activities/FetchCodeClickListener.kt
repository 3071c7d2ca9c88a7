package com.pribetor.ouhe.activities

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.SmsCodeApiRequest

/**
 * Asks the server to text a code to the phone typed in phoneEdit; serves the login and the
 * password-reset screens, each of which then counts down before the code can be sent again.
 */
class FetchCodeClickListener(val activity: BaseActivity, private val phoneEdit: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        val phone = phoneEdit.text.toString().trim()
        if (phone.isEmpty()) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        v.isEnabled = false
        HttpClient.request(Backend.Api.sendSmsCode, SmsCodeApiRequest(phone),
                LifefulApiCallBack(FetchCodeCallback(this, v), activity))
    }

    /** Starts the screen's countdown of the given seconds. */
    fun countdown(seconds: Int) {
        when (activity) {
            is LoginActivity -> activity.handle.post(activity.CodeTime(seconds))
            is ResetPwdActivity -> activity.handle.post(activity.CodeTime(seconds))
        }
    }
}
