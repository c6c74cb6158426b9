/*
 * Shows a Chinese definition with English word options, records the learner's pick as a
 * ResultEntry and hands it to whichever host activity owns the fragment. Each question arrives on
 * the "event_test_activity_2" bus channel, subscribed once in onResume, which resets the entry,
 * rebuilds the option views and remembers which index matches the node id. Taps go to
 * setTrueOrFalse, which marks views and fills in the answer and correctness, then calls toNext to
 * store the entry on the host's static postBean. In an ExerciseActivity every pick clears the
 * option listeners; setContainerClicker re-arms them after a wrong pick, after the word-detail
 * event or on errorView.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.module.classroom.study.StudySectionContract;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.WordNewDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ChineseToEnglishFrag extends BaseFragment implements StudySectionContract.ErrorView {

    @BindView(R.id.frag_exam_type)
    TextView fragExamType;
    @BindView(R.id.frag_exam_word)
    TextView fragExamWord;
    @BindView(R.id.frag_c2e_tip_tv)
    TextView fragC2eTipTv;
    @BindView(R.id.frag_c2e_tip_iv)
    ImageView fragC2eTipIv;
    @BindView(R.id.frag_chi_to_eng_ll)
    LinearLayout fragChiToEngLl;
    @BindView(R.id.frag_chi_to_eng_dont_know)
    TextView fragChiToEngDontKnow;
    @BindView(R.id.frag_c2e_tip_ll)
    RelativeLayout fragC2eTipLl;

    private AudioPlayerManager playerManager;
    /**
     * Set to true when a hint is requested or a wrong option is picked, and back to false when a
     * new question arrives.
     */
    private boolean isDontKnow;
    /**
     * Keeps onResume from adding a second bus observer each time the fragment resumes.
     */
    private boolean isObserved;
    /**
     * Animation on the tip icon; startVoice checks it for null before starting or stopping it.
     */
    private AnimationDrawable animDrawable;
    /**
     * Current question from the bus, null until the first event; the click handlers dereference it
     * without a check.
     */
    private ExerciseToCBean.ListBean testBean;
    /**
     * Created fresh for each question; toNext adds this same object to the host's result list.
     */
    private ResultEntry resultEntry;
    /**
     * Index of the option whose id equals the node id; if no option matches, it keeps the previous
     * question's value.
     */
    private int rightPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_chi_to_eng;
    }

    private void initEvent() {
    }

    @Override
    protected void initViewAndEvents() {
        // Built before any audio can play, so startVoice can animate the icon on the first tap.
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, fragC2eTipIv);
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    protected void initData() {
        initEvent();
        // In a test the hint button is hidden and cannot be clicked, so hints and answer reveal
        // only exist in exercises.
        if (getActivity() instanceof TestActivity) {
            fragChiToEngDontKnow.setVisibility(View.INVISIBLE);
            fragChiToEngDontKnow.setClickable(false);
        }
    }

    /**
     * Exercise mode appends the entry and tells the activity to move on; test mode drops any
     * earlier entry with the same answer_id so only the latest pick counts, then flags the answer
     * as checked instead of advancing.
     */
    private void toNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            // Copies the activity's current wrong-click count into the entry at submit time.
            resultEntry.wrong_num = ((ExerciseActivity) activity).getWrongClickNum();
            ExerciseActivity.postBean.result.add(resultEntry);
            ((ExerciseActivity) activity).postEventToAct();
        } else if (activity instanceof TestActivity) {
            resultEntry.question_index = ((TestActivity) activity).getProgress();
            //如果重复答，先移除之前添加的，再将最后的添加进去
            Iterator<ResultEntry> iterator = TestActivity.postBean.result.iterator();
            while (iterator.hasNext()) {
                ResultEntry next = iterator.next();
                if (next.answer_id == resultEntry.answer_id) {
                    iterator.remove();
                }
            }
            TestActivity.postBean.result.add(resultEntry);
            TestActivity.isCheckAnswer = "1";
        }
    }

    /**
     * The hint button has two states keyed on its label: "提示一下" reveals the tip area and plays the
     * audio, then switches to "查看答案"; that label hides the tip and opens the word detail for this
     * node.
     */
    @OnClick({R.id.frag_c2e_tip_iv, R.id.frag_chi_to_eng_dont_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_c2e_tip_iv:
                // Audio plays only when the question has a non-empty URL.
                if (!TextUtils.isEmpty(testBean.node.entry.ame_audio_url)) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                break;
            case R.id.frag_chi_to_eng_dont_know:
                isDontKnow = true;
                if (TextUtils.equals(fragChiToEngDontKnow.getText().toString().trim(), "提示一下")) {
                    fragC2eTipLl.setVisibility(View.VISIBLE);
                    fragChiToEngDontKnow.setText("查看答案");
                    if (!TextUtils.isEmpty(testBean.node.entry.ame_audio_url)) {
                        startVoice(testBean.node.entry.ame_audio_url);
                    }
                } else if (TextUtils.equals(fragChiToEngDontKnow.getText().toString().trim(), "查看答案")) {
                    fragC2eTipLl.setVisibility(View.GONE);
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(testBean.node.id);
                    WordNewDetailActivity.start(getActivity(), ids, 12);
                }
                break;
        }
    }

    /**
     * Does nothing while the icon animation is running, so repeated taps during playback do not
     * restart the audio.
     */
    private void startVoice(String audioUrl) {
        if (animDrawable != null && !animDrawable.isRunning()) {
            playerManager.playWithTimes(audioUrl, 1);
            animDrawable.start();
            // This replaces any earlier listener and stops the icon animation on completion.
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                }

                @Override
                public void isPlayingChanged(boolean isPlaying) {
                }
            });

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The observer is tied to this fragment's lifecycle and survives pauses, so subscribing
        // again on a later resume would deliver each question twice.
        if (isObserved) {
            return;
        }
        isObserved = true;
        LiveEventBus.get().with("event_test_activity_2", ExerciseToCBean.ListBean.class)
                .observe(this, bean -> {
                    //设置"提示一下"
                    isDontKnow = false;
                    testBean = bean;
                    resultEntry = new ResultEntry();
                    fragChiToEngDontKnow.setText("提示一下");
                    resultEntry.question_type = bean.question_type;
                    // Integer.parseInt throws NumberFormatException if node_id is not numeric.
                    resultEntry.node_id = Integer.parseInt(bean.node_id);
                    resultEntry.answer_id = bean.answer_id;
                    resultEntry.status = "1";
                    resultEntry.level = bean.level;

                    if (fragC2eTipLl.getVisibility() == View.VISIBLE) {
                        fragC2eTipLl.setVisibility(View.GONE);
                    }
                    fragExamWord.setText(bean.node.definition);
                    // Clearing first leaves exactly this question's options, so child index j
                    // matches option index j, which setTrueOrFalse and setContainerClicker rely
                    // on.
                    fragChiToEngLl.removeAllViews();

                    for (int i = 0; i < bean.options.size(); i++) {
                        ExerciseToCBean.ListBean.OptionsBean optionsBean = bean.options.get(i);
                        ExamToCSelectTextView toCSelectTv = UIUtil.getToCSelectTv(getActivity());
                        toCSelectTv.setWordString(optionsBean.entry_text);
                        toCSelectTv.setWordSymbol(optionsBean.definition);
                        int index = i;
                        toCSelectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) v -> {
                            setTrueOrFalse(index);
                        });
                        fragChiToEngLl.addView(toCSelectTv);
                        // Example: option ids "a", "b", "c" with node id "b" give rightPosition 1.
                        if (TextUtils.equals(optionsBean.id, bean.node.id)) {
                            rightPosition = i;
                        }
                    }

                });
    }

    private int selectPosition;

    /**
     * Handles a tap on option i: updates every option's view, writes the answer and correctness,
     * then either re-arms after a wrong exercise pick or submits via toNext.
     */
    private void setTrueOrFalse(int i) {
        selectPosition = i;
        //练习时全部设置不可点击，测试时标记选中项
        for (int j = 0; j < fragChiToEngLl.getChildCount(); j++) {
            ExamToCSelectTextView optionsLl = (ExamToCSelectTextView) fragChiToEngLl.getChildAt(j);
            // Exercise mode removes all listeners to block further taps; test mode only moves the
            // selection highlight, so the learner can change the answer.
            if (getActivity() instanceof ExerciseActivity) {
                optionsLl.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            } else if (getActivity() instanceof TestActivity) {
                if (i == j) {
                    optionsLl.setSelectState(true);
                } else {
                    optionsLl.setSelectState(false);
                }
            }

        }

        ExamToCSelectTextView optionsLl = (ExamToCSelectTextView) fragChiToEngLl.getChildAt(i);
        // getChildAt returns null when i is outside the current children, so nothing is recorded.
        if (optionsLl == null) return;
        String s = optionsLl.getWordString();
        // Example: picking "apple" stores {"body":"apple"}.
        resultEntry.answer = "{\"body\":\"" + s + "\"}";
        if (getActivity() instanceof ExerciseActivity) {
            // A wrong pick in an exercise adds a wrong click, shows the tip with the answer label
            // and replays the audio. After 1000 ms it re-arms and resets every option, and it
            // returns before toNext, so wrong picks are never submitted.
            if (i != rightPosition) {
                isDontKnow = true;
                resultEntry.is_correct = 0;
                ((ExerciseActivity) getActivity()).setWrongClickNumAdd();
                optionsLl.setWrong(true);
                fragC2eTipLl.setVisibility(View.VISIBLE);
                fragChiToEngDontKnow.setText("查看答案");
                if (!TextUtils.isEmpty(testBean.node.entry.ame_audio_url)) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                fragChiToEngDontKnow.postDelayed(() -> setContainerClicker(true), 1000);
                return;

            } else {
                // Counts as correct only when no wrong click came first; otherwise is_correct is
                // left unchanged.
                if (((ExerciseActivity) getActivity()).getWrongClickNum() == 0) {
                    resultEntry.is_correct = 1;
                }

                optionsLl.setRight(true);
                //未点击的设置为音标显示
                for (int j = 0; j < testBean.options.size(); j++) {
                    if (i != j) {
                        ExamToCSelectTextView toCSelectTv = (ExamToCSelectTextView) fragChiToEngLl.getChildAt(j);
                        toCSelectTv.setShowSecond(true);
                    }
                }
            }
        }
        // In a test, correctness is recorded now, but the right or wrong marking waits until the
        // activity calls back the listener, which captures this pick's index.
        if (getActivity() instanceof TestActivity) {
            if (i == rightPosition) {
                resultEntry.is_correct = 1;
            } else {
                resultEntry.is_correct = 0;
            }
            ((TestActivity) getActivity()).setExerciseFragmentListener(() -> {
                ExamToCSelectTextView optionsLl1 = (ExamToCSelectTextView) fragChiToEngLl.getChildAt(i);
                if (i == rightPosition) {
                    optionsLl1.setRight(true);
                } else {

                    optionsLl1.setWrong(true);
                }
            });
        }
        // This listener replaces the one startVoice set and stops any running icon animation.
        if (testBean.node.entry.ame_audio_url != null && getActivity() instanceof ExerciseActivity) {
            // Only reached in an exercise after a right pick, because wrong picks returned
            // earlier; the word audio plays as confirmation.
            playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                }

                @Override
                public void isPlayingComplete() {
                    if (animDrawable != null) animDrawable.stop();
                }
            });
        }
        // Only test picks and correct exercise picks get this far.
        toNext();
    }

    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        switch (baseBean.msgType) {
            // Returning from the word detail re-arms the options and clears their marks so the
            // learner can answer again.
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;

            default:
                break;
        }

    }

    @Override
    public void errorView() {
        // The null check skips the reset once the views have been unbound.
        if (fragChiToEngLl != null) setContainerClicker(true);
    }

    /**
     * Re-attaches a click listener to every option using its child index; when the flag is true,
     * each option's visual state is also reset.
     */
    private void setContainerClicker(boolean isInvalidateView) {
        if (fragChiToEngLl != null) {
            for (int j = 0; j < fragChiToEngLl.getChildCount(); j++) {
                ExamToCSelectTextView optionsLl = (ExamToCSelectTextView) fragChiToEngLl.getChildAt(j);
                int i = j;
                optionsLl.setOnClickListener((ExamToCSelectTextView.OnClickListener) v -> {
                    setTrueOrFalse(i);
                });


                if (isInvalidateView)
                    optionsLl.resetView();
            }
        }
    }
}
