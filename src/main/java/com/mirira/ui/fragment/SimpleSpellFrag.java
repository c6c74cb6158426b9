/*
 * Shows one spelling question with tappable answer options and records the chosen answer for the
 * hosting activity. The question arrives through the LiveEventBus channel "event_test_activity_3",
 * observed once from onResume. Each event resets the fragment state, creates a fresh ResultEntry,
 * works out rightPosition and builds one option view per option. A tap goes to setTrueOrFalse,
 * which grades the choice and passes the entry to toNext. In ExerciseActivity a wrong tap gives
 * feedback and the user retries. In TestActivity the selection is only marked, and the right or
 * wrong colouring is left to a callback the activity runs later.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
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

/**
 * 简单拼写（选项）
 * 考试（ 词汇习题） 习题
 */
public class SimpleSpellFrag extends BaseFragment implements StudySectionContract.ErrorView {

    /**
     * The text of this view doubles as a state flag: it starts as "提示一下" and switches to "查看答案"
     * after a hint or wrong answer, and onViewClicked branches on that text.
     */
    @BindView(R.id.tv_dont_know)
    TextView tvDontDnow;
    @BindView(R.id.frag_spell_type_tv)
    TextView fragSpellTypeTv;
    @BindView(R.id.frag_spell_entry_word)
    ExamSpellContainer fragSpellEntryWord;
    @BindView(R.id.frag_simple_spell_means_tv)
    TextView fragSimpleSpellMeansTv;
    @BindView(R.id.frag_simple_spell_skip)
    TextView fragSimpleSpellSkip;
    @BindView(R.id.frag_simple_spell_ll)
    LinearLayout fragSimpleSpellLl;
    @BindView(R.id.frag_simple_spell_tip_tv)
    TextView fragSimpleSpellTipTv;
    @BindView(R.id.frag_simple_spell_tip_iv)
    ImageView fragSimpleSpellTipIv;
    @BindView(R.id.frag_simple_spell_tip_ll)
    RelativeLayout fragSimpleSpellTipLl;

    /**
     * Current question, replaced on every bus event; all handlers read it, so they assume at least
     * one event has arrived.
     */
    private ExerciseToCBean.ListBean testBean;
    private AnimationDrawable animDrawable;
    /**
     * Entry for the current question; a new instance per event keeps edits from touching entries
     * already added to a result list.
     */
    private ResultEntry resultEntry;

