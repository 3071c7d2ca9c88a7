package com.pribetor.ouhe.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts placed next to a view.
 */
public class ToastUtil {

    /** Shows a short toast just above the given view, centred on it. */
    public static void displayToastAboveButton(View view, String message) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Toast toast = Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT);
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int xOffset = location[0] + view.getWidth() / 2 - screenWidth / 2;
        int yOffset = Math.max(0, location[1] - view.getHeight());
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }
}
