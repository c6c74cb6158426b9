/*
 * Wraps a DWMediaPlayer in a RelativeLayout that inflates a video layout, draws frames on a
 * TextureView, and shows play, progress and full-screen controls. Each constructor inflates the
 * layout, binds the child views, creates the player, builds the progress task and wires the seek
 * bar. Playback needs both a Surface and a video id: onSurfaceTextureAvailable wraps the texture
 * and prepares, setVideoId resets the player with a new id and prepares again, and onPrepared
 * fills in the duration, starts the progress task and enables the play buttons. Full-screen mode
 * swaps orientation and layout sizes, saving the portrait height and margin so setPortrait can
 * restore them, and outside listeners hear of preparation and of each mode change.
 */
package com.mirafen.lib_audio.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_audio.AudioHelper;
import com.mirafen.lib_audio.CCHelper;
import com.mirafen.lib_audio.R;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.DisplayUtils;

import java.util.TimerTask;

/**
 * Acts as its own surface, completion and prepared listener, so the TextureView and the player
 * call back into this instance.
 */
public class MyVideoView1 extends RelativeLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private View rootView;
    /**
     * The TextureView the player renders into; its layout params are rewritten on every
     * full-screen switch.
     */
    TextureView tvPalyVideo;
    public ImageView ivBack;
    TextView tvPlayTitle;
    ImageView ivPlayPause;
    TextView tvCurrentTime;
    HotspotSeekBar sbProgress;
    TextView tvVideoTime;
    ImageView ivVideoFullScreen;
    ConstraintLayout constraintBottom;
    public ImageView ivPlayCenter;
    private SimpleDraweeView palyVideoImgDef;
    LinearLayout llLoadVideo;

    private DWMediaPlayer player;
    private Surface surface;
    private Activity mActivity;

    //控件初始化宽高
    private int tvVideoWidth;
    private int tvVideoHeight;
    //视频真实宽高
    private int videoWidth;
    private int videoHeight;
    /**
     * Height and top margin of the TextureView saved by setLandScape and put back by setPortrait;
     * both stay 0 until the first landscape switch.
     */
    private int landScapeHeight;
    private int landScapeMarginTop;
    /**
     * Last position in milliseconds read by refreshProgress; onPrepared shows it as the start
     * time, and setVideoId does not reset it.
     */
    private long currentPosition = 0;
    private long videoDuration = 0;


    /**
     * An empty or null id means no video: the cover image stays visible and taps on the
     * TextureView are ignored.
     */
    private String videoId;

    private MyTimeTask videoTask;
    public boolean isFullScreen;
    /**
     * Whether a tap on the video last showed the bottom control bar; each tap flips it.
     */
    private boolean isShowBottom = false;

    public MyVideoView1(Context context) {
        super(context);
        // Clears any children before inflating, so the view holds only the one inflated root.
        removeAllViews();
        rootView = View.inflate(getContext(), R.layout.layout_video_view, null);
        tvPalyVideo = rootView.findViewById(R.id.tv_paly_video);
        initView();
        // The order matters: initSeekBar needs sbProgress bound by initView, and initVideoTask
        // must have run before setVideoId calls videoTask.stop().
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        // The root fills the width and wraps its height, which comes from the 16:9 height given to
        // the TextureView in initView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
    }

    public MyVideoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        rootView = View.inflate(getContext(), R.layout.layout_video_view, null);
        tvPalyVideo = rootView.findViewById(R.id.tv_paly_video);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
    }

    public MyVideoView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        rootView = View.inflate(getContext(), R.layout.layout_video_view, null);
        tvPalyVideo = rootView.findViewById(R.id.tv_paly_video);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
    }

    private void initView() {
        tvPalyVideo = rootView.findViewById(R.id.tv_paly_video);
        ViewGroup.LayoutParams layoutParams = tvPalyVideo.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        // Divides before multiplying, so the height is rounded down: a 1080-pixel-wide screen
        // gives 1080 / 16 = 67, then 67 * 9 = 603 rather than 607.
        layoutParams.height = screenWidth / 16 * 9;
        // Records the size from the first layout pass and removes itself at once, so the stored
        // size is the initial portrait size that setPortVideo restores, not a later full-screen
        // size.
        tvPalyVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvVideoHeight = tvPalyVideo.getHeight();
                tvVideoWidth = tvPalyVideo.getWidth();
                tvPalyVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ivBack = rootView.findViewById(R.id.iv_back);
        tvPlayTitle = rootView.findViewById(R.id.tv_play_title);
        ivPlayPause = rootView.findViewById(R.id.iv_play_pause);
        tvCurrentTime = rootView.findViewById(R.id.tv_current_time);
        sbProgress = rootView.findViewById(R.id.sb_progress);
        tvVideoTime = rootView.findViewById(R.id.tv_video_time);
        ivVideoFullScreen = rootView.findViewById(R.id.iv_video_full_screen);
        constraintBottom = rootView.findViewById(R.id.constraint_bottom);
        ivPlayCenter = rootView.findViewById(R.id.iv_play_center);
        palyVideoImgDef = rootView.findViewById(R.id.iv_paly_video);
        // The cover image gets the same rounded 16:9 height so it covers the video area.
        palyVideoImgDef.getLayoutParams().height = DisplayUtils.getScreenWidth(getContext()) / 16 * 9;
        llLoadVideo = rootView.findViewById(R.id.ll_load_video);
        ivVideoFullScreen.setVisibility(View.VISIBLE);


        tvPalyVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a video id is set, taps do nothing and the control bar stays as it is.
                if (TextUtils.isEmpty(videoId)){
                    return;
                }
                if (isShowBottom){
                    constraintBottom.setVisibility(INVISIBLE);
                }else {
                    constraintBottom.setVisibility(VISIBLE);
                }
                isShowBottom = !isShowBottom;
            }
        });
        ivVideoFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) {
                    setPortrait();
                } else {
                    setLandScape();
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the back button only leaves full screen; otherwise it finishes
                // the activity passed to setVideoId, so that call must come first.
                if (isFullScreen) {
                    setPortrait();
                } else {
                    mActivity.finish();
                }
            }
        });

    }

    //初始化CC播放器
    private void initCCPlayer() {
        // Registering the listener here lets onSurfaceTextureAvailable attach the player once the
        // TextureView has a texture.
        tvPalyVideo.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        // Points the player at the DRM server port from CCHelper and resets that server before any
        // video is loaded.
        player.setDRMServerPort(CCHelper.getDrmServerPort());
        CCHelper.getDRMServer().reset();
        tvPalyVideo.getSurfaceTexture();
        // Only the completion listener is set here; the prepared listener is registered in
        // onSurfaceTextureAvailable, so onPrepared is not wired until a surface has been created.
        player.setOnCompletionListener(this);
    }


    /**
     * Loads a new video into the existing player: the old progress task is stopped and replaced,
     * the player is paused, stopped and reset, then given the id, credentials from AudioHelper and
     * the stored surface before preparing asynchronously. The surface is still null if the texture
     * is not yet available; onSurfaceTextureAvailable then attaches one and calls prepareAsync
     * itself.
     */
    public void setVideoId(String videoId, Activity activity) {
        if (TextUtils.isEmpty(videoId)) {
            palyVideoImgDef.setVisibility(VISIBLE);
        } else {
            palyVideoImgDef.setVisibility(GONE);
        }
        mActivity = activity;
        this.videoId = videoId;
        // Hot spots belong to the previous video, so they are cleared before the new one loads.
        sbProgress.clearHotSpots();
        videoTask.stop();
        // A fresh MyTimeTask replaces the stopped one; onPrepared starts it once the new video is
        // ready.
        initVideoTask();
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, AudioHelper.getCcVideoUserid(), AudioHelper.getCcVideoApiKey(), null, AudioHelper.getContext());
        player.setSurface(surface);
        CCHelper.getDRMServer().resetLocalPlay();
        player.prepareAsync();

    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Wraps the texture only while no Surface is stored and the player exists, then
            // registers onPrepared and starts preparation with whatever video info setVideoId has
            // already given.
            if (this.surface == null && player != null) {
                this.surface = new Surface(surface);
                player.setOnPreparedListener(this);
                player.setSurface(this.surface);
                player.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the stored Surface and returns true so TextureView releases the SurfaceTexture;
        // a later availability event wraps a new Surface.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //视频播放完毕
        ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        // Only the controls change; the position and the progress task are left as they are.
        ivPlayCenter.setVisibility(VISIBLE);

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The loading indicator is hidden before the null check, so it disappears even when no
        // player is passed.
        llLoadVideo.setVisibility(GONE);
        if (mp == null) {
            return;
        }
        // These dimensions drive the size math in setLandScapeVideo and gate setPortVideo; both
        // skip resizing while videoHeight is still 0.
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();

        mp.seekTo(100);
        // The duration in milliseconds is kept for refreshProgress and shown as the total time.
        videoDuration = player.getDuration();
        tvVideoTime.setText(DateUtils.millsecondsToMinuteSecondStr(videoDuration));
        tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
        videoTask.start();
        // The play buttons get click handlers only here, so they do nothing until the first video
        // is prepared.
        ivPlayCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPauseVideo();
            }
        });
        ivPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPauseVideo();
            }
        });

        // The outside listener is told last, after the controls and the progress task are ready.
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    /**
     * A single optional callback; setting a new one replaces the old, and null turns it off.
     */
    private OnPreparedListener preparedListener;

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    private void initVideoTask() {

        // The timer body runs off the UI thread, so it posts refreshProgress to mActivity's UI
        // thread; mActivity comes from setVideoId, so the task must not fire before that call.
        videoTask = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshProgress();
                    }
                });
            }
        });

    }


    private void refreshProgress() {
        try {
            // Both values are narrowed from long to int, which holds for positions below
            // Integer.MAX_VALUE milliseconds, about 24.8 days; any exception is printed and that
            // tick is skipped.
            currentPosition = player.getCurrentPosition();
            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
            sbProgress.setProgress((int) currentPosition, (int) videoDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停或继续
     */
    public void playOrPauseVideo() {
        // Decides by the player's own playing state, so the icons follow the player even after
        // play or pause were called from outside.
        if (player.isPlaying()) {//暂停
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        } else {//播放
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);

        }
    }

    /**
     * Unlike playOrPauseVideo, play and pause act only when the state differs, so repeated calls
     * leave the player and icons unchanged.
     */
    public void play() {
        if (!player.isPlaying()) {
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);
        }
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        }
    }

    public void setBackgroundColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        rootView.setBackgroundColor(Color.parseColor(color));
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Reverses setLandScape: clears the full-screen flag, requests portrait, puts back the saved
     * top margin and height, then setPortVideo replaces the size with the first measured one once
     * video dimensions are known.
     */
    public void setPortrait() {
        ivBack.setVisibility(GONE);
        tvPlayTitle.setVisibility(GONE);
        ivVideoFullScreen.setVisibility(View.VISIBLE);
        sbProgress.setHotspotShown(false);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast requires the TextureView to sit directly in a ConstraintLayout in the inflated
        // layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        layoutParams.topMargin = landScapeMarginTop;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = landScapeHeight;

        tvPalyVideo.setLayoutParams(layoutParams);
        setPortVideo();
        // The control bar is hidden on each mode switch; taps on the video toggle it afterward.
        constraintBottom.setVisibility(View.INVISIBLE);
        isFullScreen = false;
        // The listener hears the new mode only after the layout has been updated.
        if (listener != null) {
            listener.isFullScreen(isFullScreen);
        }
    }


    /**
     * Edits the same params object setPortrait just changed, so when videoHeight is above 0 the
     * first measured size replaces the restored height.
     */
    private void setPortVideo() {
        if (videoHeight > 0) {
            ViewGroup.LayoutParams surfaceLayoutParams = tvPalyVideo.getLayoutParams();
            surfaceLayoutParams.height = tvVideoHeight;
            surfaceLayoutParams.width = tvVideoWidth;
            tvPalyVideo.setLayoutParams(surfaceLayoutParams);
        }
    }

    public void setLandScape() {
        ivBack.setVisibility(View.VISIBLE);
        tvPlayTitle.setVisibility(View.VISIBLE);
        ivVideoFullScreen.setVisibility(View.GONE);
        sbProgress.setHotspotShown(true);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        // Saves the current height and top margin before switching to MATCH_PARENT, so setPortrait
        // can restore them.
        landScapeHeight = layoutParams.height;
        landScapeMarginTop = layoutParams.topMargin;
        layoutParams.topMargin = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        tvPalyVideo.setLayoutParams(layoutParams);
        setLandScapeVideo();
        constraintBottom.setVisibility(View.INVISIBLE);
        isFullScreen = true;
        if (listener != null) {
            listener.isFullScreen(isFullScreen);
        }
    }

    /**
     * 全屏时视频view高宽设置
     */
    private void setLandScapeVideo() {
        // Fits the video inside the screen keeping its aspect ratio. The screen sizes are ordered
        // so displayWidth is the short edge and displayHeight the long edge whatever orientation
        // the device reports; at the end the short edge becomes the layout height and the long
        // edge the width.
        if (videoHeight > 0) {
            ConstraintLayout.LayoutParams surfaceLayoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
            int displayWidth = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int displayHeight = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            int surfaceWidth = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int surfaceHeight = DeviceUtil.getScreenHeight(AudioHelper.getContext());

            if (surfaceWidth > surfaceHeight) {
                displayWidth = surfaceHeight;
                displayHeight = surfaceWidth;
            } else {
                displayWidth = surfaceWidth;
                displayHeight = surfaceHeight;
            }
            int mVideoWidth = videoWidth;
            int mVideoHeight = videoHeight;
            // On a 1080 by 2340 screen, a 1920x1080 video gives scaledWidth = 1080 * 1920 / 1080 =
            // 1920, which fits within 2340, so the view becomes 1920 wide and 1080 high.
            int scaledWidth = (displayWidth * mVideoWidth) / mVideoHeight;
            // A 2560x1000 video gives 1080 * 2560 / 1000 = 2764, above 2340, so the width stays
            // 2340 and the height becomes 1000 * 2340 / 2560 = 914 after integer division.
            if (scaledWidth > displayHeight) {
                // 按长边收缩
                displayWidth = (mVideoHeight * displayHeight) / mVideoWidth;
            } else {
                // 按短边收缩
                displayHeight = scaledWidth;
            }
            surfaceLayoutParams.height = displayWidth;
            surfaceLayoutParams.width = displayHeight;
            tvPalyVideo.setLayoutParams(surfaceLayoutParams);
        }

    }


    private void initSeekBar() {
        sbProgress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekbar, float percent) {
                // Multiplying by the duration treats percent as a fraction: 0.25 on a 200000 ms
                // video seeks to 50000.
                int newPercent = (int) (percent * player.getDuration());
                player.seekTo(newPercent);
            }
        });
        // Indicator positions are multiplied by 1000 before seeking, so a position of 30 seeks to
        // 30000.
        sbProgress.setOnIndicatorTouchListener(position -> player.seekTo(position * 1000));
    }

    public void release() {
        // Disconnects the current DRM stream before the player is torn down, and stops the
        // progress task last so no further ticks are scheduled.
        CCHelper.getDRMServer().disconnectCurrentStream();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        videoTask.stop();

    }

    /**
     * Its only callback reports the mode after each switch by setPortrait or setLandScape.
     */
    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void isFullScreen(boolean full);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPalyVideoImgDef(String imgPath) {
        // Passes the path as a string URI to the cover image, which is shown while no video id is
        // set.
        palyVideoImgDef.setImageURI(imgPath);
    }

    public void setIsFullScreenVisible(boolean visible){
        if (visible){
            ivVideoFullScreen.setVisibility(VISIBLE);
        }else {
            // Hiding uses INVISIBLE, so the button keeps its space in the layout.
            ivVideoFullScreen.setVisibility(INVISIBLE);
        }
    }
}
