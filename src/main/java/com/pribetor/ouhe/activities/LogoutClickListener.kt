/*
 * A tap builds the confirm dialog and passes its texts and the listener that acts on the answer
 * through the dialog's arguments bundle, then shows it on the screen's fragment manager under the
 * tag "logout".
 */
package com.pribetor.ouhe.activities

import android.os.Bundle
import android.view.View

import com.pribetor.ouhe.fragments.DialogFragment

/**
 * Asks to confirm the logout; LogoutDialogListener then logs out and closes the screen.
 */
class LogoutClickListener(private val activity: PersonalInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = DialogFragment()
        dialog.arguments = Bundle().apply {
            putSerializable(DialogFragment.LISTENER_KEY, LogoutDialogListener(activity))
            putString(DialogFragment.TITLE_KEY, "退出登录")
            putString(DialogFragment.CONTENT_KEY, "确定退出当前账号吗？")
            putString(DialogFragment.YES_KEY, "退出")
            putString(DialogFragment.NO_KEY, "取消")
        }
        dialog.show(activity.supportFragmentManager, "logout")
    }
}
