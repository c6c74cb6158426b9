/*
 * Connects the views of an inflated screen layout to the fields of an EngIndexActivity and sends
 * their clicks to that activity. The constructor looks up each view by id under one root view,
 * stores it in the matching activity field, and for 19 clickable views attaches a listener that
 * calls the activity's single onViewClicked method. Those same 19 views are also kept in this
 * object's own fields. unbind later clears every activity field it set and removes every listener
 * it attached, and it may run only once per binding.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class EngIndexActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; non-null from construction until unbind, which sets it to null and
     * uses that null to reject a second call.
     */
    private EngIndexActivity target;

    /**
     * Each of the 19 View fields keeps one clicked view so unbind can remove that view's listener.
     * Some of these views have no field on the activity, so these fields are the only reference
     * left for them.
     */
    private View courseLayout1View;
    private View courseLayout2View;
    private View skipGoView;
    private View playSetView;
    private View startStudyView;
    private View shareView;
    private View otherPlanView;
    private View wordListView;
    private View calendarView;
    private View courseGuideView;
    private View completeOtherPlanView;
    private View wordList1View;
    private View calendar1View;
    private View courseGuide1View;
    private View share1View;
    private View constraintWordBookView;
    private View constraintSpecialExerciseView;
    private View constraintPkView;
    private View switchBookView;

    /**
     * Uses the window's decor view as the search root, so every id below is found anywhere in the
     * activity's window. The layout must already be set as content, otherwise the first lookup
     * throws.
     */
    public EngIndexActivity_ViewBinding(EngIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. The lookups run in order and stop at the first
     * failure, so a missing view leaves the activity fields after it unset and attaches none of
     * the later listeners.
     */
    public EngIndexActivity_ViewBinding(EngIndexActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent under source or the view is not of the given class, so a layout change shows
        // up on the first bind and not later as a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourse1 = Utils.findRequiredViewAsType(source, R.id.tv_course_1, "field 'tvCourse1'", TextView.class);
        target.tvCourse1Apply = Utils.findRequiredViewAsType(source, R.id.tv_course_1_apply, "field 'tvCourse1Apply'", TextView.class);
        target.tvCourseStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_course_status_1, "field 'tvCourseStatus1'", TextView.class);
        // A view that needs both a field and a listener is looked up once with findRequiredView
        // and then cast in a separate step, so the same instance is stored on the activity, kept
        // here for unbind and given the listener.
        View courseLayout1 = Utils.findRequiredView(source, R.id.constraintLayout_course_1, "field 'constraintLayoutCourse1' and method 'onViewClicked'");
        target.constraintLayoutCourse1 = Utils.castView(courseLayout1, R.id.constraintLayout_course_1, "field 'constraintLayoutCourse1'", ConstraintLayout.class);
        courseLayout1View = courseLayout1;
        // DebouncingOnClickListener drops a click that follows another in quick succession and
        // only then calls doClick, so a double tap does not run the handler twice.
        courseLayout1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding calls the same onViewClicked with the
                // clicked view, so the activity must tell them apart by p0.getId(). An id added
                // here also needs a case there.
                target.onViewClicked(p0);
            }
        });
        target.tvCourse2 = Utils.findRequiredViewAsType(source, R.id.tv_course_2, "field 'tvCourse2'", TextView.class);
        target.tvCourse2Apply = Utils.findRequiredViewAsType(source, R.id.tv_course_2_apply, "field 'tvCourse2Apply'", TextView.class);
        target.tvCourseStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_course_status_2, "field 'tvCourseStatus2'", TextView.class);
        View courseLayout2 = Utils.findRequiredView(source, R.id.constraintLayout_course_2, "field 'constraintLayoutCourse2' and method 'onViewClicked'");
        target.constraintLayoutCourse2 = Utils.castView(courseLayout2, R.id.constraintLayout_course_2, "field 'constraintLayoutCourse2'", ConstraintLayout.class);
        courseLayout2View = courseLayout2;
        courseLayout2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View skipGo = Utils.findRequiredView(source, R.id.tv_skip_go, "field 'tvSkipGo' and method 'onViewClicked'");
        target.tvSkipGo = Utils.castView(skipGo, R.id.tv_skip_go, "field 'tvSkipGo'", TextView.class);
        skipGoView = skipGo;
        skipGo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The case containers are bound as fields only and get no listener, so clicks on them are
        // not handled by this binding.
        target.constraintLayoutCase1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_case_1, "field 'constraintLayoutCase1'", ConstraintLayout.class);
        View playSet = Utils.findRequiredView(source, R.id.tv_play_set, "field 'tvPlaySet' and method 'onViewClicked'");
        // The buttons are cast to ScaleTextView and not to TextView, so the layout must declare
        // that class for these ids or castView throws.
        target.tvPlaySet = Utils.castView(playSet, R.id.tv_play_set, "field 'tvPlaySet'", ScaleTextView.class);
        playSetView = playSet;
        playSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
        target.tvDaySurplus = Utils.findRequiredViewAsType(source, R.id.tv_day_surplus, "field 'tvDaySurplus'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        // The seek bar must be the library's QjySeekBar class; a plain SeekBar under this id would
        // fail the cast.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", QjySeekBar.class);
        target.tvWordTotal = Utils.findRequiredViewAsType(source, R.id.tv_word_total, "field 'tvWordTotal'", TextView.class);
        target.tvWordLearned = Utils.findRequiredViewAsType(source, R.id.tv_word_learned, "field 'tvWordLearned'", TextView.class);
        View startStudy = Utils.findRequiredView(source, R.id.tv_start_study, "field 'tvStartStudy' and method 'onViewClicked'");
        target.tvStartStudy = Utils.castView(startStudy, R.id.tv_start_study, "field 'tvStartStudy'", ScaleTextView.class);
        startStudyView = startStudy;
        startStudy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View share = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(share, R.id.tv_share, "field 'tvShare'", ScaleTextView.class);
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View otherPlan = Utils.findRequiredView(source, R.id.tv_other_plan, "field 'tvOtherPlan' and method 'onViewClicked'");
        target.tvOtherPlan = Utils.castView(otherPlan, R.id.tv_other_plan, "field 'tvOtherPlan'", ScaleTextView.class);
        otherPlanView = otherPlan;
        otherPlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // constraintLayoutCase22 and constraintLayoutCase2 hold two separate sets of word-list,
        // calendar and guide buttons, each with its own ids and fields.
        target.constraintLayoutCase22 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_case_2_2, "field 'constraintLayoutCase22'", ConstraintLayout.class);
        View wordList = Utils.findRequiredView(source, R.id.tv_word_list, "field 'tvWordList' and method 'onViewClicked'");
        target.tvWordList = Utils.castView(wordList, R.id.tv_word_list, "field 'tvWordList'", ScaleTextView.class);
        wordListView = wordList;
        wordList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View calendar = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
        target.tvCalendar = Utils.castView(calendar, R.id.tv_calendar, "field 'tvCalendar'", ScaleTextView.class);
        calendarView = calendar;
        calendar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View courseGuide = Utils.findRequiredView(source, R.id.tv_course_guide, "field 'tvCourseGuide' and method 'onViewClicked'");
        target.tvCourseGuide = Utils.castView(courseGuide, R.id.tv_course_guide, "field 'tvCourseGuide'", ScaleTextView.class);
        courseGuideView = courseGuide;
        courseGuide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.constraintLayoutCase2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_case_2, "field 'constraintLayoutCase2'", ConstraintLayout.class);
        target.tvBookName1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name_1, "field 'tvBookName1'", TextView.class);
        View completeOtherPlan = Utils.findRequiredView(source, R.id.tv_complete_other_plan, "field 'tvCompleteOtherPlan' and method 'onViewClicked'");
        target.tvCompleteOtherPlan = Utils.castView(completeOtherPlan, R.id.tv_complete_other_plan, "field 'tvCompleteOtherPlan'", ScaleTextView.class);
        completeOtherPlanView = completeOtherPlan;
        completeOtherPlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These ids end in 1 and are distinct from tv_word_list, tv_calendar and tv_course_guide.
        // They are still routed to the same handler, so the handler must list both ids of each
        // pair.
        View wordList1 = Utils.findRequiredView(source, R.id.tv_word_list1, "field 'tvWordList1' and method 'onViewClicked'");
        target.tvWordList1 = Utils.castView(wordList1, R.id.tv_word_list1, "field 'tvWordList1'", ScaleTextView.class);
        wordList1View = wordList1;
        wordList1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View calendar1 = Utils.findRequiredView(source, R.id.tv_calendar1, "field 'tvCalendar1' and method 'onViewClicked'");
        target.tvCalendar1 = Utils.castView(calendar1, R.id.tv_calendar1, "field 'tvCalendar1'", ScaleTextView.class);
        calendar1View = calendar1;
        calendar1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View courseGuide1 = Utils.findRequiredView(source, R.id.tv_course_guide1, "field 'tvCourseGuide1' and method 'onViewClicked'");
        target.tvCourseGuide1 = Utils.castView(courseGuide1, R.id.tv_course_guide1, "field 'tvCourseGuide1'", ScaleTextView.class);
        courseGuide1View = courseGuide1;
        courseGuide1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_share_1 is a second share button, separate from tv_share above, with its own field
        // and its own kept view for unbind.
        View share1 = Utils.findRequiredView(source, R.id.tv_share_1, "field 'tvShare1' and method 'onViewClicked'");
        target.tvShare1 = Utils.castView(share1, R.id.tv_share_1, "field 'tvShare1'", ScaleTextView.class);
        share1View = share1;
        share1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.constraintLayoutCase3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_case_3, "field 'constraintLayoutCase3'", ConstraintLayout.class);
        target.tvWordBook = Utils.findRequiredViewAsType(source, R.id.tv_word_book, "field 'tvWordBook'", TextView.class);
        target.tvSpecialExercise = Utils.findRequiredViewAsType(source, R.id.tv_special_exercise, "field 'tvSpecialExercise'", TextView.class);
        target.tvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'tvPk'", TextView.class);
        target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvProgressTitle'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.ivExerciseExist = Utils.findRequiredViewAsType(source, R.id.iv_exercise_exist, "field 'ivExerciseExist'", ImageView.class);
        // The last four click targets have no field on the activity, so one local variable is
        // reused for them. Only the copy kept in this object's fields lets unbind remove their
        // listeners.
        View view;
        // The description names only the method, because this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.constraint_word_book, "method 'onViewClicked'");
        constraintWordBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_special_exercise, "method 'onViewClicked'");
        constraintSpecialExerciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_pk, "method 'onViewClicked'");
        constraintPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_switch_book is the last lookup, so it is bound only if every lookup above succeeded.
        view = Utils.findRequiredView(source, R.id.tv_switch_book, "method 'onViewClicked'");
        switchBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor: it clears the activity's view fields and removes the listeners, so
     * the activity no longer reaches the old views and the views no longer reach the activity.
     */
    @Override
    public void unbind() {
        EngIndexActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind must be called once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a nested or repeated call fails at the check above.
        this.target = null;

        // After this point the activity's view fields are null. Code that uses them after unbind,
        // for example in a late callback, will throw NullPointerException.
        target.titleBar = null;
        target.tvCourseName = null;
        target.tvCourse1 = null;
        target.tvCourse1Apply = null;
        target.tvCourseStatus1 = null;
        target.constraintLayoutCourse1 = null;
        target.tvCourse2 = null;
        target.tvCourse2Apply = null;
        target.tvCourseStatus2 = null;
        target.constraintLayoutCourse2 = null;
        target.tvSkipGo = null;
        target.constraintLayoutCase1 = null;
        target.tvPlaySet = null;
        target.tvTodayNum = null;
        target.tvDaySurplus = null;
        target.tvBookName = null;
        target.seekBar = null;
        target.tvWordTotal = null;
        target.tvWordLearned = null;
        target.tvStartStudy = null;
        target.tvShare = null;
        target.tvOtherPlan = null;
        target.constraintLayoutCase22 = null;
        target.tvWordList = null;
        target.tvCalendar = null;
        target.tvCourseGuide = null;
        target.constraintLayoutCase2 = null;
        target.tvBookName1 = null;
        target.tvCompleteOtherPlan = null;
        target.tvWordList1 = null;
        target.tvCalendar1 = null;
        target.tvCourseGuide1 = null;
        target.tvShare1 = null;
        target.constraintLayoutCase3 = null;
        target.tvWordBook = null;
        target.tvSpecialExercise = null;
        target.tvPk = null;
        target.tvProgressTitle = null;
        target.tv6 = null;
        target.ivExerciseExist = null;

        // Each anonymous listener captured the constructor's target parameter and not this.target,
        // so nulling this.target alone leaves the activity reachable through the views. Setting
        // each listener to null cuts that link.
        courseLayout1View.setOnClickListener(null);
        courseLayout1View = null;
        courseLayout2View.setOnClickListener(null);
        courseLayout2View = null;
        skipGoView.setOnClickListener(null);
        skipGoView = null;
        playSetView.setOnClickListener(null);
        playSetView = null;
        startStudyView.setOnClickListener(null);
        startStudyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        otherPlanView.setOnClickListener(null);
        otherPlanView = null;
        wordListView.setOnClickListener(null);
        wordListView = null;
        calendarView.setOnClickListener(null);
        calendarView = null;
        courseGuideView.setOnClickListener(null);
        courseGuideView = null;
        completeOtherPlanView.setOnClickListener(null);
        completeOtherPlanView = null;
        wordList1View.setOnClickListener(null);
        wordList1View = null;
        calendar1View.setOnClickListener(null);
        calendar1View = null;
        courseGuide1View.setOnClickListener(null);
        courseGuide1View = null;
        share1View.setOnClickListener(null);
        share1View = null;
        constraintWordBookView.setOnClickListener(null);
        constraintWordBookView = null;
        constraintSpecialExerciseView.setOnClickListener(null);
        constraintSpecialExerciseView = null;
        constraintPkView.setOnClickListener(null);
        constraintPkView = null;
        // The four views without activity fields are released here the same way as the others,
        // through their kept references.
        switchBookView.setOnClickListener(null);
        switchBookView = null;
    }
}
