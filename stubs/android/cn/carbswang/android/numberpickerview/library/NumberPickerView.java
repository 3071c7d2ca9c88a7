// Stand-in for cn.carbswang.android.numberpickerview.library.NumberPickerView (not served): a
// vertical picker of one of its displayed values (value runs from min to max; value - min indexes
// the displayed values). It draws the chosen value between its neighbours; dragging up or down, or
// tapping a neighbour, moves the choice.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mDisplayedValues = new String[0];
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private float mDownY;
    private float mLastStepY;
    private boolean mMoved;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues == null ? new String[0] : displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        setValue(mValue);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        setValue(mValue);
    }

    /**
     * The library's picker reports value changes through a value-change listener; this stub has no
     * listener, so nothing is told when a drag or tap changes the value.
     */
    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    private String textFor(int value) {
        int index = value - mMinValue;
        return value < mMinValue || value > mMaxValue || index >= mDisplayedValues.length ? null : mDisplayedValues[index];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / 3f;
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        for (int row = -1; row <= 1; row++) {
            String text = textFor(mValue + row);
            if (text == null) {
                continue;
            }
            boolean chosen = row == 0;
            mPaint.setTextSize(chosen ? size * 1.2f : size);
            mPaint.setColor(chosen ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            mPaint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float centerY = rowHeight * (row + 1) + rowHeight / 2f;
            canvas.drawText(text, getWidth() / 2f, centerY - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        }
        mPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(0, rowHeight, getWidth(), rowHeight, mPaint);
        canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / 3f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mLastStepY = mDownY;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastStepY;
                // The library's picker scrolls smoothly and flings; here a drag only steps the
                // value by one each time the finger has moved half a row, with no animation or
                // fling.
                if (Math.abs(dy) >= rowHeight / 2f) {
                    // dragging the column down brings the earlier values into the middle
                    setValue(mValue + (dy > 0 ? -1 : 1));
                    mLastStepY = event.getY();
                    mMoved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (event.getY() < rowHeight) {
                        setValue(mValue - 1);
                    } else if (event.getY() > rowHeight * 2) {
                        setValue(mValue + 1);
                    } else {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
