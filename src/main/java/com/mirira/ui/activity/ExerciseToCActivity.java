/*
 * Runs one word-exercise session. It picks its data source from the startWhere extra, asks the
 * presenter for a batch of questions and shows one exercise fragment at a time by hiding all the
 * others. The shared state is resultBean, exerciseList, currentPosition and wrongClickNum.
 * getStartExercise resets that state for each new batch, and nextQuestion moves through it. When a
 * batch runs out, the session either requests more from the presenter, opens a report screen or
 * finishes. switchFrag needs the fragments list and the runnables that initViewAndEvents builds,
 * so those must exist before the first batch arrives.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.ui.fragment.ChineseToEnglishToCFrag;
import com.mirira.ui.fragment.EnglishToChineseToCFrag;
import com.mirira.ui.fragment.FullSpellSelectToCFrag;
import com.mirira.ui.fragment.ListeningSelectionToCFrag;
import com.mirira.ui.fragment.ListeningWordAnywhereFrag;
import com.mirira.ui.fragment.PhonicsToCFrag;
import com.mirira.ui.fragment.SimpleSpellToCFrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ExerciseToCActivity
        extends BaseExerciseActivity<ExerciseToCPresenter, ExerciseToCModel>
        implements ExerciseToCContract.ExerciseToCView, ExerciseToCContract.ExerciseCollectWordView,
        ExerciseToCContract.ExerciseReportView, ExerciseToCContract.ExerciseSpecialMoreView,
        ExerciseToCContract.ExerciseToCMoreView {
    /**
     * Besides being the back button, this view is the handler host for the delayed fragment
     * switches in switchFrag, and onDestroy removes pending runnables from it.
     */
    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    /**
     * All seven exercise fragments are added to this container (R.id.contain_ll) and stay
     * attached; only their visibility changes.
     */
    @BindView(R.id.contain_ll)
    RelativeLayout containLl;

    /**
     * Stage indicator views: setTopText colours one label and its point with color_ff8c00
     * according to info.stage and hides the labels that do not apply.
     */
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.point_0)
    View point0;
    @BindView(R.id.point_line)
    View pointLine;
    @BindView(R.id.tv_practise)
    TextView tvPractise;
    @BindView(R.id.point_1)
    View point1;
    @BindView(R.id.tv_consolidate)
    TextView tvConsolidate;
    @BindView(R.id.point_2)
    View point2;

    /**
     * Hidden for the pre-school and special sources and for question type 9, where titleBar takes
     * its place.
     */
    @BindView(R.id.cl_top)
    LinearLayout clTop;
    /**
     * Every fragment added to the container must be in this list, because showOrHind hides only
     * what the list holds before showing one.
     */
    private List<Fragment> fragments;

    private ChineseToEnglishToCFrag chineseToEnglishToCFrag;
    private EnglishToChineseToCFrag englishToChineseToCFrag;
    private SimpleSpellToCFrag simpleSpellToCFrag;
    private ListeningSelectionToCFrag listeningSelectionToCFrag;
    private FullSpellSelectToCFrag fullSpellSelectToCFrag;
    private PhonicsToCFrag phonicsToCFrag;
    private ListeningWordAnywhereFrag listeningWordAnywhereFrag;

    /**
     * Drives setShowTip, the question_type lookup, which presenter call initData makes, the header
     * in setTopText and the end-of-batch route in nextQuestion.
     */
    private String startWhere; //来自哪里的习题
    private String beginWhere;
    /**
     * Falls back to -5 when the extra is missing; only the first study or review request uses it,
     * and later batches use resultBean.info.first_review_id instead.
     */
    private int firstReviewId;
    /**
     * Index into exerciseList of the question on screen; getStartExercise sets it to 0 for each
     * batch and nextQuestion increments it.
     */
    private int currentPosition;

    /**
     * Latest batch response; info.id feeds the poll and the report request, and
     * info.first_review_id is sent when asking for the next batch.
     */
    private ExerciseToCBean resultBean;
    private List<ExerciseToCBean.ListBean> exerciseList;

    private MyTimeTask timeTask;
    /**
     * Stays -1 unless a special-source map in DataHolder supplies a value; 9 switches to the
     * title-bar header and the listen dialog between batches.
     */
    private int question_type = -1;
    /**
     * Per-question count of wrong taps, changed and read through the view interface methods below
     * and cleared by nextQuestion.
     */
    private int wrongClickNum;

    @BindView(R.id.top_container)
    ConstraintLayout topContainer;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Read only from the special_book map; for every other source it stays 0 when passed to
     * setWordCollectStatus.
     */
    private int book_id;

    /**
     * Puts the three extras that initViewAndEvents reads back under the same keys.
     */
    public static void start(Context context, String startWhere, String beginWhere, int firstReviewId) {
        Intent intent = new Intent(context, ExerciseToCActivity.class);
        intent.putExtra("startWhere", startWhere);
        intent.putExtra("beginWhere", beginWhere);
        intent.putExtra("firstReviewId", firstReviewId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_to_c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        QjyApp.isExerciseBack = false;

        startWhere = getIntent().getStringExtra("startWhere");
        beginWhere = getIntent().getStringExtra("beginWhere");
        firstReviewId = getIntent().getIntExtra("firstReviewId", -5);
        // The tip is turned off only for the two pre-school sources.
        if ("to_c_begin_index_pre_school".equals(startWhere) || "to_c_begin_calender_pre_school".equals(startWhere)) {
            setShowTip(false);
        } else {
            setShowTip(true);
        }

        //判断专项练习单词类型
        if ("to_c_begin_special_book".equals(startWhere)) {
            Map mapExercise = (Map) DataHolder.getInstance().getData("special_book");
            if (mapExercise != null && mapExercise.get("question_type") != null) {
                // The cast unboxes the stored value, so question_type must be stored as an
                // Integer; any other type throws ClassCastException here.
                question_type = (int) mapExercise.get("question_type");
            }
        }
        //专项练习
        if ("to_c_begin_special_exercise".equals(startWhere)) {
            Map mapExercise = (Map) DataHolder.getInstance().getData("special_exercise");
            if (mapExercise != null && mapExercise.get("question_type") != null) {
                question_type = (int) mapExercise.get("question_type");
            }
        }

        //专项听写，使用toolbar
        if (question_type == 9) {
            // For type 9 the back area and stage row go away, and the title bar's right close icon
            // leads to the same exit dialog as the back button.
            backRl.setVisibility(View.GONE);
            clTop.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setRightImageResource(R.mipmap.icon_exercise_title_close);
            titleBar.setOnRightClickListener(v -> handleBack());
            // The left listener is an empty lambda, so a tap on the left side runs no code here.
            titleBar.setOnLeftClickListener(v -> {
            });
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        chineseToEnglishToCFrag = new ChineseToEnglishToCFrag();
        englishToChineseToCFrag = new EnglishToChineseToCFrag();
        simpleSpellToCFrag = new SimpleSpellToCFrag();
        listeningSelectionToCFrag = new ListeningSelectionToCFrag();
        fullSpellSelectToCFrag = new FullSpellSelectToCFrag();
        phonicsToCFrag = new PhonicsToCFrag();
        listeningWordAnywhereFrag = new ListeningWordAnywhereFrag();

        fragments = new ArrayList<>();
        fragments.add(chineseToEnglishToCFrag);
        fragments.add(englishToChineseToCFrag);
        fragments.add(simpleSpellToCFrag);
        fragments.add(listeningSelectionToCFrag);
        fragments.add(fullSpellSelectToCFrag);
        fragments.add(phonicsToCFrag);
        fragments.add(listeningWordAnywhereFrag);

        // Removes any fragment already in contain_ll, such as one the FragmentManager restored
        // after recreation, so that the container holds only the seven new instances the fields
        // point to. Otherwise an old copy would stay on screen that showOrHind never hides.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.contain_ll) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.contain_ll, chineseToEnglishToCFrag);
        transaction.add(R.id.contain_ll, englishToChineseToCFrag);
        transaction.add(R.id.contain_ll, simpleSpellToCFrag);
        transaction.add(R.id.contain_ll, listeningSelectionToCFrag);
        transaction.add(R.id.contain_ll, fullSpellSelectToCFrag);
        transaction.add(R.id.contain_ll, phonicsToCFrag);
        transaction.add(R.id.contain_ll, listeningWordAnywhereFrag);

        // commit is asynchronous, but the transaction opened by showOrHind on the next line is
        // queued after it, so the hides apply to the fragments just added.
        transaction.commit();
        //默认先隐藏所有的frag
        showOrHind(null);

        // Tied to this activity's lifecycle: any Fragment posted under this key becomes the only
        // visible one.
        LiveEventBus.get().with("exercise_show_or_hide_frag", Fragment.class).observe(this, fragment -> showOrHind(fragment));

        setRunnable();
    }

    /**
     * One runnable per question type, kept in fields so onDestroy can cancel the exact instances
     * passed to postDelayed. Type 7 has none, and types 6 and 8 both show phonicsToCFrag.
     */
    private Runnable runnable1;
    private Runnable runnable2;
    private Runnable runnable3;
    private Runnable runnable4;
    private Runnable runnable5;
    private Runnable runnable6;
    private Runnable runnable8;
    private Runnable runnable9;

    /**
     * Each runnable shows its fragment and then posts BaseBean "exercise_show_to_c_N" on EventBus
     * for subscribers. The mapping is not the list order: 1 shows englishToChineseToCFrag, 2
     * chineseToEnglishToCFrag, 4 fullSpellSelectToCFrag and 5 listeningSelectionToCFrag.
     */
    private void setRunnable() {

        runnable1 = new Runnable() {
            @Override
            public void run() {
                showOrHind(englishToChineseToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_1"));
            }
        };

        runnable2 = new Runnable() {
            @Override
            public void run() {
                showOrHind(chineseToEnglishToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_2"));
            }
        };

        runnable3 = new Runnable() {
            @Override
            public void run() {
                showOrHind(simpleSpellToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_3"));
            }
        };

        runnable4 = new Runnable() {
            @Override
            public void run() {
                showOrHind(fullSpellSelectToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_4"));
            }
        };

        runnable5 = new Runnable() {
            @Override
            public void run() {
                showOrHind(listeningSelectionToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_5"));
            }
        };

        runnable6 = new Runnable() {
            @Override
            public void run() {
                showOrHind(phonicsToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_6"));
            }
        };

        runnable8 = new Runnable() {
            @Override
            public void run() {
                showOrHind(phonicsToCFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_8"));
            }
        };

        runnable9 = new Runnable() {
            @Override
            public void run() {
                showOrHind(listeningWordAnywhereFrag);
                EventBus.getDefault().post(new BaseBean("exercise_show_to_c_9"));
            }
        };
    }

    /**
     * A null argument hides every fragment. commitAllowingStateLoss lets this run from a delayed
     * runnable or an observer after the state has been saved without throwing
     * IllegalStateException.
     */
    private void showOrHind(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //先隐藏所有的
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        //再显示其中之一
        if (fragment != null) {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        if ("to_c_begin_index_pre_school".equals(startWhere) || "to_c_begin_calender_pre_school".equals(startWhere)) {
            mPresenter.getStartPreSchool();
        } else if ("to_c_begin_special_exercise".equals(startWhere)) {
            //专项练习
            Map map = (Map) DataHolder.getInstance().getData("special_exercise");
            mPresenter.getStartSpecial(map);
        } else if ("to_c_begin_index_start_study".equals(startWhere)) {
            // -1 is sent when DataHolder holds no hide_new_word_list value.
            int hide_new_word_list = -1;
            if (DataHolder.getInstance().getData("hide_new_word_list") != null) {
                hide_new_word_list = (int) DataHolder.getInstance().getData("hide_new_word_list");
            }
            //非专项学习
            mPresenter.startStudyExercise("study", firstReviewId, hide_new_word_list, null);
        } else if ("to_c_begin_index_start_review".equals(startWhere)) {
            //非专项复习
            mPresenter.startStudyExercise("review", firstReviewId, -1, null);
        } else if ("to_c_begin_calender_start_study".equals(startWhere)) {
            // Unlike the index study source, the calendar study source also forwards
            // supplement_day, which may be null.
            String supplementDay = null;
            if (DataHolder.getInstance().getData("supplement_day") != null) {
                supplementDay = (String) DataHolder.getInstance().getData("supplement_day");
            }
            int hide_new_word_list = -1;
            if (DataHolder.getInstance().getData("hide_new_word_list") != null) {
                hide_new_word_list = (int) DataHolder.getInstance().getData("hide_new_word_list");
            }
            mPresenter.startStudyExercise("study", firstReviewId, hide_new_word_list, supplementDay);
        } else if ("to_c_begin_special_book".equals(startWhere)) {
            // book_id is kept only when the map supplies one; the whole map goes to the presenter
            // either way.
            Map mapExercise = (Map) DataHolder.getInstance().getData("special_book");
            if (mapExercise.get("book_id") != null) {
                book_id = (int) mapExercise.get("book_id");
            }
            mPresenter.getSpecialBookExercise(mapExercise);
        }
    }

    @OnClick(R.id.back_rl)
    public void onViewClicked() {
        handleBack();
    }

    /**
     * 切换fragment
     *
     * @param position 题目的位置
     */
    private void switchFrag(int position) {
        // Every question after the first first tells the fragments to clear their views, then
        // switches after 800 ms. Example: position 0 switches at once with no clean event, while
        // position 3 posts the clean event immediately and shows its fragment 800 ms later.
        if (position != 0) {
            //通知fragment清理相应数据
            EventBus.getDefault().post(new BaseBean("event_exercise_clean_view"));
        }
        //第一题不需要延迟
        long delayMillis = 800;
        if (position == 0) {
            delayMillis = 0;
        }
        // Question type 7 or any other unlisted type posts no runnable, so the previous fragment
        // stays visible after the clean event.
        switch (exerciseList.get(position).question_type) {
            case 1:
                backRl.postDelayed(runnable1, delayMillis);
                break;
            case 2:
                backRl.postDelayed(runnable2, delayMillis);
                break;
            case 3:
                backRl.postDelayed(runnable3, delayMillis);
                break;
            case 4:
                backRl.postDelayed(runnable4, delayMillis);
                break;
            case 5:
                backRl.postDelayed(runnable5, delayMillis);
                break;
            case 6:
                backRl.postDelayed(runnable6, delayMillis);
                break;
            case 8:
                backRl.postDelayed(runnable8, delayMillis);
                break;
            case 9:
                // setTitleBar always receives 1 here, so a ten-question batch shows "1/10" on
                // every question.
                setTitleBar(1);
                backRl.postDelayed(runnable9, delayMillis);
                break;
        }
    }

    @Override
    public void setCollectStatusSuccess(int word_id, int collect_status) {

    }

    @Override
    public void setWrongClickNumAdd() {
        wrongClickNum++;
    }

    @Override
    public int getWrongClickNum() {
        return wrongClickNum;
    }

    @Override
    public void resetWrongClickNum() {
        wrongClickNum = 0;
    }

    /**
     * Example: with 5 questions, leaving position 4 makes currentPosition 5, which is at least 5,
     * so the end-of-batch route runs instead of switchFrag. Pre-school sources open the report and
     * finish. The other sources ask the presenter for more, and an unknown startWhere just
     * returns.
     */
    public void nextQuestion() {
        //答题逻辑中的wrongClickNum属于每个题目
        //清零用在答题页下一题时
        resetWrongClickNum();

        currentPosition++;
        if (currentPosition >= exerciseList.size()) {
            //练习结束
            if ("to_c_begin_index_pre_school".equals(startWhere)) {
                ExerciseToCReportActivity.start(this, resultBean.info.id, null);
                EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                finish();
                return;
            } else if ("to_c_begin_special_exercise".equals(startWhere)) {
                //专项练习
                Map map = (Map) DataHolder.getInstance().getData("special_exercise");
                // Writes into the map held by DataHolder, so the next special request carries the
                // current batch's first_review_id.
                map.put("first_review_id", resultBean.info.first_review_id);
                mPresenter.getStartSpecialMore(map);
                return;
            } else if ("to_c_begin_index_start_study".equals(startWhere)) {
                //非专项学习
                mPresenter.startStudyExerciseMore("study", resultBean.info.first_review_id, -1, null);
                return;
            } else if ("to_c_begin_index_start_review".equals(startWhere)) {
                //非专项复习
                mPresenter.startStudyExerciseMore("review", resultBean.info.first_review_id, -1, null);
                return;
            } else if ("to_c_begin_calender_start_study".equals(startWhere)) {
                String supplementDay = null;
                if (DataHolder.getInstance().getData("supplement_day") != null) {
                    supplementDay = (String) DataHolder.getInstance().getData("supplement_day");
                }
                mPresenter.startStudyExerciseMore("study", resultBean.info.first_review_id, -1, supplementDay);
                return;
            } else if ("to_c_begin_calender_pre_school".equals(startWhere)) {
                String supplementDay = null;
                if (DataHolder.getInstance().getData("supplement_day") != null) {
                    supplementDay = (String) DataHolder.getInstance().getData("supplement_day");
                }
                ExerciseToCReportActivity.start(this, resultBean.info.id, supplementDay);
                EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                finish();
                return;
            } else if ("to_c_begin_special_book".equals(startWhere)) {
                mPresenter.getSpecialBookExerciseMore(resultBean.info.first_review_id);
                return;
            }
            return;
        }
        switchFrag(currentPosition);

    }

    /**
     * 专项听选，再次获取题目
     */
    public void nextSpecialListenData() {
        // Only the two special sources request another set; any other startWhere makes this a
        // no-op.
        if ("to_c_begin_special_book".equals(startWhere)) {
            mPresenter.getSpecialBookExerciseMore(resultBean.info.first_review_id);
        } else if ("to_c_begin_special_exercise".equals(startWhere)) {
            //专项练习
            Map map = (Map) DataHolder.getInstance().getData("special_exercise");
            map.put("first_review_id", resultBean.info.first_review_id);
            mPresenter.getStartSpecialMore(map);
        }

    }

    public void setTitleBar(int position) {
        // Example: position 1 with 12 questions gives "1/12".
        titleBar.setLeftString(position + "/" + exerciseList.size());
    }

    @Override
    public void getStartExercise(ExerciseToCBean resultBean) {
        if (resultBean != null) {
            this.resultBean = resultBean;

            if (this.resultBean.info != null) {
                setInfoId(this.resultBean.info.id);
                setTopText();
            }

            //某些情况并不能获取到单词列表
            if (this.resultBean.list == null || this.resultBean.list.size() == 0) {
                //通知首页刷新数据、取回数据，重新显示数据
                ToastUtils.showCenterToast("暂无练习");
                EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                finish();
                return;
            }

            exerciseList = this.resultBean.list;
            currentPosition = 0;
            switchFrag(currentPosition);
            startPoll();
        }
    }

    /**
     * 轮询检测答题状态
     */
    private void startPoll() {
        // Polls every 5000 ms with the current batch's info_id and source "review", in place of
        // the previous batch's task. onDestroy stops the task.
        if (timeTask != null) timeTask.stop();
        Map map = new HashMap<>();
        map.put("info_id", resultBean.info.id);
        map.put("source", "review");
        timeTask = new MyTimeTask(5000L, new TimerTask() {
            @Override
            public void run() {
                mPresenter.pollingQuestion(map);
            }
        });
        timeTask.start();
    }

    /**
     * Pre-school and special sources hide the stage row. Calendar study and plan_type 2 highlight
     * only practise. Otherwise info.stage "1", "2" or "3" picks the highlighted label, and any
     * other stage leaves the views as they were.
     */
    private void setTopText() {
        if ("to_c_begin_index_pre_school".equals(startWhere) || "to_c_begin_special_exercise".equals(startWhere) || "to_c_begin_special_book".equals(startWhere) || "to_c_begin_calender_pre_school".equals(startWhere)) {
            clTop.setVisibility(View.GONE);
            return;
        }
        clTop.setVisibility(View.VISIBLE);
        // This branch leaves tvReview and point0 as they were and hides the consolidate label, its
        // point and the connecting line.
        if ("to_c_begin_calender_start_study".equals(startWhere) || QjyApp.userPlan.plan_info.plan_type == 2) {
            tvPractise.setTextColor(getResources().getColor(R.color.color_ff8c00));
            point1.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
            tvConsolidate.setVisibility(View.GONE);
            point2.setVisibility(View.GONE);
            pointLine.setVisibility(View.GONE);
            return;
        }

        if ("1".equals(resultBean.info.stage)) {
            tvReview.setTextColor(getResources().getColor(R.color.color_ff8c00));
            point0.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);

            tvReview.setVisibility(View.VISIBLE);
            point0.setVisibility(View.VISIBLE);
            tvPractise.setVisibility(View.GONE);
            tvConsolidate.setVisibility(View.GONE);
            point1.setVisibility(View.GONE);
            point2.setVisibility(View.GONE);
            pointLine.setVisibility(View.GONE);
        } else if ("2".equals(resultBean.info.stage)) {
            // In stage 2 practise is orange and consolidate is reset to grey; stage 3 below is the
            // same layout with the two colours swapped.
            tvPractise.setTextColor(getResources().getColor(R.color.color_ff8c00));
            point1.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);

            tvPractise.setVisibility(View.VISIBLE);
            tvConsolidate.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.GONE);
            point0.setVisibility(View.GONE);
            point1.setVisibility(View.VISIBLE);
            pointLine.setVisibility(View.VISIBLE);

            point2.setBackgroundResource(R.drawable.rect_shape_6_d8d8d8);
            tvConsolidate.setTextColor(getResources().getColor(R.color.color_5f5f5f));
        } else if ("3".equals(resultBean.info.stage)) {
            tvConsolidate.setTextColor(getResources().getColor(R.color.color_ff8c00));
            point2.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);

            tvPractise.setVisibility(View.VISIBLE);
            tvConsolidate.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.GONE);
            point0.setVisibility(View.GONE);
            point1.setVisibility(View.VISIBLE);
            pointLine.setVisibility(View.VISIBLE);

            point1.setBackgroundResource(R.drawable.rect_shape_6_d8d8d8);
            tvPractise.setTextColor(getResources().getColor(R.color.color_5f5f5f));
        }
    }

    /**
     * Forwards to the presenter with the current book_id, which is 0 outside the special-book
     * source.
     */
    public void collectWord(int collect_status, String word_id, TextView textView) {
        //更新收藏状态，并且改变收藏按钮的文字
        mPresenter.setWordCollectStatus(this, collect_status, word_id, textView, book_id);
    }

    public List<ExerciseToCBean.ListBean> getSpecialWordListenData() {
        //返回给专项听写使用的item数据
        return exerciseList;
    }

    @Override
    public void getExerciseReport(ExerciseToCReportBean resultBean) {
        // Any non-zero points, negative ones included, show a reward dialog that cannot be
        // cancelled; its callback posts the refresh and finishes, so the activity closes only
        // after the dialog is confirmed.
        if (resultBean.points_info.points != 0) {
            //显示奖励
            MyDialog myDialog = MyDialog.getInstance(18);
            myDialog.showExerciseRewardDialog(getSupportFragmentManager(), "" + resultBean.points_info.points, () -> {
                //通知首页刷新数据、取回数据，重新显示数据
                EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                finish();
            });
            myDialog.setCancelable(false);
        } else {
            //通知首页刷新数据、取回数据，重新显示数据
            EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
            finish();
        }
    }

    @Override
    public void getStartSpecialMore(ExerciseToCBean resultBean) {
        // total 0 ends the session: the report is requested for this.resultBean, which is still
        // the batch just finished because the new bean has not been stored yet.
        if (resultBean.total == 0) {
            //最后一页不用弹框，直接走汇总
            Map<String, Object> map = new HashMap<>();
            map.put("info_id", this.resultBean.info.id);
            mPresenter.getExerciseReport(map);
            return;
        }
        if (question_type == 9) {
            //专项听写
            MyDialog.getInstance(22).showListenWordDialog(getSupportFragmentManager(), exerciseList.size(), () -> getStartExercise(resultBean));
        } else {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setCancelable(false);
            dialogBean.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed by cancel or an outside touch. The first callback
            // exits and the second starts the new batch through getStartExercise.
            dialogBean.showCommonDialog(this, 0, "要继续下一组练习吗？",
                    "", "取消", "确认",
                    o -> { //退出本页
                        //通知首页刷新数据、取回数据，重新显示数据
                        EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                        finish();
                    }, o -> {
                        getStartExercise(resultBean);
                    });

            DialogUtils exitDialog = new DialogUtils(dialogBean);
            exitDialog.show();
        }
    }

    @Override
    public void getStartExerciseMore(ExerciseToCBean resultBean) {
        if (resultBean != null) {
            this.resultBean = resultBean;
            // finish_type 0 means the session continues. A batch with total 0 and
            // show_new_word_list 1 goes to the mastered-word removal screen, and any other batch
            // goes to getStartExercise, which finishes with a toast if its list is empty.
            if (this.resultBean.info.finish_type == 0) {
                if (this.resultBean.total == 0 && this.resultBean.info.show_new_word_list == 1) {
                    //进入去除已掌握单词页面
                    String supplementDay = null;
                    // supplement_day is forwarded only for the calendar study source.
                    if ("to_c_begin_calender_start_study".equals(startWhere) && DataHolder.getInstance().getData("supplement_day") != null) {
                        supplementDay = (String) DataHolder.getInstance().getData("supplement_day");
                    }
                    RemoveMasterWordActivity.start(this, resultBean.info.first_review_id, supplementDay, resultBean.info.show_new_word_list);
                    EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                    finish();
                } else {
                    getStartExercise(resultBean);
                }
            } else {
                //跳转到结束页面并移除本页
                LeanFantasticActivity.start(this, this.resultBean.info.first_review_id, resultBean.info.finish_type, "" + QjyApp.userPlan.plan_info.plan_id);
                EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                EventBus.getDefault().post(new BaseBean("event_refresh_user_calendar"));
                finish();
            }
        }
    }

    @Override
    public ExerciseToCBean.ListBean getQuestionBean() {
        // Valid only while a question is shown. Once nextQuestion passes the end, currentPosition
        // equals the list size until getStartExercise resets it.
        return exerciseList.get(currentPosition);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes to the same confirmation dialog instead of finishing straight
        // away.
        handleBack();
    }

    /**
     * The "不练了" button sets QjyApp.isExerciseBack, stops audio that is still playing, posts a
     * refresh and finishes. The other button has no callback, so choosing it leaves the exercise
     * running.
     */
    private void handleBack() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "是否退出本次练习?",
                "", "不练了", "绝不半途而废",
                o -> { //确认退出本页
                    QjyApp.isExerciseBack = true;
                    if (AudioPlayerManager.getInstance().isPlaying()) {
                        AudioPlayerManager.getInstance().stop(true);
                    }
                    //通知首页刷新数据、取回数据，重新显示数据
                    EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
                    finish();
                }, null);
        DialogUtils exitDialog = new DialogUtils(dialogBean);
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (timeTask != null) {
            timeTask.stop();
        }

        if (backRl != null) {
            //取消postDelayed
            if (runnable1 != null) {
                backRl.removeCallbacks(runnable1);
            }
            if (runnable2 != null) {
                backRl.removeCallbacks(runnable2);
            }
            if (runnable3 != null) {
                backRl.removeCallbacks(runnable3);
            }
            if (runnable4 != null) {
                backRl.removeCallbacks(runnable4);
            }
            if (runnable5 != null) {
                backRl.removeCallbacks(runnable5);
            }
            if (runnable6 != null) {
                backRl.removeCallbacks(runnable6);
            }
            if (runnable8 != null) {
                backRl.removeCallbacks(runnable8);
            }
            if (runnable9 != null) {
                backRl.removeCallbacks(runnable9);
            }
        }
        super.onDestroy();
    }
}
