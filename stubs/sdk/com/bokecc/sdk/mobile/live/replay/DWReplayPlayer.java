// Stand-in for the CC (bokecc) SDK: the replay video player. It is a plain MediaPlayer that also
// tells which state it is in; no replay address is fetched from CC.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.media.MediaPlayer;

public class DWReplayPlayer extends MediaPlayer {

    public enum State {
        IDLE, PLAYING, PAUSED, PLAYBACK_COMPLETED
    }

    private State playerState = State.IDLE;

    public DWReplayPlayer(Context context) {
        super();
        setOnCompletionListener(null);
    }

    public State getPlayerState() {
        return playerState;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        playerState = State.PLAYING;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        playerState = State.PAUSED;
    }

    @Override
    public void reset() {
        super.reset();
        playerState = State.IDLE;
    }

    /**
     * The listener is called after the player has marked itself completed.
     */
    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> {
            playerState = State.PLAYBACK_COMPLETED;
            if (listener != null) {
                listener.onCompletion(mp);
            }
        });
    }
}
