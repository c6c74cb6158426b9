/*
 * Runs one fill-in-the-blanks spelling question. The learner either taps letter tiles in a grid or
 * types into input boxes. Each question arrives on the LiveEventBus channel subscribed in
 * onResume, which resets the per-question state, counts the blanks and chooses the tile view or
 * the typed view. clickCertain builds the learner's string, compares it with right_answer letter
 * by letter, marks wrong letters red, shows the answer panel and passes a ResultEntry to the host
 * activity through toNext. inputCount, testBean, resultEntry and adapter are shared by these steps
 * and hold meaningful values only after a question has arrived.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.bean.FullSpellInputBean;
import com.mirafen.lib_common_ui.bean.SpellSelectBean;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirafen.lib_common_ui.view.ExamSpellInputContainer;
import com.mirira.R;
import com.mirira.adapter.FullSpellToCAdapter;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.WordUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Behaviour depends on the host activity. In an ExerciseActivity, grading starts as soon as every
 * blank is filled, and a wrong answer allows a retry. In a TestActivity, grading starts when an
 * outside event arrives, and an incomplete answer is refused.
 */
public class FullSpellSelectFrag extends BaseFragment {

    @BindView(R.id.frag_exam_input_ll)
    ExamSpellContainer fragExamInputLl;
    @BindView(R.id.frag_exam_input_et)
    ExamSpellInputContainer fragExamInputEt;
    @BindView(R.id.frag_full_spell_select_tv)
    TextView fragFullSpellSelectTv;
    @BindView(R.id.frag_full_spell_word_select)
    SwipeRecyclerView fragExamInputGrid;
    @BindView(R.id.frag_spell_alarm_tv)
    TextView fragSpellAlarmTv;
    @BindView(R.id.frag_spell_tip_iv)
    ImageView fragSpellTipIv;
    @BindView(R.id.frag_full_spell_input_tv)
    TextView fragFullSpellInputTv;
    @BindView(R.id.frag_spell_tip_tv)
    TextView fragSpellTipTv;
    @BindView(R.id.frag_spell_select_tip_ll)
    RelativeLayout fragSpellSelectTipLl;
    @BindView(R.id.frag_spell_type_tv)
    TextView fragSpellTypeTv;
    @BindView(R.id.frag_spell_input_tip_ll)
    RelativeLayout fragSpellInputTipLl;
    @BindView(R.id.frag_spell_dont_know)
    TextView fragSpellNotKnowTv;
    @BindView(R.id.frag_spell_skip_tv)
    TextView fragSpellSkipTv;
    @BindView(R.id.frag_spell_ok)
    TextView fragSpellOk;
    @BindView(R.id.frag_full_spell_select_ll)
    LinearLayout selectLl;
    @BindView(R.id.frag_full_spell_input_ll)
    LinearLayout inputLl;
    @BindView(R.id.spell_select_layout)
    View spellSelectAnswer;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_split)
    TextView textSplit;
    @BindView(R.id.text_symbol)
    TextView textSymbol;

    /**
     * Holds one entry per option string offered as a tile. It is cleared when each new question
     * arrives and refilled by getGridLayoutManager.
     */
    private List<FullSpellInputBean> charWordList;
    /**
     * Number of blanks in the question body; every completeness check compares against it.
     */
    private int inputCount;
    private boolean isDontKnow;
    /**
     * Guards onResume so the question observer is registered only once per fragment. Without it,
     * each return to the foreground would add another observer, and every question would be
     * handled several times.
     */
    private boolean isObserved;
    private AnimationDrawable animDrawable;
    private AudioPlayerManager playerManager;
    private Runnable hideAnswerRunnable;
    private ResultEntry resultEntry;
    private FullSpellToCAdapter adapter;
    /**
     * The current question. It is null until the first bus event, so the click handlers and
     * clickCertain rely on a question having arrived first.
     */
    private ExerciseToCBean.ListBean testBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_full_spell;
    }

    @Override
    protected void initViewAndEvents() {
        charWordList = new ArrayList<>();
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, fragSpellTipIv);
        playerManager = AudioPlayerManager.getInstance();
        // Runs two seconds after a wrong answer in exercise mode. It hides the answer panel,
        // brings back the tile grid and clears the filled blanks so the learner can try again.
        hideAnswerRunnable = () -> {
            fragExamInputGrid.setVisibility(View.VISIBLE);
            spellSelectAnswer.setVisibility(View.GONE);
            resetText();
        };
    }

    //点音标播放 音频
    private void startVoice(String audioUrl) {
        // Audio plays, and the speaker animation starts, only when the animation is not already
        // running, so taps during playback do not restart the clip. The completion listener,
        // replaced on each call, stops the animation.
        if (animDrawable != null) {
            if (animDrawable == null || !animDrawable.isRunning()) {
                playerManager.playWithTimes(audioUrl, 1);
                animDrawable.start();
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
    }

    @Override
    protected void initData() {

        // In a test the hint button is hidden and made unclickable. Grading then runs whenever the
        // "event_test_to_full_spell" channel emits, instead of when the blanks fill up.
        if (getActivity() instanceof TestActivity) {
            fragSpellNotKnowTv.setVisibility(View.INVISIBLE);
            fragSpellNotKnowTv.setClickable(false);
            LiveEventBus.get().with("event_test_to_full_spell").observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    clickCertain();
                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (isObserved) {
            return;
        }
        isObserved = true;
        // Each bean received here is a new question, so all per-question state is reset before the
        // views are rebuilt.
        LiveEventBus.get().with("event_test_activity_4", ExerciseToCBean.ListBean.class).observe(this, testBean -> {
            // Stops any audio still playing from the previous question.
            playerManager.stop(true);
            isDontKnow = false;
            inputCount = 0;
            this.testBean = testBean;
            resultEntry = new ResultEntry();
            fragSpellNotKnowTv.setText("提示一下");
            if (getActivity() instanceof TestActivity) {
                fragSpellOk.setVisibility(View.GONE);
            } else {
                fragSpellOk.setVisibility(View.GONE);
                fragSpellOk.setClickable(true);
                fragSpellOk.setBackgroundResource(R.drawable.bg_common_change_gradually);
            }
            spellSelectAnswer.setVisibility(View.GONE);
            resultEntry.question_type = testBean.question_type;
            resultEntry.answer_id = testBean.answer_id;
            // Integer.parseInt throws NumberFormatException if node_id is not a number.
            resultEntry.node_id = Integer.parseInt(testBean.node_id);
            resultEntry.status = "1";
            resultEntry.level = testBean.level;
            if (fragSpellSelectTipLl.getVisibility() == View.VISIBLE)
                fragSpellSelectTipLl.setVisibility(View.GONE);
            if (fragSpellInputTipLl.getVisibility() == View.VISIBLE)
                fragSpellInputTipLl.setVisibility(View.GONE);
            if (charWordList != null) charWordList.clear();
            // Spaces are removed and blanks become '3' before counting. For example, "c _ l _ r"
            // becomes "c3l3r", which gives inputCount 2.
            char[] charArray = testBean.question_json.body.replace(" ", "").replace
                    ("_", "3").toCharArray();
            for (char c : charArray) {
                if (c == '3') {
                    inputCount++;
                }
            }
            // The tile container is given the original body, spaces and underscores included.
            fragExamInputLl.setContainerChild(testBean.question_json.body, false);
            fragExamInputLl.setTextBackground(R.drawable.bg_shape_spell_text_fffbed);

            // Tests use tiles only when spell_options is present and typed input otherwise;
            // exercises always use tiles.
            if (getActivity() instanceof TestActivity) {
                if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
                    primaryView(testBean);
                } else {
                    highSchoolView(testBean);
                }
            } else {
                primaryView(testBean);
            }

        });

    }

    /**
     * Typed mode: the input container gets inputCount boxes. The listener shows the dimmed confirm
     * background while fewer boxes than inputCount are filled, and the full background once all
     * are filled. For example, with 2 blanks and 1 box filled, the button stays dimmed.
     */
    private void highSchoolView(ExerciseToCBean.ListBean testBean) {
        inputLl.setVisibility(View.VISIBLE);
        selectLl.setVisibility(View.GONE);
        fragExamInputEt.setContainerCount(inputCount, testBean.question_json.body);
        fragExamInputEt.setTextBackground(R.drawable.bg_shape_spell_text_fffbed);
        fragFullSpellInputTv.setText(testBean.node.definition);
        fragExamInputEt.setOnTextCountChange(length -> {
            int inputCount1 = fragExamInputEt.getInputCount();
            if (inputCount1 < inputCount) {
                fragSpellOk.setBackgroundResource(R.drawable.bg_common_change_gradually_50);
            } else {
                fragSpellOk.setBackgroundResource(R.drawable.bg_common_change_gradually);
            }
        });
    }

    /**
     * Tile mode: options come from spell_options if it is present, otherwise from
     * question_json.options. getGridLayoutManager also creates the adapter, so it must run before
     * setAdapter and the listener setup.
     */
    private void primaryView(ExerciseToCBean.ListBean testBean) {
        inputLl.setVisibility(View.GONE);
        selectLl.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = null;

        if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
            gridLayoutManager = getGridLayoutManager(testBean.spell_options);
        } else {
            gridLayoutManager = getGridLayoutManager(testBean.question_json.options);
        }

        fragExamInputGrid.setLayoutManager(gridLayoutManager);
        fragExamInputGrid.setAdapter(adapter);
        fragExamInputGrid.setVisibility(View.VISIBLE);
        adapter.setOnToCTextClickerListener(new FullSpellToCAdapter.OnToCTextClickerListener() {
            @Override
            public void onToCTextChecked(String text, int clickPosition) {
                // The tile's grid position travels with its text so that unchecking the tile later
                // removes the same letter from its blank. The adapter count tracks how many blanks
                // are filled.
                SpellSelectBean selectBean = new SpellSelectBean(text, clickPosition);
                fragExamInputLl.setChildString(selectBean);
                adapter.addCount();
                if (getActivity() instanceof ExerciseActivity) {
                    // Exercise mode grades automatically once the filled count reaches inputCount.
                    if (fragExamInputLl.getInputCount() >= inputCount) {
                        clickCertain();
                    }
                }
            }

            @Override
            public void onToCTextUnChecked(int clickPosition) {
                SpellSelectBean spellSelectBean = new SpellSelectBean("", clickPosition);
                fragExamInputLl.deleteText(spellSelectBean);
                adapter.reduceCount();
            }
        });
        fragFullSpellSelectTv.setText(testBean.node.definition);
    }

    /**
     * Column count equals the option count, capped at 6. For example, 4 options give 4 columns,
     * and 9 options give 6 columns in two rows. It returns null, without creating an adapter, for
     * a null or empty list.
     */
    private GridLayoutManager getGridLayoutManager(List<String> strings) {
        GridLayoutManager gridLayoutManager;
        if (strings == null || strings.size() == 0) return null;
        for (String character : strings) {
            FullSpellInputBean charBean = new FullSpellInputBean(character);
            charWordList.add(charBean);
        }
        adapter = new FullSpellToCAdapter(strings, inputCount);
        if (strings.size() > 6) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        } else
            gridLayoutManager = new GridLayoutManager(getActivity(), strings.size());
        return gridLayoutManager;
    }


    @OnClick({2131231404, 2131231402, 2131231397, 2131231405})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_spell_dont_know://提示一下 查看答案
                isDontKnow = true;
                UIUtil.hideInputMethod(getActivity());
                if (TextUtils.equals(fragSpellNotKnowTv.getText().toString().trim(), "提示一下")) {//提示一下
                    fragSpellNotKnowTv.setText("查看答案");
                    fragSpellSelectTipLl.setVisibility(View.VISIBLE);
                    fragSpellInputTipLl.setVisibility(View.VISIBLE);
                    if (testBean.node.entry.ame_audio_url != null)
                        startVoice(testBean.node.entry.ame_audio_url);
                } else if (TextUtils.equals(fragSpellNotKnowTv.getText().toString().trim(), "查看答案")) {//查看答案
                    fragSpellSelectTipLl.setVisibility(View.GONE);
                    fragSpellInputTipLl.setVisibility(View.GONE);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(testBean.node.id);
                    WordNewDetailActivity.start(getActivity(), strings, 12);
                }
                break;
            case R.id.frag_spell_tip_iv://播放音频
                if (testBean.node.entry.ame_audio_url != null)
                    startVoice(testBean.node.entry.ame_audio_url);

                break;
            default:
                break;
        }
    }

    /**
     * In a test, an incomplete answer shows a toast, re-shows the activity's bottom buttons and
     * returns without grading. Exercise mode skips this check because it only calls here once all
     * blanks are filled.
     */
    private void clickCertain() {
        if (getActivity() instanceof TestActivity) {
            if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
                if (adapter.getCount() < inputCount) {
                    ToastUtils.showCenterToast("请输入完整");
                    ((TestActivity) getActivity()).setLlBottomBtnShow();
                    return;
                }
            } else {
                if (fragExamInputEt.getInputCount() < inputCount) {
                    ToastUtils.showCenterToast("请输入完整");
                    ((TestActivity) getActivity()).setLlBottomBtnShow();
                    return;
                }
            }
        }

        // Clears input focus and disables the confirm button so the same answer cannot be
        // submitted twice.
        fragExamInputEt.setFocusLoss();
        fragSpellOk.setClickable(false);
        String cString;
        // The answer string is read from whichever container the question was shown in.
        if (getActivity() instanceof TestActivity) {
            if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
                cString = fragExamInputLl.getTvLists();
            } else {
                cString = fragExamInputEt.getInputString();
            }
        } else {
            cString = fragExamInputLl.getTvLists();
        }

        List<Integer> wrongList = new ArrayList<>();
        // The learner's string is compared with the first right_answer entry it equals exactly; if
        // none matches, it is compared with the first entry. For example, with ["color","colour"],
        // "colour" gives an empty wrongList and "colur" is compared with "color". If cString is
        // null or right_answer is empty, wrongList stays empty and the answer counts as correct.
        if (cString != null && !(testBean.question_json.right_answer.size() == 0)) {
            String correctAns = "";
            for (int i = 0; i < testBean.question_json.right_answer.size(); i++) {
                String correct = testBean.question_json.right_answer.get(i);
                if (TextUtils.equals(cString, correct)) {
                    correctAns = correct;
                    break;
                } else {
                    if ((testBean.question_json.right_answer.size() - 1) == i) {
                        correctAns = testBean.question_json.right_answer.get(0);
                        break;
                    }
                }
            }
            // Mismatches are found by position; letters past the end of correctAns are wrong.
            // For example, "colur" against "color" gives wrongList [3].
            for (int i = 0; i < cString.toCharArray().length; i++) {
                if (i >= correctAns.toCharArray().length || cString.toCharArray()[i] != correctAns.toCharArray()[i]) {
                    wrongList.add(i);
                }
            }
        }


        // Fills the answer panel. For entry_type "1" it shows the syllable split and the American
        // pronunciation and removes the speaker drawable; otherwise it hides the pronunciation and
        // draws the speaker icon to the right of the text.
        text.setText(testBean.node.entry.entry_text);
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_trumpet_2);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if ("1".equals(testBean.node.entry.entry_type)) {
            text.setCompoundDrawables(null, null, null, null);
            textSplit.setText(testBean.node.entry.syllable_split);
            textSymbol.setVisibility(View.VISIBLE);
            textSymbol.setText("美" + WordUtils.formatPron(testBean.node.entry.ame_pron));
        } else {
            textSymbol.setVisibility(View.GONE);
            text.setCompoundDrawables(null, null, nav_up, null);
        }

        // Stores the answer as a JSON-shaped string; for example, "colur" becomes
        // {"body":"colur"}.
        resultEntry.answer = "{\"body\":\"" + cString + "\"}";

        if (getActivity() instanceof TestActivity) {
            if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
                fragExamInputLl.setSingleTvColorRed(wrongList);
                fragExamInputGrid.setVisibility(View.GONE);
            } else {
                fragExamInputEt.setSingleTvColorRed(wrongList);
            }
        } else {
            fragExamInputLl.setSingleTvColorRed(wrongList);
            fragExamInputGrid.setVisibility(View.GONE);
        }
        fragSpellSelectTipLl.setVisibility(View.GONE);
        fragSpellInputTipLl.setVisibility(View.GONE);
        // In exercise mode, is_correct is set to 1 only if the question had no earlier wrong
        // attempts; otherwise it is not set here.
        if (wrongList.size() == 0) {

            if (getActivity() instanceof ExerciseActivity) {
                if (((ExerciseActivity) getActivity()).getWrongClickNum() == 0)
                    resultEntry.is_correct = 1;
            } else
                resultEntry.is_correct = 1;

        } else {
            // In exercise mode a wrong answer increments the activity's wrong count, shows the
            // answer for two seconds and returns without calling toNext. The result is therefore
            // submitted only after a later correct attempt. In test mode a wrong answer goes
            // straight on to toNext.
            resultEntry.is_correct = 0;

            if (getActivity() instanceof ExerciseActivity) {
                ((ExerciseActivity) getActivity()).setWrongClickNumAdd();
                isDontKnow = true;
                spellSelectAnswer.setVisibility(View.VISIBLE);
                fragExamInputGrid.setVisibility(View.GONE);
                fragSpellNotKnowTv.postDelayed(hideAnswerRunnable, 2000);
                return;
            }
        }
        spellSelectAnswer.setVisibility(View.VISIBLE);
        if (testBean.node.entry.ame_audio_url != null && getActivity() instanceof ExerciseActivity)
            playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
        toNext();
    }

    /**
     * Returning from the word detail page clears the filled blanks and tile selections.
     */
    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        switch (baseBean.msgType) {

            case "event_word_detail_to_exercise_to_c":
                resetText();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the blanks, resets the adapter count to 0 and redraws the grid so no tile shows as
     * checked.
     */
    private void resetText() {
        fragExamInputLl.cleanTextString();
        if (adapter != null) {
            adapter.setCount(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exercise mode records the wrong-attempt count and appends the result to the activity's
     * static list before notifying it. Test mode stores the progress index as question_index and
     * first removes any earlier entry with the same answer_id, so a revisited question keeps only
     * its latest result. It then sets isCheckAnswer to "1" and calls toWhere.
     */
    private void toNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            resultEntry.wrong_num = ((ExerciseActivity) activity).getWrongClickNum();
            ExerciseActivity.postBean.result.add(resultEntry);
            ((ExerciseActivity) activity).postEventToAct();
        } else if (activity instanceof TestActivity) {
            resultEntry.question_index = ((TestActivity) activity).getProgress();
            // drop any earlier result for the same question
            Iterator<ResultEntry> iterator = TestActivity.postBean.result.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().answer_id == resultEntry.answer_id)
                    iterator.remove();
            }
            TestActivity.postBean.result.add(resultEntry);
            TestActivity.isCheckAnswer = "1";
            ((TestActivity) activity).toWhere();
        }

    }

    @Override
    public void onDestroy() {
        // Removes any pending hideAnswerRunnable so it cannot touch views after the fragment is
        // destroyed.
        if (hideAnswerRunnable != null)
            fragSpellNotKnowTv.removeCallbacks(hideAnswerRunnable);
        super.onDestroy();
    }
}
