/*
 * Shows a dialog for editing the signature. On each change a watcher writes the text's length into
 * the counter view, and the yes button's confirm listener holds this fragment and the field.
 * Dismissing brings the host activity forward.
 */
package com.pribetor.ouhe.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.pribetor.ouhe.R

class ModifySignDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_modify_sign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content: EditText = view.findViewById(R.id.text)
        val lengthView: TextView = view.findViewById(R.id.i)
        content.addTextChangedListener(SignLengthWatcher(lengthView))
        view.findViewById<View>(R.id.yes).setOnClickListener(SignConfirmListener(this, content))
    }

    override fun dismiss() {
        var context = activity
        if (null != context) {
            // Bring the hosting activity back to the front
            val intent = Intent(context, context.javaClass)
            // The intent names the activity's own class, so with REORDER_TO_FRONT the running
            // instance is reused. A dialog without an activity skips this and only dismisses.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
        super.dismiss()
    }


}
