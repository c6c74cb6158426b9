/*
 * Binds each row of the team ranking with a rank number or medal icon, team name, score title,
 * optional duration and avatar. Styling depends on the adapter position, not on item.rank.
 * Position 0 gets a distinct background with white text, and positions 1, 2 and 3 swap the rank
 * text for an icon.
 */
package com.mirira.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.dto.SelfStudyRankDTO;

import java.util.List;

public class TeamRankingAdapter extends BaseQuickAdapter<SelfStudyRankDTO.RankingBean, QjyViewHolder> {

    public TeamRankingAdapter(List<SelfStudyRankDTO.RankingBean> data) {
        super(R.layout.item_team_ranking, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, SelfStudyRankDTO.RankingBean item) {
        // Both branches set the background and all four text colours, so a recycled row never
        // keeps colours from a different position.
        int pos = helper.getAdapterPosition();
        if (pos == 0) {
            helper.setBackgroundResource(R.id.rl_item, R.drawable.bg_selfstudy_rank_mine_10);
            helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ffffff));
            helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ffffff));
            helper.setTextColor(R.id.tv_word_num, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ffffff));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ffffff));
        } else {
            helper.setBackgroundResource(R.id.rl_item, R.drawable.rect_shape_10_ffffff);
            helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999));
            helper.setTextColor(R.id.tv_team_name, ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
            helper.setTextColor(R.id.tv_word_num, ContextCompat.getColor(QjyApp.getContext(), R.color.color_5f5f5f));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(QjyApp.getContext(), R.color.color_b3b3b3));
        }
        // Example: the row at position 2 shows the second icon and hides tv_rank; position 4 and
        // later show tv_rank again.
        if (pos == 1) {
            helper.setVisible(R.id.iv_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.iv_rank, R.mipmap.icon_self_study_first);
        } else if (pos == 2) {
            helper.setVisible(R.id.iv_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.iv_rank, R.mipmap.icon_self_study_second);
        } else if (pos == 3) {
            helper.setVisible(R.id.iv_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.iv_rank, R.mipmap.icon_self_study_third);
        } else {
            helper.setVisible(R.id.iv_rank, false);
            helper.setVisible(R.id.tv_rank, true);
        }
        // The rank text is set even when tv_rank is hidden behind an icon.
        helper.setText(R.id.tv_rank, item.rank);
        helper.setText(R.id.tv_team_name, item.name);
        // An empty or null duration_format removes the time view from the layout instead of
        // leaving a blank line.
        if(TextUtils.isEmpty(item.duration_format)){
            helper.setGone(R.id.tv_time,true);
        } else {
            helper.setGone(R.id.tv_time,false);
            helper.setText(R.id.tv_time, item.duration_format);
        }
        helper.setText(R.id.tv_word_num, item.score_title);
        // The avatar address is handed to the shared image loader, which fills the drawee view.
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.sview_avatar), item.avatar);

    }
}
