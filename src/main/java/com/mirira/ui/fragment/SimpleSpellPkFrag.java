/*
 * Shows one multiple-choice spelling question in a PK match against a robot opponent and scores
 * both sides. renderData resets the question state and builds the option views. It schedules an
 * 11-second timeout and a robot answer after robot_spend_time seconds. Taps reach
 * handleOptionClick through SimpleSpellPkOptionClickListener. When the robot task or a tap finds
 * that the other side has already answered, it shows both statuses, cancels the timeout and
 * appends the result and review to the activity's lists; if the timeout fires first, the timeout
 * appends them. The status codes are 0 for unanswered, 1 for right and 2 for wrong.
 */
package com.mirira.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

import java.util.HashMap;
import java.util.Map;

public class SimpleSpellPkFrag extends BaseFragment {

    @BindView(R.id.tv_content)
    SpellContentView tvContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private PKDoExerciseActivity mActivity;
    /**
     * The player's status for the current question, using the codes 0, 1 and 2; setMineStatus
     * receives the same values.
     */
    private int mineStatus;
    /**
     * The robot's status for the current question, using the same codes.
     */
    private int otherStatus;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    private Handler handler = new Handler();
    /**
     * Set only by the timeout task. Once it is true, both taps and the robot task do nothing.
     */
    private boolean isTimeOut;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_simple_spell_pk;
    }

    @Override
    protected void initViewAndEvents() {

    }

    @Override
    protected void initData() {
        mActivity = (PKDoExerciseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Removes both the timeout task and the robot task, so neither runs after the fragment is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps each option's text to its view; the robot task uses it to find the view matching the
     * robot's answer.
     */
    private Map<String, PkExamSelectTextView> map = new HashMap<>();
    private PkExamSelectTextView mineSelect;
    private PkExamSelectTextView otherSelect;

    public void renderData(PKDoExerciseBean.QuestionListBean questionListBean) {
        // Shows a 1-based position: currentIndex 2 with questionCount 10 gives "3/10".
        tvTitleInfo.setText(mActivity.currentIndex+1 + "/" + mActivity.questionCount + "  简拼");
        // pkResultBean and reviewEntity collect this question's outcome; whichever path ends the
        // question adds them to the activity's lists.
        PkResultBean pkResultBean = new PkResultBean();
        pkResultBean.node_id = questionListBean.id;
        pkResultBean.review_content_id = questionListBean.review_content_id;
        pkResultBean.definition = questionListBean.definition;
        pkResultBean.entry = questionListBean.entry;
        PkOptionReviewEntity reviewEntity = new PkOptionReviewEntity();
        reviewEntity.question_type = 3;
        reviewEntity.hidden_card = questionListBean.hidden_card;
        reviewEntity.word_id = questionListBean.id+"";
        // The timeout shows the robot's pick if the robot has answered, then records the result
        // whether or not the player answered.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SimpleSpellPkFrag.this.isTimeOut = true;
                if (otherStatus != 0 && otherSelect != null) {
                    otherSelect.setOtherStatus(otherStatus);
                }
                Logger.i("***********" + (questionListBean.question_json != null ? questionListBean.question_json.body : null));
                mActivity.notifyTimeOut();
                mActivity.pkResultList.add(pkResultBean);
                mActivity.pkReviewList.add(reviewEntity);
            }
        };
        // Posted before the null checks below, so the timeout is scheduled even when the views or
        // question_json are missing.
        handler.postDelayed(runnable, 11000);
        // Clears the state left by a previous call before the new question is shown.
        map.clear();
        isTimeOut = false;
        mineStatus = 0;
        otherStatus = 0;
        if (llContainer == null) {
            return;
        }
        llContainer.removeAllViews();
        if (questionListBean == null || questionListBean.question_json == null)
            return;
        tvContent.setText(questionListBean.question_json.body);
        tvDefinition.setText(questionListBean.definition);
        reviewEntity.title = questionListBean.question_json.body;
        executeTitleInAnim(tvContent, 0);
        executeTitleInAnim(tvDefinition, 0);
        if (questionListBean.question_json.options != null) {
            for (String option : questionListBean.question_json.options) {
                PkExamSelectTextView view = mActivity.newPkOptionView(getActivity());
                view.setWordString(option);
                view.setTag(option);
                view.setOnClickListener(new SimpleSpellPkOptionClickListener(this, pkResultBean, view, reviewEntity, questionListBean, runnable));
                map.put(option, view);
                llContainer.addView(view);
                // Restarts the entry animation on every option added so far. Options start 150 ms
                // apart, so the third starts after 300 ms.
                executeOptionInAnim(0);
            }
            // robot_spend_time is in seconds, so 4 gives 4000 ms. If it exceeds 11 seconds, the
            // timeout sets isTimeOut first and this task does nothing.
            int spellDelay = questionListBean.robot_spend_time * 1000;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //若已超时，忽略
                    if (isTimeOut) return;
                    // If the robot's answer matches no option text, map.get returns null.
                    // otherSelect then stays null and the completion block below is skipped.
                    PkExamSelectTextView robotSelect = map.get(questionListBean.robot_spell_answer);
                    otherSelect = robotSelect;
                    reviewEntity.optionOther = questionListBean.robot_spell_answer;
                    // Only the first entry of right_answer is compared.
                    if (questionListBean.robot_spell_answer.equals(questionListBean.question_json.right_answer.get(0))) {
                        otherStatus = 1;
                        pkResultBean.is_correct_other = 1;
                        mActivity.otherRightCount++;
                        // Argument 1 refers to the opponent; handleOptionClick passes 0 for the
                        // player.
                        mActivity.notifyRight(1);
                        mActivity.scorePlus(1);
                    } else {
                        otherStatus = 2;
                        pkResultBean.is_correct_other = 0;
                        mActivity.notifyWrong(1);
                    }
                    reviewEntity.optionOtherStatus = otherStatus;
                    // Completes the question only if the player has already answered. Otherwise
                    // handleOptionClick completes it when the player taps.
                    if (mineStatus != 0 && otherSelect != null) {
                        mineSelect.setMineStatus(mineStatus);
                        otherSelect.setOtherStatus(otherStatus);
                        handler.removeCallbacks(runnable);
                        mActivity.pkResultList.add(pkResultBean);
                        mActivity.pkReviewList.add(reviewEntity);
                        executeTitleInAnim(tvContent, 1);
                    }
                    // The activity is told the robot has finished whether or not the question
                    // completed here.
                    mActivity.notifOtherIsFinish(true);
                }
            }, spellDelay);
        }
    }

    /**
     * One tap on an option: the first accepted tap records my answer and, when the opponent has
     * answered too, finishes the question. SimpleSpellPkOptionClickListener calls this.
     */
    void handleOptionClick(PkResultBean pkResultBean, PkExamSelectTextView view, PkOptionReviewEntity reviewEntity, PKDoExerciseBean.QuestionListBean questionListBean, Runnable runnable, View v) {
        // Only the first tap counts, because mineStatus becomes 1 or 2 here; taps after the
        // timeout are also ignored.
        if (mineStatus == 0 && !isTimeOut) {
            pkResultBean.status = 1;
            mineSelect = view;
            String tag = (String) view.getTag();
            PkResultBean.Answer answer = new PkResultBean.Answer();
            answer.body = tag;
            pkResultBean.answer = answer;
            reviewEntity.optionMine = tag;
            if (tag.equals(questionListBean.question_json.right_answer.get(0))) {
                mineStatus = 1;
                mineSelect.setMineStatus(mineStatus);
                pkResultBean.is_correct = 1;
                mActivity.mineRightCount++;
                mActivity.notifyRight(0);
                // scorePlus's return value is saved as the player's score for this result.
                pkResultBean.score = mActivity.scorePlus(0);
            } else {
                mineStatus = 2;
                mineSelect.setMineStatus(mineStatus);
                pkResultBean.is_correct = 0;
                mActivity.notifyWrong(0);
            }
            reviewEntity.optionMineStatus = mineStatus;
            // If the robot has already answered, this tap completes the question the same way the
            // robot task would.
            if (otherStatus != 0 && otherSelect != null) {
                mineSelect.setMineStatus(mineStatus);
                otherSelect.setOtherStatus(otherStatus);
                handler.removeCallbacks(runnable);
                mActivity.pkResultList.add(pkResultBean);
                mActivity.pkReviewList.add(reviewEntity);
                executeTitleInAnim(tvContent, 1);
            }
            mActivity.notifyMeIsFinish(true);
        }
    }

    /**
     * Type 0 plays transition_in. Any other type plays transition_out with fill-after, so the view
     * keeps the animation's end state.
     */
    private void executeTitleInAnim(View view, int type) {
        if (view == null) {
            return;
        }
        Animation contentAnim;
        if (type == 0) {
            contentAnim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_in);
        } else {
            contentAnim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_out);
            contentAnim.setFillAfter(true);
        }
        contentAnim.setDuration(500);
        view.startAnimation(contentAnim);
    }

    /**
     * 选项动画
     *
     * @param type 0:出现;1:错误或正确 隐藏
     */
    private void executeOptionInAnim(int type) {
        // For type 0, child i starts i*150 ms late, so 4 options start at 0, 150, 300 and 450 ms.
        // Other types run from the last child down to index 1, each starting 150 ms after the one
        // before it.
        if (llContainer == null) {
            return;
        }
        Animation contentAnim;
        int childCount = llContainer.getChildCount();
        if (type == 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = llContainer.getChildAt(i);
                contentAnim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_0_1);
                contentAnim.setStartOffset(i * 150);
                contentAnim.setDuration(300);
                childAt.startAnimation(contentAnim);
            }
        } else {
            for (int i = childCount - 1; i > 0; i--) {
                View childAt = llContainer.getChildAt(i);
                contentAnim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.alpha_scale_1_0);
                contentAnim.setFillAfter(true);
                contentAnim.setStartOffset((childCount - 1 - i) * 150);
                contentAnim.setDuration(300);
                childAt.startAnimation(contentAnim);
            }
        }
    }
}
