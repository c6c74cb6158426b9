/*
 * Binds each joined class to a row with its title, student count, teacher line and join time; a
 * null item leaves the row as it was.
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MyInterClassBean;

import java.util.List;

/**
 * @描述 我加入的班级adapter
 */
public class MyInterClassAdapter extends BaseQuickAdapter<MyInterClassBean.ClassListBean, QjyViewHolder> {
    public MyInterClassAdapter(List<MyInterClassBean.ClassListBean> data) {
        super(R.layout.item_my_inter_class, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, MyInterClassBean.ClassListBean item) {

        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.title);
        // Concatenating with an empty string turns the numeric count into text.
        helper.setText(R.id.tv_people_num, item.student_num + "");
        TextView textView = helper.getView(R.id.tv_teacher);
        // INVISIBLE rather than GONE keeps the teacher line's space when the name is null or
        // empty, so the row height stays the same.
        if (!TextUtils.isEmpty(item.teacher)) {
            textView.setText("班级教师：" + item.teacher);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_teacher, "班级教师：" + item.teacher);
        helper.setText(R.id.tv_time, "加入班级时间：" + item.join_time);
    }

}
