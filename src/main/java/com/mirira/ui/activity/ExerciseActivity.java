/*
 * Runs one word-exercise session. It loads a question list and shows one of seven question
 * fragments at a time inside a single container. It submits the collected answers when the list is
 * finished or the user quits. The list arrives through the presenter callback exerciseStart or,
 * when isHasData is set, from DataHolder, and progress is a 1-based index into it. Fragments move
 * the session forward by posting an Integer on the LiveEventBus channel exercise_act_frag, and
 * each step hands the current question to the matching fragment on its own event_test_activity
 * channel. Answers gather in the static postBean, which postFinishExercise sends to one of three
 * presenter calls chosen by startType; the commit callbacks then open a result screen and finish.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExercisePostBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.ResultEntry;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.StudySectionBean;
import com.mirira.module.classroom.study.StudySectionContract;
import com.mirira.module.classroom.study.StudySectionModel;
import com.mirira.module.classroom.study.StudySectionPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.ui.fragment.ChineseToEnglishFrag;
import com.mirira.ui.fragment.EnglishToChineseFrag;
import com.mirira.ui.fragment.FullSpellSelectFrag;
import com.mirira.ui.fragment.ListeningSelectionFrag;
import com.mirira.ui.fragment.PhonicsToCFrag;
import com.mirira.ui.fragment.SimpleSpellFrag;
import com.mirira.ui.fragment.TranscriptionFrag;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Each START_TYPE value below is passed as the type extra and decides, in initData,
 * postFinishExercise and the commit callbacks, which request loads the questions, which call
 * submits them and which result screen opens.
 */
public class ExerciseActivity extends BaseExerciseActivity<StudySectionPresenter, StudySectionModel> implements StudySectionContract.View, StudySectionContract.ErrorView {

    public static String START_TYPE_FOR_CLASSROOM_EXERCISE = "1"; //云课堂-点击练习入口。         走练习数据。

    public static String START_TYPE_FOR_CLASSROOM_RESULT = "2"; //云课堂-点击练习入口。           走消灭错词统计数据。

    public static String START_TYPE_FOR_SELF_STUDY_ALL = "3"; //自学-全部错词。          走消灭错词统计数据。

    public static String START_TYPE_FOR_SELF_STUDY_WRONG = "4"; //自学-全部错词中的错词列表。          走消灭错词统计数据。

    public static String START_TYPE_FOR_REVIEW_STUDY_ALL = "5"; //复习课-点击消灭错词-自学情况。

    public static String START_TYPE_FOR_REVIEW_STUDY_WRONG = "6"; //复习课-点击消灭错词-错词列表。

    public static String START_TYPE_FOR_REVIEW_RESULT = "7"; //复习课-消灭错词统计课程-底部     消灭错词

    public static String START_TYPE_FOR_SELF_RESULT = "8"; //自学-消灭错词统计课程-底部     消灭错词

    public static String START_TYPE_FOR_TEST_VOLUME = "9"; //练这个卷

    public static String START_TYPE_FOR_CLASS_STUDY_WARM = "10"; //课堂学习-热身练习

    public static String START_TYPE_FOR_CLASS_STUDY_FORMAL = "11"; //课堂学习-正式练习

