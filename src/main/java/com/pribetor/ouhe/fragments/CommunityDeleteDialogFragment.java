package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;

import java.io.Serializable;

public class CommunityDeleteDialogFragment extends DialogFragment{

    /**
     * The interface extends Serializable so the listener can travel in the arguments Bundle via
     * getSerializable.
     */
    public interface DialogListener extends Serializable {
        void onDialogPositiveClick(DialogFragment dialog);
        void onDialogNegativeClick(DialogFragment dialog);
    }

    private DialogListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null arguments or a wrong type both surface as ClassCastException.
        try {
            mListener = (DialogListener) getArguments().getSerializable("listener");
        } catch (Exception e) {
            // The "listener" argument is missing or not a DialogListener
            throw new ClassCastException("listener must implement NoticeDialogListener");
        }
        // mListener is set here, before onViewCreated wires the buttons to it.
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
