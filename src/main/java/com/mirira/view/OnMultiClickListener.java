package com.mirira.view;

import android.view.View;

/**
 * A click listener that ignores repeated taps: a click within MIN_CLICK_DELAY_TIME ms of the last
 * handled one does nothing, so a quick double tap opens a screen or starts a video only once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
}
