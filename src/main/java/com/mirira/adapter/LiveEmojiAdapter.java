/*
 * Binds each live emoji to a grid cell by loading the bean's image URL into the cell's drawee view
 * through the shared image loader; no other view or state is touched.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.LiveEmojiBean;

import java.util.List;

public class LiveEmojiAdapter extends BaseQuickAdapter<LiveEmojiBean, QjyViewHolder> {

    public LiveEmojiAdapter(List<LiveEmojiBean> data) {
        super(R.layout.item_live_emoji, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, LiveEmojiBean item) {
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_emoji), item.imgUrl);
    }
}
