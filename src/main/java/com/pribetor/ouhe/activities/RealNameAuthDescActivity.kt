/*
 * Displays the real-name authentication layout under the shared immersive title bar.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle

import com.pribetor.ouhe.R

class RealNameAuthDescActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_auth)
        baseTitleImmersive()
    }
}
