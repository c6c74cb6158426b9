package com.mirira.cc.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.mirira.cc.interf.DWLiveCoreHandler;

/**
 * 直播视频: the surface the live stream plays on. It gives DWLiveCoreHandler a player and reports
 * the stream's start and end to its callback on the UI thread.
 */
public class LiveVideoView extends FrameLayout {

    public interface OnStreamCallback {
        /**
         * @param isNormalEnd true when the teacher ended the lesson, false when there is no stream
         *                    (not started yet or broken off)
         */
        void onStreamEnd(boolean isNormalEnd);

        void onStreamStart();
    }

    private TextureView mTextureView;
    private Surface mSurface;
    private DWLivePlayer mPlayer;
    /**
     * start() was called before the surface existed; playback starts once it does.
     */
    private boolean isStartPending;
    /**
     * Playing. Moving the view to the other container makes a new surface, which the player then
     * draws on.
     */
    private boolean isStarted;
    private OnStreamCallback onStreamCallback;

    public LiveVideoView(Context context) {
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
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
        DWLiveCoreHandler handler = DWLiveCoreHandler.getInstance();
        mPlayer = new DWLivePlayer(getContext());
        handler.setPlayer(mPlayer);
        handler.setLiveVideoView(this);
    }

    public void setOnStreamCallback(OnStreamCallback callback) {
        onStreamCallback = callback;
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mSurface == null) {
            isStartPending = true;
            return;
        }
        isStartPending = false;
        isStarted = true;
        DWLiveCoreHandler.getInstance().start(mSurface);
    }

    /**
     * 停止播放
     */
    public void stop() {
        isStartPending = false;
        isStarted = false;
        DWLiveCoreHandler.getInstance().stop();
    }

    /**
     * 退出直播间
     */
    public void destroy() {
        isStartPending = false;
        isStarted = false;
        onStreamCallback = null;
        DWLiveCoreHandler.getInstance().destroy();
    }

    /**
     * While linked, the teacher comes through the RTC view, so the live stream stops; for a video
     * link the RTC view also takes the picture's place.
     */
    public void enterRtcMode(boolean isVideoRtc) {
        stop();
        if (isVideoRtc) {
            mTextureView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 连麦结束, back to the live stream
     */
    public void exitRtcMode() {
        mTextureView.setVisibility(VISIBLE);
        start();
    }

    /**
     * Called by DWLiveCoreHandler from the SDK's thread.
     */
    public void onStreamStart() {
        post(() -> {
            if (onStreamCallback != null) {
                onStreamCallback.onStreamStart();
            }
        });
    }

    /**
     * Called by DWLiveCoreHandler from the SDK's thread.
     */
    public void onStreamEnd(boolean isNormalEnd) {
        post(() -> {
            if (onStreamCallback != null) {
                onStreamCallback.onStreamEnd(isNormalEnd);
            }
        });
    }
}