    private boolean isDontKnow;
    /**
     * Guards the observer registration so repeated onResume calls do not register a second
     * observer and build the options twice.
     */
    private boolean isObserved;
    /**
     * Index of the option matching a right answer; if several options match, the last match wins.
     */
    private int rightPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_simple_spell;
    }

    @Override
    protected void initViewAndEvents() {
        // Animation on the tip icon, started and stopped by startVoice.
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, fragSimpleSpellTipIv);
    }

    @Override
    protected void initData() {
        // In a test the hint button is hidden and made unclickable; INVISIBLE keeps its layout
        // space, so the screen does not shift.
        if (getActivity() instanceof TestActivity) {
            tvDontDnow.setVisibility(View.INVISIBLE);
            tvDontDnow.setClickable(false);
        }
    }

    /**
     * Submits resultEntry to the static postBean of whichever activity hosts the fragment; with
     * any other host nothing is recorded.
     */
    private void toNext() {
        if (getActivity() instanceof ExerciseActivity) {
            //练习的
            resultEntry.wrong_num = ((ExerciseActivity) getActivity()).getWrongClickNum();
            fragSimpleSpellTipLl.setVisibility(View.GONE);
            ExerciseActivity.postBean.result.add(resultEntry);
            ((ExerciseActivity) getActivity()).postEventToAct();
        } else if (getActivity() instanceof TestActivity) {
            //测试的
            resultEntry.question_index = ((TestActivity) getActivity()).getProgress();
            //重复答案删除
            Iterator<ResultEntry> it = TestActivity.postBean.result.iterator();
            while (it.hasNext()) {
                ResultEntry x = it.next();
                if (x.answer_id == resultEntry.answer_id) {
                    // Iterator.remove is used because removing through the list during iteration
                    // would throw ConcurrentModificationException.
                    it.remove();
                }
            }
            TestActivity.isCheckAnswer = "1";
            TestActivity.postBean.result.add(resultEntry);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isObserved) {
            return;
        }
        isObserved = true;
        // Observing with this fragment as lifecycle owner ties delivery to the fragment's
        // lifecycle.
        LiveEventBus.get()
                .with("event_test_activity_3", ExerciseToCBean.ListBean.class)
                .observe(this, test -> {
                    isDontKnow = false;
                    testBean = test;
                    resultEntry = new ResultEntry();
                    tvDontDnow.setText("提示一下");
                    // Options from the previous question are removed before the new ones are
                    // added.
                    fragSimpleSpellLl.removeAllViews();
                    //提示控件初始化隐藏
                    if (fragSimpleSpellTipLl.getVisibility() == View.VISIBLE) {
                        fragSimpleSpellTipLl.setVisibility(View.GONE);
                    }
                    fragSpellEntryWord.setVisibility(View.VISIBLE);
                    // An entry_type of "1" passes true to setContainerChild; any other value,
                    // including null, passes false.
                    if ("1".equals(testBean.node.entry.entry_type)) {
                        fragSpellEntryWord.setContainerChild(testBean.question_json.body, true);
                    } else {
                        fragSpellEntryWord.setContainerChild(testBean.question_json.body, false);
                    }
                    fragSpellEntryWord.setTextBackground(R.drawable.bg_shape_spell_text_fffbed);
                    //提交answer_id
                    resultEntry.question_type = testBean.question_type;
                    resultEntry.answer_id = testBean.answer_id;
                    // parseInt throws NumberFormatException if node_id is not a plain integer
                    // string.
                    resultEntry.node_id = Integer.parseInt(testBean.node_id);
                    resultEntry.status = "1";
                    resultEntry.level = testBean.level;
                    fragSimpleSpellMeansTv.setText(testBean.node.definition);
                    // With no options the definition is still shown, but no option views are
                    // built, so there is nothing to tap.
                    if (testBean.question_json.options == null) {
                        return;
                    }
                    // Example: options ["cat","EMPTY","cot"] with right_answer ["cot"] set
                    // rightPosition to 2, and the second option is labelled "不填".
                    for (int i = 0; i < testBean.question_json.options.size(); i++) {
                        String selectString = testBean.question_json.options.get(i);
                        if (null != testBean.question_json.right_answer) {
                            for (String rightWord : testBean.question_json.right_answer) {
                                if (TextUtils.equals(rightWord, selectString)) {
                                    rightPosition = i;
                                }
                            }
                        }
                        ExamToCSelectTextView toCSelectTv = UIUtil.getToCSelectTv(getActivity());
                        // "EMPTY" is the data value for a blank answer; it is shown as "不填", and
                        // setTrueOrFalse maps the label back.
                        if ("EMPTY".equals(selectString)) {
                            toCSelectTv.setWordString("不填");
                        } else {
                            toCSelectTv.setWordString(selectString);
                        }
                        toCSelectTv.setShowSecond(false);
                        // The index is copied into a final local so each lambda captures its own
                        // option's position.
                        final int position = i;
                        toCSelectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(position));
                        fragSimpleSpellLl.addView(toCSelectTv);
                    }
                });
    }


    /**
     * 设置选项是否错误，已经传送的数据
     */
    private void setTrueOrFalse(int position) {
        // In an exercise, listeners on all options are removed so nothing more can be tapped until
        // setContainerClicker restores them. In a test, only the tapped option is marked selected,
        // and listeners stay so the answer can be changed.
        for (int j = 0; j < fragSimpleSpellLl.getChildCount(); j++) {
            ExamToCSelectTextView selectTextView = (ExamToCSelectTextView) fragSimpleSpellLl.getChildAt(j);
            if (getActivity() instanceof ExerciseActivity) {
                selectTextView.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            } else if (getActivity() instanceof TestActivity) {
                if (position == j) {
                    selectTextView.setSelectState(true);
                } else {
                    selectTextView.setSelectState(false);
                }
            }
        }

        ExamToCSelectTextView posView = (ExamToCSelectTextView) fragSimpleSpellLl.getChildAt(position);
        // A position with no child view returns here without recording anything.
        if (posView == null) {
            return;
        }
        String selectAnswer = posView.getWordString();
        //将不填答案转换成EMPTY
        if ("不填".equals(selectAnswer)) {
            selectAnswer = "EMPTY";
        }
        // Example: choosing "cat" stores {"body":"cat"}, and choosing the blank option stores
        // {"body":"EMPTY"}.
        String answer = "{\"body\":\"" + selectAnswer + "\"}";
        resultEntry.answer = answer;

        if (getActivity() instanceof ExerciseActivity) {
            ExerciseActivity activity = ((ExerciseActivity) this.getActivity());
            // A wrong exercise answer counts a wrong tap, shows the tip and plays audio, then
            // returns without calling toNext. The same entry stays pending until a correct tap.
            if (position != rightPosition) {
                activity.setWrongClickNumAdd();
                isDontKnow = true;
                resultEntry.is_correct = 0;
                posView.setWrong(true);
                tvDontDnow.setText("查看答案");
                fragSimpleSpellTipLl.setVisibility(View.VISIBLE);
                if (testBean.node.entry.ame_audio_url != null) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                // Options are re-enabled and reset after 1000 ms, so the wrong marking stays
                // visible for about a second before the user retries.
                tvDontDnow.postDelayed(() -> setContainerClicker(true), 1000);
                return;
            } else {
                // is_correct becomes 1 only for a first-try success; after any wrong tap it stays
                // at the 0 set on this same entry.
                if (activity.getWrongClickNum() == 0) {
                    resultEntry.is_correct = 1;
                }
                posView.setRight(true);
            }
        }
        if (getActivity() instanceof TestActivity) {
            if (position == rightPosition) {
                resultEntry.is_correct = 1;
            } else {
                resultEntry.is_correct = 0;
            }
            ((TestActivity) getActivity()).setExerciseFragmentListener(() -> {
                ExamToCSelectTextView childView = (ExamToCSelectTextView) fragSimpleSpellLl.getChildAt(position);
                if (position == rightPosition) {
                    childView.setRight(true);
                } else {
                    childView.setWrong(true);
                }
            });
        }
        // Audio plays here only for a correct exercise answer, because wrong answers returned
        // earlier.
        if (testBean.node.entry.ame_audio_url != null && this.getActivity() instanceof ExerciseActivity) {
            AudioPlayerManager.getInstance().playWithTimes(testBean.node.entry.ame_audio_url, 1);
        }
        // Reached on every test tap, so each tap resubmits and replaces the previous entry via
        // answer_id; in an exercise it is reached only on the right answer.
        toNext();
    }


    @OnClick({
            R.id.frag_simple_spell_tip_iv,
            R.id.tv_dont_know,
            R.id.frag_simple_spell_skip,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dont_know:                       //查看答案
                isDontKnow = true;
                if (TextUtils.equals(tvDontDnow.getText().toString().trim(), "提示一下")) {
                    tvDontDnow.setText("查看答案");
                    fragSimpleSpellTipLl.setVisibility(View.VISIBLE);
                    if (testBean.node.entry.ame_audio_url != null) {
                        startVoice(testBean.node.entry.ame_audio_url);
                    }
                } else if (TextUtils.equals(tvDontDnow.getText().toString().trim(), "查看答案")) {
                    fragSimpleSpellTipLl.setVisibility(View.GONE);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(testBean.node.id);

                    WordNewDetailActivity.start(getActivity(), list, 12);
                }
                break;

            //开始播放音频
            case R.id.frag_simple_spell_tip_iv:                         //音频播放
                if (testBean.node.entry.ame_audio_url != null) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                break;
        }
    }

    /**
     * Plays only when the animation exists and is not already running, so taps during playback do
     * not restart it. The completion listener set on the shared player stops the animation.
     */
    private void startVoice(String audio) {
        if (animDrawable != null && !animDrawable.isRunning()) {
            AudioPlayerManager.getInstance().playWithTimes(audio, 1);
            animDrawable.start();
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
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

    /**
     * When word detail sends this message back, the options get listeners again and are reset, so
     * the user can answer after viewing the answer.
     */
    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        switch (baseBean.msgType) {
            //词详点击这里用的
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;
        }
    }

    /**
     * Gives every option a click handler that calls setTrueOrFalse with its own index. With
     * isContinue true, each option's appearance is also reset. The null check covers delayed or
     * event-driven calls that arrive once the fragment's view fields are no longer set.
     */
    private void setContainerClicker(boolean isContinue) {
        if (fragSimpleSpellLl != null) {
            for (int i = 0; i < fragSimpleSpellLl.getChildCount(); i++) {
                ExamToCSelectTextView childAt = (ExamToCSelectTextView) fragSimpleSpellLl.getChildAt(i);
                final int position = i;
                childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(position));
                if (isContinue) {
                    childAt.resetView();
                }
            }
        }
    }

    @Override
    public void errorView() {
    }
}
