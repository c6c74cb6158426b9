// Part of the CC (bokecc) SDK stand-in: what its players (VOD, replay, live) have in common here. No
// play address is fetched from CC and no stream is decoded: preparing gives a clip of a set length
// (0 for a live stream, which runs until stopped) after a short load, whose position runs with the
// clock while it plays.
// The listeners hear prepared and completion on the main thread, as the SDK's players call them.
package com.bokecc.sdk.mobile.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class ClipPlayer extends MediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** How long loading takes: a listener set just after prepareAsync still hears it, as with CC. */
    private static final int LOAD_MS = 300;

    private final int clipMs;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private final Runnable end = this::complete;
    private final Runnable load = this::prepared;

    protected ClipPlayer(int clipMs) {
        super();
        this.clipMs = clipMs;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void prepareAsync() {
        if (!prepared && !preparing) {
            preparing = true;
            handler.postDelayed(load, LOAD_MS);
        }
    }

    @Override
    public void prepare() {
        prepared();
    }

    private void prepared() {
        handler.removeCallbacks(load);
        preparing = false;
        if (prepared) {
            return;
        }
        prepared = true;
        position = 0;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (clipMs > 0 && position >= clipMs) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (clipMs > 0) {
            handler.postDelayed(end, clipMs - position);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(end);
        }
    }

    @Override
    public void stop() {
        pause();
        handler.removeCallbacks(load);
        preparing = false;
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        position = 0;
    }

    @Override
    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
    }

    @Override
    public void seekTo(int msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, clipMs > 0 ? Math.min(msec, clipMs) : msec);
        if (wasPlaying) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentPosition() {
        long at = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return (int) (clipMs > 0 ? Math.min(at, clipMs) : at);
    }

    @Override
    public int getDuration() {
        return prepared ? clipMs : 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? 640 : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? 360 : 0;
    }

    private void complete() {
        position = clipMs;
        playing = false;
        if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }
}
