/*
 * Zooms and pans a Fresco image by drawing it through one Matrix that onDraw concatenates onto the
 * canvas, so the drawee keeps its fit-centre layout and only its drawing is transformed. Every
 * touch event goes to a pinch detector and a gesture detector; pinch, double tap and drag each
 * change the matrix and then call checkBounds, which corrects the translation using the picture's
 * fitted rectangle. The size passed to update defines that rectangle; until update is called the
 * whole view counts as the picture. The current zoom is never stored but read back from the
 * matrix.
 */
package com.mirafen.lib_common_ui.view.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image that can be zoomed: pinch to zoom between 1x and 3x, double tap to toggle 2x at
 * the tapped point, drag to move a zoomed image. A single tap is a click. The picture is fitted
 * inside the view; update(width, height) gives the size of the loaded picture, which bounds the
 * dragging, and brings the zoom back to 1x for the new picture.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * Holds only uniform scale and translation, starting as identity (1x, no shift); reset returns
     * it there.
     */
    private final Matrix matrix = new Matrix();
    private final RectF displayRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private int imageWidth;
    private int imageHeight;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the result stays within 1x..3x: at 2.5x a pinch factor
                // of 1.4 would give 3.5x and is cut to 3 / 2.5 = 1.2.
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // Scaling around the fingers' focus point keeps the spot under them in place,
                // before the bounds correction moves it.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the detector follow the rest of the
                // gesture, so taps and scrolls are reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap comes only after the double-tap window has passed, so a
                // double tap does not also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x, zoom to exactly 2x around the tap with factor 2 / current (2 when
                // starting at 1x); at 2x or more, go back to 1x with no shift.
                if (getScale() < MID_SCALE) {
                    float factor = MID_SCALE / getScale();
                    matrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    matrix.reset();
                }
                checkBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only a zoomed picture is dragged, and not while a pinch runs; at 1x the drag is
                // left alone and the parent may still intercept it.
                if (getScale() > MIN_SCALE && !scaleDetector.isInProgress()) {
                    // Keeps ancestors from intercepting the rest of this gesture once it moves the
                    // picture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // GestureDetector reports distance as old point minus new point, so it is
                    // negated to move the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    checkBounds();
                }
                return true;
            }
        });
    }

    /**
     * Size of the picture that was loaded, e.g. from the controller's ImageInfo.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageWidth = imageInfoWidth;
        this.imageHeight = imageInfoHeight;
        matrix.reset();
        invalidate();
    }

    private float getScale() {
        // Scaling is always equal on both axes here, so the X scale stands for the zoom.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture on screen: a side larger than the view may not leave a gap at its
     * edges, a side smaller than the view is centred.
     */
    private void checkBounds() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (imageWidth > 0 && imageHeight > 0) {
            // Rebuilds where FIT_CENTER puts the unzoomed picture: a 2000x1000 picture in a
            // 1000x1000 view fits at 0.5 to 1000x500, from top 250 to bottom 750.
            float fit = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
            float width = imageWidth * fit;
            float height = imageHeight * fit;
            displayRect.set((viewWidth - width) / 2, (viewHeight - height) / 2, (viewWidth + width) / 2, (viewHeight + height) / 2);
        } else {
            displayRect.set(0, 0, viewWidth, viewHeight);
        }
        // Mapping through the matrix turns the fitted rectangle into where the picture is drawn
        // now.
        matrix.mapRect(displayRect);

        float dx = 0;
        float dy = 0;
        // A side no larger than the view is centred; a larger side is moved only when an edge has
        // come inside the view. At 2x the 1000x500 picture above is 2000x1000, and if its left
        // edge is at 100 then dx = -100 puts it flush.
        if (displayRect.width() <= viewWidth) {
            dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
        } else if (displayRect.left > 0) {
            dx = -displayRect.left;
        } else if (displayRect.right < viewWidth) {
            dx = viewWidth - displayRect.right;
        }
        if (displayRect.height() <= viewHeight) {
            dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            dy = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            dy = viewHeight - displayRect.bottom;
        }
        // Added after the gesture's own change, so each later gesture starts from a picture that
        // is on screen.
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector runs first so isInProgress is already current when onScroll checks it
        // for the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The zoom matrix is applied on top of whatever the drawee draws; save and restore keep it
        // from affecting anything drawn afterwards.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
