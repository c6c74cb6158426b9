/*
 * Drives one phonics speaking exercise. When a question bean arrives on the event bus, it fills in
 * the word, its American pronunciation and its definition, then builds one button per phonics
 * piece. It plays the word's split audio and then its whole audio, highlighting each piece in time
 * with its subtitle entries. Holding the record button for at least 800 ms starts speech
 * evaluation through XfYunHelper; the returned score picks a feedback label and an animation, and
 * the recording can be replayed. A left swipe turns the last score into a ResultEntry and hands it
 * to the hosting ExerciseActivity or TestActivity. The isInitPlaying, isRecording and
 * isShowingRecordResult flags keep playback, recording and result display apart, and most click
 * and touch handlers check them first.
 */
package com.mirira.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.iflytek.cloud.SpeechError;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.bean.SrtBean;
import com.mirafen.lib_audio.utils.SrtParseUtil;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.module.common.CommonPresenter;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.utils.Util;
import com.mirira.utils.WordUtils;
import com.mirira.xfyun.Result;
import com.mirira.xfyun.XfYunHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class PhonicsFrag extends BaseFragment {

    private static final String TAG = "PhonicsFrag";
    @BindView(R.id.phonics_cl)
    ConstraintLayout phonicsCl;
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
    @BindView(R.id.tv_voice_mine)
    TextView tvVoiceMine;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.flow_layout)
    FlowLayout flSpilt;
    @BindView(R.id.iv_animation)
    SimpleDraweeView ivAnimation;
    @BindView(R.id.iv_record_bg)
    ImageView ivRecordBg;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.constraint_content)
    ConstraintLayout constraintContent;
    @BindView(R.id.tv_score)
    TextView tvScore;

    private RotateAnimation animation;
    XfYunHelper xfYunHelper;
    XfYunHelper.RecordListener recordListener;
    private AnimationDrawable animDrawable;
    /**
     * Path of the latest recording, taken from XfYunHelper when a long press ends. While it is
     * empty or null, the swipe to the next question is refused and the replay button stays
     * disabled.
     */
    private String mineVoiceUrl;
    private String answerVoiceUrl;
    /**
     * Latest evaluation score as scaled in onResult; it decides is_correct (60 or more) and is
     * written into the answer JSON.
     */
    private float mineVoiceScore;
    private boolean isRecording;
    /**
     * Phonics pieces of the word, cut from phonics_split at each hyphen; null until the first
     * question arrives, which makes initPlay return at once.
     */
    private String[] split;
    ExerciseToCBean.ListBean testBean;
    /**
     * isInitPlaying is true while the automatic split-then-whole playback runs, and it blocks
     * recording, swiping and the voice buttons. isClickSplitRead marks split audio started for one
     * tapped piece, or a whole audio already chained, so the split listener neither runs showSRT
     * nor chains the whole audio again.
     */
    boolean isClickSplitRead, isInitPlaying;
    /**
     * Subtitle entries of the split audio keyed by index; key i is read as the time window of the
     * i-th phonics piece.
     */
    private TreeMap<Integer, SrtBean> srtBeanTreeMap;
    /**
     * Counts how often each subtitle text has appeared so far, so a repeated piece is highlighted
     * at its own occurrence in the word rather than at the first one.
     */
    private Map<String, Integer> tempNumMap;
    private AudioPlayerManager playerManager;
    private RxPermissions rxPermissions;
    /**
     * Recreated for each question; only its x is used, to measure a horizontal swipe.
     */
    private Point touchDownPoint;
    /**
     * Time of the last press on the record button, compared on release against the 800 ms
     * threshold.
     */
    private long startTime;
    /**
     * Pending record start, kept so that a short press can remove it from mHandler.
     */
    private Runnable mRunnable;
    String title;
    private ResultEntry resultEntry;
    private DialogUtils dialogUtils;
    private CommonPresenter commonPresenter;
    /**
     * True from the release of a long press until a score, an error or the end of speech is
     * reported; blocks both voice buttons meanwhile.
     */
    private boolean isShowingRecordResult;
    /**
     * Makes sure the event bus observer is added only on the first onResume, since onResume runs
     * again each time the fragment returns to the foreground.
     */
    private boolean isEventObserved;
    /**
     * Animatable of the still first animation, delivered through controllerListener; the record
     * start plays it once and then drops the reference.
     */
    Animatable animBo;
    /**
     * Built with the no-arg constructor, so it runs on the looper of the thread that creates the
     * fragment. showSRT sends what 1 with a highlighted span from a pool thread, so the word view
     * is updated on this thread instead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tvWord.setText((CharSequence) msg.obj);
                    break;
            }
        }
    };

    /**
     * Registers two touch handlers: a swipe on the whole page submits the answer, and a
     * press-and-hold on the record button records. Both return true, so they consume every event
     * they receive.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewAndEvents() {
        //触摸左滑
        phonicsCl.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the x of the press is kept; the release compares against it.
                    touchDownPoint.x = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // A positive value means the finger moved left. For example, a press at x 500
                    // and a release at x 350 give 150, which exceeds 100 and counts as a swipe.
                    float moveDistanceX = touchDownPoint.x - event.getX();
                    if (moveDistanceX > 100) {
                        if (TextUtils.isEmpty(mineVoiceUrl)) {
                            ToastUtils.showCenterToast("站住！自己读一读再滑走喔~");
                        } else {
                            // A swipe during the automatic playback is swallowed without
                            // submitting.
                            if (isInitPlaying) {
                                return true;
                            }
                            ToastUtils.showCenterToast("跳转中...");
                            resultEntry.status = "1";
                            // The pass mark is 60, the same bound at which handleScore starts
                            // showing Good!; a score of 84 gives is_correct 1.
                            if (mineVoiceScore >= 60) {
                                resultEntry.is_correct = 1;
                            } else {
                                resultEntry.is_correct = 0;
                            }
                            // The float is concatenated as it is, so a score of 84 is stored as
                            // {"body":84.0}.
                            resultEntry.answer = "{" + "\"body\":" + mineVoiceScore + "}";
                            // Playback is stopped before leaving so this question's audio does not
                            // run on into the next.
                            if (playerManager.isPlaying()) {
                                playerManager.stop(true);
                            }
                            toNext();
                        }
                    }
                    break;
            }
            return true;
        });

        //长按说
        ivRecord.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Presses during the automatic playback are ignored, and so is the matching
                    // release, so no recording starts.
                    if (isInitPlaying) {
                        return true;
                    }
                    isRecording = true;
                    startTime = System.currentTimeMillis();
                    //设置短按无效
                    mRunnable = new Runnable() {
                        public void run() {
                            // If the still first animation has reported its Animatable, that
                            // animation is started in place and the reference is dropped so it is
                            // not restarted. Otherwise an autoplaying copy is loaded.
                            if (animBo != null) {
                                animBo.start();
                                animBo = null;
                            } else {
                                setAnimation1();
                            }
                            // Hides the label of any earlier score while a new recording is made.
                            handleScore(-1f);
                            ToastUtils.showCenterToast("开始录音...");
                            tvRecord.setText("松开停止发音");
                            // The recording is evaluated against the question's entry text and
                            // entry type, and the result comes back to recordListener.
                            xfYunHelper.startRecord(testBean.node.entry.entry_text,
                                    testBean.node.entry.entry_type, recordListener);
                            ivRecord.setImageResource(R.mipmap.icon_phonics_record);
                        }
                    };
                    mHandler.postDelayed(mRunnable, 800);//0.8秒之后
                    break;
                case MotionEvent.ACTION_UP:
                    if (isInitPlaying) {
                        return true;
                    }
                    isRecording = false;
                    // A release under 800 ms cancels the pending start. Any longer hold is treated
                    // as a finished recording: it stops the engine and keeps its file path as the
                    // user's voice.
                    if (System.currentTimeMillis() - startTime < 800) {
                        mHandler.removeCallbacks(mRunnable);
                    } else {
                        // Set before stopping, so the voice buttons stay blocked until
                        // recordListener reports a score, an error or the end of speech.
                        isShowingRecordResult = true;
                        xfYunHelper.stopRecord();
                        tvRecord.setText("重新发音");
                        ivRecord.setImageResource(R.mipmap.icon_phonics_record_gray);
                        mineVoiceUrl = xfYunHelper.getFilePath();
                        tvVoiceMine.setEnabled(true);
                    }
                    break;
            }
            return true;
        });

    }

    /**
     * Hands the filled ResultEntry to the host. In ExerciseActivity it is appended to the shared
     * static result list and the activity is notified. In TestActivity, any earlier entry with the
     * same answer_id is removed first, so answering again replaces the result instead of adding a
     * second one; the question index there comes from the test's progress. Any other host receives
     * nothing.
     */
    private void toNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            ExerciseActivity activity1 = (ExerciseActivity) activity;
            ExerciseActivity.postBean.result.add(resultEntry);
            activity1.postEventToAct();
        } else if (activity instanceof TestActivity) {
            TestActivity activity1 = (TestActivity) activity;
            resultEntry.question_index = activity1.getProgress();
            // The explicit iterator allows removal during the loop. The loop variable shadows the
            // field, so this.resultEntry refers to the current answer.
            for (Iterator<ResultEntry> itr = TestActivity.postBean.result.iterator(); itr.hasNext(); ) {
                ResultEntry resultEntry = itr.next();
                if (resultEntry.answer_id == this.resultEntry.answer_id) {
                    itr.remove();
                }
            }
            TestActivity.postBean.result.add(resultEntry);
            TestActivity.isCheckAnswer = "1";
        }
    }

    /**
     * Gets the audio player and the speech helper, and builds the record listener that turns an
     * evaluation into on-screen feedback. The touch and click handlers use the objects set here.
     */
    @Override
    protected void initData() {
        playerManager = AudioPlayerManager.getInstance();
        xfYunHelper = XfYunHelper.getInstance(getContext());
        commonPresenter = new CommonPresenter();

        recordListener = new XfYunHelper.RecordListener() {
            @Override
            public void onResult(Result result) {
                if (result != null) {
                    // Scales the engine's total by 100/5. For example, 4.2 becomes 84, which
                    // handleScore shows as Good!, and 2.5 becomes 50, shown as Come on!.
                    mineVoiceScore = result.total_score / 5f * 100f;
                    // The second animation plays for 900 ms before the label appears and the voice
                    // buttons are released.
                    setAnimation2();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleScore(mineVoiceScore);
                            isShowingRecordResult = false;
                        }
                    }, 900);
                }
            }

            @Override
            public void onError(SpeechError e) {
                // Restores the normal record button. After the same 900 ms delay it returns to the
                // still first animation and hides the score label.
                switchView(false);
                setAnimation2();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAnimation1();
                        handleScore(-1f);
                        isShowingRecordResult = false;
                    }
                }, 900);
            }

            @Override
            public void onEndOfSpeech() {
                // Releases the voice buttons as soon as the engine detects the end of speech, even
                // before a result arrives.
                isShowingRecordResult = false;
            }
        };
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Checks only the first permission in Constant.RECORD_AUDIO_PERMISSION. When that permission
     * is missing, it shows a dialog that back and outside touches cannot cancel, whose one button
     * opens the system permission settings. It is called from every onResume, so the dialog comes
     * back until the permission is granted.
     */
    private void requestAudioPermission() {
        boolean granted = rxPermissions.isGranted(Constant.RECORD_AUDIO_PERMISSION[0]);
        if (!granted) {
            DialogBean bean = new DialogBean();
            bean.setCancelable(false);
            bean.setCanceledOnTouchOutside(false);
            bean.showCommonDialog(getActivity(), 0, "麦克风权限未开启", "", "", "开启", null,
                    dialog -> {
                        DeviceUtil.gotoPermissionSetting(getActivity());
                        // dialogUtils is assigned below, before show, so it is set by the time
                        // this button can be tapped.
                        dialogUtils.dismiss();
                    });
            dialogUtils = new DialogUtils(bean);
            dialogUtils.show();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_phonics;
    }

    @OnClick({R.id.iv_voice_official, R.id.tv_voice_official, R.id.tv_word, R.id.tv_definition, R.id.tv_pron,
            R.id.tv_voice_mine, 2131232611})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_official:
            case R.id.tv_voice_official:
                // The official recording is blocked during the automatic playback, a pending
                // result or a recording.
                if (isInitPlaying || isShowingRecordResult || isRecording) {
                    return;
                }
                handleScore(-1f);
                // Any playback already in progress stops the tap here, after the score label has
                // been hidden.
                if (playerManager.isPlaying)
                    return;
                // The frame animation on the speaker icon is fetched before startVoice, which
                // plays only when this drawable exists and is not already running.
                animDrawable = AnimUtil.getAnimDrawable(getActivity(), null, ivVoiceOfficial);
                if (!TextUtils.isEmpty(testBean.node.entry.ame_audio_url)) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                break;
            case R.id.tv_definition:
            case R.id.tv_pron:
            case R.id.tv_word:
                if (isRecording)
                    return;
                // Tapping the word, the pronunciation or the definition replays the introduction,
                // unless it is already running or something else is playing.
                if (!isInitPlaying && !playerManager.isPlaying()) {
                    initPlay();
                }
                break;
            case R.id.tv_voice_mine:
                if (isInitPlaying || isShowingRecordResult || isRecording) {
                    return;
                }
                handleScore(-1f);
                // Replay needs a recording. The first animation autoplays during it and returns to
                // the still image when playback completes.
                if (!TextUtils.isEmpty(mineVoiceUrl) && !playerManager.isPlaying) {
                    //播放语音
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
        }
    }


    /**
     * Plays the URL once together with the autoplaying first animation and the speaker frame
     * animation. When the player reports completion, it stops the frame animation and restores the
     * still image. Nothing happens if animDrawable is null or already running, so repeated taps do
     * not restart playback.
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
     * Checks the microphone permission each time. On the first resume only, it subscribes, tied to
     * this fragment's lifecycle, to question beans posted under the event_test_activity_6 key.
     * Each bean resets all per-question state and starts the introduction.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestAudioPermission();
        if (isEventObserved) {
            return;
        }
        isEventObserved = true;
        LiveEventBus.get().with("event_test_activity_6", ExerciseToCBean.ListBean.class).
                observe(this, listBean -> {
                    // Clears the piece buttons, score, recording and result of the previous
                    // question, so the swipe is refused again until the user records.
                    flSpilt.removeAllViews();
                    tvRecord.setText("长按开始发音");
                    handleScore(-1f);
                    initAnimation1();
                    mineVoiceUrl = null;
                    tvVoiceMine.setEnabled(false);//置灰我的声音
                    testBean = listBean;
                    resultEntry = new ResultEntry();
                    answerVoiceUrl = "";
                    mineVoiceScore = 0f;
                    touchDownPoint = new Point();

                    resultEntry.question_type = testBean.question_type;
                    // node_id arrives as a string; Integer.parseInt throws NumberFormatException
                    // if it is not a whole number.
                    resultEntry.node_id = Integer.parseInt(testBean.node_id);
                    resultEntry.answer_id = testBean.answer_id;
                    resultEntry.level = testBean.level;

                    title = listBean.node.entry.entry_text;
                    tvWord.setText(listBean.node.entry.entry_text);
                    tvPron.setText("美" + WordUtils.formatPron(listBean.node.entry.ame_pron));
                    tvDefinition.setText(listBean.node.definition);
                    // For example, a split of c-a-t gives three pieces and three buttons.
                    split = listBean.node.entry.phonics_split.split("-");
                    srtBeanTreeMap = SrtParseUtil.parseSrt(listBean.node.entry.phonics_audio_srt);//可点击读音片段
                    tempNumMap = new HashMap<>();
                    // Each piece i is paired with subtitle entry i, and its tag holds how many
                    // earlier entries share that entry's text. Bodies a, b, a give tags 0, 0, 1,
                    // so the second a is highlighted at its own position in the word. A piece
                    // without an entry gets tag 0.
                    for (int i = 0; i < split.length; i++) {
                        Button btn = newBtn();
                        btn.setText(split[i]);
                        SrtBean srtBean = srtBeanTreeMap.get(i);
                        if (srtBean != null) {
                            if (tempNumMap.get(srtBean.srtBody) == null) {
                                tempNumMap.put(srtBean.srtBody, 0);
                                btn.setTag(0);
                            } else {
                                Integer num = tempNumMap.get(srtBean.srtBody);
                                tempNumMap.put(srtBean.srtBody, ++num);
                                btn.setTag(num);
                            }
                        } else {
                            btn.setTag(0);
                        }
                        btn.setOnClickListener(v -> {//每个拆分词点击事件
                            // Only syllable-type words check the introduction flag here. For every
                            // type, the tap is ignored while recording or while the player is
                            // playing.
                            if (isInitPlaying && "syllable".equals(listBean.node.entry.phonics_type)) {
                                return;
                            }
                            if (isRecording || playerManager.isPlaying()) {
                                return;
                            }
                            // Highlights the tapped piece inside the title, using the tag as the
                            // occurrence to colour.
                            SpannableStringBuilder stringSpan = TextSpanUtil.getInstance().
                                    setColor(title, btn.getText().toString(),
                                            ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef),
                                            (Integer) btn.getTag());
                            tvWord.setText(stringSpan);
                            // Whole-type words play the full audio for any piece. Other words play
                            // only the piece's own time window of the split audio, and a piece
                            // without a subtitle entry plays nothing.
                            if ("whole".equals(listBean.node.entry.phonics_type)) {
                                playerManager.playWithTimes(listBean.node.entry.phonics_audio_whole_url, 1);
                            } else {
                                if (srtBean != null) {
                                    playerManager.playWithTimes(listBean.node.entry.phonics_audio_split_url, 1,
                                            srtBean.beginTime, srtBean.endTime);
                                }
                            }
                            //播放完成
                            playerManager.
                                    setIsPlayingChangedListener(new AudioPlayerManager.IsPlayingChangedListener() {
                                        @Override
                                        public void isPlayingChanged(boolean isPlaying) {
                                            // When playback stops, the plain title and the default
                                            // colour are restored on the UI thread, and both
                                            // playback flags are cleared.
                                            if (!isPlaying) {
                                                Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tvWord.setText(title);
                                                        tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(),
                                                                R.color.color_15232e));
                                                        isClickSplitRead = false;
                                                        isInitPlaying = false;
                                                    }
                                                });
                                            }
                                        }
                                    });
                            // Marks the split playback now running as a single-piece read.
                            isClickSplitRead = true;

                        });
                        flSpilt.addView(btn);
                    }
                    // The introduction starts as soon as the new question is laid out.
                    initPlay();
                });
    }

    /**
     * Plays the introduction. A word with at most one piece plays its whole audio, highlighted, if
     * nothing else is playing. A word with several pieces plays the split audio with isInitPlaying
     * set. Its listener highlights each piece through showSRT while the split audio plays, chains
     * the whole audio when it ends, and clears isInitPlaying and the highlight when the whole
     * audio ends.
     */
    private void initPlay() {
        if (split == null) {
            return;
        }
        if (split.length <= 1) {
            if (!playerManager.isPlaying()) {
                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef));
                playerManager.playWithTimes(testBean.node.entry.phonics_audio_whole_url, 1);
            }
        } else {
            playerManager.playWithTimes(testBean.node.entry.phonics_audio_split_url, 1);
            isInitPlaying = true;
            isClickSplitRead = false;
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.IsPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    // The listener tells the two stages apart by the URL the player is on.
                    if (playerManager.getmCurrentUrl().equals(testBean.node.entry.phonics_audio_split_url)) {//拆分读音
                        if (isPlaying) {
                            // showSRT blocks while it polls the player position, so it runs on the
                            // thread pool rather than inside the callback.
                            if (!isClickSplitRead) {
                                QjyThreadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSRT(srtBeanTreeMap, playerManager.getMediaPlayer());
                                    }
                                });
                            }
                        } else {
                            // A stop after a single-piece read only restores the title. A stop at
                            // the end of the introduction's split stage starts the whole audio and
                            // sets isClickSplitRead, so the next stop of the split audio is not
                            // chained again.
                            if (isClickSplitRead) {
                                isClickSplitRead = false;
                                tvWord.setText(title);
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(),
                                        R.color.color_15232e));
                            } else {
                                playerManager.playWithTimes(testBean.node.entry.phonics_audio_whole_url, 1);
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(),
                                        R.color.color_4bb8ef));
                                isClickSplitRead = true;
                            }
                        }
                    } else if (playerManager.getmCurrentUrl().equals(testBean.node.entry.phonics_audio_whole_url)) {//完整读音
                        if (isPlaying)
                            return;
                        tvWord.setText(title);
                        tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(),
                                R.color.color_15232e));
                        isInitPlaying = false;
                    }
                }
            });

        }
    }

    /**
     * Each call inflates a fresh piece button with no parent; the caller adds it to the flow
     * layout.
     */
    private Button newBtn() {
        return (Button) View.inflate(getContext(), R.layout.btn_phonics, null);
    }


    /**
     * true hides the record button and shows a rotating background in its place; false restores
     * the button and clears the rotation. Returns early when the bound views are null.
     */
    private void switchView(boolean isGrey) {
        if (ivRecord == null) {
            return;
        }
        if (isGrey) {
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
     * Runs on a pool thread. It walks the subtitle entries in key order, counting repeated texts
     * the same way as the piece tags. For each entry, it polls the player position until the
     * position falls inside that entry's window, then sends the highlighted word to mHandler. Once
     * playback stops, the poll loop is skipped for all remaining entries and the method returns.
     */
    private void showSRT(TreeMap<Integer, SrtBean> srtBeanTreeMap, SimpleExoPlayer currentExo) {
        // The field map is replaced rather than cleared, so the counts restart at zero on every
        // run.
        tempNumMap = new HashMap<>();
        for (Integer integer : srtBeanTreeMap.keySet()) {
            SrtBean srtBean = srtBeanTreeMap.get(integer);
            if (tempNumMap.get(srtBean.srtBody) == null) {
                tempNumMap.put(srtBean.srtBody, 0);
            } else {
                Integer num = tempNumMap.get(srtBean.srtBody);
                tempNumMap.put(srtBean.srtBody, ++num);
            }
            // poll the player position until it enters this subtitle's time range
            while (playerManager.isPlaying) {
                long currentPosition = currentExo.getCurrentPosition();
                // The window is half-open: a position of exactly endTime belongs to the next
                // entry.
                if (currentPosition >= srtBean.beginTime && currentPosition < srtBean.endTime) {
                    SpannableStringBuilder stringSpan = TextSpanUtil.getInstance().setColor(
                            testBean.node.entry.entry_text, srtBean.srtBody,
                            ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef),
                            tempNumMap.get(srtBean.srtBody));
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = stringSpan;
                    mHandler.sendMessage(message);
                    break;
                }
            }
        }
    }

    /**
     * Chooses a feedback label from the score. Below 0 (the -1 used across this class to hide it)
     * the label is hidden; 0 up to 60 shows Come on!, 60 up to 85 shows Good!, and 85 and above
     * shows Perfect!, each with its own two-colour text style. For example, 59.9 shows Come on!
     * and exactly 85 shows Perfect!. A NaN fails every comparison and also hides the label.
     */
    final void handleScore(float score) {
        if (tvScore == null) {
            return;
        }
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

    /**
     * Keeps the Animatable of the last image loaded with this listener, so the record start can
     * play the still animation without reloading it.
     */
    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            animBo = animatable;
        }
    };

    /**
     * Loads the first animation without autoplay, leaving it on its still frame, and hands its
     * Animatable to controllerListener. The null check lets a callback that arrives when the view
     * is not bound return without error.
     */
    private void initAnimation1() {
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.bo_01))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(controllerListener)
                .build();
        if (ivAnimation != null) {
            ivAnimation.setController(controller);
        }
    }

    /**
     * Same as initAnimation1 but for the second animation.
     */
    private void initAnimation2() {
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.bo_02))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(controllerListener)
                .build();
        if (ivAnimation != null) {
            ivAnimation.setController(controller);
        }
    }

    /**
     * Loads the first animation with autoplay and no listener, so this load never sets animBo.
     */
    final void setAnimation1() {
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.bo_01))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        if (ivAnimation != null) {
            ivAnimation.setController(controller);
        }
    }

    /**
     * Autoplaying second animation, shown while a result or an error is being reported.
     */
    private void setAnimation2() {
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.mipmap.bo_02))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        if (ivAnimation != null) {
            ivAnimation.setController(controller);
        }
    }
}
