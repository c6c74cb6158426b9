/*
 * Runs a timed vocabulary test. It loads the test by id, shows one question at a time in one of
 * seven stacked fragments, and submits the collected answers through the presenter. The 1-based
 * progress index drives everything: switchWhichFragment picks the fragment by question_type and
 * posts the current question on a type-specific LiveEventBus channel. Advancing always goes
 * through a delayed "event_test_post_next" event, whose observer refreshes the header and switches
 * fragments. Questions skipped on the first pass are queued and revisited once the end is reached.
 * Submission happens on the "提交" label, on timer expiry or when the last skipped question is given
 * up. The static postBean, isCheckAnswer and playTimes are shared with other classes, so onDestroy
 * resets them.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExercisePostBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.bean.StudySectionBean;
import com.mirira.module.classroom.study.StudySectionContract;
import com.mirira.module.classroom.study.StudySectionModel;
import com.mirira.module.classroom.study.StudySectionPresenter;
import com.mirira.module.common.ExerciseFragmentListener;
import com.mirira.ui.fragment.ChineseToEnglishFrag;
import com.mirira.ui.fragment.EnglishToChineseFrag;
import com.mirira.ui.fragment.FullSpellSelectFrag;
import com.mirira.ui.fragment.ListeningSelectionFrag;
import com.mirira.ui.fragment.PhonicsFrag;
import com.mirira.ui.fragment.SimpleSpellFrag;
import com.mirira.ui.fragment.TranscriptionFrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Acts as the presenter's view for starting and submitting a test, and as its error view so a
 * failed request can re-enable the confirm button.
 */
public class TestActivity extends BaseExerciseActivity<StudySectionPresenter, StudySectionModel> implements StudySectionContract.View, StudySectionContract.ErrorView {

