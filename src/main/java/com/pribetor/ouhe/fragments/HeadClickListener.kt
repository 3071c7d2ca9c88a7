package com.pribetor.ouhe.fragments

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.pribetor.ouhe.activities.PersonalInfoActivity

/**
 * A tap on the signed-in user's head opens the personal-info screen.
 */
class HeadClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.startActivity(Intent(v.context, PersonalInfoActivity::class.java))
    }
}
