/*
 * Binds each item to a row, loading its cover image into the image view and showing its body text
 * as the title.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.TrainNumberCodeBean;

import java.util.List;

public class NumberMemoryCodeAdapter extends BaseQuickAdapter<TrainNumberCodeBean, QjyViewHolder> {

    public NumberMemoryCodeAdapter(List<TrainNumberCodeBean> data) {
        super(R.layout.item_number_momory_code, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, TrainNumberCodeBean item) {
        // The cast throws if the layout's img view is not a SimpleDraweeView.
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.img), item.cover);
        helper.setText(R.id.title, item.body);
    }
}
