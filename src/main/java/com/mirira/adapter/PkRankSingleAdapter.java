/*
 * Renders a ranking list in which each row's rank comes from its position, with name, avatar,
 * accuracy and time spent. Rows alternate backgrounds, and the top three get distinct rank colors
 * and icons. Rows whose status is not 2 hide the accuracy and time and show a not-taken marker
 * instead.
 */
package com.mirira.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.PkRankSingleBean;
import com.mirira.utils.TimeUtils;

import java.util.List;

public class PkRankSingleAdapter extends BaseQuickAdapter<PkRankSingleBean.PkRankSingleItemBean, QjyViewHolder> {
    public PkRankSingleAdapter(List<PkRankSingleBean.PkRankSingleItemBean> data) {
        super(R.layout.item_pk_rank_single, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, PkRankSingleBean.PkRankSingleItemBean item) {
        // The rank is adapter position plus one, so the data must already be in rank order.
        helper.setText(R.id.tv_rank, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_right_rate, item.right_rate + "%");
        // total_spend is passed to TimeUtils.parseSecondToM in string form.
        helper.setText(R.id.tv_spend_time, TimeUtils.parseSecondToM(item.total_spend + ""));
        // Even layout positions get the striped background and odd ones are cleared explicitly,
        // since views are recycled.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundResource(R.id.constraint_root, R.mipmap.bg_item_pk_rank);
        } else {
            helper.setBackgroundResource(R.id.constraint_root, R.color.transparent);
        }
        // Both branches set all three views, so a recycled row never keeps the other state.
        if (item.status != 2) {
            helper.setVisible(R.id.iv_un_take, true);
            helper.setVisible(R.id.tv_spend_time, false);
            helper.setVisible(R.id.tv_right_rate, false);
        } else {
            helper.setVisible(R.id.iv_un_take, false);
            helper.setVisible(R.id.tv_spend_time, true);
            helper.setVisible(R.id.tv_right_rate, true);
        }
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.sview_avatar), item.avatar);
        if (helper.getAdapterPosition() == 0) {//第一名
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#FFE75F"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_5);
        } else if (helper.getAdapterPosition() == 1) {//第二名
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#BABABA"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_4);
        } else if (helper.getAdapterPosition() == 2) {//第三名
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#C39F7D"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_3);
        } else {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#FFFFFF"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_0);
        }
    }
}
