/*
 * Draws a ring chart. A full disc is drawn in one color, then a sector of the given angle in
 * another color starting at twelve o'clock, then a smaller disc on top that covers the centre, so
 * only a ring shows the angle. setData stores the values and requests both layout and redraw.
 * onMeasure sizes any wrap_content dimension to the outer diameter.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.ScreenSizeUtil;

public class MatchAnalysisOddsView extends View {

    private float angle = 0;
    /**
     * These hold color resource ids, not color values. onDraw resolves them through
     * getResources().getColor, so setData must also be given ids.
     */
    private int bigColor = R.color.colorBlack;
    private int smallColor = R.color.colorFunctionNavigation;
    private int color = R.color.colorMatchEventPlayerTextColor;

    /**
     * The defaults are used as pixels; only setData converts its radii from dp.
     */
    private int bigRadius = 40;
    private int smallRadius = 30;

    private Paint paint = new Paint();

    public MatchAnalysisOddsView(Context context) {
        this(context, null);
    }

    public MatchAnalysisOddsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchAnalysisOddsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
    }

    public void setData(float angle, int bigColor, int smallColor, int color, int bigRadius, int smallRadius) {
        this.angle = angle;
        this.bigColor = bigColor;

        this.smallColor = smallColor;
        this.color = color;

        this.bigRadius = ScreenSizeUtil.dp2px(getContext(), bigRadius);
        this.smallRadius = ScreenSizeUtil.dp2px(getContext(), smallRadius);

        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int withSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthCompute = 0;
        int heightCompute = 0;

        widthCompute = bigRadius * 2;
        heightCompute = bigRadius * 2;

        // A wrap_content dimension gets the diameter and the other takes the spec size. With
        // neither wrap_content, super.onMeasure's result stands; a bigRadius of 120 px gives 240
        // by 240 when both wrap.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthCompute, heightCompute);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthCompute, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(withSize, heightCompute);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int bigW = bigRadius * 2;
        int smallW = smallRadius * 2;

        // Radii of 120 and 90 in a 300 px wide view give bigW 240, smallW 180, reduce 30 and
        // reduceLeft 30. The inner disc then spans 60 to 240 across and 30 to 210 down, centred in
        // the outer one.
        int reduce = (bigW - smallW) / 2;

        int reduceLeft = (getWidth() - bigW) / 2;
        RectF bigRect = new RectF(reduceLeft, 0, bigW + reduceLeft, bigW);
        RectF smallRect = new RectF(reduce + reduceLeft, reduce, reduce + smallW + reduceLeft, reduce + smallW);
        canvas.drawArc(bigRect, -90, 360, true, getPaint(getResources().getColor(bigColor)));
        // The sector sweeps angle degrees clockwise from -90, so an angle of 90 fills the top
        // right quarter.
        canvas.drawArc(bigRect, -90, angle, true, getPaint(getResources().getColor(color)));

        canvas.drawArc(smallRect, -90, 369, true, getPaint(getResources().getColor(smallColor)));
    }


    /**
     * One Paint is shared and recolored on each call, so each draw must finish before the next
     * getPaint call changes its color.
     */
    private Paint getPaint(int color) {
        paint.setColor(color);
        return paint;
    }

}
