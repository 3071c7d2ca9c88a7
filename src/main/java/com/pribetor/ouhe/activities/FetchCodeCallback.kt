/*
 * Reacts to the outcome of a verification-code request: success starts the owner's 60-second
 * countdown and shows a toast, while failure re-enables the given view and shows failedMessage in
 * a toast.
 */
package com.pribetor.ouhe.activities

import android.view.View
import android.widget.Toast

import com.pribetor.ouhe.api.ApiCallback

class FetchCodeCallback(private val owner: FetchCodeClickListener, private val view: View): ApiCallback<Any> {

    override fun successCallback(t: Any?) {
        // 倒计时
        // Starts the 60-second countdown. fetchCodeButton is re-enabled only when the countdown
        // reaches 0.
        owner.countdown(60);

        Toast.makeText(owner.activity, "验证码已发送, 60秒有效", Toast.LENGTH_SHORT).show();
    }

    override fun failedCallback(responseMessage: String?, failedMessage: String?) {
        // Re-enabling the view lets the user tap again to request a new code after a failure.
        view.isEnabled = true;

        Toast.makeText(owner.activity, "获取验证码失败($failedMessage)", Toast.LENGTH_SHORT)
            .show();
    }
}
