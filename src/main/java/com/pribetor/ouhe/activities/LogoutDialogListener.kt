/*
 * Answers the logout dialog: the negative button only dismisses it, while the positive one logs
 * out, dismisses the dialog and then finishes PersonalInfoActivity.
 */
package com.pribetor.ouhe.activities

import com.pribetor.ouhe.fragments.DialogFragment

class LogoutDialogListener(private val activity: PersonalInfoActivity) : DialogFragment.DialogListener {
    override fun onDialogNegativeClick(dialog:android.support.v4.app.DialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogPositiveClick(dialog:android.support.v4.app.DialogFragment) {
        this.activity.logout()
        dialog.dismiss()
        this.activity.finish()
    }
}
