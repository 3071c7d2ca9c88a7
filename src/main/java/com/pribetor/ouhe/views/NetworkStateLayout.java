/*
 * Overlays loading, empty, error, not-logged-in and no-permission views on top of the children
 * declared in XML, showing one at a time according to a NetworkState. setState picks the target
 * view from the state and its error code. hideState shows that view after hideCurrent hides
 * whatever the previous state displayed. mCurrentState is the shared record that tells hideCurrent
 * what to hide. State views are inflated on first use and cached by layout id, so the retry and
 * no-permission listeners must be set before the matching view first appears.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.repository.NetworkState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NetworkStateLayout extends FrameLayout {
    private List<View> mContentViews = new ArrayList<>();
    private SparseArray<View> mStateViews = new SparseArray<>();

    private int mLoadingRes, mEmptyRes, mErrorRes, mloginRes, mNoPermissionRes;
    private View.OnClickListener mRetryListener;
    private View.OnClickListener mNoPermissionListener;
    private NetworkState mCurrentState;

    public NetworkStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Layout ids are read by attribute index, each falling back to a default layout. recycle
        // runs in finally, so the TypedArray is returned even if a read throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NetworkStateLayout, 0, 0);
        try {
            mLoadingRes = array.getResourceId(2, R.layout.default_network_loading);
            mEmptyRes = array.getResourceId(0, R.layout.default_network_empty);
            mErrorRes = array.getResourceId(1, R.layout.default_network_error);
            mloginRes = array.getResourceId(3, R.layout.default_network_unlogin);
            mNoPermissionRes = array.getResourceId(4, R.layout.default_network_no_permission);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs before any state view is added, so only the XML children are recorded as
        // content. State views added later never land in this list.
        for (int i = 0; i < getChildCount(); ++i) {
            mContentViews.add(getChildAt(i));
        }
    }

    /** The state last shown; Kotlin callers set it as the property state. */
    public NetworkState getState() {
        return mCurrentState;
    }

    public void setState(NetworkState state) {
        if (state == null) {
            return;
        }
        // Once content has loaded, a later LOADING state is dropped so a refresh does not cover
        // the data already on screen.
        if (NetworkState.SUCCESS.equals(mCurrentState) && NetworkState.LOADING.equals(state)) {
            return;
        }
        // A first call treats the layout as showing content, so hideCurrent hides the XML children
        // before the first state view appears. A first state equal to NetworkState.SUCCESS returns
        // early below and leaves the content untouched.
        if (mCurrentState == null) {
            mCurrentState = NetworkState.SUCCESS;
        }

        // Failures skip the equality check, so repeated errors still refresh the message. The
        // error code chooses the login, no-permission or generic error view.
        if (state.getState() == NetworkState.State.FAILED) {
            if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(state.getCode())) {
                hideState(mloginRes, false);
            } else if (AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY.equals(state.getCode())) {
                hideState(mNoPermissionRes, false);
            } else {
                hideState(mErrorRes, false);

                TextView errorMsgView = (TextView) mStateViews.get(mErrorRes).findViewById(R.id.error_msg);
                // A blank code is taken as a connection failure and gets a fixed message;
                // otherwise the state's own message is shown.
                if (StringUtils.isBlank(state.getCode())) {
                    errorMsgView.setText("网络错误, 请检查网络连接");
                } else {
                    errorMsgView.setText(state.getMsg());
                }
            }
        } else {
            if (state.equals(mCurrentState)) {
                return;
            }

            switch (state.getState()) {
                case RUNNING:
                    hideState(mLoadingRes, false);
                    break;
                case NO_MORE_DATA:
                    hideState(mEmptyRes, false);
                    break;
                case SUCCESS:
                    hideContent(false);
                default:
                    break;
            }
        }

        // This is stored only after the views change, because hideCurrent reads the previous value
        // during this call to know what to hide.
        mCurrentState = state;
    }

    public NetworkState getCurrentState() {
        return mCurrentState;
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    public void setNoPermissionListener(View.OnClickListener listener) {
        mNoPermissionListener = listener;
    }

    /**
     * Showing first clears the current state's view through hideCurrent. Hiding uses INVISIBLE, so
     * the children keep their layout space.
     */
    private void hideContent(boolean hide) {
        int visibility;
        if (hide) {
            visibility = INVISIBLE;
        } else {
            hideCurrent();
            visibility = VISIBLE;
        }
        for (View view : mContentViews) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Showing calls hideCurrent, which only calls back here with hide true, so the recursion stops
     * after one level. A resId of -1 is ignored.
     */
    private void hideState(int resId, boolean hide) {
        if (resId == -1) {
            return;
        }
        int visibility;
        if (hide) {
            visibility = INVISIBLE;
        } else {
            hideCurrent();
            visibility = VISIBLE;
        }

        // The view is inflated with attachToRoot false, added by hand, then cached by id, so each
        // state layout is inflated at most once. Listeners are wired only here, on first
        // inflation.
        if (mStateViews.get(resId) == null) {
            View stateView = LayoutInflater.from(getContext()).inflate(resId, this, false);
            addView(stateView);
            mStateViews.put(resId, stateView);

            if (resId == mErrorRes && mRetryListener != null) {
                View retryView = stateView.findViewById(R.id.retry_button);
                if (retryView != null) {
                    retryView.setOnClickListener(mRetryListener);
                }
            } else if(resId == mloginRes){
                stateView.findViewById(R.id.login_button).setOnClickListener(v->{
                    Intent intent = new Intent(stateView.getContext(), LoginActivity.class);
                    stateView.getContext().startActivity(intent);
                });
            } else if (resId == mNoPermissionRes && mNoPermissionListener != null) {
                View view = stateView.findViewById(R.id.buy_button);
                view.setOnClickListener(mNoPermissionListener);
            }
        }
        mStateViews.get(resId).setVisibility(visibility);
    }

    /**
     * Maps mCurrentState back to the view it showed, using the same code checks as setState, and
     * hides it.
     */
    private void hideCurrent() {
        if (mCurrentState == null) {
            return;
        }
        switch (mCurrentState.getState()) {
            case RUNNING:
                hideState(mLoadingRes, true);
                break;
            case NO_MORE_DATA:
                hideState(mEmptyRes, true);
                break;
            case SUCCESS:
                hideContent(true);
                break;
            case FAILED:
                if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(mCurrentState.getCode())) {
                    hideState(mloginRes, true);
                } else if (AlphaBallConstants.API_ERROR_CODE_USER_LOWER_PRIRITY.equals(mCurrentState.getCode())) {
                    hideState(mNoPermissionRes, true);
                } else {
                    hideState(mErrorRes, true);
                }
                break;
            default:
                break;
        }
    }
}
