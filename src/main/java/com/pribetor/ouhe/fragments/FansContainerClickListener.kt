package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View

import com.pribetor.ouhe.activities.CommunityFocusOrFansActivity
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.services.UserService

/**
 * The fans count opens the list of the user's fans (type 0); without a login, the login screen.
 */
class FansContainerClickListener(private val root: View) : View.OnClickListener {

    override fun onClick(v: View) {
        if (UserService.isLoggedIn()) {
            CommunityFocusOrFansActivity.actionStart(root.context, 0)
        } else {
            root.context.startActivity(Intent(root.context, LoginActivity::class.java))
        }
    }
}
