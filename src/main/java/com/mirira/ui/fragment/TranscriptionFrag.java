/*
 * Drives a dictation question screen: it keeps a background image spinning, plays each question's
 * audio when a question bean arrives on the "event_test_activity_7" bus channel, and builds an
 * answer entry for that question. The radio group writes the chosen repeat count into a static
 * field of the host activity, and that count is read when the next question's audio starts. A
 * leftward swipe on the main layout pauses audio, sets the entry's is_correct to 1 and hands it to
 * the host through toNext. The player's playing-state listener swaps the play/pause icon, and
 * onDestroyView detaches that listener and stops playback.
 */
package com.mirira.ui.fragment;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.WordNewDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 听写填空
 */
public class TranscriptionFrag extends BaseFragment {

    @BindView(R.id.rgroup_voice_num)
    RadioGroup rgroupVoiceNum;
    @BindView(R.id.tv_word_detail)
    HollowTextView tvWordDetail;
    @BindView(R.id.rbtn_1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn_2)
    RadioButton rbtn2;
    @BindView(R.id.rbtn_3)
    RadioButton rbtn3;
    @BindView(R.id.rl_wfm)
    RelativeLayout rlWfm;
    @BindView(R.id.transcription_ll)
    LinearLayout transcriptionLl;
    @BindView(R.id.iv_bg_wfm)
    ImageView ivBgWfm;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;

