package com.mirira.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkCommitEntity;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.mirira.ui.fragment.ChineseToEnglishPkFrag;
import com.mirira.ui.fragment.EnglishToChinesePkFrag;
import com.mirira.ui.fragment.ListeningSelectionPkFrag;
import com.mirira.ui.fragment.SimpleSpellPkFrag;
import com.mirira.view.PkExamSelectTextView;
import com.mirira.view.PkProgressView;
import com.mirira.view.PkScoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * pk答题页
 */

public class PKDoExerciseActivity extends BaseActivity<PkPresenter, PkModel> implements PkContract.PkExerciseView {
    /**
     * These fields are filled by the matching view binding class and set to null by its unbind;
     * the null guards in the notify and score methods use that to stop work once the page is gone.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.avatar_mine)
    SimpleDraweeView avatarMine;
    @BindView(R.id.avatar_other)
    SimpleDraweeView avatarOther;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.tv_name_other)
    TextView tvNameOther;

    @BindView(R.id.tv_add_score_mine)
    TextView tvAddScoreMine;
    @BindView(R.id.tv_add_score_other)
    TextView tvAddScoreOther;
    @BindView(R.id.pk_progress_view)
    PkProgressView pkProgressView;
    @BindView(R.id.tv_score_mine)
    PkScoreView tvScoreMine;
    @BindView(R.id.tv_score_other)
    PkScoreView tvScoreOther;
    @BindView(R.id.tv_streak_mine)
    TextView tvStreakMine;
    @BindView(R.id.tv_streak_other)
    TextView tvStreakOther;


    public int currentIndex = 0;
    /**
     * Both lists are created empty on the first onResume; this class only forwards them unchanged
     * into the commit and result entities.
     */
    public List<PkResultBean> pkResultList;
    public List<PkOptionReviewEntity> pkReviewList;
    /**
     * Match bean taken from the intent; renderData also keeps the same object in the private bean
     * field.
     */
    public PKDoExerciseBean data;

    /**
     * Makes the onResume setup run once per activity instance, so resuming after the quit dialog
     * or the background does not restart the match.
     */
    private boolean isCreated;
    private EnglishToChinesePkFrag englishToChinesePkFrag;
    private FragmentManager fragmentManager;
    public int questionCount;
    private Handler handler = new Handler();
    private MyTimeTask task;
    private int countDownNum = 10;
    /**
     * Current runs of consecutive correct answers for each side; the Max fields keep the longest
     * run, which goes into the result.
     */
    public int mineStreak;
    public int otherStreak;
    public int mineStreakMax;
    public int otherStreakMax;

    public int mineRightCount = 0;
    public int otherRightCount = 0;
    public int mineScore = 0;
    public int otherScore = 0;

    private boolean isMeFinish;
    private boolean isOtherFinish;
    private SimpleSpellPkFrag simpleSpellPkFrag;
    private ListeningSelectionPkFrag listeningSelectionPkFrag;
    private ChineseToEnglishPkFrag chineseToEnglishPkFrag;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_do_exercise_new;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        englishToChinesePkFrag = new EnglishToChinesePkFrag();

        simpleSpellPkFrag = new SimpleSpellPkFrag();
        listeningSelectionPkFrag = new ListeningSelectionPkFrag();

