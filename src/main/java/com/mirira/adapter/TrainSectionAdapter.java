/*
 * Binds each training-record row with the submit time, a results line, a rate or score line, two
 * timing lines and a note that can fold to one line. The type passed at construction decides what
 * these texts hold. Type 5 fills the listening fields and shows two extra views. Other types show
 * a score and a computed right rate.
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.utils.TimeUtils;
import com.mirira.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：训练章节Adapter
 */
public class TrainSectionAdapter extends BaseQuickAdapter<TrainSectionItemBean, QjyViewHolder> {

    /**
     * Null when the one-argument constructor is used, which leads to the non-5 branch.
     */
    private String type;

    public TrainSectionAdapter(List<TrainSectionItemBean> data) {
        super(R.layout.item_train_section, data);
    }

    public TrainSectionAdapter(List<TrainSectionItemBean> data, String type) {
        super(R.layout.item_train_section, data);
        this.type = type;
    }

    @Override
    protected void convert(QjyViewHolder helper, TrainSectionItemBean item) {
        helper.setText(R.id.tv_commit_time, "提交时间：" + item.test_finish_ts);
        TextView tv_show_more = helper.getView(R.id.tv_show_more);
        ImageView iv_show_more = helper.getView(R.id.iv_show_more);

        if ("5".equals(type)) {
            helper.setVisible(R.id.tv_play_interval, true);
            helper.setVisible(R.id.tv_play_language, true);
            helper.setText(R.id.tv_results, "正确数量：" + item.right_num + "/" + item.question_num);
            helper.setText(R.id.tv_right_rate, "世界赛成绩：" + item.score);
            helper.setText(R.id.tv_memory_time, "听记数量：" + item.question_num);
            // The factors cancel to interval / 1000, printed with one decimal: an interval of 1500
            // gives 1.5 seconds.
            helper.setText(R.id.tv_answer_time, "播报间隔：" + new DecimalFormat("#0.0").format((item.interval * 0.1 / 1000 * 10)) + "秒");
            // lan "1" and "2" map to two language labels; any other value leaves nothing after the
            // label.
            helper.setText(R.id.tv_play_language, "播报语言：" + ("1".equals(item.lan) ? "中文" : "2".equals(item.lan) ? "英语" : ""));
            helper.setText(R.id.tv_play_interval, "作答用时：" + TimeUtils.parseSecondToM2(item.answer_time_used + ""));
        } else {
            helper.setText(R.id.tv_results, "成绩：" + item.right_num + "/" + item.question_num);
            // Type 6 replaces the right count with the score in the results line.
            if("6".equals(type)){
                helper.setText(R.id.tv_results, "成绩：" + item.score + "/" + item.question_num);
            }
            // The rate is right_num / question_num * 100 in floating point, formatted to two
            // decimals before Util.getNonZeroFloat: 7 of 8 gives 87.50.
            helper.setText(R.id.tv_right_rate, "正确率：" + Util.getNonZeroFloat(new DecimalFormat("#0.00").format(item.right_num * 0.1 / item.question_num * 1000)) + "%");
            helper.setText(R.id.tv_memory_time, "记忆用时：" + TimeUtils.parseSecondToM2(item.memory_time_used + ""));
            helper.setText(R.id.tv_answer_time, "作答用时：" + TimeUtils.parseSecondToM2(item.answer_time_used + ""));

        }

        // The fold state comes from item.openShow: the note shows up to 100 lines when open and
        // one line otherwise.
        if (item.openShow) {
            tv_show_more.setMaxLines(100);
            iv_show_more.setImageResource(R.mipmap.icon_common_arrow_top_999999);
        } else {
            tv_show_more.setMaxLines(1);
            iv_show_more.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
        }

        helper.setText(R.id.tv_show_more, TextUtils.isEmpty(item.note) ? "暂无小结" : item.note);
    }
}
