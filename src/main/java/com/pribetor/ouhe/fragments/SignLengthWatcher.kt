/*
 * On every change, writes the text's current length against 25 into the given view; the other two
 * callbacks do nothing.
 */
package com.pribetor.ouhe.fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class SignLengthWatcher(private val view: TextView): TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as 0, and "abc" shows （3/25）.
        view.text = "（${s?.length ?: 0}/25）"
    }
}
