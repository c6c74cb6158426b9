/*
 * Runs one English-to-Chinese question in the class mode, with no opponent: renderData shows the
 * word and options, plays the audio and posts a timeout from the activity's per-question time
 * limit. Taps only mark a choice and can be changed freely. The answer is final when the next
 * button is pressed, or when the timeout submits whatever is selected. Both paths reveal the right
 * option when the answer is wrong, and each adds pkResultBean to the activity's result list.
 * isTimeOut serves as the lock that stops a second submission.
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
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.ui.activity.PKOneClassDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

/**
 * Description：pk------英译中
 */

public class EnglishToChinesePkOneClassFrag extends BaseFragment {
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private ExerciseToCBean.ListBean data;
    private AnimationDrawable animDrawable;
    private AudioPlayerManager playerManager;
    private PKOneClassDoExerciseActivity mActivity;
    private PkExamSelectTextView mineSelect;
    /**
     * Option marked by the previous tap, so the next tap can clear its look before marking a new
     * one.
     */
    private PkExamSelectTextView mineSelectOld;
    /**
     * View of the option whose id equals the question's node_id; it is shown with status 4 to
     * reveal the right answer.
     */
    private PkExamSelectTextView rightSelect;
    /**
     * 0 means no option chosen yet, 1 the chosen option is right, 2 wrong; unlike the opponent
     * mode it changes with every tap until submission.
     */
    private int mineStatus;
    private Handler handler = new Handler();
    private boolean isTimeOut;
    private PkOneClassResultBean pkResultBean;
    /**
     * Kept in a field so the next button and onDestroyView can cancel this exact timeout.
     */
    private Runnable runnable;

    @Override
    protected int getContentViewLayoutID() {
        Logger.i("EnglishToChinesePkFrag---getContentViewLayoutID");
        return R.layout.frag_eng_to_chi_pk;
    }

