/*
 * Shows a spelling question in one-class PK mode, where the player can change their pick until
 * they press tv_next or time runs out. renderData builds the options and schedules a timeout of
 * each_question_time_limit plus one second. Taps only mark a selection and compute mineStatus.
 * Both onViewClicked and the timeout end the question: they show the pick's status, mark the right
 * option when the pick is wrong, and add pkResultBean to the activity's list. isTimeOut, set by
 * either path, blocks later taps and a second ending.
 */
package com.mirira.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.ui.activity.PKOneClassDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

public class SimpleSpellPkOneClassFrag extends BaseFragment {

    @BindView(R.id.tv_content)
    SpellContentView tvContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private PKOneClassDoExerciseActivity mActivity;
    private int mineStatus;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    private Handler handler = new Handler();
    private boolean isTimeOut;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private PkOneClassResultBean pkResultBean;
    /**
     * Kept as a field so onViewClicked can cancel the pending timeout.
     */
    private Runnable runnable;
    private PkExamSelectTextView mineSelect;
    /**
     * The previously tapped option; it is set back to status 0 when the player picks another.
     */
    private PkExamSelectTextView mineSelectOld;
    /**
     * The option whose text equals right_answer[0]. Status 4 marks it when the player's pick is
     * wrong or absent.
     */
    private PkExamSelectTextView rightSelect;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_simple_spell_pk;
    }

    @Override
    protected void initViewAndEvents() {
        // The shared frag_simple_spell_pk layout shows tv_next only in this mode.
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mActivity = (PKOneClassDoExerciseActivity) getActivity();
    }

    public void renderData(ExerciseToCBean.ListBean bean) {
        tvTitleInfo.setText("简拼");
        // On the last question the button reads "提交", and onViewClicked calls commitData instead
        // of moving on.
        if (mActivity.currentIndex == mActivity.questionCount) {
            tvNext.setText("提交");
        }
        pkResultBean = new PkOneClassResultBean();
        pkResultBean.node_id = bean.id;
        pkResultBean.answer_id = bean.answer_id;
        runnable = () -> {
            isTimeOut = true;
            Logger.i("***********" + (bean.question_json != null ? bean.question_json.body : null));
            // With a pick, the timeout shows its status and marks the right option if the pick was
            // wrong. With no pick, it marks only the right option.
            if (mineSelect != null) {
                mineSelect.setOneClassMineStatus(mineStatus);
                if (mineStatus == 2 && rightSelect != null) {
                    rightSelect.setOneClassMineStatus(4);
                }
            } else {
                if (rightSelect != null) {
                    rightSelect.setOneClassMineStatus(4);
                }
            }
            mActivity.pkResultList.add(pkResultBean);
            mActivity.notifyTimeOut();
        };
        // A limit of 10 gives 11000 ms. The task is posted before the null checks below.
        handler.postDelayed(runnable, (mActivity.data.info.each_question_time_limit + 1) * 1000);
        isTimeOut = false;
        mineStatus = 0;
        mineSelect = null;
        mineSelectOld = null;
        if (llContainer == null) {
            return;
        }
        llContainer.removeAllViews();
        if (bean == null || bean.question_json == null)
            return;
        tvContent.setText(bean.question_json.body);
        tvDefinition.setText(bean.node.definition);
        executeTitleInAnim(tvContent, 0);
        executeTitleInAnim(tvDefinition, 0);
        if (bean.question_json.options != null) {
            for (String option : bean.question_json.options) {
                PkExamSelectTextView view = mActivity.newPkOptionView(getActivity());
                if(option.equals(bean.question_json.right_answer.get(0))){
                    rightSelect = view;
                }
                view.setWordString(option);
                view.setTag(option);
                // Each tap replaces the earlier pick and shows it with status 3. Right or wrong is
                // worked out here but revealed only when the question ends.
                view.setOnClickListener((PkExamSelectTextView.OnClickListener) (v) -> {
                    if (isTimeOut) return;
                    if (mineSelectOld != null) {
                        mineSelectOld.setMineStatus(0);
                    }
                    pkResultBean.status = 1;
                    mineSelect = view;
                    mineSelectOld = view;
                    mineSelect.setOneClassMineStatus(3);
                    String tag = (String) view.getTag();
                    PkOneClassResultBean.Answer answer = new PkOneClassResultBean.Answer();
                    answer.body = tag;
                    pkResultBean.answer = answer;
                    if (tag.equals(bean.question_json.right_answer.get(0))) {
                        mineStatus = 1;
                        pkResultBean.is_correct = 1;
                    } else {
                        mineStatus = 2;
                        pkResultBean.is_correct = 0;
                    }
                });
                llContainer.addView(view);
                executeOptionInAnim(0);
            }
        }
    }

    private void executeTitleInAnim(View view, int type) {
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

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Continues only when CommonUtil.isFastClick() returns true.
        if (!CommonUtil.isFastClick()) return;
        if (isTimeOut) return;
        // If nothing is picked, a toast asks for an answer, and the question and its timeout stay
        // active.
        if (mineStatus == 0) {
            ToastUtils.showCenterToast("您还未作答哦~");
            return;
        }
        // Cancels the timeout and sets isTimeOut before anything else, so neither the timeout nor
        // another tap can end the question again.
        handler.removeCallbacks(runnable);
        isTimeOut = true;
        if (mineStatus == 2 && rightSelect != null) {
            rightSelect.setOneClassMineStatus(4);
        }
        // The result is added, and the activity submits or moves on, only inside the callback
        // passed to setOneClassMineStatus.
        mineSelect.setOneClassMineStatus(mineStatus, () -> {
            mActivity.pkResultList.add(pkResultBean);
            if (mActivity.currentIndex == mActivity.questionCount) {//提交
                mActivity.commitData();
            } else {//下一题
                mActivity.notifyMeIsFinish(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the pending timeout when the view is destroyed, so it does not run against views
        // that are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
