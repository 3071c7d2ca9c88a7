/*
 * Click handler for the confirm button of a nickname dialog. It reads the EditText, rejects a
 * blank entry with a toast, and sends only the nickname through changeUserInfo.
 * NicknameUpdateCallback receives this listener and can reach the dialog and the field through the
 * two getters.
 */
package com.pribetor.ouhe.fragments;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ChangeUserInfoApiRequest;

/**
 * Sends the nickname typed in the dialog; NicknameUpdateCallback then stores it and closes the
 * dialog.
 */
public class NicknameConfirmListener implements View.OnClickListener {
    private final DialogFragment fragment;
    private final EditText editText;

    public NicknameConfirmListener(DialogFragment fragment, EditText editText) {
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
        String nickname = editText.getText().toString();
        // Whitespace alone counts as empty, but a valid entry is sent untrimmed: " ab " keeps its
        // spaces.
        if (nickname.trim().isEmpty()) {
            Toast.makeText(v.getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The other two fields of the request are null. The activity is cast to Lifeful, so a host
        // activity that does not implement it throws a ClassCastException.
        HttpClient.request(Backend.Api.changeUserInfo, new ChangeUserInfoApiRequest(nickname, null, null),
                new LifefulApiCallBack<>(new NicknameUpdateCallback(this), (Lifeful) fragment.getActivity()));
    }
}
