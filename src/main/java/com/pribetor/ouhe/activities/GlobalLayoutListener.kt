package com.pribetor.ouhe.activities

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps the content above the soft keyboard on an immersive screen: when the visible part of the
 * window ends more than a fifth of the screen above its bottom, content gets that much bottom
 * padding; otherwise none.
 */
class GlobalLayoutListener(private val decorView: View, private val content: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val height = decorView.rootView.height
        val hidden = height - rect.bottom
        val bottom = if (hidden > height / 5) hidden else 0
        if (content.paddingBottom != bottom) {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottom)
        }
    }
}
