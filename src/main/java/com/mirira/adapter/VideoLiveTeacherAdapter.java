/*
 * Binds each teacher row of a live course: the avatar URI goes straight into a Fresco
 * SimpleDraweeView, which loads it, and name and description are set as text.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.VideoLiveBean;

import java.util.List;

public class VideoLiveTeacherAdapter extends BaseQuickAdapter<VideoLiveBean.CourseBean.TeachersBean, QjyViewHolder> {


    public VideoLiveTeacherAdapter(List<VideoLiveBean.CourseBean.TeachersBean> data) {
        super(R.layout.item_video_teacher, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoLiveBean.CourseBean.TeachersBean item) {
        if (getData() == null || getData().size() == 0) return;
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.video_live_teacher_avatar);
        simpleDraweeView.setImageURI(item.avatar);
        helper.setText(R.id.video_live_teacher_name, item.name);
        // Concatenating with an empty string makes a String from description; a null description
        // appears as the text "null".
        helper.setText(R.id.video_live_teacher_des, "" + item.description);
    }
}
