/*
 * Plots a run of match results as a line chart: three dashed horizontal axes labelled win, draw
 * and lose, and one point per match spaced evenly from left to right. Each point sits at the
 * height of its result, a polyline joins the points, and a home or away icon marks each one.
 * onDraw works out the axis heights and spacing, calls drawMatchResultAxis three times and
 * drawLines once with flattened x, y pairs. It then calls drawResult for each match whose result
 * code it recognises.
 */
package com.pribetor.ouhe.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchAnalysisMatchResultModel;
import com.pribetor.ouhe.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchAnalysisResultView extends View {

    private List<MatchAnalysisMatchResultModel> matchResults;
    private Bitmap homeWin;
    private Bitmap homeDraw;
    private Bitmap homeLose;
    private Bitmap awayWin;
    private Bitmap awayDraw;
    private Bitmap awayLose;

    private float marginRightInDp = 16.f;

    public MatchAnalysisResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets matchResults, and onDraw draws nothing while it is null.
     */
    public MatchAnalysisResultView(Context context, List<MatchAnalysisMatchResultModel> matchResults) {
        super(context);
        this.matchResults = matchResults;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        homeWin = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_home_win);
        homeDraw = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_home_draw);
        homeLose = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_home_lose);
        awayWin = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_away_win);
        awayDraw = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_away_draw);
        awayLose = BitmapFactory.decodeResource(getResources(), R.mipmap.match_analysis_away_lose);

        // A missing or empty list draws nothing. drawLines needs at least one point.
        if (matchResults == null || matchResults.size() == 0) {
            return;
        }

        // 文字ICON大小
        int textSize = ScreenSizeUtil.dp2px(getContext(), 11);
        // 文字颜色
        int color = getResources().getColor(R.color.colorTextLight);
        // 线条颜色
        int lineColor = getResources().getColor(R.color.colorMatchAnalysisMatchLine);
        // 视图高度
        float height = getHeight();
        // 上下边距
        float vPadding = ScreenSizeUtil.dp2px(getContext(), 11) + ScreenSizeUtil.dp2px(getContext(), 4) + ScreenSizeUtil.dp2px(getContext(), 8);
        // 坐标轴距离上下边缘距离
        float axisVPad = vPadding;
        // 三条线等分
        float three = (height - axisVPad) / 3;
        // 计算主坐标
        float winY = 0 + ScreenSizeUtil.dp2px(getContext(), 4) + (textSize / 2.0f) + 0 + ScreenSizeUtil.dp2px(getContext(), 8) + three / 2;
        // The axes sit one band apart. In dp, ignoring rounding, a view 143 dp high with 11 dp
        // text gives three = (143 - 23) / 3 = 40 and winY = 4 + 5.5 + 8 + 20 = 37.5, so drawY is
        // 77.5 and loseY is 117.5.
        float drawY = winY + three;
        float loseY = drawY + three;
        // 水平比轴距离
        float scaleHPad = (textSize / 2.0f) + ScreenSizeUtil.dp2px(getContext(), 16);
        // 第一个比赛结果的横坐标
        float startX = ScreenSizeUtil.dp2px(getContext(), 32) + (scaleHPad + textSize / 2.0f);
        // 画坐标轴
        drawMatchResultAxis(canvas, "胜", textSize, color, lineColor, scaleHPad, winY);
        drawMatchResultAxis(canvas, "平", textSize, color, lineColor, scaleHPad, drawY);
        drawMatchResultAxis(canvas, "负", textSize, color, lineColor, scaleHPad, loseY);
        // Points are stored flat as x, y, x, y, the layout drawLines reads two at a time.
        List<Float> points = new ArrayList<>();
        // 比赛结果位置
        float matchX = (getWidth() - ScreenSizeUtil.dp2px(getContext(), 8) - startX) / matchResults.size();
        // The spacing divides the width after startX and an 8 dp right margin by the match count,
        // so the last point sits one step before that margin. With startX at 59 dp (32 + 16 + 5.5
        // + 5.5), a width of 359 dp and 10 matches, matchX is 29.2 dp and the points run from 59
        // to 321.8 dp.
        for (int i = 0; i < matchResults.size(); i++) {
            float px = i * matchX + startX;
            // Result codes 3, 1 and 0 map to the win, draw and lose axes, and getResult must not
            // be null. Any other code leaves y at 0, the top edge, in the polyline and gets no
            // icon in the second loop.
            float py = 0;
            if (matchResults.get(i).getResult().equals("3")) {
                py = winY;
            } else if (matchResults.get(i).getResult().equals("1")) {
                py = drawY;
            } else if (matchResults.get(i).getResult().equals("0")) {
                py = loseY;
            }

            points.add(px);
            points.add(py);
        }
        // The line is drawn before the icons, so the icons cover it at each point.
        drawLines(canvas, points, getResources().getColor(R.color.colorMatchAnalysisMatchPaintLine));
        for (int i = 0; i < matchResults.size(); i++) {
            float px = i * matchX + startX;
            Bitmap d = null;
            float py = 0;
            if (matchResults.get(i).getResult().equals("3")) {
                // Any team value other than home gets the away icon.
                if (matchResults.get(i).getTeam().equals("home")) {
                    d = homeWin;
                } else {
                    d = awayWin;
                }
                py = winY;
            } else if (matchResults.get(i).getResult().equals("1")) {
                if (matchResults.get(i).getTeam().equals("home")) {
                    d = homeDraw;
                } else {
                    d = awayDraw;
                }
                py = drawY;
            } else if (matchResults.get(i).getResult().equals("0")) {
                if (matchResults.get(i).getTeam().equals("home")) {
                    d = homeLose;
                } else {
                    d = awayLose;
                }
                py = loseY;
            }
            if (d != null) {
                drawResult(canvas, d, px, py);
            }
        }
    }

    /**
     * Draws one axis label centred on x. It then draws a dashed 1 dp line at height y, from 8 dp
     * right of the label to marginRightInDp from the right edge.
     */
    private void drawMatchResultAxis(Canvas canvas, String text, int textSize, int textColor, int lineColor, float x, float y) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(ScreenSizeUtil.dp2px(getContext(), 1));
        float textWidth = mPaint.measureText(text, 0, text.length());
        float textHeight = mPaint.descent() - mPaint.ascent();
        // ascent is negative, so adding textHeight / 2 and ascent / 3 to y places the baseline so
        // the glyphs sit roughly centred on the axis.
        canvas.drawText(text, x - textWidth / 2, textHeight / 2 + y + mPaint.ascent() / 3, mPaint);

        Path path = new Path();
        path.moveTo(x + (textWidth / 2) + ScreenSizeUtil.dp2px(getContext(), 8), y);
        path.lineTo(getWidth() - ScreenSizeUtil.dp2px(getContext(), marginRightInDp), y);
        // Dashes of 4 dp alternate with gaps of 4 dp, starting at phase 0.
        PathEffect effect = new DashPathEffect(new float[]{ScreenSizeUtil.dp2px(getContext(), 4), ScreenSizeUtil.dp2px(getContext(), 4)}, 0);
        mPaint.setPathEffect(effect);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, mPaint);
    }

    private void drawResult(Canvas canvas, Bitmap bitmap, float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Offsets by half the bitmap's size so the icon is centred on the point.
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
    }

    /**
     * Joins the flat x, y pairs in order with one stroked path: it moves to the first pair and
     * adds a line to each later one. The list must hold an even count.
     */
    private void drawLines(Canvas canvas, List<Float> points, int lineColor) {
        // 主要是将线条变成折线，避免出现不规则图形需要使用Path类
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        // 此方法很重要，否则看不到效果
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenSizeUtil.dp2px(getContext(), 1));
        Path path = new Path();
        path.moveTo(points.get(0), points.get(1));
        for (int i = 2; i < points.size(); i += 2) {
            path.lineTo(points.get(i), points.get(i + 1));
        }
        canvas.drawPath(path, paint);
    }
}
