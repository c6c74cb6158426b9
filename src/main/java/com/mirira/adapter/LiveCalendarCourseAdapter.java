/*
 * Binds each live-calendar entry to one row of a timeline list through BaseQuickAdapter's convert
 * callback, which fills the time range, teacher, title and course label and then styles the row by
 * the entry's status code. Each status branch sets the status text, its colour, its leading icon
 * and the timeline dot, and calls showTopHighlight so the time, line and teacher text switch
 * between orange and their grey defaults. Because rows are recycled, every branch rewrites all of
 * these views rather than only the ones that differ.
 */
package com.mirira.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.LiveCalendarItemBean;

import java.util.List;

public class LiveCalendarCourseAdapter extends BaseQuickAdapter<LiveCalendarItemBean, QjyViewHolder> {

    public LiveCalendarCourseAdapter(List<LiveCalendarItemBean> data) {
        super(R.layout.item_live_calendar, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, LiveCalendarItemBean item) {
        // Joins start and end with a hyphen, so 19:00 and 20:30 show as 19:00-20:30; both strings
        // are shown exactly as the bean holds them.
        helper.setText(R.id.tv_duration, item.started_time + "-" + item.ended_time);
        helper.setText(R.id.tv_teacher, item.teacher_name);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_course, "所属课程：" + item.course_title);
        // The living icon is kept only for status 3, the same status whose branch starts its
        // animation.
        helper.setGone(R.id.icon_living, item.status != 3);
        // Hides the connecting dash below the last row: with four items the row at position 3
        // equals size minus 1, so its dash is hidden and the trail stops there.
        helper.setVisible(R.id.tv_dash_line, helper.getAdapterPosition() != getData().size() - 1);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Only codes 1 to 5 restyle the row; statuses 2 and 5 put the play icon left of the status
        // text, and passing nulls clears it in the others.
        switch (item.status) {
            case 1://未开始
                helper.setText(R.id.tv_status, "未开始");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999));
                tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setImageResource(R.id.iv_circle, R.drawable.circle_b3b3b3);
                showTopHighlight(helper, false);
                break;
            case 2://进入教室
                helper.setText(R.id.tv_status, "进入教室");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                tv_status.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_live_calendar_play), null, null, null);
                helper.setImageResource(R.id.iv_circle, R.drawable.circle_ff8c00);
                showTopHighlight(helper, false);
                break;
            case 3://直播中
                // Starts the frame animation on the living icon each time a status-3 row is bound.
                AnimUtil.getAnimDrawableLiving(getContext(), null, ((ImageView) helper.getView(R.id.icon_living))).start();
                helper.setText(R.id.tv_status, "直播中");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setImageResource(R.id.iv_circle, R.drawable.circle_ff8c00);
                showTopHighlight(helper, true);
                break;
            case 4://已结束，生成回放
                helper.setText(R.id.tv_status, "生成回放");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999));
                tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setImageResource(R.id.iv_circle, R.drawable.circle_b3b3b3);
                showTopHighlight(helper, false);
                break;
            case 5://已结束，看回放
                helper.setText(R.id.tv_status, "看回放");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                tv_status.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_live_calendar_play), null, null, null);
                helper.setImageResource(R.id.iv_circle, R.drawable.circle_b3b3b3);
                showTopHighlight(helper, false);
                break;
        }
    }

    /**
     * 设置为直播中样式
     *
     * @param helper
     * @param highlight
     */
    private void showTopHighlight(QjyViewHolder helper, boolean highlight) {
        // Highlight turns the duration, line and teacher text orange; otherwise each goes back to
        // its own default colour.
        if (highlight) {
            helper.setTextColor(R.id.tv_duration, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
            helper.setTextColor(R.id.tv_line, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
            helper.setTextColor(R.id.tv_teacher, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
        } else {
            helper.setTextColor(R.id.tv_duration, ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
            helper.setTextColor(R.id.tv_line, ContextCompat.getColor(QjyApp.getContext(), R.color.color_d8d8d8));
            helper.setTextColor(R.id.tv_teacher, ContextCompat.getColor(QjyApp.getContext(), R.color.color_b3b3b3));
        }
    }

}
