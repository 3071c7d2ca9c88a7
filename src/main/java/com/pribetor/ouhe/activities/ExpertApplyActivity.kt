/*
 * Shows the user's expert-application status: it fetches review progress from the backend and
 * swaps one of four layouts into a single frame layout. fetchProgress moves the NetworkStateLayout
 * through loading, success or error, and the retry button calls it again. handleProgress chooses
 * the layout. Each goto method clears the frame before adding its own layout, so only one is ever
 * visible. The not-applied form's submit button hands off to GotoUnApplyClickListener, whose
 * callback later calls gotoReviewing on this activity.
 */
package com.pribetor.ouhe.activities

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.text.Html

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.bean.ExpertReviewProgress
import com.pribetor.ouhe.models.NoteExpertProtocolModel
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.views.NetworkStateLayout
import com.pribetor.ouhe.views.TitleBar

class ExpertApplyActivity : BaseActivity() {
    companion object {
        /**
         * Only the key's presence is checked, so the intro dialog is skipped; the stored boolean
         * value is never read.
         */
        const val IS_FIRST_KEY = "com.pribetor.ouhe.ExpertApplyActivity.isFirst"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_apply)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        // Must be assigned before fetchProgress runs, because every goto method writes into this
        // frame.
        frameLayout = findViewById(R.id.frameLayout)

        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.inflateMenu(R.menu.menu_expert_apply)
        // Any menu item opens ExpertKnowsActivity, because the clicked item is never checked.
        titleBar.setOnMenuItemClickListener {
            startActivity(Intent(this, ExpertKnowsActivity::class.java))
            true
        }

        val networkStateLayout = findViewById<NetworkStateLayout>(R.id.networkStateLayout)
        networkStateLayout.setOnRetryListener {
            fetchProgress(networkStateLayout)
        }

        // The first load takes the same path as a retry.
        fetchProgress(networkStateLayout)

    }

    /**
     * Holds the current status layout; lateinit, so reading it before onCreate assigns it throws.
     */
    private lateinit var frameLayout: FrameLayout

    /**
     * Shows the intro dialog only while the key is missing from this activity's private
     * preferences, so it returns after app data is cleared.
     */
    private fun firstRun() {
        val preferences = getPreferences(0)
        if (!preferences.contains(IS_FIRST_KEY)) {
            val builder = AlertDialog.Builder(this)
            builder.setView(R.layout.expert_apply_desc)
            val dialog = builder.create()
            dialog.show()
            // Views inside the dialog exist only after show() inflates them, which is why this
            // lookup comes after show().
            dialog.findViewById<View>(R.id.know)?.run {
                visibility = View.VISIBLE
                setOnClickListener { dialog.dismiss() }
            }
            // The flag is saved when the dialog appears, not when it is dismissed, so closing it
            // by any means still counts as seen.
            val editor = preferences.edit()
            editor.putBoolean(IS_FIRST_KEY, false)
            editor.apply()
        }
    }

    private fun fetchProgress(networkStateLayout: NetworkStateLayout) {
        // Set to LOADING first; one of the two callbacks then moves it to SUCCESS or error.
        networkStateLayout.state = NetworkState.LOADING
        HttpClient.request(
                Backend.Api.expertReviewProgress,
                ApiRequestService.getApiRequest(),
                LifefulApiCallBack(object : ApiCallback<ExpertReviewProgress> {
                    override fun successCallback(data: ExpertReviewProgress) {
                        handleProgress(data)
                        networkStateLayout.state = NetworkState.SUCCESS
                    }

                    override fun failedCallback(code: String?, failedMessage: String?) {
                        networkStateLayout.state =
                                NetworkState.error(code, failedMessage)
                    }
                }, this)
        )
    }

    private fun handleProgress(progress: ExpertReviewProgress) {
        // The branch order matters: certifiedExpert overrides reviewStatus, so true with status 2
        // shows the success screen. A status other than null, 0, 1 or 2 matches no branch and
        // leaves the frame as it was, which is empty on the first load.
        when {
            progress.certifiedExpert -> gotoReviewSuccess()

            progress.reviewStatus == null -> gotoUnApply()

            progress.reviewStatus == 0 -> gotoReviewing()

            progress.reviewStatus == 1 -> gotoReviewSuccess()

            progress.reviewStatus == 2 -> gotoReviewFail(progress.rejectReason)

        }
    }

    /**
     * Also reached from the review-fail button, so a rejected user sees the form again; firstRun
     * still shows the dialog only once.
     */
    private fun gotoUnApply() {
        firstRun()
        frameLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        // Inflated with attachToRoot false, so it gets the frame's layout params and is then added
        // explicitly below.
        val layout = inflater.inflate(R.layout.expert_apply_unapply, frameLayout, false)
        layout.findViewById<View>(R.id.submit).setOnClickListener(GotoUnApplyClickListener(this, layout))
        frameLayout.addView(layout)
    }

    /**
     * Not private, because GotoUnApplyCallback calls it after a successful submission.
     */
    fun gotoReviewing() {
        frameLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.expert_apply_reviewing, frameLayout, false)
        layout.findViewById<View>(R.id.return_button).setOnClickListener { finish() }
        frameLayout.addView(layout)
    }

    private fun gotoReviewSuccess() {
        frameLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.expert_apply_review_success, frameLayout, false)
        // The protocol text is drawn underlined like a link, and each tap requests the protocol
        // from the backend again.
        layout.findViewById<TextView>(R.id.protocol).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
            paint.isAntiAlias = true//抗锯齿
            setOnClickListener {
                HttpClient.request(
                        Backend.Api.noteExpertProtocol,
                        ApiRequestService.getApiRequest(),
                        LifefulApiCallBack(object : ApiCallback<NoteExpertProtocolModel> {
                            override fun successCallback(data: NoteExpertProtocolModel) {
                                val builder = AlertDialog.Builder(this@ExpertApplyActivity)
                                builder.setView(R.layout.note_add_note_expert_protocol)
                                val dialog = builder.create()
                                dialog.show()
                                // The non-null assertions require these ids to exist in
                                // note_add_note_expert_protocol; the protocol string is rendered
                                // as HTML.
                                dialog.findViewById<TextView>(R.id.note_add_note_expert_protocol)!!.text =
                                        Html.fromHtml(data.protocol)
                                dialog.findViewById<Button>(R.id.note_add_note_expert_protocol_close)!!
                                        .setOnClickListener {
                                            dialog.dismiss()
                                        }
                            }

                            override fun failedCallback(code: String?, message: String?) {
                                // this@apply refers to the protocol TextView, so its context is
                                // used for the toast.
                                Toast.makeText(this@apply.context,
                                        message ?: "系统繁忙", Toast.LENGTH_SHORT).show()
                            }

                        }, this@ExpertApplyActivity))
            }
        }
        layout.findViewById<View>(R.id.button).setOnClickListener {
            startActivity(Intent(this, NoteActivity::class.java))
        }
        frameLayout.addView(layout)
    }

    private fun gotoReviewFail(reason: String?) {
        frameLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.expert_apply_review_fail, frameLayout, false)
        // Shows the reason as given by the backend, or a placeholder when none is set.
        layout.findViewById<TextView>(R.id.fail_reason).text = "失败原因：${reason ?: "未知"}"
        // Lets a rejected user reapply by going back to the unsubmitted form.
        layout.findViewById<View>(R.id.button).setOnClickListener { gotoUnApply() }
        frameLayout.addView(layout)
    }
}
