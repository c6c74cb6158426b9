package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;
import com.mirira.adapter.MakeLevelExerciseAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.MakeLevelCommitBean;
import com.mirira.bean.MakeLevelExerciseBean;
import com.mirira.bean.dto.MakeLevelExerciseDTO;
import com.mirira.module.makelevel.MakeLevelContract;
import com.mirira.module.makelevel.MakeLevelModel;
import com.mirira.module.makelevel.MakeLevelPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 闯关
 */
public class MakeLevelDoExerciseActivity extends BaseListActivity<MakeLevelPresenter, MakeLevelModel,
        MakeLevelExerciseAdapter, MakeLevelExerciseBean> implements MakeLevelContract.ExerciseView {
    /**
     * Views are bound by ButterKnife through MakeLevelDoExerciseActivity_ViewBinding; the ids must
     * exist in act_make_level_do_exercise.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.spell_view)
    SpellContentView spellView;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private HashMap<String, Object> param;

    private String barrierId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_make_level_do_exercise;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The key must match the extra written by start(); barrierId is later sent with every
        // request and commit.
        barrierId = getIntent().getStringExtra("barrierId");
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null, so this screen supplies no refresh layout.
        return null;
    }

    @Override
    public void loadPageListData(int currentPage) {
        // The page number is not sent; this re-requests the same barrier with the param built in
        // initData.
        mPresenter.getBarrierStartList(param);
    }

    @Override
    public MakeLevelExerciseAdapter getAdapter() {
        return new MakeLevelExerciseAdapter(this, null, mPresenter, barrierId);
    }

    @Override
    protected void initData() {
        QjyApp.currentStatisticsKey = "self_study_barrier";
        QjyApp.put("self_study_barrier");
        // param holds only barrier_id and is reused by loadPageListData.
        param = new HashMap<>();
        param.put("barrier_id", barrierId);
        mPresenter.getBarrierStartList(param);
        titleBar.setCenterString(QjyApp.getUser_2().name + "的闯关");
    }

    @Override
    public void refreshComplete() {
    }

    /**
     * The only place the "barrierId" extra is written.
     */
    public static void start(Context mContext, String barrierId) {
        Intent intent = new Intent(mContext, MakeLevelDoExerciseActivity.class);
        intent.putExtra("barrierId", barrierId);
        mContext.startActivity(intent);
    }


    @Override
    public void showData(MakeLevelExerciseDTO dto) {
        // A null dto leaves the screen unchanged.
        if (dto != null) {
            try {
                //设置题目
                StringBuilder sb = new StringBuilder();
                StringBuilder edit = new StringBuilder();
                String content = dto.barrier.directions;
                // The blank is the text inside the first "(...)". For "xyz(ab)cd": definition
                // "xyz", spell text "_cd", edit chars a, b. With no "(" indexOf returns -1,
                // substring throws, and the catch leaves the header unset while the question list
                // below is still built.
                int index = content.indexOf("(");
                String body = content.substring(index);
                String definition = content.substring(0, index);
                int last = body.indexOf(")");
                char[] charArray = body.toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    // The "(" becomes the "_" placeholder, chars before ")" fill the blank, ")" is
                    // dropped and the rest is shown as is. With no ")" (last is -1) everything
                    // after "(" stays in the spell text and the blank is empty.
                    if (i == 0) {
                        sb.append("_");
                    } else if (i > 0 && i < last) {
                        edit.append(charArray[i]);
                    } else if (i != last) {
                        sb.append(charArray[i]);
                    }
                }
                tvDescription.setText(definition);
                spellView.setText(sb.toString());
                spellView.setEditText(edit.toString().toCharArray());
                // The header is display only; only the question rows below accept input.
                spellView.setEditAble(false);
            } catch (Exception e) {
            }

            // A null question_list throws here, since this loop is outside the try.
            for (int i = 0; i < dto.question_list.size(); i++) {
                View view = makeView(dto.question_list.get(i), i);
                llContainer.addView(view);
            }

        }
    }

    /**
     * 闯关成功，弹窗后关闭页面
     */
    @Override
    public void makeLevelSuccess() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContext(this);
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        // Closing the success dialog always finishes this screen.
        dialogUtils.showMakeLevelSuccessDialog(R.layout.dialog_make_level_success, R.id.tv_back, R.id.iv_close, v -> {
            finish();
        });
    }


    /**
     * 动态生成题目View
     */
    private View makeView(MakeLevelExerciseBean exerciseBean, int position) {
        View view = View.inflate(getApplicationContext(), R.layout.item_game_do_exercise, null);
        TextView tvHeader = view.findViewById(R.id.tv_header);
        TextView tvDefinition = view.findViewById(R.id.tv_definition);
        ConstraintLayout cl = view.findViewById(R.id.constraint_item);
        SpellContentView spellContent = view.findViewById(R.id.spell_content);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        tvHeader.setText("第" + (position + 1) + "题");
        // Five background styles repeat, so the sixth question (position 5) looks like the first.
        switch (position % 5) {
            case 0:
                //0、5、10
                cl.setBackgroundResource(R.mipmap.bg_game_question_1);
                tvHeader.setBackgroundResource(R.mipmap.bg_game_question_top_1);
                break;
            case 1:
                //1、6、11
                cl.setBackgroundResource(R.mipmap.bg_game_question_2);
                tvHeader.setBackgroundResource(R.mipmap.bg_game_question_top_2);
                break;
            case 2:
                //2、7、12
                cl.setBackgroundResource(R.mipmap.bg_game_question_3);
                tvHeader.setBackgroundResource(R.mipmap.bg_game_question_top_3);
                break;
            case 3:
                //3、8、13
                cl.setBackgroundResource(R.mipmap.bg_game_question_4);
                tvHeader.setBackgroundResource(R.mipmap.bg_game_question_top_4);
                break;
            case 4:
                //4、9、14
                cl.setBackgroundResource(R.mipmap.bg_game_question_5);
                tvHeader.setBackgroundResource(R.mipmap.bg_game_question_top_5);
                break;
        }
        if (exerciseBean.question_info != null) {
            spellContent.setText(exerciseBean.question_info.body);
            tvDefinition.setText(exerciseBean.question_info.definition);
            if (exerciseBean.answer_info != null && exerciseBean.answer_info.body != null) {
                // A stored answer is comma-separated, one entry per blank.
                spellContent.setEditText(exerciseBean.answer_info.body.split(","));
            }
            //1正确,2错误,3跳过
            if (exerciseBean.answer_status == 1) {
                ivStatus.setImageResource(R.mipmap.icon_game_answer_right);
                spellContent.setEditAble(false);
            } else if (exerciseBean.answer_status == 2) {
                ivStatus.setImageResource(R.mipmap.icon_game_answer_wrong);
            } else {
                ivStatus.setImageResource(R.mipmap.icon_game_answer_pass);
            }
            spellContent.setOnFinishListener(ss -> {
                MakeLevelCommitBean bean = new MakeLevelCommitBean();
                bean.barrier_id = barrierId;
                bean.review_answer = new ArrayList<>();

                MakeLevelCommitBean.ReviewAnswerBean answerBean = new MakeLevelCommitBean.ReviewAnswerBean();
                // Each finish submits just this one question's answer.
                answerBean.question_id = "" + exerciseBean.id;
                answerBean.answer_text = ListUtil.toString(ss);
                bean.review_answer.add(answerBean);
                mPresenter.commitBarrierData(bean);

                // The icon and answer_status change only after the upload-success event arrives,
                // not when the commit is sent.
                LiveEventBus.get()
                        .with("event_make_level_upload_success")
                        .observe(this, new Observer<Object>() {
                            @Override
                            public void onChanged(Object message) {
                                LiveEventBus.get().with("event_make_level_upload_success").removeObserver(this);
                                // All blanks empty counts as a skip (status 3).
                                if (isEmpty(ss)) {
                                    //跳过
                                    exerciseBean.answer_status = 3;
                                    exerciseBean.answer_info.body = null;
                                    ivStatus.setImageResource(R.mipmap.icon_game_answer_pass);
                                } else {
                                    // The joined answer is matched exactly against right_answer;
                                    // only a match locks editing.
                                    if (TextUtils.equals(ListUtil.toString(ss), exerciseBean.question_info.right_answer)) {
                                        exerciseBean.answer_status = 1;
                                        exerciseBean.answer_info.body = ListUtil.toString(ss);
                                        ivStatus.setImageResource(R.mipmap.icon_game_answer_right);
                                        spellContent.setEditAble(false);
                                    } else {
                                        exerciseBean.answer_status = 2;
                                        exerciseBean.answer_info.body = ListUtil.toString(ss);
                                        ivStatus.setImageResource(R.mipmap.icon_game_answer_wrong);
                                    }
                                }
                            }
                        });
            });
        }
        return view;
    }

    /**
     * 判断答案是否全部为空
     */
    final boolean isEmpty(String[] strings) {
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                return false;
            }
        }
        return true;
    }
}
