/*
 * Binds voucher rows: amount, title and a begin~finish validity line, then picks left and right
 * background images and a clock icon for the validity text from calculate_status. Statuses 1 and 2
 * share the red-clock look. Statuses 3 and 4 share the left background and grey clock and differ
 * only in the right background.
 */
package com.mirira.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.VoucherListItemBean;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherListItemBean, QjyViewHolder> {
    /**
     * Used only to load the clock drawables, through its application context.
     */
    private Context context;

    public VoucherListAdapter(Context context, List<VoucherListItemBean> data) {
        super(R.layout.item_voucher_list, data);
        this.context = context;
    }

    @Override
    protected void convert(QjyViewHolder helper, VoucherListItemBean item) {

        helper.setText(R.id.tv_money, item.coupon_info.amount);
        helper.setText(R.id.tv_title, item.coupon_info.title);
        // begin_at and finish_at are joined by a tilde with no spaces.
        helper.setText(R.id.tv_duration, item.begin_at + "~" + item.finish_at);
        TextView textView = helper.getView(R.id.tv_duration);
        if (item.calculate_status == 1 || item.calculate_status == 2) { //使用期间
            helper.setBackgroundResource(R.id.iv_left, R.mipmap.bg_voucher_ing_left);
            helper.setBackgroundResource(R.id.iv_right, R.mipmap.bg_voucher_ing_right);
            // The clock goes at the start of the validity text at its own intrinsic size; passing
            // null clears the other three sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.icon_voucher_clock_red), null, null, null);
        } else if (item.calculate_status == 3) { //已使用
            helper.setBackgroundResource(R.id.iv_left, R.mipmap.bg_voucher_used_left);
            helper.setBackgroundResource(R.id.iv_right, R.mipmap.bg_voucher_used_right);
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.icon_voucher_clock_gray), null, null, null);
        } else if (item.calculate_status == 4) { //已过期
            helper.setBackgroundResource(R.id.iv_left, R.mipmap.bg_voucher_used_left);
            helper.setBackgroundResource(R.id.iv_right, R.mipmap.bg_voucher_expired_right);
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.icon_voucher_clock_gray), null, null, null);
        }

    }
}
