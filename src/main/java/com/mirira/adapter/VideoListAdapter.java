/*
 * Binds each video row to its item's title, description, play and thumbs-up counts and cover
 * image, and picks the filled or grey thumbs-up icon from have_thumbs_up. Tapping the icon or the
 * count builds a request map and hands it, with the row's views and item, to the VideoPresenter
 * given at construction. The adapter itself changes no item state.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.VideoInfoBean;
import com.mirira.module.video.VideoPresenter;

import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoInfoBean, QjyViewHolder> {
    private VideoPresenter presenter;

    public VideoListAdapter(List<VideoInfoBean> data, VideoPresenter presenter) {
        super(R.layout.item_video_list, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoInfoBean item) {
        helper.setText(R.id.tv_video_title, item.title);
        helper.setText(R.id.tv_video_content, item.description);
        // Appending an empty string turns the int into a String, so the text overload of setText
        // is used instead of the int one.
        helper.setText(R.id.tv_play_count, item.play_count + "");
        helper.setText(R.id.tv_praise_count, item.thumbs_up_count + "");
        if (item.have_thumbs_up == 1)
            helper.setImageResource(R.id.iv_praise, R.mipmap.icon_video_praise);
        else
            helper.setImageResource(R.id.iv_praise, R.mipmap.icon_video_praise_gray);
        ImageLoaderManager.display(helper.getView(R.id.iv_video_img), item.cover);
        // Listeners are set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        helper.getView(R.id.iv_praise).setOnClickListener(v -> handlePraise(helper, item));
        helper.getView(R.id.tv_praise_count).setOnClickListener(v -> handlePraise(helper, item));
    }

    private void handlePraise(QjyViewHolder helper, VideoInfoBean item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", item.id);
        // have_thumbs_up 1 sends op "cancel"; any other value, such as 0, sends "up".
        if (item.have_thumbs_up == 1)
            map.put("op", "cancel");
        else
            map.put("op", "up");
        // The row's count and icon views and the bound item are passed along with the request.
        presenter.videoPraise(map, helper.getView(R.id.tv_praise_count), helper.getView(R.id.iv_praise), item);
    }
}
