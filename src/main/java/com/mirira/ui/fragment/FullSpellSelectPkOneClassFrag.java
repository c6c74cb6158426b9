/*
 * Shows one full-spelling question in a class PK exercise and grades the answer into a
 * PkOneClassResultBean for the host activity. The player either types letters into slots or picks
 * letters from a grid of options. The host calls renderData for each question, which resets state,
 * chooses the mode from spell_options and starts a countdown. Grading happens when the next button
 * is pressed with every slot filled, or when the countdown fires. Both paths go through
 * clickCertain, which fills in the result and marks wrong letters red, and then append the result
 * to the activity's pkResultList.
 */
package com.mirira.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.bean.FullSpellInputBean;
import com.mirafen.lib_common_ui.bean.SpellSelectBean;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirafen.lib_common_ui.view.ExamSpellInputContainer;
import com.mirira.R;
import com.mirira.adapter.FullSpellInputAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.ui.activity.PKOneClassDoExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：单录全拼
 */
public class FullSpellSelectPkOneClassFrag extends BaseFragment {
    @BindView(R.id.frag_exam_input_ll)
    ExamSpellContainer fragExamInputLl;
    @BindView(R.id.frag_full_spell_word_select)
    GridView fragExamInputGrid;
    @BindView(R.id.frag_exam_input_et)
    ExamSpellInputContainer fragExamInputEt;
    @BindView(R.id.frag_full_spell_input_ll)
    LinearLayout inputLl;
    @BindView(R.id.frag_full_spell_select_ll)
    LinearLayout selectLl;
    @BindView(R.id.frag_full_spell_input_tv)
    TextView fragFullSpellInputTv;
    @BindView(R.id.frag_full_spell_select_tv)
    TextView fragFullSpellSelectTv;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;

    /**
     * Letter options in select mode, one bean per entry of spell_options; tapping a filled slot
     * writes its letter back into the matching entry.
     */
    private List<FullSpellInputBean> charWordList;
    /**
     * Number of blanks in the question body, used as the slot count and as the minimum fill
     * required before the button accepts an answer.
     */
    private int inputCount;
    private ExerciseToCBean.ListBean testBean;
    private FullSpellInputAdapter inputAdapter;
    private PKOneClassDoExerciseActivity mActivity;

    //设置个倒计时
    private Runnable runnable;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. The timeout runnable is posted here and removed on submit and in
     * onDestroyView.
     */
    private Handler handler = new Handler();
    private PkOneClassResultBean pkResultBean;

