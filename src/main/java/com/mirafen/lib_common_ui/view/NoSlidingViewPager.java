/*
 * A ViewPager whose swipe paging is off until setScrollable(true) is called. With swiping off,
 * pages change only in code, and the one-argument setCurrentItem jumps without animation.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * viewpager左右不能滑动
 */
public class NoSlidingViewPager extends ViewPager {
    /**
     * False by default, so a newly built pager ignores swipes.
     */
    private boolean slide;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super is called only when scrollable; otherwise pages change only through setCurrentItem.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so it can be handled by parent views
        // instead.
        return slide && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so code that calls this overload always jumps straight to
        // the page.
        super.setCurrentItem(item, false);
    }
}
