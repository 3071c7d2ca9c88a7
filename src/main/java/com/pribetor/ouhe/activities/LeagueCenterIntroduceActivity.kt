/*
 * Shows the introduction text that LeagueCenterActivity's title menu passes under INTRODUCE_KEY in
 * a single text view.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.utils.NewStatusBarUtil

class LeagueCenterIntroduceActivity: BaseActivity() {

    companion object {
        const val INTRODUCE_KEY = "INTRODUCE_KEY"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_center_introduce)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        // A missing extra yields null, which leaves the text view empty.
        val introduce = intent.getStringExtra(INTRODUCE_KEY)
        val textView = findViewById<TextView>(R.id.text)
        textView.text = introduce
    }

}
