/*
 * Shows a RecyclerView footer row for a NetworkState: a loading indicator, an end-of-list note, an
 * empty-list panel, or a retry button with a message. create inflates the row layout, and bindTo
 * switches each part on or off for the state it is given.
 */
package com.pribetor.ouhe.repository;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import com.pribetor.ouhe.R;

public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {

    private Runnable mRetryCallback;

    private View mLoading;
    private View mRetry;
    private View mNoMoreData;
    private TextView mRetryText;
    private LinearLayout noDataLayout;
    /**
     * Set at construction. When false, the end-of-list note stays hidden even for NO_MORE_DATA.
     */
    private boolean noMoreDataIsShow;

    private NetworkStateItemViewHolder(@NonNull View itemView, Runnable retryCallback, boolean noMoreDataIsShow) {
        super(itemView);
        mLoading = itemView.findViewById(R.id.loading);
        mNoMoreData = itemView.findViewById(R.id.no_more_data);
        mRetry = itemView.findViewById(R.id.retry);
        mRetryText = itemView.findViewById(R.id.retry_text);
        noDataLayout = itemView.findViewById(R.id.no_data_layout);
        mRetryCallback = retryCallback;
        this.noMoreDataIsShow = noMoreDataIsShow;
    }

    public static NetworkStateItemViewHolder create(ViewGroup parent, Runnable retryCallback, boolean noMoreDataIsShow) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_state_item_layout, parent, false);
        return new NetworkStateItemViewHolder(view, retryCallback, noMoreDataIsShow);
    }

    public void bindTo(NetworkState networkState) {
        // Each view is set to VISIBLE or GONE on every bind, so a recycled holder keeps nothing
        // from its earlier state.
        mLoading.setVisibility(toVisibility(networkState.equals(NetworkState.LOADING)));
        if(networkState.equals(NetworkState.NO_MORE_DATA) && noMoreDataIsShow){
            mNoMoreData.setVisibility(View.VISIBLE);
        }else{
            mNoMoreData.setVisibility(View.GONE);
        }
        if(networkState.equals(NetworkState.NO_DATA_INIT)){
            noDataLayout.setVisibility(View.VISIBLE);
        }else{
            noDataLayout.setVisibility(View.GONE);
        }
        // Any state whose getState is FAILED counts as a retry state, whatever its code.
        boolean isRetry = networkState.getState() == NetworkState.State.FAILED;
        mRetry.setVisibility(toVisibility(isRetry));
        if(isRetry){
            // The click listener is reattached on each failed bind and runs the callback given to
            // create.
            mRetry.setOnClickListener(v -> mRetryCallback.run());
            // A blank or null message falls back to a fixed text, so the retry row is never shown
            // empty.
            if(StringUtils.isNotBlank(networkState.getMsg())){
                mRetryText.setText(networkState.getMsg());
            }else{
                mRetryText.setText("系统繁忙");
            }
        }
    }


    private int toVisibility(boolean constraint) {
        return constraint ? View.VISIBLE : View.GONE;
    }

}
