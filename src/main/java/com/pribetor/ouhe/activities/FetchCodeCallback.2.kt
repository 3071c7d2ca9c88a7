package com.pribetor.ouhe.activities

import android.view.View
import android.widget.Toast

import com.pribetor.ouhe.api.ApiCallback

class FetchCodeCallback(private val listener: FetchCodeClickListener, private val view: View) : ApiCallback<Any> {

    override fun successCallback(data: Any?) {
        val activity = listener.activity
        // Starts the 60-second countdown. fetchCodeButton is re-enabled only when the countdown
        // reaches 0.
        activity.handle.post(activity.CodeTime(60))
        Toast.makeText(activity, "验证码已发送, 60秒有效", Toast.LENGTH_SHORT).show()
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        // On failure the clicked view is re-enabled right away so the user can retry.
        view.isEnabled = true
        Toast.makeText(listener.activity, "获取验证码失败(${failedMessage})", Toast.LENGTH_SHORT).show()
    }
}
