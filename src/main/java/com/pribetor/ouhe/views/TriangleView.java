/*
 * Draws a ring chart of TriangleData values: slices sized by their share of the total, labels
 * placed mid-ring, inner sectors tinted for items with sort above 0, and an arrow for sort 2.
 * setData stores the list and radii. init writes each item's percent and angle into the items
 * themselves, then requestLayout and invalidate remeasure and redraw. One shared Paint is
 * recolored by getPaint before each draw call.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.TriangleData;

import java.util.List;

public class TriangleView extends View {
    private List<TriangleData> data;
    private int bigRadius;
    private int smallRadius;
    private Paint paint = new Paint();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setStrokeWidth(5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A dimension set to wrap content becomes the outer diameter, while one that does not wrap
        // uses the spec size.
        int widthSpec = bigRadius * 2;
        int heightSpec = bigRadius * 2;

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpec, heightSpec);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpec, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, heightSpec);
        }
    }

    public void setData(List<TriangleData> data, int bigRadius, int smallRadius) {
        this.data = data;
        this.bigRadius = bigRadius;
        this.smallRadius = smallRadius;
        init();
        requestLayout();
        invalidate();
    }

    private void init() {
        if (data == null || data.isEmpty()) {
            return;
        }

        float sum = 0;
        for (TriangleData item : data) {
            sum += item.getValue();
        }

        // An all-zero total would give NaN angles, so in that case the items keep whatever percent
        // and angle they had. Example: values 1, 1 and 2 give sum 4, percents 0.25, 0.25 and 0.5,
        // and angles 90, 90 and 180.
        if (sum == 0) {
            return;
        }

        for (TriangleData item : data) {
            item.setPercent(item.getValue() / sum);
            item.setAngle(360f * item.getPercent());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) return;
        // sub is the ring thickness counted on both sides. For example, radii 100 and 60 give sub
        // 80, an inner rect inset 40 on each side, and a label radius tR of 80, midway through the
        // ring. The chart is centered horizontally and pinned to the top.
        int sub = (bigRadius - smallRadius) * 2;
        int left = (getWidth() - bigRadius * 2) / 2;
        int top = 0;
        int right = left + 2 * bigRadius;
        int bottom = top + 2 * bigRadius;
        RectF bigRectf = new RectF(left, top, right, bottom);

        RectF smallRectf = new RectF(left + sub / 2, sub / 2, right - sub / 2, bottom - sub / 2);
        int tR = smallRadius + (bigRadius - smallRadius) / 2;

        // Slices start at the top (-90 in canvas degrees), and negative sweeps run
        // counter-clockwise on screen.
        float startAngle = -90;
        for (TriangleData item : data) {
            canvas.drawArc(bigRectf, startAngle, -item.getAngle(), true, getPaint(item.getColor()));
            startAngle -= item.getAngle();
        }
        // Painting the inner disc in the background color hollows the pie into a ring. Items with
        // sort above 0 then get their inner sector repainted in the warm color.
        canvas.drawArc(smallRectf, -90, -360, true, getPaint(getResources().getColor(R.color.colorDefaultBackground)));
        startAngle = -90;
        for (TriangleData item : data) {
            if (item.getSort() > 0) {
                canvas.drawArc(smallRectf, startAngle, -item.getAngle(), true, getPaint(getResources().getColor(R.color.colorMatchAnalysisCodeWarmBackground)));
            }
            startAngle -= item.getAngle();
        }
        // Label angles use the math convention, counter-clockwise with y up, so 90 matches the
        // canvas start of -90 and the y offsets below are negated.
        startAngle = 90;
        for (TriangleData item : data) {

            float angle = startAngle + item.getAngle() / 2;
            startAngle = startAngle + item.getAngle();
            float cos = (float) Math.cos(angle * Math.PI / 180);
            float sin = (float) Math.sin(angle * Math.PI / 180);
            // labels sit halfway between the inner and outer circle
            float cos2 = tR * cos;
            float sin2 = tR * sin;
            float cos3 = smallRadius * (float) Math.cos(angle * Math.PI / 180);
            float sin3 = smallRadius * (float) Math.sin(angle * Math.PI / 180);
            // Half the text size is subtracted from x and added to the baseline to roughly center
            // the label on its point.
            float transX = cos2 + bigRadius + left - paint.getTextSize() / 2;
            float transY = -sin2 + bigRadius + paint.getTextSize() / 2;
            canvas.drawText(item.getName(), transX, transY, getPaint(Color.WHITE));
            if (item.getSort() == 2) {
                canvas.drawLine(left + bigRadius, bigRadius, bigRadius + cos3 + left, bigRadius - sin3, getPaint(getResources().getColor(R.color.colorLine)));
                canvas.save();
                // The triangle is built pointing up with its tip on the inner circle. Rotating by
                // 450 minus angle turns it to point along the line, and save/restore keeps the
                // rotation off later drawing.
                canvas.rotate(360 + 90 - angle, bigRadius + cos3 + left, bigRadius - sin3);
                Path path = new Path();
                path.moveTo(bigRadius + cos3 + left, bigRadius - sin3);
                path.lineTo(bigRadius + cos3 + left - 20, bigRadius - sin3 + 20);
                path.lineTo(bigRadius + cos3 + left + 20 , bigRadius - sin3 + 20);
                path.close();
                canvas.drawPath(path, getPaint(getResources().getColor(R.color.colorLine)));
                canvas.restore();

            }

        }

    }

    /**
     * Mutates and returns the single shared Paint, so each returned paint is valid only until the
     * next call.
     */
    private Paint getPaint(int color) {
        paint.setColor(color);
        return paint;
    }
}
