/*
 * Shows a confirmation dialog whose title, message, two button labels and a serializable
 * DialogListener all come from the fragment's arguments. onCreateView copies them into fields and
 * inflates the layout. onViewCreated, which the framework calls afterwards, writes the texts into
 * the views and wires the yes and no areas to the listener's positive and negative callbacks.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pribetor.ouhe.R

import java.io.Serializable

class DialogFragment : android.support.v4.app.DialogFragment() {
    /**
     * This is filled in onCreateView from the arguments and stays null until then, so the click
     * handlers depend on that step having run.
     */
    private var mListener: DialogListener? = null
    private var title: String? = null
    private var content: String? = null
    private var yes: String? = null
    private var no: String? = null

    companion object {
        const val LISTENER_KEY = "LISTENER_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val CONTENT_KEY = "CONTENT_KEY"
        const val YES_KEY = "YES_KEY"
        const val NO_KEY = "NO_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any failure in this block surfaces as this single ClassCastException, whether the
        // arguments bundle is missing or the listener entry has another type.
        try {
            mListener = arguments!!.getSerializable(LISTENER_KEY) as DialogListener
            title = arguments!!.getString(TITLE_KEY)
            content = arguments!!.getString(CONTENT_KEY)
            yes = arguments!!.getString(YES_KEY)
            no = arguments!!.getString(NO_KEY)
        } catch (e: Exception) {
            throw ClassCastException("listener must implement DialogListener")
        }
        return inflater.inflate(R.layout.dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = view.findViewById<TextView>(R.id.title)
        titleText.text = title
        val contentText = view.findViewById<TextView>(R.id.content)
        contentText.text = content
        val yesText = view.findViewById<TextView>(R.id.yes_text)
        yesText.text = yes
        val noText = view.findViewById<TextView>(R.id.no_text)
        noText.text = no
        val yesView = view.findViewById<View>(R.id.yes)
        // Both clicks pass this dialog to the listener, and neither handler dismisses it.
        yesView.setOnClickListener { mListener!!.onDialogPositiveClick(this) }
        val noView = view.findViewById<View>(R.id.no)
        noView.setOnClickListener { mListener!!.onDialogNegativeClick(this) }
    }

    /**
     * It extends Serializable so that an implementation can be stored in the arguments Bundle
     * under LISTENER_KEY.
     */
    interface DialogListener : Serializable {
        fun onDialogPositiveClick(dialog: android.support.v4.app.DialogFragment)
        fun onDialogNegativeClick(dialog: android.support.v4.app.DialogFragment)
    }

}
