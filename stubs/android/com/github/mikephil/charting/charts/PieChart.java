// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart 3.0.x, not served):
// draws its slices as arcs (from the rotation angle, over the max angle), an optional hole with a
// centre text, and each slice's value inside the slice or outside with a leader line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * drawData sizes the pie from the content rect, smaller when values go outside. It sweeps each
 * slice from the rotation angle in proportion to its absolute value, then draws the hole, the
 * values and the centre text. Tapping highlights nothing here, unlike the library.
 */
public class PieChart extends Chart<PieData> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private float mRotationAngle = 270f;
    private float mMaxAngle = 360f;
    private boolean mDrawEntryLabels = true;
    private boolean mHighlightPerTap = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Hole radius as a percentage of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the half-transparent ring around the hole, as a percentage of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setMaxAngle(float maxAngle) {
        mMaxAngle = Math.max(90f, Math.min(360f, maxAngle));
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Tapping does not pick out slices here; the setting is only kept. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        RectF content = mViewPortHandler.getContentRect();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (outside) {
            // leave room beside the pie for the leader lines and the widest value text
            float textWidth = 0;
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < entries.size(); i++) {
                textWidth = Math.max(textWidth, mTextPaint.measureText(valueText(set, entries.get(i))));
            }
            float line1 = 1f + set.getValueLinePart1Length();
            radius = Math.min(content.height() / 2f / line1,
                    (content.width() / 2f - textWidth - dp(4)) / (line1 + set.getValueLinePart2Length() / 2f));
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        float angle = mRotationAngle;
        float[] middles = new float[entries.size()];
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getValue()) / total * mMaxAngle;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }

        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            }
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawValues(canvas, set, middles, cx, cy, radius, outside);
        drawCenterText(canvas, cx, cy, radius);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float[] middles, float cx, float cy, float radius, boolean outside) {
        float textSize = set.getValueTextSize();
        if (textSize <= 0) {
            return;
        }
        List<PieEntry> entries = set.getValues();
        mTextPaint.setTextSize(dp(textSize));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float hole = mDrawHole ? mHoleRadiusPercent / 100f : 0f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            String text = valueText(set, entry);
            if (text.isEmpty() || entry.getValue() == 0) {
                continue;
            }
            double rad = Math.toRadians(middles[i]);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            mTextPaint.setColor(set.getValueTextColor(i));
            if (outside) {
                float x1 = cx + cos * radius;
                float y1 = cy + sin * radius;
                float x2 = cx + cos * radius * (1f + set.getValueLinePart1Length());
                float y2 = cy + sin * radius * (1f + set.getValueLinePart1Length());
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() / 2f;
                mPaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                mPaint.setStrokeWidth(dp(1));
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (cos >= 0 ? 1 : -1) * dp(2), y2 + mTextPaint.getTextSize() / 3f, mTextPaint);
            } else {
                float r = radius * (1f + hole) / 2f;
                canvas.drawText(text, cx + cos * r, cy + sin * r + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    /** The entry's label (when entry labels are drawn) and its formatted value. */
    private String valueText(PieDataSet set, PieEntry entry) {
        String value = set.isDrawValuesEnabled()
                ? set.getValueFormatter().getFormattedValue(entry.getValue(), entry, 0, mViewPortHandler) : "";
        String label = mDrawEntryLabels && entry.getLabel() != null ? entry.getLabel().trim() : "";
        // The library draws the entry label as its own line below the value, in a separate
        // entry-label colour (white by default). Here label and value share one line and the value
        // text colour.
        return (label + " " + value).trim();
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        if (!mDrawHole || mCenterText.length() == 0) {
            return;
        }
        mCenterTextPaint.setTextSize(dp(12));
        int width = Math.max(1, (int) (radius * mHoleRadiusPercent / 100f * 2 * 0.9f));
        StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
