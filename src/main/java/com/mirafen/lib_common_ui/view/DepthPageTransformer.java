package com.mirafen.lib_common_ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth effect for a ViewPager: the page leaving to the left slides away as usual, while the page
 * on the right stays in place behind it, fading in and growing from 75% to full size as it becomes
 * current.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // off screen
            page.setAlpha(0f);
        } else if (position <= 0) {
            // current page, or the one leaving to the left: plain slide
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // page on the right: held in place against the slide, faded and scaled by its distance
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
