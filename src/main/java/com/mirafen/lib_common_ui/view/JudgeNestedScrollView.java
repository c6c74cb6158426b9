package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that judges each drag before taking it from its children: a drag that is more
 * sideways than up or down is left to the children (e.g. a ViewPager inside), and with
 * setNeedScroll(false) no drag is taken at all, so the inner scrolling content gets it.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        // super also runs while scrolling is off, so it keeps track of the gesture
        boolean intercept = super.onInterceptTouchEvent(ev);
        return needScroll && intercept;
    }
}
