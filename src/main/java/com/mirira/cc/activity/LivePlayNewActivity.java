/*
 * Runs the viewer's screen for a live lesson: the video and slide views, public and private chat,
 * announcements, a course offer card, hand-raise speaking (RTC), screen capture and an on-screen
 * clock. initViewAndEvents registers this activity with DWLiveCoreHandler as the listener for
 * chat, room, announcement and RTC callbacks. Those callbacks use runOnUiThread before they touch
 * any view. Fields such as isLiving, rtcStatus, sourceType, liveDuration and the two ban flags are
 * written by those callbacks and read by click handlers and by a one-second timer, which also
 * re-checks the course card. The lifecycle methods pause and resume playback around RTC, image
 * viewing and screen capture, and onDestroy tears down the network callback, keyboard watcher,
 * players, timer and capture service.
 */
package com.mirira.cc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.utils.NetUtils;
import com.mirira.R;
import com.mirira.adapter.LiveEmojiAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.LiveEmojiBean;
import com.mirira.bean.LiveGoodsInfoBean;
import com.mirira.cc.adapter.LivePublicChatAdapter;
import com.mirira.cc.adapter.PrivateChatAdapter;
import com.mirira.cc.adapter.PrivateUserAdapter;
import com.mirira.cc.entity.ChatEntity;
import com.mirira.cc.entity.ChatUser;
import com.mirira.cc.entity.PrivateUser;
import com.mirira.cc.function.FunctionHandler;
import com.mirira.cc.interf.DWLiveChatListener;
import com.mirira.cc.interf.DWLiveCoreHandler;
import com.mirira.cc.interf.DWLiveMoreFunctionListener;
import com.mirira.cc.interf.DWLiveRTCListener;
import com.mirira.cc.interf.DWLiveRTCStatusListener;
import com.mirira.cc.interf.DWLiveRoomListener;
import com.mirira.cc.keyboard.KeyboardHeightObserver;
import com.mirira.cc.keyboard.KeyboardHeightProvider;
import com.mirira.cc.module.CLiveContract;
import com.mirira.cc.module.CLiveModel;
import com.mirira.cc.module.CLivePresenter;
import com.mirira.cc.utils.ChatImageUtils;
import com.mirira.cc.utils.Permissions;
import com.mirira.cc.view.LiveVideoView;
import com.mirira.cc.view.RTCVideoLayout;
import com.mirira.enumeration.CourseRecordType;
import com.mirira.module.common.CommonPresenter;
import com.mirira.service.CaptureScreenService;
import com.mirira.service.ScreenCaptureManager;
import com.mirira.ui.activity.LiveCourseDetailActivity;
import com.mirira.ui.activity.LiveCourseEvaluateActivity;
import com.mirira.ui.activity.MainActivity;
import com.mirira.utils.TimeUtils;
import com.mirira.utils.Util;
import com.mirira.view.ScaleImageView;
import com.mirira.view.ScaleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, which receives the lesson goods and the kick-out result, and as
 * the receiver for every live-room callback interface it implements.
 */
