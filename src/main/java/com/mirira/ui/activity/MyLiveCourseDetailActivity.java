/*
 * Shows one of the user's live courses and acts on the lesson the user taps. initData reads the
 * course id, lesson id and LiveType from the intent and asks the presenter for the course's
 * lessons. showVideoLiveView then fills the header, progress, teachers and lesson rows, either as
 * a flat list or as collapsible sections. A tap leads to one of three paths: the live room login
 * (room info first, then the DWLive SDK), the replay login through DWLiveReplay, or plain video
 * playback. last_learned_id and complete_learned_ids are set before the rows are built,
 * firstLoadPage makes the scroll to the last studied lesson happen only once, and cacheAnimation
 * holds the live indicators that follow the activity lifecycle.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.dialog.BottomDialog;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.utils.NetUtils;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.bean.CCRoomInfo;
import com.mirira.bean.VideoLiveBean;
import com.mirira.cc.activity.LivePlayNewActivity;
import com.mirira.cc.activity.LiveReplayActivity;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.WordUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:
 * 我的直播课详情
 */
public class MyLiveCourseDetailActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.MyLiveCourseDetailView {
    @BindView(R.id.video_live_type)
    TextView videoLiveType;
    @BindView(R.id.video_live_book)
    TextView videoLiveBook;
    @BindView(R.id.video_time)
    TextView video_time;
    /**
     * Outer scroll view. setLocationOnLastStudyListener turns its scrolling off on first load and
     * turns it back on once the inner content view is scrolled back to its top.
     */
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    /**
     * Inner scroll view holding the lesson list. On first load it gets a fixed height so it can
     * scroll on its own to the last studied lesson.
     */
    @BindView(R.id.scroll_view_content)
    JudgeNestedScrollView scrollViewContent;
    @BindView(R.id.teacher_con)
    LinearLayout teacher_con;
    @BindView(R.id.course_con)
    LinearLayout course_con;
    @BindView(R.id.learned_count)
    TextView learned_count;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Created lazily, only when a live room is entered. It fetches the room info for a lesson and
     * later binds the viewer id returned by the live login.
     */
    private CommonPresenter commonPresenter;
    /**
     * Stays -1 until the first response arrives. Each built row compares its lesson id with it to
     * decide whether to show the "last study" label.
     */
    private int last_learned_id = -1;
    /**
     * Assigned in showVideoLiveView before any row is built, and replaced with an empty list when
     * the response has none, so the row builders can call contains() safely.
     */
    private List<Integer> complete_learned_ids;
    /**
     * Request parameters for courseLessons. It holds only course_id, set once in initData and
     * reused by every refreshPage call.
     */
    private Map<String, String> map = new HashMap<>();
    private String lessonId;//直播课id
    /**
     * Taken from the intent. It is reset to LIVE_NORMAL the first time data arrives, so the
     * refresh event or the automatic room entry happens once per activity instance, not on later
     * refreshes.
     */
    @LiveType
    private int liveType;

