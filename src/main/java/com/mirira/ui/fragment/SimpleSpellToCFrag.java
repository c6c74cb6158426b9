/*
 * Shows one multiple-choice spelling question taken from ExerciseToCActivity, scores the chosen
 * option, and submits the result through the presenter. showView() builds a fresh post bean and
 * the option rows, a tap goes to setTrueOrFalse(), and a correct answer (or a first wrong one when
 * tips are off) goes to playVoice() and then toNext(). The reply drives the streak and points
 * display and activity.nextQuestion(), while an error re-enables the options. isFirstClick and
 * isTipOrVoice are per-question flags that decide is_correct, and the bus events in OnEventMain()
 * re-enable, clear or redraw the view.
 */
package com.mirira.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;
import com.mirira.R;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.ui.activity.ExerciseToCActivity;
import com.mirira.ui.activity.WordNewDetailActivity;

public class SimpleSpellToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {

    /**
     * True until the first option tap of the current question; only that tap may set is_correct to
     * 1.
     */
    private boolean isFirstClick = true;
    /**
     * Set by the tip or voice buttons; once set, a correct first answer is still scored 0 and
     * counted as a wrong click.
     */
    private boolean isTipOrVoice;
    //結束提交
    private ExerciseToCPostBean postBean;
    /**
     * The current question, refreshed from the activity on each showView().
     */
    private ExerciseToCBean.ListBean questionBean;
    /**
     * Index of an option that matches a right answer. If several options match, the last one wins,
     * because the inner break only leaves the right_answer loop.
     */
    private int rightPosition;

    /**
     * Built once in initViewAndEvents() and posted with a delay by cleanView(), so it can be
     * cancelled by reference in onDestroyView().
     */
    private Runnable runnable;

