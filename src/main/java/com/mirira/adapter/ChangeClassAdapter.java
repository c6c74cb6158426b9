/*
 * Binds each class from the user's class list to a row showing the class name, its book titles,
 * its student count and a selection icon. The selected icon goes only to the class whose class_id
 * equals the classId passed to the constructor. Every other class gets the normal icon.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.dto.UserInfoDTO;

import java.util.List;

public class ChangeClassAdapter extends BaseQuickAdapter<UserInfoDTO.UserClassBean, QjyViewHolder> {

    /**
     * Id of the class to mark as selected. It is set once in the constructor and compared with
     * each item's class_id in convert.
     */
    private int classId;

    public ChangeClassAdapter(List<UserInfoDTO.UserClassBean> data, int classId) {
        super(R.layout.item_change_class, data);
        this.classId = classId;
    }

    @Override
    protected void convert(QjyViewHolder helper, UserInfoDTO.UserClassBean item) {
        //列表为空时不绘制UI
        if (getData() == null || getData().size() == 0) {
            return;
        }
        //班级名称
        helper.setText(R.id.class_name, item.class_name);
        // Joins the book titles with a full-width comma and leaves it out after the last one.
        // Titles A, B, C give "A，B，C", and an empty book list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < item.class_books.size(); i++) {
            if (i == item.class_books.size() - 1) {
                stringBuilder.append(item.class_books.get(i).book_title);
            } else {
                stringBuilder.append(item.class_books.get(i).book_title);
                stringBuilder.append("，");
            }
        }
        //班级书籍
        helper.setText(R.id.class_books, stringBuilder.toString());

        //班级成员数量
        helper.setText(R.id.class_people_num, "班级人数：" + item.student_num + "人");
        if (item.class_id == classId) {
            helper.setImageResource(R.id.class_select_cb, R.drawable.icon_change_class_select);
        } else {
            helper.setImageResource(R.id.class_select_cb, R.drawable.icon_change_class_normal);
        }
    }
}
