package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View

import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.api.ApiCallback

/**
 * The login button that a tab shows when its data needs a login (the callback that got the
 * not-logged-in answer); the tab fetches again when it resumes.
 */
class LoginButtonClickListener<T>(callback: ApiCallback<T>) : View.OnClickListener {

    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, LoginActivity::class.java))
    }
}
