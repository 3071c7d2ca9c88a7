/*
 * Turns the outcome of an empty or failed network request into on-screen feedback. Three
 * dealFailedNetwork overloads choose what to show from the error code: an Activity hosting a
 * NetworkErrorFragment or opening LoginActivity, a plain ViewGroup filled with an inflated empty
 * layout, or a RecyclerView whose adapter is replaced by a one-section
 * SectionedRecyclerViewAdapter. Each section class reports exactly one item, so the list shows a
 * single full-row layout (empty, login or loading) in place of data. Each show method drops what
 * the target view held before, either by removing all children or by installing a new layout
 * manager and adapter.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.NetworkActivity;
import com.pribetor.ouhe.fragments.NetworkErrorFragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import org.apache.commons.lang3.StringUtils;

public class NetworkUtil {

    /**
     * Clears the container first, so repeated calls leave only one placeholder. The layout is
     * inflated with a null parent and attachToRoot false, then added by hand. A blank message
     * keeps the text the layout already defines, and image false hides the error icon.
     */
    public static void showNoData(ViewGroup mView, String message, boolean image){
        mView.removeAllViews();
        View no_data_frame = LayoutInflater.from(mView.getContext()).inflate(R.layout.default_network_empty, null, false);
        if (!image){
            no_data_frame.findViewById(R.id.error_image).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(message)){
            ((TextView)no_data_frame.findViewById(R.id.error_message)).setText(message);
        }
        mView.addView(no_data_frame);
    }

    /**
     * Goes through showError with a fixed no-data text, so the empty state reuses the error layout
     * and ErrorSection.
     */
    public static void showNoData(Context context, RecyclerView mView){
        showError(context, mView, "暂无数据");
    }

    /**
     * Builds a new adapter on every call. The new LinearLayoutManager and adapter replace any
     * existing ones, so the list's earlier rows disappear. ErrorSection swaps in a default when
     * failedMessage is blank.
     */
    public static void showError(Context context, RecyclerView mView, String failedMessage){
        SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter();
        SectionParameters parameters = SectionParameters.builder()
                .itemResourceId(R.layout.default_network_empty)
                .build();
        sectionedAdapter.addSection(new ErrorSection(parameters, failedMessage));
        mView.setLayoutManager(new LinearLayoutManager(context));
        mView.setAdapter(sectionedAdapter);
    }

    /**
     * One-item section that binds nothing, so the inflated layout is shown exactly as defined.
     * This lets showLogin and showRequiringData share it with different item layouts.
     */
    private static class RequiringDataSection extends StatelessSection{

        public RequiringDataSection(SectionParameters params){
            super(params);
        }

        @Override
        public int getContentItemsTotal() {
            return 1;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new RequiringDataViewHolder(view);
        }

        private class RequiringDataViewHolder extends RecyclerView.ViewHolder{

            public RequiringDataViewHolder(View itemView){
                super(itemView);
            }
        }
    }

    /**
     * Also a single item. The message is written when the view holder is created, not in
     * onBindItemViewHolder, so the row shows whatever text the field held at creation.
     */
    public static class ErrorSection extends StatelessSection{

        private String failedMessage;

        public ErrorSection(SectionParameters params, String failedMessage){
            super(params);
            this.failedMessage = failedMessage;
        }

        @Override
        public int getContentItemsTotal() {
            return 1;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            TextView message = (TextView) view.findViewById(R.id.error_message);
            // When StringUtil.isBlank reports the message blank, a fixed default replaces it. The
            // default is stored back in the field, so later holders reuse it.
            if (StringUtil.isBlank(this.failedMessage)){
                this.failedMessage = "获取网络数据发生错误";
            }
            message.setText(this.failedMessage);
            return new NoDataViewHolder(view);
        }

        private static class NoDataViewHolder extends RecyclerView.ViewHolder{

            public NoDataViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * When the holder is created, this section finds a network_login button in its item layout and
     * attaches a click listener to it. The item layout must contain a Button with that id, or
     * setOnClickListener is called on null.
     */
    private static class LoginSection extends StatelessSection{

        public LoginSection(SectionParameters params){
            super(params);
        }

        @Override
        public int getContentItemsTotal(){
            return 1;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position){

        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            Button requireLogin = (Button) view.findViewById(R.id.network_login);
            requireLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return new RequiringDataViewHolder(view);
        }

        private class RequiringDataViewHolder extends RecyclerView.ViewHolder{

            public RequiringDataViewHolder(View itemView){
                super(itemView);
            }
        }
    }

    /**
     * A non-null code is checked against the constants in order. The success code means the call
     * worked but returned nothing. The not-logged-in code starts LoginActivity instead of showing
     * a fragment. The low-priority code shows a fixed permission text, and any other code shows
     * the given message. A null code is treated as a transport failure and also shows the message.
     * Each fragment gets the page title under pageTitle and the text under network_message_string.
     */
    public static void dealFailedNetwork(String errorCode, String message, NetworkActivity mView, String mTitle){
        if (errorCode != null){
            if (AlphaBallConstants.API_SUCCESS_CODE.equals(errorCode)) {
                //无数据
                Fragment fragment = new NetworkErrorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("network_message_string", "暂无数据");
                bundle.putString ("pageTitle", mTitle);
                fragment.setArguments(bundle);
                mView.setFragment(fragment);
            }else if(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)){
                //未登录
                Intent intent = new Intent(mView, LoginActivity.class);
                mView.startActivity(intent);
            }else if(AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY.equals(errorCode)){
                //权限问题
                Fragment fragment = new NetworkErrorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("network_message_string", "用户权限不足");
                bundle.putString("pageTitle", mTitle);
                fragment.setArguments(bundle);
                mView.setFragment(fragment);
            } else {
                //其它问题
                Fragment fragment = new NetworkErrorFragment();
                Bundle bundle = new Bundle();
                bundle.putString ("pageTitle", mTitle);
                bundle.putString ("network_message_string", message);
                fragment.setArguments(bundle);
                mView.setFragment(fragment);
            }
        } else {
            //网络问题
            Fragment fragment = new NetworkErrorFragment();
            Bundle bundle = new Bundle();
            bundle.putString ("pageTitle", mTitle);
            bundle.putString("network_message_string", message);
            fragment.setArguments(bundle);
            mView.setFragment(fragment);
        }
    }

    /**
     * The success code passes an empty message, so showNoData keeps the layout's own text.
     * Otherwise a present code is prefixed: code "500" with message "timeout" shows "500:
     * timeout", and a null code shows only the message.
     */
    public static void dealFailedNetwork(String errorCode, String message, ViewGroup v){
        if (errorCode != null && AlphaBallConstants.API_SUCCESS_CODE.equals(errorCode)) {
            //无数据
            NetworkUtil.showNoData(v, "", true);
        } else {
            NetworkUtil.showNoData(v, errorCode != null ? errorCode + ": " + message : message, true);
        }
    }

    /**
     * Branches like the Activity overload but draws inside the RecyclerView. Unlike the ViewGroup
     * overload, the not-logged-in code gets its own login layout.
     */
    public static void dealFailedNetwork(String errorCode, String message, Context context, RecyclerView mView){
        if (errorCode != null && AlphaBallConstants.API_SUCCESS_CODE.equals(errorCode)) {
            //无数据
            NetworkUtil.showNoData(context, mView);

        }else if(errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)){
            //未登录
            NetworkUtil.showLogin(context, mView);

        } else {
            //其它问题
            NetworkUtil.showError(context, mView, errorCode != null ? errorCode + ": " + message : message);
        }
    }

    /**
     * Shows network_require_login through RequiringDataSection, which binds nothing, so this code
     * sets no listener on anything in that layout.
     */
    public static void showLogin(Context context, RecyclerView mView){
        SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter();
        SectionParameters parameters = SectionParameters.builder()
                .itemResourceId(R.layout.network_require_login)
                .build();
        sectionedAdapter.addSection(new RequiringDataSection(parameters));
        mView.setLayoutManager(new LinearLayoutManager(context));
        mView.setAdapter(sectionedAdapter);
    }

    /**
     * Same as showLogin but with the loading layout. The section never changes by itself, so the
     * loading row stays until another show call or adapter swap replaces it.
     */
    public static void showRequiringData(Context context, RecyclerView mView){
        SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter();
        SectionParameters parameters = SectionParameters.builder()
                .itemResourceId(R.layout.default_network_loading)
                .build();
        sectionedAdapter.addSection(new RequiringDataSection(parameters));
        mView.setLayoutManager(new LinearLayoutManager(context));
        mView.setAdapter(sectionedAdapter);
    }
}
