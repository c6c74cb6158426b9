/*
 * Runs one timed Chinese-to-English question in a head-to-head round against a robot opponent.
 * renderData shows the definition and one tappable view per English option, then arms two timers
 * on a shared Handler: an 11-second timeout, and the robot's answer after robot_spend_time
 * seconds. My tap and the robot's answer each record a status and score through
 * PKDoExerciseActivity. Whichever of the two lands second reveals both choices, cancels the
 * timeout, appends the result and review entries to the activity's lists, and slides the word out.
 * If the timeout fires first, it appends those entries itself.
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
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

import java.util.HashMap;
import java.util.Map;

public class ChineseToEnglishPkFrag extends BaseFragment {


    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    /**
     * Host activity, cast in initData; renderData reads it, so initData must run first. It holds
     * the question index and count, the score counters and the lists this fragment appends to.
     */
    private PKDoExerciseActivity mActivity;

    private PKDoExerciseBean.QuestionListBean data;
    private PkExamSelectTextView mineSelect;
    private PkExamSelectTextView otherSelect;
    private int mineStatus;/*0 未选中  1 答对 2 答错*/
    /**
     * Robot's answer status, with the same codes as mineStatus; my tap reads it to decide whether
     * the question is complete.
     */
    private int otherStatus;
    private boolean isTimeOut;//是否超时
    /**
     * Shared by the timeout and robot runnables so onDestroyView can drop both with one call; the
     * no-argument constructor binds it to the Looper of the thread creating the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Option views keyed by English entry text so the robot's answer text can be turned into its
     * view; if two options share a text, the later one replaces the earlier.
     */
    private Map<String, PkExamSelectTextView> map = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        Logger.i("ChineseToEnglishPkFrag---getContentViewLayoutID");
        return R.layout.frag_chi_to_eng_pk;
    }

    @Override
    protected void initViewAndEvents() {
        Logger.i("ChineseToEnglishPkFrag---initViewAndEvents");

    }

    @Override
    protected void initData() {
        Logger.i("ChineseToEnglishPkFrag---initData");
        mActivity = (PKDoExerciseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback, so neither runnable touches views or the
        // activity after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void renderData(PKDoExerciseBean.QuestionListBean questionListBean){
        Logger.i("ChineseToEnglishPkFrag---renderData");
        this.data = questionListBean;

        int total = mActivity.questionCount;
        int currentIndex = mActivity.currentIndex;

        // currentIndex+1 is added as an int before joining the string, so index 2 of 10 shows 3/10
        // followed by the label.
        tvTitleInfo.setText(currentIndex+1 +"/"+total+"  中译英");

        // One result and one review record per question; they are final because the runnables and
        // the click listener fill them in later.
        final PkResultBean pkResultBean = new PkResultBean();
        pkResultBean.node_id = questionListBean.id;
        pkResultBean.review_content_id = questionListBean.review_content_id;
        pkResultBean.definition = questionListBean.definition;
        pkResultBean.entry = questionListBean.entry;

        final PkOptionReviewEntity reviewEntity = new PkOptionReviewEntity();
        reviewEntity.question_type = 2;
        reviewEntity.hidden_card = questionListBean.hidden_card;
        reviewEntity.word_id = questionListBean.id+"";
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOut = true;
                if (otherStatus != 0 && otherSelect != null){
                    otherSelect.setOtherStatus(otherStatus);
                }
                Logger.i("***********"+questionListBean.definition);
                mActivity.notifyTimeOut();
                mActivity.pkResultList.add(pkResultBean);
                mActivity.pkReviewList.add(reviewEntity);
            }
        };
        // 11 * 1000 = 11000 ms; completing the question normally removes this runnable.
        handler.postDelayed(runnable,11*1000);

        // Resets per-question state so a status left from the previous question cannot block taps
        // or trigger completion.
        map.clear();
        isTimeOut = false;
        mineStatus = 0;
        otherStatus = 0;
        if (llContainer == null) return;

        llContainer.removeAllViews();
        if (questionListBean != null){
            tvWord.setText(questionListBean.definition);
            reviewEntity.title = questionListBean.definition;
            executeTitleInAnim(tvWord,0);
            if (questionListBean.options != null){
                for (PKDoExerciseBean.QuestionListBean.OptionsBean optionsBean:questionListBean.options){
                    // The tag holds the option bean so the click handler can read the chosen text
                    // back.
                    PkExamSelectTextView pkExamSelectTextView = mActivity.newPkOptionView(getActivity());
                    pkExamSelectTextView.setTag(optionsBean);
                    pkExamSelectTextView.setWordString(optionsBean.entry.entry_text);
                    pkExamSelectTextView.setOnClickListener(new ChineseToEnglishPkOptionClickListener(this, pkResultBean, pkExamSelectTextView, reviewEntity, questionListBean, runnable));
                    map.put(optionsBean.entry.entry_text,pkExamSelectTextView);
                    llContainer.addView(pkExamSelectTextView);
                }
                executeOptionInAnim(0);
            }

            // Robot answer, delayed by robot_spend_time seconds; for example, 3 gives 3000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //若已超时，忽略
                    if (isTimeOut) return;
                    // If no option has the robot's text, otherSelect stays null and neither
                    // completion check fires.
                    otherSelect = map.get(questionListBean.robot_answer.entry.entry_text);
                    System.out.println(otherSelect+"---"+map.size());
                    reviewEntity.optionOther = questionListBean.robot_answer.entry.entry_text;
                    // Passing 1 to the notify and score calls marks the robot side; the click
                    // handler passes 0 for mine.
                    if (questionListBean.robot_answer.entry.entry_text.equals(questionListBean.entry.entry_text)){
                        otherStatus = 1;
                        pkResultBean.is_correct_other = 1;
                        mActivity.otherRightCount++;
                        mActivity.notifyRight(1);
                        mActivity.scorePlus(1);
                    }else{
                        otherStatus = 2;
                        pkResultBean.is_correct_other = 0;
                        mActivity.notifyWrong(1);
                    }
                    reviewEntity.optionOtherStatus = otherStatus;
                    if (mineStatus != 0 && otherSelect != null){
                        mineSelect.setMineStatus(mineStatus);
                        otherSelect.setOtherStatus(otherStatus);
                        handler.removeCallbacks(runnable);
                        mActivity.pkResultList.add(pkResultBean);
                        mActivity.pkReviewList.add(reviewEntity);
                        executeTitleInAnim(tvWord,1);
                    }
                    mActivity.notifOtherIsFinish(true);

                }
            },questionListBean.robot_spend_time*1000);

        }
    }

    /**
     * One tap on an option: the first accepted tap records my answer and, when the opponent has
     * answered too, finishes the question. ChineseToEnglishPkOptionClickListener calls this.
     */
    void handleOptionClick(PkResultBean pkResultBean, PkExamSelectTextView pkExamSelectTextView, PkOptionReviewEntity reviewEntity, PKDoExerciseBean.QuestionListBean questionListBean, Runnable runnable, View v) {
        // Only the first tap counts, and none after timeout, because mineStatus stays non-zero
        // until the next renderData.
        if (mineStatus != 0 || isTimeOut){
            return;
        }
        pkResultBean.status = 1;

        mineSelect = pkExamSelectTextView;
        PKDoExerciseBean.QuestionListBean.OptionsBean tag = (PKDoExerciseBean.QuestionListBean.OptionsBean) pkExamSelectTextView.getTag();//我选择的选项
        PkResultBean.Answer answer = new PkResultBean.Answer();
        answer.body = tag.entry.entry_text;
        pkResultBean.answer = answer;
        reviewEntity.optionMine = tag.entry.entry_text;
        // Correctness is a text match against the question's entry; a right answer stores the
        // points scorePlus(0) returns.
        if (tag.entry.entry_text.equals(questionListBean.entry.entry_text)){
            mineStatus = 1;
            mineSelect.setMineStatus(mineStatus);
            /*记录得分*/
            pkResultBean.is_correct = 1;
            mActivity.mineRightCount++;
            mActivity.notifyRight(0);
            pkResultBean.score = mActivity.scorePlus(0);
        }else{
            mineStatus = 2;
            mineSelect.setMineStatus(mineStatus);
            pkResultBean.is_correct = 0;
            mActivity.notifyWrong(0);
        }
        reviewEntity.optionMineStatus = mineStatus;
        // The robot already answered, so my tap completes the question, mirroring the robot
        // runnable.
        if (otherStatus != 0 && otherSelect != null){
            mineSelect.setMineStatus(mineStatus);
            otherSelect.setOtherStatus(otherStatus);
            handler.removeCallbacks(runnable);
            mActivity.pkResultList.add(pkResultBean);
            mActivity.pkReviewList.add(reviewEntity);
            executeTitleInAnim(tvWord,1);
        }
        mActivity.notifyMeIsFinish(true);
    }


    /**
     * animType 0 loads transition_in; any other value loads transition_out with fill-after so the
     * word keeps its end state.
     */
    private void executeTitleInAnim(View view,int animType){
        if (view == null)return;

        Animation inAnim = null;
        if (animType == 0){
            inAnim = AnimationUtils.loadAnimation(QjyApp.getContext(),R.anim.transition_in);
        }else {
            inAnim = AnimationUtils.loadAnimation(QjyApp.getContext(),R.anim.transition_out);
            inAnim.setFillAfter(true);
        }
        inAnim.setDuration(500);
        view.startAnimation(inAnim);
    }

    /**
     * Staggers options by 150 ms: type 0 scales in from the first child (4 options give 0, 150,
     * 300, 450 ms); other types scale out from the last child with fill-after.
     */
    private void executeOptionInAnim(int animType){
        if (llContainer == null)return;
        Animation inAnim;
        int optionCount = llContainer.getChildCount();
        if (animType == 0){
            for (int i=0;i<optionCount;i++){
                View view = llContainer.getChildAt(i);
                inAnim = AnimationUtils.loadAnimation(QjyApp.getContext(),R.anim.alpha_scale_0_1);
                inAnim.setStartOffset(150*i);
                inAnim.setDuration(300);
                view.startAnimation(inAnim);
            }
        }else{
            for (int i=optionCount-1;i>=0;i--){
                View view = llContainer.getChildAt(i);
                inAnim = AnimationUtils.loadAnimation(QjyApp.getContext(),R.anim.alpha_scale_1_0);
                inAnim.setFillAfter(true);
                inAnim.setStartOffset(150*(optionCount-1-i));
                inAnim.setDuration(300);
                view.startAnimation(inAnim);
            }
        }

    }


}
