package com.pribetor.ouhe.fragments

import android.content.Intent
import android.view.View

import com.pribetor.ouhe.activities.CommunityUserArticlesActivity
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.services.UserService

/**
 * The posts count opens the signed-in user's own posts; without a login, the login screen.
 */
class TieziContainerClickListener(private val root: View) : View.OnClickListener {

    override fun onClick(v: View) {
        if (UserService.isLoggedIn()) {
            CommunityUserArticlesActivity.actionStart(root.context, UserService.getUserInstance().userId)
        } else {
            root.context.startActivity(Intent(root.context, LoginActivity::class.java))
        }
    }
}
