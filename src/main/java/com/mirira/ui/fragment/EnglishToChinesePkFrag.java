/*
 * Runs one English-to-Chinese question in a timed match against a robot opponent: renderData shows
 * the word, plays its audio, lays out one option view per definition and schedules two callbacks
 * on a shared Handler. One is the robot's answer, due after robot_spend_time seconds. The other is
 * an 11-second timeout. My tap goes through handleOptionClick. Whichever of the two answers comes
 * second reveals both choices, cancels the timeout, adds the result and review objects to the
 * activity's lists and plays the word's exit animation. If the timeout fires first, it records
 * them instead. mineStatus, otherStatus, isTimeOut and map hold the state shared by these paths,
 * and renderData resets them for each question.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：pk------英译中
 */

public class EnglishToChinesePkFrag extends BaseFragment {
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    /**
     * Question last passed to renderData; the voice button replays its audio, and the robot
     * callback compares against it.
     */
    private PKDoExerciseBean.QuestionListBean data;
    private AnimationDrawable animDrawable;
    private AudioPlayerManager playerManager;
    private PKDoExerciseActivity mActivity;
    private PkExamSelectTextView mineSelect;
    private PkExamSelectTextView otherSelect;
    /**
     * Answer state per side: 0 means not answered yet, 1 right, 2 wrong; a nonzero value is what
     * lets the other side's path finish the question.
     */
    private int mineStatus, otherStatus;
    /**
     * Maps an option's definition text to its view so the robot's answer, which arrives as a
     * definition, can be turned back into the option it points at.
     */
    private Map<String, PkExamSelectTextView> map = new HashMap<>();
    /**
     * Created with the looper of the thread that builds the fragment; both the timeout and the
     * robot callback run on it, so they never run at the same time as a tap handler on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by the timeout runnable; after that, taps are ignored and the robot callback returns
     * early, so the result is only recorded once.
     */
    private boolean isTimeOut;

    @Override
    protected int getContentViewLayoutID() {
        Logger.i("EnglishToChinesePkFrag---getContentViewLayoutID");
        return R.layout.frag_eng_to_chi_pk;
    }

