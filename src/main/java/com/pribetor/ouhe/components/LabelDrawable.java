/*
 * Fills its bounds with the inherited ColorDrawable colour, then draws one string centred in them.
 * The bounds are sized once, in the constructor, from the text's measured extent plus padding.
 */
package com.pribetor.ouhe.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;

public class LabelDrawable extends ColorDrawable {
    private String text;
    private TextPaint textPaint;

    public LabelDrawable(String text, TextPaint paint) {
        this.text = text;
        this.textPaint = paint;

        calculateBounds();
    }

    /**
     * Grows the bounds by 8 px left and right and 4 px up and down, then shifts them 8 px right,
     * so text measured 0..50 wide ends up 0..66.
     */
    private void calculateBounds() {
        textPaint.getTextBounds(text.toString(), 0, text.length(), getBounds());
        getBounds().inset(-8,-4);
        getBounds().offset(8,0);
    }

    private Float getBaselineOffset(Paint.FontMetrics metrics) {
        return (metrics.descent - metrics.ascent) / 2f - metrics.descent;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawText(text, 0, text.length(), getBounds().centerX(), getBounds().centerY() + getBaselineOffset(textPaint.getFontMetrics()), textPaint);
    }

}
