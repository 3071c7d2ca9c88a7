/*
 * Zooms the image with a pinch and pans it with one finger, all through one matrix. The first real
 * pinch copies the image's current matrix and switches the view to matrix scaling, so the zoom
 * starts from what was on screen. Each change then passes through applyMatrix, which pulls the
 * image back over the view and, once the scale is back at 1, restores the earlier scale type.
 * Touch handling feeds every event to the scale detector, pans only when one finger moves while
 * zoomed, and calls performClick for a touch that never moved more than 8 px and never added a
 * finger.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view that zooms with two fingers (1x to 4x) and pans the zoomed image with one. Back at
 * 1x it shows the image with its own scale type again. A tap still reaches the click listener.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private ScaleType originalScaleType;
    /**
     * Total zoom relative to the starting picture, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * lastX and lastY give each pan step its delta; downX and downY give the tap test its start
     * point.
     */
    private float lastX, lastY, downX, downY;
    private boolean moved;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The wanted scale is clamped and the step is recomputed from it. At 3.5 with a
                // factor of 1.5, the result 5.25 is cut to 4, so the matrix is scaled by 4 / 3.5,
                // about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                // A step of exactly 1 means the scale is already at a bound; returning early keeps
                // an outward pinch at 1x from switching the view to matrix scaling.
                if (factor == 1f) {
                    return true;
                }
                startZooming();
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    private void startZooming() {
        if (getScaleType() != ScaleType.MATRIX) {
            originalScaleType = getScaleType();
            // Copying the image matrix first means the switch to MATRIX leaves the picture where
            // the old scale type drew it.
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    /** Keeps the zoomed image over the view: no empty edge shows where the image could cover it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            zoomMatrix.mapRect(rect);
            // Per axis, a mapped image no bigger than the view is centred; otherwise a gap at one
            // edge is closed by moving that edge to the view's border. With a view 1000 wide and
            // an image mapped to 800 wide at left 50, dx is 100 - 50 = 50, which centres it.
            float dx = 0, dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            zoomMatrix.postTranslate(dx, dy);
        }
        // At 1x the saved scale type is put back; the next pinch takes the matrix fresh from the
        // image.
        if (scale <= 1f && originalScaleType != null) {
            setScaleType(originalScaleType);
        } else {
            setImageMatrix(zoomMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning waits while the scale detector runs or a second finger is down, so a
                // pinch does not also drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && scale > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                if (Math.abs(event.getX() - downX) > 8 || Math.abs(event.getY() - downY) > 8) {
                    moved = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            // A second finger makes the gesture a pinch, never a tap.
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        if (scale > 1f && getParent() != null) {
            // While zoomed in the image keeps the gesture, so a pager around it does not turn.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
