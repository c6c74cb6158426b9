/*
 * Runs one multiple-choice question inside a host ExerciseToCActivity: an event bus message
 * triggers showView, which reads the current question from the activity, shows its definition and
 * builds one option view per entry in llContainer. A tap on an option goes to setTrueOrFalse,
 * which locks the options, marks the pick right or wrong, starts a new answer bean and then either
 * plays the word audio or opens the word detail screen. toNext completes the bean with data from
 * the activity and hands it to the presenter. getEndExercise shows streak and points before asking
 * the activity for the next question, while onGetEndExerciseError re-enables the options.
 * isFirstClick and isTipOrVoice carry per-question state that decides whether a correct pick still
 * counts as correct.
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

/**
 * 说明：中译英 in d中译c
 */
public class ChineseToEnglishToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {


    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.picture_sdv)
    SimpleDraweeView pictureSdv;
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
    @BindView(R.id.tv_even_right)
    TextView tvEvenRight;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.cl_even_right)
    ConstraintLayout clEvenRight;
    /**
     * Question on screen, taken from the activity in showView; every later step reads it, so they
     * assume showView has already run.
     */
    private ExerciseToCBean.ListBean questionBean;
    /**
     * Index in llContainer of the option whose id equals the question's node id. It is only
     * assigned on a match, so if no option matches it keeps its earlier value.
     */
    private int rightPosition;
    /**
     * Set when the tip or voice button is used and cleared in showView; while true, a correct
     * first pick is recorded as is_correct 0 and adds a wrong click.
     */
    private boolean isTipOrVoice;

    /**
     * Stays true until the first wrong pick on the current question; after that, any further wrong
     * pick goes straight to the word detail screen.
     */
    private boolean isFirstClick = true;
    /**
     * Answer being submitted; a new one is made on each pick in setTrueOrFalse and finished in
     * toNext, so toNext needs a pick to have happened first.
     */
    private ExerciseToCPostBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_chi_to_eng_to_c;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewAndEvents() {
        // Clears the question views. cleanView posts it with a delay and onDestroyView removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                llContainer.removeAllViews();
                pictureSdv.setVisibility(View.GONE);
                clEvenRight.setVisibility(View.INVISIBLE);
                llGold.setVisibility(View.INVISIBLE);
                tvWord.setText("");
            }
        };
    }
    /**
     * 延迟清除View的任务
     */
    private Runnable runnable;

    /**
     * 展示View
     */
    public void showView() {
        // Resets the per-question flags so a wrong pick or tip use on the previous question does
        // not affect this one.
        if (!isFirstClick) {
            isFirstClick = true;
        }
        if (isTipOrVoice) {
            isTipOrVoice = false;
        }
        // Hides the picture, streak and points panels that getEndExercise may have shown for the
        // previous question.
        pictureSdv.setVisibility(View.GONE);
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);
        // Casts to the expected host activity. It is null when the fragment is detached, and then
        // nothing is shown.
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            questionBean = activity.getQuestionBean();
            // 判断是否显示收藏按钮 语音按钮 小单词按钮
            if (!activity.isShowTip()) {
                tvCollection.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvVoice.setVisibility(View.VISIBLE);
            }

            // The collection label text set below is what onViewClicked later compares to choose
            // collect or cancel, so both places must use the same strings; have_collected 0 means
            // not collected, and any other value shows the collected label.
            if (questionBean != null) {

                // 判断是否收藏
                if (questionBean.node.word_list_records.have_collected == 0) {
                    //未收藏
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
                } else {
                    // 已收藏
                    tvCollection.setText("已收藏");
                    tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
                }

                tvWord.setText(questionBean.node.definition);
                // Drops the previous options. Child index equals option index, which rightPosition
                // and setTrueOrFalse rely on.
                llContainer.removeAllViews();
                for (int i = 0; i < questionBean.options.size(); i++) {
                    ExerciseToCBean.ListBean.OptionsBean bean = questionBean.options.get(i);
                    ExamToCSelectTextView toCSelectTv = UIUtil.getToCSelectTv(getActivity());
                    toCSelectTv.setWordString(bean.entry_text);
                    toCSelectTv.setWordSymbol(bean.definition);
                    // Final copy of i for the lambda, so each option reports its own position.
                    final int index = i;

                    toCSelectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> {
                        setTrueOrFalse(index);
                    });

                    llContainer.addView(toCSelectTv);
                    // Example: options with ids a, b, c and node id b give rightPosition 1.
                    if (TextUtils.equals(bean.id, questionBean.node.id)) {
                        rightPosition = i;
                    }
                }
            }
        }
    }

    /**
     * 清除View
     */
    private void cleanView() {
        // Schedules the clear only when isLoaded is set. Posting through tvVoice runs it 600 ms
        // later on the UI thread.
        if (isLoaded) {
            tvVoice.postDelayed(runnable, 600);
        }
    }

    /**
     * 设置选择选项后的处理逻辑
     */
    private void setTrueOrFalse(int position) {
        // Removes every option's listener so no second pick is handled while this one is
        // processed, and clears any earlier right or wrong marking.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(i);
            childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            childAt.resetView();
        }

        // A fresh bean per pick means only the last pick's result reaches toNext.
        bean = new ExerciseToCPostBean();
        bean.result = new ExerciseToCPostBean.ResultBean();

        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(position);
            // Answer JSON is built by concatenation, with the option's word text inserted as is.
            bean.result.answer = "{\"body\":\"" + childAt.getWordString() + "\"}";
            if (position == rightPosition) {
                childAt.setRight(true);
                if (activity.isShowTip()) {
                    for (int i = 0; i < questionBean.options.size(); i++) {
                        if (position != i) {
                            ExamToCSelectTextView childAtz = (ExamToCSelectTextView) llContainer.getChildAt(i);
                            childAtz.setShowSecond(true);
                        }
                    }
                }
                // First pick correct with no tip gives is_correct 1; tip or voice used then
                // correct gives 0 plus one wrong click. After an earlier wrong pick, is_correct is
                // not assigned here and keeps the new ResultBean's initial value.
                if (isFirstClick) {
                    if (!isTipOrVoice) {
                        bean.result.is_correct = 1;
                    } else {
                        activity.setWrongClickNumAdd();
                        bean.result.is_correct = 0;
                    }
                }
                playVoice();
            } else {
                // Each wrong pick marks the option, adds a wrong click on the activity and records
                // is_correct 0.
                childAt.setWrong(true);
                activity.setWrongClickNumAdd();
                bean.result.is_correct = 0;
                // With tips off, a first wrong pick plays the audio and then submits. With tips
                // on, and on any later wrong pick, the word detail screen opens and the options
                // become clickable again.
                if (isFirstClick) {
                    isFirstClick = false;
                    if (activity.isShowTip()) {
                        WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                        // Re-enables the options without resetting their marks. Returning from
                        // detail sends the event that re-enables them with a reset.
                        setContainerClicker(false);
                    } else {
                        playVoice();
                    }
                } else {
                    WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                    setContainerClicker(false);
                }


            }
        }
    }

    /**
     * 设置条目的点击事件
     */
    private void setContainerClicker(boolean isSetBackground) {
        // Rebinds each option's listener to its own index; isSetBackground also clears the right
        // or wrong marks.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(i);
            final int index = i;
            childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(index));
            if (isSetBackground) {
                childAt.resetView();
            }
        }
    }


    /**
     * 播放语音
     */
    private void playVoice() {
        // An empty or null audio URL skips playback and submits at once.
        if (!TextUtils.isEmpty(questionBean.node.entry.ame_audio_url)) {
            AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
            // Replaces any earlier playback listener. On completion it submits and then removes
            // itself, so a later completed playback, such as from the voice button, does not
            // submit again.
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                }

                @Override
                public void isPlayingComplete() {
                    toNext();
                    AudioPlayerManager.getInstance().setIsPlayingChangedListener(null);
                }
            });
        } else {
            toNext();
        }
    }

    /**
     * 进行下一题
     */
    private void toNext() {
        // Adds the accumulated wrong count and the question and session ids to the bean made by
        // the last pick.
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            bean.result.wrong_num = activity.getWrongClickNum();
            bean.result.node_id = questionBean.node_id;
            bean.result.answer_id = questionBean.answer_id;
            bean.info_id = activity.getInfoId();
            // 提交答案
            mPresenter.getEndExercise(bean);
        }
    }

    /**
     * 获得结束数据
     *
     * @param bean
     */
    @Override
    public void getEndExercise(ExerciseCommitQuestionBean bean) {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            //显示提示给的积分/连对
            if (activity.isShowTip()) {
                // Streak panel shows only for more than one in a row; a value of 3 shows "连对 X3".
                if (bean.continuously_correct > 1) {
                    clEvenRight.setVisibility(View.VISIBLE);
                    tvEvenRight.setText("连对 X" + bean.continuously_correct);
                }
                // Points arrive as a string parsed as a float, so "0" and "0.0" both keep the
                // panel hidden; a non-numeric value throws NumberFormatException.
                if (Float.parseFloat(bean.points_info.points) != 0) {
                    llGold.setVisibility(View.VISIBLE);
                    tvGoldCount.setText("+" + bean.points_info.points);
                }
            }
            // Moves on whether or not the panels were shown; showView hides them again.
            activity.nextQuestion();
        }
    }

    @OnClick({R.id.tv_collection, R.id.tv_tip, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Picks collect or cancel from the label currently shown; node_id must parse as an
            // int.
            case R.id.tv_collection:
                ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
                if (activity != null) {
                    // 获取当前的收藏状态
                    if ("收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "collect", tvCollection);
                    } else if ("已收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "cancel", tvCollection);
                    }
                }
                break;
            case R.id.tv_tip:
                // Using the tip or the voice button marks the question so that a later correct
                // pick is not counted as correct.
                isTipOrVoice = true;
                WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                break;
            case R.id.tv_voice:
                isTipOrVoice = true;
                AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                break;
        }
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onGetEndExerciseError() {
        // llContainer is null after unbinding, when a failed submit arrives after the view is
        // gone. Otherwise the options are reset and re-enabled so the learner can answer and
        // submit again.
        if (llContainer != null) {
            setContainerClicker(true);
        }
    }
    /**
     * 消息事件
     *
     * @param baseBean
     */
    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        // Event types: show the question, clear the views after a delay, or return from the word
        // detail screen.
        switch (baseBean.msgType) {
            case "exercise_show_to_c_2":
                showView();
                break;
            case "event_exercise_clean_view":
                cleanView();
                break;
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending clear so it never runs after the views are released.
        tvVoice.removeCallbacks(runnable);
    }
}
