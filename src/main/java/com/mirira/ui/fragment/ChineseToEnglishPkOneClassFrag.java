/*
 * Runs one Chinese-to-English question in a solo timed round. renderData shows the definition and
 * option views, remembers which view is correct, and arms a timeout of the per-question limit plus
 * one second. Taps only store a tentative answer that may be changed freely; the Next button or
 * the timeout commits it. Both paths add the result bean to PKOneClassDoExerciseActivity's list,
 * reveal the right option with status 4 when my answer is wrong, and hand control back to the
 * activity. initData must run first, since renderData reads the activity it stores.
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
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.ui.activity.PKOneClassDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

public class ChineseToEnglishPkOneClassFrag extends BaseFragment {


    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private PKOneClassDoExerciseActivity mActivity;

    private ExerciseToCBean.ListBean data;
    private PkExamSelectTextView mineSelect;
    /**
     * View of the option whose id equals the question's node_id, used to reveal the correct
     * answer.
     */
    private PkExamSelectTextView rightSelect;
    /**
     * Last tapped view, reset to status 0 when another option is tapped so only one stays
     * highlighted.
     */
    private PkExamSelectTextView mineSelectOld;
    private int mineStatus;/*0 未选中  1 答对 2 答错*/
    private boolean isTimeOut;//是否超时
    private Handler handler = new Handler();
    /**
     * Kept in a field so the Next button and onDestroyView cancel the same timeout.
     */
    private Runnable runnable;

    /**
     * Rebuilt per question; taps overwrite its answer fields until it is added to the activity's
     * list.
     */
    private PkOneClassResultBean pkResultBean;

    @Override
    protected int getContentViewLayoutID() {
        Logger.i("ChineseToEnglishPkFrag---getContentViewLayoutID");
        return R.layout.frag_chi_to_eng_pk;
    }

    @Override
    protected void initViewAndEvents() {
        Logger.i("ChineseToEnglishPkFrag---initViewAndEvents");
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        Logger.i("ChineseToEnglishPkFrag---initData");
        mActivity = (PKOneClassDoExerciseActivity) getActivity();
    }

    public void renderData(ExerciseToCBean.ListBean data){
        Logger.i("ChineseToEnglishPkFrag---renderData");
        this.data = data;
        tvTitleInfo.setText("中译英");
        // The last question relabels the Next button.
        if (mActivity.currentIndex == mActivity.questionCount-1){
            tvNext.setText("提交");
        }

        pkResultBean = new PkOneClassResultBean();
        pkResultBean.node_id = data.id;
        pkResultBean.answer_id = data.answer_id;

        runnable = ()->{
            isTimeOut = true;
            if (mineSelect!=null) {
                mineSelect.setOneClassMineStatus(mineStatus);
                if (mineStatus == 2 && rightSelect !=null){
                    rightSelect.setOneClassMineStatus(4);
                }
            }else {
                if (rightSelect !=null){
                    rightSelect.setOneClassMineStatus(4);
                }
            }
            //超时记录数据
            mActivity.pkResultList.add(pkResultBean);
            mActivity.notifyTimeOut();
        };
        // A limit of 10 seconds gives 1000*(10+1) = 11000 ms.
        handler.postDelayed(runnable,1000*(mActivity.data.info.each_question_time_limit+1));

        isTimeOut = false;
        mineStatus = 0;
        mineSelect = null;
        mineSelectOld = null;
        if (llContainer == null) return;

        llContainer.removeAllViews();
        if (data != null){
            tvWord.setText(data.node.definition);
            executeTitleInAnim(tvWord,0);
            if (data.options != null){
                for (ExerciseToCBean.ListBean.OptionsBean optionsBean:data.options){
                    PkExamSelectTextView pkExamSelectTextView = mActivity.newPkOptionView(getActivity());
                    // The correct option is found by id, not by text.
                    if (optionsBean.id.equals(data.node_id)) {
                        rightSelect = pkExamSelectTextView;
                    }
                    pkExamSelectTextView.setTag(optionsBean);
                    pkExamSelectTextView.setWordString(optionsBean.entry_text);
                    // Taps are accepted until timeout or Next; each one replaces the stored answer
                    // and correctness.
                    pkExamSelectTextView.setOnClickListener((PkExamSelectTextView.OnClickListener) (v)->{
                        if (isTimeOut){
                            return;
                        }
                        if (mineSelectOld != null){
                            mineSelectOld.setMineStatus(0);
                        }
                        pkResultBean.status = 1;

                        mineSelect = pkExamSelectTextView;
                        mineSelectOld = pkExamSelectTextView;
                        // Status 3 marks the option chosen but not yet checked.
                        mineSelect.setOneClassMineStatus(3);
                        ExerciseToCBean.ListBean.OptionsBean tag = (ExerciseToCBean.ListBean.OptionsBean) pkExamSelectTextView.getTag();//我选择的选项
                        PkOneClassResultBean.Answer answer = new PkOneClassResultBean.Answer();
                        answer.body = tag.entry_text;
                        pkResultBean.answer = answer;
                        if (tag.id.equals(data.node_id)){
                            mineStatus = 1;
                            /*记录得分*/
                            pkResultBean.is_correct = 1;
                        }else{
                            mineStatus = 2;
                            pkResultBean.is_correct = 0;
                        }
                    });
                    llContainer.addView(pkExamSelectTextView);
                }
                executeOptionInAnim(0);
            }
        }
    }

    private void executeTitleInAnim(View view, int animType){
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

    private void executeOptionInAnim(int animType){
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
            for (int i=optionCount-1;i>0;i--){
                View view = llContainer.getChildAt(i);
                inAnim = AnimationUtils.loadAnimation(QjyApp.getContext(),R.anim.alpha_scale_1_0);
                inAnim.setFillAfter(true);
                inAnim.setStartOffset(150*(optionCount-1-i));
                inAnim.setDuration(300);
                view.startAnimation(inAnim);
            }
        }
    }


    /**
     * Commits my answer; it is ignored after a timeout or commit, on a rapid repeat tap, or when
     * nothing is chosen.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        if(isTimeOut){
            return;
        }
        if (!CommonUtil.isFastClick()) {
            return;
        }
        if (mineStatus == 0){
            ToastUtils.showCenterToast("您还未作答哦~");
            return;
        }
        // Cancelling the timeout and setting isTimeOut stops both the runnable and later taps from
        // changing the answer.
        handler.removeCallbacks(runnable);
        isTimeOut = true;
        if (mineStatus == 2 && rightSelect !=null){
            rightSelect.setOneClassMineStatus(4);
        }
        mineSelect.setOneClassMineStatus(mineStatus,()->{
            mActivity.pkResultList.add(pkResultBean);
            if (mActivity.currentIndex == mActivity.questionCount){
                mActivity.commitData();
            }else{
                mActivity.notifyMeIsFinish(true);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Drops the pending timeout so it cannot touch the activity after the view is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }
}