    @Override
    protected void initViewAndEvents() {
        Logger.i("EnglishToChinesePkFrag---initViewAndEvents");
        animDrawable = AnimUtil.getAnimDrawable(getActivity(), null, ivVoice);
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    protected void initData() {
        Logger.i("EnglishToChinesePkFrag---initData");
        mActivity = (PKDoExerciseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback, both the timeout and the robot answer, so
        // neither touches mActivity or the views after they are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void renderData(PKDoExerciseBean.QuestionListBean questionListBean) {
        Logger.i("EnglishToChinesePkFrag---renderData");
        data = questionListBean;
        // currentIndex is zero-based here, so with currentIndex 0 and questionCount 10 the title
        // reads "1/10  英译中".
        tvTitleInfo.setText((mActivity.currentIndex + 1) + "/" + mActivity.questionCount + "  英译中");
        startVoice(data.entry.ame_audio_url);
        // One result bean and one review entity per question; each path that ends the question
        // adds them to the activity's lists, and my answer and the robot's answer fill in their
        // fields along the way.
        PkResultBean pkResultBean = new PkResultBean();
        pkResultBean.node_id = questionListBean.id;
        pkResultBean.review_content_id = questionListBean.review_content_id;
        pkResultBean.definition = questionListBean.definition;
        pkResultBean.entry = questionListBean.entry;
        PkOptionReviewEntity pkOptionReviewEntity = new PkOptionReviewEntity();
        pkOptionReviewEntity.question_type = 1;
        pkOptionReviewEntity.hidden_card = questionListBean.hidden_card;
        pkOptionReviewEntity.voiceUrl = data.entry.ame_audio_url;
        pkOptionReviewEntity.word_id = questionListBean.id + "";
        final Runnable runnable = () -> {
            //超时跑的
            isTimeOut = true;
            if (otherStatus != 0 && otherSelect != null) {
                otherSelect.setOtherStatus(otherStatus);
            }
            Logger.i("***********" + questionListBean.entry.entry_text);
            mActivity.notifyTimeOut();
            mActivity.pkResultList.add(pkResultBean);
            mActivity.pkReviewList.add(pkOptionReviewEntity);
        };
        // Posted before the llContainer null check below, so the timeout still fires and records
        // the result when the view is missing.
        handler.postDelayed(runnable, 11000L);
        // The reset comes after the timeout is posted but in the same main-thread call, so the
        // runnable cannot see the old values; setting otherStatus back to 0 also keeps a stale
        // otherSelect from the previous question from being marked.
        map.clear();
        isTimeOut = false;
        mineStatus = 0;
        otherStatus = 0;
        if (llContainer == null) {
            return;
        }
        llContainer.removeAllViews();
        if (questionListBean != null) {
            tvWord.setText(questionListBean.entry.entry_text);
            pkOptionReviewEntity.title = questionListBean.entry.entry_text;
            executeTitleInAnim(tvWord, 0);
            if (questionListBean.options != null) {
                for (PKDoExerciseBean.QuestionListBean.OptionsBean temp : questionListBean.options) {
                    PkExamSelectTextView pkOptionView = mActivity.newPkOptionView(
                            getActivity());
                    pkOptionView.setTag(temp);
                    pkOptionView.setWordString(temp.definition);
                    pkOptionView.setOnClickListener(new EnglishToChinesePkOptionClickListener(this, pkResultBean, pkOptionView, pkOptionReviewEntity, questionListBean, runnable));
                    // If two options share a definition, the later view replaces the earlier one
                    // in the map, and the robot's answer resolves to the later view.
                    map.put(temp.definition, pkOptionView);
                    llContainer.addView(pkOptionView);
                }
                executeOptionInAnim(0);
            }

            // The opponent's answer arrives after robot_spend_time seconds, e.g. 3 gives 3000 ms.
            // This callback does nothing once the timeout has ended the question (as in
            // ListeningSelectionPkFrag) or a newer question is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTimeOut || data != questionListBean) {
                        return;
                    }
                    // Null when the robot's definition matches no option text; the opponent then
                    // counts as answered but the question is not completed here.
                    otherSelect = map.get(questionListBean.robot_answer.definition);
                    System.out.println(otherSelect + "---" + map.size());
                    pkOptionReviewEntity.optionOther = questionListBean.robot_answer.definition;
                    // An option is right when its id equals the question's id, the same rule
                    // handleOptionClick uses for my answer.
                    if (questionListBean.robot_answer.id == questionListBean.id) {
                        //选对了
                        otherStatus = 1;
                        pkResultBean.is_correct_other = 1;
                        mActivity.otherRightCount++;
                        mActivity.notifyRight(1);
                        mActivity.scorePlus(1);
                    } else {
                        //选错了
                        otherStatus = 2;
                        pkResultBean.is_correct_other = 0;
                        mActivity.notifyWrong(1);
                    }
                    pkOptionReviewEntity.optionOtherStatus = otherStatus;
                    if (mineStatus != 0 && otherSelect != null) {
                        mineSelect.setMineStatus(mineStatus);
                        otherSelect.setOtherStatus(otherStatus);
                        handler.removeCallbacks(runnable);
                        // The early return above already excludes the timed-out case, so this
                        // check only repeats that guard before the lists are changed.
                        if (!isTimeOut) {
                            mActivity.pkResultList.add(pkResultBean);
                            mActivity.pkReviewList.add(pkOptionReviewEntity);
                        }
                        executeTitleInAnim(tvWord, 1);
                    }
                    // Reported whether or not the question finished here.
                    mActivity.notifOtherIsFinish(true);
                }
            }, (questionListBean.robot_spend_time) * 1000);
        }
    }

    /**
     * One tap on an option: the first accepted tap records my answer and, when the opponent has
     * answered too, finishes the question. EnglishToChinesePkOptionClickListener calls this.
     */
    void handleOptionClick(PkResultBean pkResultBean, PkExamSelectTextView pkOptionView, PkOptionReviewEntity pkOptionReviewEntity, PKDoExerciseBean.QuestionListBean questionListBean, Runnable runnable, View v) {
        // Only the first accepted tap counts: once mineStatus is 1 or 2, later taps on any option
        // are ignored.
        if (mineStatus != 0) {
            return;
        }
        if (isTimeOut) {
            return;
        }
        pkResultBean.status = 1;
        mineSelect = pkOptionView;
        //点击的view选中
        PKDoExerciseBean.QuestionListBean.OptionsBean tag = (PKDoExerciseBean.QuestionListBean.OptionsBean) pkOptionView.getTag();
        // The chosen option's definition text is stored as the answer body; for the review it
        // serves as my option.
        PkResultBean.Answer answer = new PkResultBean.Answer();
        answer.body = tag.definition;
        pkResultBean.answer = answer;
        pkOptionReviewEntity.optionMine = tag.definition;
        //显示我的状态
        if (tag.id == questionListBean.id) {
            //选对了
            mineStatus = 1;
            mineSelect.setMineStatus(1);
            pkResultBean.is_correct = 1;
            mActivity.mineRightCount++;
            mActivity.notifyRight(0);
            // scorePlus(0) credits my side and returns the score, which is stored on the result;
            // index 0 is used for me throughout and 1 for the opponent.
            int score = mActivity.scorePlus(0);
            pkResultBean.score = score;
        } else {
            //选错了
            mineStatus = 2;
            mineSelect.setMineStatus(2);
            pkResultBean.is_correct = 0;
            mActivity.notifyWrong(0);
        }
        pkOptionReviewEntity.optionMineStatus = mineStatus;
        // The opponent answered earlier, so this tap is the second answer: it reveals both
        // choices, cancels the timeout so the result is not recorded twice, and records it once.
        if (otherStatus != 0 && otherSelect != null) {
            //显示对手状态
            mineSelect.setMineStatus(mineStatus);
            otherSelect.setOtherStatus(otherStatus);
            handler.removeCallbacks(runnable);
            //结果都添加了
            mActivity.pkResultList.add(pkResultBean);
            mActivity.pkReviewList.add(pkOptionReviewEntity);
            //执行退场动画~
            executeTitleInAnim(tvWord, 1);
        }
        // Sent on every accepted tap, even when the opponent has not answered yet and the question
        // stays open.
        mActivity.notifyMeIsFinish(true);
    }

    @OnClick(R.id.iv_voice)
    public void onViewClicked() {
        // Replays the current question's audio; the guard in startVoice ignores the tap while the
        // animation is still running.
        startVoice(data.entry.ame_audio_url);
    }

    private void startVoice(String source) {
        // Returns early while the speaker animation runs, so repeated taps during playback do not
        // start overlapping plays.
        if (animDrawable == null || (animDrawable != null && animDrawable.isRunning())) {
            return;
        }
        playerManager.playWithTimes(source, 1);
        animDrawable.start();
        // Each call installs a new listener on the shared player, replacing the earlier one; it
        // stops the speaker animation when playback completes.
        playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
            @Override
            public void isPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void isPlayingComplete() {
                animDrawable.stop();
            }
        });
    }

    /**
     * Type 0 slides the word in; any other type plays the exit transition with fillAfter so the
     * word stays in its final, hidden-looking state; both last 500 ms.
     */
    private void executeTitleInAnim(View view, int type) {
        if (view == null) {
            return;
        }
        Animation animation = null;
        if (type == 0) {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(),
                    R.anim.transition_in);
        } else {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(),
                    R.anim.transition_out);
            animation.setFillAfter(true);
        }
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Type 0 fades and scales options in one after another: child i waits 150*i ms, so with four
     * options the last starts at 450 ms and ends at 750 ms; the other branch runs from the last
     * child backwards with the same spacing and keeps the end state.
     */
    private void executeOptionInAnim(int type) {
        if (llContainer == null) {
            return;
        }
        int childCount = llContainer.getChildCount();
        if (type == 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = llContainer.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_0_1);
                animation.setStartOffset(150 * i);
                animation.setDuration(300);
                childAt.startAnimation(animation);
            }
        } else {
            int size = childCount - 1;
            for (int i = size; i > 0; i--) {
                View childAt = llContainer.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_1_0);
                animation.setFillAfter(true);
                animation.setStartOffset(150 * (size - i));
                animation.setDuration(300);
                childAt.startAnimation(animation);
            }
        }
    }

}
