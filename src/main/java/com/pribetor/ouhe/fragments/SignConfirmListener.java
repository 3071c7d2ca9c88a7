/*
 * Click handler for the confirm button of a signature dialog. It sends the EditText's text as the
 * signature through changeUserInfo. SignUpdateCallback receives this listener and reads the dialog
 * and the field through the getters.
 */
package com.pribetor.ouhe.fragments;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ChangeUserInfoApiRequest;

/**
 * Sends the signature typed in the dialog; SignUpdateCallback then stores it and closes the
 * dialog.
 */
public class SignConfirmListener implements View.OnClickListener {
    private final DialogFragment fragment;
    private final EditText editText;

    public SignConfirmListener(DialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    public DialogFragment getFragment() {
        return fragment;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        // There is no blank check here, so empty or whitespace-only text is sent as it is.
        String signature = editText.getText().toString();
        // The signature is the only field set, in the second position. As with the nickname, the
        // host activity must implement Lifeful or the cast throws.
        HttpClient.request(Backend.Api.changeUserInfo, new ChangeUserInfoApiRequest(null, signature, null),
                new LifefulApiCallBack<>(new SignUpdateCallback(this), (Lifeful) fragment.getActivity()));
    }
}
