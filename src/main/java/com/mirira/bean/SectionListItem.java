/*
 * Child row for one test in the section tree. Binding picks a background from the isOne, isFirst
 * and isLast flags that SectionUnitItem sets, and shows a status label. It fills in the title and
 * the question count with publish text, then rebuilds a wrapped row of question-type tags from the
 * set_* flags. Clicking a test with questions posts its data on the "event_start_test" bus
 * channel.
 */
package com.mirira.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.view.WarpLinearLayout;
import com.mirira.R;

/**
 * 测试题型
 */
public class SectionListItem extends TreeItem<StudySectionBean.Tests> {

    /**
     * Cached on each bind and used by createTv, so createTv depends on a bind having already
     * happened.
     */
    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        //Group下的child
        context = holder.itemView.getContext();
        // The divider is made visible first, because a recycled holder may still have it hidden
        // from a single or last row.
        holder.getView(R.id.item_section_child_line).setVisibility(View.VISIBLE);
        // Checked in this order: single, then first, then last, then middle. A single test gets
        // fully rounded corners and no divider. A last test gets bottom corners and no divider.
        // Middle rows get a flat colour.
        if (data.isOne) {
            holder.setBackgroundRes(R.id.item_section_child_rl, R.drawable.rect_shape_4_f6f8fb);
            holder.getView(R.id.item_section_child_line).setVisibility(View.GONE);
        } else if (data.isFirst) {
            holder.setBackgroundRes(R.id.item_section_child_rl, R.drawable.rect_shape_top_4_f6f8fb);
        } else if (data.isLast) {
            holder.setBackgroundRes(R.id.item_section_child_rl, R.drawable.rect_shape_bottom_4_f6f8fb);
            holder.getView(R.id.item_section_child_line).setVisibility(View.GONE);
        } else {
            holder.setBackgroundRes(R.id.item_section_child_rl, R.color.color_f6f8fb);
        }
        // The red text and background are applied first as the default for not-started and
        // unfinished tests. Only the completed branch overrides them.
        TextView tvstatus = holder.getView(R.id.item_section_child_status);
        tvstatus.setTextColor(context.getResources().getColor(R.color.color_f15249));
        tvstatus.setBackgroundResource(R.drawable.rect_shape_3_fcd8d6);
        // TextUtils.equals accepts null. A status of "0" or "1" has its own label, and any other
        // value, including null, is shown as completed.
        if (TextUtils.equals("0", data.status)) {
            tvstatus.setText("未开启");
        } else if (TextUtils.equals("1", data.status)) {
            tvstatus.setText("未完成");
        } else {//已完成
            // Writes to the same status view as tvstatus, through the holder.
            holder.setText(R.id.item_section_child_status, "已完成");
            tvstatus.setTextColor(context.getResources().getColor(R.color.color_4bb8ef));
            tvstatus.setBackgroundResource(R.drawable.rect_shape_4_e1edfb);
        }
        holder.setText(R.id.item_section_child_tv, data.title);
        // For 20 questions this reads "共20题 " followed by published_at and "发布".
        holder.setText(R.id.item_section_child_time, "共" + data.questions_count + "题 " + data.published_at + "发布");

        WarpLinearLayout warpLinearLayout = holder.getView(R.id.item_section_child_wl);
        // Cleared first, because a recycled holder keeps the tags from the row it showed before.
        warpLinearLayout.removeAllViews();
        // Each flag equal to 1 adds one tag, always in the fixed order 1 through 7. A test with
        // transcription and phonics set gets two tags, types 1 and 6.
        if (data.set_transcription == 1) {
            warpLinearLayout.addView(createTv(1));
        }
        if (data.set_en_to_zh == 1) {
            warpLinearLayout.addView(createTv(2));
        }
        if (data.set_zh_to_en == 1) {
            warpLinearLayout.addView(createTv(3));
        }
        if (data.set_listening_selection == 1) {
            warpLinearLayout.addView(createTv(4));
        }
        if (data.set_simple_spelling == 1) {
            warpLinearLayout.addView(createTv(5));
        }
        if (data.set_phonics == 1) {
            warpLinearLayout.addView(createTv(6));
        }
        if (data.set_full_spelling == 1) {
            warpLinearLayout.addView(createTv(7));
        }
    }

    /**
     * 创建题型TV
     */
    public TextView createTv(int type) {
        // Builds a new styled tag on each call, using the cached context. A type outside 1–7 gets
        // the style but no text.
        TextView tvType = new TextView(context);
        tvType.setBackgroundResource(R.drawable.rect_shape_solid_4_e1edfb);
        tvType.setTextColor(context.getResources().getColor(R.color.color_4bb8ef));
        // 10dp padding left and right and 2dp top and bottom, converted to pixels.
        tvType.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(2), DisplayUtils.dip2px(10), DisplayUtils.dip2px(2));
        switch (type) {
            case 1:
                tvType.setText("抄写默写");
                break;
            case 2:
                tvType.setText("英译中");
                break;
            case 3:
                tvType.setText("中译英");
                break;
            case 4:
                tvType.setText("听音选词");
                break;
            case 5:
                tvType.setText("简拼");
                break;
            case 6:
                tvType.setText("自然拼读");
                break;
            case 7:
                tvType.setText("全拼");
                break;
        }

        return tvType;
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
        // A test with zero questions posts nothing; only the base click runs.
        if (data.questions_count != 0)
            LiveEventBus.get().with("event_start_test").post(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_study_section_child;
    }
}
