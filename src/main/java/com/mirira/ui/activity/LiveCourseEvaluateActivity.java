/*
 * Lets the user rate a live lesson and its teacher, then submits the rating through LivePresenter.
 * start packs the lesson and course ids into the intent. initData reads the lesson id and asks the
 * presenter for the lesson's teacher, whose avatar, name and id arrive in
 * getEvaluationByLessonIdView. Taps on fifteen star views set three 1–5 sub-scores and taps on
 * three icons set an overall score. submit sends these with the teacher id and advice text only
 * once all four are chosen. submitEvaluationView opens the result screen and closes this one,
 * while back and the title bar's left button go through a confirmation dialog.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.dto.TeacherDTO;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;

import java.util.HashMap;
import java.util.Map;

public class LiveCourseEvaluateActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveCourseEvaluateView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.name)
    TextView name;
    /**
     * Three rows of five stars: special_star_* sets profession_score, interest_star_* sets
     * interest_score and attract_star_* sets attraction_score.
     */
    @BindView(R.id.special_star_1)
    ImageView special_star_1;
    @BindView(R.id.special_star_2)
    ImageView special_star_2;
    @BindView(R.id.special_star_3)
    ImageView special_star_3;
    @BindView(R.id.special_star_4)
    ImageView special_star_4;
    @BindView(R.id.special_star_5)
    ImageView special_star_5;
    @BindView(R.id.interest_star_1)
    ImageView interest_star_1;
    @BindView(R.id.interest_star_2)
    ImageView interest_star_2;
    @BindView(R.id.interest_star_3)
    ImageView interest_star_3;
    @BindView(R.id.interest_star_4)
    ImageView interest_star_4;
    @BindView(R.id.interest_star_5)
    ImageView interest_star_5;
    @BindView(R.id.attract_star_1)
    ImageView attract_star_1;
    @BindView(R.id.attract_star_2)
    ImageView attract_star_2;
    @BindView(R.id.attract_star_3)
    ImageView attract_star_3;
    @BindView(R.id.attract_star_4)
    ImageView attract_star_4;
    @BindView(R.id.attract_star_5)
    ImageView attract_star_5;
    /**
     * Overall-rating icons. onClickView maps them to score 0, 3 and 5.
     */
    @BindView(R.id.evaluate1)
    ImageView evaluate1;
    @BindView(R.id.evaluate2)
    ImageView evaluate2;
    @BindView(R.id.evaluate3)
    ImageView evaluate3;
    @BindView(R.id.advice)
    EditText advice;

    /**
     * Read once in initData and reused by submitEvaluation. The course id is not stored here; it
     * is read from the intent at submit time.
     */
    private String lessonId;
    /**
     * 0 means unset. Star taps only assign 1 to 5, and submitEvaluation refuses to send while any
     * of these is 0.
     */
    private int profession_score, interest_score, attraction_score;
    /**
     * -1 marks unset because 0 is a real choice, made by tapping evaluate1.
     */
    private int score = -1;
    /**
     * Stays 0 until getEvaluationByLessonIdView sets it from the loaded teacher.
     */
    private int teacher_id;
    /**
     * Holds the most recent back-confirmation dialog so that the dialog's own callback can dismiss
     * it.
     */
    private DialogUtils dialog;

    /**
     * The extra keys lessonId and courseId must match the ones read in initData and
     * submitEvaluation. Otherwise those reads return null.
     */
    public static void start(Context context, String lessonId, String course_id) {
        Intent starter = new Intent(context, LiveCourseEvaluateActivity.class);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("courseId", course_id);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_evalutate;
    }

    @Override
    protected void initViewAndEvents() {
        // The title bar's left button goes through the same leave confirmation as the system back
        // button.
        titleBar.setOnLeftClickListener(view -> {
            handleBack();
        });
    }

    @Override
    protected void initData() {
        lessonId = getIntent().getStringExtra("lessonId");
        // The request key is lesson_id. The teacher data is handled in
        // getEvaluationByLessonIdView.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        mPresenter.getEvaluationByLessonId(map);
    }

    @OnClick({R.id.submit, R.id.special_star_1, R.id.special_star_2, R.id.special_star_3, R.id.special_star_4, R.id.special_star_5,
            R.id.interest_star_1, R.id.interest_star_2, R.id.interest_star_3, R.id.interest_star_4, R.id.interest_star_5,
            R.id.attract_star_1, R.id.attract_star_2, R.id.attract_star_3, R.id.attract_star_4, R.id.attract_star_5,
            R.id.evaluate1, R.id.evaluate2, R.id.evaluate3})
    public void onClickView(View view) {
        // Each star case stores the row's score and repaints that row, and each icon case stores
        // the overall score and repaints the icons. A later tap simply overwrites the earlier one.
        // For example, tapping special_star_4 and then special_star_2 leaves profession_score at 2
        // with two stars filled.
        switch (view.getId()) {
            case R.id.special_star_1:
                profession_score = 1;
                setEvaluateStarView(1, 1);
                break;
            case R.id.special_star_2:
                profession_score = 2;
                setEvaluateStarView(1, 2);
                break;
            case R.id.special_star_3:
                profession_score = 3;
                setEvaluateStarView(1, 3);
                break;
            case R.id.special_star_4:
                profession_score = 4;
                setEvaluateStarView(1, 4);
                break;
            case R.id.special_star_5:
                profession_score = 5;
                setEvaluateStarView(1, 5);
                break;
            case R.id.interest_star_1:
                interest_score = 1;
                setEvaluateStarView(2, 1);
                break;
            case R.id.interest_star_2:
                interest_score = 2;
                setEvaluateStarView(2, 2);
                break;
            case R.id.interest_star_3:
                interest_score = 3;
                setEvaluateStarView(2, 3);
                break;
            case R.id.interest_star_4:
                interest_score = 4;
                setEvaluateStarView(2, 4);
                break;
            case R.id.interest_star_5:
                interest_score = 5;
                setEvaluateStarView(2, 5);
                break;
            case R.id.attract_star_1:
                attraction_score = 1;
                setEvaluateStarView(3, 1);
                break;
            case R.id.attract_star_2:
                attraction_score = 2;
                setEvaluateStarView(3, 2);
                break;
            case R.id.attract_star_3:
                attraction_score = 3;
                setEvaluateStarView(3, 3);
                break;
            case R.id.attract_star_4:
                attraction_score = 4;
                setEvaluateStarView(3, 4);
                break;
            case R.id.attract_star_5:
                attraction_score = 5;
                setEvaluateStarView(3, 5);
                break;
            // Overall choice maps icon 1 to 0, icon 2 to 3 and icon 3 to 5. These are the values
            // sent as score.
            case R.id.evaluate1:
                score = 0;
                setEvaluateIconView(1);
                break;
            case R.id.evaluate2:
                score = 3;
                setEvaluateIconView(2);
                break;
            case R.id.evaluate3:
                score = 5;
                setEvaluateIconView(3);
                break;
            case R.id.submit:
                submitEvaluation();
                break;
        }
    }

    private void submitEvaluation() {
        // All four ratings must be chosen. For example, score 0 with every star row set passes. A
        // row never tapped leaves its score at 0, and the method stops here with a centred toast,
        // sending nothing.
        if (score == -1 || profession_score == 0 || interest_score == 0 || attraction_score == 0) {
            ToastUtils.showCenterToast("请填写课程及老师评价");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", getIntent().getStringExtra("courseId"));
        map.put("lesson_id", lessonId);
        // Sends whatever getEvaluationByLessonIdView last stored, or 0 if that callback has not
        // run.
        map.put("teacher_id", teacher_id);
        map.put("profession_score", profession_score);
        map.put("interest_score", interest_score);
        map.put("attraction_score", attraction_score);
        map.put("score", score);
        // The advice text is sent as typed, including when it is empty.
        map.put("opinion", advice.getText().toString());
        mPresenter.submitEvaluation(map);
    }

    /**
     * Resets all three icons to their _n drawables, then switches only the chosen one to _y. For
     * example, position 2 leaves icons 1 and 3 on _n and icon 2 on _y. A position outside 1–3
     * leaves all three on _n.
     */
    private void setEvaluateIconView(int position) {
        evaluate1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_1_n));
        evaluate2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_2_n));
        evaluate3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_3_n));
        switch (position) {
            case 1:
                evaluate1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_1_y));
                break;
            case 2:
                evaluate2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_2_y));
                break;
            case 3:
                evaluate3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_course_evaluate_harvest_3_y));
                break;
        }
    }

    /**
     * whichView picks the row (1 profession, 2 interest, 3 attraction) and position fills stars 1
     * through position with the full drawable, leaving the rest empty. For example, (2, 3) fills
     * interest stars 1–3 and empties 4–5. A whichView other than 1–3 changes nothing.
     */
    private void setEvaluateStarView(int whichView, int position) {
        switch (whichView) {
            case 1:
                special_star_1.setImageDrawable(ContextCompat.getDrawable(this, position >= 1 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                special_star_2.setImageDrawable(ContextCompat.getDrawable(this, position >= 2 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                special_star_3.setImageDrawable(ContextCompat.getDrawable(this, position >= 3 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                special_star_4.setImageDrawable(ContextCompat.getDrawable(this, position >= 4 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                special_star_5.setImageDrawable(ContextCompat.getDrawable(this, position >= 5 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                break;
            case 2:
                interest_star_1.setImageDrawable(ContextCompat.getDrawable(this, position >= 1 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                interest_star_2.setImageDrawable(ContextCompat.getDrawable(this, position >= 2 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                interest_star_3.setImageDrawable(ContextCompat.getDrawable(this, position >= 3 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                interest_star_4.setImageDrawable(ContextCompat.getDrawable(this, position >= 4 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                interest_star_5.setImageDrawable(ContextCompat.getDrawable(this, position >= 5 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                break;
            case 3:
                attract_star_1.setImageDrawable(ContextCompat.getDrawable(this, position >= 1 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                attract_star_2.setImageDrawable(ContextCompat.getDrawable(this, position >= 2 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                attract_star_3.setImageDrawable(ContextCompat.getDrawable(this, position >= 3 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                attract_star_4.setImageDrawable(ContextCompat.getDrawable(this, position >= 4 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                attract_star_5.setImageDrawable(ContextCompat.getDrawable(this, position >= 5 ? R.mipmap.icon_evaluate_star_all : R.mipmap.icon_evaluate_star_no));
                break;
        }
    }

    @Override
    public void getEvaluationByLessonIdView(TeacherDTO<UserProfileBean> teacherUserDTO) {
        // Fills the header from the loaded teacher and keeps its id for the submit request.
        ImageLoaderManager.display(avatar, teacherUserDTO.teacher.avatar);
        name.setText(teacherUserDTO.teacher.name);
        teacher_id = teacherUserDTO.teacher.id;
    }

    @Override
    public void submitEvaluationView() {
        // Finishing right after starting the result screen removes this form from the back stack,
        // so back from the result does not return here.
        LiveCourseEvaluateResultActivity.start(this);
        finish();
    }

    /**
     * Does not call super, so system back never closes the screen directly. It only opens the
     * leave confirmation.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        DialogBean bean = new DialogBean();
        // Builds a new dialog on every call and replaces the dialog field. One callback finishes
        // the activity without submitting, and the other dismisses the dialog so the user stays on
        // the form.
        bean.showCommonDialog(this, 0, "您还未对课程作出评价\n确定离开吗？", "", "确定离开", "继续评价", s -> {
            finish();
        }, s -> {
            // The field is assigned only after showCommonDialog returns. This guard covers the
            // callback running while the field is still unset.
            if (dialog == null) return;
            dialog.dismiss();
        });
        dialog = new DialogUtils(bean);
        dialog.show();
    }
}
