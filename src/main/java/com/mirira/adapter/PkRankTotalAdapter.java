/*
 * Binds each entry of a PK ranking list into a row with rank number, name, avatar and a score
 * followed by 分. The rank shown is derived from the adapter position, so the list order is the
 * ranking order. The first three positions get their own rank colour and level icon, and even
 * layout positions get a striped background.
 */
package com.mirira.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.PkRankTotalBean;

import java.util.List;

public class PkRankTotalAdapter extends BaseQuickAdapter<PkRankTotalBean.PkRankTotalItemBean, QjyViewHolder> {


    public PkRankTotalAdapter(List<PkRankTotalBean.PkRankTotalItemBean> data) {
        super(R.layout.item_pk_rank_single, data);
    }


    @Override
    protected void convert(QjyViewHolder helper, PkRankTotalBean.PkRankTotalItemBean t) {
        // The rate column is hidden in every row of this total ranking.
        helper.setGone(R.id.tv_right_rate, true);
        // Position 0 reads "1", position 3 reads "4".
        helper.setText(R.id.tv_rank, (helper.getAdapterPosition()+1)+"");
        helper.setText(R.id.tv_name, t.name);
        helper.setText(R.id.tv_spend_time, t.right_num+"分");
        // Every branch here and below sets the view explicitly, because a recycled row would
        // otherwise keep the background, colour or icon of the row it showed before; e.g. position
        // 3 gets a transparent background, white rank text and icon_pos_0.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundResource(R.id.constraint_root, R.mipmap.bg_item_pk_rank);
        } else {
            helper.setBackgroundResource(R.id.constraint_root, R.color.transparent);
        }
        SimpleDraweeView sDraweeView = helper.getView(R.id.sview_avatar);
        ImageLoaderManager.display(sDraweeView, t.avatar);
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#FFE75F"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_5);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#BABABA"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_4);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#C39F7D"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_3);
        } else {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#FFFFFF"));
            helper.setImageResource(R.id.iv_level, R.mipmap.icon_pos_0);
        }
    }
}
