/*
 * Shows each class competition with its title, description and entry time, and styles a status
 * badge from the item's status code.
 */
package com.mirira.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.PkOneClassIndexItem;

import java.util.List;

public class PkOneClassIndexAdapter extends BaseQuickAdapter<PkOneClassIndexItem, QjyViewHolder> {
    public PkOneClassIndexAdapter(List<PkOneClassIndexItem> data) {
        super(R.layout.item_pk_one_class_index, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, PkOneClassIndexItem item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_description, item.description);
        // The prefix reads as a competition entry-time label, followed by opened_at exactly as
        // given.
        helper.setText(R.id.tv_time, "比赛入场时间："+ item.opened_at);
        // Codes 0 to 3 mean not started, in progress, completed and expired, and each sets its own
        // outline, label and text color. Any other code leaves the badge as this view was last
        // bound.
        switch (item.status) {
            case 0:
                helper.setBackgroundResource(R.id.tv_status, R.drawable.rect_shape_2_47daff_stroke);
                helper.setText(R.id.tv_status, "待开赛");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#8047daff"));
                break;
            case 1:
                helper.setBackgroundResource(R.id.tv_status, R.drawable.rect_shape_2_ffff00_stroke);
                helper.setText(R.id.tv_status, "进行中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#ffd519"));
                break;
            case 2:
                helper.setBackgroundResource(R.id.tv_status, R.drawable.rect_shape_2_32ba7c_stroke);
                helper.setText(R.id.tv_status, "已完成");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#32ba7c"));
                break;
            case 3:
                helper.setBackgroundResource(R.id.tv_status, R.drawable.rect_shape_2_f152c9_stroke);
                helper.setText(R.id.tv_status, "已过期");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#f15249"));
                break;
            default:
                break;
        }
    }
}
