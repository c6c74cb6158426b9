/*
 * A single DialogFragment builds many small pop-ups: prompts, reward notices, a share picker, unit
 * and textbook selectors, photo and video viewers, class-entry forms, and a pronunciation practice
 * page that records the user and shows a score. A caller gets an instance from getInstance with a
 * MyDialogType value and then calls the matching show method, which stores that variant's data and
 * listeners in fields before showing. onStart shapes the window for the type, and onCreateView
 * inflates the type's layout and runs its init method, which wires clicks to the stored listeners.
 * Only the phonics variant keeps live state across clicks: the word list and current position, the
 * recording flags, audio playback and the score label.
 */
package com.mirira.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.iflytek.cloud.SpeechError;
import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.view.MyVideoView;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.listener.AsyncCallback;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_base.view.AgileAnimationDrawable;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirafen.lib_common_ui.view.photodraweeview.PhotoDraweeView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.adapter.BookEditionListAdapter;
import com.mirira.adapter.CardEditionAdapter;
import com.mirira.adapter.CardStageAdapter;
import com.mirira.adapter.UnitListClassroomAdapter;
import com.mirira.adapter.UnitListAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.ClassSelResultEntity;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.NewWordMasterBean;
import com.mirira.bean.WordItemBean;
import com.mirira.module.common.CommonPresenter;
import com.mirira.ui.activity.RemoveMasterWordActivity;
import com.mirira.utils.Util;
import com.mirira.utils.WordUtils;
import com.mirira.view.CardSelectView1;
import com.mirira.view.ScaleTextView;
import com.mirira.xfyun.Result;
import com.mirira.xfyun.XfYunHelper;
import com.tencent.mmkv.MMKV;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * The View.OnClickListener interface serves only the phonics page, whose arrows, voice buttons and
 * close icon are given this object as their listener; every other variant wires lambdas inside its
 * own init method.
 */
