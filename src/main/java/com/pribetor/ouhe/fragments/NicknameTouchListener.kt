package com.pribetor.ouhe.fragments

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * A tap on the nickname box's right-hand drawable (its clear mark) empties the box.
 */
class NicknameTouchListener(private val editText: EditText) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val clear = editText.compoundDrawables[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP
                && event.x >= editText.width - editText.paddingRight - clear.intrinsicWidth) {
            editText.setText("")
            return true
        }
        return false
    }
}