        chineseToEnglishPkFrag = new ChineseToEnglishPkFrag();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Fragments restored into the container after the activity is recreated are removed first,
        // so the container never holds a second set alongside the four new instances.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.constraint_container) {
                ft.remove(restored);
            }
        }
        // All four question views are added up front; switchFrag later hides and shows them
        // instead of replacing them.
        ft.add(R.id.constraint_container, englishToChinesePkFrag);
        ft.add(R.id.constraint_container, simpleSpellPkFrag);
        ft.add(R.id.constraint_container, listeningSelectionPkFrag);
        ft.add(R.id.constraint_container, chineseToEnglishPkFrag);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it on a later restore.
        ft.commitAllowingStateLoss();

        titleBar.setOnLeftClickListener(v -> {
            handleExit();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!isCreated) {
            pkResultList = new ArrayList<>();
            pkReviewList = new ArrayList<>();
            // The maximum matches the starting value of 10 for countDownNum.
            pkProgressView.setMax(10);
            resetTask();

            // Reads the key written by start().
            data = (PKDoExerciseBean) getIntent().getSerializableExtra("data");
            PKDoExerciseActivity.this.renderData(data);

            // If the question list is empty, no question is shown and questionCount stays 0.
            if (!ListUtil.isEmpty(data.question_list)) {
                questionCount = data.question_list.size();
                toDoNext();
            }

            isCreated = true;
        }

    }

    @Override
    protected void initData() {

    }

    private PKDoExerciseBean bean;

    private void renderData(PKDoExerciseBean bean) {
        this.bean = bean;

        ImageLoaderManager.display(avatarMine, QjyApp.getUser_2().avatar);
        ImageLoaderManager.display(avatarOther, bean.robot.avatar);

        tvNameMine.setText(QjyApp.getUser_2().name);
        tvNameOther.setText(bean.robot.name);
    }

    /**
     * Stores the bean under "data", the key that onResume reads back with getSerializableExtra.
     */
    public static void start(Context context, PKDoExerciseBean bean) {
        Intent intent = new Intent(context, PKDoExerciseActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Hides every question fragment and shows only the given one; passing null leaves all four
     * hidden.
     */
    private void switchFrag(Fragment frag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(englishToChinesePkFrag);
        ft.hide(simpleSpellPkFrag);
        ft.hide(listeningSelectionPkFrag);
        ft.hide(chineseToEnglishPkFrag);

        if (frag != null) ft.show(frag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds one answer option row that is full width and 51dp tall, with a 20dp top margin;
     * DisplayUtils converts dp to pixels.
     */
    public PkExamSelectTextView newPkOptionView(Context context) {
        PkExamSelectTextView tv = new PkExamSelectTextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(51f));
        lp.setMargins(0, DisplayUtils.dip2px(20f), 0, 0);
        tv.setLayoutParams(lp);
        tv.setShowSecond(false);
        return tv;
    }

    public void toDoNext() {
        if (tvScoreMine == null) {//页面处于不可见状态 停止跳转
            return;
        }

        isMeFinish = false;
        isOtherFinish = false;

        // Each question starts with a fresh count of 10 and a new timer, so the score tiers start
        // again from the top.
        countDownNum = 10;
        resetTask();

        // Ends the match once the last question is past; for example, with 10 questions the
        // eleventh call sees currentIndex 10 > 9.
        if (currentIndex > questionCount - 1) {
            task.stop();

            // Here, bean is still the field, because the local variable of the same name is
            // declared further down. The entity carries the answers to submit plus both scores,
            // longest streaks and victory streaks for the result screen.
            PkResultEntity pkResultEntity = new PkResultEntity();
            PkCommitEntity commitEntity = new PkCommitEntity();
            commitEntity.source = 2;
            commitEntity.review_id = bean.review_id;
            commitEntity.result = pkResultList;
            commitEntity.pk_level = PkLevelListActivity.clickLevel;

            pkResultEntity.commitEntity = commitEntity;
            pkResultEntity.reviewList = pkReviewList;
            pkResultEntity.mineScore = mineScore;
            pkResultEntity.otherScore = otherScore;
            pkResultEntity.robotInfo = bean.robot;
            pkResultEntity.mineStreak = mineStreakMax;
            pkResultEntity.otherStreak = otherStreakMax;

            pkResultEntity.mineVictoryStreak = PkIndexActivity.cuttentVictoryNum;
            pkResultEntity.otherVictoryStreak = data.robot.streak;

            PkResultActivityNew.start(this, pkResultEntity);

            // Closes this screen so that going back from the result does not return to a finished
            // match.
            finish();
            return;
        }

        // This local variable shadows the bean field for the rest of the method.
        PKDoExerciseBean.QuestionListBean bean = data.question_list.get(currentIndex);
        // Types 1, 3, 5 and 2 each map to one fragment. Any other type hides all four, and nothing
        // renders that question.
        if (bean.question_type == 1) {
            switchFrag(englishToChinesePkFrag);
            englishToChinesePkFrag.renderData(bean);
        } else if (bean.question_type == 3) {
            switchFrag(simpleSpellPkFrag);
            simpleSpellPkFrag.renderData(bean);
        } else if (bean.question_type == 5) {
            switchFrag(listeningSelectionPkFrag);
            listeningSelectionPkFrag.renderData(bean);
        } else if (bean.question_type == 2) {
            switchFrag(chineseToEnglishPkFrag);
            chineseToEnglishPkFrag.renderData(bean);
        } else {
            switchFrag(null);
        }

        // The index is raised after rendering, so during a question currentIndex is its 1-based
        // number.
        currentIndex++;

        Logger.i("currentIndex---" + currentIndex + "---" + bean.question_type);
    }


    /**
     * Only a true value marks the user as finished. After a wrong answer the flag stays false, and
     * in this class only notifyTimeOut then moves on. If the robot is already finished, the next
     * question appears after 1000 ms.
     */
    public void notifyMeIsFinish(boolean isRight) {
        if (tvAddScoreMine == null || tvAddScoreOther == null) {//页面处于不可见状态 停止跳转
            return;
        }
        isMeFinish = isRight;
        if (isMeFinish && isOtherFinish) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDoNext();
                }
            }, 1000);
        }
    }

    public void notifOtherIsFinish(boolean isRight) {
        if (tvAddScoreMine == null || tvAddScoreOther == null) {//页面处于不可见状态 停止跳转
            return;
        }
        isOtherFinish = isRight;
        if (isMeFinish && isOtherFinish) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDoNext();
                }
            }, 1000);
        }
    }

    //调用该接口的时候要把分数和连对重置为0
    public void notifyTimeOut() {

        if (tvAddScoreMine == null || tvAddScoreOther == null) {//页面处于不可见状态 停止跳转
            return;
        }

        // Any side that has not finished loses its streak and has its labels cleared. For example,
        // if the user answered right but the robot did not, only the robot's streak resets.
        if (!isMeFinish) {
            mineStreak = 0;
            tvAddScoreMine.setText("");
            tvStreakMine.setText("");
        }
        if (!isOtherFinish) {
            otherStreak = 0;
            tvAddScoreOther.setText("");
            tvStreakOther.setText("");
        }

        // The next question is posted only when at least one side is unfinished, so a call after
        // both have finished does nothing.
        if (!isMeFinish || !isOtherFinish) {
            Logger.i("---notifyTimeOut");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDoNext();
                }
            }, 1000);
        }
    }

    //调用该接口的时候要把分数和连对重置为0
    public void notifyWrong(int whoNum) {

        if (tvAddScoreMine == null || tvAddScoreOther == null) {//页面处于不可见状态 停止跳转
            return;
        }

        //0为me 1为ohter
        if (whoNum == 0) {
            // A whoNum other than 0 counts as the robot. Only the streak and labels are cleared;
            // the running score and the finish flags are left unchanged.
            mineStreak = 0;
            tvAddScoreMine.setText("");
            tvStreakMine.setText("");
        } else {
            otherStreak = 0;
            tvAddScoreOther.setText("");
            tvStreakOther.setText("");
        }
    }

    public void notifyRight(int whoNum) {

        if (tvStreakMine == null || tvStreakOther == null) {//页面处于不可见状态 停止跳转
            return;
        }

        //0为me 1为ohter
        if (whoNum == 0) {
            // A first correct answer shows no label. From the second in a row the count appears
            // with the streak animation; for example, three in a row shows x3.
            mineStreak++;
            if (mineStreak > 1) {
                tvStreakMine.setText("连对 x" + mineStreak);
                executeStreakAnim(tvStreakMine);
            } else {
                tvStreakMine.setText("");
            }
            // The longest run is kept even after a wrong answer or a timeout resets the current
            // streak.
            if (mineStreak > mineStreakMax)
                mineStreakMax = mineStreak;
        } else {
            otherStreak++;
            if (otherStreak > 1) {
                tvStreakOther.setText("连对 x" + otherStreak);
                executeStreakAnim(tvStreakOther);
            } else {
                tvStreakOther.setText("");
            }
            if (otherStreak > otherStreakMax)
                otherStreakMax = otherStreak;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer together with the activity; the null check on pkProgressView inside the
        // tick covers callbacks that are already queued.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * Stops any running timer before creating a new one, so only one countdown runs at a time.
     */
    private void resetTask() {
        if (task != null) {
            task.stop();
        }

        // The TimerTask runs off the main thread, so each tick moves to the UI thread before it
        // touches countDownNum or the view. This keeps every read and write of countDownNum on the
        // same thread as scorePlus.
        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                //作为回调函数 但执行在子线程中 注意！！！
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pkProgressView == null) return;
                        // The value is shown before it is lowered, so the bar reads 10, 9, and so
                        // on, then stays at 0.
                        pkProgressView.setProgress(countDownNum);
                        if (countDownNum != 0) {
                            countDownNum--;
                        }
                    }
                });
            }
        });
        task.start();

    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        // The back key and the title-bar button both come here; only the dialog's confirm callback
        // finishes the activity.
        MyDialog.getInstance(6).showPkQuitDialog(getSupportFragmentManager(), v -> {
            finish();
        });
    }


    /**
     * Awards points by the seconds left, adds them to that side's total, shows "+points" and
     * returns the amount. It returns 0 without scoring when the views are unbound.
     */
    public int scorePlus(int whoNum) {


        if (tvAddScoreMine == null || tvAddScoreOther == null) {//页面处于不可见状态 停止跳转
            return 0;
        }

        //最后两道题积分双倍加
        int topScore = 100;
        int highScore = 90;
        int midScore = 80;
        int lowScore = 70;
        int lowestScore = 60;

        // currentIndex is already advanced: it is the current question's number from 1.
        if (currentIndex <= bean.question_list.size() - 2) {//% 一般加分
        } else {//% 最后两题双倍加
            // With 10 questions, questions 1 to 8 have currentIndex of 8 or less and score
            // normally, while questions 9 and 10 score double.
            topScore = 200;
            highScore = 180;
            midScore = 160;
            lowScore = 140;
            lowestScore = 120;
        }

        // 按剩余秒数分档加分
        int score = 0;
        // Tiers by seconds left are 10–8 top, 7–6 high, 5–4 mid, 3–2 low and 1–0 lowest. For
        // example, 7 seconds left on question 9 of 10 gives 180. countDownNum never drops below 0,
        // so one tier always matches.
        if (countDownNum >= 8) {
            score = topScore;
        } else if (countDownNum >= 6 && countDownNum <= 7) {
            score = highScore;
        } else if (countDownNum >= 4 && countDownNum <= 5) {
            score = midScore;
        } else if (countDownNum >= 2 && countDownNum <= 3) {
            score = lowScore;
        } else if (countDownNum >= 0 && countDownNum <= 1) {
            score = lowestScore;
        }

        if (whoNum == 0) {
            mineScore += score;
            tvAddScoreMine.setText("+" + score);
        } else {
            otherScore += score;
            tvAddScoreOther.setText("+" + score);
        }
        // The animation reads the current streak, so a streak above 1 delays the "+points" label.
        executeAddScoreAnim(whoNum);
        return score;

    }

    /**
     * Plays the side's slide animation on its "+points" label for 500 ms and keeps the end state.
     * When that side's streak is above 1, the start waits 500 ms, which matches the length of the
     * streak animation.
     */
    private void executeAddScoreAnim(int whoNum) {
        if (whoNum == 0) {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_score_anim_left);
            anim.setDuration(500);
            anim.setFillAfter(true);
            if (mineStreak > 1) {
                anim.setStartOffset(500);
            } else {
                anim.setStartOffset(0);
            }
            tvAddScoreMine.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // When the slide ends, the score view's score property animates to the new total
                // over 300 ms.
                @Override
                public void onAnimationEnd(Animation animation) {
                    //最后显示数字
                    ObjectAnimator.ofInt(tvScoreMine, "score", mineScore).setDuration(300).start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Mirrors the user branch, using the right-hand animation and the robot's streak and
            // total.
            Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_score_anim_right);
            anim2.setDuration(500);
            anim2.setFillAfter(true);
            if (otherStreak > 1) {
                anim2.setStartOffset(500);
            } else {
                anim2.setStartOffset(0);
            }
            tvAddScoreOther.startAnimation(anim2);
            anim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //最后显示数字
                    ObjectAnimator.ofInt(tvScoreOther, "score", otherScore).setDuration(300).start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Plays the down-up animation on a streak label for 500 ms and keeps its end state.
     */
    private void executeStreakAnim(View view) {
        Animation anim = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_down_up);
        anim.setDuration(500);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

}
