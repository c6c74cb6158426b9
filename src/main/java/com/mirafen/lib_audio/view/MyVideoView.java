/*
 * A RelativeLayout that inflates its own layout and plays one video at a time through a
 * DWMediaPlayer drawn onto a TextureView, with a tap-to-toggle bottom bar, play/pause icons, a
 * hotspot seek bar and a landscape fullscreen mode. The constructor wires the views, the player
 * and the seek bar; setVideoId or setVideoFullId resets the player and prepares the new video
 * asynchronously, and onPrepared starts playback and fills in the time labels. Play/pause taps are
 * not applied directly but reported to an OnPlayClickListener, which is expected to call play,
 * pause or playOrPauseVideo. setLandScape saves the TextureView's height and top margin, and
 * setPortrait restores them, so the two must alternate starting with setLandScape. mActivity is
 * only assigned in setVideoId or setVideoFullId, so one of them must run before the fullscreen or
 * back buttons are used.
 */
package com.mirafen.lib_audio.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.mirafen.lib_image_loader.app.ImageLoaderManager;

import java.util.TimerTask;

/**
 * 功能描述  炫酷的视频
 */
public class MyVideoView extends RelativeLayout implements TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    TextureView tvPalyVideo;
    SimpleDraweeView iv_paly_video;
    ImageView ivBack;
    TextView tvPlayTitle;
    ConstraintLayout constraintBottom;
    ImageView ivPlayPause;
    TextView tvCurrentTime;
    HotspotSeekBar sbProgress;
    TextView tvVideoTime;
    ImageView ivVideoFullScreen;
    ImageView ivPlayCenter;
    private long currentPosition = 0;
    private long videoDuration = 0;
    private boolean isFullScreen;//是否全屏

    private OnPreparedFinishListener preparedFinishListener;
    private DWMediaPlayer player;
    private Surface surface;
    private Activity mActivity;
    private String videoId;//视频唯一标识
    private View rootView;
    private MyTimeTask videoTask;

    private boolean isShowBottom = false;//bottom是否显示
    private int videoWidth;//视频的宽
    private int videoHeight;//视频的高
    private OnPlayClickListener listener;

    /**
     * All three constructors run the same sequence: initView must come first because initCCPlayer
     * attaches the listener to the TextureView it finds, and initVideoTask must run before any
     * setVideoId call, which stops the existing task.
     */
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        rootView = View.inflate(this.getContext(), R.layout.layout_video_view_wrap_height, null);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        // The inflated root fills the parent's width and takes only the height its content needs.
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(rootView);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        rootView = View.inflate(this.getContext(), R.layout.layout_video_view_wrap_height, null);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(rootView);
    }

    public MyVideoView(Context context) {
        super(context);
        removeAllViews();
        rootView = View.inflate(this.getContext(), R.layout.layout_video_view_wrap_height, null);
        initView();
        initCCPlayer();
        initVideoTask();
        initSeekBar();
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(rootView);
    }

    private void initView() {
        tvPalyVideo = (TextureView) rootView.findViewById(R.id.tv_paly_video);
        iv_paly_video = (SimpleDraweeView) rootView.findViewById(R.id.iv_paly_video);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvPlayTitle = (TextView) rootView.findViewById(R.id.tv_play_title);
        ivPlayPause = (ImageView) rootView.findViewById(R.id.iv_play_pause);
        tvCurrentTime = (TextView) rootView.findViewById(R.id.tv_current_time);
        sbProgress = (HotspotSeekBar) rootView.findViewById(R.id.sb_progress);
        tvVideoTime = (TextView) rootView.findViewById(R.id.tv_video_time);
        ivVideoFullScreen = (ImageView) rootView.findViewById(R.id.iv_video_full_screen);
        constraintBottom = (ConstraintLayout) rootView.findViewById(R.id.constraint_bottom);
        ivPlayCenter = (ImageView) rootView.findViewById(R.id.iv_play_center);

        // The back button only appears in fullscreen; setLandScape shows it and setPortrait hides
        // it again.
        ivBack.setVisibility(GONE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = params.width*9/16;
        tvPalyVideo.setLayoutParams(params);

        // Because isShowBottom starts false, the first tap on the video shows the bottom bar and
        // the next one hides it.
        tvPalyVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowBottom){
                    constraintBottom.setVisibility(GONE);
                }else{
                    constraintBottom.setVisibility(VISIBLE);
                }
                isShowBottom = !isShowBottom;
            }
        });
        ivVideoFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFullScreen){
                    setPortrait();
                }else{
                    setLandScape();
                }
            }
        });
        // In fullscreen the back button only returns to portrait; otherwise it finishes the host
        // activity.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFullScreen){
                    setPortrait();
                }else{
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 初始化 CC视频播放器
     */
    private void initCCPlayer(){
        // The DRM server port is set and the server reset before anything is prepared; the
        // completion and prepared callbacks both come back to this view.
        tvPalyVideo.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        player.setDRMServerPort(CCHelper.getDrmServerPort());
        CCHelper.getDRMServer().reset();
        tvPalyVideo.getSurfaceTexture();
        player.setOnCompletionListener(this);//设置播放完成事件
        player.setOnPreparedListener(this);//设置准备成功事件
    }

    /**
     * 设置播放video
     *
     * @param videoId video唯一标识
     */
    public void setVideoId(String videoId,Activity context) {
        this.mActivity = context;
        this.videoId = videoId;
        sbProgress.clearHotSpots();//点击下一个视频时  清除所有的红尖
        // The old timer task is stopped and replaced with a fresh one for the new video.
        videoTask.stop();
        initVideoTask();

        // pause, stop and reset bring the player back to its idle state, which MediaPlayer
        // requires before new play info can be set. surface is still null if the texture is not
        // yet available, in which case onSurfaceTextureAvailable attaches it later.
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, AudioHelper.getCcVideoUserid(), AudioHelper.getCcVideoApiKey(), null, AudioHelper.getContext());
        player.setSurface(surface);
        CCHelper.getDRMServer().resetLocalPlay();
        player.prepareAsync();//异步准备
    }

    /**
     * 设置播放video 并全屏
     *
     * @param videoId video唯一标识
     */
    public void setVideoFullId(String videoId,Activity context) {
        // Same reset-and-prepare sequence as setVideoId, followed by an immediate switch to
        // landscape. Since prepareAsync has not finished yet, videoWidth and videoHeight still
        // hold the previous video's values or zero, and with zero setLandScapeVideo leaves the
        // size unchanged.
        this.mActivity = context;
        this.videoId = videoId;
        sbProgress.clearHotSpots();//点击下一个视频时  清除所有的红尖
        videoTask.stop();
        initVideoTask();
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, AudioHelper.getCcVideoUserid(), AudioHelper.getCcVideoApiKey(), null, AudioHelper.getContext());
        player.setSurface(surface);
        CCHelper.getDRMServer().resetLocalPlay();
        player.prepareAsync();//异步准备
        setLandScape();

    }

    /**
     * Acts only the first time a texture appears while no Surface is held: it wraps the texture in
     * a Surface, hands it to the player and calls prepareAsync again. Any exception is printed and
     * swallowed.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try{
            if (MyVideoView.this.surface == null && player != null) {
                MyVideoView.this.surface = new Surface(surface);
                player.setOnPreparedListener(this);//设置准备成功事件
                player.setSurface(MyVideoView.this.surface);
                player.prepareAsync();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the stored Surface and returns true so the TextureView releases the
        // SurfaceTexture; a later availability event wraps a new Surface.
        if (MyVideoView.this.surface != null) {
            MyVideoView.this.surface.release();
            MyVideoView.this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * When the video ends, the icons go back to the paused look and the centre play button appears
     * again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        ivPlayCenter.setVisibility(VISIBLE);
    }


    /**
     * The duration and video size are cached here for the time label, the seek bar and the
     * fullscreen sizing. currentPosition still holds its last value at this point, so the
     * current-time label shows that until the next refresh.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mp.seekTo(100);
            videoDuration = player.getDuration();
            videoWidth = player.getVideoWidth();
            videoHeight = player.getVideoHeight();
            tvVideoTime.setText(DateUtils.millsecondsToMinuteSecondStr(videoDuration));
            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));

            // Both buttons pass the opposite of the current playing state, so true means the user
            // asked to play; nothing starts or stops unless the listener acts on it.
            ivPlayCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(!player.isPlaying());
                    }
                }
            });
            ivPlayPause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(!player.isPlaying());
                    }
                }
            });
            // Playback starts on its own once prepared, the cover image is hidden, and the
            // prepared callback fires only after that.
            player.start();
            ivPlayCenter.setVisibility(GONE);
            iv_paly_video.setVisibility(GONE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            if (preparedFinishListener != null) {
                preparedFinishListener.finishPreparedPlay();
            }
        }
    }

    private  void initVideoTask(){
        videoTask = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 更新进度
     */
    private void refreshProgress() {
        try {
            // Milliseconds from the player are shown as minutes and seconds; position and duration
            // are narrowed to int for the seek bar.
            currentPosition =  player.getCurrentPosition();
            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
            sbProgress.setProgress((int) currentPosition, (int) videoDuration);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Progress is refreshed on every layout pass, using the player's current position.
        refreshProgress();
    }

    /**
     * Toggles by querying the player directly rather than a stored flag, and keeps the centre
     * button and the pause icon in step with the new state.
     */
    public void playOrPauseVideo() {
        if(player.isPlaying()){
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        }else{
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);
            iv_paly_video.setVisibility(GONE);
        }
    }
    /**
     * play and pause check both for a null player and for the current state, so calling either one
     * twice in a row changes nothing the second time.
     */
    public void play() {
        if(player != null && (!player.isPlaying())){
            player.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            ivPlayCenter.setVisibility(GONE);
            iv_paly_video.setVisibility(GONE);
        }
    }
    public void pause() {
        if(player != null && (player.isPlaying())){
            player.pause();
            ivPlayCenter.setVisibility(VISIBLE);
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
        }
    }

    /**
     * Loads the cover into the image shown over the video until playback first starts.
     */
    public void setCoverImg(String urlCover) {
        ImageLoaderManager.display(iv_paly_video, urlCover);
    }

    /**
     * Reverses setLandScape: it clears the fullscreen window flag, locks portrait and restores the
     * height and top margin that setLandScape saved; before any setLandScape call both saved
     * values are 0. setPortVideo may then replace the size with one computed from the video.
     */
    private void setPortrait() {
        ivBack.setVisibility(GONE);
        tvPlayTitle.setVisibility(GONE);
        ivVideoFullScreen.setVisibility(VISIBLE);
        sbProgress.setHotspotShown(false);

        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        params.topMargin = landScapeMarginTop;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = landScapeHeight;
        tvPalyVideo.setLayoutParams(params);

        setPortVideo();
        isFullScreen = false;
    }
    /**
     * Fits the video to a fixed height of 210 dp unless it is wider than the short side of the
     * screen. For example, if 210 dp is 630 px, a 1280x720 video gets width 1280*630/720 = 1120;
     * on a 1080x2340 screen, 1280 >= 1080, so the width becomes 1080 and the height 720*1080/1280
     * = 607.
     */
    private void setPortVideo() {
        if(videoHeight >0){
            ViewGroup.LayoutParams videoParams = tvPalyVideo.getLayoutParams();
            int height = DisplayUtils.dip2px(210);
            int width = (videoWidth * height) / videoHeight;//实际宽度
            int screenWidth = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int screenHeight = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            screenWidth = Math.min(screenWidth, screenHeight);//  screenWidth 肯定要是最小的
            if (videoWidth >= screenWidth) {
                width = screenWidth;
                height = (videoHeight * screenWidth) / videoWidth;
            }

            videoParams.height = height;
            videoParams.width = width;

            tvPalyVideo.setLayoutParams(videoParams);
        }
    }

    /**
     * Height and top margin of the TextureView saved on entering landscape so setPortrait can put
     * them back.
     */
    private int landScapeHeight;
    private int landScapeMarginTop;
    private void setLandScape() {
        ivBack.setVisibility(VISIBLE);
        tvPlayTitle.setVisibility(VISIBLE);
        ivVideoFullScreen.setVisibility(GONE);
       sbProgress.setHotspotShown(true);

        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The current size is captured before MATCH_PARENT overwrites it; calling setLandScape
        // twice would save the fullscreen values instead.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        landScapeHeight =  params.height;
        landScapeMarginTop =  params.topMargin;
        params.topMargin = 0;
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        tvPalyVideo.setLayoutParams(params);

        setLandScapeVideo();

        isFullScreen = true;
    }
    /**
     * 设置视频的大小  横屏
     */
    private void setLandScapeVideo() {
        if(videoHeight > 0){
            ViewGroup.LayoutParams videoParams = tvPalyVideo.getLayoutParams();
            int screenWidth = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int screenHeight = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            int screenLongger = DeviceUtil.getScreenWidth(AudioHelper.getContext());
            int screenShorter = DeviceUtil.getScreenHeight(AudioHelper.getContext());
            //区分是横屏还是竖屏状态下的 最小值
            if(screenLongger>screenShorter){
                screenWidth = screenShorter;
                screenHeight = screenLongger;
            }
            // Despite its name, marginWidth is the scaled video width, and screenWidth is reused
            // below as the resulting height.
            int marginWidth =  (videoWidth * screenWidth)/videoHeight;//实际宽度
            if(marginWidth > screenHeight){
                marginWidth = screenHeight;
                screenWidth = (videoHeight * screenHeight)/videoWidth;
            }

            videoParams.height = screenWidth;
            videoParams.width =  marginWidth;

            tvPalyVideo.setLayoutParams(videoParams);
        }
    }

    private void initSeekBar() {
        sbProgress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekbar) {

            }


            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekbar, float progress) {
                // The drag position is treated as a fraction of the duration: 0.25 on a 200000 ms
                // video seeks to 50000 ms.
                int seek = (int) (progress * player.getDuration());
                player.seekTo(seek);
            }

        });
        // Hotspot positions are multiplied by 1000 before being passed to seekTo, which takes
        // milliseconds.
        sbProgress.setOnIndicatorTouchListener((position) -> {
            player.seekTo(position*1000);
        });
    }

    /**
     * 活动destroy时释放资源
     */
    public void release() {
        // The DRM stream is disconnected before the player is stopped and released; after this the
        // player cannot be reused, but it is not set to null, so the null check does not guard a
        // second call.
        CCHelper.getDRMServer().disconnectCurrentStream();// 释放播放器前,停止连接
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        videoTask.stop();
    }



    public interface OnPreparedFinishListener{
        void finishPreparedPlay();
    }
    /**
     * isPlay is true when the tap came while the video was not playing, i.e. the user is asking to
     * play.
     */
    public interface OnPlayClickListener{
        void onClick(boolean isPlay);
    }

    public void setOnPreparedFinishListener(OnPreparedFinishListener preparedFinishListener) {
        this.preparedFinishListener = preparedFinishListener;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.listener = listener;
    }

    public String getVideoId() {
        return videoId;
    }

}
