/*
 * Vertical index bar that draws 27 letters in equal slots and reports the letter under the finger
 * to a Listener. onTouchEvent maps the touch y to a slot. It remembers the last letter in current,
 * so onSelected fires only when the letter changes, and it calls onCancel on lift.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.ScreenSizeUtil;

public class SideBar extends View {
    public static String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};

    private String current;
    private Paint mPaint;
    private Listener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot, and integer division drops the remainder; for example, a
        // 540px bar gives 20px slots. The baseline sits near the bottom of the slot, raised by
        // half the letter's width, and x centers the glyph.
        int height = getHeight() / letters.length;

        for (int i = 0; i < letters.length; ++i) {
            float letterSize = mPaint.measureText(letters[i]);
            int offsetX = (int) (getWidth() / 2 - letterSize / 2);
            canvas.drawText(letters[i], offsetX, (int)(i * height + height - letterSize / 2), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch y is scaled to a slot and clamped, so dragging above or below the bar selects A or
        // #. For example, y=100 on a 540px bar gives index 5, which is F.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index < 0) {
            index = 0;
        } else if (index >= letters.length) {
            index = letters.length - 1;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                current = null;
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String letter = letters[index];
                if (!letter.equals(current)) {
                    current = letter;
                    if (mListener != null) {
                        mListener.onSelected(letter);
                    }
                }
                break;
        }

        // Consuming every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ScreenSizeUtil.sp2px(getContext(), 12));
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
    }
    
    public interface Listener {
        void onSelected(String letter);

        void onCancel();
    }
}
