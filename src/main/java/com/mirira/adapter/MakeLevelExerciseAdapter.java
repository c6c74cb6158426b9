package com.mirira.adapter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;
import com.mirira.bean.MakeLevelCommitBean;
import com.mirira.bean.MakeLevelExerciseBean;
import com.mirira.module.makelevel.MakeLevelPresenter;
import com.mirira.ui.activity.MakeLevelDoExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is one spelling question. A finished answer is submitted for this question alone, and
 * the status icon changes only after the success event.
 */
public class MakeLevelExerciseAdapter extends BaseQuickAdapter<MakeLevelExerciseBean, QjyViewHolder> {

    private MakeLevelPresenter presenter;
    private String barrierId;
    MakeLevelDoExerciseActivity activity;

    public MakeLevelExerciseAdapter(MakeLevelDoExerciseActivity activity, List<MakeLevelExerciseBean> data, MakeLevelPresenter presenter, String barrierId) {
        super(R.layout.item_game_do_exercise, data);
        this.presenter = presenter;
        this.barrierId = barrierId;
        this.activity = activity;
    }

    @Override
    protected void convert(QjyViewHolder helper, MakeLevelExerciseBean item) {
        helper.setIsRecyclable(false);//屏蔽recyclerview缓存机制
        helper.setText(R.id.tv_header, "第" + (helper.getAdapterPosition() + 1) + "题");
        // The background set repeats every five questions, e.g. position 5 (question 6) uses set 1
        // again.
        switch (helper.getAdapterPosition() % 5) {
            case 0:
                helper.setBackgroundResource(R.id.constraint_item, R.mipmap.bg_game_question_1);
                helper.setBackgroundResource(R.id.tv_header, R.mipmap.bg_game_question_top_1);
                break;
            case 1:
                helper.setBackgroundResource(R.id.constraint_item, R.mipmap.bg_game_question_2);
                helper.setBackgroundResource(R.id.tv_header, R.mipmap.bg_game_question_top_2);
                break;
            case 2:
                helper.setBackgroundResource(R.id.constraint_item, R.mipmap.bg_game_question_3);
                helper.setBackgroundResource(R.id.tv_header, R.mipmap.bg_game_question_top_3);
                break;
            case 3:
                helper.setBackgroundResource(R.id.constraint_item, R.mipmap.bg_game_question_4);
                helper.setBackgroundResource(R.id.tv_header, R.mipmap.bg_game_question_top_4);
                break;
            case 4:
                helper.setBackgroundResource(R.id.constraint_item, R.mipmap.bg_game_question_5);
                helper.setBackgroundResource(R.id.tv_header, R.mipmap.bg_game_question_top_5);
                break;
        }
        // Without question_info, only the header and background are set. The text, status icon and
        // finish listener stay unbound.
        if (item.question_info == null) {
            return;
        }
        ((SpellContentView) helper.getView(R.id.spell_content)).setText(item.question_info.body);
        helper.setText(R.id.tv_definition, item.question_info.definition);
        //复习答案填充,为null表示全未做
        if (item.answer_info != null && item.answer_info.body != null) {
            ((SpellContentView) helper.getView(R.id.spell_content)).setEditText(item.answer_info.body.split(","));
        }
        //答案状态 1表示正确 2表示错误 3表示跳过
        if (item.answer_status == 1) {
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_right);
            ((SpellContentView) helper.getView(R.id.spell_content)).setEditAble(false);//正确时字符不可再改动
        } else if (item.answer_status == 2) {
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_wrong);
        } else {
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_pass);
        }
        ((SpellContentView) helper.getView(R.id.spell_content)).setOnFinishListener(answers -> {
            // Only this question's answer is sent, keyed by the barrierId given to the
            // constructor.
            MakeLevelCommitBean map = new MakeLevelCommitBean();
            map.barrier_id = barrierId;
            map.review_answer = new ArrayList<>();
            MakeLevelCommitBean.ReviewAnswerBean answerBean = new MakeLevelCommitBean.ReviewAnswerBean();
            answerBean.question_id = item.id + "";
            answerBean.answer_text = ListUtil.toString(answers);
            map.review_answer.add(answerBean);
            // item.answer_status is not changed here. It is updated in the observer below once the
            // upload-success event arrives.
            presenter.commitBarrierData(map);
            //监听提交成功
            LiveEventBus
                    .get()
                    .with("event_make_level_upload_success")
                    .observe(activity, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            LiveEventBus.get().with("event_make_level_upload_success").removeObserver(this);
                            // All-blank answers mark the question as skipped (3) and clear the
                            // stored answer body.
                            if (isEmpty(answers)) {
                                getItem(helper.getAdapterPosition()).answer_status = 3;
                                getItem(helper.getAdapterPosition()).answer_info.body = null;
                                helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_pass);
                            } else if (TextUtils.equals(ListUtil.toString(answers), item.question_info.right_answer)) {
                                // The joined answers must equal right_answer exactly; anything
                                // else is stored as wrong (2).
                                getItem(helper.getAdapterPosition()).answer_status = 1;
                                getItem(helper.getAdapterPosition()).answer_info.body = ListUtil.toString(answers);
                                helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_right);
                                ((SpellContentView) helper.getView(R.id.spell_content)).setEditAble(false);//正确后不再编辑
                            } else {
                                getItem(helper.getAdapterPosition()).answer_status = 2;
                                getItem(helper.getAdapterPosition()).answer_info.body = ListUtil.toString(answers);
                                helper.setImageResource(R.id.iv_status, R.mipmap.icon_game_answer_wrong);
                            }
                        }
                    });
        });
    }

    /**
     * Returns true for an empty array or when every entry is null or "", e.g. {"", null}.
     */
    final boolean isEmpty(String[] answers) {
        for (int i = 0; i < answers.length; i++) {
            if (!TextUtils.isEmpty(answers[i])) {
                return false;
            }
        }
        return true;
    }
}
