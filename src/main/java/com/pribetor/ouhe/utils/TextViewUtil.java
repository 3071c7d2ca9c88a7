package com.pribetor.ouhe.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Null-safe text setting: a missing value shows "-", long text can be cut to a length, and HTML
 * text is rendered.
 */
public class TextViewUtil {
    private static final String EMPTY = "-";

    public static void setText(TextView textView, Object text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? EMPTY : String.valueOf(text));
    }

    /** Shows at most maxLength characters of the text. */
    public static void setText(TextView textView, Object text, int maxLength) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText(EMPTY);
            return;
        }
        String s = String.valueOf(text);
        textView.setText(s.length() > maxLength ? s.substring(0, maxLength) : s);
    }

    public static void setHtmlText(TextView textView, String html) {
        if (textView == null) {
            return;
        }
        if (html == null) {
            textView.setText(EMPTY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    public static TextView creatTextView(Context context, String text, ViewGroup.LayoutParams params, int gravity) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setGravity(gravity);
        setText(textView, text);
        return textView;
    }

    /** Gives the view linear-layout params of the given size and weight. */
    public static void setLayout(TextView textView, int width, int height, float weight) {
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
    }
}
