package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

public class CommunityDeleteDialogFragment extends DialogFragment{

    public interface DialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
        void onDialogNegativeClick(DialogFragment dialog);
    }

    private DialogListener mListener;

    /**
     * Set before the dialog is shown. The listener holds its screen, so it stays out of the
     * arguments, which the saved state writes out.
     */
    public void setListener(DialogListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog that the system restores has no listener: it closes.
        if (mListener == null) {
            dismiss();
        }
        return inflater.inflate(R.layout.community_delete_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Neither button dismisses the dialog here. The listener receives the dialog for that.
        view.findViewById(R.id.yes).setOnClickListener(v -> mListener.onDialogPositiveClick(CommunityDeleteDialogFragment.this));
        view.findViewById(R.id.no).setOnClickListener(v -> mListener.onDialogNegativeClick(CommunityDeleteDialogFragment.this));
    }
}
