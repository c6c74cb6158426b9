/*
 * Lets the user pick which word-exercise question types to practise, then starts ExerciseActivity
 * with them. The fromWhere extra is read in initViewAndEvents and decides where book and section
 * come from and what review and start type are sent. "1" means self study; any other value means
 * class warm-up. initData hides the phonics choice unless the current progress has phonics, and
 * onViewClicked turns the ticked boxes into numeric codes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.RequestExerciseBodyBean;

import java.util.ArrayList;

public class ClassWordSelectModeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.cbox_en_china)
    CheckBox cboxEnChina;
    @BindView(R.id.cbox_china_en)
    CheckBox cboxChinaEn;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.cbox_listen_select)
    CheckBox cboxListenSelect;
    @BindView(R.id.cbox_phonics)
    CheckBox cboxPhonics;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.cbox_simple_spell)
    CheckBox cboxSimpleSpell;
    @BindView(R.id.cbox_full_spell)
    CheckBox cboxFullSpell;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.cbox_chao_mo)
    CheckBox cboxChaoMo;
    @BindView(R.id.tv_start_exercise)
    CommonTextView tvStartExercise;
    /**
     * Null when the extra is missing. It is only compared through "1".equals, so null and "" both
     * take the class-study path.
     */
    private String fromWhere;

    @Override
    protected void initViewAndEvents() {
        fromWhere = getIntent().getStringExtra("fromWhere");
    }

    @Override
    protected void initData() {

        // Only have_phonics == 1 shows the phonics box; any other value hides it.
        if (QjyApp.getCurrentUserProgress().have_phonics == 1) {
            cboxPhonics.setVisibility(View.VISIBLE);
        } else {
            cboxPhonics.setVisibility(View.GONE);
        }
    }


    /**
     * Passing "" sends the user down the class-study path.
     */
    public static void start(Context context) {
        start(context, "");
    }

    /**
     * @param fromWhere 来自哪里，1表示自习
     */
    public static void start(Context context, String fromWhere) {
        Intent intent = new Intent(context, ClassWordSelectModeActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }


    @OnClick(R.id.tv_start_exercise)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_exercise:
                // The button stays disabled while this handler runs. It is turned back on both
                // when nothing is selected and after the exercise has been started.
                tvStartExercise.setClickable(false);//按键只有一次有效，开始时就设回true;
                RequestExerciseBodyBean bodyNew = new RequestExerciseBodyBean();
                bodyNew.mode = new RequestExerciseBodyBean.Mode();
                // Self study takes book and section from getUser_2, with review_type 6 and
                // order_type "normal". The other path uses the current progress with review_type
                // 12 and leaves order_type unset.
                if ("1".equals(fromWhere)) {
                    bodyNew.section_id = QjyApp.getUser_2().section_id;
                    bodyNew.book_id = QjyApp.getUser_2().book_id;
                    bodyNew.mode.review_type = 6;
                    bodyNew.mode.order_type = "normal";
                } else {
                    bodyNew.book_id = QjyApp.getCurrentUserProgress().book_id;
                    bodyNew.section_id = QjyApp.getCurrentUserProgress().section_id;
                    bodyNew.mode.review_type = 12;
                }
                // Codes are added in the fixed order of these checks. Ticking listen-select and
                // simple spell gives [3, 5]; English-to-Chinese alone gives [1].
                bodyNew.mode.question_type_list = new ArrayList<>();

                if (cboxEnChina.isChecked()) {
                    bodyNew.mode.question_type_list.add(1);
                }
                if (cboxChinaEn.isChecked()) {
                    bodyNew.mode.question_type_list.add(2);
                }
                if (cboxSimpleSpell.isChecked()) {
                    bodyNew.mode.question_type_list.add(3);
                }
                if (cboxFullSpell.isChecked()) {
                    bodyNew.mode.question_type_list.add(4);
                }
                if (cboxListenSelect.isChecked()) {
                    bodyNew.mode.question_type_list.add(5);
                }
                if (cboxPhonics.isChecked()) {
                    bodyNew.mode.question_type_list.add(6);
                }
                if (cboxChaoMo.isChecked()) {
                    bodyNew.mode.question_type_list.add(7);
                }

                // With no box ticked nothing is sent: the toast asks for a type and the button
                // becomes clickable again so the user can retry.
                if (bodyNew.mode.question_type_list.size() == 0) {
                    ToastUtils.showCenterToast("请选择练习类型");
                    tvStartExercise.setClickable(true);
                    return;
                }


                // The start type and tag follow the same fromWhere split as the body built above.
                if ("1".equals(fromWhere)) {

                    ExerciseActivity.start(this, bodyNew, ExerciseActivity.START_TYPE_FOR_SELF_STUDY_ALL,"begin_self_study_word");
                } else {
                    ExerciseActivity.start(this, bodyNew, ExerciseActivity.START_TYPE_FOR_CLASS_STUDY_WARM,"begin_class_study_warm");
                }
                tvStartExercise.setClickable(true);
                finish();


                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_class_word_select_mode;
    }
}