    /**
     * Set by the timeout runnable so that a later press of the next button cannot grade and record
     * the same question a second time.
     */
    private boolean isTimeOut;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_full_spell_pk;
    }

    @Override
    protected void initViewAndEvents() {
        charWordList = new ArrayList<>();
        // Tapping a filled slot in select mode undoes that pick. The adapter's filled count drops
        // by one, and the slot's SpellSelectBean tag gives back the letter and its position in
        // charWordList. The grid then redraws with that letter and the slot background is reset.
        // Empty slots are ignored, as is any tap before a select-mode question has created
        // inputAdapter.
        fragExamInputLl.setOnClickItemListener((view) -> {
            if (!TextUtils.isEmpty(view.getText().toString().trim())) {
                if (inputAdapter != null) {
                    inputAdapter.reduceCount();
                    //点击已填的字母时复原对应选项
                    SpellSelectBean spellSelectBean = (SpellSelectBean) view.getTag();
                    charWordList.get(spellSelectBean.selectPosition).letter = spellSelectBean.selectWord;
                    inputAdapter.notifyDataSetChanged();
                    inputAdapter.setItemTextBg(view, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment must be hosted by PKOneClassDoExerciseActivity or this cast throws;
        // renderData dereferences mActivity, so it needs this to have run first.
        mActivity = (PKOneClassDoExerciseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending timeout so it cannot record a result or notify the activity after the
        // view is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }


    public void renderData(ExerciseToCBean.ListBean testBean) {
        tvTitleInfo.setText("全拼");
        if (mActivity.currentIndex == mActivity.questionCount - 1) {
            tvNext.setText("提交");
        }
        pkResultBean = new PkOneClassResultBean();
        pkResultBean.node_id = testBean.id;
        pkResultBean.answer_id = testBean.answer_id;

        // When time runs out, this grades whatever has been entered without the completeness
        // check, since clickCertain(false) never rejects. It then records the result and notifies
        // the activity; isTimeOut blocks the next button afterwards.
        runnable = () -> {
            isTimeOut = true;
            clickCertain(false);
            Logger.i("***********" + testBean.question_json.body);
            mActivity.pkResultList.add(pkResultBean);
            mActivity.notifyTimeOut();
        };
        // Fires one second after the per-question limit: a limit of 20 gives (20 + 1) * 1000 =
        // 21000 ms.
        handler.postDelayed(runnable, (mActivity.data.info.each_question_time_limit + 1) * 1000);
        isTimeOut = false;

        inputCount = 0;
        this.testBean = testBean;
        // Re-enables the button, which the previous accepted submission left unclickable.
        tvNext.setClickable(true);
        if (charWordList != null) {
            charWordList.clear();
        }
        //输入的字符个数
        char[] inputChar = testBean.question_json.body.replace(" ", "").replace("_", "3").toCharArray();
        for (char chars : inputChar) {
            if (chars == '3') {
                inputCount++;
            }
        }
        //根据接口返回切换为选择或者输入
        if (testBean.spell_options == null || testBean.spell_options.size() == 0) {
            inputLl.setVisibility(View.VISIBLE);
            selectLl.setVisibility(View.GONE);
            fragExamInputEt.setContainerCount(inputCount, testBean.question_json.body);
            fragFullSpellInputTv.setText(testBean.node.definition);
        } else {
            fragExamInputLl.setContainerChild(testBean.question_json.body, false);
            inputLl.setVisibility(View.GONE);
            selectLl.setVisibility(View.VISIBLE);
            for (String t : testBean.spell_options) {
                FullSpellInputBean bean = new FullSpellInputBean(t);
                charWordList.add(bean);
            }
            inputAdapter = new FullSpellInputAdapter(getActivity()
                    , charWordList, inputCount, true);
            fragExamInputGrid.setAdapter(inputAdapter);
            fragExamInputGrid.setVisibility(View.VISIBLE);
            // Each tapped option raises the adapter's filled count, which clickCertain reads
            // through getmHadCount, and places its letter into the next slot of the container.
            inputAdapter.setOnTextViewClick((letter) -> {
                inputAdapter.addCount();
                fragExamInputLl.setChildString(letter);
            });

            fragFullSpellSelectTv.setText(testBean.node.definition);
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Proceeds only when CommonUtil.isFastClick returns true; any other press is
                // dropped.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                if (isTimeOut) {
                    return;
                }
                // An incomplete answer shows a toast and leaves the timer running, so the player
                // can keep filling slots.
                if (!clickCertain(true)) {
                    return;
                }
                // From here the question is final: the timeout is cancelled so it cannot add a
                // second result, and the button stays disabled until the next renderData.
                handler.removeCallbacks(runnable);
                mActivity.pkResultList.add(pkResultBean);
                tvNext.setClickable(false);

                if (mActivity.currentIndex == mActivity.questionCount) {
                    mActivity.commitData();
                } else {
                    tvNext.setText("下一题");
                    mActivity.notifyMeIsFinish(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns false only when isShowToast is true and fewer than inputCount letters are filled.
     * Otherwise it always grades the current input, stores it in pkResultBean and returns true.
     */
    private boolean clickCertain(boolean isShowToast) {
        //是否按字数填满
        if (isShowToast) {
            if (testBean.spell_options != null && testBean.spell_options.size() != 0) {
                if (inputAdapter.getmHadCount() < inputCount) {
                    ToastUtils.showCenterToast("请输入完整");
                    return false;
                }
            } else {
                if (fragExamInputEt.getInputCount() < inputCount) {
                    ToastUtils.showCenterToast("请输入完整");
                    return false;
                }
            }
        }


        //隐藏键盘
        fragExamInputEt.setFocusLoss();

        String inputString = "";
        if (testBean.spell_options == null || testBean.spell_options.size() == 0) {
            inputString = fragExamInputEt.getInputString();
        } else {
            inputString = fragExamInputLl.getTvLists();
        }

        String answer = "";

        List<Integer> indexList = new ArrayList<>();
        // Picks the reference answer: the first entry in right_answer equal to the input, or entry
        // 0 when none matches. With right_answer ["colour", "color"], input "color" keeps "color",
        // while "colr" falls back to "colour" and index 3 is marked wrong.
        if (inputString != null && testBean.question_json.right_answer.size() != 0) {
            for (int i = 0; i < testBean.question_json.right_answer.size(); i++) {
                answer = testBean.question_json.right_answer.get(i);
                if (TextUtils.equals(inputString, answer)) {
                    break;
                } else {
                    if (testBean.question_json.right_answer.size() - 1 == i) {
                        answer = testBean.question_json.right_answer.get(0);
                    }
                }
            }
            // Only positions within the input's length are compared; letters past the end of the
            // answer are wrong. For example, input "cat" against "cut" marks index 1 red.
            for (int i = 0; i < inputString.toCharArray().length; i++) {
                char a = inputString.toCharArray()[i];
                if (i >= answer.toCharArray().length || a != answer.toCharArray()[i]) {
                    indexList.add(i);
                }
            }
        }
        PkOneClassResultBean.Answer answerBean = new PkOneClassResultBean.Answer();
        answerBean.body = inputString;
        pkResultBean.answer = answerBean;
        pkResultBean.status = 1;
        // The answer counts as correct only when it is non-empty, at least as long as the answer
        // and has no mismatched positions.
        // When right_answer is empty, any non-empty input counts as correct.
        if (indexList.size() == 0 && !TextUtils.isEmpty(inputString)
                && inputString.length() >= answer.length()) {
            pkResultBean.is_correct = 1;
        } else {
            pkResultBean.is_correct = 0;
        }

        //显示结果
        if (testBean.spell_options == null || testBean.spell_options.size() == 0) {
            fragExamInputEt.setSingleTvColorRed(indexList);
        } else {
            fragExamInputLl.setSingleTvColorRed(indexList);
        }
        return true;
    }

    /**
     * Plays the in animation when pos is 0 and the out animation otherwise. Only the out animation
     * keeps its final state after finishing, and both run for 500 ms whatever duration their
     * resource sets.
     */
    private void executeTitleInAnim(View v, int pos) {
        Animation anim = null;
        if (pos == 0) {
            anim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_in);
        } else {
            anim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_out);
            anim.setFillAfter(true);
        }
        anim.setDuration(500);
        v.startAnimation(anim);
    }
}
