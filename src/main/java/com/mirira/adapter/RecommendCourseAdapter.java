/*
 * Binds recommended courses, each with a title, application text, a completion label and a
 * horizontal strip of teachers. The strip uses RecommendTeacherAdapter's one-argument constructor,
 * which caps it at three teachers. The author_more view appears only when a course has more than
 * three teachers.
 */
package com.mirira.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RecommendCourseBean;

import java.util.List;

public class RecommendCourseAdapter extends BaseQuickAdapter<RecommendCourseBean.CourseBean, QjyViewHolder> {


    public RecommendCourseAdapter( List<RecommendCourseBean.CourseBean> data) {
        super(R.layout.item_recommend_source, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RecommendCourseBean.CourseBean item) {
        helper.setText(R.id.recommend_source_title,item.title);
        helper.setText(R.id.recommend_source_grade,item.application);
        RecyclerView recyclerView = helper.getView(R.id.recycle_view_recommend);
        // A new layout manager and teacher adapter are set on every bind, so a recycled row never
        // shows the previous course's teachers.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecommendTeacherAdapter adapter = new RecommendTeacherAdapter(item.teachers);
        recyclerView.setAdapter(adapter);
        if (item.teachers!=null){
            // For example, five teachers show three avatars plus author_more, and exactly three
            // hide it. A null list leaves its visibility unchanged.
            if (item.teachers.size()<=3){
                helper.setVisible(R.id.author_more,false);
            }else {
                helper.setVisible(R.id.author_more,true);
            }
        }
        // Only the value 1 counts as finished; any other value shows 未完成 in the grey colour.
        if(item.finished_precourse == 1){
            helper.setText(R.id.class_price, "已完成");
            helper.setTextColor(R.id.class_price, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_ff8c00));
        }else{
            helper.setText(R.id.class_price, "未完成");
            helper.setTextColor(R.id.class_price, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_b3b3b3));
        }
    }
}