    @BindView(R.id.spell_entry_word)
    ExamSpellContainer spellEntryWord;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.picture_sdv)
    SimpleDraweeView pictureSdv;
    @BindView(R.id.tv_even_right)
    TextView tvEvenRight;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.cl_even_right)
    ConstraintLayout clEvenRight;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_simple_spell_to_c;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {

        runnable = new Runnable() {
            @Override
            public void run() {
                llContainer.removeAllViews();
                llGold.setVisibility(View.INVISIBLE);
                clEvenRight.setVisibility(View.INVISIBLE);
                pictureSdv.setVisibility(View.GONE);
                tvSymbol.setText("");
                spellEntryWord.setVisibility(View.GONE);
            }
        };

    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * 展示當前view
     */
    public void showView() {
        // A new bean per question keeps answer and score fields from leaking into the next
        // submission. It is created before the activity check, so toNext() never finds it null.
        postBean = new ExerciseToCPostBean();
        postBean.result = new ExerciseToCPostBean.ResultBean();

        // Resets both flags so the scoring rules apply afresh to this question.
        if (!isFirstClick) {
            isFirstClick = true;
        }
        if (isTipOrVoice) {
            isTipOrVoice = false;
        }

        llGold.setVisibility(View.INVISIBLE);
        clEvenRight.setVisibility(View.INVISIBLE);
        pictureSdv.setVisibility(View.GONE);
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        questionBean = activity.getQuestionBean();
        // The label text set here is the collection state that onViewClicked() later reads to
        // choose between collect and cancel.
        if (questionBean.node.word_list_records.have_collected == 0) {
            tvCollection.setText("收藏");
            tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
            tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
        } else {
            tvCollection.setText("已收藏");
            tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
            tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
        }
        // The tip flag also gates the streak and points display in getEndExercise() and the jump
        // to the word card after a first wrong tap.
        if (!activity.isShowTip()) {
            tvCollection.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvVoice.setVisibility(View.GONE);
        }else {
            tvCollection.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvVoice.setVisibility(View.VISIBLE);
        }

        if ("1".equals(questionBean.node.entry.entry_type)) {
            spellEntryWord.setContainerChild(questionBean.question_json.body, true);
        } else {
            spellEntryWord.setContainerChild(questionBean.question_json.body, false);
        }
        spellEntryWord.setTextBackground(R.drawable.bg_shape_spell_text_fffbed);
        tvSymbol.setText(questionBean.node.definition);
        spellEntryWord.setVisibility(View.VISIBLE);


        //条目
        llContainer.removeAllViews();
        // Example: options ["a","b","EMPTY"] with right_answer ["b"] give rightPosition 1, and the
        // third row reads "不填".
        for (int i = 0; i < questionBean.question_json.options.size(); i++) {
            // A per-iteration copy is needed because the lambda must capture an effectively final
            // index.
            int position = i;

            String body = questionBean.question_json.options.get(i);
            if (questionBean.question_json.right_answer != null) {
                for (String right_answer : questionBean.question_json.right_answer) {
                    if (TextUtils.equals(right_answer, body)) {
                        rightPosition = i;
                        break;
                    }
                }
            }

            ExamToCSelectTextView examSelectTextView = UIUtil.getToCSelectTv(getActivity());
            // "EMPTY" marks the no-answer option; setTrueOrFalse() maps the shown "不填" back to
            // "EMPTY" before submitting.
            if ("EMPTY".equals(body)) {
                examSelectTextView.setWordString("不填");
            } else {
                examSelectTextView.setWordString(body);
            }
            examSelectTextView.setShowSecond(false);
            examSelectTextView.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(position));
            llContainer.addView(examSelectTextView);
        }

    }

    private void cleanView() {
        // Waits 600 ms before clearing the view, posted on tvVoice only for its handler.
        tvVoice.postDelayed(runnable, 600);
    }

    /**
     * 判断对错
     *
     * @param position
     */
    private void setTrueOrFalse(int position) {
        // Resets every option and removes its listener first, so no second tap is handled until
        // setContainerClicker() re-attaches them.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            ExamToCSelectTextView child = (ExamToCSelectTextView) llContainer.getChildAt(i);
            child.resetView();
            child.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
        }
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }

        ExamToCSelectTextView child = (ExamToCSelectTextView) llContainer.getChildAt(position);

        String answer = child.getWordString();
        if ("不填".equals(answer)) {
            answer = "EMPTY";
        }

        // Built by string joining: a tap on "b" yields {"body":"b"}.
        postBean.result.answer = "{\"body\":\"" + answer + "\"}";


        // A correct tap after an earlier wrong one leaves is_correct at the 0 set by that wrong
        // tap.
        if (position == rightPosition) {//正确
            child.setRight(true);
            if (isFirstClick) {//是第一次点击的
                isFirstClick = false;
                if (!isTipOrVoice) {//没有听读，同时也没有查看释义
                    postBean.result.is_correct = 1;
                } else {//听读或查看了释义
                    activity.setWrongClickNumAdd();
                    postBean.result.is_correct = 0;
                }
            }
            playVoice();
        } else {//错误
            // Every wrong tap adds to the activity's wrong count and forces is_correct to 0.
            child.setWrong(true);
            activity.setWrongClickNumAdd();
            postBean.result.is_correct = 0;

            if (isFirstClick) {//是第一次点击的
                isFirstClick = false;
                // With tips on, a first wrong tap opens the word card and re-enables the options
                // without a reset, so the wrong mark stays. With tips off, it plays the word and
                // submits as wrong.
                if (activity.isShowTip()) {//有查看释义功能
                    //第一次点击的错选了，要跳转到单词卡
                    WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                    setContainerClicker(false);
                } else {//没有查看释义功能
                    playVoice();
                }
            } else {//不是第一次点击的
                // From the second wrong tap on, the word card always opens and the options are
                // re-enabled for another try.
                WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                setContainerClicker(false);
            }
        }

    }

    /**
     * 重新设置选项的点击，isCancel 为 true 时同时重置选项状态
     */
    private void setContainerClicker(boolean isCancel) {
        // Re-attaches a tap listener to each option with its own captured index. The isCancel flag
        // decides whether the right or wrong marks are also cleared.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            int position = i;
            ExamToCSelectTextView child = (ExamToCSelectTextView) llContainer.getChildAt(i);
            child.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(position));
            if (isCancel) {
                child.resetView();
            }
        }
    }

    /**
     * 播放音频
     */
    private void playVoice() {
        // With no audio URL the answer is submitted at once; otherwise it is submitted only when
        // playback completes.
        if (!TextUtils.isEmpty(questionBean.node.entry.ame_audio_url)) {
            AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void isPlayingComplete() {
                    // The listener is removed after use so a later playback elsewhere does not
                    // trigger another submission.
                    toNext();
                    AudioPlayerManager.getInstance().setIsPlayingChangedListener(null);
                }
            });
        } else {
            toNext();
        }
    }

    /**
     * 下一题
     */
    private void toNext() {
        //提交一次
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The wrong count comes from the activity, which setTrueOrFalse() increments on each wrong
        // or assisted tap.
        postBean.result.wrong_num = activity.getWrongClickNum();
        postBean.result.node_id = questionBean.node_id;
        postBean.result.answer_id = questionBean.answer_id;
        postBean.info_id = activity.getInfoId();
        // The bean handed over here is the one showView() created and setTrueOrFalse() filled.
        mPresenter.getEndExercise(postBean);
    }

    @Override
    public void getEndExercise(ExerciseCommitQuestionBean bean) {
        //下一题
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isShowTip()) {//有查看释义功能
            // Example: continuously_correct 3 shows "连对 X3", while 1 or 0 shows nothing.
            if (bean.continuously_correct > 1) {
                clEvenRight.setVisibility(View.VISIBLE);
                tvEvenRight.setText("连对 X" + bean.continuously_correct);
            }
            // The points string is parsed as a float only to test for zero; "2.0" shows "+2.0" and
            // "0" keeps the gold row hidden.
            if (Float.parseFloat(bean.points_info.points) != 0) {
                llGold.setVisibility(View.VISIBLE);
                tvGoldCount.setText("+" + bean.points_info.points);
            }
        }
        // The next question is requested whether or not tips are on.
        activity.nextQuestion();
    }

    @Override
    public void onGetEndExerciseError() {
        // The null check covers a reply that arrives after the binding has nulled the views;
        // otherwise the options are reset and enabled for a new attempt.
        if (llContainer != null) {
            setContainerClicker(true);
        }
    }

    //收藏、提示、发音点击
    @OnClick({R.id.tv_collection, R.id.tv_tip, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
                if (activity == null) {
                    return;
                }
                // Chooses the action from the current label, so the label must match the collected
                // state set in showView().
                if ("收藏".equals(tvCollection.getText().toString())) {
                    activity.collectWord(Integer.parseInt(questionBean.node_id), "collect", tvCollection);
                } else if ("已收藏".equals(tvCollection.getText().toString())) {
                    activity.collectWord(Integer.parseInt(questionBean.node_id), "cancel", tvCollection);
                }
                break;
            case R.id.tv_tip:
                // Using the tip or the voice button marks this question as assisted, so a later
                // correct answer is not scored as correct.
                isTipOrVoice = true;
                WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                break;
            case R.id.tv_voice:
                isTipOrVoice = true;
                AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnEventMain(BaseBean event) {
        super.OnEventMain(event);
        String msg = event.msgType;
        // Routes bus events. One re-enables and resets the options, one schedules the delayed
        // clear, and one draws the current question.
        switch (msg) {
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;
            case "event_exercise_clean_view":
                //清空view
                cleanView();
                break;
            case "exercise_show_to_c_3":
                //展示view
                showView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delayed clear that cleanView() posted but that has not run yet.
        tvVoice.removeCallbacks(runnable);
    }
}
