/*
 * Gives a TextView a scale-on-release click. The touch listener consumes all events, compares the
 * view's vertical position at press with its position at the last move, and if the shift is under
 * 50 pixels plays a scale animation that calls performClick when it ends.
 */
package com.mirira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mirira.R;

public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
        init(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private float startY = 0;
    /**
     * Pixel threshold; getY returns pixels, so the comparison on UP is in pixels.
     */
    private final int DIFF = 50;
    private float diffY = 0;

    private void init(final Context context) {
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the view's own Y position, not the touch coordinate, and resets diffY
                    // so an earlier gesture cannot block this one.
                    startY = getY();
                    diffY = 0;
                    break;

                case MotionEvent.ACTION_UP:
                    // Example: a view pressed at Y 300 whose last MOVE finds it at 340 has diffY
                    // 40, so it clicks, while one at 360 has 60 and does not.
                    if (diffY < DIFF) {
                        // Unlike the other scale views, the animation is loaded with the
                        // application context rather than the view's own context.
                        final Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.scale_common);
                        startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Listeners are notified only after the animation ends, and a
                                // cancelled gesture never reaches here.
                                ScaleTextView.this.performClick();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    diffY = Math.abs(getY() - startY);
                    break;
            }
            return true;
        });
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
