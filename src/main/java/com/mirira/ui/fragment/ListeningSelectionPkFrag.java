/*
 * Runs one listening question of a head-to-head match against a simulated opponent. renderData
 * plays the word's audio, builds one tappable view per option and starts two timers: an 11-second
 * timeout, and a robot answer after robot_spend_time seconds. My tap goes through
 * handleOptionClick and the robot's answer through its own runnable, and both write into the same
 * PkResultBean and PkOptionReviewEntity. Whichever of the two answers arrives second reveals both
 * choices, cancels the timeout and appends the result and review to the activity's lists. If the
 * timeout fires first, it appends them, and isTimeOut makes later answers return early.
 */
package com.mirira.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PKDoExerciseBean.QuestionListBean;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

import java.util.HashMap;
import java.util.Map;

public class ListeningSelectionPkFrag extends BaseFragment {

    @BindView(R.id.cbox_play)
    ImageView ivPlay;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    /**
     * Obtained from AudioPlayerManager.getInstance() in initViewAndEvents; its play-state listener
     * is set again in renderData so the play icon follows the shared player.
     */
    private AudioPlayerManager playerManager;
    private QuestionListBean data;

    /**
     * Mirrors the player's last reported state; a tap on the play icon starts playback only while
     * this is false.
     */
    private boolean isPlaying;

    /**
     * Maps each option's entry text to its view so the robot runnable can find the view for its
     * answer; options with the same text keep only the last view, and the map is cleared for each
     * question.
     */
    private Map<String, PkExamSelectTextView> map = new HashMap<>();

    private PKDoExerciseActivity mActivity;

    /**
     * Set by the timeout runnable; once true, both my taps and the robot's answer return early for
     * this question.
     */
    private boolean isTimeOut;

    private int mineStatus;       //0=未答，1=正确，2=错误
    /**
     * Opponent result with the same 0/1/2 coding as mineStatus; a non-zero value here is what lets
     * my tap finish the question.
     */
    private int otherStatus;

