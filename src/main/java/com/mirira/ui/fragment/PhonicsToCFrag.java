package com.mirira.ui.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.iflytek.cloud.SpeechError;
import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.bean.SrtBean;
import com.mirafen.lib_audio.utils.SrtParseUtil;
import com.mirafen.lib_base.listener.AsyncCallback;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.bean.ResultEntry;
import com.mirira.dialog.MyDialog;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.ui.activity.BaseExerciseActivity;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.ExerciseToCActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.Util;
import com.mirira.utils.WordUtils;
import com.mirira.xfyun.Result;
import com.mirira.xfyun.XfYunHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class PhonicsToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {
    private static final String TAG = "PhonicsFrag";
    /**
     * Shared player obtained in initData; the playback paths below install a playing-changed
     * listener on it to recolor the word and re-enable the microphone when audio stops.
     */
    private AudioPlayerManager playerManager;
    /**
     * The current question, set by the show views from activity.getQuestionBean(); toNext, the
     * click handlers and mRunnable read node_id, audio URLs and entry text from it, so a show view
     * has to run first.
     */
    private ExerciseToCBean.ListBean exerciseBean;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_pron)
    TextView tvPron;
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    @BindView(R.id.tv_voice_official)
    TextView tvVoiceOfficial;
    @BindView(R.id.iv_voice_official)
    ImageView ivVoiceOfficial;
    @BindView(R.id.iv_voice_mine)
    ImageView ivVoiceMine;
    @BindView(R.id.tv_voice_mine)
    TextView tvVoiceMine;
    @BindView(R.id.iv_record_bg)
    ImageView ivRecordBg;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.bottom_cl)
    ConstraintLayout bottomCl;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_voice_notice)
    TextView tvVoiceNotice;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.cl_even_right)
    ConstraintLayout clEvenRight;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_even_right)
    TextView tvEvenRight;
    @BindView(R.id.constraint_content)
    ConstraintLayout constraintContent;
    @BindView(R.id.constraintLayout_1)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.iv_animation)
    SimpleDraweeView ivAnimation;
    @BindView(R.id.phonics_cl)
    ConstraintLayout phonicsCl;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    private String answerVoiceUrl;
    /**
     * Path of the learner's latest recording from xfYunHelper.getFilePath(); null after a show
     * view or a successful submit, which makes toNext refuse to move on and the my-voice buttons
     * do nothing.
     */
    private String mineVoiceUrl;
    private RotateAnimation animation;
    private Point touchDownPoint;
    private XfYunHelper xfYunHelper;
    private AnimationDrawable animDrawable;
    private Runnable runnable;
    /**
     * Learner's score as a percentage, derived in recordListener.onResult; reset to 0 per
     * question, compared with 60 in toNext and banded by handleScore.
     */
    private float mineVoiceScore;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.flow_layout)
    FlowLayout flSpilt;
    /**
     * Parts of phonics_split cut at each "-"; null when the question has no split text, and always
     * null after show8View, which makes initPlay play only the plain word audio.
     */
    private String[] split;
    /**
     * Set true at the first microphone tap, before recording actually begins in mRunnable, and
     * cleared only by recordResultRunnable, recordErrorRunnable or the 300 ms cancel tap; while
     * true, word, part and next taps are ignored.
     */
    private boolean isRecording;
    /**
     * True from the stop tap until onEndOfSpeech or one of the record runnables clears it; blocks
     * the tip and both playback buttons while the take is being scored.
     */
    private boolean isShowingRecordResult;
    /**
     * Time of the tap that posted mRunnable, used to detect the 300 ms cancel window.
     */
    private long startTime;
    private RxPermissions rxPermissions;
    private DialogUtils dialogUtils;
    /**
     * Submission built fresh in each show view with the question's node and answer ids; toNext
     * fills correctness, wrong count and answer before sending it.
     */
    private ExerciseToCPostBean postBean;
    String title;
    private XfYunHelper.RecordListener recordListener;
    private CommonPresenter commonPresenter;
    /**
     * Timing segments parsed from phonics_audio_srt, keyed by segment index; show6View looks part
     * i up under key i, and showSRT walks it in key order.
     */
    private TreeMap<Integer, SrtBean> srtBeanTreeMap;
    /**
     * True while initPlay's automatic split-audio playback runs; blocks recording, the tip, both
     * voice buttons, toNext and, for the syllable type, part taps. initPlay's listener clears it
     * when the whole-word audio stops, and spiltBtnClick's listener clears it when a part stops.
     */
    boolean isInitPlaying;
    /**
     * Marks audio started by a part tap so the automatic flow leaves it alone; inside initPlay's
     * listener it is also set true once the split audio ends and the whole-word audio begins.
     * While true the microphone ignores taps.
     */
    boolean isClickSplitRead;
    private ResultEntry resultEntry;
    /**
     * Set when the learner opens the word detail through tv_tip; toNext then marks the answer
     * wrong even with a passing score. Reset per question.
     */
    private boolean isTipOrVoice;
    /**
     * Scan animation on the microphone during a take; created in mRunnable and cancelled on the
     * stop tap or in recordResultRunnable.
     */
    private Animation ivRecordAnimation;
    /**
     * Carries the highlighted word from showSRT, which runs on a pool thread, back to the
     * handler's looper instead of touching tvWord from the pool thread.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Animatable of the still bo_01 image, captured by controllerListener once initAnimation1's
     * image loads; mRunnable starts it once and then drops it.
     */
    private Animatable animBo;

    /**
     * Attached only by initAnimation1, so only that still image hands its Animatable to animBo.
     */
    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            animBo = animatable;
        }
    };
    /**
     * Maps each segment text to appearNumber minus one, computed over the segment texts joined so
     * far; rebuilt in show6View and again in every showSRT run.
     */
    private Map<String, Integer> tempNumMap;

    /**
     * Static and holding the fragment through a WeakReference, so a queued message does not keep a
     * destroyed fragment reachable; messages arriving after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<PhonicsToCFrag> mWeakReference;

        public MyHandler(PhonicsToCFrag mFragment) {
            mWeakReference = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PhonicsToCFrag fragment = mWeakReference.get();
            if (fragment != null) {

                switch (msg.what) {
                    // highlighted word text posted from showSRT
                    case 1:
                        // The obj is the SpannableStringBuilder built by showSRT with the current
                        // segment colored.
                        fragment.tvWord.setText((CharSequence) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_phonics_to_c;
    }

    @Override
    protected void initViewAndEvents() {
        // Hides the streak and gold badges shown by getEndExercise; cleanView posts it 600 ms late
        // on tvVoice and onDestroyView removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                clEvenRight.setVisibility(View.INVISIBLE);
                llGold.setVisibility(View.INVISIBLE);

            }
        };
    }

    /**
     * Judges and submits the current answer. Nothing happens without a recording or during the
     * automatic playback. A score of 60 or more counts as correct only if no tip was opened;
     * otherwise the activity's wrong-click count goes up and is_correct is 0. For example, a score
     * of 72 after opening the tip gives is_correct 0 and one more wrong click.
     */
    private void toNext() {
        BaseExerciseActivity activity = (BaseExerciseActivity) getActivity();
        if (activity != null) {
            if (TextUtils.isEmpty(mineVoiceUrl)) {
                ToastUtils.showCenterToast("别走~读一读再做下一题");
                return;
            } else {
                if (isInitPlaying) {
                    return;
                }
                if (mineVoiceScore >= 60) {
                    if (!isTipOrVoice) {
                        postBean.result.is_correct = 1;
                        // Type 1 also mirrors the verdict into resultEntry, which is what
                        // ExerciseActivity collects.
                        if (activity.getType() == 1) {
                            resultEntry.is_correct = 1;
                        }
                    } else {
                        activity.setWrongClickNumAdd();
                        postBean.result.is_correct = 0;
                        if (activity.getType() == 1) {
                            resultEntry.is_correct = 0;
                        }
                    }

                } else {
                    activity.setWrongClickNumAdd();
                    postBean.result.is_correct = 0;
                    if (activity.getType() == 1) {
                        resultEntry.is_correct = 0;
                    }
                }
                // Type 1 belongs to ExerciseActivity: the entry is added to its shared postBean
                // list and the activity is told to move on, with no request made here. Other types
                // stop any playback and submit through the presenter, whose reply arrives in
                // getEndExercise or onGetEndExerciseError.
                if (activity.getType() == 1) {
                    resultEntry.status = "1";
                    // The score is wrapped as JSON text by string concatenation, so a float score
                    // of 72 becomes {"body":72.0}.
                    resultEntry.answer = "{\"body\":" + mineVoiceScore + "}";
                    ExerciseActivity mActivity = (ExerciseActivity) activity;
                    ExerciseActivity.postBean.result.add(resultEntry);
                    ToastUtils.showCenterToast("跳转中...");
                    mActivity.postEventToAct();
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.stop(true);
                    }
                    // The activity's accumulated wrong-click count, the score and the info id are
                    // attached just before the presenter call.
                    postBean.result.wrong_num = activity.getWrongClickNum();
                    postBean.result.answer = "{\"body\":" + mineVoiceScore + "}";
                    postBean.info_id = activity.getInfoId();
                    mPresenter.getEndExercise(postBean);
                }
            }
        }
    }

    /**
     * Success callback of the presenter's submit. Clearing mineVoiceUrl and making tvVoice
     * unclickable stop a second submit of the same answer until the next show view makes tvVoice
     * clickable again. When the activity shows tips, a streak above 1 and a nonzero points value
     * are displayed, e.g. points "5" shows +5; then the activity loads the next question.
     */
    @Override
    public void getEndExercise(ExerciseCommitQuestionBean bean) {
        tvScore.setVisibility(View.GONE);
        ivAnimation.setVisibility(View.GONE);
        mineVoiceUrl = null;
        tvVoice.setClickable(false);
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            if (activity.isShowTip()) {
                if (bean.continuously_correct > 1) {
                    clEvenRight.setVisibility(View.VISIBLE);
                    tvEvenRight.setText("连对 X" + bean.continuously_correct);
                }
                if (Float.parseFloat(bean.points_info.points) != 0) {
                    llGold.setVisibility(View.VISIBLE);
                    tvGoldCount.setText("+" + bean.points_info.points);
                }
            }
            activity.nextQuestion();
        }
    }

    /**
     * A failed submit only makes tvVoice clickable again so the learner can retry; the answer
     * state set by toNext is kept.
     */
    @Override
    public void onGetEndExerciseError() {
        tvVoice.setClickable(true);
    }

    /**
     * Created once: the player and recognizer helper singletons, the recognition listener reused
     * by every take, and the permission check.
     */
    @Override
    protected void initData() {
        playerManager = AudioPlayerManager.getInstance();
        xfYunHelper = XfYunHelper.getInstance(getActivity());
        commonPresenter = new CommonPresenter();
        recordListener = new XfYunHelper.RecordListener() {

            @Override
            public void onResult(Result result) {
                // Example: a total_score of 4 gives 80, which passes the 60 mark in toNext and
                // falls in handleScore's Good band.
                if (result != null) {
                    // total_score is out of 5, converted to a percentage
                    mineVoiceScore = (result.total_score / 5.0F) * 100.0F;
                    // bo_02 plays while the result waits; recordResultRunnable runs 900 ms later,
                    // posted on tvCollection so onDestroyView can remove it if the view goes
                    // first.
                    setAnimation2();
                    if (tvCollection != null) {
                        tvCollection.postDelayed(recordResultRunnable, 900);
                    }
                }
            }

            @Override
            public void onError(SpeechError err) {
                // On failure the rotating view is hidden, bo_02 plays, and recordErrorRunnable
                // restores the controls 900 ms later without changing the score.
                switchView(false);
                setAnimation2();
                if (tvCollection != null) {
                    tvCollection.postDelayed(recordErrorRunnable, 900);
                }
            }

            @Override
            public void onEndOfSpeech() {
                // Clears the scoring block as soon as the recognizer reports end of speech,
                // independently of when onResult or onError arrive.
                isShowingRecordResult = false;
            }
        };
        rxPermissions = new RxPermissions(this);
        // Checked on every initData; when the microphone permission is missing a blocking dialog
        // leads to the system settings.
        requestAudioPermission();
    }


    /**
     * Sets up a question without phonics parts: resets the badges, collection label, score,
     * recording state and submission, then plays the American audio once. The word is highlighted
     * while it plays, and the microphone icon and label stay gray until the listener sees playback
     * stop.
     */
    private void show8View() {
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);
        ivAnimation.setVisibility(View.VISIBLE);
        tvVoice.setClickable(true);
        tvVoiceNotice.setText("点击按钮，开始发音");
        BaseExerciseActivity activity = (BaseExerciseActivity) getActivity();
        if (activity != null) {
            // The collection and tip buttons appear only when the activity shows tips.
            if (!activity.isShowTip()) {
                tvCollection.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
            }

            ExerciseToCBean.ListBean bean = activity.getQuestionBean();
            if (bean != null) {
                // have_collected 0 gets the first label and any other value the second;
                // onViewClicked later reads this text to choose collect or cancel.
                if (bean.node.word_list_records.have_collected == 0) {
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
                } else {
                    tvCollection.setText("已收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
                }
                // Clears part buttons left from an earlier question.
                flSpilt.removeAllViews();
                // -1 hides the score label; handleScore treats any negative value that way.
                handleScore(-1);
                initAnimation1();
                mineVoiceUrl = null;
                tvVoiceMine.setEnabled(false);
                ivVoiceMine.setEnabled(false);
                ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
                tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));
                ivVoiceMine.setImageResource(R.mipmap.icon_exercise_voice_effect_gray);
                tvVoiceMine.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));
                exerciseBean = bean;
                answerVoiceUrl = "";
                mineVoiceScore = 0;
                isTipOrVoice = false;
                touchDownPoint = new Point();
                postBean = new ExerciseToCPostBean();
                postBean.result = new ExerciseToCPostBean.ResultBean();
                postBean.result.node_id = bean.node_id;
                postBean.result.answer_id = bean.answer_id;
                // Type 1 answers go through a ResultEntry instead of the presenter; node_id is
                // parsed to int here, so a non-numeric id throws NumberFormatException.
                if (activity.getType() == 1) {
                    resultEntry = new ResultEntry();
                    resultEntry.node_id = Integer.parseInt(bean.node_id);
                    resultEntry.answer_id = bean.answer_id;
                    resultEntry.question_type = bean.question_type;
                    resultEntry.level = bean.level;
                }
                // title keeps the plain word so highlighted text can be reset to it later.
                title = bean.node.entry.entry_text;
                tvWord.setText(bean.node.entry.entry_text);
                if (!TextUtils.isEmpty(bean.node.entry.ame_pron)) {
                    tvPron.setText("美 " + WordUtils.formatPron(bean.node.entry.ame_pron));
                } else {
                    tvPron.setText("");
                }
                tvDefinition.setText(bean.node.definition);

                split = null;
                // Without an American audio URL the method stops here, leaving the microphone gray
                // and installing no listener.
                if (TextUtils.isEmpty(bean.node.entry.ame_audio_url) || TextUtils.isEmpty(bean.node.entry.ame_audio_url)) {
                    return;
                }

                playerManager.playWithTimes(bean.node.entry.ame_audio_url, 1);
                // Installed right after play starts; when playback stops the word returns to its
                // normal color and the microphone icon and label become active.
                playerManager.setIsPlayingChangedListener(isPlaying -> {
                    if (tvWord != null) {
                        if (!isPlaying) {
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                            ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                            tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_15232e));

                        } else {
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                        }
                    }
                });

            }
        }
    }

    /**
     * Same per-question reset as show8View, then builds one button per phonics part and hands
     * playback to initPlay instead of playing the word directly.
     */
    private void show6View() {
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);
        ivAnimation.setVisibility(View.VISIBLE);
        tvVoice.setClickable(true);
        tvVoiceNotice.setText("点击按钮，开始发音");
        BaseExerciseActivity activity = (BaseExerciseActivity) getActivity();
        if (activity != null) {
            if (!activity.isShowTip()) {
                tvCollection.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
            }

            ExerciseToCBean.ListBean bean = activity.getQuestionBean();
            if (bean != null) {
                if (bean.node.word_list_records.have_collected == 0) {
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
                } else {
                    tvCollection.setText("已收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
                }
                flSpilt.removeAllViews();
                handleScore(-1);
                initAnimation1();
                mineVoiceUrl = null;
                tvVoiceMine.setEnabled(false);
                ivVoiceMine.setEnabled(false);
                ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
                tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));
                ivVoiceMine.setImageResource(R.mipmap.icon_exercise_voice_effect_gray);
                tvVoiceMine.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));
                exerciseBean = bean;
                answerVoiceUrl = "";
                mineVoiceScore = 0;
                isTipOrVoice = false;
                touchDownPoint = new Point();
                postBean = new ExerciseToCPostBean();
                postBean.result = new ExerciseToCPostBean.ResultBean();
                postBean.result.node_id = bean.node_id;
                postBean.result.answer_id = bean.answer_id;
                if (activity.getType() == 1) {
                    resultEntry = new ResultEntry();
                    resultEntry.node_id = Integer.parseInt(bean.node_id);
                    resultEntry.answer_id = bean.answer_id;
                    resultEntry.question_type = bean.question_type;
                    resultEntry.level = bean.level;
                }
                title = bean.node.entry.entry_text;
                tvWord.setText(bean.node.entry.entry_text);
                if (!TextUtils.isEmpty(bean.node.entry.ame_pron)) {
                    tvPron.setText("美 " + WordUtils.formatPron(bean.node.entry.ame_pron));
                } else {
                    tvPron.setText("");
                }
                tvDefinition.setText(bean.node.definition);

                split = null;
                // Parts come from phonics_split cut at "-", e.g. "ba-na-na" gives three buttons;
                // subtitle segment i times part i.
                if (!TextUtils.isEmpty(bean.node.entry.phonics_split)) {
                    split = bean.node.entry.phonics_split.split("-");
                    srtBeanTreeMap = SrtParseUtil.parseSrt(bean.node.entry.phonics_audio_srt);
                    tempNumMap = new HashMap<>();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < split.length; i++) {
                        Button button = newBtn();
                        button.setText(split[i]);
                        try {
                            // A part with no subtitle at its index gets tag 0 and a null SrtBean;
                            // unless the entry is of the whole type or lacks whole audio,
                            // spiltBtnClick then plays nothing for it.
                            SrtBean srtBean = srtBeanTreeMap.get(i);
                            if (srtBean != null) {
                                sb.append(srtBean.srtBody);
                                // The count is taken over all segment texts joined so far, so a
                                // text that recurs gets a larger tag at each repeat; spiltBtnClick
                                // passes that tag to TextSpanUtil.setColor as its last argument.
                                int appearNumber = StringUtils.appearNumber(sb.toString(), srtBean.srtBody);
                                tempNumMap.put(srtBean.srtBody, appearNumber - 1);
                                button.setTag(appearNumber - 1);
                            } else {
                                button.setTag(0);
                            }

                            button.setOnClickListener(v -> {
                                spiltBtnClick(exerciseBean, button, srtBean);
                            });
                        } catch (Exception e) {
                            // If the subtitle map is null or the lookup throws, the button is
                            // still added but without a tag or click listener.
                            e.printStackTrace();
                        }
                        flSpilt.addView(button);
                    }
                }

                // initPlay relies on split and srtBeanTreeMap set above.
                initPlay();


            }
        }
    }

    /**
     * Only the first entry of Constant.RECORD_AUDIO_PERMISSION is checked. When it is not granted,
     * a dialog that back and outside touches cannot dismiss offers to open the permission
     * settings; no request is made through RxPermissions here.
     */
    private void requestAudioPermission() {
        boolean audioPermission = rxPermissions.isGranted(Constant.RECORD_AUDIO_PERMISSION[0]);
        if (!audioPermission) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setCancelable(false);
            dialogBean.setCanceledOnTouchOutside(false);
            dialogBean.showCommonDialog(getActivity(), 0, "麦克风权限未开启", "", "", "开启", null, dialog -> {
                DeviceUtil.gotoPermissionSetting(getActivity());
                // dialogUtils is assigned just below, before the dialog can be clicked, so it is
                // set when this runs.
                dialogUtils.dismiss();
            });
            dialogUtils = new DialogUtils(dialogBean);
            dialogUtils.show();
        }
    }


    @OnClick({R.id.tv_voice, R.id.iv_record, R.id.tv_definition, R.id.tv_word, R.id.iv_voice_official,
            R.id.tv_voice_mine, R.id.iv_voice_mine, R.id.tv_pron, R.id.tv_collection, R.id.tv_tip, R.id.tv_voice_official,
            R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the word detail is refused during automatic playback, scoring or recording,
            // and counts as taking a hint in toNext.
            case R.id.tv_tip:
                if (!isInitPlaying && !this.isShowingRecordResult && !this.isRecording) {
                    isTipOrVoice = true;
                    WordNewDetailActivity.start(getActivity(), exerciseBean.node_id, 12);
                } else {
                    return;
                }

                break;
            case R.id.tv_collection:
                ExerciseToCActivity mActivity = (ExerciseToCActivity) getActivity();
                if (mActivity != null) {
                    // The action follows the label set in the show views: the label used for
                    // have_collected 0 sends collect, the other sends cancel.
                    if ("收藏".equals(tvCollection.getText().toString())) {
                        mActivity.collectWord(Integer.parseInt(exerciseBean.node_id), "collect", tvCollection);
                    } else if ("已收藏".equals(tvCollection.getText().toString())) {
                        mActivity.collectWord(Integer.parseInt(exerciseBean.node_id), "cancel", tvCollection);
                    }
                }
                break;
            case R.id.tv_definition:
            case R.id.tv_word:
            case R.id.tv_pron:
                // Tapping the word, its pronunciation or definition replays the question audio
                // through initPlay, but not while recording or while anything is playing.
                if (isRecording) {
                    return;
                }
                if (!isInitPlaying && !playerManager.isPlaying()) {
                    initPlay();
                }
                break;
            case R.id.iv_record:
                // Recording can neither begin nor stop during automatic playback, a part's
                // playback or any other playback.
                if (isInitPlaying || isClickSplitRead || playerManager.isPlaying()) {
                    return;
                }

                if (isRecording) {
                    // A second tap within 300 ms of the first cancels the start that is still
                    // pending, because mRunnable only begins recording 300 ms after the first tap.
                    // No recorder has been started at that point, so there is nothing to stop.
                    if ((System.currentTimeMillis() - startTime) < 300) {
                        isRecording = false;
                        tvCollection.removeCallbacks(mRunnable);
                        break;
                    }
                    // Stopping: the scan animation is cancelled and the recorder stopped, and the
                    // score arrives later through recordListener. Disabling ivRecord and tvRecord
                    // blocks further record taps until a record runnable enables them again.
                    if (ivRecordAnimation != null) {
                        ivRecordAnimation.cancel();
                    }
                    isShowingRecordResult = true;
                    xfYunHelper.stopRecord();
                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                    tvVoiceNotice.setText("点击按钮，重新发音");
                    // The recording path is taken at stop time and taken again by
                    // recordResultRunnable.
                    mineVoiceUrl = xfYunHelper.getFilePath();
                    ivVoiceMine.setImageResource(R.mipmap.icon_phonics_voice);
                    tvRecord.setEnabled(false);
                    ivRecord.setEnabled(false);
                    ivVoiceOfficial.setVisibility(View.VISIBLE);
                    tvVoiceOfficial.setVisibility(View.VISIBLE);
                    tvRecord.setVisibility(View.VISIBLE);
                    tvVoiceMine.setVisibility(View.VISIBLE);
                    ivVoiceMine.setVisibility(View.VISIBLE);

                } else {
                    // The recording does not start here. The tap is stamped with the time and
                    // mRunnable is posted 300 ms later, which matches the 300 ms cancel
                    // window above. The runnable is posted on tvCollection so that onDestroyView
                    // can remove it.
                    isRecording = true;
                    startTime = System.currentTimeMillis();
                    tvCollection.postDelayed(mRunnable, 300);
                }
                break;
            case R.id.iv_voice_mine:
            case R.id.tv_voice_mine:
                // Replays the learner's own recording once, with the animated bo_01 image until
                // playback completes; ignored without a recording or while audio plays.
                if (isInitPlaying || this.isShowingRecordResult || this.isRecording) {
                    return;
                }
                handleScore(-1);
                if (!TextUtils.isEmpty(mineVoiceUrl) && !playerManager.isPlaying) {
                    playerManager.playWithTimes(mineVoiceUrl, 1);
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
            case R.id.iv_voice_official:
            case R.id.tv_voice_official:
                // Replays the reference audio with a frame animation on the speaker icon; refused
                // during automatic playback, scoring, recording or any playback.
                if (isInitPlaying || this.isShowingRecordResult || this.isRecording) {
                    return;
                }
                handleScore(-1);
                if (playerManager.isPlaying) {
                    return;
                }
                animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, ivVoiceOfficial);
                if (!TextUtils.isEmpty(exerciseBean.node.entry.ame_audio_url)) {
                    startVoice(exerciseBean.node.entry.ame_audio_url);
                }
                break;
            case R.id.tv_voice:
                if (isRecording) {
                    return;
                }
                // toNext runs only when CommonUtil.isFastClick returns true.
                if (CommonUtil.isFastClick()) {
                    toNext();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts reference playback only when the frame animation exists and is not already running,
     * so repeated taps during playback do not restart it; on completion the frames stop and the
     * image returns to its still state.
     */
    private void startVoice(String url) {
        if (animDrawable != null && (animDrawable == null || !animDrawable.isRunning())) {
            setAnimation1();
            playerManager.playWithTimes(url, 1);
            animDrawable.start();
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                    initAnimation1();
                }

                @Override
                public void isPlayingChanged(boolean isPlaying) {

                }
            });
        }
    }

    /**
     * Hides the streak and gold badges 600 ms after the clean-view event, so they stay visible
     * briefly after getEndExercise.
     */
    private void cleanView() {
        tvVoice.postDelayed(runnable, 600);
    }

    /**
     * Plays one phonics part. The flag is raised first and dropped again if the tap is rejected:
     * during automatic playback of a syllable-type entry, while recording, or while anything
     * plays. Entries without whole audio fall back to the plain word audio.
     */
    private void spiltBtnClick(ExerciseToCBean.ListBean bean, Button button,
                               SrtBean srtBean) {
        isClickSplitRead = true;
        if ((isInitPlaying && "syllable".equals(bean.node.entry.phonics_type)) || isRecording || playerManager.isPlaying()) {
            isClickSplitRead = false;
            return;
        }

        if (TextUtils.isEmpty(bean.node.entry.phonics_audio_whole_url)) {
            playerManager.playWithTimes(bean.node.entry.ame_audio_url, 1);
            playerManager.setIsPlayingChangedListener(isPlaying -> {
                if (!isPlaying) {
                    isClickSplitRead = false;
                    tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                    tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_15232e));

                } else {
                    tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
                    tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));
                }
            });
            return;
        }

        // Colors the tapped part inside the plain title, using the button's tag from show6View as
        // the last argument to setColor.
        SpannableStringBuilder sb = TextSpanUtil.getInstance().setColor(title, button.getText().toString(),
                ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), (int) button.getTag());
        tvWord.setText(sb);
        // A whole-type entry plays its whole-word audio for any part; otherwise the split audio is
        // played with the segment's begin and end times passed to playWithTimes.
        if ("whole".equals(bean.node.entry.phonics_type)) {
            playerManager.playWithTimes(bean.node.entry.phonics_audio_whole_url, 1);
        } else if (srtBean != null) {
            playerManager.playWithTimes(bean.node.entry.phonics_audio_split_url, 1,
                    srtBean.beginTime, srtBean.endTime);
        } else {
            // No subtitle timing for this part, so nothing plays: undo the highlight and the flag.
            isClickSplitRead = false;
            tvWord.setText(title);
            return;
        }

        // UI changes are posted through runOnUiThread, and requireNonNull throws if the fragment
        // is detached when playback changes. On stop both flags clear and the title, colors and
        // microphone return to normal; while playing the microphone is grayed.
        playerManager.setIsPlayingChangedListener(isPlaying -> {
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isPlaying) {
                        isClickSplitRead = false;
                        isInitPlaying = false;
                        ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                        tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_15232e));
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            tvWord.setText(title);
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                        });

                    } else {
                        ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
                        tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_999999));

                    }
                }
            });
        });
    }

    /**
     * Plays the question audio at setup and on word taps, graying the microphone first. With no
     * parts only the plain audio plays; with one part the plain audio plays with a coloring
     * listener; with several parts the split audio plays, showSRT highlights parts in time, and
     * the whole-word audio follows.
     */
    private void initPlay() {
        tvRecord.setTextColor(getResources().getColor(R.color.color_999999));
        ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_gray);
        if (split == null) {
            if (!TextUtils.isEmpty(exerciseBean.node.entry.ame_audio_url)) {
                playerManager.playWithTimes(exerciseBean.node.entry.ame_audio_url, 1);
            }
        } else {
            if (split.length <= 1) {
                if (!playerManager.isPlaying() && !TextUtils.isEmpty(exerciseBean.node.entry.ame_audio_url)) {
                    playerManager.playWithTimes(exerciseBean.node.entry.ame_audio_url, 1);
                    playerManager.setIsPlayingChangedListener(isPlaying -> {
                        if (tvWord != null) {
                            if (!isPlaying) {
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                                ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                                tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_15232e));

                            } else {
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                            }
                        }
                    });
                }
            } else {
                // isInitPlaying is raised only when split audio actually starts; the listener
                // below is installed either way.
                if (!TextUtils.isEmpty(exerciseBean.node.entry.phonics_audio_split_url)) {
                    playerManager.playWithTimes(exerciseBean.node.entry.phonics_audio_split_url, 1);
                    isInitPlaying = true;
                    isClickSplitRead = false;
                }
                playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                    @Override
                    public void isPlayingComplete() {

                    }

                    @Override
                    public void isPlayingChanged(boolean isPlaying) {
                        try {
                            // Events are told apart by the player's current URL: split audio or
                            // whole-word audio.
                            if (playerManager.getmCurrentUrl().equals(exerciseBean.node.entry.phonics_audio_split_url)) {
                                if (isPlaying) {
                                    // Highlighting runs on a pool thread because showSRT polls the
                                    // player position in a loop until each segment begins.
                                    if (!isClickSplitRead) {
                                        QjyThreadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                showSRT(srtBeanTreeMap, playerManager.getMediaPlayer());
                                            }
                                        });
                                    }
                                } else {
                                    // With the flag set, the title is restored and the flag
                                    // cleared without starting the whole-word audio.
                                    if (isClickSplitRead) {
                                        isClickSplitRead = false;
                                        tvWord.setText(title);
                                        tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                                        return;
                                    }
                                    // Otherwise the automatic run continues into the whole-word
                                    // audio unless QjyApp.isExerciseBack is set; the flag goes
                                    // true so a later stop of the split audio is not chained
                                    // again.
                                    if (!TextUtils.isEmpty(exerciseBean.node.entry.phonics_audio_whole_url) && !QjyApp.isExerciseBack) {
                                        playerManager.playWithTimes(exerciseBean.node.entry.phonics_audio_whole_url, 1);
                                    }
                                    tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                                    isClickSplitRead = true;
                                }
                            } else if (playerManager.getmCurrentUrl().equals(exerciseBean.node.entry.phonics_audio_whole_url)) {
                                // The end of the whole-word audio finishes the automatic run:
                                // title, colors and microphone are restored and both flags
                                // cleared, which allows recording again.
                                if (!isPlaying) {
                                    tvWord.setText(title);
                                    tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
                                    ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
                                    tvRecord.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_15232e));
                                    isInitPlaying = false;
                                    isClickSplitRead = false;
                                }
                            }
                        } catch (NullPointerException e) {
                            // A null URL or entry makes the comparison throw; clearing both flags
                            // keeps the microphone and part buttons from staying blocked.
                            e.printStackTrace();

                            isClickSplitRead = false;
                            isInitPlaying = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflated with no parent view, so each call returns a new Button and layout_ attributes on
     * the root of btn_phonics_to_c are not applied.
     */
    private Button newBtn() {
        return (Button) View.inflate(getContext(), R.layout.btn_phonics_to_c, null);
    }

    /**
     * true swaps the microphone for the rotating background and starts animation on it; false
     * restores the microphone and clears the rotation. recordListener.onError calls it with false.
     */
    private void switchView(boolean showRotate) {
        if (showRotate) {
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
     * Runs on a pool thread during automatic split playback. For each segment in key order it
     * records the occurrence index in tempNumMap, then polls the player until the position enters
     * [beginTime, endTime) and sends the title with that segment colored to mHandler. Example: a
     * segment from 300 to 600 ms is highlighted at the first poll reading 300 to 599. If playback
     * stops, the inner loop exits and later segments are only counted.
     */
    private void showSRT(TreeMap<Integer, SrtBean> srtBeanMap, SimpleExoPlayer mediaPlayer) {
        tempNumMap = new HashMap<>();

        Iterator<Integer> it = srtBeanMap.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            Integer key = it.next();
            SrtBean srtBean = srtBeanMap.get(key);
            sb.append(srtBean.srtBody);
            int appearNumber = StringUtils.appearNumber(sb.toString(), srtBean.srtBody);
            Logger.i("--------appearNumber:" + appearNumber + "--------srtBean.srtBody:" + srtBean.srtBody);
            tempNumMap.put(srtBean.srtBody, appearNumber - 1);
            // poll the player until the current subtitle segment is reached
            while (playerManager.isPlaying) {
                long currentTime = mediaPlayer.getCurrentPosition();
                if (currentTime >= srtBean.beginTime && currentTime < srtBean.endTime) {
                    SpannableStringBuilder msg = TextSpanUtil.getInstance().setColor(exerciseBean.node.entry.entry_text, srtBean.srtBody,
                            ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), tempNumMap.get(srtBean.srtBody));
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                    break;
                }
            }
        }
    }


    /**
     * Runs 900 ms after a result: shows the score band, clears both recording flags, re-enables
     * the record and my-voice controls and brings back the buttons hidden by mRunnable.
     */
    private Runnable recordResultRunnable = new Runnable() {
        @Override
        public void run() {
            handleScore(mineVoiceScore);
            isShowingRecordResult = false;
            isRecording = false;
            ivRecord.setImageResource(R.mipmap.icon_exercise_microphone);
            tvVoiceNotice.setText("点击按钮，重新发音");
            ivRecordAnimation.cancel();
            mineVoiceUrl = xfYunHelper.getFilePath();
            tvVoiceMine.setEnabled(true);
            ivVoiceMine.setEnabled(true);
            tvRecord.setEnabled(true);
            ivRecord.setEnabled(true);
            ivVoiceMine.setImageResource(R.mipmap.icon_phonics_voice);
            tvVoiceMine.setTextColor(QjyApp.getContext().getResources().getColor(R.color.color_5f5f5f));
            ivVoiceOfficial.setVisibility(View.VISIBLE);
            tvVoiceOfficial.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
            tvVoiceMine.setVisibility(View.VISIBLE);
            ivVoiceMine.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Runs 900 ms after a recognizer error: resets the animation, hides the score and clears the
     * flags like the result path, but leaves mineVoiceUrl and mineVoiceScore as they were.
     */
    private Runnable recordErrorRunnable = new Runnable() {
        @Override
        public void run() {
            initAnimation1();
            handleScore(-1);
            tvVoiceMine.setEnabled(true);
            ivVoiceMine.setEnabled(true);
            tvRecord.setEnabled(true);
            ivRecord.setEnabled(true);
            tvVoiceNotice.setText("点击按钮，重新发音");
            ivVoiceOfficial.setVisibility(View.VISIBLE);
            tvVoiceOfficial.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
            tvVoiceMine.setVisibility(View.VISIBLE);
            ivVoiceMine.setVisibility(View.VISIBLE);
            isShowingRecordResult = false;
            isRecording = false;
        }
    };

    /**
     * Maps a percentage to a label and gradient color pair: below 0 hides it, [0,60) Come on!,
     * [60,85) Good!, 85 and above Perfect!. A score of 80 shows Good!, and NaN fails every test
     * and hides the label.
     */
    private void handleScore(float mineVoiceScore) {
        if (mineVoiceScore >= 0 && mineVoiceScore < 60) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Come on!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#52ACE6"), Color.parseColor("#4381EA"));
        } else if (mineVoiceScore >= 60 && mineVoiceScore < 85) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Good!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#B687FF"), Color.parseColor("#8A67F6"));
        } else if (mineVoiceScore >= 85) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("Perfect!");
            Util.setTextViewStyles(tvScore, Color.parseColor("#F67842"), Color.parseColor("#E758AA"));
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Still bo_01 image for the idle state: no autoplay, and controllerListener captures its
     * Animatable into animBo.
     */
    private void initAnimation1() {
        Uri resource = new Uri.Builder().scheme("res").
                path(String.valueOf(R.mipmap.bo_01)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(resource)
                .setControllerListener(controllerListener)
                .build();
        if (ivAnimation != null)
            ivAnimation.setController(controller);
    }

    /**
     * Animated bo_01 used during recording and playback; it has no listener, so animBo is not
     * refreshed.
     */
    private void setAnimation1() {
        Uri resource = new Uri.Builder().scheme("res").
                path(String.valueOf(R.mipmap.bo_01)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(resource)
                .setAutoPlayAnimations(true)
                .build();
        if (ivAnimation != null)
            ivAnimation.setController(controller);
    }

    /**
     * Animated bo_02 shown while a recognizer result or error is pending.
     */
    private void setAnimation2() {

        Uri resource = new Uri.Builder().scheme("res").
                path(String.valueOf(R.mipmap.bo_02)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(resource)
                .setAutoPlayAnimations(true)
                .build();
        if (ivAnimation != null)
            ivAnimation.setController(controller);
    }

    /**
     * Starts recording 300 ms after the first microphone tap. animBo is used once if the still
     * image has loaded, otherwise a new autoplaying controller is set. The playback controls are
     * hidden for the take, and the recognizer gets the entry text and type with the shared
     * recordListener.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (animBo != null) {
                animBo.start();
                animBo = null;
            } else {
                setAnimation1();
            }
            handleScore(-1);
            ToastUtils.showCenterToast("开始录音...");
            tvVoiceNotice.setText("点击按钮，结束录音");
            ivVoiceOfficial.setVisibility(View.INVISIBLE);
            tvVoiceOfficial.setVisibility(View.INVISIBLE);
            tvRecord.setVisibility(View.INVISIBLE);
            tvVoiceMine.setVisibility(View.INVISIBLE);
            ivVoiceMine.setVisibility(View.INVISIBLE);
            ivRecord.setImageResource(R.mipmap.icon_exercise_microphone_pause);
            ivRecordAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scan_up_down);
            ivRecord.startAnimation(ivRecordAnimation);
            xfYunHelper.startRecord(exerciseBean.node.entry.entry_text, exerciseBean.node.entry.entry_type, recordListener);
        }
    };

    /**
     * The hash switch picks a case and the equals check confirms the string, since different
     * strings can share a hash code; other message types do nothing. The clean-view event hides
     * badges, "_6" may show a guide first, and "_8" shows the plain question.
     */
    @Override
    public void OnEventMain(BaseBean bean) {
        super.OnEventMain(bean);
        String msgType = bean.msgType;
        int i = -1;
        switch (msgType.hashCode()) {
            case -416899277:
                if (msgType.equals("exercise_show_to_c_8")) {
                    i = 2;
                }
                break;
            case -416899279:
                if (msgType.equals("exercise_show_to_c_6")) {
                    i = 1;
                }
                break;
            case 1004646013:
                if (msgType.equals("event_exercise_clean_view")) {
                    i = 0;
                }
                break;
        }
        if (i == 0) {
            cleanView();
        } else if (i == 1) {
            showGuide();
        } else if (i == 2) {
            show8View();
        }
    }



    /**
     * The guide flag is read under a key of the app version code plus "phonics", so a flag written
     * under another version code is not found. While unseen, the guide dialog is shown and the
     * question appears only on its success callback; onFail leaves the view unset.
     */
    private void showGuide() {
        if (!MMKV.defaultMMKV().decodeBool(DeviceUtil.getVersionCode(QjyApp.getContext()) + "phonics")) {
            MyDialog.getInstance(27).showUserGuide(R.mipmap.user_guide_phonics, "phonics", getFragmentManager(), new AsyncCallback<Integer>() {
                @Override
                public void onSuccess(Integer id) {
                    show6View();
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        } else {
            show6View();
        }
    }

    /**
     * Removes the delayed runnables posted on tvVoice and tvCollection before the views are
     * unbound, so none of them runs against released views.
     */
    @Override
    public void onDestroyView() {
        if (tvVoice != null) {
            if (runnable != null)
                tvVoice.removeCallbacks(runnable);
        }
        if (tvCollection != null) {
            if (mRunnable != null) {
                tvCollection.removeCallbacks(mRunnable);
            }
            if (recordErrorRunnable != null) {
                tvCollection.removeCallbacks(recordErrorRunnable);
            }
            if (recordResultRunnable != null) {
                tvCollection.removeCallbacks(recordResultRunnable);
            }
        }
        super.onDestroyView();
    }

    /**
     * Nothing to fetch here; each question arrives through OnEventMain.
     */
    @Override
    protected void lazyLoadData() {

    }
}