    @BindView(R.id.exercise_seek_bar)
    QjySeekBar seekBar;
    @BindView(R.id.exam_frag_container)
    RelativeLayout examFragContainer;
    @BindView(R.id.exam_act_time)
    TextView examActTime;
    @BindView(R.id.exam_act_skip)
    TextView examActSkip;
    @BindView(R.id.exam_act_certain)
    TextView examActCertain;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.question_count)
    TextView questionCount;
    @BindView(R.id.tip_rl)
    RelativeLayout tipRl;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_center_top)
    TextView tvCenterTop;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.exercise_title_bar)
    RelativeLayout exerciseTitleBar;
    @BindView(R.id.end_btn)
    TextView endBtn;
    @BindView(R.id.end_rl)
    RelativeLayout endRl;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;

    /**
     * 1-based position in exerciseBean.list; the current question is always list.get(progress -
     * 1), and the value may briefly reach size + 1 at the end of the first pass.
     */
    private int progress = 1;
    /**
     * Holds every question fragment so showOrHind can hide them all before showing one.
     */
    private List<Fragment> fragments;
    private SimpleSpellFrag simpleSpellFrag;                    // 简拼
    private FullSpellSelectFrag fullSpellSelectFrag;            // 全拼
    private EnglishToChineseFrag englishToChineseFrag;          // 英译中
    private ChineseToEnglishFrag chineseToEnglishFrag;          // 中译英
    private TranscriptionFrag transcriptionFrag;                // 听写
    private ListeningSelectionFrag listeningSelectionFrag;      // 听音选词
    private PhonicsFrag phonicsFrag;                            // 趣拼读
    private ExerciseToCBean exerciseBean;

    /**
     * "0" means the current question has no answer yet and "1" means it has one;
     * switchWhichFragment resets it to "0" for each question.
     */
    public static String isCheckAnswer;
    public static int playTimes = 2;
    /**
     * Progress values of questions skipped on the first pass, in the order they were skipped.
     */
    private List<Integer> noDoList;
    private boolean isShowNoDoTest;

    private MyTimeTask timeTask;
    private int testId;
    /**
     * Static so other classes can add answers to it; recreated for each test here and set to null
     * in onDestroy.
     */
    public static ExercisePostBean postBean;
    /**
     * Whole seconds left on the test timer, sent as time_left on a normal submission.
     */
    private int timeL;
    private boolean isTimeOut;                      // 是否超时
    private CountDownTimer timer;
    private CountDownTimer tipTimer;
    /**
     * Index of the next entry of noDoList to revisit; equal to noDoList.size() when the last
     * skipped question is on screen.
     */
    private int noDoProgress;
    private ResultEntry resultEntry;
    /**
     * Kept in a field so onDestroy can remove a submission that was posted with a delay and has
     * not yet run.
     */
    private Runnable commitRunnable;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exam;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent lacks the extra.
        testId = intent.getIntExtra("testId", 0);

        fragments = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        simpleSpellFrag = new SimpleSpellFrag();
        fullSpellSelectFrag = new FullSpellSelectFrag();
        englishToChineseFrag = new EnglishToChineseFrag();
        chineseToEnglishFrag = new ChineseToEnglishFrag();
        transcriptionFrag = new TranscriptionFrag();
        listeningSelectionFrag = new ListeningSelectionFrag();
        phonicsFrag = new PhonicsFrag();
        noDoList = new ArrayList<>();
        postBean = new ExercisePostBean();
        if (postBean.result == null) {
            postBean.result = new ArrayList<>();
        }

        fragments.add(simpleSpellFrag);
        fragments.add(fullSpellSelectFrag);
        fragments.add(englishToChineseFrag);
        fragments.add(chineseToEnglishFrag);
        fragments.add(transcriptionFrag);
        fragments.add(listeningSelectionFrag);
        fragments.add(phonicsFrag);
        // Removes fragments the manager restored into the container after recreation; without this
        // the new instances added below would stack on top of stale copies.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.exam_frag_container) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.exam_frag_container, simpleSpellFrag);
        transaction.add(R.id.exam_frag_container, fullSpellSelectFrag);
        transaction.add(R.id.exam_frag_container, englishToChineseFrag);
        transaction.add(R.id.exam_frag_container, chineseToEnglishFrag);
        transaction.add(R.id.exam_frag_container, transcriptionFrag);
        transaction.add(R.id.exam_frag_container, listeningSelectionFrag);
        transaction.add(R.id.exam_frag_container, phonicsFrag);

        transaction.commit();
        // Commits a second transaction that hides all seven fragments until the first question
        // picks one.
        showOrHind(null);

        // Each advance ends here after its 1 s delay: the header is updated, the matching fragment
        // is shown, and the two buttons that skip disabled are enabled again.
        LiveEventBus.get()
                .with("event_test_post_next", Object.class).observe(this, object -> {
            updateMessage();
            // At progress == size + 1 (end of the first pass) there is no question to show, so
            // nothing switches.
            if (progress > exerciseBean.list.size()) {
                return;
            }
            switchWhichFragment(exerciseBean.list.get(progress - 1).question_type);
            examActCertain.setClickable(true);
            examActSkip.setClickable(true);
        });

        // Resubmits the current answers as a timed-out submission with no time left.
        LiveEventBus.get()
                .with("event_login_again_to_commit_exercise", Object.class).observe(this, object -> {
            postBean.source = 2;
            postBean.time_left = 0;
            mPresenter.commitTestResult(testId, postBean);
        });

        // Runs for 4 s, ticking every second, while the "unanswered questions" tip is shown; when
        // it ends the tip hides and revisiting starts on its own.
        tipTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, e.g. 2999 ms → "确定(2s)".
                timeTv.setText("确定(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tipRl.setVisibility(View.GONE);
                showNoDoTest();
            }
        };

        // Posted with a 1 s delay from toWhere before the final submission.
        commitRunnable = () -> mPresenter.commitTestResult(testId, postBean);
    }

    @Override
    protected void initData() {
        // The book and class ids come from application-wide statics set before this screen opens.
        Map<String, Integer> map = new HashMap<>();
        map.clear();
        map.put("book_id", QjyApp.currentExerciseBookId);
        map.put("class_id", QjyApp.currentExerciseClassId);
        mPresenter.getExerciseStart(testId, map);
    }

    /**
     * Updates the "n/total题" header and the seek bar, whose max is the question count; skipped
     * when progress has run past the end.
     */
    private void updateMessage() {
        if (progress > exerciseBean.list.size()) {
            return;
        }
        tvCenterTop.setText(progress + "/" + exerciseBean.list.size() + "题");
        seekBar.setProgress(progress);
    }

    public static void start(Context context, Integer testId) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("testId", testId);
        context.startActivity(intent);
    }

    /**
     * Hides every fragment and shows frag in one transaction; passing null leaves all hidden.
     */
    private void showOrHind(Fragment frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        if (frag != null) {
            transaction.show(frag);
        }
        transaction.commit();
    }

    private void switchWhichFragment(int questionType) {
        llBottomBtn.setVisibility(View.VISIBLE);
        isCheckAnswer = "0";
        // Stops audio left over from the previous question before the next one is shown.
        if (AudioPlayerManager.getInstance().isPlaying) {
            AudioPlayerManager.getInstance().stop(true);
        }
        // Types 1 to 7 each map to one fragment and one channel "event_test_activity_N"; any other
        // type shows nothing and leaves the label unchanged.
        switch (questionType) {
            case 1:       // 英译中
                tvType.setText("英译中");
                showOrHind(englishToChineseFrag);
                LiveEventBus.get().with("event_test_activity_1").post(exerciseBean.list.get(progress - 1));
                break;
            case 2:       // 中译英
                tvType.setText("中译英");
                showOrHind(chineseToEnglishFrag);
                LiveEventBus.get().with("event_test_activity_2").post(exerciseBean.list.get(progress - 1));
                break;
            case 3:       // 简拼
                tvType.setText("简拼");
                showOrHind(simpleSpellFrag);
                LiveEventBus.get().with("event_test_activity_3").post(exerciseBean.list.get(progress - 1));
                break;
            case 4:       // 全拼
                tvType.setText("全拼");
                showOrHind(fullSpellSelectFrag);
                LiveEventBus.get().with("event_test_activity_4").post(exerciseBean.list.get(progress - 1));
                break;
            case 5:       // 听音选词
                tvType.setText("听音选词");
                showOrHind(listeningSelectionFrag);
                LiveEventBus.get().with("event_test_activity_5").post(exerciseBean.list.get(progress - 1));
                break;
            case 6:       // 趣拼读
                tvType.setText("趣拼读");
                showOrHind(phonicsFrag);
                LiveEventBus.get().with("event_test_activity_6").post(exerciseBean.list.get(progress - 1));
                break;
            case 7:       // 听写
                tvType.setText("听写");
                showOrHind(transcriptionFrag);
                LiveEventBus.get().with("event_test_activity_7").post(exerciseBean.list.get(progress - 1));
                break;
        }
    }

    @Override
    public void setSectionView(StudySectionBean bean) {
    }

    @Override
    public void exerciseStart(ExerciseToCBean bean) {
        exerciseBean = bean;

        // 轮询题库
        Map map = new HashMap<>();
        map.put("info_id", exerciseBean.info.id);
        map.put("source", "test");
        // Starts polling the question bank with this test's info id and source "test"; MyTimeTask
        // is created with 5000 and a task that calls the presenter.
        timeTask = new MyTimeTask(5000, new TimerTask() {
            @Override
            public void run() {
                mPresenter.pollingQuestion(map);
            }
        });
        timeTask.start();
        if (exerciseBean.list != null) {
            // Counts down from info.left seconds, ticking every second.
            timer = new CountDownTimer(exerciseBean.info.left * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeL = (int) (millisUntilFinished / 1000);
                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000)
                            - hour * 60 * 60 * 1000) / (60 * 1000);
                    long s = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
                    // Only minutes and seconds are shown, truncated to whole units, e.g. 125400 ms
                    // → min 2, s 5 → 2'5".
                    tvTitleTime.setText(min + "'" + s + "\"");
                }

                @Override
                public void onFinish() {       // 做题超时, 提交数据
                    postBean.source = 2;
                    postBean.time_left = 0;
                    isTimeOut = true;
                    UIUtil.hideSoftKey(TestActivity.this);
                    mPresenter.commitTestResult(testId, postBean);
                }
            };
            timer.start();

            // A one-question test is submitted straight from the confirm button.
            if (exerciseBean.list.size() == 1) {
                examActCertain.setText("提交");
            }
            seekBar.setMax(exerciseBean.list.size());
            updateMessage();
            switchWhichFragment(exerciseBean.list.get(progress - 1).question_type);
        }
    }

    @Override
    public void commitTestResult() {
        // Called by the presenter after a successful submission.
        if (isTimeOut) {    // 超时显示结束页
            endRl.setVisibility(View.VISIBLE);
        } else {    // 正常交卷启动测试结果页
            ExerciseTestResultActivity.start(this, testId, "2");
            finish();
        }
    }

    @Override
    public void commitReviewTest(ExerciseResultBean bean) {
    }

    @Override
    public void error() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timeTask != null)
            timeTask.stop();
        // These statics outlive the activity, so they are reset for the next test.
        postBean = null;
        isCheckAnswer = null;
        playTimes = 2;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        // Drops a pending delayed submission so it cannot reach the presenter after the screen is
        // gone.
        if (commitRunnable != null) {
            tvCenterTop.removeCallbacks(commitRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the test can only be left by submitting.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getProgress() {
        return progress;
    }

    @OnClick({R.id.exam_act_certain, R.id.exam_act_skip, R.id.time, R.id.end_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_act_certain:
                llBottomBtn.setVisibility(View.GONE);
                // A full-spell question is checked by its own fragment through the event posted
                // here, and the bottom buttons stay hidden.
                if (progress <= exerciseBean.list.size() && exerciseBean.list.get(progress - 1).question_type == 4) {       // 全拼
                    LiveEventBus.get().with("event_test_to_full_spell").post(null);
                    break;
                }
                // Without an answer a toast asks for one and the buttons come back.
                if (TextUtils.equals("0", isCheckAnswer)) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    ToastUtils.showCenterToast("请作答~");
                } else {
                    toWhere();
                }
                break;
            case R.id.exam_act_skip:
                // Skipping the question labelled "提交" turns it into "完成", so the end of the pass
                // follows the skip path instead of submitting.
                if ("提交".equals(examActCertain.getText().toString().trim())) {
                    examActCertain.setText("完成");
                }
                // Both buttons stay disabled until the next question's event re-enables them.
                examActSkip.setClickable(false);
                examActCertain.setClickable(false);

                if (isShowNoDoTest) {       // 点击我不会
                    setNoDoDefaultWrong();

                    // When the last skipped question is given up, the test is submitted at once
                    // with the remaining time, never below 0.
                    if (noDoProgress == noDoList.size()) {
                        postBean.source = 2;
                        postBean.time_left = timeL<0?0:timeL;
                        mPresenter.commitTestResult(testId, postBean);
                    } else {
                        showNoDoTest();
                    }
                } else {
                    // On the first pass the question is only queued for later; no answer entry is
                    // recorded.
                    noDoList.add(progress);
                    toNext();
                }
                break;
            case R.id.time:
                // Tapping the countdown starts revisiting right away instead of waiting for the 4
                // s tip timer.
                tipTimer.cancel();
                if(tipRl.getVisibility()==View.VISIBLE){
                    tipRl.setVisibility(View.GONE);
                }
                showNoDoTest();
                break;
            case R.id.end_btn:
                // The end overlay's button opens the result page.
                ExerciseTestResultActivity.start(this, testId, "2");
                finish();
                break;
        }
    }

    /**
     * Records the current question as answered wrongly with an empty body, replacing any earlier
     * entry with the same answer_id so each question has at most one entry.
     */
    private void setNoDoDefaultWrong() {
        resultEntry = new ResultEntry();
        ExerciseToCBean.ListBean bean = exerciseBean.list.get(progress - 1);
        resultEntry.question_type = bean.question_type;
        resultEntry.node_id = Integer.parseInt(bean.node_id);
        resultEntry.answer_id =  bean.answer_id;

        resultEntry.status = "1";
        resultEntry.level = bean.level;
        resultEntry.is_correct = 0;
        resultEntry.answer = "{\"body\":\"\"}";
        resultEntry.question_index = getProgress();
        Iterator<ResultEntry> it = postBean.result.iterator();
        while (it.hasNext()) {
            ResultEntry m = it.next();
            if (m.answer_id == resultEntry.answer_id) {
                it.remove();
            }
        }
        postBean.result.add(resultEntry);
        // Marks the question as answered so the confirm path does not ask for an answer.
        isCheckAnswer = "1";
    }

    public void toWhere() {
        // Disabled until the next question's event or errorView re-enables it.
        examActCertain.setClickable(false);
        if (exerciseFragmentListener != null)
            exerciseFragmentListener.showTrueOrFalse(); //显示对错
        // Routing depends on the label: "完成" moves on (to the next skipped question when
        // revisiting), "提交" submits; any other label only reveals the result.
        if (examActCertain.getText().toString().equals("完成")) {
            if (isShowNoDoTest) {
                showNoDoTest();
            } else {
                toNext();
            }
        } else if (examActCertain.getText().toString().equals("提交")) {
            if (TextUtils.equals("0", isCheckAnswer)) {
                ToastUtils.showCenterToast("请作答~");
                llBottomBtn.setVisibility(View.VISIBLE);
            } else {
                postBean.source = 2;
                postBean.time_left = timeL<0?0:timeL;
                // The delay leaves the right/wrong display on screen for 1 s before submitting.
                tvCenterTop.postDelayed(commitRunnable, 1000);
            }
        }
    }

    public void setLlBottomBtnShow() {
        llBottomBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Advances on the first pass. Example with 3 questions and question 2 skipped: progress 3
     * equals size but noDoList is not empty, so the label is kept; the next call gives 4 == size +
     * 1, which shows the tip "有1道题未作答" and starts tipTimer.
     */
    private void toNext() {
        progress++;
        if (progress == exerciseBean.list.size()) {
            if (noDoList.size() == 0) {
                examActCertain.setText("提交");
            }
        }

        // Past the end with nothing skipped, no event is posted and the screen waits for a
        // submission.
        if (progress == exerciseBean.list.size() + 1 && !isShowNoDoTest) {
            if (noDoList.size() != 0) {
                examActSkip.setText("我不会");

                // 计时器显示还有几道题未作答
                tipRl.setVisibility(View.VISIBLE);
                isShowNoDoTest = true;
                questionCount.setText("有" + noDoList.size() + "道题未作答，请继续完成");
                tipTimer.start();
            }
        } else {
            LiveEventBus.get().with("event_test_post_next").postDelay(null, 1000);
        }
    }

    /**
     * Jumps progress back to the next queued skipped question. With noDoList [2, 5], the first
     * call shows question 2 and the second shows question 5 with label "提交", since noDoProgress
     * then equals the list size.
     */
    private void showNoDoTest() {
        progress = noDoList.get(noDoProgress);
        noDoProgress++;
        updateMessage();
        if (noDoProgress == noDoList.size()) {
            examActCertain.setText("提交");
        }
        LiveEventBus.get().with("event_test_post_next").postDelay(null, 1000);
    }

    /**
     * Set from outside; when null, toWhere moves on without revealing right or wrong.
     */
    private ExerciseFragmentListener exerciseFragmentListener;

    public void setExerciseFragmentListener(ExerciseFragmentListener exerciseFragmentListener) {
        this.exerciseFragmentListener = exerciseFragmentListener;
    }

    @Override
    public ExerciseToCBean.ListBean getQuestionBean() {
        // Returns no question bean for this screen.
        return null;
    }

    @Override
    public void errorView() {
        // Lets the user confirm again after a failed request, since toWhere disabled the button.
        examActCertain.setClickable(true);
    }
}