public class LivePlayNewActivity extends BaseActivity<CLivePresenter, CLiveModel> implements CLiveContract.LiveView,DWLiveChatListener,
        DWLiveMoreFunctionListener, DWLiveRoomListener, DWLiveRTCListener, DWLiveRTCStatusListener, KeyboardHeightObserver {


    /**
     * Matched in onActivityResult to recognise the screen-capture result; a non-OK result for this
     * code ends the capture state.
     */
    private static final int RECORD_REQUEST_CODE = 1000;

    /**
     * 直播视频
     */
    @BindView(R.id.video_view)
    LiveVideoView mLiveVideoView;
    /**
     * 直播底部父布局
     */
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraintBottom;
    /**
     * PPT文档展示
     */
    @BindView(R.id.doc_view)
    DocView docView;

    //标题栏
    @BindView(R.id.constraint_title)
    ConstraintLayout constraintTitle;
    /**
     * Screenshot button; it is hidden and shown together with the two title bars.
     */
    @BindView(R.id.iv_cut)
    ScaleImageView ivCut;
    @BindView(R.id.constraint_title_bottom)
    ConstraintLayout constraintTitleBottom;
    @BindView(R.id.constraint_course_tip_detail)
    ConstraintLayout constraintCourseTipDetail;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_sys_time)
    TextView tvSysTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.constraint_live_info)
    ConstraintLayout constraintLiveInfo;

    @BindView(R.id.tv_live_duration)
    TextView tvLiveDuration;
    //课程信息
    @BindView(R.id.iv_course_tip)
    ImageView ivCourseTip;
    @BindView(R.id.iv_course_img)
    SimpleDraweeView ivCourseImg;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_rtc)
    TextView tvRtc;
    @BindView(R.id.tv_exit_room)
    TextView tvExitRoom;
    @BindView(R.id.iv_rtc)
    ScaleImageView ivRtc;

    /**
     * 互动直播
     */
    @BindView(R.id.live_rtc_view)
    RTCVideoLayout mLiveRtcView;

    /***
     * 公告栏数据
     ***/
    @BindView(R.id.tv_announce)
    TextView tvAnnounce;
    @BindView(R.id.tv_announce1)
    TextView tvAnnounce1;
    @BindView(R.id.constraint_announce)
    ConstraintLayout constraintAnnounce;
    @BindView(R.id.constraint_announce_single)
    ConstraintLayout constraintAnnounceSingle;

    // 公聊
    @BindView(R.id.constraint_chat)
    ConstraintLayout constraintChat;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more_msg)
    ScaleTextView tvMoreMsg;
    @BindView(R.id.tv_chat_teacher_only)
    TextView tvChatTeacherOnly;

    //底部数据
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.iv_new_msg)
    ImageView ivNewMsg;

    //私聊
    @BindView(R.id.constraint_private_chat)
    ConstraintLayout constraintPrivateChat;
    @BindView(R.id.recycler_view_private_user)
    RecyclerView recyclerViewPrivateUser;
    @BindView(R.id.iv_private_user_close)
    ImageView ivPrivateUserClose;

    @BindView(R.id.recycler_view_private_msg)
    RecyclerView recyclerViewPrivateMsg;
    @BindView(R.id.constraint_private_chat_msg)
    ConstraintLayout constraintPrivateChatMsg;
    @BindView(R.id.tv_private_chat_name)
    TextView tvPrivateChatName;
    /*发送消息*/
    @BindView(R.id.constraint_edit)
    ConstraintLayout constraintEdit;
    @BindView(R.id.tv_send)
    ScaleTextView tvSend;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.recycler_view_emoji)
    RecyclerView recyclerViewEmoji;
    @BindView(R.id.iv_emoji_keyboard_edit)
    ImageView ivEmojiKeyboardEdit;
    /*视频、文档容器*/
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.rl_doc_view)
    RelativeLayout rlDocView;

    /*无直播流*/
    @BindView(R.id.tv_no_stream_video)
    TextView tvNoStreamVideo;
    @BindView(R.id.tv_no_stream_doc)
    TextView tvNoStreamDoc;

    @BindView(R.id.ll_quit_evaluate)
    LinearLayout llQuitEvaluate;
    @BindView(R.id.tv_evaluate_course)
    TextView tvEvaluateCourse;
    @BindView(R.id.rl_no_stream_root)
    RelativeLayout rlNoStreamRoot;
    @BindView(R.id.ll_rtc)
    LinearLayout llRtc;

    /**
     * Read from the launch intent in initData and passed to the evaluation screen and to the
     * kick-out request.
     */
    private String courseId;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stays null until getLessonGoodsSuccess runs; while it is null, tv_buy does nothing and
     * checkGoodsVisible returns early.
     */
    private LiveGoodsInfoBean goodsInfoBean;
    /*底部布局条件*/
    private boolean isBanPublic;
    /**
     * Set and cleared by onBanChat and onUnBanChat when the type is 1.
     */
    private boolean isBanPersonal;
    /**
     * Set just before the full-size image screen opens, so that onPause leaves the video playing;
     * onResume clears it.
     */
    private boolean isImageDetailShow;
    /**
     * A value of 1 shows the evaluate button after the stream ends; any other value hides it and
     * restyles the exit button instead.
     */
    private int allowEvaluation;
    /**
     * Once a stream has ended normally, this stays true, and any later stream end is also shown as
     * a finished lesson.
     */
    private boolean hasStoped;
    /**
     * 界面交互逻辑处理器
     */
    FunctionHandler mFunctionHandler;
    private View mRoot;
    /**
     * Staging list for history messages. onHistoryBroadcastMsg refills it, and
     * onHistoryChatMessage merges chat into it, sorts it and hands it to the adapter.
     */
    private ArrayList<ChatEntity> list = new ArrayList<>();
    /**
     * Tells onHistoryChatMessage to keep the broadcast entries already staged in list instead of
     * clearing them; it is reset after each merge.
     */
    private boolean hasBroadcastMsg = false;
    private PrivateUserAdapter privateUserAdapter;
    private PrivateChatAdapter privateChatAdapter;
    /**
     * Partner of the open private conversation. Incoming messages from this id are appended live
     * to that conversation.
     */
    private String mCurPrivateUserId = "";
    /**
     * Every private message of the session, sent or received, in arrival order; goPrivateChat
     * filters it by partner.
     */
    private ArrayList<ChatEntity> mPrivateChats;
    private LivePublicChatAdapter mChatAdapter;
    private boolean isLiving;
    /**
     * Recipient used by sendMsg while the private message panel is visible; only goPrivateChat
     * sets it.
     */
    private ChatUser mTo;
    /**
     * State for the speak button. RTC_LOW hides llRtc. onOpenSpeak moves it to HAND_UP. A click
     * then moves it to HAND_UP_CANCEL, and another click returns it to HAND_UP. The connect
     * callbacks set HAND_UP_SUCCESS, and onCloseSpeak returns it to RTC_LOW.
     */
    private int rtcStatus = RTC_LOW;
    private String sourceType;
    private static final int RTC_LOW = 0;
    private static final int RTC_HAND_UP = 1;
    private static final int RTC_HAND_UP_CANCEL = 2;
    private static final int RTC_HAND_UP_SUCCESS = 3;
    /**
     * Message shown in the exit confirmation dialog; the stream start and end callbacks replace it
     * to match the room state.
     */
    private String exitTip = "老师很快就要开始上课了，退出后有可能会漏学哦";
    /**
     * Chooses the arrangement that the next switchDocVideoMain call builds. That call inverts the
     * flag afterwards, so after a call it names the other layout.
     */
    private boolean isDocViewMain = true;//主屏幕展示文档

    /**
     * 聊天是否只显示老师消息
     */
    private boolean isChatOnlyTeacher=false;

    /**
     * True while a screenshot is in progress; onResume and onPause then leave the player alone, so
     * capture is not disturbed.
     */
    private boolean isCutting;

    /**
     * Kept so that onDestroy can unregister it; it stays null below API 21.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Reports keyboard height to onKeyboardHeightChanged; observed only between onResume and
     * onPause.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Seconds the stream has been live. It is seeded from the SDK on stream start when zero,
     * counted up by the timer while isLiving, and reset to 0 when the stream ends.
     */
    private int liveDuration;
    private MyTimeTask timeTask;
    private Pattern pattern;
    /**
     * Set when the user collapses the course card, so later timer checks show only the small tip
     * icon instead of reopening the card.
     */
    private boolean isCourseClose=false;

    /**
     * Launch entry point; the extras it puts are read by initData and by the evaluate button under
     * the same keys.
     */
    public static void start(Context context, String title, String courseId, String lessonId
            , int allowEvaluation) {
        Intent intent = new Intent(context, LivePlayNewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("allowEvaluation", allowEvaluation);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Must be set before the content view is inflated, which is why it lives in
        // beforeSetContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
    }

    @Override
    protected void initViewAndEvents() {
        // Any failure while registering the network callback is ignored, so the room still opens
        // without network toasts.
        try {
            //处理网络情况
            handleNetworkTip();
        } catch (Exception ignored) {
        }
        // Created before the layout listener is attached, because that listener calls start() on
        // it for every global layout.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Matches either a scheme URL (http, https or ftp, host with a 2–4 letter suffix, optional
        // port and path) or a host starting with www; handleAnnounceUrl links the first match
        // only.
        pattern = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)", Pattern.CASE_INSENSITIVE);

        // Root view handed to mFunctionHandler on each onResume and taken back in onPause.
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        mFunctionHandler = new FunctionHandler();
        mFunctionHandler.initFunctionHandler(this);
        mMultipleStateView.setFitsSystemWindows(false);
        // Keeps the screen awake for the whole lesson; the flag leaves with the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //获取当前界面可视部分
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(mGlobalLayoutListener);
        /*直播间数据初始化*/
        initRoomStatusListener();
        // initChat, initMoreFunctionListener, initRoomListener and initRTC each register this
        // activity with DWLiveCoreHandler for one family of callbacks. If getInstance() returns
        // null, those callbacks stay unwired.
        initChat();
        initMoreFunctionListener();
        initRoomListener();
        initPrivateChat();
        //互动直播
        initRTC();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_cc_live;
    }

    @Override
    protected void initData() {
        // Both extras come from start(); a missing allowEvaluation defaults to 0, which hides the
        // evaluate button.
        courseId = getIntent().getStringExtra("courseId");
        allowEvaluation = getIntent().getIntExtra("allowEvaluation", 0);
        if (allowEvaluation == 1) {
            tvEvaluateCourse.setVisibility(View.VISIBLE);
        } else {
            tvEvaluateCourse.setVisibility(View.GONE);
            // Without an evaluate button, the exit button takes the filled orange style and white
            // text.
            tvExitRoom.setBackground(ContextCompat.getDrawable(QjyApp.getContext(), R.drawable.rect_shape_22_ff8c00));
            tvExitRoom.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ffffff));
        }


        //聊天控件
        constraintEdit.setVisibility(View.VISIBLE);
        constraintEdit.setVisibility(View.GONE);
        // Emoji grid; tapping one sends its sendStr at once through sendMsg and closes the panel
        // and editor.
        LiveEmojiAdapter liveEmojiAdapter = new LiveEmojiAdapter(ChatImageUtils.getLiveEmojiList());

        liveEmojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveEmojiBean liveEmojiBean = liveEmojiAdapter.getItem(position);
            sendMsg(liveEmojiBean.sendStr);
            recyclerViewEmoji.setVisibility(View.GONE);
            constraintEdit.setVisibility(View.GONE);
        });
        recyclerViewEmoji.setAdapter(liveEmojiAdapter);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            tvLiveTitle.setText(title);
        }
        // Starts the one-second clock and duration ticker; initTimerTask creates it only once.
        initTimerTask();
        String lessonId = getIntent().getStringExtra("lessonId");
        //记录课程数据
        new CommonPresenter().courseRecord(courseId, lessonId, CourseRecordType.live);
        // The result arrives in getLessonGoodsSuccess, which fills the course card.
        mPresenter.getLessonGoods(lessonId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the image viewer ends the state that kept playback running during
        // onPause.
        isImageDetailShow = false;
        // 非RTC且非截屏时,需要start播放视频
        keyboardHeightProvider.addKeyboardHeightObserver(this);
        // Re-attaches the root view that onPause removed from mFunctionHandler.
        mFunctionHandler.setRootView(mRoot);
        // Restarts the player 500 ms later, unless RTC or a screenshot kept it running. The null
        // check covers the activity being torn down before the delay ends, and the doc view is
        // bound before start.
        if (!DWLiveCoreHandler.getInstance().isRtcing() && !isCutting) {
            mRoot.postDelayed(() -> {
                if (mLiveVideoView == null) return;
                DWLiveCoreHandler.getInstance().setDocView(docView);
                mLiveVideoView.start();
            }, 500);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops keyboard height reports while the screen is not in front.
        keyboardHeightProvider.clearObserver();
        mFunctionHandler.removeRootView();
        // Playback is kept during RTC, while the image viewer is open and during screen capture;
        // otherwise it is stopped here and restarted in onResume.
        if (!DWLiveCoreHandler.getInstance().isRtcing() && !isImageDetailShow && !isCutting) {
            mLiveVideoView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is registered only on API 21+ by handleNetworkTip, so it is unregistered
        // under the same conditions.
        if (android.os.Build.VERSION.SDK_INT >= 21 && networkCallback != null){
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkCallback);
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(mGlobalLayoutListener);
        //退出RTC
        if (mLiveRtcView != null) {
            // The RTC view is destroyed before the SDK speaking session is disconnected below.
            mLiveRtcView.destroy();
        }
        // If the user is still connected to speak, the session is dropped and the player stopped
        // before the player is destroyed.
        if (DWLiveCoreHandler.getInstance().isRtcing()) {
            DWLive.getInstance().disConnectSpeak();
            mLiveVideoView.stop(); //rtc模式下退出直播间
        }

        if (mLiveVideoView != null) {
            mLiveVideoView.destroy();
        }

        // Stops the ticker so that its runOnUiThread posts stop after the views are unbound.
        if (timeTask != null) {
            timeTask.stop();
        } 
        // Tells listening screens to refresh the lesson details after the room closes.
        EventBus.getDefault().post(new BaseBean("EVENT_MY_LIVE_DETAIL_REFRESH"));
        super.onDestroy();
        // Any screenshot still pending when the room closes is stopped, along with its foreground
        // service.
        ScreenCaptureManager.getInstance().stop();
        Intent intent = new Intent(this, CaptureScreenService.class);
        stopService(intent);
     }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog as the back icon instead of closing at
        // once.
        handleBack();
    }

    private void initRoomStatusListener() {
        // The stream callbacks drive the "no stream" overlay, the exit tip and the isLiving flag
        // that the timer and course card depend on.
        mLiveVideoView.setOnStreamCallback(new LiveVideoView.OnStreamCallback() {
            @Override
            public void onStreamEnd(boolean isNormalEnd) {
                // Clears the live state first, so the timer stops counting and the course card
                // hides even if the views are already gone.
                isLiving = false;
                liveDuration = 0;
                if (rlNoStreamRoot == null) return;

                rlNoStreamRoot.setVisibility(View.VISIBLE);
                tvNoStreamVideo.setVisibility(View.VISIBLE);
                llRtc.setVisibility(View.GONE);
                // A normal end, or any end after an earlier normal one, shows the finished state
                // with exit and evaluate buttons. Any other end shows the waiting text and hides
                // those buttons.
                if (isNormalEnd || hasStoped) {
                    hasStoped = true;
                    constraintLiveInfo.setVisibility(View.GONE);
                    tvNoStreamDoc.setText("直播已结束，下次再见！");
                    llQuitEvaluate.setVisibility(View.VISIBLE);
                    exitTip = "确定退出直播间？";
                } else {
                    llQuitEvaluate.setVisibility(View.GONE);
                    tvNoStreamDoc.setText("直播即将开始，老师马上入场");
                }

              }

            @Override
            public void onStreamStart() {
                // Set before anything else, so the next timer tick already counts time and may
                // show the course card.
                isLiving = true;
                constraintLiveInfo.setVisibility(View.VISIBLE);
                if (rlNoStreamRoot != null) {
                    rlNoStreamRoot.setVisibility(View.GONE);
                    tvNoStreamVideo.setVisibility(View.GONE);
                    exitTip = "退出后有可能会错过精彩瞬间哦";
                }
                // Asks the SDK for practice information once the stream is live.
                if (DWLive.getInstance() != null) {
                    DWLive.getInstance().getPracticeInformation();
                }
                //开播后按流类型切换显示
                switchSource(sourceType);
                // Seeds the counter from the SDK's live duration only on the first start after a
                // reset; later starts keep counting from the current value.
                if (liveDuration == 0) {
                    liveDuration = DWLive.getInstance().getLiveInfo().getLiveDuration();
                }
                Logger.d("--onStreamStart--liveDuration----" + liveDuration);
            }
        });
    }


    private void initChat() {
        // Kept as a field because the scroll listener and message callbacks use it to test whether
        // the list is near its bottom.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mChatAdapter = new LivePublicChatAdapter(this);
        // Handles taps on chat content. Images open the full-size viewer, except URLs containing
        // "emoticon", and links open in an external app. Any exception, such as a missing url or
        // no app for the link, is swallowed.
        mChatAdapter.setOnChatImageClickListener(
                (v, bundle) -> {
                    if (bundle == null) {
                        return;
                    }
                    try {
                        String type = bundle.getString("type");
                        if ("content_image".equals(type)) {
                            Intent intent = new Intent(this, ImageDetailsActivity.class);
                            String url = bundle.getString("url");
                            //如果是官方图片不用跳大图
                            if (url.contains("emoticon")) {
                                return;
                            }
                            intent.putExtra("imageUrl", url);
                            startActivity(intent);
                            // Set after launch, so that the coming onPause keeps the video
                            // playing.
                            isImageDetailShow = true;

                        } else if ("content_url".equals(type)) {
                            Uri uri = Uri.parse(bundle.getString("url"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }
        );
        recyclerView.setAdapter(mChatAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d("------findLastVisibleItemPosition----" +
                        linearLayoutManager.findLastVisibleItemPosition() +
                        "------getItemCount----" + mChatAdapter.getItemCount());
                // Hides the new-messages button once the user has scrolled to within two items of
                // the end. With 20 items, it hides when the last visible position is 18 or 19.
                if (linearLayoutManager.findLastVisibleItemPosition() + 2 >= mChatAdapter.getItemCount()) {
                    tvMoreMsg.setVisibility(View.GONE);
                }
            }
        });
          /* 设置公聊监听 */
        DWLiveCoreHandler instance = DWLiveCoreHandler.getInstance();
        // Public chat callbacks such as onPublicChatMessage and onHistoryChatMessage arrive only
        // after this registration.
        if (instance != null) {
            instance.setDwLiveChatListener(LivePlayNewActivity.this);
        }
    }


    private void initMoreFunctionListener() {
        // Shows an announcement that already exists when the room opens; later changes arrive
        // through onAnnouncement.
        if (DWLive.getInstance() != null
                && !TextUtils.isEmpty(DWLive.getInstance().getAnnouncement())) {
            constraintAnnounceSingle.setVisibility(View.VISIBLE);
            handleAnnounceUrl(DWLive.getInstance().getAnnouncement());
        }

        // 设置一般功能监听
        DWLiveCoreHandler instance = DWLiveCoreHandler.getInstance();
        if (instance != null) {
            instance.setDwLiveMoreFunctionListener(LivePlayNewActivity.this);
        }
    }

    /**
     * Room callbacks such as onSwitchSource, onRoomSettingInfo and onKickOut depend on this
     * registration; with no handler instance, they never arrive.
     */
    private void initRoomListener() {
        final DWLiveCoreHandler instance = DWLiveCoreHandler.getInstance();
        if (instance == null) {
            return;
        }
        instance.setDwLiveRoomListener(this);
    }

    private void initPrivateChat() {
        mPrivateChats = new ArrayList<>();
        // Starts with no data; entries are added by updatePrivateChat, and the empty layout shows
        // until then.
        privateUserAdapter = new PrivateUserAdapter(null);
        View private_user_empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_assistant, null);
        privateUserAdapter.setEmptyView(private_user_empty);
        recyclerViewPrivateUser.setLayoutManager(new LinearLayoutManager(this));
        // Opening a partner marks that entry read, loads the conversation and records the partner.
        // The red dot clears only when the adapter reports every entry as read.
        privateUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PrivateUser privateUser = privateUserAdapter.getItem(position);
                privateUser.setRead(true);
                privateUserAdapter.notifyDataSetChanged();
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setUserId(privateUser.getId());
                chatEntity.setUserName(privateUser.getName());
                chatEntity.setUserAvatar(privateUser.getAvatar());
                goPrivateChat(chatEntity);
                // Assigned after goPrivateChat, so that messages arriving from now on are appended
                // live to this conversation.
                mCurPrivateUserId = chatEntity.getUserId();
                if (privateUserAdapter.isAllReaded()) {
                    ivNewMsg.setVisibility(View.GONE);
                }
            }
        });
        recyclerViewPrivateUser.setAdapter(privateUserAdapter);

        privateChatAdapter = new PrivateChatAdapter(null);
        // Only the two image views inside a private message are clickable; the switch below relies
        // on these two ids.
        privateChatAdapter.addChildClickViewIds(R.id.iv_img_come, R.id.iv_img_self);
        privateChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_img_come:
                case R.id.iv_img_self:
                    Intent intent = new Intent(this, ImageDetailsActivity.class);
                    // Extracts the image URL from the message text. Official emoticons contain
                    // "emoticon" and do not open the viewer.
                    String url = ChatImageUtils.getImgUrlFromChatMessage(privateChatAdapter.getItem(position).getMsg());
                    //如果是官方图片不用跳大图
                    if (url.contains("emoticon")) {
                        return;
                    }
                    intent.putExtra("imageUrl", url);
                    startActivity(intent);
                    isImageDetailShow = true;
                    break;
                default:
                    break;
            }
        });
        recyclerViewPrivateMsg.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPrivateMsg.setAdapter(privateChatAdapter);

    }

    /**
     * Registers both RTC listeners: the status listener, which gets open, close, enter and exit
     * callbacks, and the speak listener, which gets the speak session callbacks.
     */
    private void initRTC() {
        DWLiveCoreHandler instance = DWLiveCoreHandler.getInstance();
        //设置RTC状态监听，是否进入、退出互动发言状态
        if (instance != null) {
            instance.setDwLiveRTCStatusListener(this);
        }
        //设置RTC监听
        if (instance != null) {
            instance.setDwLiveRTCListener(this);
        }
        // Asks for camera, microphone and storage access up front; a refusal only shows a toast.
        doPermissionCheck();
    }


    /**
     * One handler for every bound button; each case changes only view visibility, chat state, RTC
     * state or navigation.
     */
    @OnClick({R.id.constraint_live_info, R.id.tv_know, R.id.tv_announce, R.id.iv_announce_detail,
            R.id.tv_buy, R.id.iv_course_tip, R.id.iv_course_close, R.id.tv_more_msg,
            R.id.tv_chat_teacher_only, R.id.iv_emoji, R.id.tv_private_chat, R.id.iv_private, R.id.tv_exit_room,
            R.id.tv_evaluate_course, R.id.iv_private_user_close, R.id.tv_send, R.id.tv_chat,
            R.id.iv_private_msg_back, R.id.iv_close_keyboard, R.id.iv_rtc, R.id.rl_video_view_cover,
            R.id.iv_back, R.id.iv_cut, R.id.iv_emoji_keyboard_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraint_live_info:
                // Tapping the live area toggles the title bars and screenshot button together, and
                // always closes the keyboard, editor and emoji panel.
                if (constraintTitle.getVisibility() == View.VISIBLE) {
                    constraintTitle.setVisibility(View.GONE);
                    constraintTitleBottom.setVisibility(View.GONE);
                    ivCut.setVisibility(View.GONE);
                } else {
                    constraintTitle.setVisibility(View.VISIBLE);
                    constraintTitleBottom.setVisibility(View.VISIBLE);
                    ivCut.setVisibility(View.VISIBLE);
                }
                UIUtil.hideInputMethod(this);
                // Resets the offset that the emoji panel or keyboard applied, so the editor opens
                // at its base position next time.
                constraintEdit.setTranslationY(0);
                constraintEdit.setVisibility(View.GONE);
                recyclerViewEmoji.setVisibility(View.GONE);
                break;
            case R.id.iv_cut:
                // The bars are hidden before capture so they do not appear in the screenshot;
                // isCutting then keeps playback running.
                constraintTitle.setVisibility(View.GONE);
                constraintTitleBottom.setVisibility(View.GONE);
                ivCut.setVisibility(View.GONE);
                isCutting = true;
                startCaptureService();
                break;
            case R.id.iv_rtc:
                // Runs only when CommonUtil.isFastSpaceClick returns true. In HAND_UP a click
                // sends the request and moves to HAND_UP_CANCEL, in HAND_UP_CANCEL it withdraws
                // the request, and in HAND_UP_SUCCESS it hangs up. In RTC_LOW nothing happens.
                if (CommonUtil.isFastSpaceClick()) {
                    if (rtcStatus == RTC_HAND_UP) {
                        DWLiveCoreHandler.getInstance().startRTCConnect(true);
                        rtcStatus = RTC_HAND_UP_CANCEL;
                        ivRtc.setImageResource(R.mipmap.icon_live_rtc_cancel);
                        tvRtc.setText("点击取消连麦申请");
                    } else if (rtcStatus == RTC_HAND_UP_CANCEL) {
                        DWLiveCoreHandler.getInstance().cancelRTCConnect();
                        rtcStatus = RTC_HAND_UP;
                        ivRtc.setImageResource(R.mipmap.icon_live_rtc_connect);
                        tvRtc.setText("点击与老师连麦互动");
                    } else if (rtcStatus == RTC_HAND_UP_SUCCESS) {
                        // Only the hang-up is requested here; rtcStatus and the button text change
                        // later, in onDisconnectSpeak.
                        DWLive.getInstance().disConnectSpeak();
                    }
                }
                break;
            case R.id.iv_emoji_keyboard_edit:
                // Swaps between the emoji grid and the soft keyboard. The icon always shows the
                // other mode, and the emoji grid lifts the editor by a fixed 252 dp.
                if (recyclerViewEmoji.getVisibility() == View.VISIBLE) {
                    ivEmojiKeyboardEdit.setImageResource(R.mipmap.icon_live_chat_emoji);
                    constraintEdit.setVisibility(View.VISIBLE);
                    etChat.requestFocus();
                    UIUtil.showInputMethod(this);
                    recyclerViewEmoji.setVisibility(View.GONE);
                } else {
                    UIUtil.hideInputMethod(this);
                    ivEmojiKeyboardEdit.setImageResource(R.mipmap.icon_live_keyboard);
                    recyclerViewEmoji.setVisibility(View.VISIBLE);
                    constraintEdit.setVisibility(View.VISIBLE);
                    constraintEdit.setTranslationY(-DisplayUtils.dip2px(252));
                }
                break;
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.tv_exit_room:
                // Leaves at once, without the confirmation dialog used by back.
                finish();
                break;
            case R.id.tv_evaluate_course:
                //跳转评价页
                LiveCourseEvaluateActivity.start(this,getIntent().getStringExtra("lessonId"),courseId);
                // The room closes behind the evaluation screen.
                finish();
                break;
            case R.id.tv_announce:
            case R.id.iv_announce_detail:
                constraintAnnounceSingle.setVisibility(View.GONE);
                constraintAnnounce.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_know:
                constraintAnnounceSingle.setVisibility(View.GONE);
                constraintAnnounce.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
                // The buy button does nothing until the lesson goods have loaded.
                if (goodsInfoBean == null) return;
                LiveCourseDetailActivity.start(this, goodsInfoBean.goods_id + "");
                finish();
                break;
            case R.id.iv_course_close:
                // Remembers the choice, so the one-second check keeps showing only the small icon
                // instead of the full card.
                isCourseClose=true;
                ivCourseTip.setVisibility(View.VISIBLE);
                constraintCourseTipDetail.setVisibility(View.GONE);
                break;
            case R.id.iv_course_tip:
                constraintCourseTipDetail.setVisibility(View.VISIBLE);
                ivCourseTip.setVisibility(View.GONE);
                break;
            case R.id.tv_more_msg:
                // Scrolls only when the adapter has at least two items; with a single item, the
                // button stays visible.
                int messageSize = mChatAdapter.getItemCount() - 1;
                if (messageSize > 0) {
                    recyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                    tvMoreMsg.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_keyboard:
                UIUtil.hideInputMethod(this);
                constraintEdit.setTranslationY(0);
                constraintEdit.setVisibility(View.GONE);
                recyclerViewEmoji.setVisibility(View.GONE);
                break;
            case R.id.tv_chat_teacher_only:
                // Flips the teacher-only filter, swaps the switch icon and lets the adapter change
                // which messages show. After the filter turns off, the list jumps to the newest
                // message.
                isChatOnlyTeacher = !isChatOnlyTeacher;
                Drawable drawable = TextUtils.equals("true", isChatOnlyTeacher + "") ?
                        ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_live_chat_open) :
                        ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_live_chat_close);
                tvChatTeacherOnly.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                mChatAdapter.changeMsgVisible(isChatOnlyTeacher);
                if (!isChatOnlyTeacher && mChatAdapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                }

                break;
            case R.id.tv_chat:
                // Hides the title bars so they do not cover the editor; the ban check below may
                // still stop the editor from opening.
                if (constraintTitle.getVisibility() == View.VISIBLE) {
                    constraintTitle.setVisibility(View.GONE);
                    constraintTitleBottom.setVisibility(View.GONE);
                    ivCut.setVisibility(View.GONE);
                }
                // 禁言判断
                if (isBanPublic || isBanPersonal) {
                    ToastUtils.showCenterToast("当前禁止聊天，请专心听讲哦");
                    return;
                }
                ivEmojiKeyboardEdit.setImageResource(R.mipmap.icon_live_chat_emoji);
                constraintEdit.setVisibility(View.VISIBLE);
                etChat.requestFocus();
                UIUtil.showInputMethod(this);
                break;
            case R.id.tv_private_chat:
                ivEmojiKeyboardEdit.setImageResource(R.mipmap.icon_live_chat_emoji);
                constraintEdit.setVisibility(View.VISIBLE);
                // The private editor clears any leftover emoji offset before showing the keyboard,
                // and does not check the ban flags.
                constraintEdit.setTranslationY(0);
                etChat.requestFocus();
                UIUtil.showInputMethod(this);
                break;
            case R.id.iv_emoji:
                if (constraintTitle.getVisibility() == View.VISIBLE) {
                    constraintTitle.setVisibility(View.GONE);
                    constraintTitleBottom.setVisibility(View.GONE);
                    ivCut.setVisibility(View.GONE);
                }
                // 禁言判断
                if (isBanPersonal || isBanPublic) {
                    ToastUtils.showCenterToast("当前禁止聊天，请专心听讲哦");
                    return;
                }
                recyclerViewEmoji.setVisibility(View.VISIBLE);
                ivEmojiKeyboardEdit.setImageResource(R.mipmap.icon_live_keyboard);
                constraintEdit.setVisibility(View.VISIBLE);
                constraintEdit.setTranslationY(-DisplayUtils.dip2px(252));
                break;
            case R.id.iv_private:
                // The private panel replaces the public chat list until iv_private_user_close
                // brings the list back.
                constraintPrivateChat.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (constraintTitle.getVisibility() == View.VISIBLE) {
                    constraintTitle.setVisibility(View.GONE);
                    constraintTitleBottom.setVisibility(View.GONE);
                    ivCut.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_private_user_close:
                recyclerView.setVisibility(View.VISIBLE);
                constraintPrivateChat.setVisibility(View.GONE);
                break;
            case R.id.iv_private_msg_back:
                constraintPrivateChatMsg.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                // Input is trimmed, so text made only of spaces reaches sendMsg as empty and is
                // refused there.
                sendMsg(etChat.getText().toString().trim());
                break;
            case R.id.rl_video_view_cover:
                // The cover over the small view swaps the doc and video areas.
                switchDocVideoMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void kickUserSuccess() {
        // Called by the presenter after onKickOut. It notifies listeners and closes every activity
        // except MainActivity.
        ToastUtils.showCenterToast("您已被踢出直播间");
        EventBus.getDefault().post(new BaseBean("event_live_kick_user_success"));
        ActivityUtils.get().finishOthers(MainActivity.class);
    }

    @Override
    public void getLessonGoodsSuccess(LiveGoodsInfoBean infoBean) {
        // Fills the course card. A numeric apple_price of zero or less shows the free wording; an
        // unparsable value falls back to showing current_price.
        this.goodsInfoBean = infoBean;
        ImageLoaderManager.display(ivCourseImg, goodsInfoBean.course_cover);
        tvCourseTitle.setText(goodsInfoBean.goods_title);
        try {
            if (Double.parseDouble(goodsInfoBean.apple_price) <= 0) {
                tvBuy.setText("领取");
                tvCoursePrice.setText("免费");
            } else {
                tvCoursePrice.setText("￥" + infoBean.current_price);
            }
        } catch (Exception e) {
            tvCoursePrice.setText("￥" + infoBean.current_price);
        }
        // Checks at once instead of waiting for the next timer tick.
        checkGoodsVisible();
    }

    /**
     * Runs each second from the timer. The card shows only after the lesson start time, while
     * living, with RTC_LOW and no function dialog visible. isCourseClose decides between the small
     * icon and the full card, and any parsing failure hides both.
     */
    private void checkGoodsVisible() {
        if (goodsInfoBean == null) return;
        try {
            String lessonStartTime = DateUtils.date2TimeStamp(goodsInfoBean.published_at, "yyyy-MM-dd HH:mm:ss");
            String curTime = DateUtils.timeStamp();
            // An empty published_at counts as already started. Both timestamps are compared as
            // ints; for example, a start of 1700003600 against a current 1700000000 means not
            // started yet.
            boolean liveNotStart = !"".equals(goodsInfoBean.published_at) && Integer.parseInt(lessonStartTime) >= Integer.parseInt(curTime);
            if (!liveNotStart && rtcStatus == RTC_LOW && isLiving && !mFunctionHandler.isDialogVisible()) {
                if (isCourseClose){
                    ivCourseTip.setVisibility(View.VISIBLE);
                }else {
                    constraintCourseTipDetail.setVisibility(View.VISIBLE);
                }
            } else {
                ivCourseTip.setVisibility(View.GONE);
                constraintCourseTipDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ivCourseTip.setVisibility(View.GONE);
            constraintCourseTipDetail.setVisibility(View.GONE);
        }
    }

    /*发送消息*/
    private void sendMsg(String msg) {
        // Both public and private sending go through here; emptiness is the only check, and the
        // ban flags are enforced by the buttons that open the editor.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showCenterToast("聊天内容不能为空");
            return;
        }
        // A visible private message panel means a conversation is open, so the text goes to mTo;
        // otherwise it goes to the public room.
        if (constraintPrivateChatMsg.getVisibility() == View.VISIBLE) {
            // 私聊模式下通过到关系人发送
            DWLive.getInstance().sendPrivateChatMsg(mTo.getUserId(), msg);
        } else {
            DWLive.getInstance().sendPublicChatMsg(msg);
        }
        // Clears and closes the editor after each send.
        etChat.setText("");
        UIUtil.hideInputMethod(this);
        constraintEdit.setVisibility(View.GONE);
    }

    @Override
    public void showRoomTitle(String title) {

    }

    @Override
    public void showRoomUserNum(int num) {

    }

    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> list1) {
        // A null or empty history with no broadcast history waiting leaves the list as it is.
        if ((list1 == null || list1.size() == 0) && !this.hasBroadcastMsg) {
            return;
        }

        // A chat-history call that follows broadcast history keeps the staged broadcasts and
        // merges into them; otherwise the staging list starts empty.
        if (!this.hasBroadcastMsg) {
            list.clear();
        }
        this.hasBroadcastMsg = false;

        // A null list counts as empty here, which can still happen when broadcast history is
        // waiting to be shown.
        int size = list1 == null ? 0 : list1.size();
        for (int row = 0; row < size; row++) {
            ChatEntity chatEntity = getChatEntity(list1.get(row));
            // Entries the adapter already holds (by contains) are skipped, so a repeated history
            // delivery adds no duplicates.
            if (!mChatAdapter.getChatEntities().contains(chatEntity)) {
                list.add(chatEntity);
            }
        }
        try {
            // Orders the merged chats and broadcasts by their numeric time strings, oldest first.
            // A time that does not parse as an int throws, the error is only printed, and the
            // entries are still added.
            Collections.sort(list, new Comparator<ChatEntity>() {
                @Override
                public int compare(ChatEntity c1, ChatEntity c2) {
                    int ct1 = Integer.parseInt(c1.getTime());
                    int ct2 = Integer.parseInt(c2.getTime());
                    if (ct1 == ct2) {
                        return 0;
                    }
                    if (ct1 > ct2) {
                        return 1;
                    }
                    return -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter receives the staging list itself.
                mChatAdapter.add(list);
                int messageSize = mChatAdapter.getItemCount() - 1;
                // Scrolls to the newest entry only when there are at least two items.
                if (messageSize > 0) {
                    if (recyclerView == null) return;
                    if (mChatAdapter.getItemCount() > 0) {
                        recyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    @Override
    public void onPublicChatMessage(ChatMessage chatMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is added before the position check, so the count below includes it.
                addChatEntity(getChatEntity(chatMessage));
                if (tvMoreMsg == null) return;
                Logger.d("------findLastVisibleItemPosition----" +
                        linearLayoutManager.findLastVisibleItemPosition() +
                        "------getItemCount----" + mChatAdapter.getItemCount());
                // Shows the new-messages button when the user is more than five items from the
                // end; otherwise it follows the newest message. With 30 items and position 20
                // visible, 25 < 30, so the button appears.
                if (linearLayoutManager.findLastVisibleItemPosition() + 5 < mChatAdapter.getItemCount()) {
                    tvMoreMsg.setVisibility(View.VISIBLE);
                } else {
                    if (mChatAdapter.getItemCount() > 0) {
                        recyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    @Override
    public void onBanDeleteChat(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mChatAdapter != null) {
                    mChatAdapter.banDeleteChat(userId);
                }
            }
        });
    }

    @Override
    public void onChatMessageStatus(final String msgStatusJson) {
        // An empty status payload is ignored before any UI work is posted.
        if (TextUtils.isEmpty(msgStatusJson)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects an object with a "status" string and a "chatIds" array; the adapter
                    // applies that status to each listed chat id. Malformed JSON is only printed.
                    JSONObject jsonObject = new JSONObject(msgStatusJson);
                    String status = jsonObject.getString("status");
                    JSONArray jsonArray = jsonObject.getJSONArray("chatIds");
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        stringArrayList.add(jsonArray.getString(i));
                    }
                    mChatAdapter.changeStatus(status, stringArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the silenced user's message without the scroll handling used for normal
                // public messages.
                addChatEntity(getChatEntity(chatMessage));
            }
        });
    }

    @Override
    public void onBanChat(int type) {
        //禁言
        if (type == 1)
            isBanPersonal = true;
        else
            isBanPublic = true;
    }

    @Override
    public void onUnBanChat(int i) {
        //取消禁言
        if (i == 1)
            isBanPersonal = false;
        else
            isBanPublic = false;
    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgList) {
        hasBroadcastMsg = true;
        // Earlier staged entries are dropped, so only the latest broadcast history is merged.
        list.clear();

        ArrayList<ChatEntity> chatEntities = mChatAdapter.getChatEntities();

        for (BroadCastMsg broadCastMsg : broadCastMsgList) {
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setChatId(broadCastMsg.getId());
            chatEntity.setIsBroadcast(true);
            chatEntity.setUserId("");
            chatEntity.setUserName("");
            chatEntity.setPrivate(false);
            chatEntity.setPublisher(true);
            // Broadcasts are shown as system-prefixed public entries with publisher set and no
            // user fields. The broadcast id and time let them be deduplicated and sorted with
            // chat.
            chatEntity.setMsg(String.format("[系统]: %s", broadCastMsg.getContent()));
            chatEntity.setTime(String.valueOf(broadCastMsg.getTime()));
            chatEntity.setStatus("0");
            chatEntity.setUserAvatar("");
            // Skips broadcasts that the adapter already shows, judged by contains.
            if (!chatEntities.contains(chatEntity)) {
                list.add(chatEntity);
            }
        }
    }

    @Override
    public void onBroadcastMsg(BroadCastMsg broadCastMsg) {
        // Live broadcasts skip the history staging and are added directly through
        // showBroadcastMsg.
        showBroadcastMsg(broadCastMsg);
    }

    @Override
    public void onBroadcastMsg(String s) {

    }

    @Override
    public void onBroadcastMsgDel(String s) {

    }

    /*
     * 添加聊天信息
     */
    public void addChatEntity(ChatEntity entity) {
        // Appends one entry to the public chat; callers handle scrolling or the new-messages
        // button.
        mChatAdapter.add(entity);
    }

    @Override
    public void onInformation(String data) {
    }

    @Override
    public void onAnnouncement(final boolean isRemove, final String announcement) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A removal hides both the single-line and the expanded announcement; a new text
                // re-links its URL and shows only the single-line bar.
                if (isRemove) {
                    constraintAnnounceSingle.setVisibility(View.GONE);
                    constraintAnnounce.setVisibility(View.GONE);
                } else {
                    handleAnnounceUrl(announcement);
                    constraintAnnounceSingle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPrivateChat(final PrivateChatInfo info) {
        Logger.d("----收到私聊---" + info.getMsg());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every incoming private message also shows a toast.
                ToastUtils.showCenterToast("有新的私聊信息");
                // Passes publisher false for incoming messages, so updatePrivateChat treats the
                // sender as the partner.
                updatePrivateChat(getChatEntity(info, false));
            }
        });
    }

    @Override
    public void onPrivateChatSelf(final PrivateChatInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Own sent messages come back through this callback with publisher true, so the
                // receiver becomes the partner.
                updatePrivateChat(getChatEntity(info, true));
            }
        });
    }

    @Override
    public void onKickOut() {
        runOnUiThread(
                () -> {
                    // The presenter reports the kick-out and then calls kickUserSuccess, which
                    // closes the room.
                    mPresenter.liveKickUser(courseId);
                });
    }


    @Override
    public void onSwitchSource(final String source_type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored source type is reapplied by onStreamStart; a null docView means the
                // views are already unbound.
                if (docView == null) return;
                sourceType = source_type;
                Logger.d("---source_type----" + source_type);
                switchSource(source_type);
            }
        });
    }

    @Override
    public void onRoomSettingInfo(SettingInfo setInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (docView == null) return;
                // Public chat is banned whenever the room settings disallow chat.
                isBanPublic = !setInfo.getAllow_chat();
                //设置当前显示文档流或视频流
                String source_type = setInfo.getSource_type();
                sourceType = source_type;
                Logger.d("---source_type----" + source_type);
                // Each switchSource call rebuilds the doc and video arrangement for the given
                // source type.
                switchSource(source_type);
            }
        });
    }

    @Override
    public void onEnterRTC(boolean isVideoRtc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Entering RTC hides the course card, and checkGoodsVisible keeps it hidden until
                // rtcStatus returns to RTC_LOW.
                rtcStatus = RTC_HAND_UP_SUCCESS;
                ivCourseTip.setVisibility(View.GONE);
                constraintCourseTipDetail.setVisibility(View.GONE);
                ivRtc.setImageResource(R.mipmap.icon_live_rtc_disconnect);
                tvRtc.setText("连麦成功，点击挂断");
                llRtc.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onExitRTC() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Leaving RTC returns to HAND_UP, so the user can raise a hand again without
                // waiting for onOpenSpeak.
                rtcStatus = RTC_HAND_UP;
                ivRtc.setImageResource(R.mipmap.icon_live_rtc_connect);
                tvRtc.setText("点击与老师连麦互动");
            }
        });
    }

    @Override
    public void onCloseSpeak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null ivRtc means the views are unbound, so the state is left unchanged.
                if (ivRtc == null) return;
                // Speaking is closed: the speak controls are hidden and rtcStatus no longer blocks
                // the course card.
                rtcStatus = RTC_LOW;
                llRtc.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onOpenSpeak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ivRtc == null) return;
                // Moves only from RTC_LOW, so a pending request or an active connection keeps its
                // state when speaking reopens.
                if (rtcStatus == RTC_LOW) {
                    rtcStatus = RTC_HAND_UP;
                    ivRtc.setImageResource(R.mipmap.icon_live_rtc_connect);
                    tvRtc.setText("点击与老师连麦互动");
                }
                llRtc.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEnterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the connection before switching the player, so a click during the switch
                // already offers hang-up.
                rtcStatus = RTC_HAND_UP_SUCCESS;
                ivRtc.setImageResource(R.mipmap.icon_live_rtc_disconnect);
                tvRtc.setText("连麦成功，点击挂断");
                // The player enters its RTC mode, and the RTC view shows the speaker video using
                // the size data from the SDK.
                if (mLiveVideoView != null) {
                    mLiveVideoView.enterRtcMode(isVideoRtc);
                }

                if (mLiveRtcView != null) {
                    mLiveRtcView.enterSpeak(isVideoRtc, needAdjust, videoSize);
                }


            }
        });

    }

    @Override
    public void onDisconnectSpeak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a disconnect, the user may raise a hand again; the RTC view is cleared and
                // the player leaves RTC mode.
                rtcStatus = RTC_HAND_UP;
                ivRtc.setImageResource(R.mipmap.icon_live_rtc_connect);
                tvRtc.setText("点击与老师连麦互动");
                if (mLiveRtcView != null) {
                    mLiveRtcView.disconnectSpeak();
                }
                if (mLiveVideoView != null) {
                    mLiveVideoView.exitRtcMode();
                }

            }
        });
    }

    @Override
    public void onSpeakError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A speak error goes to the RTC view and returns the player to normal mode;
                // rtcStatus is left unchanged.
                if (mLiveRtcView != null) {
                    mLiveRtcView.speakError(e);
                }
                if (mLiveVideoView != null) {
                    mLiveVideoView.exitRtcMode();
                }
            }
        });
    }

    @NonNull
    private ChatEntity getChatEntity(ChatMessage chatMessage) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setChatId(chatMessage.getChatId());
        chatEntity.setUserId(chatMessage.getUserId());
        chatEntity.setUserName(chatMessage.getUserName());
        chatEntity.setPrivate(!chatMessage.isPublic());
        chatEntity.setUserRole(chatMessage.getUserRole());
        // While the teacher-only filter is on, messages from roles other than publisher or teacher
        // get status "1" instead of their own status; messages from those two roles keep the SDK
        // status.
        if (isChatOnlyTeacher) {
            if (!"publisher".equals(chatMessage.getUserRole())
                    && !"teacher".equals(chatMessage.getUserRole())) {
                chatEntity.setStatus("1");
            }else {
                chatEntity.setStatus(chatMessage.getStatus());
            }
        } else {
            chatEntity.setStatus(chatMessage.getStatus());
        }
        if (chatMessage.getUserId().equals(DWLive.getInstance().getViewer().getId())) {
            chatEntity.setPublisher(true);
        } else {
            chatEntity.setPublisher(false);
        }
        chatEntity.setMsg(chatMessage.getMessage());
        chatEntity.setTime(chatMessage.getTime());
        chatEntity.setUserAvatar(chatMessage.getAvatar());
        return chatEntity;
    }

    /**
     * Builds a system-prefixed entry for a live broadcast. Its time is left empty because it is
     * appended at the end and never sorted.
     */
    private void showBroadcastMsg(final BroadCastMsg broadCastMsg) {
        if (broadCastMsg == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setIsBroadcast(true);
                chatEntity.setUserId("");
                chatEntity.setUserName("");
                chatEntity.setPrivate(false);
                chatEntity.setPublisher(true);
                chatEntity.setMsg(String.format("[系统]: %s", broadCastMsg.getContent()));
                chatEntity.setTime("");
                chatEntity.setStatus("0");
                chatEntity.setUserAvatar("");

                addChatEntity(chatEntity);
                Logger.d("------findLastVisibleItemPosition----" +
                        linearLayoutManager.findLastVisibleItemPosition() +
                        "------getItemCount----" + mChatAdapter.getItemCount());
                // Uses a two-item margin, tighter than the five-item margin for public chat. With
                // 10 items and position 7 visible, 9 < 10, so the button shows.
                if (linearLayoutManager.findLastVisibleItemPosition() + 2 < mChatAdapter.getItemCount()) {
                    tvMoreMsg.setVisibility(View.VISIBLE);
                } else {
                    if (mChatAdapter.getItemCount() > 0) {
                        recyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * Builds a private entry. The partner's avatar is always empty, and the publisher flag marks
     * messages the viewer sent.
     */
    private ChatEntity getChatEntity(PrivateChatInfo info, boolean publisher) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserId(info.getFromUserId());
        chatEntity.setUserName(info.getFromUserName());
        chatEntity.setPrivate(true);
        chatEntity.setReceiveUserId(info.getToUserId());
        chatEntity.setUserRole(info.getFromUserRole());
        chatEntity.setReceivedUserName(info.getToUserName());
        chatEntity.setReceiveUserAvatar("");
        chatEntity.setPublisher(publisher);
        chatEntity.setMsg(info.getMsg());
        chatEntity.setTime(info.getTime());
        chatEntity.setUserAvatar("");
        return chatEntity;
    }

    @Override
    public void jump2PrivateChat(ChatEntity chatEntity) {

    }

    /**
     * Records every private message in three places: the red dot, the open conversation when it
     * matches, and one partner entry in the list.
     */
    public void updatePrivateChat(ChatEntity chatEntity) {
        boolean isReaded = false;
        // The red dot shows only for incoming messages while the private panel is closed.
        if (!chatEntity.isPublisher() && constraintPrivateChat.getVisibility() == View.GONE) {
            ivNewMsg.setVisibility(View.VISIBLE);
        }
        // Appends live only when a conversation is open and the message is the viewer's own or
        // from the current partner; such a message counts as read.
        if (constraintPrivateChatMsg.getVisibility() == View.VISIBLE) {
            if (chatEntity.isPublisher() || chatEntity.getUserId().equals(mCurPrivateUserId)) {
                privateChatAdapter.add(chatEntity);
                recyclerViewPrivateMsg.smoothScrollToPosition(privateChatAdapter.getItemCount() - 1);
                isReaded = true;
            }
        }
        PrivateUser privateUser = new PrivateUser();
        // The partner entry names the other side: the receiver for own messages, the sender for
        // incoming ones.
        if (chatEntity.isPublisher()) {
            privateUser.setId(chatEntity.getReceiveUserId());
            privateUser.setName(chatEntity.getReceivedUserName());
           privateUser.setAvatar(chatEntity.getReceiveUserAvatar());
        } else {
            privateUser.setId(chatEntity.getUserId());
            privateUser.setName(chatEntity.getUserName());
            privateUser.setAvatar(chatEntity.getUserAvatar());

        }
        privateUser.setRole(chatEntity.getUserRole());
        privateUser.setMsg(chatEntity.getMsg());
        privateUser.setTime(chatEntity.getTime());

        privateUser.setRead(isReaded);
        // Item type 1 uses the self layout and 0 the incoming layout in the message adapter.
        if (chatEntity.isPublisher()) {
            chatEntity.setItemType(1);
        } else {
            chatEntity.setItemType(0);
        }

        // A new partner entry is added for each message; mPrivateChats keeps the full history that
        // goPrivateChat filters.
        privateUserAdapter.add(privateUser);
        mPrivateChats.add(chatEntity);
    }

    /**
     * Points mTo at the chosen partner and loads every stored message sent by or to that partner
     * into the conversation view.
     */
    private void goPrivateChat(ChatEntity chatEntity) {
        mTo = null;
        mTo = new ChatUser();
        mTo.setUserId(chatEntity.getUserId());
        mTo.setUserName(chatEntity.getUserName());

        ArrayList<ChatEntity> dataset = new ArrayList<>();
        Iterator it = mPrivateChats.iterator();
        while (it.hasNext()) {
            ChatEntity tmp = (ChatEntity) it.next();
            // Matches on either side, so the result holds both the partner's messages and the
            // viewer's replies to them.
            if (tmp.getUserId().equals(chatEntity.getUserId()) || tmp.getReceiveUserId().equals(chatEntity.getUserId()))
                dataset.add(tmp);
        }
        privateChatAdapter.setNewInstance(dataset);
        showPrivateChatMsgList(chatEntity.getUserName());

    }

    /**
     * Shows the conversation panel; it scrolls to the end only when there are at least two
     * messages.
     */
    public void showPrivateChatMsgList(String toName) {
        tvPrivateChatName.setText(toName);
        constraintPrivateChatMsg.setVisibility(View.VISIBLE);
        if (privateChatAdapter.getItemCount() - 1 > 0) {
            recyclerViewPrivateMsg.smoothScrollToPosition(privateChatAdapter.getItemCount() - 1);
        }
    }

    private void doPermissionCheck() {
        Permissions.request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Permissions.Consumer<Integer>() {
            @Override
            public void accept(Integer result) {
                // A result other than 0 means a permission was refused; the room keeps running and
                // only shows a toast.
                if (result != 0) {
                    Toast.makeText(LivePlayNewActivity.this, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
    }

    /**
     * Links only the first URL found in the announcement and writes the same text to both
     * announcement views. Text without a match is shown plain.
     */
    private void handleAnnounceUrl(String content) {
        Matcher matcher = pattern.matcher(content);
        int start = -1;
        int end = -1;
        String url = null;
        // start and end stay -1 without a match, but they are used only when url is set.
        if (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            url = matcher.group();
        }
        tvAnnounce.setMovementMethod(LinkMovementMethod.getInstance());
        tvAnnounce1.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = new SpannableString(content);
        if (url != null) {
            String finalUrl = url;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    try {
                        Uri uri = Uri.parse(finalUrl.toLowerCase().startsWith("www") ? "http://" + finalUrl : finalUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the default underline; the color span below still marks the link.
                    ds.setUnderlineText(false);
                }

            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2292DD"))
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvAnnounce.setText(spannable);
        tvAnnounce1.setText(spannable);
    }

    /**
     * Confirmation dialog using the current exitTip; only the leave button finishes, and the stay
     * button just closes the dialog.
     */
    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "提示", exitTip, "坚持离开", "留在课堂", dialog -> {
            finish();
        }, null);
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        // Heights above 10 px count as an open keyboard. The editor is lifted by the keyboard
        // height and the title bars and emoji grid are hidden.
        if (keyboardHeight > 10) {
            //视为打开键盘
            Logger.i("------键盘弹出----");
            constraintTitle.setVisibility(View.GONE);
            constraintTitleBottom.setVisibility(View.GONE);
            ivCut.setVisibility(View.GONE);
            recyclerViewEmoji.setVisibility(View.GONE);
            constraintEdit.setTranslationY(-keyboardHeight);
        } else {
            Logger.i("------键盘收起----");
            // When the keyboard closes while the emoji grid is showing, the editor stays up at the
            // grid's offset; otherwise it drops and hides.
            if (recyclerViewEmoji.getVisibility() == View.GONE) {
                constraintEdit.setTranslationY(0);
                constraintEdit.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Source types "30" and "50" put the document in rlVideoView; every other value, null
     * included, puts the video there.
     */
    private void switchSource(String sourceType) {
        if ("30".equals(sourceType) || "50".equals(sourceType)) {
            isDocViewMain = true;
        } else {
            isDocViewMain = false;
        }
        switchDocVideoMain();
    }


    /**
     * Moves docView, mLiveVideoView and mLiveRtcView between the two containers. rlDocView is
     * emptied. From rlVideoView, child 0 and the RTC view are removed, which relies on each branch
     * putting its main view back at index 0.
     */
    private void switchDocVideoMain() {
        // 切换大小屏
        rlDocView.removeAllViews();
        rlVideoView.removeViewAt(0);
        rlVideoView.removeView(mLiveRtcView);
        if (isDocViewMain) {
            rlDocView.addView(mLiveVideoView);
            rlDocView.addView(mLiveRtcView);
            rlVideoView.addView(docView, 0);
        } else {
            rlDocView.addView(docView);
            rlVideoView.addView(mLiveVideoView, 0);
            rlVideoView.addView(mLiveRtcView, 1);
        }

        // Inverting the flag makes the next tap on the cover build the opposite arrangement.
        isDocViewMain = !isDocViewMain;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted capture starts a foreground service on Android O and later, passing the result
        // code and data. Earlier versions start the manager directly.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // service 方式
                Intent intent = new Intent(this, CaptureScreenService.class);
                intent.putExtra("code", resultCode);
                intent.putExtra("data", data);
                startForegroundService(intent);
            } else {
                // 8.0以下直接启动截屏
                ScreenCaptureManager.getInstance().start(resultCode, data);
            }
        } else if (requestCode == RECORD_REQUEST_CODE) {
            // A refused or cancelled capture ends the capture state, so the next pause stops
            // playback again.
            isCutting = false;
        }
    }

    /**
     * Prepares the capture manager and sets the bitmap callback; the result itself arrives through
     * onActivityResult.
     */
    public void startCaptureService() {
        ScreenCaptureManager.getInstance().init(this);
        ScreenCaptureManager.getInstance().setScreenCaptureCallback(new ScreenCaptureManager.ScreenCaptureCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // Stops capturing after the first bitmap and clears isCutting before saving, so a
                // single shot is taken each time.
                ScreenCaptureManager.getInstance().stop();
                isCutting = false;
                Util.saveBitmap(QjyApp.getContext(), bitmap);
            }
        });
    }

    private void handleNetworkTip() {
        // Registers a callback for any network (default request). New connections that are not
        // Wi-Fi and lost networks each show a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback= new ConnectivityManager.NetworkCallback(){
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    // Network callbacks run off the UI thread, so the toasts are posted with
                    // runOnUiThread.
                    if (!NetUtils.isWifiConnect(QjyApp.getContext()))
                        runOnUiThread(() -> ToastUtils.showCenterToast("非WiFi环境，注意流量消耗"));
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    runOnUiThread(() -> ToastUtils.showCenterToast("没有网络，请检查您的网络是否开启"));
                }
            };
            manager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        }
    }
    /**
     * Restarts the keyboard height measurement on every layout pass; added in initViewAndEvents
     * and removed in onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 窗口可视刷新通知
            LivePlayNewActivity.this.keyboardHeightProvider.start();
        }
    };

    /**
     * Creates the one-second ticker only if none exists, so repeated calls never start a second
     * one.
     */
    private void initTimerTask(){
        if (timeTask==null){
            timeTask=new MyTimeTask(1000, new TimerTask() {
                @Override
                public void run() {
                    // The duration is counted on the timer thread and formatted there; only the
                    // view updates are posted to the UI thread.
                    if (isLiving)
                        liveDuration++;
                    String liveDurationText=TimeUtils.getFormatTimeHHmmss(liveDuration);
                     runOnUiThread(()->{
                         Calendar calendar=Calendar.getInstance();
                         int hour=calendar.get(Calendar.HOUR_OF_DAY);
                         int minute=calendar.get(Calendar.MINUTE);
                         // Zero-pads hours and minutes, so 9:05 shows as "09:05".
                         String hourText=hour<10?"0"+hour:""+hour;
                         String minuteText=minute<10?"0"+minute:""+minute;
                         // A null view means the activity is unbound; the rest of the tick,
                         // including the course card check, is skipped.
                         if (tvSysTime==null) return;
                         tvSysTime.setText(hourText+":"+minuteText);
                         tvLiveDuration.setText("直播时间 "+liveDurationText);
                         // Re-evaluates the course card each second, so it appears once the lesson
                         // start time passes.
                         checkGoodsVisible();
                 });
                }
            });
            timeTask.start();
        }
    }

}