    /**
     * Routing code compares against the literal "12" rather than through this constant.
     */
    public static final String START_TYPE_FOR_TEST_VOLUME_RESULT = "12";


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_center_top)
    TextView tvCenterTop;
    @BindView(R.id.guide_phonics_iv)
    ImageView guidePhonicsIv;
    @BindView(R.id.exam_frag_container)
    RelativeLayout examFragContainer;
    @BindView(R.id.exercise_seek_bar)
    QjySeekBar seekBar;

    private SimpleSpellFrag simpleSpellFrag;//简拼
    private FullSpellSelectFrag fullSpellSelectFrag;//全拼
    private EnglishToChineseFrag englishToChineseFrag;//英译中
    private ChineseToEnglishFrag chineseToEnglishFrag;//中译英
    private TranscriptionFrag transcriptionFrag;//听写
    private ListeningSelectionFrag listeningSelectionFrag;//听音选词
    private PhonicsToCFrag phonicsFrag;//趣拼读
    /**
     * Holds the same seven fragments that are added to the container, so showOrHind can hide every
     * one of them.
     */
    private List<Fragment> fragments;

    /**
     * Guards postEventToAct so that one question can request the next step only once;
     * switchWhichFragment clears it after the new question is shown.
     */
    private boolean isNext = false;
    /**
     * 1-based: the current question is list.get(progress - 1), and a value of list size + 1 means
     * every question has been passed.
     */
    private int progress = 1;//是第几题
    private ExerciseToCBean exerciseBean;
    /**
     * Static, so it outlives this screen; onDestroy puts it back to 2.
     */
    public static int playTimes = 2; // 每个音频播放的次数

    private int testId;
    private String startType;  //START_TYPE_FOR_CLASSROOM_EXERCISE
    /**
     * Set once the last step is passed, so a later re-login request submits the answers instead of
     * opening the exit dialog.
     */
    private boolean isFinishExercise; //所有题做完了  还是 半路走的

    private MyTimeTask timeTask; //对题库进行轮询

    /**
     * Static, so other classes can reach the answers being gathered; it is created fresh in
     * initViewAndEvents and set to null in onDestroy.
     */
    public static ExercisePostBean postBean;

    private String beginWhere;  //保存从哪个页面过来的
    private int testSheetId;

    /**
     * When true, the question list is read from DataHolder as well as, for some types, being
     * requested from the server.
     */
    private boolean isHasData;

    /**
     * Kept in a field so onDestroy can remove it if it is still queued on tvCenterTop.
     */
    private Runnable runnable6;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields and wires onViewClicked to the close button and the guide
        // image.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise;
    }

    @Override
    protected void initViewAndEvents() {

        mMultipleStateView.setFitsSystemWindows(false);
        // Missing extras fall back to 0, null or false.
        testId = getIntent().getIntExtra("testId", 0);
        startType = getIntent().getStringExtra("type");
        beginWhere = getIntent().getStringExtra("beginWhere");
        testSheetId = getIntent().getIntExtra("test_sheet_id", 0);
        isHasData = getIntent().getBooleanExtra("isHasData", false);
        setType(1);
        exerciseBean = new ExerciseToCBean();
        fragments = new ArrayList<>();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        simpleSpellFrag = new SimpleSpellFrag();//简拼
        fullSpellSelectFrag = new FullSpellSelectFrag();
        englishToChineseFrag = new EnglishToChineseFrag();//英译中
        chineseToEnglishFrag = new ChineseToEnglishFrag();//中译英
        transcriptionFrag = new TranscriptionFrag();
        listeningSelectionFrag = new ListeningSelectionFrag();
        phonicsFrag = new PhonicsToCFrag();
        // Replaced on every launch because the field is static.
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
        transaction.add(R.id.exam_frag_container, simpleSpellFrag);
        transaction.add(R.id.exam_frag_container, fullSpellSelectFrag);
        transaction.add(R.id.exam_frag_container, englishToChineseFrag);
        transaction.add(R.id.exam_frag_container, chineseToEnglishFrag);
        transaction.add(R.id.exam_frag_container, transcriptionFrag);
        transaction.add(R.id.exam_frag_container, listeningSelectionFrag);
        transaction.add(R.id.exam_frag_container, phonicsFrag);
        // All seven fragments are added in one transaction and stay attached; switching questions
        // only hides and shows them.
        transaction.commit();
        // Hides every fragment until the first question decides which one to show.
        showOrHind(null);
        setShowTip(false);
    }

    @Override
    protected void initData() {
        // Warm-up and formal class practice record a statistics key in QjyApp before loading.
        if (TextUtils.equals(START_TYPE_FOR_CLASS_STUDY_WARM, startType)) {
            QjyApp.currentStatisticsKey = "review_warm";
            QjyApp.put("review_warm");
        } else if (TextUtils.equals(START_TYPE_FOR_CLASS_STUDY_FORMAL, startType)) {
            QjyApp.currentStatisticsKey = "review_formal";
            QjyApp.put("review_formal");
        }
        Map<String,Integer> params = new HashMap<>();
        // Types 1 and 9 request a fresh exercise and types 2 and 12 a consolidation set, both
        // keyed by testId and the book and class ids held in QjyApp; the consolidation request
        // also sends test_sheet_id.
        if (TextUtils.equals(START_TYPE_FOR_CLASSROOM_EXERCISE, startType) || TextUtils.equals(START_TYPE_FOR_TEST_VOLUME,startType)) {//云课堂-点击练习入口。
            params.clear();
            params.put("book_id", QjyApp.currentExerciseBookId);
            params.put("class_id", QjyApp.currentExerciseClassId);
            mPresenter.getExerciseStart(testId,params);
        } else if (TextUtils.equals(START_TYPE_FOR_CLASSROOM_RESULT,startType)||"12".equals(startType)) {//非复习课，非自学 的 消灭错词
            params.clear();
            params.put("book_id", QjyApp.currentExerciseBookId);
            params.put("class_id", QjyApp.currentExerciseClassId);
            params.put("test_sheet_id", testSheetId);
            mPresenter.getTestStartConsolidate(testId,params);
        } else if ((TextUtils.equals(START_TYPE_FOR_SELF_STUDY_ALL, startType)&&!isHasData) || TextUtils.equals(START_TYPE_FOR_SELF_STUDY_WRONG, startType)
                || TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_WRONG, startType) || TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_ALL, startType)
                || (START_TYPE_FOR_CLASS_STUDY_WARM.equals(startType)&&!isHasData)
                || (START_TYPE_FOR_CLASS_STUDY_FORMAL.equals(startType)&&!isHasData)) {
            // Types 4, 5 and 6 always take this branch, and types 3, 10 and 11 only without
            // isHasData; the bodyBean extra is put in only by the start overloads that take a
            // RequestExerciseBodyBean.
            RequestExerciseBodyBean bodyBean = (RequestExerciseBodyBean) getIntent().getExtras().getSerializable("bodyBean");
            mPresenter.getReviewStartTest(bodyBean);
        } else if (TextUtils.equals(START_TYPE_FOR_REVIEW_RESULT, startType)) { //直接消灭错词
            // Types 7 and 8 retry a wrong-word set by info_id and differ only in review_type, 11
            // or 10.
            ReviewWrongWordBean.ReviewInfoBean bean = new ReviewWrongWordBean.ReviewInfoBean();
            bean.info_id = testSheetId;
            bean.review_type = 11;
            mPresenter.getReviewTryAgain(bean);
        } else if (TextUtils.equals(START_TYPE_FOR_SELF_RESULT, startType)) { //直接消灭错词
            ReviewWrongWordBean.ReviewInfoBean bean = new ReviewWrongWordBean.ReviewInfoBean();
            bean.info_id = testSheetId;
            bean.review_type = 10;
            mPresenter.getReviewTryAgain(bean);
        }

        // Resumed session: the list and info come from DataHolder under notDoneList and
        // notDoneInfo. When the list is null, nothing is shown or polled.
        if(isHasData){
            exerciseBean.list = (List<ExerciseToCBean.ListBean>) DataHolder.getInstance().getData("notDoneList");
            exerciseBean.info   = (ExerciseToCBean.InfoBean) DataHolder.getInstance().getData("notDoneInfo");
            if (exerciseBean.list != null) {
                startPolling();
                seekBar.setMax(exerciseBean.info.total);
                updateMessage();
                switchWhichFragment(exerciseBean.list.get(progress - 1).question_type);
                initEvent();
            }
        }
