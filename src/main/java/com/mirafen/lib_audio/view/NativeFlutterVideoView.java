/*
 * A player view that inflates a 16:9 video layout, renders a DWMediaPlayer onto its TextureView,
 * and drives a bottom control bar, seek bar and fullscreen switch. The constructors wire the
 * views, the player, a repeating timer and the seek bar. setVideoId must come first: it stores the
 * Activity that the timer and the back and fullscreen handlers use, and it starts an async
 * prepare. Once the texture surface exists and preparation finishes, onPrepared caches the video
 * size and duration, starts the timer and enables the play buttons. setLandScape saves the layout
 * params that setPortrait later restores, and release tears everything down.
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

public class NativeFlutterVideoView extends RelativeLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    LinearLayout llLoadVideo;//加载视频
    TextureView tvPalyVideo;// 播放视频
    ConstraintLayout constraintBottom;
    ImageView ivPlayPause;
    public ImageView ivPlayCenter;//视频中间播放按钮
    TextView tvCurrentTime;
    HotspotSeekBar sbProgress;
    TextView tvVideoTime;
    ImageView ivVideoFullScreen;
    public ImageView ivBack;
    TextView tvPlayTitle;
    private SimpleDraweeView palyVideoImgDef;
    private DWMediaPlayer player;// CC视频播放器
    /**
     * Milliseconds; set on each timer tick by refreshProgress.
     */
    private long currentPosition = 0; // 当前播放时间
    private long videoDuration = 0; // 视频时长
    private String videoId;
    /**
     * Tracks whether the bottom bar is showing, so a tap on the video can flip it.
     */
    private boolean isShowBottom = false;
    private Surface surface;

    private MyTimeTask videoTask;// 视频播放记录定时器

    private int videoHeight;
    private int videoWidth;
    public boolean isFullScreen;
    private Activity mActivity;
    /**
     * Top margin and height of the video view, saved by setLandScape so that setPortrait can put
     * them back.
     */
    private int landScapeMarginTop;
    private int landScapeHeight;
    /**
     * Video view size from its first layout, reused by setPortVideo.
     */
    private int tvVideoHeight;
    private int tvVideoWidth;
    /**
     * Counts timer ticks during which the player was playing; cleared only by release.
     */
    private int videoPlayTime = 0;

    private OnChildClickListener listener;
    private View rootView;

    public NativeFlutterVideoView(Context context) {
        super(context);
        // tvPalyVideo is looked up before the init calls because initView and initCCPlayer both
        // read it.
        removeAllViews();
        rootView = View.inflate(getContext(), R.layout.layout_video_view, null);
        tvPalyVideo = rootView.findViewById(R.id.tv_paly_video);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();

        // Full width; the height wraps the content, whose video area initView sizes to 16:9.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

        addView(rootView);
    }

    /**
     * Performs the same setup as the single-argument constructor.
     */
    public NativeFlutterVideoView(Context context, AttributeSet attrs) {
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

    /**
     * Performs the same setup as the single-argument constructor.
     */
    public NativeFlutterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * 根据layout加载对应控件
     */
    private void initView() {
        // Integer 16:9 height from the screen width: 1080 / 16 = 67, and 67 * 9 = 603.
        tvPalyVideo.getLayoutParams().height = DisplayUtils.getScreenWidth(getContext()) / 16 * 9;
        // One-shot listener that records the first measured size and then removes itself, so later
        // layouts such as landscape never overwrite the portrait size.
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
        ivPlayCenter = rootView.findViewById(R.id.iv_play_center);//视频中间播放按钮
        palyVideoImgDef = rootView.findViewById(R.id.iv_paly_video);
        palyVideoImgDef.getLayoutParams().height = DisplayUtils.getScreenWidth(getContext()) / 16 * 9;
        llLoadVideo = rootView.findViewById(R.id.ll_load_video);
        ivVideoFullScreen.setVisibility(VISIBLE);
        tvPalyVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a video id is set.
                if (TextUtils.isEmpty(videoId)) {
                    return;
                }
                if (isShowBottom) {
                    constraintBottom.setVisibility(View.INVISIBLE);
                } else {
                    constraintBottom.setVisibility(View.VISIBLE);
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
                if (isFullScreen) {
                    setPortrait();
                } else {
                    // mActivity is only assigned in setVideoId, so the back button relies on it
                    // having been called.
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 初始化CC视频播放器
     */
    private void initCCPlayer() {
        //设置播放器需要的相关监听器
        tvPalyVideo.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        // The player gets its DRM port from CCHelper, and the shared DRM server is reset for the
        // new player.
        player.setDRMServerPort(CCHelper.getDrmServerPort());
        CCHelper.getDRMServer().reset();
        SurfaceTexture st = tvPalyVideo.getSurfaceTexture();
        // The prepared listener is not set here but in onSurfaceTextureAvailable, so onPrepared
        // only runs once the texture surface has become available.
        player.setOnCompletionListener(this);
    }

    public void setVideoId(String videoId, Activity context) {
        if (TextUtils.isEmpty(videoId)) {
            // With no id, the placeholder image covers the video area.
            palyVideoImgDef.setVisibility(VISIBLE);
        } else {
            palyVideoImgDef.setVisibility(GONE);
        }
        this.mActivity = context;
        this.videoId = videoId;
        // Hotspots and the timer belong to the previous video; a fresh timer is built, and
        // onPrepared starts it.
        sbProgress.clearHotSpots();
        videoTask.stop();
        initVideoTask();
        //播放在线视频，例如：播放观看的是在线视频，wapKey传null
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, AudioHelper.getCcVideoUserid(), AudioHelper.getCcVideoApiKey(), null, AudioHelper.getContext());
        // surface stays null until the texture is available; onSurfaceTextureAvailable attaches it
        // then.
        player.setSurface(surface);
        CCHelper.getDRMServer().resetLocalPlay();
        player.prepareAsync();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            if (player != null) {
                // Any earlier Surface wrapper is released before the new texture is wrapped.
                if (this.surface != null) {
                    this.surface.release();
                }
                this.surface = new Surface(surface);
                player.setOnPreparedListener(this);
                player.setSurface(this.surface);
                // Seeking to the current position puts playback back in place on the new surface.
                player.seekTo((int) player.getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself, so only our
        // Surface wrapper is released here.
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
        // When playback completes, the controls switch back to the play state.
        ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        ivPlayCenter.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The loading indicator is hidden even when mp is null.
        llLoadVideo.setVisibility(GONE);
        if (mp == null) {
            return;
        }
        // The cached size gates setPortVideo and setLandScapeVideo, which resize only when
        // videoHeight is greater than 0.
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        mp.seekTo(100);
        videoDuration = player.getDuration();
        tvVideoTime.setText(DateUtils.millsecondsToMinuteSecondStr(videoDuration));
        tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
        videoTask.start();
        // The play buttons get their handlers only here, so taps before preparation do nothing.
        ivPlayCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playOrPauseVideo();
            }
        });
        ivPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playOrPauseVideo();
            }
        });
        // Outside code is told last, after the durations and controls are ready.
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    private void initVideoTask() {
        // Each tick adds one to videoPlayTime only while the player is playing, then refreshes the
        // progress.
        videoTask = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (player != null) {
                    try {
                        if (player.isPlaying()) {
                            videoPlayTime++;
                            System.out.println("---videoPlayTime---" + videoPlayTime);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                // Views may only be touched on the main thread, so the UI update is posted through
                // mActivity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshProgress();
                    }
                });
            }
        });
    }

    /**
     * 刷新视频播放进度
     */
    private void refreshProgress() {
        try {
            // Both values are in milliseconds; for example, 30000 of 120000 shows a quarter of the
            // progress.
            currentPosition = player.getCurrentPosition();
            // 更新视频播放时间进度
            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
            sbProgress.setProgress((int) currentPosition, (int) videoDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放暂停视频
     */
    public void playOrPauseVideo() {
        // Toggles playback and keeps the bottom icon and the centre button in step with the new
        // state.
        if (player.isPlaying()) {//是否正在播放
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        } else {
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);
        }
    }

    public void play() {
        // Does nothing if the video is already playing; pause below mirrors this.
        if (!player.isPlaying()) {//是否正在播放
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);
        }
    }

    public void pause() {
        if (player.isPlaying()) {//是否正在播放
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        }
    }

    public void setBackgroundColor(String parseColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on unknown input. The colour goes on the inflated root, not on
        // this layout.
        rootView.setBackgroundColor(Color.parseColor(parseColor));
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    //设置视频竖屏
    public void setPortrait() {
        ivBack.setVisibility(GONE);
        tvPlayTitle.setVisibility(GONE);
        ivVideoFullScreen.setVisibility(VISIBLE);
        sbProgress.setHotspotShown(false);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast requires the video view's parent to be a ConstraintLayout. The restored values
        // come from setLandScape, so that must have run first.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        layoutParams.topMargin = landScapeMarginTop;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = landScapeHeight;
        tvPalyVideo.setLayoutParams(layoutParams);
        // When the video size is known, the first-layout size then replaces the restored size.
        setPortVideo();
        constraintBottom.setVisibility(View.INVISIBLE);
        isFullScreen = false;
        if (listener != null) {
            listener.isFullScreen(isFullScreen);
        }
    }

    private void setPortVideo() {
        // If onPrepared has not run yet, the margin and height restored above stay in effect.
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tvPalyVideo.getLayoutParams();
            layoutParams.height = tvVideoHeight;
            layoutParams.width = tvVideoWidth;
            tvPalyVideo.setLayoutParams(layoutParams);
        }
    }

    //设置视频横屏全屏
    public void setLandScape() {
        ivBack.setVisibility(VISIBLE);
        tvPlayTitle.setVisibility(VISIBLE);
        ivVideoFullScreen.setVisibility(GONE);
        sbProgress.setHotspotShown(true);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置屏幕模式
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        // The portrait height and margin are saved before being replaced with match_parent.
        landScapeHeight = layoutParams.height;
        landScapeMarginTop = layoutParams.topMargin;
        layoutParams.topMargin = 0;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        tvPalyVideo.setLayoutParams(layoutParams);
        setLandScapeVideo();
        constraintBottom.setVisibility(View.INVISIBLE);
        isFullScreen = true;
        if (listener != null) {
            listener.isFullScreen(isFullScreen);
        }
    }

    private void setLandScapeVideo() {
        if (videoHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
            int screenWidth = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int screenHeight = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            int screenWidth1 = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int screenHeight1 = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            // After the swap, screenWidth holds the shorter screen side and screenHeight the
            // longer one, whatever the current orientation.
            if (screenWidth1 > screenHeight1) {
                screenWidth = screenHeight1;
                screenHeight = screenWidth1;
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Fits the video height to the short side. For a 1920x800 video on a 1080x1920 screen,
            // 1920*1080/800 = 2592, which exceeds 1920, so the width becomes 1920 and the height
            // 800*1920/1920 = 800. A 1920x1080 video gives 1920 and keeps match_parent.
            int faceWidth = videoWidth * screenWidth / videoHeight;
            if (faceWidth > screenHeight) {
                faceWidth = screenHeight;
                layoutParams.height = videoHeight * screenHeight / videoWidth;
            }
            layoutParams.width = faceWidth;
            tvPalyVideo.setLayoutParams(layoutParams);
        }
    }

    private void initSeekBar() {
        sbProgress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekBar, float progress) {
                // progress is scaled by the duration in milliseconds, so 0.25 on a 120000 ms video
                // seeks to 30000.
                int seekPosition = (int) (progress * player.getDuration());
                player.seekTo(seekPosition);//调整播放时间
            }

            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekBar) {
            }
        });
        sbProgress.setOnIndicatorTouchListener(value -> {
            // The indicator reports seconds: 45 seeks to 45000 ms.
            player.seekTo(value * 1000);//调整播放时间
        });
    }

    public void release() {
        // The DRM stream is disconnected before the player is stopped and released.
        CCHelper.getDRMServer().disconnectCurrentStream();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // The play counter is cleared here, so read getVideoPlayTime before calling release.
        videoPlayTime = 0;
        videoTask.stop();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        /**
         * Called after each switch between fullscreen and portrait, with the new state.
         */
        void isFullScreen(boolean fullScreen);
    }

    public interface OnPreparedListener {
        /**
         * Called at the end of onPrepared, once the duration and controls are set.
         */
        void onPrepared();
    }

    private OnPreparedListener preparedListener;

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPalyVideoImgDef(String url) {
        palyVideoImgDef.setImageURI(url);
    }

    public void setIsFullScreenVisible(boolean visible) {
        if (visible) {
            ivVideoFullScreen.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            ivVideoFullScreen.setVisibility(INVISIBLE);
        }
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public int getVideoDuration() {
        // Truncates milliseconds to whole seconds: 125900 gives 125.
        return (int) (videoDuration / 1000);
    }
}
