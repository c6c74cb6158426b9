/*
 * Plays back a recorded live class by wiring a replay video view, a document view and a room
 * control layout to the shared DWReplayCoreHandler, and resumes from a position saved per record
 * id. A Timer ticks every two seconds on its own thread to show recorded chat in step with
 * playback. It adds newly reached messages and rebuilds the whole list after a backward seek,
 * posting each view update to the UI thread. A separate MyTimeTask reports course progress only
 * while the player is playing. The cut action captures the screen through MediaProjection on a
 * background handler thread on Android 5 to 9, and crops the document view on other versions.
 * onDestroy saves the position, stops both timers and tears down the players.
 */
package com.mirira.cc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.cc.adapter.LivePublicChatAdapter;
import com.mirira.cc.entity.ChatEntity;
import com.mirira.cc.interf.DWReplayChatListener;
import com.mirira.cc.interf.DWReplayCoreHandler;
import com.mirira.cc.interf.ReplayDocSizeChangeListener;
import com.mirira.cc.view.ReplayRoomLayout;
import com.mirira.cc.view.ReplayVideoView;
import com.mirira.enumeration.CourseRecordType;
import com.mirira.module.common.CommonPresenter;
import com.mirira.utils.Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the chat listener that receives the recorded message set, and as the room action
 * listener for cut and progress events from both the video view and the room layout.
 */
