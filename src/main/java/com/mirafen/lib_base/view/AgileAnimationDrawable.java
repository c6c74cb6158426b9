/*
 * Animation drawable that jumps back to its first frame, when it has any, each time it stops.
 */
package com.mirafen.lib_base.view;

import android.graphics.drawable.AnimationDrawable;

public class AgileAnimationDrawable extends AnimationDrawable {

    @Override
    public void stop() {
        if (getNumberOfFrames() > 0) {
            selectDrawable(0);
        }
        super.stop();
    }

}
