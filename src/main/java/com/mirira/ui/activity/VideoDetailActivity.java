/*
 * Plays a streamed video in a TextureView and shows its details: title, description, play and
 * thumbs-up counts, and a horizontal list of related items or a description web page. It works in
 * one of two modes chosen by the fromLesson extra: a standalone video fetched by id, or a course
 * lesson fetched by course and lesson id. initView reads the extras and builds the player, the
 * one-second progress task and the seek bar listeners. initData asks the presenter for details,
 * and its callbacks render them. The surface callback attaches the surface and prepares the
 * player, and onPrepared starts playback and the ticking task. The player, surface, videoTask,
 * currentVideo and the saved layout sizes are shared by all of these steps.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.mirafen.lib_audio.CCHelper;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.VideoDetailListAdapter;
import com.mirira.application.QjyConfig;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoInfoBean;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.video.VideoContract;
import com.mirira.module.video.VideoModel;
import com.mirira.module.video.VideoPresenter;
import com.mirafen.lib_audio.view.HotspotSeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Besides being a list screen, it is its own surface, prepared and completion listener, so the
 * player and the TextureView report straight back into this activity.
 */
public class VideoDetailActivity extends BaseListActivity<VideoPresenter, VideoModel, VideoDetailListAdapter, VideoInfoBean> implements VideoContract.VideoDetailView,
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {


    @BindView(R.id.des_web_view)
    WebView desWebView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_load_video)
    LinearLayout llLoadVideo;
    @BindView(R.id.tv_paly_video)
    TextureView tvPalyVideo;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    HotspotSeekBar sbProgress;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_video_full_screen)
    ImageView ivVideoFullScreen;

    @BindView(R.id.tv_play_title)
    TextView tvPlayTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraintBottom;

    /**
     * One player instance lives for the whole activity; new videos reuse it through reset and
     * setVideoPlayInfo instead of creating another.
     */
    private DWMediaPlayer player;
    /**
     * initView replaces this initial value with the videoId extra, and lesson mode sets it to an
     * empty string.
     */
    private String videoId = "5B97C02C657557479C33DC5901307461";    //这里是视频的VID
    /**
     * Ticks every second while playing; it is rebuilt with initVideoTask after each stop, so every
     * start runs a freshly built task.
     */
    private MyTimeTask videoTask;
    /**
     * Created only in onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed, so it
     * is null before the texture exists and after it is gone.
     */
    private Surface surface;
    /**
     * Tracks whether the bottom control bar is visible; tapping the video flips it.
     */
    private boolean isShowBottom = true;
    //视频宽度
    private int videoWidth;
    //视频高度
    private int videoHeight;
    //全屏
    private boolean isFullScreen;
    /**
     * Size of the video view from its first layout pass, used by setPortVideo to restore the
     * portrait size.
     */
    private int tvVideoWidth;
    private int tvVideoHeight;
    /**
     * Despite the name, these hold the height and top margin the view had before entering
     * fullscreen, so setPortrait can put them back.
     */
    private int landScapeHeight;
    private int landScapeMarginTop;

    private boolean isPlayVideo;
    /**
     * The item the thumbs-up button acts on; renderData and list clicks set it, and it stays null
     * until the first detail arrives.
     */
    private VideoInfoBean currentVideo;
    /**
     * Index into the adapter data of the next item the next button plays; wraps to 0 once it
     * reaches the list size.
     */
    private int currentPlayIndex;


    /**
     * Playback position and total length in milliseconds; videoDuration stays 0 until onPrepared.
     */
    private long currentPosition = 0;
    private long videoDuration = 0;


    private boolean fromLesson;
    /**
     * Request parameters reused for every lesson fetch: course_id is set once in initData, and
     * lesson_id is overwritten on each call.
     */
    private Map<String, Object> lessonParamMap;
    private String lessonId;
    private boolean isGuideCourse;


    /**
     * Reads the launch extras before building the player, because the player needs videoId and
     * lesson mode must clear it first.
     */
    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        videoId = getIntent().getStringExtra("videoId");
        lessonId = getIntent().getStringExtra("lessonId");
        fromLesson = getIntent().getBooleanExtra("fromLesson", false);
        isGuideCourse = getIntent().getBooleanExtra("isGuideCourse", false);
        // In lesson mode there is no video id yet; it comes from the lesson detail response, which
        // then calls playNewVideo.
        if (fromLesson) {
            videoId = "";
            lessonParamMap = new HashMap<>();
        }
        // The player must exist before the seek bar listeners and progress task run, since both
        // read from it.
        initCCPlayer();
        initVideoTask();
        initSeekBar();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Related items scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    public VideoDetailListAdapter getAdapter() {
        // Starts empty; showVideoDetail and showLessonDetail fill it with setNewData.
        return new VideoDetailListAdapter(null);
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No pull-to-refresh layout is supplied for this screen.
        return null;
    }

    /**
     * Empty because the related list arrives whole with each detail response, never page by page.
     */
    @Override
    public void loadPageListData(int index) {

    }

    @Override
    public void refreshComplete() {

    }

    private void initSeekBar() {
        sbProgress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekBar, float progress) {
                // The bar reports progress as a fraction of the whole, so 0.25 on a 200000 ms
                // video seeks to 50000 ms.
                int position = (int) (progress * player.getDuration());
                player.seekTo(position);
            }
        });
        // Indicator hotspots report seconds, converted to milliseconds, so 30 seeks to 30000.
        sbProgress.setOnIndicatorTouchListener((progress) -> player.seekTo(progress * 1000));
    }

    private void initVideoTask() {
        videoTask = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                // The timer fires off the main thread, so view updates are posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            currentPosition = (long) player.getCurrentPosition();
                            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
                            // Once the position reaches or passes the duration, the bar and label
                            // snap back to zero. While videoDuration is still 0 this branch runs
                            // on every tick.
                            if (currentPosition < videoDuration) {
                                sbProgress.setProgress((int) currentPosition, (int) videoDuration);
                            } else {
                                currentPosition = 0;
                                sbProgress.setProgress((int) currentPosition, (int) videoDuration);
                                tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void initCCPlayer() {
        tvPalyVideo = findViewById(R.id.tv_paly_video);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Sizes the view to 16:9 of the screen width; dividing before multiplying truncates, so
        // 1080 gives 1080/16 = 67, then 67 × 9 = 603.
        tvPalyVideo.getLayoutParams().height = screenWidth / 16 * 9;
        // Records the laid-out size once, then removes itself so later layouts (such as
        // fullscreen) don't overwrite the portrait size.
        tvPalyVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvVideoHeight = tvPalyVideo.getHeight();
                tvVideoWidth = tvPalyVideo.getWidth();
                tvPalyVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Preparing is deferred until onSurfaceTextureAvailable, when there is a surface to render
        // into.
        tvPalyVideo.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        player.setDRMServerPort(CCHelper.getDrmServerPort());
        // Uses the application context here, while later reloads pass the activity itself.
        player.setVideoPlayInfo(videoId, QjyConfig.CC_VIDEO_USERID, QjyConfig.CC_VIDEO_API_KEY, null, getApplicationContext());
        CCHelper.getDRMServer().reset();
        tvPalyVideo.getSurfaceTexture();
        player.setOnCompletionListener(this);
    }

    @Override
    protected void initData() {
        // A tapped related item becomes current. Lessons reload through PlayNext, and plain videos
        // fetch that item's detail.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            currentVideo = (VideoInfoBean) ((VideoDetailListAdapter) adapter).getItem(position);
            currentPlayIndex = position;
            if (fromLesson) {
                PlayNext(currentVideo.video_id);
            } else {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("id", currentVideo.id);
                mPresenter.getVideoDetail(paramMap);
            }
        });
        String id = getIntent().getStringExtra("id");
        if (fromLesson) {
            // course_id is fixed for the life of the screen; only lesson_id changes between lesson
            // fetches.
            lessonParamMap.put("course_id", id);
        }
        getNetData(id);
    }


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Keeps the display awake while this screen is shown; set before the content view as the
        // base hook requires.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * In lesson mode the id argument is ignored and the shared map with the current lessonId is
     * sent instead.
     */
    private void getNetData(String id) {
        if (fromLesson) {
            lessonParamMap.put("lesson_id", lessonId);
            mPresenter.getCourseLesson(lessonParamMap);
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", id);
            mPresenter.getVideoDetail(map);
        }
    }


    /**
     * Opens a standalone video by detail id and player video id.
     */
    public static void start(Context context, String id, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Opens a lesson of a course; isGuideCourse makes showLessonDetail report the guide course as
     * finished.
     */
    public static void start(Context context, String id, String lessonId, boolean fromLesson, boolean isGuideCourse) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("fromLesson", fromLesson);
        intent.putExtra("isGuideCourse", isGuideCourse);
        context.startActivity(intent);
    }


    @OnClick({R.id.iv_back, R.id.iv_play_pause, R.id.iv_next, R.id.iv_praise, R.id.iv_video_full_screen, R.id.tv_paly_video, R.id.tv_praise_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // In fullscreen, back only leaves fullscreen; otherwise it closes the screen.
                if (isFullScreen) {
                    setPortrait();
                } else {
                    finish();
                }
                break;
            case R.id.iv_next:
                if (ListUtil.isEmpty(((VideoDetailListAdapter) adapter).getData())) return;
                // Plays the item at currentPlayIndex and then advances it. With 3 items, index 2
                // plays item 2 and becomes 3; the next press wraps to item 0 and leaves index 1.
                if (currentPlayIndex < ((VideoDetailListAdapter) adapter).getData().size()) {
                    currentVideo = (VideoInfoBean) adapter.getItem(currentPlayIndex);
                } else {
                    currentVideo = (VideoInfoBean) adapter.getItem(0);
                    currentPlayIndex = 0;
                }
                PlayNext(currentVideo.video_id);
                currentPlayIndex++;
                break;
            case R.id.iv_play_pause:
                playOrPauseVideo();
                break;
            case R.id.iv_praise:
            case R.id.tv_praise_count:
                handlePraise();
                break;
            case R.id.iv_video_full_screen:
                if (isFullScreen) {
                    setPortrait();
                } else {
                    setLandScape();
                }
                break;
            case R.id.tv_paly_video:
                // Tapping the video toggles the bottom control bar.
                if (isShowBottom) {
                    constraintBottom.setVisibility(View.GONE);
                } else {
                    constraintBottom.setVisibility(View.VISIBLE);
                }
                isShowBottom = !isShowBottom;
                break;
        }
    }

    /**
     * Toggles the thumbs-up. Lessons send lesson_id and type and read thumbed; videos send id and
     * op and read have_thumbs_up. The views and current item are passed so the presenter can
     * update them.
     */
    private void handlePraise() {
        // Does nothing before any detail has been rendered.
        if (currentVideo == null) return;
        HashMap<String, Object> map = new HashMap<>();
        if (fromLesson) {
            map.put("lesson_id", currentVideo.id);
            if (currentVideo.thumbed == 1) {
                map.put("type", "cancel");
            } else {
                map.put("type", "up");
            }
            mPresenter.courseLessonThumb(map, tvPraiseCount, ivPraise, currentVideo);

        } else {
            map.put("id", currentVideo.id);
            if (currentVideo.have_thumbs_up == 1) {
                map.put("op", "cancel");
            } else {
                map.put("op", "up");
            }
            mPresenter.videoPraise(map, tvPraiseCount, ivPraise, currentVideo);
        }
    }


    /**
     * Chooses by the player's own playing state. Pausing stops the tick, and resuming builds a new
     * task before starting it.
     */
    private void playOrPauseVideo() {
        if (player.isPlaying()) {
            player.pause();
            isPlayVideo = false;
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
            videoTask.stop();
        } else {
            player.start();
            isPlayVideo = true;
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            initVideoTask();
            videoTask.start();
        }
    }


    /**
     * In lesson mode this only points lessonId at the chosen item and refetches; the player
     * restarts later in showLessonDetail. Otherwise it fetches the detail and restarts the player
     * at once.
     */
    private void PlayNext(String videoId) {
        if (fromLesson) {
            lessonId = currentVideo.id + "";
            getNetData("");
        } else {
            getNetData(currentVideo.id + "");
            sbProgress.clearHotSpots();
            videoTask.stop();
            initVideoTask();
            // The player goes through pause, stop and reset before new play info is set, then gets
            // the surface again and is prepared asynchronously.
            player.pause();
            player.stop();
            player.reset();
            player.setVideoPlayInfo(videoId, QjyConfig.CC_VIDEO_USERID, QjyConfig.CC_VIDEO_API_KEY, null, this);
            player.setSurface(surface);
            // The DRM server's local play state is reset before each new prepare.
            CCHelper.getDRMServer().resetLocalPlay();
            player.prepareAsync();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture so the player can draw into it, registers for the prepared callback,
        // and starts the asynchronous prepare; a prepare failure is only printed.
        surface = new Surface(surfaceTexture);
        player.setOnPreparedListener(this);
        player.setSurface(surface);
        try {
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Releases the wrapper and clears the field. Returning true tells the TextureView that its
        // SurfaceTexture may be released.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback as soon as it is prepared, hides the loading view, and stores the
        // duration and the video's pixel size. Fullscreen sizing needs that size, and the progress
        // task needs the duration.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            ivPlayPause.setImageResource(R.mipmap.icon_video_pause);
            llLoadVideo.setVisibility(View.GONE);
            videoDuration = player.getDuration();
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            tvVideoTime.setText(DateUtils.millsecondsToMinuteSecondStr(videoDuration));
            videoTask.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playing and gets a fresh task ready; it does not resume on return.
        if (player != null && player.isPlaying()) {
            player.pause();
            isPlayVideo = false;
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
            videoTask.stop();
            initVideoTask();
        }
    }

    //页面结束释放内存
    @Override
    protected void onDestroy() {
        // The DRM stream is disconnected before the player is paused, stopped and released; the
        // task is stopped so ticks no longer touch the released player.
        CCHelper.getDRMServer().disconnectCurrentStream();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        if (videoTask != null) {
            videoTask.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the controls to the start: play icon, time 0, progress 0, and cleared hotspots.
        if (player != null) {
            isPlayVideo = false;
            videoTask.stop();
            initVideoTask();
            ivPlayPause.setImageResource(R.mipmap.icon_video_play);
            currentPosition = 0;
            tvCurrentTime.setText(DateUtils.millsecondsToMinuteSecondStr(currentPosition));
            sbProgress.clearHotSpots();
            sbProgress.setProgress((int) currentPosition, (int) videoDuration);
        }
    }

    private void setLandScape() {
        // Fullscreen shows the next button, the title and the seek bar hotspots, and hides the
        // fullscreen button.
        ivNext.setVisibility(View.VISIBLE);
        tvPlayTitle.setVisibility(View.VISIBLE);
        ivVideoFullScreen.setVisibility(View.GONE);
        sbProgress.setHotspotShown(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        // Saves the pre-fullscreen height and margin for setPortrait before switching to
        // match-parent.
        landScapeHeight = layoutParams.height;
        landScapeMarginTop = layoutParams.topMargin;
        layoutParams.topMargin = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        tvPalyVideo.setLayoutParams(layoutParams);
        // When the video size is known, the match-parent size is replaced by a fitted size.
        setLandScapeVideo();
        isFullScreen = true;
    }

    /**
     * 横屏
     */
    private void setLandScapeVideo() {
        // Skips fitting until onPrepared has recorded the video size, so before playback the view
        // just fills the parent.
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tvPalyVideo.getLayoutParams();
            // These locals shadow the fields. They start swapped, with screen width as height, to
            // describe the landscape box while metrics may still be portrait. If the screen is
            // already wider than tall, its own sizes are used.
            int videoHeight = DeviceUtil.getScreenWidth(this);
            int videoWidth = DeviceUtil.getScreenHeight(this);
            int widthPixels = DeviceUtil.getScreenWidth(this);
            int heightPixels = DeviceUtil.getScreenHeight(this);

            if (widthPixels > heightPixels) {
                videoHeight = heightPixels;
                videoWidth = widthPixels;
            }
            // fit the video to the short screen side, shrink it if it overflows the long side
            int videoWidth1 = videoHeight * this.videoWidth / this.videoHeight;

            // For a 1920×1080 box, a 1280×720 video needs 1080 × 1280 / 720 = 1920 width, which
            // fits, so it stays 1920×1080. A 640×480 video gives 1440×1080. A 1920×800 video would
            // need 2592, so its height becomes 800 × 1920 / 1920 = 800.
            if (videoWidth1 > videoWidth) {
                videoHeight = this.videoHeight * videoWidth / this.videoWidth;
            } else {
                videoWidth = videoWidth1;
            }
            layoutParams.height = videoHeight;
            layoutParams.width = videoWidth;
            tvPalyVideo.setLayoutParams(layoutParams);
        }
    }

    private void setPortrait() {
        // Reverses setLandScape: hides the fullscreen-only controls, clears the fullscreen flag,
        // locks portrait and restores the saved height and margin.
        ivNext.setVisibility(View.GONE);
        tvPlayTitle.setVisibility(View.GONE);
        ivVideoFullScreen.setVisibility(View.VISIBLE);
        sbProgress.setHotspotShown(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPalyVideo.getLayoutParams();
        layoutParams.topMargin = landScapeMarginTop;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = landScapeHeight;
        tvPalyVideo.setLayoutParams(layoutParams);
        setPortVideo();
        isFullScreen = false;
    }

    private void setPortVideo() {
        // Once a video has played, restores the exact size recorded at first layout; before that,
        // the size from setPortrait stays.
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tvPalyVideo.getLayoutParams();
            layoutParams.height = tvVideoHeight;
            layoutParams.width = tvVideoWidth;
            tvPalyVideo.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void showVideoDetail(VideoDetailBean detailBean) {
        // Renders the video and replaces the related list with recommend_list; the player is not
        // reloaded here.
        renderData(detailBean.video_info);
        ((VideoDetailListAdapter) adapter).setNewData(detailBean.recommend_list);
    }

    @Override
    public void showLessonDetail(VideoDetailBean detailBean) {
        // Each lesson response restarts the player with that lesson's video before the texts are
        // rendered.
        playNewVideo(detailBean.lesson.video_id);
        renderData(detailBean.lesson);
        // If the lesson has related lessons they are listed; otherwise the WebView shows the
        // lesson's description page.
        if (detailBean.relations != null && detailBean.relations.size() != 0) {
            desWebView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ((VideoDetailListAdapter) adapter).setNewData(detailBean.relations);
        } else {
            desWebView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 21) {
                // 0 is the WebSettings value that allows mixed content. The API 21 check exists
                // because the setting is only available from that level.
                desWebView.getSettings().setMixedContentMode(0);
            }
            desWebView.setHorizontalScrollBarEnabled(false);
            desWebView.setVerticalScrollBarEnabled(false);
            desWebView.getSettings().setBlockNetworkImage(false);
            desWebView.loadUrl(detailBean.lesson.description_url);
        }
        if (isGuideCourse) {
            CommonPresenter commonPresenter = new CommonPresenter();
            // The id extra must be a numeric string here, or Integer.parseInt throws.
            commonPresenter.finishGuideCourse(Integer.parseInt(getIntent().getStringExtra("id")), detailBean.lesson.id);
        }
    }

    /**
     * Same reload sequence as the standalone branch of PlayNext, without fetching details.
     */
    private void playNewVideo(String videoId) {
        sbProgress.clearHotSpots();
        videoTask.stop();
        initVideoTask();
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, QjyConfig.CC_VIDEO_USERID, QjyConfig.CC_VIDEO_API_KEY, null, this);
        player.setSurface(surface);
        CCHelper.getDRMServer().resetLocalPlay();
        player.prepareAsync();
    }

    private void renderData(VideoInfoBean videoInfoBean) {
        // Becomes the item the thumbs-up button acts on.
        currentVideo = videoInfoBean;
        tvPlayTitle.setText(videoInfoBean.title);
        tvTitle.setText(videoInfoBean.title);
        tvContent.setText(videoInfoBean.description);
        // Lessons show the *_init counts and the thumbed flag; videos show the live counts and
        // have_thumbs_up. A flag of 1 means the colored icon, and any other value means gray.
        if (fromLesson) {
            tvPraiseCount.setText(videoInfoBean.thumbs_up_count_init + "");
            tvPlayCount.setText(videoInfoBean.play_count_init + "");
            if (videoInfoBean.thumbed == 1) {
                ivPraise.setImageResource(R.mipmap.icon_video_praise);
            } else {
                ivPraise.setImageResource(R.mipmap.icon_video_praise_gray);
            }
        } else {
            tvPraiseCount.setText(videoInfoBean.thumbs_up_count + "");
            tvPlayCount.setText(videoInfoBean.play_count + "");
            if (videoInfoBean.have_thumbs_up == 1) {
                ivPraise.setImageResource(R.mipmap.icon_video_praise);
            } else {
                ivPraise.setImageResource(R.mipmap.icon_video_praise_gray);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_video_detail;
    }
}
