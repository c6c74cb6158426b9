/*
 * Binds exchangeable word books with a cover, a title and an exchange status. Once has_exchange is
 * true, tv_exchange is removed from the layout and the status reads 已兑换 in one colour. Otherwise
 * the status reads 待兑换 in another colour.
 */
package com.mirira.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.CardWordBookBean;

import java.util.List;

public class SelectCardBookAdapter extends BaseQuickAdapter<CardWordBookBean, QjyViewHolder> {

    public SelectCardBookAdapter(List<CardWordBookBean> data) {
        super(R.layout.item_select_book_card, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, CardWordBookBean item) {
        helper.setText(R.id.tv_book_name, item.title);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_book);
        ImageLoaderManager.display(simpleDraweeView, item.cover_url);
        helper.setGone(R.id.tv_exchange, item.has_exchange);
        if(item.has_exchange){
            helper.setText(R.id.tv_status, "已兑换");
            // Colours are resolved through the application context from QjyApp rather than through
            // the adapter's context.
            helper.setTextColor(R.id.tv_status,  ContextCompat.getColor(QjyApp.getContext(),R.color.color_5bad17));
        }else{
            helper.setText(R.id.tv_status, "待兑换");
            helper.setTextColor(R.id.tv_status,  ContextCompat.getColor(QjyApp.getContext(),R.color.color_f96900));
        }
    }
}
