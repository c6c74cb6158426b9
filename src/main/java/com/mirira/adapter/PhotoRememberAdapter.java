/*
 * Shows each item's photo with its full name, first and last joined by a space, in a plain
 * display-only list.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class PhotoRememberAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {

    public PhotoRememberAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_photo_remember, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RememberPaperBean.ListBean item) {
        if (item != null) {
            // A null item is skipped, so its row keeps whatever the recycled view last showed.
            helper.setText(R.id.name, item.first_name + " " + item.last_name);
            SimpleDraweeView photo = helper.getView(R.id.photo);
            photo.setImageURI(item.img);
        }
    }
}
