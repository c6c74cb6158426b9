/*
 * Shows the details of one class PK test and lets the user start it. The test id, class id and
 * book id arrive as intent extras from start, and initViewAndEvents reads them. initData asks the
 * presenter for the detail, passing the id as a string. The presenter calls showTestDetail back,
 * which fills the labels and keeps the bean. A tap on the PK button reads that stored status:
 * status 1 asks the presenter for exercise data, which returns through showExerciseData and opens
 * the exercise screen, and status 2 opens the result screen.
 */
package com.mirira.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PkOneClassDetailBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.mirira.view.ScaleTextView;

public class PkOneClassDetailActivity extends BaseActivity<PkPresenter, PkModel> implements PkContract.PKOneClassDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_entrance_time)
    TextView tvEntranceTime;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_pk)
    ScaleTextView tvPk;
    private String test_id;
    private String classId;
    private String bookId;

    /**
     * testId goes in as an int extra and initViewAndEvents reads it with getIntExtra, so both
     * sides must keep it an int.
     */
    public static void start(Context context, int testId, String classId, String bookId) {
        Intent intent = new Intent(context, PkOneClassDetailActivity.class);
        intent.putExtra("test_id", testId);
        intent.putExtra("classId", classId);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_one_class_detail;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // Turns the int into text, so 42 becomes "42". A missing extra falls back to 0 and gives
        // "0".
        test_id = getIntent().getIntExtra("test_id", 0) + "";
        classId = getIntent().getStringExtra("classId");
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    protected void initData() {
        mPresenter.getPkOneClassDetail(test_id);
    }

    /**
     * Holds the last detail shown and stays null until showTestDetail runs. onViewClicked checks
     * for null before it reads the status.
     */
    PkOneClassDetailBean bean;

    @SuppressLint("SetTextI18n")
    @Override
    public void showTestDetail(PkOneClassDetailBean bean) {
        this.bean = bean;
        tvTitle.setText(bean.result.title);
        // The font is loaded from the assets folder again on each call of showTestDetail.
        Typeface mLanTingQHFangZheng = Typeface.createFromAsset(this.getAssets(), "font/hyliliangheij.ttf");
        tvTitle.setTypeface(mLanTingQHFangZheng);
        tvEntranceTime.setText(bean.result.opened_at);
        tvQuestionCount.setText("题量：共" + bean.result.question_count + "道题");
        tvQuestionType.setText("题型：" + bean.result.question_types);
        // Status 1 is the only branch that does not call setClickable(false), so the button keeps
        // whatever clickable state it already had.
        if (bean.result.status == 0) {
            tvPk.setText("未开始");
            tvPk.setClickable(false);
        } else if (bean.result.status == 1) {
            tvPk.setText("开始 PK");
        } else if (bean.result.status == 3) {
            tvPk.setText("已过期");
            tvPk.setClickable(false);
        } else if (bean.result.status == 2) {
            tvPk.setText("已完成");
            tvPk.setClickable(false);
        } else {
            tvPk.setText("已过参赛时间");
            tvPk.setClickable(false);
        }
    }

    @Override
    public void showExerciseData(ExerciseToCBean bean) {
        // test_id is the string form of the int extra. Finishing this screen means that going back
        // skips the detail page.
        PKOneClassDoExerciseActivity.start(this, bean, test_id);
        finish();
    }

    @OnClick(R.id.tv_pk)
    public void onViewClicked() {
        // Ignores taps that arrive before the detail has loaded.
        if (bean == null) {
            return;
        }
        // Any status other than 1 and 2 does nothing on a tap.
        if (bean.result.status == 1) {
            mPresenter.getPkOneClassData(bookId, classId, test_id);
        } else if (bean.result.status == 2) {
            PkOneClassResultActivity.start(this, test_id);
        }
    }
}
