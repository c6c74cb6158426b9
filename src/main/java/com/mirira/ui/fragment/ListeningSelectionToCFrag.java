/*
 * Runs one listening multiple-choice question. When the host activity posts the show event,
 * showView reads the current question from ExerciseToCActivity, auto-plays its audio, and builds
 * one ExamToCSelectTextView per option in llContainer, remembering which index matches the node
 * id. A tap goes to setTrueOrFalse, which locks every option, marks the choice and, on the first
 * tap, records the answer text into postBean. A right answer replays the audio and submits through
 * toNext once playback completes; a wrong one either opens the word detail screen or submits at
 * once. The presenter's reply in getEndExercise shows streak and points and asks the activity for
 * the next question, while an error reopens the options.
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
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.view.AgileAnimationDrawable;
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

public class ListeningSelectionToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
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
    private ExerciseToCBean.ListBean questionBean;
    /**
     * Index in llContainer of the option whose id equals the question's node id, set while
     * showView builds the options.
     */
    private int rightPosition;
    /**
     * True until the first option tap of the current question; only that tap writes the answer
     * text and the verdict for a right answer.
     */
    private boolean isFirstClick = true;
    /**
     * Submission object, created fresh in showView, filled by setTrueOrFalse and completed by
     * toNext.
     */
    private ExerciseToCPostBean postBean;
    /**
     * Set when the user replays the audio or opens the tip, so a later right first answer is
     * recorded as incorrect and adds a wrong click.
     */
    private boolean isTipOrVoice;
    private AgileAnimationDrawable animDrawable;
    private AudioPlayerManager playerManager;
    /**
     * Latest playing state reported to whichever playback listener is installed.
     */
    private boolean mIsPlaying;

    /**
     * Trumpet frames run in the order 2, 0, 1; the drawable is started on every playback and
     * stopped by the playback listeners set in showView and playVoice.
     */
    @Override
    protected void initViewAndEvents() {
        int[] drawables = new int[3];
        drawables[0] = R.mipmap.icon_listen_trumpet_2;
        drawables[1] = R.mipmap.icon_listen_trumpet_0;
        drawables[2] = R.mipmap.icon_listen_trumpet_1;
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), drawables, ivVoice);

        // Clears the previous question's streak, points, picture and options; cleanView schedules
        // it and onDestroyView cancels it if still pending.
        runnable = new Runnable() {
            @Override
            public void run() {
                clEvenRight.setVisibility(View.INVISIBLE);
                llGold.setVisibility(View.INVISIBLE);
                pictureSdv.setVisibility(View.GONE);
                llContainer.removeAllViews();
            }
        };
        playerManager = AudioPlayerManager.getInstance();
    }

    public void showView() {
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);
        pictureSdv.setVisibility(View.GONE);

        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        // A new submission per question, so the previous answer's values are not carried over.
        postBean = new ExerciseToCPostBean();
        ExerciseToCPostBean.ResultBean resultBean = new ExerciseToCPostBean.ResultBean();
        postBean.result = resultBean;

        // Per-question flags go back to their start values before the new question is shown.
        if (!isFirstClick) {
            isFirstClick = true;
        }
        if (isTipOrVoice) isTipOrVoice = false;

        if (activity != null) {
            questionBean = activity.getQuestionBean();
            // A have_collected of 0 means not collected; the label text set here is what
            // onViewClicked compares to choose collect or cancel.
            if (questionBean.node.word_list_records.have_collected == 0) {
                tvCollection.setText("收藏");
                tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
                tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
            } else {
                tvCollection.setText("已收藏");
                tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
                tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
            }

            // Audio plays once automatically. The listener stops the trumpet when playback ends
            // and ignores callbacks once the views are unbound and ivVoice is null.
            if (questionBean.node.entry.ame_audio_url != null) {
                //自动播放声音
                playerManager.playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                animDrawable.start();
                playerManager.setIsPlayingChangedListener(isPlaying -> {
                    mIsPlaying = isPlaying;
                    if (ivVoice == null) return;
                    if (!isPlaying) {
                        animDrawable.stop();
                    }
                });
            }

            if (!activity.isShowTip()) {
                //隐藏收藏、小提示和声音按钮
                tvCollection.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            } else {
                tvCollection.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvVoice.setVisibility(View.VISIBLE);
            }

            // Old options are removed before rebuilding. For three options where the second one's
            // id matches node.id, rightPosition becomes 1.
            llContainer.removeAllViews();
            for (int i = 0; i < questionBean.options.size(); i++) {
                ExerciseToCBean.ListBean.OptionsBean bean = questionBean.options.get(i);
                ExamToCSelectTextView selectTv = UIUtil.getToCSelectTv(getActivity());
                selectTv.setWordString(bean.entry_text);
                selectTv.setWordSymbol(bean.definition);
                selectTv.setShowSecond(false);
                if (TextUtils.equals(bean.id, questionBean.node.id)) {
                    rightPosition = i;
                }
                llContainer.addView(selectTv);
                // finalI captures the loop index so each option's listener reports its own
                // position.
                int finalI = i;
                selectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) v -> {
                    ListeningSelectionToCFrag.this.setTrueOrFalse(finalI);
                });
            }
        }
    }

    /**
     * 清除view
     */
    private void cleanView() {
        // The clear runs 600 ms later on tvVoice's message queue, so the old content stays visible
        // briefly; onDestroyView removes the pending run.
        tvVoice.postDelayed(runnable, 600);
    }

    Runnable runnable;

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_listening_selection_to_c;
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * 设置对和不对
     */
    private void setTrueOrFalse(int finalI) {
        // Every option is reset and loses its listener, so no further taps register until
        // setContainerClicker restores them.
        for (int j = 0; j < llContainer.getChildCount(); j++) {
            ExamToCSelectTextView selectTv = (ExamToCSelectTextView) llContainer.getChildAt(j);
            selectTv.resetView();
            selectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
        }
        ExamToCSelectTextView rightTv = (ExamToCSelectTextView) llContainer.getChildAt(finalI);
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            // Example: a first tap on index rightPosition with no earlier replay or tip gives
            // is_correct 1; after a replay or tip it gives 0 and adds one wrong click. A right tap
            // after a wrong one leaves postBean as the wrong tap set it.
            if (finalI == rightPosition) {
                rightTv.setRight(true);

                if (isFirstClick) {
                    isFirstClick = false;
                    if (!isTipOrVoice) {
                        postBean.result.is_correct = 1;
                    } else {
                        activity.setWrongClickNumAdd();
                        postBean.result.is_correct = 0;
                    }
                    // The answer is stored as a JSON object whose body is the tapped option's word
                    // text.
                    postBean.result.answer = "{\"body\":\"" + rightTv.getWordString() + "\"}";
                }

                // Submission waits until the replayed audio completes.
                playVoice();

            } else {
                // Each wrong tap, first or later, adds a wrong click and forces is_correct to 0.
                rightTv.setWrong(true);

                activity.setWrongClickNumAdd();
                postBean.result.is_correct = 0;

                // Only the first wrong tap records the answer text. With tips shown it opens the
                // word detail screen; without them the question is submitted straight away.
                if (isFirstClick) {
                    isFirstClick = false;
                    postBean.result.answer = "{\"body\":\"" + rightTv.getWordString() + "\"}";
                    if (activity.isShowTip()) {
                        //显示释义
                        WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                        // Listeners come back without a reset, so the wrong mark stays visible
                        // while the user can tap again.
                        setContainerClicker(false);
                    } else {
                        //不需要显示释义
                        toNext();
                    }
                } else {
                    //多次点击都显示释义
                    WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                    setContainerClicker(false);
                }

            }
        }
    }


    /**
     * 播放声音做题
     */
    private void playVoice() {
        // An empty or null URL submits at once. Otherwise submission happens in isPlayingComplete,
        // not on the tap itself.
        if (!TextUtils.isEmpty(questionBean.node.entry.ame_audio_url)) {
            AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    mIsPlaying = isPlaying;
                    if (ivVoice != null && !isPlaying) animDrawable.stop();
                }

                @Override
                public void isPlayingComplete() {
                    ListeningSelectionToCFrag.this.toNext();
                    // The listener replaces itself so that later playbacks only stop the trumpet
                    // and do not submit the answer again.
                    AudioPlayerManager.getInstance().setIsPlayingChangedListener(playing -> {
                        mIsPlaying = playing;
                        if (ivVoice != null && !playing) animDrawable.stop();
                    });
                }
            });
        } else {
            toNext();
        }
    }

    /**
     * Fills the fields known only at submit time, namely the activity's accumulated wrong clicks
     * and the ids, then hands postBean to the presenter. The reply arrives in getEndExercise or
     * onGetEndExerciseError.
     */
    private void toNext() {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            postBean.result.wrong_num = activity.getWrongClickNum();
            postBean.result.answer_id = questionBean.answer_id;
            postBean.result.node_id = questionBean.node_id;
            postBean.info_id = activity.getInfoId();
            mPresenter.getEndExercise(postBean);
        }
    }

    @Override
    public void getEndExercise(ExerciseCommitQuestionBean data) {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            // The null check covers a reply that arrives after the views are unbound. The streak
            // shows only above 1, so a value of 3 displays X3. Points show unless they parse to 0,
            // and Float.parseFloat throws on non-numeric text.
            if (activity.isShowTip() && clEvenRight != null) {
                if (data.continuously_correct > 1) {
                    clEvenRight.setVisibility(View.VISIBLE);
                    tvEvenRight.setText("连对 X" + data.continuously_correct);
                }
                if (Float.parseFloat(data.points_info.points) != 0) {
                    llGold.setVisibility(View.VISIBLE);
                    tvGoldCount.setText("" + data.points_info.points);
                }
            }

            // The activity advances whether or not tips are shown.
            activity.nextQuestion();
        }
    }

    @Override
    public void onGetEndExerciseError() {
        // The views may already be unbound when the error arrives. The reset clears the marks so
        // the question can be answered again.
        if (llContainer != null) {
            //重新开放点击
            setContainerClicker(true);
        }
    }

    /**
     * @param reset 是否重置状态
     */
    private void setContainerClicker(boolean reset) {
        // Reattaches a tap listener to every option, undoing the lock from setTrueOrFalse; with
        // reset true the right and wrong marks are also cleared.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            ExamToCSelectTextView selectTv = (ExamToCSelectTextView) llContainer.getChildAt(i);
            int finalI = i;
            selectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) v -> {
                setTrueOrFalse(finalI);
            });
            if (reset) selectTv.resetView();
        }
    }

    @OnClick({R.id.iv_voice, R.id.tv_collection, R.id.tv_tip, R.id.tv_voice})
    public void onViewClicked(View view) {
        // Replay and tip taps set isTipOrVoice, so a later right answer counts as wrong.
        switch (view.getId()) {
            case R.id.iv_voice:
            case R.id.tv_voice:
                isTipOrVoice = true;
                AudioPlayerManager manager = AudioPlayerManager.getInstance();
                // The trumpet animates only for a non-empty URL, although playWithTimes is called
                // either way.
                if (!TextUtils.isEmpty(questionBean.node.entry.ame_audio_url)) animDrawable.start();
                manager.playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                break;
            case R.id.tv_collection:
                ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
                if (activity != null) {
                    // Collect or cancel is chosen from the current label text; any other label
                    // does nothing.
                    if ("收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "collect", tvCollection);
                    } else if ("已收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "cancel", tvCollection);
                    }
                }
                break;
            case R.id.tv_tip:
                isTipOrVoice = true;
                WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                break;
        }
    }


    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        // Show builds the question, clean schedules the delayed clear, and returning from word
        // detail restores listeners and clears the marks.
        switch (baseBean.msgType) {
            case "exercise_show_to_c_5":
                //显示内容
                this.showView();
                break;
            case "event_exercise_clean_view":
                //清除上一个页面的残影
                this.cleanView();
                break;
            case "event_word_detail_to_exercise_to_c":
                setContainerClicker(true);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending clear is cancelled and the player listener detached, so neither reaches this
        // fragment after its views are gone.
        tvVoice.removeCallbacks(runnable);
        AudioPlayerManager.getInstance().setIsPlayingChangedListener(null);
    }
}
