/*
 * Binds each ranking entry to a row showing the avatar, area, name, level name, stars and rank.
 * The row background alternates by position. The first three ranks get their own text colours for
 * the rank and level name. The avatar frame image is chosen from the level string, from "0" to
 * "12".
 */
package com.mirira.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.PKRankingBean;

import java.util.List;

public class PKRankingAdapter extends BaseQuickAdapter<PKRankingBean.RankingListBean, QjyViewHolder> {

    public PKRankingAdapter(List<PKRankingBean.RankingListBean> data) {
        super(R.layout.item_pk_ranking, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, PKRankingBean.RankingListBean item) {
        // If the adapter holds no data, it returns before touching the holder, so nothing on the
        // row is changed.
        if (getData() == null || getData().size() == 0) {
            return;
        }
        // Alternates by layout position: 0, 2, 4… get the bg_item_pk_rank image and 1, 3, 5… are
        // transparent. Both branches set a background, so a recycled row never keeps the other
        // stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundResource(R.id.item_pk_rank_rl, R.mipmap.bg_item_pk_rank);
        } else {
            helper.setBackgroundResource(R.id.item_pk_rank_rl, R.color.transparent);
        }
        /**
         * 设置头像
         */
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar), item.avatar);
        helper.setText(R.id.area, item.area_name);
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.name_level, item.level_name);
        helper.setText(R.id.score, item.stars);
        ImageView avatarFrame = helper.getView(R.id.avatar_frame);
        TextView rankView = helper.getView(R.id.rank);
        // sort is a string and is shown as the rank text as it is, so "1" shows as "1".
        rankView.setText(item.sort);
        // Ranks are matched as exact strings, so only "1", "2" and "3" get special colours. Any
        // other value, including "01" or null, uses color_ffffff. The rank and the level name
        // always get the same colour.
        if ("1".equals(item.sort)) {
            rankView.setTextColor(getContext().getResources().getColor(R.color.color_ffd519));
            helper.setTextColor(R.id.name_level, getContext().getResources().getColor(R.color.color_ffd519));
        } else if ("2".equals(item.sort)) {
            rankView.setTextColor(getContext().getResources().getColor(R.color.color_ba9f9f));
            helper.setTextColor(R.id.name_level, getContext().getResources().getColor(R.color.color_ba9f9f));
        } else if ("3".equals(item.sort)) {
            rankView.setTextColor(getContext().getResources().getColor(R.color.color_a69cd6));
            helper.setTextColor(R.id.name_level, getContext().getResources().getColor(R.color.color_a69cd6));
        } else {
            rankView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
            helper.setTextColor(R.id.name_level, getContext().getResources().getColor(R.color.color_ffffff));
        }
        // Matches the level as a string and picks icon_pos_0 to icon_pos_12. A value outside "0"
        // to "12" has no case, so no image is set for it on that bind.
        switch (item.level) {
            case "0":
                avatarFrame.setImageResource(R.mipmap.icon_pos_0);
                break;
            case "1":
                avatarFrame.setImageResource(R.mipmap.icon_pos_1);
                break;
            case "2":
                avatarFrame.setImageResource(R.mipmap.icon_pos_2);
                break;
            case "3":
                avatarFrame.setImageResource(R.mipmap.icon_pos_3);
                break;
            case "4":
                avatarFrame.setImageResource(R.mipmap.icon_pos_4);
                break;
            case "5":
                avatarFrame.setImageResource(R.mipmap.icon_pos_5);
                break;
            case "6":
                avatarFrame.setImageResource(R.mipmap.icon_pos_6);
                break;
            case "7":
                avatarFrame.setImageResource(R.mipmap.icon_pos_7);
                break;
            case "8":
                avatarFrame.setImageResource(R.mipmap.icon_pos_8);
                break;
            case "9":
                avatarFrame.setImageResource(R.mipmap.icon_pos_9);
                break;
            case "10":
                avatarFrame.setImageResource(R.mipmap.icon_pos_10);
                break;
            case "11":
                avatarFrame.setImageResource(R.mipmap.icon_pos_11);
                break;
            case "12":
                avatarFrame.setImageResource(R.mipmap.icon_pos_12);
                break;
        }
    }
}
