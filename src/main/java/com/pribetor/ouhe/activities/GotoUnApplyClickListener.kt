package com.pribetor.ouhe.activities

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ExpertReviewRequest

/**
 * Sends the expert application with the reason typed on the unapplied page (layout, its EditText
 * R.id.reason); GotoUnApplyCallback then shows the reviewing page.
 */
class GotoUnApplyClickListener(val activity: ExpertApplyActivity, private val layout: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val reason = layout.findViewById<EditText>(R.id.reason).text.toString()
        if (reason.isBlank()) {
            Toast.makeText(activity, "申请理由不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        HttpClient.request(Backend.Api.expertReview, ExpertReviewRequest(reason),
                LifefulApiCallBack(GotoUnApplyCallback(this), activity))
    }
}
