/*
 * Binds each course to a row, loading its cover URL into a SimpleDraweeView through
 * ImageLoaderManager and showing its title text.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.RecommendCourseBean;

import java.util.List;

public class IndexCourseListAdapter extends BaseQuickAdapter<RecommendCourseBean.CourseBean, QjyViewHolder> {

    public IndexCourseListAdapter(List<RecommendCourseBean.CourseBean> data) {
        super(R.layout.item_index_course, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RecommendCourseBean.CourseBean item) {
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_bac), item.cover);
        helper.setText(R.id.tv_title, item.title);
    }
}
