/*
 * Shows a static layout, opened from ExpertApplyActivity's title-bar menu, and only sets the
 * content view and status-bar style.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle

import com.pribetor.ouhe.R
import com.pribetor.ouhe.utils.NewStatusBarUtil

class ExpertKnowsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_knows)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
    }
}
