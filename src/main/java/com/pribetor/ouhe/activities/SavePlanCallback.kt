package com.pribetor.ouhe.activities

import android.support.v7.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback

/**
 * Receives the reply to a plan save. On success it reloads the activity's list and returns to add
 * mode, which clears the name field. On failure it shows the warning dialog with a failure title
 * and image and the server's message, or a fallback text when there is none.
 */
class SavePlanCallback(private val listener: SaveClickListener) : ApiCallback<Any> {
    override fun successCallback(data: Any?) {
        listener.activity.fetch()
        listener.activity.changeAddModel()
    }

    override fun failedCallback(code: String?, failedMessage: String?) {
        val dialog = AlertDialog.Builder(listener.activity).apply {
            setView(R.layout.dialog_warn)
        }.create()
        dialog.show()
        dialog.findViewById<TextView>(R.id.title)?.apply {
            setText("失败提示")
        }
        dialog.findViewById<ImageView>(R.id.dialog_img)?.apply {
            setImageResource(R.drawable.dialog_failed)
        }
        dialog.findViewById<TextView>(R.id.dialog_text)?.apply {
            text = (failedMessage ?: "系统繁忙")
        }
    }

}
