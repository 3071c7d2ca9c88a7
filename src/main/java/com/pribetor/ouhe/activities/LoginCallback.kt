/*
 * On a successful login it builds a User from the entered phone, the secret that matches the
 * activity's mode, the returned tokens and the request's imei. It then installs the token on the
 * shared API request, stores the user and closes the activity with RESULT_OK. On failure it only
 * shows a toast, with a generic busy message when no failure text is given.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.widget.Toast

import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.request.LoginApiRequest
import com.pribetor.ouhe.models.LoginModel
import com.pribetor.ouhe.models.User
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.utils.LoginTypeEnum

import java.util.Date

class LoginCallback(private val owner: LoginClickListener, private val phone: String, private val pwd: String, private val code: String, private val loginRequest: LoginApiRequest): ApiCallback<LoginModel> {

    override fun successCallback(t: LoginModel) {
        val user = User();
        user.username = phone;
        user.password = if (owner.activity.isPwdLogin) pwd else code;
        user.token = t.token;
        user.loginType = LoginTypeEnum.MOBILE_CAPTCHA.toString();
        user.newPortraitType = 0;
        user.newPortrait = "0";
        user.refreshToken = t.refreshToken;
        user.userId = t.userId;
        user.imei = loginRequest.imei;
        // expires is treated as seconds and turned into an absolute time in milliseconds; for
        // example, an expires value of 7200 gives now + 7,200,000 ms. A null expires throws here.
        user.tokenExpireTime = Date().time + (t.expires!! * 1000);

        // The token is set before the user is saved.
        ApiRequestService.getApiRequest().setToken(t.token);

        UserService.setUserInstance(user);
        UserService.save();

        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    override fun failedCallback(responseMessage: String?, failedMessage: String?) {
        Toast.makeText(owner.activity, failedMessage ?: "系统繁忙", Toast.LENGTH_SHORT).show();
    }
}
