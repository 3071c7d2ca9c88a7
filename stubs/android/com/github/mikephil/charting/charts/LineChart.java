// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart 3.0.x, not served):
// draws each line data set scaled into the chart area (optionally filled below, with circles and
// values at the points), the x axis line and labels, and left / right axes when enabled. Touch,
// drag and zoom settings are only kept: the chart is drawn as a whole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * drawData finds the x and y range of all entries, shrinks the content rect for margins and x
 * labels, then draws background, borders, axes and each set through px and py in that order.
 * Ranges and label spacing follow simpler rules than the library's, so the layout only
 * approximates it.
 */
public class LineChart extends Chart<LineData> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (mAxisLeft.getAxisMinimum() != null) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        // Only the top gets 10% headroom. The library's y axis also leaves 10% below the data by
        // default, unless a minimum is set.
        yMax += (yMax - yMin) * 0.1f;

        RectF content = new RectF(mViewPortHandler.getContentRect());
        float labelSize = dp(mXAxis.getTextSize());
        float margin = dp(15);
        content.left += margin;
        content.right -= margin;
        content.top += margin;
        boolean labelsTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean labelsBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            content.bottom -= labelsBottom ? labelSize * 1.8f : 0;
            content.top += labelsTop ? labelSize * 1.8f : 0;
        }
        content.bottom -= dp(5);
        mViewPortHandler.getContentRect().set(content);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
        }
        drawXAxis(canvas, content, xMin, xMax, labelSize, labelsTop, labelsBottom);
        drawYAxis(canvas, content, mAxisLeft, yMin, yMax, true);
        drawYAxis(canvas, content, mAxisRight, yMin, yMax, false);

        for (LineDataSet set : mData.getDataSets()) {
            drawSet(canvas, set, content, xMin, xMax, yMin, yMax);
        }
    }

    private static float px(RectF content, float x, float xMin, float xMax) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private static float py(RectF content, float y, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawXAxis(Canvas canvas, RectF content, float xMin, float xMax, float labelSize, boolean top, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            if (bottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            }
            if (top) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mPaint);
            }
        }
        mTextPaint.setTextSize(labelSize);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A label and grid line go at each whole x value. The library spaces its labels by label
        // count and granularity instead.
        for (float x = (float) Math.ceil(xMin); x <= xMax; x++) {
            float pos = px(content, x, xMin, xMax);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(pos, content.top, pos, content.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                if (bottom) {
                    canvas.drawText(label, pos, content.bottom + labelSize * 1.4f, mTextPaint);
                }
                if (top) {
                    canvas.drawText(label, pos, content.top - labelSize * 0.5f, mTextPaint);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float yMin, float yMax, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? content.left : content.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // The stub always draws six evenly spaced values from min to max. The library rounds its y
        // labels to even intervals.
        int steps = 5;
        for (int i = 0; i <= steps; i++) {
            float value = yMin + (yMax - yMin) * i / steps;
            float y = py(content, value, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), x + (left ? -dp(3) : dp(3)), y, mTextPaint);
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, RectF content, float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(content, entries.get(i).getX(), xMin, xMax);
            float y = py(content, entries.get(i).getY(), yMin, yMax);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(content, entries.get(entries.size() - 1).getX(), xMin, xMax), content.bottom);
            fill.lineTo(px(content, entries.get(0).getX(), xMin, xMax), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            canvas.save();
            canvas.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
            } else {
                // With no drawable, the fill is the line colour at alpha 85. The library uses the
                // same alpha but its own fixed default fill colour, independent of the line
                // colour.
                canvas.drawColor(Color.argb(85, Color.red(set.getColor(0)), Color.green(set.getColor(0)), Color.blue(set.getColor(0))));
            }
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        // The whole line takes the set's first colour, while the library colours each segment from
        // the set's colour list.
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(line, mPaint);

        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = px(content, e.getX(), xMin, xMax);
            float y = py(content, e.getY(), yMin, yMax);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
            }
            // Values are drawn for every entry. The library skips them once the entry count
            // exceeds the chart's maximum visible count.
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                mTextPaint.setColor(set.getValueTextColor(i));
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler);
                canvas.drawText(text, x, y - radius - dp(3), mTextPaint);
            }
        }
    }
}
