package com.mirafen.lib_base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.mirafen.lib_base.R;
import com.mirafen.lib_base.view.AgileAnimationDrawable;

/**
 * Frame animations for image views: the speaker icon that plays while audio plays, and the
 * "living" bars on live lessons. Each call builds a looping AgileAnimationDrawable from the given
 * frame resources (or, for null, the default frames of that kind), sets it as the view's image and
 * returns it unstarted; the caller starts and stops it. Frame 0 is the resting picture the
 * drawable returns to on stop.
 */
public class AnimUtil {

    private static final int VOICE_FRAME_DURATION = 300;
    private static final int LIVING_FRAME_DURATION = 200;

    // Speaker with both waves first (at rest), then no wave, then one wave.
    private static final int[] VOICE_FRAMES = {
            R.drawable.anim_util_voice_2, R.drawable.anim_util_voice_0, R.drawable.anim_util_voice_1
    };

    private static final int[] LIVING_FRAMES = {
            R.drawable.anim_util_living_0, R.drawable.anim_util_living_1, R.drawable.anim_util_living_2
    };

    // Default speaker in the dark text colour.
    private static final int VOICE_COLOR = Color.parseColor("#15232E");
    // "Y" speaker in the app's orange.
    private static final int VOICE_COLOR_Y = Color.parseColor("#FF8C00");
    private static final int LIVING_COLOR = Color.parseColor("#FF8C00");

    public static AgileAnimationDrawable getAnimDrawable(Context context, int[] frames, ImageView imageView) {
        return build(context, frames, VOICE_FRAMES, VOICE_COLOR, VOICE_FRAME_DURATION, imageView);
    }

    public static AgileAnimationDrawable getAnimDrawableY(Context context, int[] frames, ImageView imageView) {
        return build(context, frames, VOICE_FRAMES, VOICE_COLOR_Y, VOICE_FRAME_DURATION, imageView);
    }

    public static AgileAnimationDrawable getAnimDrawableLiving(Context context, int[] frames, ImageView imageView) {
        return build(context, frames, LIVING_FRAMES, LIVING_COLOR, LIVING_FRAME_DURATION, imageView);
    }

    // Frames the caller gives are used as they are; the default frames are tinted.
    private static AgileAnimationDrawable build(Context context, int[] frames, int[] defaultFrames,
                                                int tint, int duration, ImageView imageView) {
        AgileAnimationDrawable animDrawable = new AgileAnimationDrawable();
        if (frames != null) {
            for (int frame : frames) {
                animDrawable.addFrame(ContextCompat.getDrawable(context, frame), duration);
            }
        } else {
            for (int frame : defaultFrames) {
                Drawable drawable = ContextCompat.getDrawable(context, frame).mutate();
                drawable.setTint(tint);
                animDrawable.addFrame(drawable, duration);
            }
        }
        animDrawable.setOneShot(false);
        imageView.setImageDrawable(animDrawable);
        return animDrawable;
    }
}