    @Override
    protected void initViewAndEvents() {
        Logger.i("EnglishToChinesePkFrag---initViewAndEvents");
        // This mode moves on through the next button, which EnglishToChinesePkFrag never binds
        // although both inflate the same layout.
        tvNext.setVisibility(View.VISIBLE);
        animDrawable = AnimUtil.getAnimDrawable(getActivity(), null, ivVoice);
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    protected void initData() {
        Logger.i("EnglishToChinesePkFrag---initData");
        mActivity = (PKOneClassDoExerciseActivity) getActivity();
    }

    public void renderData(ExerciseToCBean.ListBean data) {
        Logger.i("EnglishToChinesePkFrag---renderData");
        this.data = data;
        tvTitleInfo.setText("英译中");
        // When currentIndex equals questionCount, the button is relabelled to submit; the click
        // handler uses the same test to choose commitData over notifyMeIsFinish.
        if (mActivity.currentIndex == mActivity.questionCount){
            tvNext.setText("提交");
        }
        startVoice(this.data.node.entry.ame_audio_url);
        pkResultBean = new PkOneClassResultBean();
        pkResultBean.answer_id = data.answer_id;
        pkResultBean.node_id = data.node_id;
        // Timeout path: shows the current choice, reveals the right option if the choice is wrong
        // or missing, and records the result even when no option was tapped, with no answer set.
        runnable =() -> {
            //超时后 自动提交~
            isTimeOut = true;
            if (mineSelect != null){
                mineSelect.setOneClassMineStatus(mineStatus);
                if (mineStatus == 2){
                    //如果选错了呢 就显示正确答案给他看看
                    if (rightSelect != null){
                        rightSelect.setOneClassMineStatus(4);
                    }
                }
            }else if (rightSelect != null){
                rightSelect.setOneClassMineStatus(4);
            }
            mActivity.pkResultList.add(pkResultBean);
            mActivity.notifyTimeOut();
        };
        // One second beyond the limit: with each_question_time_limit 10 the timeout fires after
        // 11000 ms.
        handler.postDelayed(runnable,(mActivity.data.info.each_question_time_limit + 1) * 1000);
        // Per-question reset; the selection fields are cleared so taps and reveals from the
        // previous question cannot carry over.
        isTimeOut = false;
        mineStatus = 0;
        mineSelect = null;
        mineSelectOld = null;
        rightSelect = null;
        if (llContainer == null) {
            return;
        }
        llContainer.removeAllViews();
        if (data != null) {
            tvWord.setText(data.node.entry.entry_text);
            executeTitleInAnim(tvWord, 0);
            if (data.options != null) {
                for (ExerciseToCBean.ListBean.OptionsBean temp : data.options) {
                    PkExamSelectTextView pkOptionView = mActivity.newPkOptionView(
                            getActivity());
                    // If several options share the node_id, the last one becomes rightSelect; if
                    // none does, nothing is revealed.
                    if (temp.id.equals(data.node_id)) {
                        //正确答案
                        rightSelect = pkOptionView;
                    }
                    pkOptionView.setTag(temp);
                    pkOptionView.setWordString(temp.definition);
                    // Each tap replaces the answer; only the last tap before submission or timeout
                    // counts.
                    pkOptionView.setOnClickListener((PkExamSelectTextView.OnClickListener) v -> {
                        if (isTimeOut){
                            return;
                        }
                        // Clears the previously tapped option, including when the same option is
                        // tapped again, before it is marked as selected.
                        if (mineSelectOld != null) {
                            //重置上次选中的状态
                            mineSelectOld.setMineStatus(0);
                        }
                        pkResultBean.status = 1;
                        mineSelect = pkOptionView;
                        mineSelectOld = pkOptionView;
                        //显示正常
                        mineSelect.setOneClassMineStatus(3);
                        //点击的view选中
                        ExerciseToCBean.ListBean.OptionsBean tag = (ExerciseToCBean.ListBean.OptionsBean) pkOptionView.getTag();
                        PkOneClassResultBean.Answer answer = new PkOneClassResultBean.Answer();
                        answer.body = tag.definition;
                        pkResultBean.answer = answer;
                        //显示我的状态
                        if (tag.id.equals(data.node_id)) {
                            //选对了
                            mineStatus = 1;
                            // Correctness is decided at tap time but only shown on submission;
                            // until then the option shows the neutral selected state 3.
                            pkResultBean.is_correct = 1;
                        } else {
                            //选错了
                            mineStatus = 2;
                            pkResultBean.is_correct = 0;
                        }
                    });
                    llContainer.addView(pkOptionView);
                }
                executeOptionInAnim(0);
            }
        }
    }

    @OnClick({R.id.iv_voice, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                startVoice(data.node.entry.ame_audio_url);
                break;
            case R.id.tv_next:
                // Goes on only when CommonUtil.isFastClick() returns true.
                if (!CommonUtil.isFastClick()){
                    return;
                }
                if (isTimeOut){
                    return;
                }
                // Submitting with no option chosen only shows a toast and leaves the timeout
                // running.
                if (mineStatus == 0){
                    ToastUtils.showCenterToast("您还未作答哦~");
                    return;
                }
                // Cancelling the timeout and setting isTimeOut first makes sure this submission is
                // the only one, and that further taps are ignored while the result animates.
                handler.removeCallbacks(runnable);
                isTimeOut = true;
                if (mineStatus == 2){
                    if (rightSelect != null){
                        rightSelect.setOneClassMineStatus(4);
                    }
                }
                // The result is added and the activity is told to move on only in the callback
                // given to setOneClassMineStatus.
                mineSelect.setOneClassMineStatus(mineStatus,() ->{
                    mActivity.pkResultList.add(pkResultBean);
                    if (mActivity.currentIndex == mActivity.questionCount){
                        //退出答题，上传数据
                        mActivity.commitData();
                    }else {
                        //答题完成
                        mActivity.notifyMeIsFinish(true);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Only the timeout is pending on this handler, so removing it is enough to stop it after
        // the view is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    private void startVoice(String source) {
        // Does not restart while the speaker animation is running; the completion listener stops
        // the animation and replaces any listener set before.
        if (animDrawable == null || (animDrawable != null && animDrawable.isRunning())) {
            return;
        }
        playerManager.playWithTimes(source, 1);
        animDrawable.start();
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
     * Type 0 plays the entry transition, any other type plays the exit transition and keeps its
     * end state; both take 500 ms.
     */
    private void executeTitleInAnim(View view, int type) {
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
     * Type 0 staggers option entry by 150 ms per index over 300 ms each, e.g. the third option
     * starts at 300 ms; the other branch runs backwards from the last child and keeps the end
     * state.
     */
    private void executeOptionInAnim(int type) {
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
