/*
 * Binds store items into rows of the item_store_list layout.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.StoreListItemBean;
import com.mirira.utils.Util;

import java.util.List;

/**
 * Shows the store item's title, its cost and its small image.
 */
public class StoreListAdapter extends BaseQuickAdapter<StoreListItemBean, QjyViewHolder> {
    public StoreListAdapter(List<StoreListItemBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, StoreListItemBean item) {
        helper.setText(R.id.tv_name,item.title);
        // The points value is turned into a string, passed through Util.getNonZeroFloat and
        // followed by 金币.
        helper.setText(R.id.tv_points, Util.getNonZeroFloat(item.points + "") + "金币");
        // The view is cast to SimpleDraweeView because ImageLoaderManager.display takes that type.
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_pic),item.image_small_url);
    }
}
