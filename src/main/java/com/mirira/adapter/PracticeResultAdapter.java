/*
 * Renders a practice result list in which each row shows a word and a flowing set of tags, one per
 * question type. Each tag is coloured by whether that question was answered wrongly. The tags are
 * built in code on every bind, and a divider view is hidden on the final row only.
 */
package com.mirira.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExerciseAllListBean;

import java.util.List;

public class PracticeResultAdapter extends BaseQuickAdapter<ExerciseAllListBean, QjyViewHolder> {


    public PracticeResultAdapter(List<ExerciseAllListBean> data) {
        super(R.layout.item_exercise_practice_result, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExerciseAllListBean item) {
        if(item != null){
            helper.setText(R.id.tv_word, item.entry.entry_text);
            FlowLayout fl_container = helper.getView(R.id.fl_container);
            // A recycled row still holds the tags of its previous item, so they are cleared before
            // the new ones are added.
            fl_container.removeAllViews();
            if(item.question_type_list != null){
                for (ExerciseAllListBean.QuestionTypeBean questionTypeBean : item.question_type_list) {
                    TextView tv = new TextView(getContext());
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The margins are converted from dp, while the padding below is given in raw
                    // pixels.
                    ll.setMargins(0, DisplayUtils.dip2px(5), DisplayUtils.dip2px(10), DisplayUtils.dip2px(5));
                    tv.setPadding(10, 5, 10, 5);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(ll);
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                    // Only is_wrong equal to 0 counts as correct; any other value gets the second
                    // background.
                    if(questionTypeBean.is_wrong == 0){
                        //绿色
                        tv.setBackgroundResource(R.drawable.rect_shape_4_7ed321);
                    }else{
                        //红色
                        tv.setBackgroundResource(R.drawable.rect_shape_4_f96900);
                    }
                    tv.setText(questionTypeBean.title);
                    fl_container.addView(tv);
                }
            }
            // With five items, position 4 hides the divider and positions 0 to 3 show it.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }
}
