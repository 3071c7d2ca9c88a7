package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.api.ApiCallback

/**
 * The login button of a "not logged in" state: opens the login screen. The screen that showed it
 * fetches again on its next resume, answering through the same callback.
 */
class LoginButtonClickListener<T>(private val callback: ApiCallback<T>) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, LoginActivity::class.java))
    }
}