    /**
     * Views of my chosen option and of the robot's option, set as each side answers and used to
     * show both results together.
     */
    private PkExamSelectTextView mineSelect;
    private PkExamSelectTextView otherSelect;
    /**
     * Runs the timeout and robot-answer runnables; onDestroyView drops everything still pending on
     * it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_listening_selection_pk;
    }

    @Override
    protected void initViewAndEvents() {

        playerManager = AudioPlayerManager.getInstance();

        // The icon switches to pause at once, before the player reports the change through the
        // listener below.
        ivPlay.setOnClickListener(v -> {
            if (!isPlaying) {
                ivPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
                playerManager.playWithTimes(data.entry.ame_audio_url, 1);
            }
        });

        playerManager.setIsPlayingChangedListener(isPlaying -> {
            this.isPlaying = isPlaying;
            if (ivPlay == null) {
                return;
            }
            if (isPlaying) {
                ivPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
            } else {
                ivPlay.setImageResource(R.mipmap.icon_listen_select_play_pk);
            }
        });
    }

    @Override
    protected void initData() {
        // Cast without a check: the fragment expects to be hosted by PKDoExerciseActivity, whose
        // counters, lists and notify methods every later step uses.
        mActivity = (PKDoExerciseActivity) getActivity();
    }

    public void renderData(QuestionListBean data) {

        // One is added to currentIndex for display, so index 0 of 10 questions shows 1/10.
        tvTitleInfo.setText((mActivity.currentIndex + 1) + "/" + mActivity.questionCount + "  听音选词");

        //结果容器
        PkResultBean pkResultBean = new PkResultBean();
        pkResultBean.node_id = data.id;
        pkResultBean.review_content_id = data.review_content_id;
        pkResultBean.definition = data.definition;
        pkResultBean.entry = data.entry;
        //审核
        PkOptionReviewEntity review = new PkOptionReviewEntity();
        review.question_type = 5;
        review.hidden_card = data.hidden_card;
        review.word_id = "" + data.id;

        //超时
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Setting this first makes any later tap or robot answer for this question return
                // early instead of appending the result a second time.
                isTimeOut = true;

                if (otherStatus != 0 && otherSelect != null) {
                    otherSelect.setOtherStatus(otherStatus);
                }

                Logger.i("***********" + (data.entry != null ? data.entry.entry_text : null));
                mActivity.notifyTimeOut();

                mActivity.pkResultList.add(pkResultBean);
                mActivity.pkReviewList.add(review);
            }
        };
        // Timeout of 11 × 1000 = 11000 ms; it is removed only when the second of the two answers
        // arrives, so a single answer on its own still ends in this timeout, which appends the
        // partly filled result.
        handler.postDelayed(runnable, 11 * 1000);

        // Fields are reset only after the timeout is posted; from here on, mineStatus and
        // otherStatus 0 mean that side has not answered this question.
        this.data = data;
        map.clear();

        isTimeOut = false;
        mineStatus = 0;
        otherStatus = 0;

        // If the view is gone, the posted timeout still runs, but no options or robot answer are
        // set up.
        if (llContainer == null) {
            return;
        }

        llContainer.removeAllViews();
        if (data == null) return;

        if (data.entry != null) {
            review.voiceUrl = data.entry.ame_audio_url;
            playerManager.playWithTimes(data.entry.ame_audio_url, 1);

            playerManager.setIsPlayingChangedListener(isPlaying -> {
                this.isPlaying = isPlaying;
                if (ivPlay == null) {
                    return;
                }
                if (isPlaying) {
                    ivPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
                } else {
                    ivPlay.setImageResource(R.mipmap.icon_listen_select_play_pk);
                }
            });
        }

        if (data.options == null) return;

        for (QuestionListBean.OptionsBean entity : data.options) {
            // Each option view comes from the activity; its tag holds the option bean that
            // handleOptionClick reads back, and the click listener carries this question's result,
            // review and timeout runnable.
            PkExamSelectTextView view = mActivity.newPkOptionView(getActivity());
            view.setWordString(entity.entry.entry_text);
            view.setTag(entity);
            view.setOnClickListener(new ListeningSelectionPkOptionClickListener(this, pkResultBean, view, review, data, runnable));
            map.put(entity.entry.entry_text, view);
            llContainer.addView(view);
            // Runs over every child added so far, so each new option restarts the staggered
            // fade-in; after three options the last pass starts them at 0, 150 and 300 ms.
            executeOptionInAnim(0);
        }

        //模拟延时答题
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the robot's answer text is not one of the option texts, view is null, and the
                // reveal steps below are skipped because otherSelect stays null.
                PkExamSelectTextView view = map.get(data.robot_answer.entry.entry_text);

                //若已超时，忽略
                if (isTimeOut) return;

                // robot_spend_time counts seconds, so 4 posts this runnable at 4000 ms; with more
                // than 11, the timeout runs first and this runnable returns at the isTimeOut
                // check.
                pkResultBean.status_other = 1;
                otherSelect = view;
                review.optionOther = data.robot_answer.entry.entry_text;
                // The robot is right when its text equals the entry text, e.g. "apple" against
                // "apple" gives otherStatus 1 and calls scorePlus(1) for the opponent's side.
                if (data.robot_answer.entry.entry_text.equals(data.entry.entry_text)) {
                    otherStatus = 1;

                    pkResultBean.is_correct_other = 1;
                    mActivity.otherRightCount++;
                    //通知对方答对
                    mActivity.notifyRight(1);
                    //对方得分增加
                    mActivity.scorePlus(1);
                } else {
                    otherStatus = 2;
                    pkResultBean.is_correct_other = 0;
                    mActivity.notifyWrong(1);
                }
                review.optionOtherStatus = otherStatus;

                if (mineStatus != 0 && otherSelect != null) {
                    mineSelect.setMineStatus(mineStatus);
                    otherSelect.setOtherStatus(otherStatus);
                    handler.removeCallbacks(runnable);
                    mActivity.pkResultList.add(pkResultBean);
                    mActivity.pkReviewList.add(review);
                }

                // Sent whether the robot was right or wrong, but not after a timeout, because of
                // the early return above.
                mActivity.notifOtherIsFinish(true);
            }
        }, data.robot_spend_time * 1000);
    }

    /**
     * One tap on an option: the first accepted tap records my answer and, when the opponent has
     * answered too, finishes the question. ListeningSelectionPkOptionClickListener calls this.
     */
    void handleOptionClick(PkResultBean pkResultBean, PkExamSelectTextView view, PkOptionReviewEntity review, QuestionListBean data, Runnable runnable, View v) {
        if (mineStatus != 0) return;
        //若已超时，忽略
        if (isTimeOut) return;
        //mine
        pkResultBean.status = 1;
        mineSelect = view;
        QuestionListBean.OptionsBean optionsBean = (QuestionListBean.OptionsBean) view.getTag();
        PkResultBean.Answer answer = new PkResultBean.Answer();
        answer.body = optionsBean.entry.entry_text;
        pkResultBean.answer = answer;
        //审核
        review.optionMine = optionsBean.entry.entry_text;
        // My answer is right when the tapped option's text equals the entry text; the value
        // returned by scorePlus(0) is stored on the result, while the robot path ignores its
        // return value.
        if (optionsBean.entry.entry_text.equals(data.entry.entry_text)) {
            mineStatus = 1;
            mineSelect.setMineStatus(mineStatus);
            pkResultBean.is_correct = 1;
            mActivity.mineRightCount++;
            //通知自己答对
            mActivity.notifyRight(0);
            //我方得分增加
            pkResultBean.score = mActivity.scorePlus(0);
        } else {
            mineStatus = 2;
            mineSelect.setMineStatus(mineStatus);
            pkResultBean.is_correct = 0;
            mActivity.notifyWrong(0);
        }
        review.optionMineStatus = mineStatus;

        // Mirrors the robot runnable: if the opponent has already answered, this tap is the second
        // answer, so both results are shown, the timeout is cancelled and the result and review
        // are appended.
        if (otherStatus != 0 && otherSelect != null) {
            mineSelect.setMineStatus(mineStatus);
            otherSelect.setOtherStatus(otherStatus);
            handler.removeCallbacks(runnable);
            mActivity.pkResultList.add(pkResultBean);
            mActivity.pkReviewList.add(review);
        }

        // Sent after every accepted tap, including when the opponent has not answered yet.
        mActivity.notifyMeIsFinish(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerManager.stop(true);
        // Removes every pending callback on the handler, so neither the timeout nor the robot
        // answer runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 添加“标题”入场/离场动画
     *
     * @param type 0，入场，1，离场
     */
    private void executeTitleInAnim(View view, int type) {
        if (view == null) return;
        Animation animation;
        if (type == 0) {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_in);
        } else {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_out);
            // Fill-after keeps the view at the last frame of the exit animation instead of letting
            // it snap back.
            animation.setFillAfter(true);
        }
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * 添加“选择题”入场/离场动画
     *
     * @param type 0，入场，1，离场
     */
    private void executeOptionInAnim(int type) {
        if (llContainer == null) {
            return;
        }
        int count = llContainer.getChildCount();
        if (type == 0) {
            for (int i = 0; i < count; i++) {
                View view = llContainer.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_0_1);
                animation.setStartOffset((i * 150));
                animation.setDuration(300);
                view.startAnimation(animation);
            }
        } else {
            int index = count - 1;
            // The exit runs from the last child toward the front: the last child starts at 0 ms
            // and each earlier one 150 ms later; the loop stops before child 0.
            for (int i = index; i > 0; i--) {
                View view = llContainer.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_1_0);
                animation.setFillAfter(true);
                animation.setStartOffset(((index - i) * 150));
                animation.setDuration(300);
                view.startAnimation(animation);
            }
        }
    }
}