//        切换到趣拼读
        runnable6 = () -> {
            // Queued on tvCenterTop for type-6 questions. It shows the phonics fragment and posts
            // exercise_show_to_c_6 but does not post the question on event_test_activity_6;
            // onViewClicked does that when the guide is closed.
            showOrHind(phonicsFrag);
            EventBus.getDefault().post(new BaseBean("exercise_show_to_c_6"));
        };


    }

    private void updateMessage() {
        // Once progress runs past the list, the label and bar keep the last question's values.
        if (progress > exerciseBean.list.size()) return;
        // Shows the question's own sort number against info.total, not progress; with sort 3 and
        // total 20 the label reads 3/20题 and the bar sits at 3 of 20.
        tvCenterTop.setText(exerciseBean.list.get(progress - 1).sort + "/" + exerciseBean.info.total + "题");
        seekBar.setProgress(exerciseBean.list.get(progress - 1).sort);
    }

    /**
     * Counts taps on the phonics guide: at 0 and 1 a tap moves to the next image, and any later
     * tap closes the guide. It is never reset.
     */
    private int showFirst = 0;

    private void initEvent() {
        // Opening a question's explanation counts it as answered wrong. An entry with is_correct
        // 0, status "1" and answer "{}" is added, and then the session steps forward by one, just
        // as exercise_act_frag does.
        LiveEventBus.get().with("event_exercise_to_detail").observe(this, o -> {
            ResultEntry entry = new ResultEntry();
            ExerciseToCBean.ListBean bean = exerciseBean.list.get(progress - 1);
            entry.question_type = bean.question_type;
            entry.answer_id = bean.answer_id;
            entry.node_id = Integer.parseInt(bean.node_id);
            entry.status = "1";
            entry.answer = "{}";
            entry.is_correct = 0; //点击详解的肯定是错误 的 。
//            按理，要判断 是否已经在这里面了。
            postBean.result.add(entry);

            progress++;
            updateMessage();
            // With 10 questions, leaving question 10 makes progress 11, which reaches size + 1 and
            // submits instead of reading past the list.
            if (progress >= exerciseBean.list.size() + 1) {
                postFinishExercise();
                isFinishExercise = true;
                return;
            }
            switchWhichFragment(exerciseBean.list.get(progress - 1).question_type);
        });
        LiveEventBus.get().with("exercise_act_frag", Integer.class).observe(this, k -> {
            // k is the number of questions to move forward; postEventToAct sends 1.
            progress += k;
            updateMessage();
            if (progress >= exerciseBean.list.size() + 1) {
                postFinishExercise();
                isFinishExercise = true;
                return;
            }
            switchWhichFragment(exerciseBean.list.get(progress - 1).question_type);
        });
        //退出登录前 捕获 是否做过题目/调接口
        LiveEventBus.get().with("event_login_again_to_commit_exercise", Object.class).observe(this, k -> {
            // Runs before logging out: a finished session is submitted; otherwise the exit dialog
            // lets the user choose.
            if (isFinishExercise) {
                postFinishExercise();
            } else {
                //弹窗
                showExitDialog();
            }
        });

    }

    /**
     * Set only by the exit dialog's confirm button. It picks source 1 over 2 and stops the commit
     * callbacks from opening result screens.
     */
    private boolean isHalfway;//true 为中途退出
    private void postFinishExercise() {
        // Quitting before any answer is recorded skips the server and just closes after posting
        // exercise_exit_for_half; a finished session always submits, even with no entries.
        if (isHalfway) {
            if (postBean.result == null || postBean.result.size() == 0) {
                EventBus.getDefault().post(new BaseBean("exercise_exit_for_half"));
                finish();
                return; //半途走 没做任何一题，直接关闭本页面。
            }
        } else {
            EventBus.getDefault().post(new BaseBean("exercise_exit_for_finish"));
        }

        // Review and self-study types 3, 4, 5, 6, 7, 8, 10 and 11 submit through commitReviewTest
        // with info_id taken from info.id, which must parse as an int; every other type goes to
        // the test calls below.
        if (START_TYPE_FOR_SELF_STUDY_ALL.equals(startType) || START_TYPE_FOR_SELF_STUDY_WRONG.equals(startType) ||
                START_TYPE_FOR_CLASS_STUDY_WARM.equals(startType) || START_TYPE_FOR_CLASS_STUDY_FORMAL.equals(startType)||TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_WRONG, startType)
                || TextUtils.equals(START_TYPE_FOR_REVIEW_RESULT, startType) || TextUtils.equals(START_TYPE_FOR_SELF_RESULT, startType)
                || TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_ALL, startType)) { //复习课 提交答案
            // Source 1 marks a halfway exit and 2 a finished session.
            if (isHalfway) {
                postBean.source = 1;
            } else {
                postBean.source = 2;
            }
            postBean.info_id = Integer.parseInt(exerciseBean.info.id);
            mPresenter.commitReviewTest(postBean);
        } else { //提交答案
            if (isHalfway) {
                postBean.source = 1;
            } else {
                postBean.source = 2;
            }
            // Consolidation types 2 and 12 also send the info id; types 1 and 9, and any other
            // value, use commitTestResult.
            if (START_TYPE_FOR_CLASSROOM_RESULT.equals(startType) || "12".equals(startType)) {
                mPresenter.commitTestConsolidateResult(testId, Integer.parseInt(exerciseBean.info.id), postBean);
            } else {
                mPresenter.commitTestResult(testId, postBean);
            }
        }
    }

    /**
     * Hides all seven fragments and shows the given one in a single committed transaction; passing
     * null leaves them all hidden.
     */
    private void showOrHind(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        if (fragment != null) {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /**
     * Shorthand for the id-based launcher with an empty beginWhere.
     */
    public static void start(Context context, Integer testId, String type, int testSheetId) {
        start(context, testId, type, testSheetId,"");
    }

    /**
     * Supplies testId and test_sheet_id, which initData reads for types 1, 2, 7, 8, 9 and 12.
     */
    public static void start(Context context, Integer testId, String type, int testSheetId,String beginWhere) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("type", type);
        intent.putExtra("test_sheet_id", testSheetId);
        intent.putExtra("beginWhere", beginWhere);
        context.startActivity(intent);
    }

    /**
     * Delegates with an empty beginWhere.
     */
    public static void start(Context context, RequestExerciseBodyBean bean, String type) {
        start(context, bean, type,"");
    }

    /**
     * Puts the request body under bodyBean for initData to read; testId is not set here, so it
     * falls back to 0.
     */
    public static void start(Context context, RequestExerciseBodyBean bean, String type, String beginWhere) {
        Intent intent = new Intent(context, ExerciseActivity.class);

        intent.putExtra("type", type);
        intent.putExtra("beginWhere", beginWhere);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bodyBean", bean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Launches a resumed session; notDoneList and notDoneInfo must already be stored in
     * DataHolder, since initData reads them from there.
     */
    public static void start(Context context,boolean isHasData ,String type, String beginWhere) {
        Intent intent = new Intent(context, ExerciseActivity.class);

        intent.putExtra("type", type);
        intent.putExtra("isHasData", isHasData);
        intent.putExtra("beginWhere", beginWhere);
        context.startActivity(intent);
    }

    public void postEventToAct() {
        // Repeat calls are dropped until the next question is shown.
        if (isNext) return;
        isNext = true;
        // On the last question the close button is hidden, which also makes onKeyDown ignore back,
        // so the session cannot be quit during the final wait.
        if (progress >= exerciseBean.list.size()) {
            ivClose.setVisibility(View.GONE);
        }
        // Sends a step of 1 on exercise_act_frag after a delay of 2000, so the answered question
        // stays on screen for that time before the next one appears.
        LiveEventBus.get().with("exercise_act_frag").postDelay(1, 2000);

    }

    /**
     * Stops any playing audio, then shows the fragment for the type code and posts the current
     * question on that type's event_test_activity channel. Type 6 queues runnable6 instead. An
     * unknown code changes no fragment but still clears isNext.
     */
    private void switchWhichFragment(int question_type) {//1英译中 2中译英 3简拼 4全拼 5听音选词 6趣拼读 7听写
        if (AudioPlayerManager.getInstance().isPlaying) {
            AudioPlayerManager.getInstance().stop(true);
        }
        resetWrongClickNum();
        switch (question_type) {
            case 1:
                tvType.setText("英译中");
                showOrHind(englishToChineseFrag);
                LiveEventBus.get().with("event_test_activity_1")
                        .post(exerciseBean.list.get(progress - 1));
                break;
            case 2:
                tvType.setText("中译英");
                showOrHind(chineseToEnglishFrag);
                LiveEventBus.get().with("event_test_activity_2")
                        .post(exerciseBean.list.get(progress - 1));
                break;
            case 3:
                tvType.setText("简拼");
                showOrHind(simpleSpellFrag);
                LiveEventBus.get().with("event_test_activity_3")
                        .post(exerciseBean.list.get(progress - 1));
                break;
            case 4:
                tvType.setText("全拼");
                showOrHind(fullSpellSelectFrag);
                LiveEventBus.get().with("event_test_activity_4")
                        .post(exerciseBean.list.get(progress - 1));
                break;
            case 5:
                tvType.setText("听音选词");
                showOrHind(listeningSelectionFrag);
                LiveEventBus.get().with("event_test_activity_5")
                        .post(exerciseBean.list.get(progress - 1));
                break;
            case 6:
                tvType.setText("趣拼读");
                tvCenterTop.post(runnable6);
                break;
            case 7:
                tvType.setText("听写");
                showOrHind(transcriptionFrag);
                LiveEventBus.get().with("event_test_activity_7")
                        .post(exerciseBean.list.get(progress - 1));
                break;
        }
        isNext = false;
    }

    /**
     * 展示引导图
     */
    private void showPhonicsGuide() {
        // Shows the first of three guide images; onViewClicked steps through the other two.
        guidePhonicsIv.setVisibility(View.VISIBLE);
        guidePhonicsIv.setBackgroundResource(R.mipmap.bg_phonics_guide_1);
    }

    @OnClick({R.id.iv_close, R.id.guide_phonics_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                showExitDialog();

                break;
            case R.id.guide_phonics_iv:
                // Each tap moves the guide on by one image; after the third image, the next tap
                // closes it.
                if (showFirst == 0) {
                    showFirst++;
                    guidePhonicsIv.setBackgroundResource(R.mipmap.bg_phonics_guide_2);
                } else if (showFirst == 1) {
                    showFirst++;
                    guidePhonicsIv.setBackgroundResource(R.mipmap.bg_phonics_guide_3);
                } else {
                    // Records phonics_exercise_guide as "1" in the default MMKV, then shows the
                    // fragment and sends it the current question on event_test_activity_6.
                    MMKV.defaultMMKV().encode("phonics_exercise_guide", "1");
                    guidePhonicsIv.setVisibility(View.GONE);
                    showOrHind(phonicsFrag);
                    LiveEventBus.get().with("event_test_activity_6")
                            .post(exerciseBean.list.get(progress - 1));
                }
                break;
        }
    }

    @Override
    public void exerciseStart(ExerciseToCBean exerciseBean) {
        // Replaces the empty bean made in initViewAndEvents; its info must be non-null because
        // startPolling reads info.id before the list is checked.
        this.exerciseBean = exerciseBean;
        startPolling(); //这里进行页面题库的轮询
        // A null or empty list closes the screen with a toast; otherwise the first question is
        // shown and the LiveEventBus observers are registered.
        if (this.exerciseBean.list == null || this.exerciseBean.list.size() == 0) {
            ToastUtils.showCenterToast("暂无此题型");
            finish();
        } else {
            seekBar.setMax(this.exerciseBean.info.total);
            updateMessage();
            switchWhichFragment(this.exerciseBean.list.get(progress - 1).question_type);
            initEvent();
        }
    }

    @Override
    public void setSectionView(StudySectionBean bean) {

    }

    @Override
    public void error() {

    }

//   开始对题库进行轮询
    public void startPolling() {
        // Polls with the session's info id, tagging the source as test for type 9 and review for
        // every other type. MyTimeTask is given 5000 and the task, and onDestroy stops it.
        Map params = new HashMap();
        params.put("info_id", exerciseBean.info.id);
        if (START_TYPE_FOR_TEST_VOLUME.equals(startType)) {
            params.put("source", "test");
        } else {
            params.put("source", "review");
        }
        timeTask = new MyTimeTask(5000, new TimerTask() {
            @Override
            public void run() {
                mPresenter.pollingQuestion(params);
            }
        });
        timeTask.start();
    }

    @Override
    public void commitTestResult() {
        // Posted on every outcome, finished or not. Result screens below open only for a finished
        // session, and types other than 1, 2, 9 and 12 just close.
        EventBus.getDefault().post(new BaseBean("exercise_exit_for_half"));
        if (TextUtils.equals(START_TYPE_FOR_CLASSROOM_RESULT, startType)&& !isHalfway) {//云课堂-点击练习后的结果消灭错词。
            ExerciseResultActivity.start(this, "3","", "消灭错词",  testId);

        }else if("12".equals(startType)&& !isHalfway) {
            ExerciseTestResultActivity.start(this, testId,"10");
        } else if (TextUtils.equals(START_TYPE_FOR_TEST_VOLUME, startType)&& !isHalfway) {
            ExercisePracticeResultActivity.start(this, testId);
        } else if (TextUtils.equals(START_TYPE_FOR_CLASSROOM_EXERCISE, startType)&& !isHalfway) {
            ExerciseResultActivity.start(this, "1", "消灭错词", "再练一次", testId);
        }
        finish();
    }

//    自学 复习课
    @Override
    public void commitReviewTest(ExerciseResultBean bean) {
        // Stored in DataHolder under testResultData before any navigation, and kept there even
        // when no result screen opens.
        DataHolder.getInstance().setData("testResultData", bean);
        if (TextUtils.equals(START_TYPE_FOR_SELF_STUDY_ALL, startType)&& !isHalfway) {//全部错词去 消灭错词
            ExerciseResultActivity.start(this, "4", "", "消灭错词", 0, beginWhere);

        } else if (TextUtils.equals(START_TYPE_FOR_SELF_STUDY_WRONG, startType)&& !isHalfway) {//错词列表去 消灭错词
            ExerciseResultActivity.start(this, "13", "", "继续消灭错词", 0, beginWhere);

        } else if (TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_ALL, startType)&& !isHalfway) {//云课堂-复习课全部错词去消灭错词
            ExerciseResultActivity.start(this, "5", "", "消灭错词", 0);

        } else if (TextUtils.equals(START_TYPE_FOR_REVIEW_STUDY_WRONG, startType)) {//云课堂-复习课错词列表去消灭错词
            if(!isHalfway){
                ExerciseCleanWrongResultActivity.start(this, testId, "begin_class_wrong_word", true);
            }else{
                ToastUtils.showCenterToast("此次消灭" + bean.result.total_cleared + "个错词，获得金币" + bean.points_info.points +"个");
            }
        } else if (TextUtils.equals(START_TYPE_FOR_REVIEW_RESULT, startType)&& !isHalfway) {//云课堂-复习课底部消灭错词跳链接 进来
            ExerciseCleanWrongResultActivity.start(this, testId, "begin_class_wrong_word", true);
        }else if(TextUtils.equals(START_TYPE_FOR_SELF_RESULT, startType)&& !isHalfway){
            ExerciseResultActivity.start(this, "11", "", "消灭错词", 0, beginWhere);
        } else if(TextUtils.equals(START_TYPE_FOR_CLASS_STUDY_FORMAL, startType)&& !isHalfway){
            ExerciseResultActivity.start(this, "7", "", "消灭错词", 0, beginWhere);
        }else if (START_TYPE_FOR_CLASS_STUDY_WARM.equals(startType)&& !isHalfway) {
            ExerciseResultActivity.start(this, "6", "消灭错词", "正式练习", 0, beginWhere);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        // Static fields outlive the activity, so the shared answer bean is dropped and playTimes
        // is reset for the next session.
        postBean = null;
        playTimes = 2;
        if (timeTask != null) {
            timeTask.stop();
        }

        // Removes a still-queued runnable6 so it cannot show fragments after the screen is
        // destroyed.
        if(runnable6!=null) tvCenterTop.removeCallbacks(runnable6);
        super.onDestroy();
    }

    @Override
    public ExerciseToCBean.ListBean getQuestionBean() {
        // Returns the current question, first filling in a null word_list_records so that callers
        // get a non-null record.
        ExerciseToCBean.ListBean bean = exerciseBean.list.get(progress - 1);
        if (bean.node.word_list_records == null) {
            bean.node.word_list_records = new ExerciseToCBean.ListBean.RecordBean();
        }
        return bean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the screen; it opens the same exit dialog as the close button, and
        // only while that button is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ivClose.getVisibility() == View.VISIBLE) {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        DialogBean dialogBean = new DialogBean();
        // Type 9 asks whether to save; every other type asks the user to confirm leaving.
        dialogBean.showCommonDialog(this, 0, "提示",
                TextUtils.equals(START_TYPE_FOR_TEST_VOLUME, startType) ? "是否保存当前数据？" : "确定退出当前练习页面？",
                "确定", "取消", confirm -> {
                    // 保存数据再退出

                    isHalfway = true;
                    // Confirming marks the exit as halfway before submitting, so source becomes 1
                    // and no result screen opens.
                    postFinishExercise();
                }, cancel -> {
                    // 练卷时直接退出
                    if (TextUtils.equals(START_TYPE_FOR_TEST_VOLUME, startType)) {
                        // Cancel closes without submitting only for type 9; for every other type
                        // it does nothing more and the session goes on.
                        finish();
                    }
                });
        new DialogUtils(dialogBean).show();
    }


    public int getProgress(){
        // Current 1-based position in the question list.
        return progress;
    }


    @Override
    public void errorView() {
        // A presenter error still submits what was gathered, with isHalfway left as it is.
        postFinishExercise();
    }
}