public class LiveReplayActivity extends BaseActivity implements DWReplayChatListener, ReplayRoomLayout.RoomActionListener {
    private final String TAG = LiveReplayActivity.class.getSimpleName();
    @BindView(R.id.constraint_doc)
    ConstraintLayout constraintDoc;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.live_content)
    ConstraintLayout liveContent;
    @BindView(R.id.replay_video_view)
    ReplayVideoView replayVideoView;
    @BindView(R.id.live_head)
    DocView docView;
    @BindView(R.id.replay_room_layout)
    ReplayRoomLayout replayRoomLayout;
    @BindView(R.id.recycler_view)//聊天
            RecyclerView mChatRecyclerView;
    private LivePublicChatAdapter mChatAdapter;
    private ReplayRoomLayout.ReplayRoomStatusListener roomStatusListener;
    private boolean isDocViewMain = true;
    /**
     * Milliseconds: if fewer than this remain when the screen closes, the saved resume position
     * becomes 0, so the next open starts from the beginning.
     */
    private final int VIDEO_FINISH_CARD_TIME = 30000;
    /**
     * Passed as both timing arguments of MyTimeTask for the progress report, in milliseconds.
     */
    private long delayTime = 10000;
    private String recordId;
    /**
     * Static, so resume positions (ms, keyed by recordId) outlive this activity but are kept only
     * in memory for the life of the process.
     */
    private static Map<String, Long> videosLastPositionMap = new HashMap<>();
    private Handler mHandler = new Handler();
    private MyTimeTask myTimeTask;

    private CommonPresenter commonPresenter;

    /**
     * The extras are read back in initData and initViewAndEvents; recordId is also the key for the
     * saved resume position.
     */
    public static void start(Context context, String title, String recordId, String course, String lessonId) {
        Intent starter = new Intent(context, LiveReplayActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("recordId", recordId);
        starter.putExtra("courseId", course);
        starter.putExtra("lessonId", lessonId);
        context.startActivity(starter);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_cc_replay_live;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        final String courseId = getIntent().getStringExtra("courseId");
        final String lessonId = getIntent().getStringExtra("lessonId");
        if (!TextUtils.isEmpty(title)) {
            replayRoomLayout.setTitle(title);
        }

        // The loading dialog stays up until the room action listener calls onHideProgress.
        onShowProgress();
        commonPresenter = new CommonPresenter();
        // Each tick reports a replay record only if the player is playing, so paused or buffering
        // time is never reported.
        myTimeTask = new MyTimeTask(delayTime, delayTime, new TimerTask() {
            @Override
            public void run() {
                if (DWReplayCoreHandler.getInstance().getPlayer().isPlaying()) {
                    commonPresenter.courseRecord(courseId, lessonId, CourseRecordType.replay);
                }
            }
        });
        myTimeTask.start();
    }

    @Override
    protected void initViewAndEvents() {
        // The projection manager is obtained only on Lollipop and later; onCut uses it only in
        // that range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }
        mMultipleStateView.setFitsSystemWindows(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        replayRoomLayout.setVideoView(replayVideoView);
        roomStatusListener = new ReplayRoomLayout.ReplayRoomStatusListener() {

            @Override
            public void closeRoom() {
                LiveReplayActivity.this.finish();
            }

            @Override
            public void fullScreen() {
            }

            @Override
            public void seek(int duration, int left, float multiple, boolean flag, float seekThreshold) {
                DWReplayPlayer player = DWReplayCoreHandler.getInstance().getPlayer();
                float v = left + multiple;
                if (v < 0) {
                    replayRoomLayout.mPlaySeekBar.setProgress(0);
                } else if (v >= duration) {
                    replayRoomLayout.mPlaySeekBar.setProgress(duration);
                } else if (v < duration) {
                    replayRoomLayout.mPlaySeekBar.setProgress((int) (left + (seekThreshold * 10)));
                }
                if (flag) {
                    player.seekTo(replayRoomLayout.mPlaySeekBar.getProgress());
                }
            }

            @Override
            public void onClickDocScaleType(int type) {
            }
        };
        replayRoomLayout.setReplayRoomStatusListener(roomStatusListener);
        replayVideoView.setRoomActionListener(this);
        replayRoomLayout.setRoomActionListener(this);

        recordId = getIntent().getStringExtra("recordId");
        if (!TextUtils.isEmpty(recordId)) {
            // A missing entry counts as 0, and only a positive value is handed to the SDK, so a
            // first viewing starts from the beginning; this must happen before
            // replayVideoView.start().
            Long liveReplayLastPositionValue = videosLastPositionMap.get(recordId) == null ? 0 : videosLastPositionMap.get(recordId);
            if (liveReplayLastPositionValue > 0) {
                DWLiveReplay.getInstance().setLastPosition(liveReplayLastPositionValue);
            }
        }
        replayVideoView.start();

        DWReplayCoreHandler.getInstance().setDocView(docView);

        DWReplayCoreHandler.getInstance().setDocSizeChangeListener(new ReplayDocSizeChangeListener() {
            @Override
            public void updateSize(int width, int height) {
            }
        });
        initChat();
    }


    /**
     * 聊天总方法
     */
    private void initChat() {
        tempChatEntities = new ArrayList<>();
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChatAdapter = new LivePublicChatAdapter(this);
        // Chat clicks carry a typed payload: an image opens ImageDetailsActivity and sets
        // isImageDetailShow so onPause keeps playback going, and a URL opens an ACTION_VIEW
        // intent. Missing keys or no activity to handle the intent are swallowed.
        mChatAdapter.setOnChatImageClickListener((view, data) -> {
            if (data == null) return;

            try {
                String type = data.getString("type");
                if ("content_image".equals(type)) {
                    Intent intent = new Intent(LiveReplayActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("imageUrl", data.getString("url"));
                    startActivity(intent);
                    isImageDetailShow = true;
                } else if ("content_url".equals(type)) {
                    Uri uri = Uri.parse(data.getString("url"));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } catch (Exception e) {
            }
        });
        mChatRecyclerView.setAdapter(mChatAdapter);
        DWReplayCoreHandler util = DWReplayCoreHandler.getInstance();
        if (util != null) {
            // Registers this activity to receive the recorded chat through onChatMessage.
            util.setReplayChatListener(this);
        }
        startTimerTask();
    }

    /**
     * 历史聊天
     */
    TimerTask timerTask;
    /**
     * One Timer thread runs every chat tick; release() cancels it and sets it to null.
     */
    Timer timer = new Timer();
    /**
     * Every displayable recorded message, in the TreeSet's iteration order; onChatMessage replaces
     * it wholesale.
     */
    private ArrayList<ChatEntity> mChatEntities = new ArrayList<>();
    /**
     * Playback second seen at the previous tick, used to detect a backward seek.
     */
    int lastChatTime = 0;

    /**
     * Cancels any running tick, then schedules a new one at once and every 2000 ms on the Timer
     * thread.
     */
    private void startTimerTask() {
        stopTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                DWReplayCoreHandler util = DWReplayCoreHandler.getInstance();
                if (util == null || util.getPlayer() == null) return;
                DWReplayPlayer player = util.getPlayer();
                DWReplayPlayer.State playerState = player.getPlayerState();
                // Checked before the isPlaying test so a finished video still updates the room
                // status.
                if (playerState == DWReplayPlayer.State.PLAYBACK_COMPLETED && replayRoomLayout != null) {
                    // 播放完
                    replayRoomLayout.changePlayerStatus();
                }
                if (player == null || !player.isPlaying()) return;
                // Whole seconds, to compare with the chat times parsed below.
                int currentPos = Math.round(player.getCurrentPosition() / 1000);
                // Backward seek: collect every chat at or before now from scratch. Example: chats
                // at 5, 10 and 20 s, seeking from 25 s to 12 s keeps 5 and 10, so the shown count
                // becomes 2.
                if (currentPos < lastChatTime) {
                    // 快退：重新收集不晚于当前播放时间的聊天
                    tempChatEntities.clear();
                    for (ChatEntity chat : mChatEntities) {
                        if (!TextUtils.isEmpty((chat.getTime()))) {
                            if (currentPos >= Integer.valueOf(chat.getTime())) {
                                tempChatEntities.add(chat);
                            }
                        }
                    }
                    // The field currentPos counts the entries of mChatEntities already shown; the
                    // local currentPos is the playback second.
                    LiveReplayActivity.this.currentPos = tempChatEntities.size();
                    lastChatTime = currentPos;
                    // Copied because tempChatEntities is cleared on the next tick, which may run
                    // before the posted UI work does.
                    final ArrayList<ChatEntity> batch = new ArrayList<>(tempChatEntities);
                    if (mChatRecyclerView != null) {
                        // Views may only be touched on the UI thread, so the update is posted from
                        // the Timer thread.
                        mChatRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                clearChatEntities();
                                addChatEntities(batch);
                                int size = mChatAdapter.getItemCount();
                                if (size > 0) {
                                    mChatRecyclerView.smoothScrollToPosition(size -
                                            1);
                                }
                            }
                        });
                    }
                } else {
                    // Forward play scans only from the first unshown index. Example: index 2 and
                    // chats at 5, 10, 20 and 30 s at 22 s adds the 20 s chat, and the index
                    // becomes 3. Advancing by the number matched keeps the index correct only
                    // while entries are in time order.
                    tempChatEntities.clear();
                    for (int i = LiveReplayActivity.this.currentPos; i < mChatEntities.size(); i++) {
                        ChatEntity chat = mChatEntities.get(i);
                        if (!TextUtils.isEmpty((chat.getTime()))) {
                            if (Integer.valueOf(chat.getTime()) <= currentPos) {
                                tempChatEntities.add(chat);
                            }
                        }
                    }
                    LiveReplayActivity.this.currentPos += tempChatEntities.size();
                    lastChatTime = currentPos;
                    final ArrayList<ChatEntity> batch = new ArrayList<>(tempChatEntities);
                    // Nothing is posted when no new chat has been reached.
                    if (mChatRecyclerView != null && tempChatEntities.size() > 0) {
                        mChatRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                appendChatEntities(batch);
                            }
                        });
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 2000);
    }
    /**
     * Scratch list reused by every tick; initChat allocates it before the first tick runs.
     */
    private ArrayList<ChatEntity> tempChatEntities;
    private int currentPos = 0;

    /**
     * Cancels only the task; the Timer stays usable for startTimerTask.
     */
    public void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * After this the timer is null, so startTimerTask must not be called again.
     */
    public void release() {
        stopTimerTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 清除聊天记录
     */
    public void clearChatEntities() {
        mChatAdapter.clearData();
    }

    /**
     * 添加一批聊天记录
     *
     * @param chatEntities
     */
    public void addChatEntities(final ArrayList<ChatEntity> chatEntities) {
        mChatAdapter.add(chatEntities);
    }

    /**
     * 追加一批聊天记录并滚动到底部
     *
     * @param chatEntities
     */
    public void appendChatEntities(final ArrayList<ChatEntity> chatEntities) {
        // Must run on the UI thread; the timer posts it only with a non-empty batch, so the scroll
        // index is at least 0.
        mChatAdapter.append(chatEntities);
        mChatRecyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() -
                1);
    }

    /**
     * 聊天消息
     *
     * @param chatMsg
     */
    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> chatMsg) {
        //聊天消息
        final ArrayList<ChatEntity> chatEntities = new ArrayList<>();
        // Only messages with status "0" are kept; the converted list replaces the previous one
        // without resetting the shown count.
        String status = null;
        for (ReplayChatMsg r : chatMsg) {
            status = r.getStatus();
            if ("0".equals(status)) {
                chatEntities.add(getReplayChatEntity(r));
            }
        }
        mChatEntities = chatEntities;
    }

    /**
     * 回放
     *
     * @param msg
     * @return
     */
    private ChatEntity getReplayChatEntity(ReplayChatMsg msg) {
        ChatEntity chat = new ChatEntity();
        chat.setUserId(msg.getUserId());
        chat.setUserName(msg.getUserName());
        chat.setUserRole(msg.getUserRole());
        chat.setPrivate(false);
        chat.setPublisher(true);
        chat.setMsg(msg.getContent());
        // Stored as text; the timer parses it with Integer.valueOf and compares it with playback
        // seconds.
        chat.setTime(String.valueOf(msg.getTime()));
        chat.setUserAvatar(msg.getAvatar());
        return chat;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag once the activity is back in front after image details.
        isImageDetailShow = false;
    }


    private boolean isImageDetailShow;

    /**
     * 这一块是动态生命周期方法区
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Skips pausing while finishing, or while image details opened from chat are on top.
        if (!isFinishing() && !isImageDetailShow) {
            dismissDialog();
            replayVideoView.pause();
            replayVideoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers stop before the players are destroyed, so no tick polls a destroyed player.
        if (myTimeTask != null) {
            myTimeTask.stop();
        }
        release();
        // Ends the screenshot HandlerThread if one was created.
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quit();
        }
        if (replayRoomLayout != null) {
            // Example: total 600000 ms with current 580000 ms leaves 20000, under 30000, so 0 is
            // saved.
            long dataMSValue = replayRoomLayout.getCurrentDuration();
            long difference = replayRoomLayout.getTotalDuration() - dataMSValue;
            if (difference < VIDEO_FINISH_CARD_TIME) {
                dataMSValue = 0;
            }
            videosLastPositionMap.put(recordId, dataMSValue);
            replayRoomLayout.release();
        }

        if (replayVideoView != null) {
            replayVideoView.destroy();
        }
        if (DWReplayCoreHandler.getInstance() != null) {
            DWReplayCoreHandler.getInstance().destroy();
        }
        //postEvent 刷新页面
        EventBus.getDefault().post(new BaseBean("EVENT_MY_LIVE_DETAIL_REFRESH"));
        super.onDestroy();
    }

    private MediaProjectionManager projectionManager;
    /**
     * Matched in onActivityResult to pick out the capture consent result.
     */
    private static final int RECORD_REQUEST_CODE = 110;

    @Override
    public void onCut() {
        //获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//Android10及以上不使用MediaProjection
            //5.0录屏一定需要通过MediaProjectionManager和Intent来过渡
            Intent captureIntent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
        } else {
            Util.cropImage(QjyApp.getContext(), docView);
        }
    }

    @Override
    public void onShowProgress() {
        showLoadingDialog("视频加载中");
    }

    @Override
    public void onHideProgress() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a refusal or missing data ends here with no capture.
        if (requestCode != RECORD_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The capture starts one second after the consent screen returns.
        mHandler.postDelayed(() -> handleScreenShotIntent(resultCode, data), 1000);
    }

    /**
     * 1 while a MediaProjection capture is in progress and 0 otherwise; static, so it is shared by
     * all instances.
     */
    static AtomicInteger oneScreenshot = new AtomicInteger(0);

    private synchronized void onScreenshotTaskBegan() {
        oneScreenshot.set(1);
    }

    private void handleScreenShotIntent(int resultCode, Intent data) {
        onScreenshotTaskBegan();

        // A null projection ends the task at once, closing the reader created just before.
        MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        int mWidth = DisplayUtils.getScreenWidth(QjyApp.getContext());
        int mHeight = DisplayUtils.getScreenHeight(QjyApp.getContext());
        // Screen-sized RGBA reader that holds at most one image.
        final ImageReader imageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1);

        if (mediaProjection == null) {
            imageReader.close();
            onScreenshotTaskOver();
            return;
        }

        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        Surface surface = imageReader.getSurface();

        // Mirrors the screen into the reader's surface, so frames arrive in the listener below.
        final VirtualDisplay vd = mediaProjection.createVirtualDisplay("screen-mirror", mWidth, mHeight,
                dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface,null,null);

        // Runs on the background handler. The first frame is saved, then the finally block tears
        // everything down, so each consent yields one screenshot.
        imageReader.setOnImageAvailableListener(reader -> {
            Image image = null;
            try {
                image = reader.acquireLatestImage();
                if (image != null) {
                    Image.Plane[] planes = image.getPlanes();
                    int boxArrayNum = planes.length;
                    if (boxArrayNum > 0) {
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // Rows can be wider than the image. Example: width 1080, pixelStride 4 and
                        // rowStride 4352 give 32 padding bytes, so the bitmap is 1088 pixels wide
                        // and is then cropped to 1080.
                        int rowPadding = rowStride - pixelStride * mWidth;
                        // create bitmap
                        Bitmap bitmap = Bitmap.createBitmap(mWidth + rowPadding / pixelStride,
                                mHeight, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight);
                        Util.saveBitmap(QjyApp.getContext(), croppedBitmap);
                        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                            croppedBitmap.recycle();
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (image != null) {
                    image.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (vd != null) {
                    vd.release();
                }
                reader.setOnImageAvailableListener(null, null);
                mediaProjection.stop();
                onScreenshotTaskOver();
            }
        }, getBackgroundHandler());
    }


    Handler backgroundHandler;

    /**
     * Lazily creates one background HandlerThread that later captures reuse; onDestroy quits its
     * looper.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("catwindow",
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }

    private synchronized void onScreenshotTaskOver() {
        oneScreenshot.set(0);
    }


    @OnClick(R.id.tv_video_view)
    public void onViewClicked() {
        switchDocVideoMain();
    }

    /**
     * Swaps the first child of the two containers: docView starts in constraintDoc and the video
     * in rlVideoView. Both are removed before either is re-added, because a view cannot be added
     * while it still has a parent.
     */
    private void switchDocVideoMain() {
        constraintDoc.removeViewAt(0);
        rlVideoView.removeViewAt(0);
        if (isDocViewMain) {
            constraintDoc.addView(replayVideoView, 0);
            rlVideoView.addView(docView, 0);
        } else {
            constraintDoc.addView(docView, 0);
            rlVideoView.addView(replayVideoView, 0);
        }
        isDocViewMain = !isDocViewMain;
    }

}
