package com.mirira.cc.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.mirira.cc.interf.DWReplayCoreHandler;

/**
 * 回放视频: the surface the replay plays on. It gives DWReplayCoreHandler the player and tells the
 * room action listener when loading or buffering starts and ends.
 */
public class ReplayVideoView extends FrameLayout {

    private TextureView mTextureView;
    private Surface mSurface;
    private DWReplayPlayer mPlayer;
    /**
     * start() was called before the surface existed; playback starts once it does.
     */
    private boolean isStartPending;
    private boolean isStarted;
    /**
     * The player has loaded the replay, so its length and position can be read.
     */
    private boolean isPrepared;
    private ReplayRoomLayout.RoomActionListener roomActionListener;

    public ReplayVideoView(Context context) {
        this(context, null);
    }

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        mTextureView = new TextureView(getContext());
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (isStartPending) {
                    start();
                } else if (isStarted) {
                    // A new surface after the view moved to the other container or came back to
                    // the screen.
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
            }
        });
        mPlayer = new DWReplayPlayer(getContext());
        mPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            if (roomActionListener != null) {
                roomActionListener.onHideProgress();
            }
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (roomActionListener != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    roomActionListener.onShowProgress();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    roomActionListener.onHideProgress();
                }
            }
            return false;
        });
        DWReplayCoreHandler.getInstance().setPlayer(mPlayer);
    }

    public void setRoomActionListener(ReplayRoomLayout.RoomActionListener listener) {
        roomActionListener = listener;
    }

    /**
     * 开始回放
     */
    public void start() {
        if (mSurface == null) {
            isStartPending = true;
            return;
        }
        isStartPending = false;
        isStarted = true;
        DWReplayCoreHandler.getInstance().start(mSurface);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * 继续播放
     */
    public void resume() {
        mPlayer.start();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * The screen is left: a loading or buffering notice no longer applies.
     */
    public void onPause() {
        if (roomActionListener != null) {
            roomActionListener.onHideProgress();
        }
    }

    /**
     * 释放播放器
     */
    public void destroy() {
        isStartPending = false;
        isStarted = false;
        isPrepared = false;
        roomActionListener = null;
        mPlayer.release();
    }
}
