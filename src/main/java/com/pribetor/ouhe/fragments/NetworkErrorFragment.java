/*
 * Shows a network error page whose title and message come from the fragment arguments pageTitle
 * and network_message_string.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.views.TitleBar;

public class NetworkErrorFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.network_error, container, false);
        this.baseTitleImmersive(view);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        // Arguments must be set before the view is created, and a missing pageTitle leaves the
        // title empty.
        String pageTitle = getArguments().getString("pageTitle");
        if(pageTitle != null){
            titleBar.setTitle(pageTitle);
        }else{
            titleBar.setTitle("");
        }
        TextView errorMessage = view.findViewById(R.id.error_message);
        String message = getErrorMessage();
        errorMessage.setText(message);
        return view;

    }

    private String getErrorMessage(){
        Bundle bundle = getArguments();
        String message = null;
        // The fixed apology text is used only when reading the bundle throws, because an absent
        // key returns null.
        try{
            message = bundle.getString("network_message_string");
        }catch (Exception e){
            message = "非常抱歉，发生错误";
        }
        return message;
    }
}
