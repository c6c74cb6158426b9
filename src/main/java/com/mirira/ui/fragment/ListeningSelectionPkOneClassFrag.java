/*
 * Runs one listening question in a class-round mode with no simulated opponent. renderData plays
 * the word's audio, builds the option views and posts a timeout of the activity's per-question
 * limit plus one second. Taps only mark a tentative choice, which can be changed until the Next
 * button or the timeout settles it. Both the timeout runnable and onViewClicked reveal the chosen
 * option's final status, highlight the correct option when the answer is wrong or missing, and
 * append the shared PkOneClassResultBean to the activity's list. Setting isTimeOut in either path
 * stops the other path and any further taps.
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
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.ui.activity.PKOneClassDoExerciseActivity;
import com.mirira.view.PkExamSelectTextView;

public class ListeningSelectionPkOneClassFrag extends BaseFragment {

    @BindView(R.id.cbox_play)
    ImageView ivPlay;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    private AudioPlayerManager playerManager;
    private ExerciseToCBean.ListBean data;

    private boolean isPlaying;

    private PKOneClassDoExerciseActivity mActivity;

    private boolean isTimeOut;

    private int mineStatus;       //0=未答，1=正确，2=错误

    private PkExamSelectTextView mineSelect;
    /**
     * The option whose text matches the entry text; it is given status 4 to mark the correct
     * answer after a wrong or missing answer.
     */
    private PkExamSelectTextView rightSelect;
    /**
     * The previously tapped option, reset to status 0 when another option is tapped so that only
     * one shows as chosen.
     */
    private PkExamSelectTextView mineSelectOld;
    private Handler handler = new Handler();
    private PkOneClassResultBean pkResultBean;  //结果容器
    /**
     * Kept as a field so onViewClicked and onDestroyView can remove this question's timeout.
     */
    private Runnable runnable;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_listening_selection_pk;
    }

    @Override
    protected void initViewAndEvents() {

        // Shown in this mode because taps alone do not finish a question; onViewClicked does.
        tvNext.setVisibility(View.VISIBLE);

        playerManager = AudioPlayerManager.getInstance();

        ivPlay.setOnClickListener(v -> {
            // Playback is offered only when the node has an entry, since the audio URL is read
            // from it.
            if (!isPlaying && data.node.entry != null) {
                ivPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
                playerManager.playWithTimes(data.node.entry.ame_audio_url, 1);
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
        mActivity = (PKOneClassDoExerciseActivity) getActivity();
    }

    public void renderData(ExerciseToCBean.ListBean data) {

        tvTitleInfo.setText("听音选词");
        // When currentIndex equals questionCount, this counts as the last question: the button
        // reads 提交 and onViewClicked calls commitData instead of moving on.
        if (mActivity.currentIndex == mActivity.questionCount) {
            tvNext.setText("提交");
        }

        //结果容器
        pkResultBean = new PkOneClassResultBean();
        pkResultBean.node_id = data.id;
        pkResultBean.answer_id = data.answer_id;
        //超时
        runnable = () -> {
            isTimeOut = true;
            // With a choice made, its final status is shown, plus the correct option when the
            // choice was wrong; with no choice, only the correct option is highlighted. The result
            // is appended either way, with status and answer left as created when nothing was
            // tapped.
            if (mineSelect != null) {
                mineSelect.setOneClassMineStatus(mineStatus);
                //超时且答错了，突出显示正确答案
                if (mineStatus == 2 && rightSelect != null) {
                    rightSelect.setOneClassMineStatus(4);
                }
            } else if (rightSelect != null) {
                rightSelect.setOneClassMineStatus(4);
            }
            mActivity.pkResultList.add(pkResultBean);
            mActivity.notifyTimeOut();
        };
        // The limit is in seconds plus one, e.g. a limit of 10 gives (10 + 1) × 1000 = 11000 ms.
        handler.postDelayed(runnable, (mActivity.data.info.each_question_time_limit + 1) * 1000);

        this.data = data;

        isTimeOut = false;
        mineStatus = 0;
        // Clearing both selections stops a tap on this question from resetting a view left over
        // from the previous one.
        mineSelect = null;
        mineSelectOld = null;

        if (llContainer == null) {
            return;
        }

        llContainer.removeAllViews();
        if (data == null) return;

        if (data.node.entry != null) {
            playerManager.playWithTimes(data.node.entry.ame_audio_url, 1);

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

        for (ExerciseToCBean.ListBean.OptionsBean entity : data.options) {
            PkExamSelectTextView view = mActivity.newPkOptionView(getActivity());
            // Correctness is decided by text equality with the entry; when the node has no entry,
            // no option becomes rightSelect and every tap is recorded as wrong.
            if (data.node.entry != null && entity.entry_text.equals(data.node.entry.entry_text)) {
                rightSelect = view;
            }
            view.setWordString(entity.entry_text);
            view.setTag(entity);
            view.setOnClickListener((PkExamSelectTextView.OnClickListener) v -> {
                //若已超时，忽略
                if (isTimeOut) return;

                // The earlier choice goes back to status 0 and this one gets status 3; mineStatus
                // and is_correct are recorded here, but the real status is applied only by Next or
                // the timeout.
                if (mineSelectOld != null) {
                    mineSelectOld.setMineStatus(0);
                }

                pkResultBean.status = 1;
                mineSelect = view;
                mineSelectOld = view;
                mineSelect.setOneClassMineStatus(3);
                ExerciseToCBean.ListBean.OptionsBean optionsBean = (ExerciseToCBean.ListBean.OptionsBean) view.getTag();
                PkOneClassResultBean.Answer answer = new PkOneClassResultBean.Answer();
                answer.body = optionsBean.entry_text;
                pkResultBean.answer = answer;

                if (data.node.entry != null && optionsBean.entry_text.equals(data.node.entry.entry_text)) {
                    mineStatus = 1;
                    pkResultBean.is_correct = 1;
                } else {
                    mineStatus = 2;
                    pkResultBean.is_correct = 0;
                }
            });
            llContainer.addView(view);
            // Runs over every child added so far, restarting the staggered fade-in, which steps
            // 150 ms per child.
            executeOptionInAnim(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the current question's timeout so it does not run after the view is gone, and
        // stops playback.
        handler.removeCallbacks(runnable);
        playerManager.stop(true);
    }

    /**
     * 添加“标题”入场/离场动画
     *
     * @param type 0，入场，1，离场
     */
    private void executeTitleInAnim(View view, int type) {
        Animation animation;
        if (type == 0) {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_in);
        } else {
            animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_out);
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


    @OnClick(R.id.tv_next)
    public void onViewClicked() {

        // Rapid repeated presses are dropped by CommonUtil.isFastClick; a press after the timeout
        // is ignored, and a press with no answer only shows a toast.
        if (!CommonUtil.isFastClick()) return;
        //若已超时，忽略
        if (isTimeOut) return;

        if (mineStatus == 0) {
            ToastUtils.showCenterToast("您还未作答哦~");
            return;
        }

        // Cancelling the timeout and setting isTimeOut first means neither the timeout nor further
        // option taps can change the result from here.
        handler.removeCallbacks(runnable);
        isTimeOut = true;
        if (mineStatus == 2 && rightSelect != null) {
            rightSelect.setOneClassMineStatus(4);
        }
        // The result is appended and the activity advanced only from the callback given to
        // setOneClassMineStatus; on the last question, commitData is called instead of
        // notifyMeIsFinish.
        mineSelect.setOneClassMineStatus(mineStatus, () -> {
            mActivity.pkResultList.add(pkResultBean);
            if (mActivity.currentIndex == mActivity.questionCount) {
                mActivity.commitData();
            } else {
                mActivity.notifyMeIsFinish(true);
            }
        });

    }
}
