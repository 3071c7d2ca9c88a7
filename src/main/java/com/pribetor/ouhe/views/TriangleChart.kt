/*
 * Draws three data slices as a 270-degree ring and leaves the bottom quarter open for a centered
 * label. Setting data works out each item's share and sweep, then asks for a redraw. onDraw paints
 * each slice as an outer colored band over an inner hit or unhit band and covers the middle with a
 * white disk. It then walks the slices again to place the names and markers.
 */
package com.pribetor.ouhe.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.pribetor.ouhe.R
import com.pribetor.ouhe.models.TriangleData
import com.pribetor.ouhe.utils.ScreenSizeUtil

import kotlin.math.min

class TriangleChart(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        // 限定可以绘制几个
        private const val PAINT_COUNT = 3

        // 显示中间的文字
        private const val TEXT_LABEL = "黄金指针"

        // 绘图开始的角度
        private const val START_ANGLE = 45.0f
        // 开始画到终点的角度
        private const val MAX_ANGLE = 270.0f
    }

    private val hitPaint: Paint
    private val unhitPaint: Paint

    private val textPaint: Paint


    var data: List<TriangleData>? = null
        set(value) {
            // A list without exactly PAINT_COUNT items is dropped, and the stored data stays
            // unchanged.
            if(value == null || value.size != PAINT_COUNT){
                return
            }
            val tempSum = value.map {
                it.value
            }.sum()

            // Sweeps are shares of MAX_ANGLE. For example, values 1, 1 and 2 sum to 4, which gives
            // angles 67.5, 67.5 and 135. A sum of zero or less skips this step and the redraw, but
            // the list is still stored.
            if(tempSum > 0.0f) {
                value.forEach {
                    it.percent = it.value / tempSum
                    it.angle = MAX_ANGLE * it.percent
                }
                invalidate()
            }
            field = value
        }

    init {
        hitPaint = Paint().also {
            it.color = resources.getColor(R.color.colorMatchAnalysisTriangleHit)
        }
        unhitPaint = Paint().also {
            it.color = resources.getColor(R.color.colorMatchAnalysisTriangleUnHit)
        }
        textPaint = Paint().also {
            it.let {
                it.style = Paint.Style.FILL
                it.isAntiAlias = true
                it.strokeWidth = 5.0f
            }
        }
    }

    private val paint = Paint()
    /**
     * getPaint and getTextPaint each change one shared Paint and return it, so a returned paint
     * changes on the next call and must be drawn with at once.
     */
    private fun getPaint(color : Int): Paint {
        paint.color = color
        return paint
    }

    private fun getTextPaint(textSize: Float, color: Int) : Paint {
        textPaint.textSize = textSize
        textPaint.color = color
        return textPaint
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = this.data ?: return
        // Drawing fits a centered square whose side is radius; left and top hold its right and
        // bottom edges.
        val radius = min(width, height)
        var x = (width - radius) / 2
        var left = x + radius.toFloat()
        var y = (height - radius) / 2
        var top = y + radius.toFloat()

        var cicleRect = RectF(x.toFloat(), y.toFloat(), left, top)

        val unhitWidth = ScreenSizeUtil.dp2px(context, 27)

        // hitRect is inset 27dp, which leaves the outer band for slice colors. The white disk is
        // inset a further 12dp, so only a 12dp hit or unhit band shows.
        var hitRect = RectF(x + unhitWidth.toFloat(), y + unhitWidth.toFloat(), left - unhitWidth.toFloat(), top - unhitWidth.toFloat()  )

        val hitPaintWidth = ScreenSizeUtil.dp2px(context, 12)

        // Android arc angles run clockwise, so negative sweeps from 45 degrees go counterclockwise
        // over the top and end at 135 degrees, leaving the bottom quadrant empty.
        var currentAngle = START_ANGLE
        data.forEach {
            // 画扇形背景
            canvas.drawArc(cicleRect, currentAngle, -it.angle, true, getPaint(it.color))
            // 画中奖
            if(it.sort > 0) {
                canvas.drawArc(hitRect, currentAngle, -it.angle, true, hitPaint)
            } else {
                // 没中奖
                canvas.drawArc(hitRect, currentAngle, -it.angle, true, unhitPaint)
            }
            currentAngle -= it.angle
        }

        // center
        canvas.drawArc(RectF(x + unhitWidth + hitPaintWidth.toFloat(), y + unhitWidth + hitPaintWidth.toFloat(), left - unhitWidth - hitPaintWidth.toFloat(), top - unhitWidth - hitPaintWidth.toFloat()), 0.0f, 360.0f,true, getPaint(resources.getColor(R.color.colorWhite)))

        // center text
        val paint = getTextPaint(ScreenSizeUtil.sp2px(context, 15.0f), resources.getColor(R.color.colorTextDark))
        var rect = Rect()
        paint.getTextBounds(TEXT_LABEL, 0, TEXT_LABEL.length, rect)
        // The label is centered horizontally, and its baseline sits one text height above the
        // square's bottom, in the open quadrant.
        canvas.drawText(TEXT_LABEL, (left - x) / 2.0f - rect.width() / 2 + x, top - rect.height(), paint)

        // This pass uses y-up angles because y offsets are negated below. Here 315 is the same
        // point as screen angle 45, and adding angles follows the slices in drawing order.
        currentAngle = 315.0f

        // 半径
        val circleRadius = hitRect.width() / 2.0f
        // 偏移量
        val offsetRadius = unhitWidth / 2 + circleRadius
        // These radii fall midway through the outer 27dp band and the 12dp band; unhitWidth / 2 is
        // integer division.
        val textOffsetRadius = circleRadius - hitPaintWidth / 2

        data.forEach {
            // 每个文字的角度
            val textAngle = currentAngle + it.angle / 2
            // With a first sweep of 67.5, textAngle is 315 + 33.75 = 348.75, the slice's midpoint,
            // and the next slice starts at 382.5.
            currentAngle += it.angle
            // 计算x坐标
            val translateX = Math.cos(textAngle * Math.PI / 180.0) .toFloat()* offsetRadius
            val translateY = Math.sin(textAngle * Math.PI / 180.0) .toFloat()* offsetRadius

            // 中奖数据
            val hitX = Math.cos(textAngle * Math.PI / 180.0).toFloat() * textOffsetRadius
            val hitY = Math.sin(textAngle * Math.PI / 180.0).toFloat() * textOffsetRadius

            // 旋转
            canvas.save()
            // Rotating by 450 - textAngle, the same as 90 - textAngle, sets the name tangent to
            // the ring; at the top, where textAngle is 90, the name stays upright.
            canvas.rotate(450 - textAngle, translateX + x + (left - x) / 2, -translateY + y + (top - y) / 2)

            val paint = getTextPaint(ScreenSizeUtil.sp2px(context, 12.0f), resources.getColor(R.color.colorWhite))
            var rect = Rect()
            paint.getTextBounds(it.name, 0, it.name.length, rect)
            canvas.drawText(it.name, translateX + x + (left - x) / 2 - rect.width() / 2, -translateY + y +(top - y) / 2 + rect.height() / 2, paint)

            canvas.restore()

            val triangleTextPaint = getTextPaint(ScreenSizeUtil.sp2px(context, 9.0f), resources.getColor(R.color.colorMatchAnalysisTriangleS))

            // A positive sort draws the digit 2 for sort 1 and 1 for any other positive sort, on
            // the middle of the inner band. Any other sort draws a pointer_x image that fills a
            // 5dp square centered there.
            if(it.sort > 0) {
                // 中奖了
                rect = Rect()
                var str = if (it.sort == 1) {
                    "2"
                } else {
                    "1"
                }
                triangleTextPaint.getTextBounds(str, 0 , 1, rect)
                canvas.drawText(str, hitX + x + (left - x) / 2 - rect.width() / 2, -hitY + y +(top - y) / 2 + rect.height() / 2, triangleTextPaint)

                if(it.sort == 2) {
                    val pointerWidth = ScreenSizeUtil.dp2px(context, 8)
                    val pointerHeight = ScreenSizeUtil.dp2px(context, 30)
                    // 指针
                    canvas.save()

                    // The pointer turns about the canvas center by the name's rotation and is
                    // drawn in a pointerWidth by pointerHeight box centered in the square.
                    canvas.rotate(450 - textAngle, canvas.width / 2.0f, canvas.height / 2.0f)
                    canvas.drawBitmap(BitmapFactory.decodeResource(resources, R.mipmap.pointer), null
                            , RectF(((radius - pointerWidth) / 2).toFloat() + x, ((radius - pointerHeight) / 2).toFloat() + y, left - ((radius - pointerWidth) / 2).toFloat(), top - ((radius - pointerHeight) / 2).toFloat()),
                            getPaint(resources.getColor(R.color.colorAccent)))
                    canvas.restore()
                }
            } else {
                // 没中奖

                canvas.drawBitmap(BitmapFactory.decodeResource(resources, R.mipmap.pointer_x), null
                        , RectF(-ScreenSizeUtil.dp2px(context, 2.5f).toFloat() + hitX + x + (left - x) / 2 , -ScreenSizeUtil.dp2px(context, 2.5f).toFloat() - hitY + y +(top - y) / 2
                        , ScreenSizeUtil.dp2px(context, 2.5f).toFloat() + hitX + x + (left - x) / 2, ScreenSizeUtil.dp2px(context, 2.5f).toFloat() - hitY + y +(top - y) / 2) ,
                        getPaint(resources.getColor(R.color.colorAccent)))

            }
        }
    }

}
