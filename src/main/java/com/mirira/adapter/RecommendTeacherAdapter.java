/*
 * Shows teacher avatars and names, and can cap the list at its first three entries by reporting a
 * smaller item count.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RecommendCourseBean;

import java.util.List;

public class RecommendTeacherAdapter extends BaseQuickAdapter<RecommendCourseBean.CourseBean.TeachersBean, QjyViewHolder> {
    private boolean isLimitCount;

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. With the limit on, five teachers give 3 rows and two give 2;
        // with it off, all five are shown.
        return isLimitCount ? (getData() == null ? 0 : Math.min(getData().size(),3)) : (getData() == null ? 0 : getData().size());
    }

    public RecommendTeacherAdapter( List<RecommendCourseBean.CourseBean.TeachersBean> data) {
        // The one-argument form turns the limit on.
        this(data,true);
    }

    public RecommendTeacherAdapter(List<RecommendCourseBean.CourseBean.TeachersBean> data, boolean isLimitCount) {
        super(R.layout.item_class_recommend, data);
        this.isLimitCount = isLimitCount;
    }

    @Override
    protected void convert(QjyViewHolder helper, RecommendCourseBean.CourseBean.TeachersBean item) {
        // Nothing is bound while the data list is empty.
        if (getData()==null||getData().size()==0){
            return;
        }
        SimpleDraweeView classAuthor = helper.getView(R.id.class_author);
        classAuthor.setImageURI(item.avatar);
        helper.setText(R.id.class_author_name,item.name);
    }
}
