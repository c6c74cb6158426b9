package com.mirira.cc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.mirira.R;
import com.mirira.cc.interf.DWReplayCoreHandler;
import com.mirira.utils.TimeUtils;

/**
 * 回放控制层: title bar (close, title, screenshot) and play bar (play/pause, times, seek bar) over
 * the replay video. A horizontal drag on it seeks as well: 10 ms per pixel.
 */
public class ReplayRoomLayout extends RelativeLayout {

    /**
     * Room-level actions the screen carries out.
     */
    public interface ReplayRoomStatusListener {
        void closeRoom();

        void fullScreen();

        /**
         * @param duration      total length in ms (the seek bar's max)
         * @param left          the seek bar's progress when the seek began, in ms
         * @param multiple      the offset in ms that the seek adds to left
         * @param flag          true when the seek is finished and the player is to follow
         * @param seekThreshold the offset in tens of ms
         */
        void seek(int duration, int left, float multiple, boolean flag, float seekThreshold);

        void onClickDocScaleType(int type);
    }

    /**
     * Screen actions asked for by the room layout and the video view.
     */
    public interface RoomActionListener {
        /**
         * 截图
         */
        void onCut();

        /**
         * 显示加载中
         */
        void onShowProgress();

        /**
         * 隐藏加载中
         */
        void onHideProgress();
    }

    /**
     * Progress in ms; the screen sets it while seeking.
     */
    public SeekBar mPlaySeekBar;
    private TextView mTitle;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private ImageView mPlayPause;
    private ReplayVideoView mVideoView;
    private ReplayRoomStatusListener replayRoomStatusListener;
    private RoomActionListener roomActionListener;
    /**
     * Last known position and length in ms, kept by the progress loop.
     */
    private long currentDuration;
    private long totalDuration;
    private boolean isSeeking;
    private float downX;
    private int downProgress;

    public ReplayRoomLayout(Context context) {
        this(context, null);
    }

    public ReplayRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_replay_room, this, true);
        mTitle = findViewById(R.id.tv_title);
        mCurrentTime = findViewById(R.id.tv_current_time);
        mTotalTime = findViewById(R.id.tv_time);
        mPlayPause = findViewById(R.id.iv_play_pause);
        mPlaySeekBar = findViewById(R.id.seek_bar);

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (replayRoomStatusListener != null) {
                replayRoomStatusListener.closeRoom();
            }
        });
        findViewById(R.id.iv_cut).setOnClickListener(v -> {
            if (roomActionListener != null) {
                roomActionListener.onCut();
            }
        });
        mPlayPause.setOnClickListener(v -> {
            DWReplayPlayer player = DWReplayCoreHandler.getInstance().getPlayer();
            if (player == null || mVideoView == null || !mVideoView.isPrepared()) {
                return;
            }
            if (player.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.resume();
            }
            updatePlayIcon();
        });
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrentTime.setText(TimeUtils.getFormatTimeHHmmss(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                if (replayRoomStatusListener != null) {
                    replayRoomStatusListener.seek(seekBar.getMax(), seekBar.getProgress(), 0, true, 0);
                }
            }
        });
        post(progressRunnable);
    }

    /**
     * Horizontal drag over the video: seeks 10 ms per pixel, the player following on release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (replayRoomStatusListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downProgress = mPlaySeekBar.getProgress();
                isSeeking = true;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float seekThreshold = event.getX() - downX;
                boolean isEnd = event.getAction() == MotionEvent.ACTION_UP;
                replayRoomStatusListener.seek(mPlaySeekBar.getMax(), downProgress, seekThreshold * 10, isEnd, seekThreshold);
                if (isEnd) {
                    isSeeking = false;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                isSeeking = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Once a second: position, length and play state from the player.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            DWReplayPlayer player = DWReplayCoreHandler.getInstance().getPlayer();
            if (player != null && mVideoView != null && mVideoView.isPrepared()) {
                totalDuration = player.getDuration();
                currentDuration = player.getCurrentPosition();
                mPlaySeekBar.setMax((int) totalDuration);
                mTotalTime.setText(TimeUtils.getFormatTimeHHmmss(totalDuration / 1000));
                if (!isSeeking) {
                    mPlaySeekBar.setProgress((int) currentDuration);
                    mCurrentTime.setText(TimeUtils.getFormatTimeHHmmss(currentDuration / 1000));
                }
                updatePlayIcon();
            }
            postDelayed(this, 1000);
        }
    };

    private void updatePlayIcon() {
        DWReplayPlayer player = DWReplayCoreHandler.getInstance().getPlayer();
        boolean isPlaying = player != null && player.isPlaying();
        mPlayPause.setImageResource(isPlaying ? R.mipmap.icon_video_pause : R.mipmap.icon_video_play);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setVideoView(ReplayVideoView videoView) {
        mVideoView = videoView;
    }

    public void setReplayRoomStatusListener(ReplayRoomStatusListener listener) {
        replayRoomStatusListener = listener;
    }

    public void setRoomActionListener(RoomActionListener listener) {
        roomActionListener = listener;
    }

    /**
     * 播放状态变化 (e.g. playback completed). Safe to call from any thread.
     */
    public void changePlayerStatus() {
        post(this::updatePlayIcon);
    }

    /**
     * 当前播放位置, ms
     */
    public long getCurrentDuration() {
        return currentDuration;
    }

    /**
     * 回放总时长, ms
     */
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Stops the progress loop.
     */
    public void release() {
        removeCallbacks(progressRunnable);
    }
}
