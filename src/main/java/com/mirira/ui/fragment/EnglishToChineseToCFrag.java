/*
 * Shows one English-to-Chinese multiple-choice question for an ExerciseToCActivity host, checks
 * the option the user taps, and submits the result through the presenter. Events arrive through
 * OnEventMain: one builds the question from the activity's current question bean, one schedules
 * clearing of the views, and one turns option clicks back on after the word detail screen. A tap
 * in setTrueOrFalse locks every option and builds a fresh ExerciseToCPostBean. It then opens word
 * detail or plays the word audio, and the end of playback calls toNext, which completes the bean
 * and calls the presenter. The presenter replies through getEndExercise, which shows feedback and
 * moves on, or through onGetEndExerciseError, which unlocks the options.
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
import com.mirira.utils.WordUtils;

public class EnglishToChineseToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {


    @BindView(R.id.tv_word)
    TextView tvWord;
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

    /**
     * Index in llContainer of the option whose id matches the question node id. It is set in
     * showView and compared in setTrueOrFalse; if no option matches, it keeps the value from the
     * previous question.
     */
    private int rightPosition;
    /**
     * Current question, taken from the activity in showView; the later handlers read it without
     * checks, so they need showView to have run first.
     */
    private ExerciseToCBean.ListBean questionBean;
    /**
     * Built fresh on each tap in setTrueOrFalse and completed in toNext, so toNext depends on a
     * tap having come first.
     */
    private ExerciseToCPostBean bean;
    //是否首次提交
    private boolean isFirstClick = true;
    //是否点击提示或者音频（如果用户点了提示或者音频，统统算错误）
    private boolean isTipOrVoice;
    /**
     * Created in initViewAndEvents and posted with a delay by cleanView. onDestroyView removes it
     * so it cannot run against released views.
     */
    private Runnable runnable;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_eng_to_chi_to_c;
    }

    /**
     * 初始化
     */
    @Override
    protected void initViewAndEvents() {

        // Hides the feedback views and empties the options and word text before the next question.
        runnable = () -> {
            pictureSdv.setVisibility(View.GONE);
            clEvenRight.setVisibility(View.INVISIBLE);
            llGold.setVisibility(View.INVISIBLE);
            llContainer.removeAllViews();
            tvWord.setText("");
            tvSymbol.setText("");

        };

    }

    @Override
    protected void initData() {

    }

    public void showView() {
        // Both flags are reset for each question, so the first tap on every question is again
        // treated as the first submission and is not yet marked as helped.
        if (!isFirstClick) isFirstClick = true;
        if (isTipOrVoice) isTipOrVoice = false;
        pictureSdv.setVisibility(View.GONE);
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);

        // The cast assumes the host is ExerciseToCActivity; any other host throws
        // ClassCastException here.
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            // isShowTip decides whether the collect, tip and voice buttons are shown. Later it
            // also decides whether feedback and word detail are used.
            if (!activity.isShowTip()) {
                tvCollection.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvVoice.setVisibility(View.VISIBLE);
            }
            questionBean = activity.getQuestionBean();
            // When have_collected is 0, the button gets the uncollected label and grey style; any
            // other value gives the collected label and orange style. onViewClicked chooses
            // between collect and cancel by comparing this label text.
            if (questionBean.node.word_list_records.have_collected == 0) {
                tvCollection.setText("收藏");
                tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
                tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
            } else {
                tvCollection.setText("已收藏");
                tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
                tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
            }

            if (questionBean != null) {
                tvWord.setText(questionBean.node.entry.entry_text);
                tvSymbol.setText(questionBean.node.main_pos_title + WordUtils.formatPron(questionBean.node.entry.ame_pron));

                // Clearing first stops the options of one question from stacking on the options of
                // the last one.
                llContainer.removeAllViews();
                for (int i = 0; i < questionBean.options.size(); i++) {
                    ExerciseToCBean.ListBean.OptionsBean bean = questionBean.options.get(i);
                    ExamToCSelectTextView toCSelectTv = UIUtil.getToCSelectTv(getActivity());
                    toCSelectTv.setWordString(bean.definition);
                    toCSelectTv.setWordSymbol(bean.entry_text);
                    // A copy of i is captured because the lambda cannot capture the loop variable,
                    // which is not effectively final.
                    int position = i;
                    toCSelectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> {
                        setTrueOrFalse(position);
                    });
                    llContainer.addView(toCSelectTv);
                    // The right answer is found by string id; for example, option ids [a, b, c]
                    // with node id b give rightPosition 1.
                    if (TextUtils.equals(bean.id, questionBean.node.id)) {
                        this.rightPosition = i;
                    }
                }
            }

        }
    }

    /**
     * 清理掉之前的数据
     */
    private void cleanView() {
        // Runs only once the fragment has loaded. The 600 ms delay leaves the current feedback on
        // screen before the clearing task runs.
        if (isLoaded) tvVoice.postDelayed(runnable, 600);
    }

    private void setTrueOrFalse(int position) {

        // Every option loses its listener and is reset, so a round takes only one tap. Listeners
        // come back only through setContainerClicker.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(i);
            childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            childAt.resetView();
        }

        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            bean = new ExerciseToCPostBean();
            bean.result = new ExerciseToCPostBean.ResultBean();
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(position);
            // The answer is a JSON object string whose body holds the tapped option's text; for
            // example, the text apple gives {"body":"apple"}.
            bean.result.answer = "{\"body\":" + "\"" + childAt.getWordString() + "\"}";
            // A wrong tap adds to the activity's wrong count and marks the answer incorrect. On
            // the first wrong tap, shown tips open word detail and re-arm the options for a retry;
            // with no tips, the audio plays and the answer is submitted. Every later wrong tap
            // opens word detail.
            if (position != rightPosition) {//选错了
                childAt.setWrong(true);
                activity.setWrongClickNumAdd();
                bean.result.is_correct = 0;

                if (isFirstClick) {
                    isFirstClick = false;
                    if (activity.isShowTip()) {

                        WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                        // Passing false restores the listeners but keeps the wrong mark visible.
                        setContainerClicker(false);

                    } else playVoice();
                } else {
                    WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                    setContainerClicker(false);
                }

            } else {//选对了
                // With tips shown, the other options reveal their second line next to the right
                // one.
                childAt.setRight(true);
                if (activity.isShowTip()) {
                    for (int i = 0; i < questionBean.options.size(); i++) {
                        if (position != i) {
                            ((ExamToCSelectTextView) llContainer.getChildAt(i)).setShowSecond(true);
                        }
                    }
                }

                // is_correct is decided only on the first tap: 1 if neither tip nor voice was
                // used, otherwise 0 plus one more wrong count. A right tap after a wrong one
                // leaves is_correct unset on the fresh bean.
                if (isFirstClick) {
                    isFirstClick = false;
                    if (!isTipOrVoice) {
                        bean.result.is_correct = 1;
                    } else {
                        activity.setWrongClickNumAdd();
                        bean.result.is_correct = 0;
                    }
                }
                // Every right tap ends in playVoice, which leads to submission.
                playVoice();
            }
        }
    }


    /**
     * A true isRest also resets each option's look; false keeps the current right or wrong marks.
     * The null check covers a call after the views were unbound.
     */
    private void setContainerClicker(boolean isRest) {
        if (llContainer != null) {
            for (int i = 0; i < llContainer.getChildCount(); i++) {
                ExamToCSelectTextView childAt = (ExamToCSelectTextView) llContainer.getChildAt(i);
                int ii = i;
                childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> {
                    setTrueOrFalse(ii);
                });
                if (isRest) childAt.resetView();
            }
        }
    }

    private void playVoice() {
        // With no audio URL the answer is submitted at once; otherwise it is submitted when
        // playback completes.
        if (!TextUtils.isEmpty(questionBean.node.entry.ame_audio_url)) {
            AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
            // Setting a listener on the shared player replaces any earlier one. It is cleared
            // after it fires, so later playback, such as from the voice button, does not submit
            // again.
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {
                    toNext();
                    AudioPlayerManager.getInstance().setIsPlayingChangedListener(null);
                }

                @Override
                public void isPlayingChanged(boolean b) {

                }
            });
        } else {
            toNext();
        }
    }

    private void toNext() {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            // wrong_num is the count the activity keeps, raised in setTrueOrFalse for wrong or
            // helped answers.
            bean.result.wrong_num = activity.getWrongClickNum();
            bean.result.answer_id = questionBean.answer_id;
            bean.result.node_id = questionBean.node_id;
            bean.info_id = activity.getInfoId();

            // The presenter replies through getEndExercise or onGetEndExerciseError.
            mPresenter.getEndExercise(bean);
        }
    }

    @OnClick({R.id.tv_collection, R.id.tv_tip, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
                if (activity != null) {
                    // The action is chosen by the label text set in showView, and the button
                    // itself goes to collectWord. node_id goes through Integer.parseInt, so an id
                    // that is not a number throws NumberFormatException.
                    if ("收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "collect", tvCollection);
                    } else if ("已收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "cancel", tvCollection);
                    }
                }

                break;
            case R.id.tv_tip:
                // Using the tip or the voice marks the question, so a later right first tap is
                // scored as wrong.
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
    public void getEndExercise(ExerciseCommitQuestionBean question) {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            // Feedback shows only when tips are on. The streak box needs continuously_correct
            // above 1, so 3 shows X3. The gold row needs points to parse to a nonzero float, and
            // text that is not a number makes parseFloat throw.
            if (activity.isShowTip()) {
                if (question.continuously_correct > 1) {
                    clEvenRight.setVisibility(View.VISIBLE);
                    tvEvenRight.setText("连对 X" + question.continuously_correct);
                }
                if (Float.parseFloat(question.points_info.points) != 0) {
                    llGold.setVisibility(View.VISIBLE);
                    tvGoldCount.setText("+" + question.points_info.points);
                }
            }
            // Moves to the next question whether or not any feedback was shown.
            activity.nextQuestion();
        }

    }

    @Override
    public void onGetEndExerciseError() {
        // After a failed submit, the options are re-armed and reset so the user can answer again.
        if (llContainer != null) setContainerClicker(true);
    }

    @Override
    public void OnEventMain(BaseBean messageEvent) {
        super.OnEventMain(messageEvent);
        switch (messageEvent.msgType) {
            // Each event name is matched exactly; any other message type is ignored after the
            // superclass has handled it.
            case "exercise_show_to_c_1":
                showView();
                break;
            case "event_exercise_clean_view"://清理View
                cleanView();
                break;
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending clearing task so it cannot touch the views after they are destroyed.
        tvVoice.removeCallbacks(runnable);
    }
}
