/*
 * Shows each study card with its image, card number, activation code and, once redeemed, the book
 * and redemption time.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.EntityCardBean;

import java.util.List;

/**
 * @描述 我的学习卡
 */
public class MyStudyCardAdapter extends BaseQuickAdapter<EntityCardBean, QjyViewHolder> {

    public MyStudyCardAdapter(List<EntityCardBean> data) {
        super(R.layout.item_my_study_card, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, EntityCardBean item) {

        // The cast requires the layout's img view to be a SimpleDraweeView.
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.img), item.img);
        // card_item_id decides redemption: nonzero hides check_book and shows the title and time,
        // zero does the reverse; both texts are still set either way.
        helper.setGone(R.id.check_book, item.card_item_id != 0);
        helper.setGone(R.id.book_title, item.card_item_id == 0);
        helper.setGone(R.id.cash_time, item.card_item_id == 0);

        helper.setText(R.id.card_text, "卡号：" + item.card_text);
        helper.setText(R.id.password, "激活码：" + item.password);
        helper.setText(R.id.book_title, "兑换词书：" + item.title);
        helper.setText(R.id.cash_time, "兑换时间：" + item.cash_time);
    }
}
