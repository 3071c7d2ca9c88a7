/*
 * Handles the send button: the box's text is trimmed, blank input gets a toast asking for message
 * content, and anything else goes to the leaveMessage endpoint through HttpClient.
 */
package com.pribetor.ouhe.activities

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.LeaveMessageApiRequest

/**
 * Sends the message typed in editText; SubmitCallback then clears the box and refreshes the list.
 */
class SubmitClickListener(val activity: LeaveMessageActivity, val editText: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        // Trimming means a message of only spaces or newlines counts as empty and is never sent.
        val content = editText.text.toString().trim()
        if (content.isEmpty()) {
            Toast.makeText(activity, "请输入留言内容", Toast.LENGTH_SHORT).show()
            return
        }
        HttpClient.request(Backend.Api.leaveMessage, LeaveMessageApiRequest(content),
                LifefulApiCallBack(SubmitCallback(this), activity))
    }
}
