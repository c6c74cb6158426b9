/*
 * Drives the English study home screen: `initData` asks the presenter for the guide course list
 * and the user's current study plan, and the presenter answers through `showGuideCourseList` and
 * `showCurrentStudyPlan`, which fill the views and pick one of the layout groups through
 * `switchLayout`. The plan is kept in `userPlan` and mirrored in `QjyApp.userPlan`, and the click
 * handler routes each button to another screen or a presenter call based on that plan's state.
 * Skip and finish callbacks, and EventBus messages, re-request the plan or course list so the
 * screen redraws. MMKV flags gate the first-run guide image and the one-time membership-expired
 * dialog.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.listener.AsyncCallback;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.GuideCourseListBean;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.dto.WordSearchDTO;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.view.ScaleTextView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EngIndexActivity extends BaseActivity<NewStudyFlowPresenter, NewStudyFlowModel> implements NewStudyFlowContract.IndexView, NewStudyFlowContract.BookPlanView {

    /**
     * Set to true by `handleGuideImg` when the guide image is shown on this launch. `initData`
     * reads it so the expired-member dialog is not stacked on top of the guide. In that case the
     * dialog is shown from the guide's callback instead, which is why `handleGuideImg` must run
     * before the status check in `initData`.
     */
    private boolean isShowUserGuide;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_word_book)
    TextView tvWordBook;
    @BindView(R.id.tv_pk)
    TextView tvPk;
    @BindView(R.id.tv_special_exercise)
    TextView tvSpecialExercise;
    @BindView(R.id.tv_day_surplus)
    TextView tvDaySurplus;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_word_learned)
    TextView tvWordLearned;
    @BindView(R.id.tv_word_total)
    TextView tvWordTotal;
    @BindView(R.id.seekBar)
    QjySeekBar seekBar;
    @BindView(R.id.tv_word_list)
    ScaleTextView tvWordList;
    @BindView(R.id.tv_share)
    ScaleTextView tvShare;
    @BindView(R.id.tv_other_plan)
    ScaleTextView tvOtherPlan;
    @BindView(R.id.tv_start_study)
    ScaleTextView tvStartStudy;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_skip_go)
    TextView tvSkipGo;
    @BindView(R.id.constraintLayout_course_1)
    ConstraintLayout constraintLayoutCourse1;
    @BindView(R.id.constraintLayout_course_2)
    ConstraintLayout constraintLayoutCourse2;
    @BindView(R.id.tv_course_1)
    TextView tvCourse1;
    @BindView(R.id.tv_course_1_apply)
    TextView tvCourse1Apply;
    @BindView(R.id.tv_course_status_1)
    TextView tvCourseStatus1;
    @BindView(R.id.tv_course_2)
    TextView tvCourse2;
    @BindView(R.id.tv_course_2_apply)
    TextView tvCourse2Apply;
    @BindView(R.id.tv_course_status_2)
    TextView tvCourseStatus2;
    @BindView(R.id.tv_course_guide)
    ScaleTextView tvCourseGuide;
    @BindView(R.id.tv_play_set)
    ScaleTextView tvPlaySet;
    @BindView(R.id.tv_share_1)
    ScaleTextView tvShare1;
    @BindView(R.id.tv_word_list1)
    ScaleTextView tvWordList1;
    @BindView(R.id.tv_course_guide1)
    ScaleTextView tvCourseGuide1;
    @BindView(R.id.tv_complete_other_plan)
    ScaleTextView tvCompleteOtherPlan;
    @BindView(R.id.tv_book_name_1)
    TextView tvBookName1;
    @BindView(R.id.tv_calendar)
    ScaleTextView tvCalendar;
    @BindView(R.id.tv_calendar1)
    ScaleTextView tvCalendar1;
    @BindView(R.id.tv_progress_title)
    TextView tvProgressTitle;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.constraintLayout_case_1)
    ConstraintLayout constraintLayoutCase1;
    @BindView(R.id.constraintLayout_case_2)
    ConstraintLayout constraintLayoutCase2;
    @BindView(R.id.constraintLayout_case_3)
    ConstraintLayout constraintLayoutCase3;
    @BindView(R.id.constraintLayout_case_2_2)
    ConstraintLayout constraintLayoutCase22;
    @BindView(R.id.iv_exercise_exist)
    ImageView ivExerciseExist;

    /**
     * The first two entries of the last loaded guide course list. They stay null until the list
     * arrives, and the course card clicks do nothing while they are null.
     */
    private GuideCourseListBean guideCourse1;
    private GuideCourseListBean guideCourse2;
    /**
     * The latest plan from the presenter, null until `showCurrentStudyPlan` first runs. The
     * start-study branch returns early while it is null.
     */
    private UserStudyPlanBean userPlan;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EngIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The title bar's right button opens the word search screen.
        titleBar.setOnRightClickListener(new CommonTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                SearchActivity.start(EngIndexActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        // Runs first so `isShowUserGuide` is set before the membership check below.
        handleGuideImg();
        mPresenter.getGuideCourseList();
        mPresenter.getUserCurrentStudyPlan(-1);
        Logger.e(QjyApp.getUserInfo().member.status);
        // The expired dialog is shown here only when no guide image was opened on this launch.
        // Otherwise `handleGuideImg`'s callback shows it after the guide.
        if(!isShowUserGuide && "INVALID".equals(QjyApp.getUserInfo().member.status)) {
            showInvalidView();
        }
    }

    /**
     * Shows the dialog only while the "member_invalid" MMKV flag is unset (a missing key decodes
     * as false). Confirming the dialog stores true, so the dialog appears at most once across
     * launches after confirmation.
     */
    private void showInvalidView() {
        if(!MMKV.defaultMMKV().decodeBool("member_invalid")) {
            MyDialog dialog = MyDialog.getInstance(32);
            // The message tells the user the membership has expired and that trial content will be
            // used. The lambda runs on confirmation.
            dialog.showMemberInvalid("您的会员已到期\n将为您切换至体验内容",getSupportFragmentManager(), () -> {
                MMKV.defaultMMKV().encode("member_invalid", true);
                dialog.dismiss();
            },false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks for new exercises each time the screen returns to the front. The answer comes
        // back through `hasNewExercise` to toggle the badge.
        mPresenter.checkNewExercise();
    }

    @OnClick({R.id.constraintLayout_course_1, R.id.constraintLayout_course_2, R.id.tv_calendar, R.id.tv_start_study, R.id.constraint_pk, R.id.constraint_word_book, R.id.constraint_special_exercise, R.id.tv_switch_book, R.id.tv_word_list, R.id.tv_word_list1, R.id.tv_complete_other_plan, R.id.tv_other_plan, R.id.tv_calendar1, R.id.tv_share, R.id.tv_play_set, R.id.tv_course_guide, R.id.tv_share_1, R.id.tv_course_guide1, R.id.tv_skip_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_book:
                SwitchBookNewActivity.start(this);//切换书籍
                break;
            case R.id.tv_word_list:
            case R.id.tv_word_list1:
                // Books with `textbook_vac` 1 open the tabbed word list keyed by the book id as a
                // string. Any other value opens the plain word list.
                if(userPlan.book_info.textbook_vac == 1) {
                    WordTabsListActivity.start(this, userPlan.book_info.book_id + "");
                } else {
                    WordListActivity.start(this);//单词表
                }
                break;
            case R.id.tv_calendar:
            case R.id.tv_calendar1://月历
                CalendarActivity.start(this);
                break;
            case R.id.tv_start_study://开始学习
                // The branches are tried in order, so the review check wins over the pre-school
                // checks. For example, status 3 with `review_times` 2 starts a review round. With
                // `preschool_review_id` 0 the evaluation dialog is offered, and with a positive id
                // the pre-school exercise opens. A negative id, such as -1 after skipping, falls
                // through to the unfinished-flow check or a plain study start.
                if (userPlan == null) return;
                if (userPlan.plan_info.status == 3 && userPlan.plan_info.review_times != 0) {
                    //复习阶段，开启轮复习
                    ExerciseToCActivity.start(this, "to_c_begin_index_start_review", "to_c_begin_index_start_review", -2);
                } else if (userPlan.plan_info.preschool_review_id == 0) {
                    //1.进入考试
                    MyDialog instance = MyDialog.getInstance(12);
                    // The dialog greets the user by name. The first button opens the pre-school
                    // evaluation. The second asks the presenter to skip it, whose success callback
                    // `skipPreschoolTestSuccess` then starts study.
                    instance.showEvaluationDialog(getSupportFragmentManager(), QjyApp.getUser_2().name + "，很高兴见到你！我是你的智能AI老师小趣。接下来通过学前简短的测评，更加了解你自己！", v -> {
                        ExerciseToCActivity.start(this, "to_c_begin_index_pre_school", "to_c_begin_index_pre_school", -2);
                        instance.dismiss();
                    }, v -> {
                        //暂时跳过
                        mPresenter.skipPreschoolTest();
                        instance.dismiss();
                    });
                } else if (userPlan.plan_info.preschool_review_id > 0) {
                    //2.进入练习
                    ExerciseToCActivity.start(this, "to_c_begin_index_pre_school", "to_c_begin_index_pre_school", -2);
                } else if (userPlan.plan_info.flow_unfinished == 1) {
                    //3.进入正常学习流程
                    //具有未完成的学习流程，提示是否继续未完成的流程
                    DialogBean dialogBean = new DialogBean();
                    // Only the "continue" button has an action, which resumes study. Cancel passes
                    // null and just closes the dialog.
                    dialogBean.showCommonDialog(this, 0, "提示"
                            , "当前有未完成的练习，继续上次未完成的练习"
                            , "取消", "继续练习", null, s -> mPresenter.startStudy("study", -5, -1, null));
                    new DialogUtils(dialogBean).show();
                } else {
                    mPresenter.startStudy("study", -5, -1, null);
                }
                break;
            case R.id.tv_other_plan://其他计划
                // Only plan type 1 in status 2 (today's task done, per the comment) studies one
                // more group, with the extra argument 1. Every other case opens the plan page for
                // the current book. This matches the button label set in `showCurrentStudyPlan`.
                if (userPlan.plan_info.plan_type == 1 && userPlan.plan_info.status == 2) {
                    //在学习阶段，并且今日任务完成；则点击再学一组进行学习
                    mPresenter.startStudy("study", -5, -1, null, 1);
                } else {
                    MyPlanActivity.start(this, userPlan.book_info.book_id);
                }
                break;
            case R.id.tv_complete_other_plan://其他计划
                MyPlanActivity.start(this, userPlan.book_info.book_id);
                break;
            case R.id.tv_skip_go:
                //跳过导引课
                mPresenter.skipGuideCourse();
                break;
            case R.id.constraint_pk:
                ChallengeActivity.start(this);//pk赛
                break;
            case R.id.constraint_special_exercise:
                SpecialExerciseActivity.start(this, 1);
                break;
            case R.id.constraint_word_book:
                WordBookActivity.start(this);
                break;
            case R.id.constraintLayout_course_1:
                // A course with `is_series` 1 opens the series course screen. Any other value
                // opens the single video detail, both keyed by the id as a string.
                if (guideCourse1 != null) {
                    if (guideCourse1.is_series == 1) {
                        //跳转到系列课
                        RecommendSeriesCourseActivity.start(this, guideCourse1.id + "", true);
                    } else {
                        //跳转到非结构性课程详情
                        VideoDetailActivity.start(this, guideCourse1.id + "", "", true,true);
                    }
                }
                break;
            case R.id.constraintLayout_course_2:
                if (guideCourse2 != null) {
                    if (guideCourse2.is_series == 1) {
                        //跳转到系列课
                        RecommendSeriesCourseActivity.start(this, guideCourse2.id + "", true);
                    } else {
                        //跳转到非结构性课程详情
                        VideoDetailActivity.start(this, guideCourse2.id + "", "", true,true);
                    }
                }
                break;
            case R.id.tv_course_guide:
            case R.id.tv_course_guide1:
                //推荐课程
                RecommendCourseActivity.start(this);
                break;
            case R.id.tv_share://分享首页
                // Share type 1 is the home page share and type 2 (below) is the later-rounds
                // share, both keyed by the plan id as a string.
                ShareActivity.start(this, 1, userPlan.plan_info.plan_id + "");
                break;
            case R.id.tv_share_1:
                //分享后继轮次
                ShareActivity.start(this, 2, userPlan.plan_info.plan_id + "");
                break;
            case R.id.tv_play_set: //玩法设置
                if (userPlan != null && userPlan.book_info != null) {
                    MyPlanActivity.start(this, userPlan.book_info.book_id);
                }
                break;
        }
    }

    @Override
    public void showGuideCourseList(List<GuideCourseListBean> guideCourseList) {
        // A null or empty list leaves the course cards as they were. The first item always fills
        // slot 1, and slot 2 is filled only when a non-null second item exists.
        if (!ListUtil.isEmpty(guideCourseList)) {
            GuideCourseListBean course1 = guideCourseList.get(0);
            guideCourse1 = course1;
            tvCourse1.setText(course1.title);
            tvCourse1Apply.setText(course1.application);
            // `finished_precourse` 1 shows the green "completed" icon and text. Any other value
            // shows the grey "not completed" look.
            if (course1.finished_precourse == 1) {
                //已完成导引课
                Drawable img_the = ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_index_course_studyed);
                tvCourseStatus1.setCompoundDrawablesWithIntrinsicBounds(null, img_the, null, null);
                tvCourseStatus1.setText("已完成");
                tvCourseStatus1.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_5bad17));
            } else {
                //未完成导引课
                Drawable img_the = ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_index_course_un_study);
                tvCourseStatus1.setCompoundDrawablesWithIntrinsicBounds(null, img_the, null, null);
                tvCourseStatus1.setText("未完成");
                tvCourseStatus1.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_5f5f5f));
            }

            if (guideCourseList.size() > 1 && guideCourseList.get(1) != null) {
                GuideCourseListBean course2 = guideCourseList.get(1);
                guideCourse2 = course2;
                tvCourse2.setText(course2.title);
                tvCourse2Apply.setText(course2.application);
                if (course2.finished_precourse == 1) {
                    //已完成导引课
                    Drawable img_the = ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_index_course_studyed);
                    tvCourseStatus2.setCompoundDrawablesWithIntrinsicBounds(null, img_the, null, null);
                    tvCourseStatus2.setText("已完成");
                    tvCourseStatus2.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_5bad17));
                } else {
                    //未完成导引课
                    Drawable img_the = ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_index_course_un_study);
                    tvCourseStatus2.setCompoundDrawablesWithIntrinsicBounds(null, img_the, null, null);
                    tvCourseStatus2.setText("未完成");
                    tvCourseStatus2.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_5f5f5f));
                }
            }

            // When every listed course is finished, the local setting is marked and the plan is
            // fetched again. `showCurrentStudyPlan` then moves past the guide layout.
            if (isFinishGuideCourse(guideCourseList)) {
                QjyApp.getSetting().finished_word_precourse = 1;
                mPresenter.getUserCurrentStudyPlan(-1);
            }

        }
    }

    @Override
    public void showCurrentStudyPlan(UserStudyPlanBean response) {
        // Kept in both places so other screens see the same plan. `skipPreschoolTestSuccess` edits
        // both copies.
        userPlan = response;
        QjyApp.userPlan = userPlan;
        tvTodayNum.setText(response.plan_info.plan_number + "");
        tvDaySurplus.setText(response.plan_info.left_days + "");
        tvBookName.setText(response.book_info.title);
        tvBookName1.setText(response.book_info.title);
        tvWordLearned.setText(response.plan_info.total_finished + "");
        // The seek bar's range is the book's word count. For example, 120 learned of 1500 shows
        // "120", "/1500" and a bar at 120 out of 1500.
        tvWordTotal.setText("/" + response.book_info.word_num);
        seekBar.setMax(response.book_info.word_num);
        seekBar.setProgress(response.plan_info.total_finished);

        // Plan types other than 1 and 2 leave this hint text unchanged.
        if (response.plan_info.plan_type == 1) {
            tv6.setText("明天开始进入复习");
        } else if (response.plan_info.plan_type == 2) {
            tv6.setText("即将开始复习，请在习题册完成");
        }

        // The guide layout (1) shows until the guide course is skipped or finished. After that the
        // layout follows the status. Status 2 with `today_left` 0 picks 22, which hides the start
        // button. Status 3 with `review_times` 0 picks the exam layout 3. Status 3 with 2 rounds
        // and 5 left picks 21 and labels the button with round 2. Any other status keeps the
        // current layout.
        if (QjyApp.getSetting().skip_word_precourse == 1 || QjyApp.getSetting().finished_word_precourse == 1) {
            //已跳过或已完成导引课
            if (response.plan_info.status == 1) {
                tvProgressTitle.setText("学习进度");
                tvStartStudy.setText("开始学习 GO");
                switchLayout(21);
            } else if (response.plan_info.status == 2) {
                tvProgressTitle.setText("学习进度");
                tvStartStudy.setText("开始学习 GO");
                tvOtherPlan.setText("再学一组");
                if (response.plan_info.today_left == 0) {
                    switchLayout(22);
                } else {
                    switchLayout(21);
                }
            } else if (response.plan_info.status == 3) {
                tvProgressTitle.setText("复习进度");
                tvOtherPlan.setText("其他计划");
                if (response.plan_info.review_times == 0) {
                    //进入考试
                    switchLayout(3);
                } else {
                    if (response.plan_info.today_left == 0) {
                        //今日任务完成
                        switchLayout(22);
                    } else {
                        switchLayout(21);
                    }
                    tvStartStudy.setText("开启第" + response.plan_info.review_times + "轮复习");
                }
            }
            // Applied after the status branches so type 2 plans always show "other plans". The
            // click handler also sends type 2 to the plan page.
            if(userPlan.plan_info.plan_type == 2) {
                tvOtherPlan.setText("其他计划");
            }
        } else {
            //没跳课进行导引课
            switchLayout(1);
        }

    }

    @Override
    public void skipGuideCourseSuccess() {
        // Records the skip locally, then refetches so `showCurrentStudyPlan` leaves the guide
        // layout.
        QjyApp.getSetting().skip_word_precourse = 1;
        mPresenter.getUserCurrentStudyPlan(-1);
    }

    @Override
    public void skipPreschoolTestSuccess() {
        // A value of -1 matches neither the 0 (evaluation dialog) nor the positive (pre-school
        // exercise) branch, so later start clicks go straight to study. Study is started right
        // away here as well.
        userPlan.plan_info.preschool_review_id = -1;
        QjyApp.userPlan.plan_info.preschool_review_id = -1;
        mPresenter.startStudy("study", -5, -1, null);
    }

    @Override
    public void showRecommendCourseList(List<RecommendCourseBean.CourseBean> response) {

    }

    @Override
    public void showExerciseToCData(ExerciseToCBean response) {
        // `show_new_word_list` 1 opens the new-word screen with that flag. Otherwise the exercise
        // screen opens at `first_review_id`.
        if(response.info.show_new_word_list == 1) {
            RemoveMasterWordActivity.start(this, response.info.first_review_id, null, response.info.show_new_word_list);
        } else {
            ExerciseToCActivity.start(this, "to_c_begin_index_start_study", "to_c_begin_index_start_study", response.info.first_review_id);
        }
    }

    @Override
    public void hasNewExercise(boolean hasNew) {
        // Shows the new-exercise badge only while the presenter reports new exercises.
        if(hasNew) {
            ivExerciseExist.setVisibility(View.VISIBLE);
        } else {
            ivExerciseExist.setVisibility(View.GONE);
        }
    }

    /**
     * 切换布局
     */
    private void switchLayout(int type) {
        // Code 1 is the guide layout, 21 is progress with the start button, 22 is progress with
        // the today-complete group and no start button, and 3 is the review exam layout. Codes 1
        // and 3 do not touch `constraintLayoutCase22` or the start button. An unknown code changes
        // nothing.
        switch (type) {
            case 1://导引课布局
                constraintLayoutCase1.setVisibility(View.VISIBLE);
                constraintLayoutCase2.setVisibility(View.GONE);
                constraintLayoutCase3.setVisibility(View.GONE);
                break;
            case 21:
                constraintLayoutCase1.setVisibility(View.GONE);
                constraintLayoutCase2.setVisibility(View.VISIBLE);
                constraintLayoutCase3.setVisibility(View.GONE);
                constraintLayoutCase22.setVisibility(View.GONE);
                tvStartStudy.setVisibility(View.VISIBLE);

                break;
            case 22:
                constraintLayoutCase1.setVisibility(View.GONE);
                constraintLayoutCase2.setVisibility(View.VISIBLE);
                constraintLayoutCase3.setVisibility(View.GONE);
                constraintLayoutCase22.setVisibility(View.VISIBLE);
                tvStartStudy.setVisibility(View.GONE);
                break;
            case 3:
                constraintLayoutCase1.setVisibility(View.GONE);
                constraintLayoutCase2.setVisibility(View.GONE);
                constraintLayoutCase3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the presenter is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBeen) {
        switch (baseBeen.msgType) {
            case "event_change_plan_success":
            // A plan change or refresh re-requests the plan. A finished guide course re-requests
            // the course list, which can chain into a plan refetch when all courses are done.
            case "event_refresh_user_plan":
                //改变计划、刷新计划，刷新首页信息
                mPresenter.getUserCurrentStudyPlan(-1);
                break;
            case "event_finish_guide_course_success"://完成导引课
                mPresenter.getGuideCourseList();
                break;
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout that the `@BindView` fields above are bound from.
        return R.layout.act_eng_index;
    }

    /**
     * Returns false as soon as any course has `finished_precourse` 0. Any other value counts as
     * finished, and a null or empty list returns true.
     */
    private boolean isFinishGuideCourse(List<GuideCourseListBean> guideCourseList) {
        if(!ListUtil.isEmpty(guideCourseList)) {
            for (GuideCourseListBean bean : guideCourseList) {
                if(bean.finished_precourse == 0) {
                    return false;//未完成导引课
                }
            }
        }
        return true;
    }

    private void handleGuideImg() {
        // The key joins the app version code with "index", so version code 57 gives "57index". The
        // guide is therefore tracked separately for each app version.
        if (!MMKV.defaultMMKV().decodeBool(DeviceUtil.getVersionCode(QjyApp.getContext()) + "index")) {
            isShowUserGuide = true;
            // Showing the guide also replaces the cached search history with an empty
            // `WordSearchDTO`.
            MMKV.defaultMMKV().encode("search_history", new WordSearchDTO());//删除缓存搜索记录
            MyDialog.getInstance(27).showUserGuide(R.mipmap.user_guide_index, "index", getSupportFragmentManager(), new AsyncCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    // Runs on the guide's success callback, so an expired membership is reported
                    // after the guide. A failure does nothing.
                    if("INVALID".equals(QjyApp.getUserInfo().member.status)) {
                        showInvalidView();//显示过期
                    }
                }

                @Override
                public void onFail(int code, String msg) {


                }
            });
        }
    }
}
