package com.mirira.cc.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the live room popups.
 */
public class PopupAnimUtil {

    private static final long DURATION = 300;

    /**
     * Grows from nothing to full size about the view's centre.
     */
    public static Animation getDefScaleEnterAnim() {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Shrinks from full size to nothing about the view's centre, staying shrunk at the end.
     */
    public static Animation getDefScaleExitAnim() {
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
