package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassCommitEntity;
import com.mirira.bean.PkOneClassResultBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.mirira.ui.fragment.ChineseToEnglishPkOneClassFrag;
import com.mirira.ui.fragment.EnglishToChinesePkOneClassFrag;
import com.mirira.ui.fragment.FullSpellSelectPkOneClassFrag;
import com.mirira.ui.fragment.ListeningSelectionPkOneClassFrag;
import com.mirira.ui.fragment.SimpleSpellPkOneClassFrag;
import com.mirira.utils.TimeUtils;
import com.mirira.view.PkExamSelectTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class PKOneClassDoExerciseActivity extends BaseActivity<PkPresenter, PkModel> implements PkContract.PKOneClassDoExerciseView {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_clock)
    TextView tvRightClock;
    /**
     * Question set and its info, such as the id and the per-question time limit; it is assigned
     * only on the first onResume.
     */
    public ExerciseToCBean data;
    private MyTimeTask pollingTask;
    /**
     * Answers sent by commitData; a new empty list is created on the first onResume.
     */
    public List<PkOneClassResultBean> pkResultList;
    public int questionCount;

    /**
     * Index of the next question to show; it is incremented after rendering, so it also serves as
     * the 1-based number shown in tvCenter.
     */
    public int currentIndex = 0;
    private Handler handler = new Handler();
    private boolean isMeFinish;
    private MyTimeTask task;
    /**
     * Seconds shown on the clock; each question resets it to each_question_time_limit, and the
     * default 10 applies only to the clock started before the first question.
     */
    private int countDownNum = 10;
    /**
     * Makes the setup in onResume run only once, so returning to the activity does not restart the
     * questions.
     */
    private boolean isCreated;
    private String test_id;

    private ChineseToEnglishPkOneClassFrag chineseToEnglishPkFrag; //中 -> 英 选择题
    private EnglishToChinesePkOneClassFrag englishToChinesePkFrag; //英 -> 中 选择题
    private ListeningSelectionPkOneClassFrag listeningSelectionPkFrag; //听力选择题  听录音 选中文
    private SimpleSpellPkOneClassFrag simpleSpellPkFrag; // 简单补全 英->中  中->英
    private FullSpellSelectPkOneClassFrag fullSpellSelectPkOneClassFrag;
    private FragmentManager fragmentManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_one_class_do_exercise;
    }



    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        englishToChinesePkFrag = new EnglishToChinesePkOneClassFrag();
        simpleSpellPkFrag = new SimpleSpellPkOneClassFrag();
        listeningSelectionPkFrag = new ListeningSelectionPkOneClassFrag();
        chineseToEnglishPkFrag = new ChineseToEnglishPkOneClassFrag();
        fullSpellSelectPkOneClassFrag = new FullSpellSelectPkOneClassFrag();

        fragmentManager = getSupportFragmentManager();
        // Fragments already attached to the container, such as those the FragmentManager restores
        // after the activity is recreated, are removed first so the five new ones do not stack on
        // top of old copies.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.constraint_container) {
                beginTransaction.remove(restored);
            }
        }
        // All five fragments stay attached for the activity's life, and switchFrag only changes
        // which one is visible.
        beginTransaction.add(R.id.constraint_container, englishToChinesePkFrag);
        beginTransaction.add(R.id.constraint_container, simpleSpellPkFrag);
        beginTransaction.add(R.id.constraint_container, listeningSelectionPkFrag);
        beginTransaction.add(R.id.constraint_container, chineseToEnglishPkFrag);
        beginTransaction.add(R.id.constraint_container, fullSpellSelectPkOneClassFrag);
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Polling uses data.info.id, which is set in onResume, and each run goes through the
        // presenter from the timer's thread rather than the UI thread.
        pollingTask = new MyTimeTask(5000, 5000, new TimerTask() {
            @Override
            public void run() {
                mPresenter.pollingQuestion(data.info.id, "test");
            }
        });
        pollingTask.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isCreated) {
            data = (ExerciseToCBean) getIntent().getSerializableExtra("data");
            test_id = getIntent().getStringExtra("test_id");
            pkResultList = new ArrayList<>();
            resetTask();
            // With a null or empty list, questionCount stays 0 and no question is shown or
            // committed, but the clock started by resetTask still runs.
            if (!ListUtil.isEmpty(data.list)) {
                questionCount = data.list.size();
                toDoNext();
            }
            isCreated = true;
        }

    }

    /**
     * pk对战页面开始练习题循环
     */
    public static void start(Context context, ExerciseToCBean data, String test_id) {
        Intent intent = new Intent(context, PKOneClassDoExerciseActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("test_id", test_id);
        context.startActivity(intent);
    }

    /**
     * The body is empty, so Back is ignored, and the screen closes only through finish in
     * commitDataSuccess.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Hides all five fragments and then shows the one asked for; passing null leaves the container
     * empty.
     */
    private void switchFrag(Fragment frag) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.hide(englishToChinesePkFrag);
        beginTransaction.hide(simpleSpellPkFrag);
        beginTransaction.hide(listeningSelectionPkFrag);
        beginTransaction.hide(chineseToEnglishPkFrag);
        beginTransaction.hide(fullSpellSelectPkOneClassFrag);
        if (frag != null) {
            beginTransaction.show(frag);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.stop();
        }
        if (pollingTask != null) {
            pollingTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Stops the previous clock before starting a new one, so that only one task decrements
     * countDownNum.
     */
    private void resetTask() {
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000, 1000, new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the UI thread, so the TextView update is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks that arrive after the bound views were cleared are dropped.
                        if(tvRightClock==null){
                            return;
                        }
                        // The clock shows the value before decrementing and then stays at 0; with
                        // a limit of 10 it reads 10, 9, …, 0.
                        tvRightClock.setText(TimeUtils.parseSecondToM1(countDownNum + ""));
                        if (countDownNum != 0) {
                            countDownNum--;
                        }

                    }
                });
            }
        });
        task.start();

    }

    /**
     * Builds the submission from the fixed source value 2, the test id from the intent and the
     * collected results.
     */
    public void commitData() {
        PkOneClassCommitEntity entity = new PkOneClassCommitEntity();
        entity.source = 2;
        entity.test_id = test_id;
        entity.result = pkResultList;
        mPresenter.commitPkOneClassData(entity);
    }


    public void toDoNext() {
        // A null tvCenter means the views are no longer bound, so nothing is rendered.
        if(tvCenter==null){
            //已经不在这个界面了
            return ;
        }
        tvRightClock.setText(TimeUtils.parseSecondToM1(data.info.each_question_time_limit + ""));
        isMeFinish = false;
        countDownNum = data.info.each_question_time_limit;
        // The clock is reset before the end check, so on the final call the new task is stopped
        // right away.
        resetTask();
        // With 5 questions, currentIndex is 5 after the fifth render, and the next call finds 5 >
        // 4 and commits.
        if (currentIndex > questionCount - 1) {
            //题目已经做完了，提交后台
            task.stop();
            commitData();
            return;
        }
        ExerciseToCBean.ListBean questionBean = data.list.get(currentIndex);

        if (questionBean.question_type == 1) {

            switchFrag(englishToChinesePkFrag);
            englishToChinesePkFrag.renderData(questionBean);

        } else if (questionBean.question_type == 3) {
            switchFrag(simpleSpellPkFrag);
            simpleSpellPkFrag.renderData(questionBean);
        } else if (questionBean.question_type == 5) {
            switchFrag(listeningSelectionPkFrag);
            listeningSelectionPkFrag.renderData(questionBean);
        } else if (questionBean.question_type == 2) {
            switchFrag(chineseToEnglishPkFrag);
            chineseToEnglishPkFrag.renderData(questionBean);
        } else if (questionBean.question_type == 4) {
            switchFrag(fullSpellSelectPkOneClassFrag);
            fullSpellSelectPkOneClassFrag.renderData(questionBean);
        } else {
            // An unknown question_type hides every fragment, but it still counts toward the index
            // and the "n/total" label.
            switchFrag(null);
        }
        currentIndex++;
        tvCenter.setText(currentIndex + "/" + questionCount + "题");
        Logger.i("currentIndex---" + currentIndex + "---" + questionBean.question_type);
    }

    /**
     * Called with true, it moves to the next question after 1000 ms; called with false, it only
     * records the state.
     */
    public void notifyMeIsFinish(boolean isMeFinish) {
        this.isMeFinish = isMeFinish;
        if (this.isMeFinish) {
            //等待1秒后 进入下一题
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDoNext();
                }
            }, 1000);
        }
    }


    public void notifyTimeOut() {
        //时间到了
        if (tvCenter == null) {
            return;
        }
        if (!isMeFinish) {
            Logger.i("---notifyTimeOut");
            //如果我们没有做完，时间到了 直接下一题
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDoNext();
                }
            }, 1000);
        }

    }

    /**
     * Builds an option view for a fragment: full width (-1 is MATCH_PARENT), 61dp tall, with a
     * 20dp top margin and the seconds display turned off.
     */
    public PkExamSelectTextView newPkOptionView(Context mActivity) {
        PkExamSelectTextView viewExam = new PkExamSelectTextView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dip2px(61));
        layoutParams.setMargins(0, DisplayUtils.dip2px(20), 0, 0);
        viewExam.setLayoutParams(layoutParams);
        viewExam.setShowSecond(false);
        return viewExam;
    }

    @Override
    public void commitDataSuccess() {
        //结束界面
        PkOneClassResultActivity.start(this, test_id);
        finish();
    }
}
