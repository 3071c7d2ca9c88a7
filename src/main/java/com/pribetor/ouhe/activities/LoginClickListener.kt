package com.pribetor.ouhe.activities

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LoginApiRequest
import com.pribetor.ouhe.services.ApiRequestService

/**
 * Signs in with the phone and either the password or the SMS code, whichever the screen shows,
 * once the user has accepted the agreement and the privacy policy.
 */
class LoginClickListener(val activity: LoginActivity, private val checkBox: CheckBox, private val phoneEdit: EditText,
                         private val pwdEdit: EditText, private val codeEdit: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!checkBox.isChecked) {
            Toast.makeText(activity, "请阅读并同意用户协议和隐私协议", Toast.LENGTH_SHORT).show()
            return
        }
        val phone = phoneEdit.text.toString().trim()
        val pwd = pwdEdit.text.toString()
        val code = codeEdit.text.toString().trim()
        val request = if (activity.isPwdLogin) LoginApiRequest(phone, pwd, null) else LoginApiRequest(phone, null, code)
        request.imei = ApiRequestService.getApiRequest().imei
        HttpClient.request(Backend.Api.login, request,
                LifefulApiCallBack(LoginCallback(this, phone, pwd, code, request), activity))
    }
}