    /**
     * Latest question received from the bus; onViewClicked reads it for manual replay and for the
     * word-detail page.
     */
    private ExerciseToCBean.ListBean testBean;
    private AudioPlayerManager playerManager;
    /**
     * Answer record for the current question; the swipe handler acts only when this is non-null,
     * that is after the first question event.
     */
    private ResultEntry resultEntry;
    /**
     * Set once the question observer is registered, so onResume adds it only once.
     */
    private boolean questionObserved;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_transcription;
    }

    @Override
    protected void initViewAndEvents() {
        //修改图片的中间点
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //无限
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //转一圈的速度
        rotateAnimation.setDuration(5000);
        // The rotation starts as soon as the views are set up and does not follow the audio's
        // playing state.
        ivBgWfm.startAnimation(rotateAnimation);

        // The checked id maps to 1, 2 or 3 plays, stored in a static field so the value outlives
        // this fragment; it only takes effect on the next question's audio, and hosts other than
        // the two activity types ignore the choice.
        rgroupVoiceNum.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbtn_1:
                    if (getActivity() instanceof TestActivity) {
                        TestActivity.playTimes = 1;
                    } else if (getActivity() instanceof ExerciseActivity) {
                        ExerciseActivity.playTimes = 1;
                    }
                    break;
                case R.id.rbtn_2:
                    if (getActivity() instanceof TestActivity) {
                        TestActivity.playTimes = 2;
                    } else if (getActivity() instanceof ExerciseActivity) {
                        ExerciseActivity.playTimes = 2;
                    }
                    break;
                case R.id.rbtn_3:
                    if (getActivity() instanceof TestActivity) {
                        TestActivity.playTimes = 3;
                    } else if (getActivity() instanceof ExerciseActivity) {
                        ExerciseActivity.playTimes = 3;
                    }
                    break;
                default:
                    break;
            }
        });

        // Swipe detection: ACTION_DOWN stores x in p, and on ACTION_UP a move of more than 100
        // pixels to the left submits the question, e.g. down at 400 and up at 250 gives 150.
        // Returning true consumes every event so the layout still receives ACTION_UP.
        transcriptionLl.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    p.x = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    float limit = p.x - event.getX();
                    if (limit > 100 && resultEntry != null) {
                        playerManager.pauseCurrentTask();
                        ToastUtils.showCenterToast("跳转中...");
                        // The swipe path records the answer with is_correct set to 1 without
                        // looking at any input.
                        resultEntry.is_correct = 1;
                        toNext();
                    }
                    break;
            }
            return true;
        });
    }

    /**
     * In exercise mode the entry is appended to the shared static result list and the activity is
     * notified through postEventToAct. In test mode it is stamped with the activity's progress,
     * and isCheckAnswer is set to "1" instead of notifying the activity.
     */
    private void toNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            //练习时的逻辑
            final ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
            ExerciseActivity.postBean.result.add(resultEntry);
            exerciseActivity.postEventToAct();
        } else if (activity instanceof TestActivity) {
            //考试时的逻辑
            final TestActivity testActivity = (TestActivity) activity;
            resultEntry.question_index = testActivity.getProgress();
            //重做的时候先删除后添加
            for (Iterator<ResultEntry> iterator = TestActivity.postBean.result.iterator(); iterator.hasNext(); ) {
                ResultEntry result = iterator.next();
                if (result.answer_id == resultEntry.answer_id) {
                    iterator.remove();
                }
            }
            TestActivity.postBean.result.add(resultEntry);
            TestActivity.isCheckAnswer = "1";
        }
    }

    /**
     * Holds the ACTION_DOWN x coordinate; y is never used.
     */
    Point p = new Point();

    @Override
    protected void initData() {
        playerManager = AudioPlayerManager.getInstance();
        // This first listener is replaced by the one set for each question in onResume; both apply
        // the same icon logic.
        playerManager.setIsPlayingChangedListener(isPlaying -> {
            if (isPlaying) {
                ivProgress.setImageResource(R.mipmap.icon_transcription_btn_pause);
            } else {
                ivProgress.setImageResource(R.mipmap.icon_transcription_btn_play);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (questionObserved) {
            return;
        }
        questionObserved = true;
        LiveEventBus.get()
                .with("event_test_activity_7", ExerciseToCBean.ListBean.class)
                .observe(this, bean -> {
                    testBean = bean;

                    // A fresh entry for each question, so an entry already handed on by a swipe is
                    // not changed afterwards. Integer.parseInt throws NumberFormatException if
                    // node_id is not an integer string.
                    resultEntry = new ResultEntry();
                    resultEntry.node_id = Integer.parseInt(bean.node_id);
                    resultEntry.question_type = testBean.question_type;
                    resultEntry.answer_id = testBean.answer_id;
                    //部分填空格式{"body":"noir"}
                    resultEntry.answer = "{\"body\":\"" + testBean.node.entry.entry_text + "\"}";
                    resultEntry.status = "1";
                    resultEntry.level = testBean.level;
                    //播放音频
                    if (getActivity() instanceof ExerciseActivity) {
                        // Uses the repeat count that the radio group stored on the host activity.
                        playerManager.playWithTimes(bean.node.entry.ame_audio_url, ExerciseActivity.playTimes);
                    } else if (getActivity() instanceof TestActivity) {
                        playerManager.playWithTimes(bean.node.entry.ame_audio_url, TestActivity.playTimes);
                    }

                    playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingChanged(boolean isPlaying) {
                            if (isPlaying) {
                                ivProgress.setImageResource(R.mipmap.icon_transcription_btn_pause);
                            } else {
                                ivProgress.setImageResource(R.mipmap.icon_transcription_btn_play);
                            }
                        }

                        @Override
                        public void isPlayingComplete() {
                        }
                    });
                });
    }

    @OnClick({R.id.iv_progress, R.id.tv_word_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_progress:
                // Replays only when the player is idle, always once, whatever count is selected;
                // the pause icon is set before playback starts.
                if (!playerManager.isPlaying) {
                    ivProgress.setImageResource(R.mipmap.icon_transcription_btn_pause);
                    playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
                }
                break;
            case R.id.tv_word_detail:
                ArrayList<String> wordIds = new ArrayList<>();
                // Passes a one-item id list holding the current node's id.
                wordIds.add(testBean.node.id);
                WordNewDetailActivity.start(getActivity(), wordIds, 12);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener becomes a no-op before stop(true), so the state change from stopping does
        // not set an image on a view that is being torn down.
        playerManager.setIsPlayingChangedListener(isPlaying -> {
        });
        playerManager.stop(true);
    }
}
