package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View
<<<<<<< HEAD
=======

>>>>>>> main
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.api.ApiCallback

/**
<<<<<<< HEAD
 * The login button of a "not logged in" state: opens the login screen. The screen that showed it
 * fetches again on its next resume, answering through the same callback.
 */
class LoginButtonClickListener<T>(private val callback: ApiCallback<T>) : View.OnClickListener {
=======
 * The login button that a tab shows when its data needs a login (the callback that got the
 * not-logged-in answer); the tab fetches again when it resumes.
 */
class LoginButtonClickListener<T>(callback: ApiCallback<T>) : View.OnClickListener {

>>>>>>> main
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, LoginActivity::class.java))
    }
}
