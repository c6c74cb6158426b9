// Stand-in for the CC (bokecc) SDK: the replay video player, which also tells which state it is in.
// No replay address is fetched from CC: preparing gives a two-minute clip that plays with the clock
// (ClipPlayer).
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;

import com.bokecc.sdk.mobile.util.ClipPlayer;

public class DWReplayPlayer extends ClipPlayer {

    public enum State {
        IDLE, PLAYING, PAUSED, PLAYBACK_COMPLETED
    }

    private State playerState = State.IDLE;

    public DWReplayPlayer(Context context) {
        super(120000);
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
