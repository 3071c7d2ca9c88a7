package com.pribetor.ouhe.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.BaseActivity;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.views.TitleBar;

/**
 * Base of the app's fragments: alive while attached to a running activity, a status bar drawn
 * under the page's title bar, and a hook for network errors.
 */
public class BaseFragment extends Fragment implements Lifeful {

    /**
     * Lays the page out under the status bar with dark icons, and moves the page's TitleBar (id
     * title_bar) down by the status bar's height.
     */
    protected void baseTitleImmersive(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            NewStatusBarUtil.darkMode(activity);
        }
        if (view == null) {
            return;
        }
        View titleBar = view.findViewById(R.id.title_bar);
        if (titleBar instanceof TitleBar) {
            NewStatusBarUtil.setPaddingSmart(view.getContext(), titleBar);
        }
    }

    /**
     * Gives the host page the white status bar of BaseActivity.setStatusBar.
     */
    protected void setStatusBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBar();
        }
    }

    /**
     * Empty hook that subclasses override to handle a failed request.
     */
    public void handlerNetError(String code, String msg) {
    }

    @Override
    public boolean isAlive() {
        FragmentActivity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }
}
