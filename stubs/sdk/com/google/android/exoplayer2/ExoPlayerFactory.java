// Stand-in for ExoPlayer's ExoPlayerFactory (removed before the served 2.14.2): hands on to
// SimpleExoPlayer.Builder. Players of the factory's versions only warned when used off their thread
// (the app reads the position from a worker thread); 2.14.2 would throw, so its players are set to warn.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setThrowsWhenUsingWrongThread(false);
        return player;
    }
}
