/*
 * Binds each row of a test ranking with the user's avatar, name, right rate, time spent and finish
 * time. Rows with rank_no 1 to 3 show a medal icon, a fixed avatar badge and a coloured circle.
 * Every other row shows its rank as plain text.
 */
package com.mirira.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.TestRankListBean;

import java.util.List;

public class TestRankListAdapter extends BaseQuickAdapter<TestRankListBean.RankList, QjyViewHolder> {
    public TestRankListAdapter(List<TestRankListBean.RankList> data) {
        super(R.layout.item_test_rank_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, TestRankListBean.RankList item) {
        TextView rankNumMy = helper.getView(R.id.rank_num_my);
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageView rankNumIv = helper.getView(R.id.rank_num_iv);
        RelativeLayout circleView = helper.getView(R.id.rl_circle);
        // The circle, text and icons are reset first because the view holder may come from a row
        // with a different rank. Each branch then sets only what differs.
        circleView.setBackgroundResource(R.color.transparent);
        rankNumMy.setText("");
        avatarView.setVisibility(View.VISIBLE);
        rankNumIv.setVisibility(View.VISIBLE);
        if (item.rank_no == 1) {
            rankNumIv.setImageResource(R.mipmap.icon_rank_1);
            avatarView.setImageResource(R.mipmap.icon_rank_avatar_1);
            circleView.setBackgroundResource(R.drawable.circle_ffbe00);
        } else if (item.rank_no == 2) {
            rankNumIv.setImageResource(R.mipmap.icon_rank_2);
            avatarView.setImageResource(R.mipmap.icon_rank_avatar_2);
            circleView.setBackgroundResource(R.drawable.circle_a2cad4);
        } else if (item.rank_no == 3) {
            rankNumIv.setImageResource(R.mipmap.icon_rank_3);
            avatarView.setImageResource(R.mipmap.icon_rank_avatar_3);
            circleView.setBackgroundResource(R.drawable.circle_f3a520);
        } else {
            // Example: rank_no 7 shows the text 7 and removes both icons from the layout.
            rankNumMy.setText(item.rank_no + "");
            rankNumIv.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }

        SimpleDraweeView avatar = helper.getView(R.id.rank_avatar_my);
        // The avatar string is passed straight to the drawee view as its image address.
        avatar.setImageURI(item.avatar);

        helper.setText(R.id.rank_group_my, item.user_name);
        // right_rate is shown as given, with a percent sign added; it is not computed here.
        helper.setText(R.id.rank_right_my, item.right_rate + "%");
        helper.setText(R.id.rank_time_my, "用时 " + item.spend_time);
        helper.setText(R.id.rank_time_at, "完成时间 " + item.test_finish_at);


    }
}
