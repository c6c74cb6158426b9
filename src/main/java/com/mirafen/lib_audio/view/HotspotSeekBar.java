/*
 * Player position reaches the bar through setProgress, and onDraw maps the resulting fraction to
 * an x on a track inset by the thumb radius. onTouchEvent runs a drag as a small state machine on
 * tracking and trackingPercent: DOWN checks hotspots first, MOVE follows the finger, UP commits
 * and reports, and CANCEL drops the drag. While tracking is set, percent() reads trackingPercent
 * and setProgress is ignored, so the thumb stays under the finger. Hotspot drawing and hit-testing
 * use the same x mapping, so a dot and its touch area line up.
 */
package com.mirafen.lib_audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Video progress bar: a track, the played part and a thumb, plus hotspots (positions in seconds)
 * drawn as dots while shown. Dragging reports the chosen point as a fraction of the bar (0 to 1);
 * touching a shown hotspot reports its position in seconds instead.
 */
public class HotspotSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private final float thumbRadius;
    private final float hotspotRadius;

    /**
     * Hotspot positions in seconds.
     */
    private final List<Integer> hotSpots = new ArrayList<>();
    /**
     * Hotspots are drawn and hit-tested only while this is true and max is positive.
     */
    private boolean hotspotShown;

    /**
     * Milliseconds, as the players report them.
     */
    private int progress;
    private int max;

    /**
     * Set from a drag's ACTION_DOWN until its ACTION_UP or ACTION_CANCEL.
     */
    private boolean tracking;
    private float trackingPercent;

    private OnSeekBarChangeListener onSeekBarChangeListener;
    private OnIndicatorTouchListener onIndicatorTouchListener;

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and turned into pixels here: at density 3 the track is 6 px tall,
        // the thumb radius is 18 px and a hotspot radius is 9 px.
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 2 * density;
        thumbRadius = 6 * density;
        hotspotRadius = 3 * density;
    }

    /**
     * Shows the played part of max. Ignored while the user drags the thumb.
     */
    public void setProgress(int progress, int max) {
        // This keeps player updates from pulling the thumb away from the finger mid-drag.
        if (tracking) {
            return;
        }
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void clearHotSpots() {
        hotSpots.clear();
        invalidate();
    }

    public void setHotspotShown(boolean hotspotShown) {
        this.hotspotShown = hotspotShown;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setOnIndicatorTouchListener(OnIndicatorTouchListener onIndicatorTouchListener) {
        this.onIndicatorTouchListener = onIndicatorTouchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is tall enough for the whole thumb plus vertical padding, and resolveSize lets
        // an exact or smaller at-most spec override that.
        int height = (int) Math.ceil(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track is inset by the thumb radius at both ends, so the thumb at 0 or at 1 still
        // fits inside the view.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Clamped to 0 when the view is narrower than its horizontal padding plus two thumb radii.
        return Math.max(0, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float percent() {
        if (tracking) {
            return trackingPercent;
        }
        // For example, progress 30000 with max 120000 gives 0.25; a max of 0 or less gives 0, and
        // progress past max is clamped to 1.
        return max > 0 ? Math.min(1f, Math.max(0f, (float) progress / max)) : 0f;
    }

    private float percentAt(float x) {
        float width = trackWidth();
        // With trackLeft 18 and width 300, x 168 gives 0.5; a touch left or right of the track
        // clamps to 0 or 1.
        return width > 0 ? Math.min(1f, Math.max(0f, (x - trackLeft()) / width)) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float width = trackWidth();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float playedX = left + width * percent();

        paint.setColor(SeekBarColorConfig.BACKGROUND_COLOR);
        // Drawing order matters: the full track first, then the played part over it, then the
        // hotspots, and the thumb last so it sits on top.
        canvas.drawRect(left, centerY - trackHeight / 2, left + width, centerY + trackHeight / 2, paint);
        paint.setColor(SeekBarColorConfig.PLAY_PROGRESS_COLOR);
        canvas.drawRect(left, centerY - trackHeight / 2, playedX, centerY + trackHeight / 2, paint);

        if (hotspotShown && max > 0) {
            paint.setColor(SeekBarColorConfig.HOTSPOT_COLOR);
            for (int second : hotSpots) {
                // Seconds are multiplied by 1000 to match max in ms: a 30 s hotspot with max
                // 120000 sits at a quarter of the width, and one past the end is drawn at the end.
                canvas.drawCircle(left + width * Math.min(1f, second * 1000f / max), centerY, hotspotRadius, paint);
            }
        }

        paint.setColor(SeekBarColorConfig.THUMB_COLOR);
        canvas.drawCircle(playedX, centerY, thumbRadius, paint);
    }

    /**
     * The shown hotspot under x, or null.
     */
    private Integer hotSpotAt(float x) {
        if (!hotspotShown || max <= 0) {
            return null;
        }
        for (int second : hotSpots) {
            float spotX = trackLeft() + trackWidth() * Math.min(1f, second * 1000f / max);
            // A touch counts as a hit within one thumb radius horizontally; when spots overlap,
            // the first one in the list wins.
            if (Math.abs(spotX - x) <= thumbRadius) {
                return second;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar's touches fall through to its parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A hotspot hit starts no drag, so the following MOVE and UP events see tracking
                // false and do nothing.
                Integer hotSpot = hotSpotAt(event.getX());
                if (hotSpot != null) {
                    if (onIndicatorTouchListener != null) {
                        onIndicatorTouchListener.onIndicatorTouch(hotSpot);
                    }
                    return true;
                }
                tracking = true;
                trackingPercent = percentAt(event.getX());
                if (getParent() != null) {
                    // This stops a scrolling parent from taking the gesture over in the middle of
                    // a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    trackingPercent = percentAt(event.getX());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    trackingPercent = percentAt(event.getX());
                    tracking = false;
                    // Committing progress in ms keeps the thumb where it was dropped until the
                    // next setProgress: 0.5 with max 120000 gives 60000.
                    progress = (int) (trackingPercent * max);
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onStopTrackingTouch(this, trackingPercent);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag reports nothing and leaves progress as it was, so the thumb
                // jumps back to the last played position.
                tracking = false;
                invalidate();
                return true;
            default:
                // Other actions are consumed too, so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(HotspotSeekBar seekBar);

        /**
         * @param progress the chosen point as a fraction of the bar, 0 to 1
         */
        void onStopTrackingTouch(HotspotSeekBar seekBar, float progress);
    }

    public interface OnIndicatorTouchListener {
        /**
         * @param position the touched hotspot, in seconds
         */
        void onIndicatorTouch(int position);
    }
}
