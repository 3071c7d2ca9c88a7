package com.pribetor.ouhe.fragments

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.pribetor.ouhe.activities.LoginActivity

/**
 * The personal centre's login button opens the login screen; the centre reloads the user when it
 * resumes.
 */
class LoginClickListener(private val root: View, private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.startActivity(Intent(root.context, LoginActivity::class.java))
    }
}