    /**
     * True until the first response has been rendered. While it is true the row builders record
     * the "last study" label for the one-time scroll.
     */
    private boolean firstLoadPage = true;
    /**
     * Label of the last studied lesson, recorded only during the first build. It stays null when
     * no row matches last_learned_id, and then no scroll is attempted.
     */
    private TextView firstLoadPageLastStudyView;
    /**
     * Live-indicator animations of the rows currently shown. It is cleared before each rebuild,
     * and the lifecycle methods stop and start every entry.
     */
    private List<AnimationDrawable> cacheAnimation = new ArrayList();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_new_live_course_detail;
    }


    @Override
    protected void initViewAndEvents() {

    }


    @Override
    protected void initData() {
        // A missing liveType extra defaults to LIVE_NORMAL. A missing lessonId extra leaves
        // lessonId null.
        Intent intent = getIntent();
        String courseId = intent.getStringExtra("courseId");
        lessonId = intent.getStringExtra("lessonId");
        liveType = intent.getIntExtra("liveType", LiveType.LIVE_NORMAL);

        map.put("course_id", courseId);
        refreshPage();
    }

    /**
     * Used by initData and by the refresh event. The result comes back through showVideoLiveView,
     * or through errorVideoLiveView, which closes the page.
     */
    private void refreshPage() {
        mPresenter.courseLessons(map);
    }

    /**
     * Plain entry point: no lesson id, LIVE_NORMAL and no intent flags, so nothing happens
     * automatically when the data loads.
     */
    public static void start(Context context, String courseId) {
        start(context, courseId, "", LiveType.LIVE_NORMAL, 0);
    }

    /**
     * LIVE_NORMAL_AND_REFRESH makes the first data load post EVENT_LIVE_COURSE_RECOMMEND_REFRESH
     * on the EventBus before behaving like a normal open.
     */
    public static void startAndRefresh(Context context, String courseId) {
        start(context, courseId, "", LiveType.LIVE_NORMAL_AND_REFRESH, 0);
    }

    /**
     * LIVE_MESSAGE makes the first data load look up courseLessonId and enter its live room if
     * that lesson is live (status 3).
     */
    public static void start(Context context, String courseId, String courseLessonId) {
        start(context, courseId, courseLessonId, LiveType.LIVE_MESSAGE, 0);
    }

    /**
     * Passes a lesson id but with LIVE_NORMAL, so the lesson is not entered automatically.
     * FLAG_ACTIVITY_NO_ANIMATION only suppresses the transition.
     */
    public static void startPlay(Context context, String courseId, String courseLessonId) {
        start(context, courseId, courseLessonId, LiveType.LIVE_NORMAL, Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    /**
     * An intentFlag of 0 means no flags are set. Any other value replaces the intent's flags
     * through setFlags, not adds to them.
     */
    public static void start(Context context, String courseId, String courseLessonId, @LiveType int liveType, int intentFlag) {
        Intent intent = new Intent(context, MyLiveCourseDetailActivity.class);
        if (intentFlag != 0) {
            intent.setFlags(intentFlag);
        }
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", courseLessonId);
        intent.putExtra("liveType", liveType);
        context.startActivity(intent);
    }

    /**
     * Routes a lesson tap. For type 1 (live), statuses 2 and 3 enter the room, status 5 opens a
     * replay, and statuses 1 and 4 do nothing. For any other type, a video plays when the lesson
     * is watchable.
     */
    public void onVideoItemClicker(VideoLiveBean.LiveListBean liveListBean) {

        if (liveListBean.type == 1) {//直播课
            switch (liveListBean.status) {
                case 1://未开始
                    break;
                case 2://直播准备中
                case 3://直播中，跳转
                    // The network is checked before the loading dialog appears, so an offline tap
                    // only shows a toast and leaves no dialog open.
                    if (NetUtils.isNetworkAvailable(QjyApp.getContext())) {
                        if (commonPresenter == null) {
                            commonPresenter = new CommonPresenter();
                        }
                        showLoadingDialog();
                        enterLiveRoom(liveListBean);
                    } else {
                        ToastUtils.showCenterToast("没有网络，请检查您的网络是否开启");
                    }
                    break;
                case 4://生成回放
                    break;
                case 5:
                    // A single replay is opened directly at index 0. Any other count opens the
                    // picker dialog.
                    if (liveListBean.replays.size() == 1) {
                        openReplay(liveListBean, 0);
                    } else {
                        // The replay list goes to the dialog as a Serializable argument under
                        // "replayList". The position the user picks there is passed to openReplay
                        // for the same lesson.
                        BottomDialog bottomDialog = BottomDialog.getInstance(6);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("replayList", (Serializable) liveListBean.replays);
                        bottomDialog.setArguments(bundle);
                        bottomDialog.setOnVideoReplayItemClicker(position -> openReplay(liveListBean, position))
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
            }
        } else {//视频课

            // A video lesson plays only when can_watch is 1 and it has a video id. Otherwise the
            // tap is ignored.
            if (liveListBean.can_watch == 1 && !TextUtils.isEmpty(liveListBean.video_id)) {
                VideoPlayActivity.start(MyLiveCourseDetailActivity.this, liveListBean.video_id, liveListBean.course_id + "", liveListBean.id + "");
            }
        }
    }

    /**
     * Called with each lessons response. One-time actions chosen by liveType run first, then the
     * header and rows are rebuilt, and on the very first response the scroll to the last studied
     * lesson is set up.
     */
    @Override
    public void showVideoLiveView(VideoLiveBean videoLiveBean) {
        // Posts the recommend-refresh event once, then falls back to normal behaviour for later
        // refreshes.
        if (liveType == LiveType.LIVE_NORMAL_AND_REFRESH) {
            EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_RECOMMEND_REFRESH"));
            liveType = LiveType.LIVE_NORMAL;
        }
        // liveType is reset before the scan, so a later refresh never re-enters the room. Only a
        // lesson whose id string equals lessonId and whose status is 3 triggers entry; any other
        // status does nothing.
        if (liveType == LiveType.LIVE_MESSAGE) {
            liveType = LiveType.LIVE_NORMAL;
            for (VideoLiveBean.LiveListBean liveListBean : videoLiveBean.list) {
                if (lessonId.equals(liveListBean.id + "")) {
                    switch (liveListBean.status) {
                        case 3:
                            if (NetUtils.isNetworkAvailable(QjyApp.getContext())) {
                                if (commonPresenter == null) {
                                    commonPresenter = new CommonPresenter();
                                }
                                showLoadingDialog();
                                enterLiveRoom(liveListBean);
                            } else {
                                ToastUtils.showCenterToast("没有网络，请检查您的网络是否开启");
                            }
                            break;
                    }
                }
            }

        }
        complete_learned_ids = videoLiveBean.course.complete_learned_ids == null ? new ArrayList<>() : videoLiveBean.course.complete_learned_ids;
        videoLiveType.setText(videoLiveBean.course.subject_title);
        videoLiveBook.setText(WordUtils.getSpaceStringByText(videoLiveBean.course.subject_title, videoLiveBean.course.title));
        // Example: period "P" and 12 lessons give "P  |  共12讲" with a grey bar; an empty period
        // gives just "共12讲". Html.fromHtml renders the font colour.
        String timeStr = TextUtils.isEmpty(videoLiveBean.course.period) ? "共" + videoLiveBean.course.lessons_count + "讲" : (videoLiveBean.course.period + "  " + "<font color=\"#d8d8d8\">|</font>" + "  " + "共" + videoLiveBean.course.lessons_count + "讲");
        video_time.setText(Html.fromHtml(timeStr));
        last_learned_id = videoLiveBean.course.last_learned_id;
        // Example: 3 learned out of 12 shows a green "3" followed by "/12讲".
        String learnCount = "<font color=\"#5BAD17\">" + videoLiveBean.course.learned_count + "</font>" + "/" + videoLiveBean.course.lessons_count + "讲";
        learned_count.setText(Html.fromHtml(learnCount));
        progress_bar.setProgress(videoLiveBean.course.getLearnedProgress());
        initTeachersView(videoLiveBean.course.teachers);
        // Drops the animations of the rows about to be replaced, so that the new rows' animations
        // are the only ones the lifecycle methods act on.
        cacheAnimation.clear();

        // A non-empty multi_level_lessons list takes precedence. The flat list is used only when
        // there are no sections.
        if (videoLiveBean.multi_level_lessons != null && videoLiveBean.multi_level_lessons.size() > 0) {
            initMultiLevelLessons(videoLiveBean.multi_level_lessons);
        } else {
            initCoursesView(videoLiveBean.list);
        }
        // firstLoadPage is turned off only after the rows are built, because the builders record
        // firstLoadPageLastStudyView only while it is still true.
        if (firstLoadPage) {
            firstLoadPage = false;
            setLocationOnLastStudyListener();
        }
    }

    /**
     * Starts with the outer scroll view frozen and the inner list fixed to the screen height below
     * it, then scrolls the inner list to the recorded "last study" label. Once the inner list
     * comes back to its top, control returns to the outer scroll view.
     */
    private void setLocationOnLastStudyListener() {
        scrollView.setNeedScroll(false);
        Log.e("Thread", Thread.currentThread().getName());
        // Posted so that it runs after layout, when getLocationOnScreen returns the inner list's
        // real position.
        scrollViewContent.post(() -> {

            int[] location = new int[2];
            scrollViewContent.getLocationOnScreen(location);


            ViewGroup.LayoutParams layoutParams = scrollViewContent.getLayoutParams();
            // Example: a 2000px screen, an inner list starting at y=600 and a 60px status bar give
            // a height of 2000 - 600 + 120 = 1520.
            layoutParams.height = ScreenUtils.getScreenHeight(MyLiveCourseDetailActivity.this) - location[1] + ScreenUtils.getStatusBarHeight(MyLiveCourseDetailActivity.this) * 2;
            scrollViewContent.setLayoutParams(layoutParams);
            if (firstLoadPageLastStudyView != null) {
                int[] lastStudyLocation = new int[2];
                firstLoadPageLastStudyView.getLocationOnScreen(lastStudyLocation);
                Log.e("Thread", Thread.currentThread().getName());
                // The scroll waits 100 ms after the new height is applied. It moves by the label's
                // screen offset from the list's top, so a label at y=1400 with the list at 600
                // scrolls to 800.
                scrollViewContent.postDelayed(() -> {
                    scrollViewContent.smoothScrollTo(0, lastStudyLocation[1] - location[1]);
                }, 100);
            }
        });
        scrollViewContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                // y reaches 0 when the inner list is back at its top. The outer view then scrolls
                // again and the inner list returns to wrap_content. The listener stays attached,
                // so this repeats on every return to 0.
                if (y == 0) {
                    scrollView.setNeedScroll(true);
                    ViewGroup.LayoutParams layoutParams1 = scrollViewContent.getLayoutParams();
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollViewContent.setLayoutParams(layoutParams1);
                }
            }
        });

    }

    /**
     * Clears course_con and adds one inflated row per lesson, in list order. Each row shows the
     * index, title, format info, homework entry and an action button that reflects the lesson's
     * state.
     */
    private void initCoursesView(List<VideoLiveBean.LiveListBean> liveListBeans) {
        course_con.removeAllViews();

        for (int i = 0; i < liveListBeans.size(); i++) {
            VideoLiveBean.LiveListBean liveListBean = liveListBeans.get(i);
            View view = View.inflate(MyLiveCourseDetailActivity.this, R.layout.item_my_new_live_course_new, null);
            TextView tvIndex = view.findViewById(R.id.tv_index);
            TextView formatText = view.findViewById(R.id.format_text);
            TextView lastStudy = view.findViewById(R.id.last_study);
            lastStudy.setVisibility(last_learned_id == liveListBean.id ? View.VISIBLE : View.GONE);
            // Only the first build records the label, so later refreshes keep the recorded one
            // instead of rescrolling.
            if (last_learned_id == liveListBean.id && firstLoadPage) {
                firstLoadPageLastStudyView = lastStudy;
            }
            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(liveListBean.title);
            if (complete_learned_ids.contains(liveListBean.id)) {
                // Posted because getLayout() and the ellipsis count exist only after the title has
                // been laid out.
                titleView.post(() -> {
                    String title = liveListBean.title;
                    // Counts the characters cut from the last visible line. Example: a
                    // 20-character title with 4 cut keeps substring(0, 15) plus "...", leaving
                    // room for the icon.
                    int ellipsisCount = titleView.getLayout().getEllipsisCount(titleView.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        title = liveListBean.title.substring(0, liveListBean.title.length() - ellipsisCount - 1) + "...";
                    }
                    // The trailing space is the single character the ImageSpan below replaces with
                    // the finished icon.
                    SpannableString ss = new SpannableString(title + " ");//末尾空格用于放完成图标
                    Drawable d = getResources().getDrawable(R.mipmap.icon_live_course_finished);
                    int left = DisplayUtils.dip2px(5);
                    int top = DisplayUtils.dip2px(2);
                    // The icon is drawn 5dp to the right of and 2dp below its nominal origin, at
                    // its intrinsic size.
                    d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
                    ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(ss);
                });
            }
            TextView homework = view.findViewById(R.id.homework);
            // The homework entry appears only when the lesson has a nonzero homework id and
            // getHomeWorkStatus returns text; otherwise it is hidden.
            if (liveListBean.homework_id != 0 && !TextUtils.isEmpty(liveListBean.getHomeWorkStatus())) {
                homework.setVisibility(View.VISIBLE);
                homework.setText(liveListBean.getHomeWorkStatus());
                homework.setOnClickListener((v) -> {
                    // Opens the homework screen only for homework_status 0 to 2 or 5. For any
                    // other status the tap does nothing.
                    if (liveListBean.homework_status >= 0 && liveListBean.homework_status <= 2 || liveListBean.homework_status == 5) {
                        LiveVideoHomeworkActivity.start(MyLiveCourseDetailActivity.this, liveListBean.alias + "：" + liveListBean.title, liveListBean.homework_id, liveListBean.homework_status);
                    }
                });
            } else {
                homework.setVisibility(View.GONE);
            }
            tvIndex.setText(liveListBean.alias);
            TextView button = view.findViewById(R.id.button);
            ImageView iconLiving = view.findViewById(R.id.icon_living);
            iconLiving.setVisibility(View.GONE);

            // The yellow triangle marks actionable buttons: status 2, status 5, and video lessons
            // with can_watch 1.
            Drawable drawable = ContextCompat.getDrawable(MyLiveCourseDetailActivity.this, R.mipmap.icon_triangle_yellow);
            //课程状态 1 未开始 2 准备中 3 直播中  4 生成回放  5 已生成回放
            if (liveListBean.type == 1) {
                // Status values outside 1 to 5 match no case, so the button keeps its layout
                // defaults.
                switch (liveListBean.status) {
                    case 1:
                        button.setText("未开始");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                        break;
                    case 2:
                        button.setText("进入教室");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                        break;
                    case 3:
                        iconLiving.setVisibility(View.VISIBLE);
                        // The live animation is kept in cacheAnimation so that onPause, onRestart
                        // and onDestroy can stop or restart it.
                        AnimationDrawable animDrawableLiving = AnimUtil.getAnimDrawableLiving(context, null, iconLiving);
                        cacheAnimation.add(animDrawableLiving);
                        animDrawableLiving.start();
                        button.setText("直播中");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                        break;
                    case 4:
                        button.setText("生成回放");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                        break;
                    case 5:
                        button.setText("看回放");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                        break;
                }
            } else {
                // Only can_watch values 0 and 1 set the button; any other value leaves the layout
                // defaults.
                switch (liveListBean.can_watch) {
                    case 0:
                        button.setText("待更新");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                    case 1:
                        button.setText("看视频");
                        button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        break;
                }
            }
            formatText.setText(liveListBean.format_info);
            // Both paths end in onVideoItemClicker, which decides the action from the lesson's
            // type and status.
            button.setOnClickListener((v) -> {
                if (liveListBean.status == 2 || liveListBean.status == 3) {
                    onVideoItemClicker(liveListBean);
                    return;
                }
                onVideoItemClicker(liveListBean);

            });
            course_con.addView(view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds one section per entry: a header with the section title and lesson count, then that
     * section's lessons as rows built the same way as in initCoursesView, plus a divider between
     * rows.
     */
    private void initMultiLevelLessons(List<VideoLiveBean.MultiLevelLessonsBean> multiLevelLessons) {
        course_con.removeAllViews();
        for (int i = 0; i < multiLevelLessons.size(); i++) {
            VideoLiveBean.MultiLevelLessonsBean multiLevelLessonsBean = multiLevelLessons.get(i);
            View view = View.inflate(MyLiveCourseDetailActivity.this, R.layout.item_live_course_second_level_child_new, null);
            ConstraintLayout titleCon = view.findViewById(R.id.title_con);
            // The tag records whether the section is expanded. It starts as true, and the header
            // click flips it.
            titleCon.setTag(true);//默认展开
            // Holds this section's rows so that the header's click listener can hide or show
            // exactly them.
            List<View> childViews = new ArrayList<>();
            TextView secondTitle = view.findViewById(R.id.second_title);
            TextView courseCount = view.findViewById(R.id.course_count);
            ImageView icon = view.findViewById(R.id.arrow);
            LinearLayout lessonCon = view.findViewById(R.id.lesson_con);

            secondTitle.setText(multiLevelLessonsBean.title);
            courseCount.setText("共" + multiLevelLessonsBean.subLessons.size() + "讲");
            // When expanded, a tap hides the rows and shows the down arrow. When collapsed, a tap
            // shows them again with the up arrow.
            titleCon.setOnClickListener(v -> {
                Boolean tag = (Boolean) v.getTag();
                if (tag) {
                    icon.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
                    v.setTag(false);
                    for (View view1 : childViews) {
                        view1.setVisibility(View.GONE);//收起
                    }
                } else {
                    icon.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    v.setTag(true);
                    for (View view1 : childViews) {
                        view1.setVisibility(View.VISIBLE);//展开
                    }
                }
            });
            for (int i1 = 0; i1 < multiLevelLessonsBean.subLessons.size(); i1++) {
                int lastIndex = i1;
                VideoLiveBean.LiveListBean liveListBean = multiLevelLessonsBean.subLessons.get(lastIndex);
                View view1 = View.inflate(MyLiveCourseDetailActivity.this, R.layout.item_my_new_live_course_new, null);
                TextView tvIndex = view1.findViewById(R.id.tv_index);
                TextView formatText = view1.findViewById(R.id.format_text);
                TextView lastStudy = view1.findViewById(R.id.last_study);
                lastStudy.setVisibility(last_learned_id == liveListBean.id ? View.VISIBLE : View.GONE);
                if (last_learned_id == liveListBean.id && firstLoadPage) {
                    firstLoadPageLastStudyView = lastStudy;
                }
                TextView titleView = view1.findViewById(R.id.title);
                titleView.setText(liveListBean.title);
                if (complete_learned_ids.contains(liveListBean.id)) {
                    titleView.post(() -> {
                        String title = liveListBean.title;
                        int ellipsisCount = titleView.getLayout().getEllipsisCount(titleView.getLineCount() - 1);
                        if (ellipsisCount > 0) {
                            title = liveListBean.title.substring(0, liveListBean.title.length() - ellipsisCount - 1) + "...";
                        }
                        SpannableString ss = new SpannableString(title + " ");//末尾空格用于放完成图标
                        Drawable d = getResources().getDrawable(R.mipmap.icon_live_course_finished);
                        int left = DisplayUtils.dip2px(5);
                        int top = DisplayUtils.dip2px(2);
                        d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
                        ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleView.setText(ss);
                    });
                }
                View line = view1.findViewById(R.id.line1);
                // The last row of a section hides its divider. INVISIBLE keeps the space the
                // divider takes.
                line.setVisibility(i1 == multiLevelLessonsBean.subLessons.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                TextView homework = view1.findViewById(R.id.homework);
                if (liveListBean.homework_id != 0 && !TextUtils.isEmpty(liveListBean.getHomeWorkStatus())) {
                    homework.setVisibility(View.VISIBLE);
                    homework.setText(liveListBean.getHomeWorkStatus());
                    homework.setOnClickListener((v) -> {
                        if (liveListBean.homework_status >= 0 && liveListBean.homework_status <= 2 || liveListBean.homework_status == 5) {
                            LiveVideoHomeworkActivity.start(MyLiveCourseDetailActivity.this, liveListBean.alias + "：" + liveListBean.title, liveListBean.homework_id, liveListBean.homework_status);
                        }
                    });
                } else {
                    homework.setVisibility(View.GONE);
                }
                tvIndex.setText(liveListBean.alias);
                TextView button = view1.findViewById(R.id.button);
                ImageView iconLiving = view1.findViewById(R.id.icon_living);
                iconLiving.setVisibility(View.GONE);

                Drawable drawable = ContextCompat.getDrawable(MyLiveCourseDetailActivity.this, R.mipmap.icon_triangle_yellow);
                //课程状态 1 未开始 2 准备中 3 直播中  4 生成回放  5 已生成回放
                if (liveListBean.type == 1) {
                    switch (liveListBean.status) {
                        case 1:
                            button.setText("未开始");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                            break;
                        case 2:
                            button.setText("进入教室");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                            break;
                        case 3:
                            iconLiving.setVisibility(View.VISIBLE);
                            AnimationDrawable animDrawableLiving = AnimUtil.getAnimDrawableLiving(context, null, iconLiving);
                            cacheAnimation.add(animDrawableLiving);
                            animDrawableLiving.start();
                            button.setText("直播中");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                            break;
                        case 4:
                            button.setText("生成回放");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                            break;
                        case 5:
                            button.setText("看回放");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            titleView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                            break;
                    }
                } else {
                    switch (liveListBean.can_watch) {
                        case 0:
                            button.setText("待更新");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            break;
                        case 1:
                            button.setText("看视频");
                            button.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            break;
                    }
                }
                formatText.setText(liveListBean.format_info);
                button.setOnClickListener((v) -> {
                    if (liveListBean.status == 2 || liveListBean.status == 3) {
                        onVideoItemClicker(liveListBean);
                        return;
                    }
                    onVideoItemClicker(liveListBean);

                });
                // Each row is added both to childViews, for collapsing, and to the section's
                // container, for display.
                childViews.add(view1);
                lessonCon.addView(view1);
            }

            course_con.addView(view);
        }
    }

    /**
     * A failed lessons request closes the page.
     */
    @Override
    public void errorVideoLiveView(Object obj) {
        finish();
    }

    /**
     * Rebuilds the teacher list from scratch. A null list leaves it empty. A non-empty list makes
     * the container visible, while an empty list leaves its visibility as it was.
     */
    private void initTeachersView(List<VideoLiveBean.CourseBean.TeachersBean> teachers) {
        teacher_con.removeAllViews();
        if (teachers == null) {
            return;
        }
        if (teachers.size() > 0) {
            teacher_con.setVisibility(View.VISIBLE);
        }
        for (VideoLiveBean.CourseBean.TeachersBean teacher : teachers) {
            View view = View.inflate(MyLiveCourseDetailActivity.this, R.layout.item_live_course_new_teacher_child, null);
            SimpleDraweeView avatar = view.findViewById(R.id.avatar);
            TextView teacherName = view.findViewById(R.id.teacher);
            ImageLoaderManager.display(avatar, teacher.avatar);
            teacherName.setText(teacher.name);
            teacher_con.addView(view);
        }
    }

    /**
     * Detects the main thread by comparing the current Looper with the main Looper.
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Login callbacks call this. Off the main thread the toast is posted to the main Looper; on it
     * the toast is shown at once.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenterToast(msg);
                }
            });
        } else {
            ToastUtils.showCenterToast(msg);
        }
    }

    /**
     * 直播回放登录
     */
    private void doReplyLiveLogin(VideoLiveBean.LiveListBean liveListBean, int position) {
        // Logs into the replay of the chosen recording and opens LiveReplayActivity on success.
        // The loading dialog closes in both callbacks.
        showLoadingDialog();
        // The login uses the configured user id, the lesson's room id, the chosen replay's live
        // and record ids, the current user's name, and the lesson's student_pwd as the viewer
        // token.
        ReplayLoginInfo replayInfo = new ReplayLoginInfo();
        replayInfo.setUserId(QjyConfig.CC_VIDEO_USERID);
        replayInfo.setRoomId(liveListBean.room_id);
        replayInfo.setLiveId(liveListBean.replays.get(position).live_id);
        replayInfo.setRecordId(liveListBean.replays.get(position).record_id);
        replayInfo.setViewerName(QjyApp.getUser_2().name);
        replayInfo.setViewerToken(liveListBean.student_pwd);
        // Listener and parameters are registered before startLogin, which reports through these
        // two callbacks.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                dismissDialog();
                toastOnUiThread("登录失败");
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                dismissDialog();
                LiveReplayActivity.start(context, liveListBean.title, liveListBean.replays.get(position).record_id, liveListBean.course_id+"", liveListBean.id+"");
            }
        }, replayInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * A replay with no replay_url but with a video id plays as an ordinary video. Every other
     * case, including when both fields are empty, goes through the replay login.
     */
    private void openReplay(VideoLiveBean.LiveListBean liveListBean, int position) {
        if (TextUtils.isEmpty(liveListBean.replays.get(position).replay_url) && !TextUtils.isEmpty(liveListBean.replays.get(position).video_id)) {
            VideoPlayActivity.start(MyLiveCourseDetailActivity.this, liveListBean.replays.get(position).video_id, liveListBean.course_id + "", liveListBean.id + "");
        } else {
            doReplyLiveLogin(liveListBean, position);
        }
    }

    /**
     * Fetches the lesson's room info, then logs into the room. Login proceeds only when room info
     * comes back non-null; otherwise, and when the request fails, the loading dialog closes.
     */
    private void enterLiveRoom(VideoLiveBean.LiveListBean liveListBean) {
        commonPresenter.getCourseInfo(liveListBean.id + "", new CommonPresenter.OnGetInfoListener() {
            @Override
            public void onGetInfoSuccess(CCRoomInfo ccRoomInfo) {
                if (ccRoomInfo != null) {
                    doLiveLogin(liveListBean, ccRoomInfo);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onGetInfoFail() {
                dismissDialog();
            }
        });
    }

    /**
     * Logs into the live room using only the room id, user id, viewer name and viewer token from
     * the fetched room info.
     */
    private void doLiveLogin(VideoLiveBean.LiveListBean liveListBean, CCRoomInfo liveRoomInfo) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(liveRoomInfo.roomid);
        loginInfo.setUserId(liveRoomInfo.userid);
        loginInfo.setViewerName(liveRoomInfo.viewername);
        loginInfo.setViewerToken(liveRoomInfo.viewertoken);
        //token入参登录直播间
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            // On success it opens the live player with the lesson's title, ids and allow_evaluate
            // flag, binds the returned viewer id, then closes the loading dialog.
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                toastOnUiThread("进入直播间");
                LivePlayNewActivity.start(MyLiveCourseDetailActivity.this, liveListBean.title, liveListBean.course_id+"", liveListBean.id+"", liveListBean.allow_evaluate);
                if (commonPresenter == null) {
                    commonPresenter = new CommonPresenter();
                }
                commonPresenter.bindCcUser(viewer.getId());
                dismissDialog();
            }

            @Override
            public void onException(DWLiveException e) {
                dismissDialog();
                toastOnUiThread("进入直播间失败，请稍后重试");
            }
        }, loginInfo);
        // Parameters must be set before this call. The outcome arrives in the listener above.
        DWLive.getInstance().startLogin();
    }

    /**
     * Runs on the main thread. Only EVENT_MY_LIVE_DETAIL_REFRESH reloads the lessons; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            case "EVENT_MY_LIVE_DETAIL_REFRESH":
                refreshPage();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every cached live animation while the page is not in the foreground.
        if (cacheAnimation == null) {
            return;
        }
        for (AnimationDrawable animationDrawable : cacheAnimation) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onRestart() {
        // Restarts the animations that onPause stopped. onRestart runs only after the activity has
        // been stopped, not on the first start.
        super.onRestart();
        if (cacheAnimation == null) {
            return;
        }
        for (AnimationDrawable animationDrawable : cacheAnimation) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animations once the activity is destroyed.
        if (cacheAnimation == null) {
            return;
        }
        for (AnimationDrawable animationDrawable : cacheAnimation) {
            animationDrawable.stop();
        }
    }

    /**
     * Source-only IntDef: it limits liveType and the start parameter to these three values at
     * compile-time lint, with no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LiveType.LIVE_NORMAL, LiveType.LIVE_MESSAGE, LiveType.LIVE_NORMAL_AND_REFRESH})
    public @interface LiveType {
        //普通
        int LIVE_NORMAL = 0;
        //消息提醒
        int LIVE_MESSAGE = 1;
        //刷新并普通
        int LIVE_NORMAL_AND_REFRESH = 2;

    }
}
