/*
 * Binds each video in the list to a row showing its title and cover image.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.VideoInfoBean;

import java.util.List;

public class VideoDetailListAdapter extends BaseQuickAdapter<VideoInfoBean, QjyViewHolder> {



    public VideoDetailListAdapter(List<VideoInfoBean> data) {
        super(R.layout.item_video_detail_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoInfoBean item) {
        helper.setText(R.id.tv_video_title,item.title);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_video_img);
        // The cover address goes through ImageLoaderManager, which loads it into the drawee view.
        ImageLoaderManager.display(simpleDraweeView,item.cover);

    }
}
