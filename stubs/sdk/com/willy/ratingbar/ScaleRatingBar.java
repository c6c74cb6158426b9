// Stand-in for SimpleRatingBar's ScaleRatingBar (com.github.ome450901:SimpleRatingBar), which no registry serves.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of numStars five-pointed stars, the first rating of them filled (a fraction fills part of
 * a star, from the left).
 */
public class ScaleRatingBar extends View {

    private static final int FILLED_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numStars = 5;
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        // Only View's own attributes are read from attrs; the library also reads its srb_
        // attributes, such as the star count and rating, from them.
        super(context, attrs);
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        requestLayout();
        invalidate();
    }

    /**
     * The rating can only be set from code, because this stub handles no touch. The library's bar
     * lets the user change the rating by touch.
     */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(20 * getResources().getDisplayMetrics().density);
        int width = numStars * starSize + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (numStars <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(width / numStars, height);
        float radius = cell / 2 * 0.9f;
        float top = getPaddingTop() + (height - cell) / 2;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * cell;
            buildStar(left + cell / 2, top + cell / 2, radius);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + cell * fill, top + cell);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        float inner = radius * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float r = point % 2 == 0 ? radius : inner;
            float x = cx + (float) (Math.cos(angle) * r);
            float y = cy + (float) (Math.sin(angle) * r);
            if (point == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
