/*
 * Exchange history list in which each row shows the gift image and title from the record's first
 * form item. A status line and a time line are then chosen by the record's status code.
 */
package com.mirira.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.ExchangeRecordItemBean;

import java.util.List;

public class ExchangeRecordListAdapter extends BaseQuickAdapter<ExchangeRecordItemBean, QjyViewHolder> {
    public ExchangeRecordListAdapter(List<ExchangeRecordItemBean> data) {
        super(R.layout.item_exchange_list, data);
    }


    @Override
    protected void convert(QjyViewHolder helper, ExchangeRecordItemBean item) {
        // Only the first form item is used, so form_items must be non-empty and its gift_info
        // non-null.
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_pic), item.form_items.get(0).gift_info.image_small_url);
        helper.setText(R.id.tv_name, item.form_items.get(0).gift_info.title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Status 1 shows pending text with the creation time. Status 2 shows the points amount
        // with a coin icon and the review time, and status 3 shows rejection text with the review
        // time. Any other value shows unknown-status text and a blank time.
        if (item.status == 1) {
            tvStatus.setText("申请审核中");
            // Every branch except status 2 clears the compound drawables, so a recycled row does
            // not keep the coin icon from a status-2 record.
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.setText(R.id.tv_time, "申请时间：" + item.created_at);
        } else if (item.status == 2) {
            tvStatus.setText(item.points_amount + "个");
            // The coin drawable is drawn at its intrinsic size to the left of the amount text.
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext().getApplicationContext(), R.mipmap.icon_store_gold_coin), null, null, null);
            helper.setText(R.id.tv_time, "通过时间：" + item.reviewed_at);
        } else if (item.status == 3) {
            tvStatus.setText("申请驳回");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.setText(R.id.tv_time, "驳回时间：" + item.reviewed_at);
        } else {
            tvStatus.setText("未知状态");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.setText(R.id.tv_time, "");
        }
    }
}