public class MyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Both are found in initPhonicsDialog: ivAnimation shows the bo_01/bo_02 frame animations and
     * tvScore shows the score band text chosen by handleScore.
     */
    private SimpleDraweeView ivAnimation;
    private TextView tvScore;

    /**
     * Built in initPhonicsDialog and passed to every startRecord call; its result and error
     * callbacks restore the phonics controls 300 ms later, through the static handler.
     */
    private XfYunHelper.RecordListener recordListener;

    /**
     * These annotated views, like the plain view fields beside them, are assigned by findViewById
     * in initPhonicsDialog, so they stay null for every other dialog type.
     */
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    @BindView(R.id.tv_word)
    TextView tvWord;
    private TextView tvCount;
    @BindView(R.id.tv_pron)
    TextView tvPron;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_voice_mine)
    TextView tvVoiceMine;
    @BindView(R.id.tv_voice_official)
    TextView tvVoiceOfficial;
    @BindView(R.id.iv_voice_official)
    ImageView ivVoiceOfficial;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_record_bg)
    ImageView ivRecordBg;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    private TextView tvRecordNotice;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private RotateAnimation animation;

    /**
     * Static, so every instance shares it. getInstance overwrites it and also stores the type in
     * the new instance's arguments, which onStart and onCreateView read through getDialogType.
     */
    private static int mType;

    /**
     * Source-retention int constants, one per variant, passed to getInstance; onStart and
     * onCreateView both switch on the value. The values are not contiguous, and a new type needs a
     * case in onCreateView, whose default returns no view.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MyDialogType {
        /** 底部弹出框：发音与口型 */
        int PHONICS_BOTTOM = 0x01;
        /** 普通弹出框：视频播放 */
        int VIDEO_PLAY = 0x02;
        /** 底部弹出框：二级单元选择 */
        int UNIT_SECTION = 0x03;
        /** 底部弹出框：课堂二级单元选择 */
        int UNIT_SECTION_CLASSROOM = 0x04;
        /** PK小规则 */
        int PK_ONE_CLASS_RULE = 0x05;
        /** PK退出提示 */
        int PK_QUIT = 0x06;
        /** APP分享 */
        int APP_SHARE = 0x07;
        /** 获取礼物 */
        int gift_dialog = 0x08;
        /** 无获取礼物 */
        int no_gift_dialog = 0x09;
        /** 全屏播放视频 */
        int VIDEO_PLAY_FULL = 0x0a;
        /** 打开通知权限 */
        int NOTIFICATION_OPEN = 0x0b;
        /** 评测 */
        int START_EVALUATION = 0x0c;
        /** 移除掌握、未掌握单词列表 */
        int REMOVE_MASTER_WORD = 0x0d;
        /** 分享奖励 */
        int SHARE_REWARD = 0x11;
        /** 练习奖励 */
        int EXERCISE_REWARD = 0x12;
        /** 兑换诗词 */
        int EXCHANGE_BOOK_POEM = 0x13;
        /** 选择教材 */
        int SELECT_BOOK_EDITION = 0x0f;
        /** 图片预览 */
        int PHOTO_PREVIEW = 0x10;
        /** 卡片选择学段 */
        int CARD_STAGE_EDITION = 0x15;
        /** 听力特训 */
        int listen_word_special = 0x16;
        /** 进入班级 */
        int inter_class_classname = 0x17;
        /** 进入班级 */
        int inter_class_pwd = 0x18;
        /** 进入班级不可以进入在读单词 */
        int can_not_inter_class = 0x19;
        /** 图片预览 */
        int DRAG_PHOTO_PREVIEW = 0x1a;

        /** 用户使用指引 */
        int USER_GUIDE_INDEX = 0x1b;

        /** 直播课程 */
        int LIVING_COURSE = 0x1c;

        /** 绑定手机 */
        int binding_mobile = 0x1e;

        /** 会员过期 */
        int member_invalid = 0x20;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it delays mRunnable by 300
     * ms after the first microphone tap, and onDestroy removes that pending start.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts recording the current word; built in initPhonicsDialog and posted only through
     * mHandler from the microphone click.
     */
    private Runnable mRunnable;
    private AudioPlayerManager playerManager;
    private XfYunHelper xfYunHelper;
    private CommonPresenter commonPresenter;
    /**
     * Set by the first microphone tap and cleared by the second tap, by the result or error reset,
     * by renderPhonics or by onDestroy; while true the arrows ignore taps.
     */
    private boolean isRecording;
    /**
     * Set when a recording is stopped and cleared once its result or error has been applied; while
     * true the voice buttons and arrows ignore taps, so the page is not changed under the pending
     * result.
     */
    private boolean isShowingRecordResult;
    private Animation ivRecordAnimation;
    /**
     * Last score on a 0 to 100 scale, derived in onResult from the recognizer's total on a 0 to 5
     * scale.
     */
    private float mineVoiceScore;
    /**
     * Path of the last recording, read from xfYunHelper when the user stops recording; the
     * my-voice button plays it and does nothing while it is empty.
     */
    private String mineVoiceUrl;

    private String bookString;
    private String evaluationStr;
    private AgileAnimationDrawable animDrawable;

    /**
     * Time of the tap that started recording, used to tell a quick second tap, before the delayed
     * start has run, from a real stop.
     */
    private long startTime;

    private MyVideoView memoryVideo;
    /**
     * Animatable handed over by controllerListener when initAnimation1 or initAnimation2 loads its
     * frames; mRunnable starts it and clears it, and falls back to setAnimation1 when nothing has
     * been captured.
     */
    private Animatable animBo;

    private OnMemberInvalidClickListener onMemberInvalidClickListener;
    public interface OnMemberInvalidClickListener {
        void onMemberInvalidClick();
    }

    private String videoId;
    private String defaultImg;
    private OnCheckedResultListener checkedResultListener;
    private OnClassroomCheckedResultListener classroomCheckedResultListener;
    List<UnitSectionsBean> unitList;

    private UnitListAdapter unitListlAdapter;
    private UnitListClassroomAdapter unitListClassroomAdapter;
    private OnItemSelectedListener itemSelectedListener;
    private MyVideoView1 memoryVideoFull;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickListener1;
    private String points;
    private OnGetGiftClickListener onGetGiftClickListener;
    private LinearLayout homeworkImgCon;
    private RemoveMasterWordActivity activity;
    private FlowLayout flowLayout;
    private OnConfirmListener onConfirmListener;
    private String coinNum;
    private OnExerciseRewardClicker onExerciseRewardClicker;
    private String bookName;
    private String bookImg;
    private OnEditionSelectListener editionSelectListener;

    private OnCardStageEditionSelectListener onCardStageEditionSelectListener;
    private List<CardStageEditionBean> cardStageEditionList;
    private OnContinueClicker onContinueClicker;
    private CountDownTimer timer;
    private int wordNum;

    public interface OnItemSelectedListener {
        /**
         * @param index 分享渠道：1 微信，2 朋友圈，3 QQ，4 QQ空间
         */
        void OnItemSelected(int index);
    }

    /**
     * The listener receives 1 to 4 for the tapped channel; a channel tap dismisses only when a
     * listener is set, while cancel always dismisses.
     */
    public void showShareDialog(FragmentManager fragmentManager, OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        this.show(fragmentManager, "");
    }

    /**
     * An empty cover makes initVideoPlayDialog skip setCoverImg.
     */
    public void showVideoPlayDialog(FragmentManager fragmentManager, String videoId) {
        this.showVideoPlayDialog(fragmentManager, videoId, "");
    }

    public void showVideoPlayDialog(FragmentManager fragmentManager, String videoId, String defaultImg) {
        this.videoId = videoId;
        this.defaultImg = defaultImg;
        this.show(fragmentManager, "");
    }

    private OnInterClassPwdClicker onInterClassPwdClicker;

    public interface OnInterClassPwdClicker {
        void onInterClassPwdClick(String number);
    }

    private String className;

    private OnCanNotInterClassClicker onCanNotInterClassClicker;

    public interface OnCanNotInterClassClicker {
        void onCanNotInterClassClick();
    }

    private OnInterClassNameClicker onInterClassNameClicker;

    public interface OnInterClassNameClicker {
        void onInterClassNameClick();
    }

    private TextView tvNameNotice;
    private TextView etNotice;

    /**
     * etNotice is assigned only by initInterClassPwd, so this works only after an inter_class_pwd
     * dialog has created its view.
     */
    public void setNoticeViewShow(String notice) {
        etNotice.setVisibility(View.VISIBLE);
        etNotice.setText(notice);
    }

    /**
     * tvNameNotice is assigned only by initClassNameDialog, so this needs an inter_class_classname
     * dialog whose view already exists.
     */
    public void showNameNotice(String notice) {
        tvNameNotice.setVisibility(View.VISIBLE);
        tvNameNotice.setText(notice);
    }

    /**
     * className fills the title; the enter button notifies the listener but leaves the dialog
     * open, so closing it or reporting through showNameNotice is up to the caller.
     */
    public void showClassNameDialog(FragmentManager fragmentManager, String className, OnInterClassNameClicker onInterClassNameClicker) {
        this.className = className;
        this.onInterClassNameClicker = onInterClassNameClicker;
        this.show(fragmentManager, "");
    }

    /**
     * Shares the className field with showClassNameDialog; the listener receives the trimmed
     * password text, and the dialog stays open after it.
     */
    public void showInterClassPwdDialog(FragmentManager fragmentManager, String classNameStr, OnInterClassPwdClicker onInterClassPwdClicker) {
        this.onInterClassPwdClicker = onInterClassPwdClicker;
        this.className = classNameStr;
        this.show(fragmentManager, "");
    }

    /**
     * bookString is placed inside a font color tag of the HTML message built in
     * initCanNotInterClass.
     */
    public void showCanNotInterClassDialog(FragmentManager fragmentManager, String bookString, OnCanNotInterClassClicker onInterClassPwdClicker) {
        this.bookString = bookString;
        this.onCanNotInterClassClicker = onInterClassPwdClicker;
        this.show(fragmentManager, "");
    }

    /**
     * wordNum appears only in the countdown title; the listener is called when the three-second
     * timer finishes or when continue is tapped, each followed by dismiss.
     */
    public void showListenWordDialog(FragmentManager fragmentManager, int wordNum, OnContinueClicker onContinueClicker) {
        this.onContinueClicker = onContinueClicker;
        this.wordNum = wordNum;
        this.show(fragmentManager, "");
    }

    /**
     * The list feeds the stage column; each stage carries its own edition_list, which fills the
     * second column when that stage is picked.
     */
    public void showCardStageEditionDialog(FragmentManager fragmentManager, List<CardStageEditionBean> cardStageEditionList, OnCardStageEditionSelectListener onCardStageEditionSelectListener) {

        this.onCardStageEditionSelectListener = onCardStageEditionSelectListener;
        this.cardStageEditionList = cardStageEditionList;

        this.show(fragmentManager, "");
    }

    List<NewBookInfoBean.EditionListBean> editionList;

    /**
     * Each entry becomes one row; tapping a row reports that entry and dismisses, but only when a
     * listener is set.
     */
    public void showBookEditionDialog(FragmentManager fragmentManager, List<NewBookInfoBean.EditionListBean> editionList, OnEditionSelectListener editionSelectListener) {

        this.editionList = editionList;
        this.editionSelectListener = editionSelectListener;

        this.show(fragmentManager, "");
    }

    private String courseName;

    public void showLivingDialog(FragmentManager fragmentManager, String courseName, OnConfirmListener onConfirmListener) {

        this.onConfirmListener = onConfirmListener;
        this.courseName = courseName;

        this.show(fragmentManager, "");
    }

    /**
     * The listener receives the tapped exchange button's view, and the dialog then dismisses
     * whether or not a listener was given.
     */
    public void showExchangeBookDialog(FragmentManager fragmentManager, String bookName, String bookImg, View.OnClickListener onClickListener) {
        this.bookName = bookName;
        this.bookImg = bookImg;
        this.onClickListener = onClickListener;

        this.show(fragmentManager, "");
    }

    public void showExerciseRewardDialog(FragmentManager fragmentManager, String coinNum, OnExerciseRewardClicker onExerciseRewardClicker) {

        this.coinNum = coinNum;
        this.onExerciseRewardClicker = onExerciseRewardClicker;

        this.show(fragmentManager, "");
    }

    /**
     * No listener is taken: both buttons of this reward dialog only dismiss.
     */
    public void showShareRewardDialog(FragmentManager fragmentManager, String coinNum) {

        this.coinNum = coinNum;

        this.show(fragmentManager, "");
    }

    private String photoUrl;
    /**
     * Makes initPhotoPreview use displayLocal instead of display; it is reset to false there after
     * one use.
     */
    private boolean local = false;

    public void showDragPhotoPreviewDialog(FragmentManager fragmentManager, String photoUrl) {

        this.photoUrl = photoUrl;

        this.show(fragmentManager, "");
    }

    /**
     * Loads photoUrl as a remote image.
     */
    public void showPhotoPreviewDialog(FragmentManager fragmentManager, String photoUrl) {
        this.showPhotoPreviewDialog(fragmentManager, photoUrl, false);
    }

    public void showPhotoPreviewDialog(FragmentManager fragmentManager, String photoUrl, boolean local) {

        this.photoUrl = photoUrl;
        this.local = local;
        this.show(fragmentManager, "");
    }


    /**
     * The dialog reads and changes activity.masterWordList and activity.newWordList directly, so
     * the activity has to be given before the view is built.
     */
    public void showRemoveMasterDialog(FragmentManager fragmentManager, RemoveMasterWordActivity activity) {
        this.activity = activity;
        this.show(fragmentManager, "");
    }

    /**
     * The start button passes the whole root view to onClickListener and the close icon passes it
     * to onClickListener1; neither button dismisses by itself.
     */
    public void showEvaluationDialog(FragmentManager fragmentManager, String evaluationStr, View.OnClickListener onClickListener, View.OnClickListener onClickListener1) {
        this.evaluationStr = evaluationStr;
        this.onClickListener = onClickListener;
        this.onClickListener1 = onClickListener1;
        this.show(fragmentManager, "");
    }

    /**
     * The listener runs on every way out: opening settings, cancel and close all call OnConfirm
     * and then dismiss.
     */
    public void showNotificationDialog(FragmentManager fragmentManager, OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        this.show(fragmentManager, "");
    }

    /**
     * Confirm calls the listener with the root view and leaves the dialog open; cancel only
     * dismisses.
     */
    public void showPkQuitDialog(FragmentManager fragmentManager, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.show(fragmentManager, "");
    }

    public void showPkRuleDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, "");
    }

    /**
     * points is shown as the gift amount; the get button calls onGetGiftClicker without
     * dismissing, and only the close icon dismisses.
     */
    public void showGiftDialog(FragmentManager fragmentManager, String points, OnGetGiftClickListener onGetGiftClickListener) {

        this.points = points;
        this.onGetGiftClickListener = onGetGiftClickListener;

        this.show(fragmentManager, "");
    }

    /**
     * initNoGiftDialog displays no points; its get button calls onNoGetGiftClicker without
     * dismissing.
     */
    public void showNoGiftDialog(FragmentManager fragmentManager, String points, OnGetGiftClickListener onGetGiftClickListener) {

        this.points = points;
        this.onGetGiftClickListener = onGetGiftClickListener;

        this.show(fragmentManager, "");
    }

    /**
     * currentPosition has to be a valid index into wordList, because renderPhonics reads that
     * entry as soon as the view is built. The call also records "voice_exercise" in QjyApp's
     * statistics before showing.
     */
    public void showPhonicsDialog(FragmentManager fragmentManager, List<WordItemBean> wordList, int currentPosition) {

        this.wordList = wordList;
        this.currentPosition = currentPosition;
        QjyApp.currentStatisticsKey = "voice_exercise";
        QjyApp.put("voice_exercise");
        this.show(fragmentManager, "");
    }

    /**
     * -1 keeps the layout's own background on the guide view.
     */
    private int drawableResource = -1;
    private String suffix;

    /**
     * Shows the guide with no completion callback.
     */
    public void showUserGuide(int drawableResource, String suffix, FragmentManager fragmentManager) {
        showUserGuide(drawableResource, suffix, fragmentManager, null);
    }


    AsyncCallback<Integer> callback;

    /**
     * suffix completes the MMKV key that is marked when the guide is tapped; the callback, when
     * given, then receives 1.
     */
    public void showUserGuide(int drawableResource, String suffix, FragmentManager fragmentManager, AsyncCallback<Integer> callback) {
        this.drawableResource = drawableResource;
        this.suffix = suffix;
        this.callback = callback;
        this.show(fragmentManager, "");
    }

    /**
     * Confirm returns the adapter's checked units and dismisses, but does nothing when no listener
     * is set.
     */
    public void showUnitSelectDialog(FragmentManager fragmentManager, List<UnitSectionsBean> unitList, OnCheckedResultListener checkedResultListener) {

        this.unitList = unitList;
        this.checkedResultListener = checkedResultListener;

        this.show(fragmentManager, "");
    }

    /**
     * Uses the same unitList field as the plain variant; two extra checkboxes are folded into a
     * ClassSelResultEntity on confirm.
     */
    public void showClassroomUnitSelectDialog(FragmentManager fragmentManager, List<UnitSectionsBean> unitList, OnClassroomCheckedResultListener classroomCheckedResultListener) {

        this.unitList = unitList;
        this.classroomCheckedResultListener = classroomCheckedResultListener;

        this.show(fragmentManager, "");
    }

    /**
     * Window shape per type: bottom sheets span the width with wrapped height, PHONICS_BOTTOM and
     * the video and guide types fill the screen, prompts are only centred, and the listen and
     * class-entry types wrap both sides.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wp = window.getAttributes();
        // gift_dialog, no_gift_dialog and any unknown type reach default and keep the window
        // attributes the dialog already has.
        switch (getDialogType()) {
            case MyDialogType.PHONICS_BOTTOM:
                wp.gravity = Gravity.BOTTOM;
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case MyDialogType.VIDEO_PLAY:
            case MyDialogType.USER_GUIDE_INDEX:
                wp.gravity = Gravity.CENTER;
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case MyDialogType.UNIT_SECTION:
            case MyDialogType.UNIT_SECTION_CLASSROOM:
            case MyDialogType.APP_SHARE:
            case MyDialogType.REMOVE_MASTER_WORD:
            case MyDialogType.SELECT_BOOK_EDITION:
            case MyDialogType.CARD_STAGE_EDITION:
                wp.gravity = Gravity.BOTTOM;
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case MyDialogType.PK_ONE_CLASS_RULE:
            case MyDialogType.PK_QUIT:
            case MyDialogType.NOTIFICATION_OPEN:
            case MyDialogType.START_EVALUATION:
            case MyDialogType.SHARE_REWARD:
            case MyDialogType.EXERCISE_REWARD:
            case MyDialogType.EXCHANGE_BOOK_POEM:
            case MyDialogType.LIVING_COURSE:
                wp.gravity = Gravity.CENTER;
                break;
            case MyDialogType.VIDEO_PLAY_FULL:
            case MyDialogType.PHOTO_PREVIEW:
            case MyDialogType.DRAG_PHOTO_PREVIEW:
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case MyDialogType.listen_word_special:
            case MyDialogType.inter_class_classname:
            case MyDialogType.inter_class_pwd:
            case MyDialogType.can_not_inter_class:
                wp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case MyDialogType.binding_mobile:
            case MyDialogType.member_invalid:
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                break;
        }

        // The attributes are written back as a whole; changes made to wp have no effect until this
        // call.
        window.setAttributes(wp);
        // 一定要设置Background，如果不设置，window属性设置无效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A window feature has to be requested before any content is set on the dialog, so this
        // runs before anything is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView;
        // Every constant in MyDialogType has a case here; only another int reaches default, which
        // logs and returns null so the dialog shows no content.
        switch (getDialogType()) {
            case MyDialogType.VIDEO_PLAY_FULL:
                contentView = inflater.inflate(R.layout.dialog_video_play_full, container, false);
                initVideoPlayFullDialog(contentView);
                break;
            case MyDialogType.VIDEO_PLAY:
                contentView = inflater.inflate(R.layout.dialog_video_play, container, false);
                initVideoPlayDialog(contentView);
                break;
            case MyDialogType.PHONICS_BOTTOM:
                contentView = inflater.inflate(R.layout.dialog_phonics_bottom, container, false);
                initPhonicsDialog(contentView);
                break;
            case MyDialogType.UNIT_SECTION:
                contentView = inflater.inflate(R.layout.dialog_unit_select, container, false);
                initUnitSelectDialog(contentView);
                break;
            case MyDialogType.UNIT_SECTION_CLASSROOM:
                contentView = inflater.inflate(R.layout.dialog_unit_select_classroom, container, false);
                initUnitSelectClassroomDialog(contentView);
                break;
            case MyDialogType.PK_ONE_CLASS_RULE:
                contentView = inflater.inflate(R.layout.dialog_one_class_rule, container, false);
                initPkRuleDialog(contentView);
                break;
            case MyDialogType.PK_QUIT:
                contentView = inflater.inflate(R.layout.dialog_pk_quit, container, false);
                initPkQuitDialog(contentView);
                break;
            case MyDialogType.APP_SHARE:
                contentView = inflater.inflate(R.layout.dialog_share, container, false);
                initShareDialog(contentView);
                break;
            case MyDialogType.gift_dialog:
                contentView = inflater.inflate(R.layout.dialog_gift, container, false);
                initGiftDialog(contentView);
                break;
            case MyDialogType.no_gift_dialog:
                contentView = inflater.inflate(R.layout.no_dialog_gift, container, false);
                initNoGiftDialog(contentView);
                break;
            case MyDialogType.NOTIFICATION_OPEN:
                contentView = inflater.inflate(R.layout.dialog_notification_open, container, false);
                initNotificationDialog(contentView);
                break;
            case MyDialogType.START_EVALUATION:
                contentView = inflater.inflate(R.layout.dialog_evaluation, container, false);
                initEvaluationDialog(contentView);
                break;
            case MyDialogType.REMOVE_MASTER_WORD:
                contentView = inflater.inflate(R.layout.dialog_remove_master_word, container, false);
                initRemoveMasterDialog(contentView);
                break;
            case MyDialogType.SHARE_REWARD:
                contentView = inflater.inflate(R.layout.dialog_share_reward, container, false);
                initShareRewardDialog(contentView);
                break;
            case MyDialogType.EXERCISE_REWARD:
                contentView = inflater.inflate(R.layout.dialog_exercise_reward, container, false);
                initExerciseRewardDialog(contentView);
                break;
            case MyDialogType.EXCHANGE_BOOK_POEM:
                contentView = inflater.inflate(R.layout.dialog_book_exchange, container, false);
                initExchangeBookDialog(contentView);
                break;
            case MyDialogType.SELECT_BOOK_EDITION:
                contentView = inflater.inflate(R.layout.dialog_book_edition, container, false);
                initBookEditionDialog(contentView);
                break;
            case MyDialogType.PHOTO_PREVIEW:
                contentView = inflater.inflate(R.layout.dialog_photo_preview, container, false);
                initPhotoPreview(contentView);
                break;
            case MyDialogType.DRAG_PHOTO_PREVIEW:
                contentView = inflater.inflate(R.layout.dialog_drag_photo_preview, container, false);
                initDragPhotoPreview(contentView);
                break;
            case MyDialogType.CARD_STAGE_EDITION:
                contentView = inflater.inflate(R.layout.dialog_card_stage_edition_bottom, container, false);
                initCardStageEditionDialog(contentView);
                break;
            case MyDialogType.listen_word_special:
                contentView = inflater.inflate(R.layout.dialog_listen_word_special, container, false);
                initListenWord(contentView);
                break;
            case MyDialogType.inter_class_classname:
                contentView = inflater.inflate(R.layout.dialog_inter_class_classname, container, false);
                initClassNameDialog(contentView);
                break;
            case MyDialogType.inter_class_pwd:
                contentView = inflater.inflate(R.layout.dialog_inter_class_pwd, container, false);
                initInterClassPwd(contentView);
                break;
            case MyDialogType.can_not_inter_class:
                contentView = inflater.inflate(R.layout.dialog_can_not_inter_class, container, false);
                initCanNotInterClass(contentView);
                break;
            case MyDialogType.USER_GUIDE_INDEX:
                contentView = inflater.inflate(R.layout.dialog_user_guide, container, false);
                initUserGuideIndex(contentView);
                break;
            case MyDialogType.LIVING_COURSE:
                contentView = inflater.inflate(R.layout.dialog_living_lesson, container, false);
                initLivingCourse(contentView);
                break;
            case MyDialogType.binding_mobile:
                contentView = inflater.inflate(R.layout.dialog_binding_mobile, container, false);
                initBindingMobile(contentView);
                break;
            case MyDialogType.member_invalid:
                contentView = inflater.inflate(R.layout.dialog_menber_invalid, container, false);
                initMemberInvalid(contentView);
                break;
            default:
                Logger.e("BottomDialog can't get any view");
                return null;
        }

        return contentView;
    }

    private boolean isCancel = false;
    /**
     * Cancelling follows the flag passed to showMemberInvalid, false by default, so back presses
     * and outside taps are ignored unless it was true. The button only calls the listener and does
     * not dismiss.
     */
    private void initMemberInvalid(View root) {
        setCancelable(isCancel);

        root.findViewById(R.id.tv_i_know).setOnClickListener(v -> {
            if (onMemberInvalidClickListener != null) {
                onMemberInvalidClickListener.onMemberInvalidClick();
            }
        });
        TextView tv_time = root.findViewById(R.id.tv_time);
        tv_time.setText(content);
    }

    private String content;

    public void showMemberInvalid(String content, FragmentManager fragmentManager, OnMemberInvalidClickListener onMemberInvalidClickListener, boolean isCancel) {

        this.onMemberInvalidClickListener = onMemberInvalidClickListener;
        this.isCancel = isCancel;
        this.content = content;

        this.show(fragmentManager, "");
    }

    private OnBindingClickListener onBindingClickListener;
    private OnVerifyClickListener onVerifyClickListener;

    /**
     * Both actions first check the trimmed mobile number, empty and then format through
     * RegUtils.isPhoneNum, and show a toast on failure. The code button passes the number and its
     * own TextView to onVerifyClickListener; the binding button passes only the trimmed
     * verification code.
     */
    private void initBindingMobile(View root) {
        EditText et_mobile = root.findViewById(R.id.et_mobile);
        EditText et_verify = root.findViewById(R.id.et_verify);
        TextView tv_verify_code = root.findViewById(R.id.tv_verify_code);
        TextView btn_binding = root.findViewById(R.id.btn_binding);

        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        btn_binding.setOnClickListener(view -> {
            if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                ToastUtils.showCenterToast("请输入您的手机号");
            } else if (!RegUtils.isPhoneNum(et_mobile.getText().toString().trim())) {
                ToastUtils.showCenterToast("请输入正确的手机号");
            } else {
                if (onBindingClickListener != null) {
                    onBindingClickListener.onBindingClick(et_verify.getText().toString().trim());
                }
            }
        });

        tv_verify_code.setOnClickListener(view -> {
            if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                ToastUtils.showCenterToast("请输入您的手机号");
            } else if (!RegUtils.isPhoneNum(et_mobile.getText().toString().trim())) {
                ToastUtils.showCenterToast("请输入正确的手机号");
            } else {
                if (onVerifyClickListener != null) {
                    onVerifyClickListener.onVerifyClick(et_mobile.getText().toString().trim(), tv_verify_code);
                }
            }
        });
    }

    public interface OnVerifyClickListener {
        void onVerifyClick(String mobileStr, TextView textView);
    }

    public interface OnBindingClickListener {
        void onBindingClick(String verifyCode);
    }

    public void showBindingMobile(FragmentManager fragmentManager, OnVerifyClickListener onVerifyClickListener, OnBindingClickListener onBindingClickListener) {

        this.onVerifyClickListener = onVerifyClickListener;
        this.onBindingClickListener = onBindingClickListener;

        this.show(fragmentManager, "");
    }

    /**
     * Cancel only dismisses; confirm calls OnConfirm first and then dismisses.
     */
    private void initLivingCourse(View root) {
        TextView tv_title = root.findViewById(R.id.tv_title);
        tv_title.setText(courseName);

        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        root.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm();
            }
            dismiss();
        });
    }

    /**
     * On tap, stores true under the app version code joined to suffix, for example code 42 and
     * suffix "_home" give the key "42_home", then dismisses and reports 1. Because the key holds
     * the version code, a new version code starts with no marks.
     */
    private void initUserGuideIndex(View root) {

        TextView tvUserGuide = root.findViewById(R.id.tv_user_guide);

        if (drawableResource != -1) {
            tvUserGuide.setBackgroundResource(drawableResource);
        }

        tvUserGuide.setOnClickListener(view -> {
            MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(QjyApp.getContext()) + suffix, true);
            dismiss();
            if (callback != null) {
                callback.onSuccess(1);
            }
        });

    }

    /**
     * Loads photoUrl through a controller that reuses the view's previous one; when the final
     * image arrives, its real width and height are passed to PhotoDraweeView.update, and a null
     * ImageInfo skips that. Tapping the photo dismisses.
     */
    private void initDragPhotoPreview(View root) {

        PhotoDraweeView mPhotoDraweeView = root.findViewById(R.id.photo_preview);
        PipelineDraweeControllerBuilder mDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();

        mDraweeControllerBuilder.setUri(photoUrl);
        mDraweeControllerBuilder.setOldController(mPhotoDraweeView.getController());
        mDraweeControllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }

                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });

        mPhotoDraweeView.setController(mDraweeControllerBuilder.build());

        mPhotoDraweeView.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * The button dismisses only when a listener is set; the close icon always dismisses.
     */
    private void initCanNotInterClass(View root) {

        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        TextView tv_message = root.findViewById(R.id.tv_message);
        StringBuilder sb = new StringBuilder();
        tv_message.setText(Html.fromHtml("班级词书 <font color=\"#ff8c00\">" + bookString + "</font> 您还没开通，请联系您的老师，开通之后才能加入班级"));

        root.findViewById(R.id.tv_inter_button).setOnClickListener(view -> {
            if (onCanNotInterClassClicker != null) {
                onCanNotInterClassClicker.onCanNotInterClassClick();
                dismiss();
            }
        });
    }

    /**
     * An empty password shows a toast; otherwise the trimmed text goes to the listener and the
     * dialog stays open. etNotice is captured here for setNoticeViewShow.
     */
    private void initInterClassPwd(View root) {

        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        TextView tv_class_name = root.findViewById(R.id.tv_class_name);
        EditText et_class_number = root.findViewById(R.id.et_class_number);
        etNotice = root.findViewById(R.id.tv_notice);

        tv_class_name.setText(className);

        root.findViewById(R.id.tv_inter_button).setOnClickListener(view -> {
            if (TextUtils.isEmpty(et_class_number.getText().toString().trim())) {
                ToastUtils.showCenterToast("请输入教室密码");
            } else {
                if (onInterClassPwdClicker != null) {
                    onInterClassPwdClicker.onInterClassPwdClick(et_class_number.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Captures tvNameNotice for showNameNotice; the enter button notifies without closing.
     */
    private void initClassNameDialog(View root) {

        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        TextView tv_class_name = root.findViewById(R.id.tv_class_name);
        tvNameNotice = root.findViewById(R.id.tv_notice);

        tv_class_name.setText(className);

        root.findViewById(R.id.tv_inter_button).setOnClickListener(view -> {
            if (onInterClassNameClicker != null) {
                onInterClassNameClicker.onInterClassNameClick();
            }
        });
    }

    private void initListenWord(View root) {

        TextView textView = root.findViewById(R.id.title);

        textView.setText("单词随身听，完成" + wordNum + "个" + 3 + "秒后跳转至下一组");

        // 3000 ms countdown ticking every 1000 ms; onFinish does what the continue button does,
        // and onDestroy cancels the timer.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // The cast binds before the division, so the remaining milliseconds are cut to
                // whole seconds, e.g. l = 2400 shows 2.
                textView.setText("单词随身听，完成" + wordNum + "个" + (int) l / 1000 + "秒后跳转至下一组");
            }

            @Override
            public void onFinish() {
                if (onContinueClicker != null) {
                    onContinueClicker.onContinueClicker();
                }
                dismiss();
            }
        };

        timer.start();

        root.findViewById(R.id.btn_continue).setOnClickListener(view -> {
            if (onContinueClicker != null) {
                onContinueClicker.onContinueClicker();
            }
            dismiss();
        });
    }

    /**
     * Picking a stage marks it and replaces the edition column with that stage's edition_list. If
     * the stage adapter already reports a selection, the edition column is filled from it right
     * after both adapters are attached.
     */
    private void initCardStageEditionDialog(View rootView) {

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        RecyclerView recyclerView_stage = rootView.findViewById(R.id.recycler_view_stage);
        RecyclerView recyclerView_edition = rootView.findViewById(R.id.recycler_view_edition);

        CardStageAdapter cardStageAdapter = new CardStageAdapter(cardStageEditionList);
        CardEditionAdapter cardEditionAdapter = new CardEditionAdapter(null);

        cardStageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                cardStageAdapter.setSelectedPosition(position);
                cardEditionAdapter.setNewInstance(cardStageAdapter.getItem(position).edition_list);
            }
        });

        cardEditionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                cardEditionAdapter.setSelectedPosition(position);
            }
        });

        recyclerView_stage.setAdapter(cardStageAdapter);
        recyclerView_edition.setAdapter(cardEditionAdapter);

        int stagePosition = cardStageAdapter.getSelectedPosition();
        if (stagePosition != -1) {
            cardEditionAdapter.setNewInstance(cardStageAdapter.getItem(stagePosition).edition_list);
        }


        rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {

            // Confirm needs both selections, checked against NO_POSITION in the order stage then
            // edition, and shows a toast for the first one missing; with both, it reports the two
            // items and dismisses, but only when a listener is set.
            int selectedPosition_stage = cardStageAdapter.getSelectedPosition();
            int selectedPosition_edition = cardEditionAdapter.getSelectedPosition();

            if (selectedPosition_stage == RecyclerView.NO_POSITION) {
                ToastUtils.showCenterToast("请选择学段");
            } else if (selectedPosition_edition == RecyclerView.NO_POSITION) {
                ToastUtils.showCenterToast("请选择教材版本");
            } else {
                if (onCardStageEditionSelectListener != null) {
                    onCardStageEditionSelectListener.onSelect(cardStageAdapter.getItem(selectedPosition_stage), cardEditionAdapter.getItem(selectedPosition_edition));
                    dismiss();
                }
            }

        });
    }

    /**
     * The cover comes from bookImg through ImageLoaderManager and the title from bookName.
     */
    private void initExchangeBookDialog(View rootView) {

        SimpleDraweeView iv_img = rootView.findViewById(R.id.iv_img);
        TextView tv_name = rootView.findViewById(R.id.tv_name);

        ImageLoaderManager.display(iv_img, bookImg);
        tv_name.setText(bookName);

        rootView.findViewById(R.id.tv_exchange).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            dismiss();
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    /**
     * coinNum is put into a congratulation sentence; OK calls the listener if set and always
     * dismisses.
     */
    private void initExerciseRewardDialog(View rootView) {

        TextView tv_coin_num = rootView.findViewById(R.id.tv_coin_num);
        tv_coin_num.setText("恭喜获得" + coinNum + "个金币");

        rootView.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onExerciseRewardClicker != null) {
                onExerciseRewardClicker.onOkClicker();
            }
            dismiss();
        });
    }

    private void initShareRewardDialog(View rootView) {

        TextView tv_coin_num = rootView.findViewById(R.id.tv_coin_num);
        tv_coin_num.setText(coinNum + "个金币");

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        rootView.findViewById(R.id.tv_ok).setOnClickListener(view -> dismiss());
    }

    /**
     * The local flag picks displayLocal or display; it is reset below, so a later preview shown
     * with the one-argument overload loads remotely.
     */
    private void initPhotoPreview(View rootView) {

        SimpleDraweeView photo_preview = rootView.findViewById(R.id.photo_preview);

        if (local) {
            ImageLoaderManager.displayLocal(photo_preview, photoUrl);
        } else {
            ImageLoaderManager.display(photo_preview, photoUrl);
        }
        local = false;

        photo_preview.setOnClickListener(view -> dismiss());
    }

    /**
     * A vertical list of editionList; tapping a row reports adapter.getItem(position) and
     * dismisses only when a listener is set.
     */
    private void initBookEditionDialog(View rootView) {
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dismiss());

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BookEditionListAdapter adapter = new BookEditionListAdapter(editionList);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (editionSelectListener != null) {
                editionSelectListener.OnSelect(adapter.getItem(position));
                dismiss();
            }
        });
    }

    /**
     * One chip per word in activity.masterWordList, each tagged with its bean. The loop removes
     * nothing, so its index stays valid; words move only when a chip is tapped later.
     */
    private void initRemoveMasterDialog(View rootView) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        flowLayout = rootView.findViewById(R.id.flow_layout);
        for (int i = 0; i < activity.masterWordList.size(); i++) {
            NewWordMasterBean.WordItemBean wordItemBean = activity.masterWordList.get(i);
            TextView textView = newTextView(getActivity(), wordItemBean.entry_text);
            textView.setTag(wordItemBean);


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The move runs in a posted runnable, after the click dispatch has finished:
                    // the bean leaves masterWordList, joins newWordList, the activity refreshes,
                    // and the chip is removed from the flow layout.
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.masterWordList.remove(textView.getTag());
                            NewWordMasterBean.WordItemBean wordItemBean = (NewWordMasterBean.WordItemBean) textView.getTag();
                            activity.newWordList.add(wordItemBean);
                            activity.notifyNewWordList();
                            flowLayout.removeView(textView);
                        }
                    });
                }
            });

            flowLayout.addView(textView);

        }
    }

    /**
     * Builds one word chip: 44 dp high, at most 160 dp wide with 20 dp side padding, one line
     * ending in an ellipsis. It returns null when there is no context, e.g. getActivity() returns
     * null once the fragment is detached.
     */
    private TextView newTextView(Context context, String text) {
        if (context == null) return null;

        ScaleTextView tv = new ScaleTextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(44));
        tv.setLayoutParams(lp);
        tv.setMaxWidth(DisplayUtils.dip2px(160));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(DisplayUtils.dip2px(20), 0, DisplayUtils.dip2px(20), 0);
        tv.setTextSize(20);
        tv.setTextColor(Color.parseColor("#b3b3b3"));

        tv.setBackgroundResource(R.drawable.rect_shape_22_eae8da_stroke);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        return tv;
    }

    private void initEvaluationDialog(View rootView) {

        TextView tv_content = rootView.findViewById(R.id.tv_content);
        tv_content.setText(evaluationStr);

        rootView.findViewById(R.id.tv_start_evaluation).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(rootView);
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            if (onClickListener1 != null) {
                onClickListener1.onClick(rootView);
            }
        });

    }

    /**
     * Opening settings goes through Util.toSetting with the hosting activity before the listener
     * runs.
     */
    private void initNotificationDialog(View rootView) {
        rootView.findViewById(R.id.tv_open).setOnClickListener(view -> {
            Util.toSetting(getActivity());
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm();
            }
            dismiss();
        });

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm();
            }
            dismiss();
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm();
            }
            dismiss();
        });
    }

    /**
     * tv_wechat gives 1, tv_wechat_circle 2, tv_qq 3 and tv_qq_zone 4, matching the
     * OnItemSelectedListener documentation.
     */
    private void initShareDialog(View rootView) {

        rootView.findViewById(R.id.tv_wechat).setOnClickListener(view -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.OnItemSelected(1);
                dismiss();
            }
        });

        rootView.findViewById(R.id.tv_wechat_circle).setOnClickListener(view -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.OnItemSelected(2);
                dismiss();
            }
        });

        rootView.findViewById(R.id.tv_qq).setOnClickListener(view -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.OnItemSelected(3);
                dismiss();
            }
        });

        rootView.findViewById(R.id.tv_qq_zone).setOnClickListener(view -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.OnItemSelected(4);
                dismiss();
            }
        });

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initNoGiftDialog(View rootView) {
        View btnGetGift = rootView.findViewById(R.id.get_btn);
        btnGetGift.setOnClickListener(v -> {
            if (onGetGiftClickListener != null) {
                onGetGiftClickListener.onNoGetGiftClicker();
            }
        });

        View imageClose = rootView.findViewById(R.id.close);
        imageClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initGiftDialog(View rootView) {

        TextView tv_gift_gold = rootView.findViewById(R.id.tv_gift_gold);
        tv_gift_gold.setText(points);

        View btnGetGift = rootView.findViewById(R.id.get_btn);
        btnGetGift.setOnClickListener(v -> {
            if (onGetGiftClickListener != null) {
                onGetGiftClickListener.onGetGiftClicker();
            }
        });

        View imageClose = rootView.findViewById(R.id.close);
        imageClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initPkQuitDialog(View rootView) {

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(rootView);
            }
        });
    }

    private void initPkRuleDialog(View rootView) {

        rootView.findViewById(R.id.tv_get).setOnClickListener(view -> {
            dismiss();
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * A three-column grid of units. Confirm builds a ClassSelResultEntity from the checked units
     * and sets wrong_word or pass_word to 1 only for a checked card, leaving the entity's default
     * otherwise. Without a listener, confirm does nothing.
     */
    private void initUnitSelectClassroomDialog(View rootView) {

        RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
        CardSelectView1 card_wrong = rootView.findViewById(R.id.card_wrong);
        CardSelectView1 card_undo = rootView.findViewById(R.id.card_undo);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        unitListClassroomAdapter = new UnitListClassroomAdapter(unitList);
        recyclerView.setAdapter(unitListClassroomAdapter);

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (classroomCheckedResultListener != null) {

                ClassSelResultEntity classSelResultEntity = new ClassSelResultEntity();
                classSelResultEntity.unitList = unitListClassroomAdapter.getCheckedResult();
                if (card_wrong.isChecked()) {
                    classSelResultEntity.wrong_word = 1;
                }
                if (card_undo.isChecked()) {
                    classSelResultEntity.pass_word = 1;
                }

                classroomCheckedResultListener.onCheckedResult(classSelResultEntity);
                dismiss();
            }
        });

    }

    /**
     * The same three-column grid for the plain variant, returning only the checked list.
     */
    private void initUnitSelectDialog(View rootView) {

        RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        unitListlAdapter = new UnitListAdapter(unitList);
        recyclerView.setAdapter(unitListlAdapter);

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (checkedResultListener != null) {
                checkedResultListener.onCheckedResult(unitListlAdapter.getCheckedResult());
                dismiss();
            }
        });

    }

    /**
     * Loads videoId, hides the player's full-screen toggle and switches it to landscape; its back
     * button restores portrait, releases the player and dismisses.
     */
    private void initVideoPlayFullDialog(View rootView) {
        memoryVideoFull = rootView.findViewById(R.id.memory_video);
        memoryVideoFull.setVideoId(videoId, getActivity());
        memoryVideoFull.setIsFullScreenVisible(false);
        memoryVideoFull.setLandScape();
        memoryVideoFull.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memoryVideoFull.setPortrait();
                memoryVideoFull.release();
                dismiss();
            }
        });
    }

    private void initVideoPlayDialog(View rootView) {
        memoryVideo = rootView.findViewById(R.id.memory_video);
        // Height for a 16:9 frame, with integer division first: a width of 1080 gives 1080 / 16 =
        // 67, then 67 * 9 = 603, a little under the exact 607.5.
        memoryVideo.getLayoutParams().height = DisplayUtils.getScreenWidth(getContext()) / 16 * 9;
        if (!TextUtils.isEmpty(defaultImg)) {
            memoryVideo.setCoverImg(defaultImg);
        }
        rootView.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });
        memoryVideo.setVideoId(videoId, getActivity());

        // The player's play/pause toggle is routed back to play() or pause().
        memoryVideo.setOnPlayClickListener(isPlay -> {
            if (isPlay) {
                memoryVideo.play();
            } else {
                memoryVideo.pause();
            }
        });
    }

    /**
     * Binds the phonics views, renders the starting word, then gets the player and recorder
     * singletons, builds the result listener and the start runnable, and wires the microphone.
     * renderPhonics runs while xfYunHelper is still null, so its stopRecord call is skipped on the
     * first render.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPhonicsDialog(View rootView) {

        tvDefinition = rootView.findViewById(R.id.tv_definition);
        tvWord = rootView.findViewById(R.id.tv_word);
        tvCount = rootView.findViewById(R.id.tv_count);
        tvPron = rootView.findViewById(R.id.tv_pron);
        tvRecord = rootView.findViewById(R.id.tv_record);
        tvVoiceMine = rootView.findViewById(R.id.tv_voice_mine);
        tvVoiceOfficial = rootView.findViewById(R.id.tv_voice_official);
        ivVoiceOfficial = rootView.findViewById(R.id.iv_voice_official);
        ivRecord = rootView.findViewById(R.id.iv_record);
        ivRecordBg = rootView.findViewById(R.id.iv_record_bg);
        ivRotate = rootView.findViewById(R.id.iv_rotate);
        tvRecordNotice = rootView.findViewById(R.id.tv_record_notice);
        ivLeft = rootView.findViewById(R.id.iv_left);
        ivRight = rootView.findViewById(R.id.iv_right);
        ivAnimation = rootView.findViewById(R.id.iv_animation);
        tvScore = rootView.findViewById(R.id.tv_score);

        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvVoiceMine.setOnClickListener(this);
        tvVoiceOfficial.setOnClickListener(this);
        ivVoiceOfficial.setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);

        renderPhonics(currentPosition);

        playerManager = AudioPlayerManager.getInstance();
        xfYunHelper = XfYunHelper.getInstance(getContext());

        recordListener = new XfYunHelper.RecordListener() {

            @Override
            public void onResult(Result result1) {
                if (result1 != null) {
                    // e.g. a total of 4.2 gives 4.2 / 5 * 100, about 84, in the Good band; 4.5
                    // gives 90, in the Perfect band.
                    float score = result1.total_score;
                    // 把满分为5的总分换算成百分制
                    mineVoiceScore = score / 5 * 100;
                    // bo_02 starts at once; 300 ms later the runnable stops the microphone
                    // animation, shows the hidden controls again, enables my-voice playback, shows
                    // the score band and clears both recording flags.
                    setAnimation2();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ivRecordAnimation != null) {
                                // 停止播放动画
                                ivRecordAnimation.cancel();
                            }
                            ivVoiceOfficial.setVisibility(View.VISIBLE);
                            tvVoiceOfficial.setVisibility(View.VISIBLE);
                            tvRecord.setVisibility(View.VISIBLE);
                            tvVoiceMine.setVisibility(View.VISIBLE);
                            ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                            tvVoiceMine.setEnabled(true);
                            tvRecordNotice.setText("点击按钮，重新发音");
                            handleScore(mineVoiceScore);
                            isShowingRecordResult = false;
                            isRecording = false;
                        }
                    }, 300);

                }
            }

            @Override
            public void onError(SpeechError error) {
                // The error path puts the microphone back through switchView(false) and plays
                // bo_02; 300 ms later it restores the controls, reloads bo_01 through
                // initAnimation1 so animBo is captured again, and hides the score with -1.
                switchView(false);
                setAnimation2();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivRecordAnimation != null) {
                            // 停止播放动画
                            ivRecordAnimation.cancel();
                        }

                        isRecording = false;

                        ivVoiceOfficial.setVisibility(View.VISIBLE);
                        tvVoiceOfficial.setVisibility(View.VISIBLE);
                        tvRecord.setVisibility(View.VISIBLE);
                        tvVoiceMine.setVisibility(View.VISIBLE);
                        ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                        tvVoiceMine.setEnabled(true);
                        tvRecordNotice.setText("点击按钮，重新发音");

                        initAnimation1();
                        handleScore(-1);
                        isShowingRecordResult = false;
                    }
                }, 300);

            }

            @Override
            public void onEndOfSpeech() {
                ToastUtils.showCenterToast("onEndOfSpeech");
            }
        };
        commonPresenter = new CommonPresenter();
        // 延迟执行：开始录音
        mRunnable = () -> {
            // Runs 300 ms after the first microphone tap: starts the idle animation (the captured
            // animBo, else a fresh auto-playing bo_01), hides the score and the other buttons,
            // swaps the microphone icon, starts the scan animation and records the current word,
            // with entry_type passed as a String.
            if (animBo != null) {
                animBo.start();
                animBo = null;
            } else {
                setAnimation1();
            }
            handleScore(-1);
            ToastUtils.showCenterToast("开始录音...");
            ivVoiceOfficial.setVisibility(View.INVISIBLE);
            tvVoiceOfficial.setVisibility(View.INVISIBLE);
            tvRecord.setVisibility(View.INVISIBLE);
            tvVoiceMine.setVisibility(View.INVISIBLE);
            tvRecordNotice.setText("点击按钮，结束发音");
            WordItemBean wordBean = wordList.get(currentPosition);
            ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_pause);

            ivRecordAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scan_up_down);
            ivRecord.startAnimation(ivRecordAnimation);
            xfYunHelper.startRecord(wordBean.entry_text, wordBean.entry_type + "", recordListener);

        };

        // Taps alternate on isRecording. The first tap stores the start time and schedules
        // mRunnable; the second tap restores the controls and either cancels the pending start or
        // stops the recording. Words without ame_audio_url cannot be recorded.
        ivRecord.setOnClickListener(view -> {
            if (TextUtils.isEmpty(wordList.get(currentPosition).ame_audio_url)) {
                ToastUtils.showCenterToast("该单词暂不支持发音");
                return;
            }

            if (isRecording) {
                isRecording = false;

                if (TextUtils.isEmpty(wordList.get(currentPosition).ame_audio_url)) {
                    return;
                }

                if (ivRecordAnimation != null) {
                    // 停止播放动画
                    ivRecordAnimation.cancel();
                }
                ivVoiceOfficial.setVisibility(View.VISIBLE);
                tvVoiceOfficial.setVisibility(View.VISIBLE);
                tvRecord.setVisibility(View.VISIBLE);
                tvVoiceMine.setVisibility(View.VISIBLE);
                tvRecordNotice.setText("点击按钮，重新发音");
                // A second tap within 300 ms comes before the 300 ms delayed start has run, so
                // cancelling it is enough and the recorder is never started.
                if (System.currentTimeMillis() - startTime < 300) {
                    mHandler.removeCallbacks(mRunnable);
                } else {
                    // Holds the voice buttons and arrows until onResult or onError clears the flag
                    // after its 300 ms delay; the saved file path then becomes the my-voice
                    // source.
                    isShowingRecordResult = true;
                    xfYunHelper.stopRecord();
                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                    mineVoiceUrl = xfYunHelper.getFilePath();
                    tvVoiceMine.setEnabled(true);
                }
            } else {
                isRecording = true;
                // The start is delayed 300 ms so that a quick second tap can still cancel it
                // before recording begins.
                startTime = System.currentTimeMillis();
                mHandler.postDelayed(mRunnable, 300);
            }
        });
    }

    /**
     * Shared by initAnimation1 and initAnimation2; it only keeps the loaded animatable and does
     * not start it, so those methods leave the drawee idle until mRunnable starts it.
     */
    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            animBo = animatable;
        }
    };

    /**
     * Same resources as setAnimation1 and setAnimation2, but without auto-play: these load the
     * frames idle and pass the Animatable to controllerListener, while the set variants play as
     * soon as they load.
     */
    private void initAnimation1() {
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.bo_01)).build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(controllerListener).build();
        ivAnimation.setController(draweeController);
    }

    private void initAnimation2() {
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.bo_02)).build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(controllerListener).build();
        ivAnimation.setController(draweeController);
    }

    private void setAnimation1() {
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.bo_01)).build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        ivAnimation.setController(draweeController);
    }

    private void setAnimation2() {
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.bo_02)).build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        ivAnimation.setController(draweeController);
    }

    /**
     * Bands on the 0 to 100 score: [0, 60) shows "Come on!", [60, 85) "Good!" and 85 or more
     * "Perfect!", each styled with its own pair of colours through Util.setTextViewStyles; e.g.
     * 59.9 gives "Come on!" and 60 gives "Good!". Any negative value, such as the -1 callers pass,
     * hides the label, and so does NaN, since every comparison fails.
     */
    private void handleScore(float score) {
        if (score >= 0 && score < 60) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Come on!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#52ACE6"), Color.parseColor("#4381EA"));
        } else if (score >= 60 && score < 85) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Good!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#B687FF"), Color.parseColor("#8A67F6"));
        } else if (score >= 85) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Perfect!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#F67842"), Color.parseColor("#E758AA"));
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    private void startVoice(String audioUrl) {

        // Plays only when animDrawable exists and is not already running; onClick assigns it from
        // AnimUtil just before calling, so a null drawable means nothing plays.
        if (animDrawable != null && (animDrawable == null || !animDrawable.isRunning())) {

            setAnimation1();

            playerManager.playWithTimes(audioUrl, 1);

            animDrawable.start();
            // While playing, the record controls are disabled and greyed; on completion the
            // drawable stops, the drawee goes back to bo_01, and the controls are re-enabled.
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                    initAnimation1();
                    tvRecord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                    tvRecord.setEnabled(true);
                    ivRecord.setEnabled(true);
                }

                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        tvRecord.setEnabled(false);
                        ivRecord.setEnabled(false);
                        tvRecord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999));
                        ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
                    }
                }
            });
        }
    }

    /**
     * true swaps the microphone for the rotating background; false restores the microphone and
     * clears the rotation. The only call in this class passes false.
     */
    private void switchView(boolean isPlaying) {
        if (isPlaying) {
            ivRecord.setVisibility(View.GONE);
            ivRecordBg.setVisibility(View.VISIBLE);
            ivRotate.setVisibility(View.VISIBLE);
            ivRotate.startAnimation(animation);
        } else {
            ivRecord.setVisibility(View.VISIBLE);
            ivRecordBg.setVisibility(View.INVISIBLE);
            ivRotate.setVisibility(View.INVISIBLE);
            ivRotate.clearAnimation();
        }
    }

    /**
     * Set by showPhonicsDialog; read at currentPosition by renderPhonics, the microphone click and
     * mRunnable.
     */
    private List<WordItemBean> wordList;
    private int currentPosition;

    /**
     * Resets the page for the word at position: clears the recording flag and the score, stops any
     * recording, restores the controls, and disables my-voice playback until a new recording
     * exists. The left arrow is hidden at index 0 and the right arrow at the last index, which
     * keeps arrow taps inside wordList; a one-word list hides both.
     */
    @SuppressLint("SetTextI18n")
    private void renderPhonics(int position) {
        isRecording = false;

        handleScore(-1);

        // 无论从上一个，还是下一个点过来的，点击之前先将动画停留在第一帧
        initAnimation1();

        tvRecord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));

        if (ivRecordAnimation != null) {
            ivRecordAnimation.cancel();
        }

        if (xfYunHelper != null) {
            xfYunHelper.stopRecord();
        }

        ivVoiceOfficial.setVisibility(View.VISIBLE);
        tvVoiceOfficial.setVisibility(View.VISIBLE);
        tvRecord.setVisibility(View.VISIBLE);
        tvVoiceMine.setVisibility(View.VISIBLE);
        tvRecordNotice.setText("点击按钮，开始发音");
        tvVoiceMine.setEnabled(false);

        WordItemBean wordListBean = wordList.get(position);
        tvWord.setText(wordListBean.entry_text);
        if (TextUtils.isEmpty(wordListBean.ame_pron)) {
            tvPron.setVisibility(View.INVISIBLE);
        } else {
            tvPron.setVisibility(View.VISIBLE);
            tvPron.setText("美" + WordUtils.formatPron(wordListBean.ame_pron));
        }
        tvDefinition.setText(wordListBean.definition);
        ivRight.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        if (position == 0) {
            ivLeft.setVisibility(View.GONE);
        }
        if (position == wordList.size() - 1) {
            ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ignored while a result is pending or audio is already playing; otherwise builds the
            // speaker animation and plays ame_audio_url when the word has one.
            case R.id.tv_voice_official:
            case R.id.iv_voice_official:
                if (isShowingRecordResult) {
                    return;
                }

                handleScore(-1);

                if (playerManager.isPlaying) {
                    // 如果正在播放，那么忽略本次点击
                    return;
                }

                animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, ivVoiceOfficial);

                WordItemBean wordListBean = wordList.get(currentPosition);

                if (!TextUtils.isEmpty(wordListBean.ame_audio_url)) {
                    startVoice(wordListBean.ame_audio_url);
                }

                break;
            // Plays the last recording once, if one exists and nothing is playing, and reloads
            // bo_01 when playback completes.
            case R.id.tv_voice_mine:
                if (isShowingRecordResult) {
                    return;
                }

                handleScore(-1);

                // 我的发音
                if (!TextUtils.isEmpty(mineVoiceUrl) && !playerManager.isPlaying) {
                    playerManager.playWithTimes(mineVoiceUrl, 1);

                    // 设置播放动画

                    setAnimation1();

                    playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingComplete() {
                            initAnimation1();
                        }

                        @Override
                        public void isPlayingChanged(boolean isPlaying) {
                        }
                    });
                }
                break;
            case R.id.iv_left:
                // Ignored during recording or while a result is pending, since renderPhonics would
                // stop the recording and reset the controls in the middle of it.
                if (isRecording || isShowingRecordResult) {
                    return;
                }
                currentPosition--;
                renderPhonics(currentPosition);
                break;
            case R.id.iv_right:
                if (isRecording || isShowingRecordResult) {
                    return;
                }
                currentPosition++;
                renderPhonics(currentPosition);
                break;
            case R.id.close:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Each player is paused only when it was given a video id.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (memoryVideo != null && !TextUtils.isEmpty(memoryVideo.getVideoId())) {
            memoryVideo.pause();
        }
        if (memoryVideoFull != null && !TextUtils.isEmpty(memoryVideoFull.getVideoId())) {
            memoryVideoFull.pause();
        }
    }

    /**
     * Releases both players, cancels the listen countdown, removes a pending start-record runnable
     * and stops any recording still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (memoryVideo != null) {
            memoryVideo.release();
        }
        if (memoryVideoFull != null) {
            memoryVideoFull.release();
        }

        if (timer != null) {
            timer.cancel();
        }

        mHandler.removeCallbacks(mRunnable);
        if (xfYunHelper != null && isRecording) {
            isRecording = false;
            xfYunHelper.stopRecord();
        }
    }

    /**
     * Sets the shared static type and returns a new instance.
     */
    public static MyDialog getInstance(int type) {
        mType = type;
        MyDialog fragment = new MyDialog();
        // The type is also kept in the arguments Bundle, which a recreated fragment still has,
        // unlike the static field.
        Bundle args = new Bundle();
        args.putInt("dialog_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefers the "dialog_type" argument; mType is used only when the arguments are missing or
     * lack that key, and then holds the value from the most recent getInstance call, which may
     * belong to another instance.
     */
    private int getDialogType() {
        Bundle args = getArguments();
        return args != null ? args.getInt("dialog_type", mType) : mType;
    }

    @Override
    public void show(FragmentManager fm, String tag) {

        try {
            // Removes this fragment in a transaction committed before show's own; any exception
            // from either step is printed, and the dialog then does not appear.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by all instances and bound to the looper of the thread that first loads the class; it
     * carries the 300 ms result and error resets from recordListener.
     */
    private static Handler handler = new Handler();

    /**
     * Builds an edition chip like newTextView but 30 dp high with 14 sp text; it returns null when
     * there is no context.
     */
    private TextView newBookEditionTextView(Context context, String text) {
        if (context == null) return null;

        ScaleTextView tv = new ScaleTextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(30));
        tv.setLayoutParams(lp);
        tv.setMaxWidth(DisplayUtils.dip2px(160));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(DisplayUtils.dip2px(20), 0, DisplayUtils.dip2px(20), 0);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#15232e"));

        tv.setBackgroundResource(R.drawable.rect_shape_22_eae8da_stroke);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        return tv;
    }

    public interface OnCountDownFinishListener {
        void OnCountDownFinish();
    }

    /**
     * Receives whatever UnitListAdapter.getCheckedResult returns when the plain unit dialog is
     * confirmed.
     */
    public interface OnCheckedResultListener {
        void onCheckedResult(List<UnitSectionsBean> checkedResult);
    }


    public interface OnClassroomCheckedResultListener {
        void onCheckedResult(ClassSelResultEntity checkedResult);
    }

    /**
     * onGetGiftClicker comes from the gift_dialog button and onNoGetGiftClicker from the
     * no_gift_dialog button.
     */
    public interface OnGetGiftClickListener {
        void onGetGiftClicker();

        void onNoGetGiftClicker();
    }


    public interface OnExerciseRewardClicker {
        void onOkClicker();
    }

    /**
     * Receives the selected stage item and the selected entry of its edition_list.
     */
    public interface OnCardStageEditionSelectListener {
        void onSelect(CardStageEditionBean item, CardStageEditionBean.EditionBean s2);
    }


    /**
     * Called by the living-course confirm button and by all three notification buttons.
     */
    public interface OnConfirmListener {
        void OnConfirm();
    }

    public interface OnEditionSelectListener {
        void OnSelect(NewBookInfoBean.EditionListBean editionsBean);
    }

    /**
     * Called when the listen countdown finishes and when its continue button is tapped.
     */
    public interface OnContinueClicker {
        void onContinueClicker();
    }
}
