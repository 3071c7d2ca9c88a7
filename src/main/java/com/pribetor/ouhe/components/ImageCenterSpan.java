package com.pribetor.ouhe.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the line's text instead of sitting on its baseline, so a label
 * drawable lines up with the words around it.
 */
public class ImageCenterSpan extends ImageSpan {

    public ImageCenterSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // The line grows evenly above and below only when the image is taller than the text.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int extra = Math.max(0, rect.height() - (pfm.descent - pfm.ascent));
            fm.ascent = pfm.ascent - extra / 2;
            fm.descent = pfm.descent + (extra - extra / 2);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the text on this line, measured from the baseline y.
        int textCenter = y + (fm.descent + fm.ascent) / 2;
        int transY = textCenter - bounds.height() / 2 - bounds.top;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
