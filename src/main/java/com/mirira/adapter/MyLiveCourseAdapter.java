/*
 * Binds each course entry to a row with a type tag, start time and an action button styled by
 * course type and by status or can_watch. Row taps go to the listener from setOnVideoItemClicker;
 * for status 2 or 3, a tap less than two seconds after the previous tap on any row is dropped.
 */
package com.mirira.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.VideoLiveBean;

import java.util.List;

/**
 * @描述 我的课程视频课
 */
public class MyLiveCourseAdapter extends BaseQuickAdapter<VideoLiveBean.LiveListBean, QjyViewHolder> {
    /**
     * Receiver of row taps; it must be set before any row is tapped, since the click handler calls
     * it without a null check.
     */
    private OnVideoItemClicker onVideoItemClicker;

    public MyLiveCourseAdapter(List<VideoLiveBean.LiveListBean> data) {
        super(R.layout.item_my_live_course, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoLiveBean.LiveListBean item) {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_index, item.alias);
        TextView textView = helper.getView(R.id.button);
        TextView typeName = helper.getView(R.id.type_alias);
        // Resets the button and title to default styling first, because recycled rows keep
        // whatever a previous item set; status or can_watch values not handled below keep these
        // colors and the button text the row last showed.
        textView.setBackgroundResource(R.drawable.rect_shape_4_e1edfb);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_4bb8ef));
        helper.setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_15232e));
        // Type 1 is styled by status 1 to 5; statuses 1, 2 and 3 share the same label and differ
        // only in background and text color.
        if (item.type == 1) {//直播课
            switch (item.status) {
                case 1:
                    helper.setText(R.id.button, "进入教室");
                    textView.setBackgroundResource(R.drawable.rect_shape_15_ffffff_1_b3b3b3);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_b3b3b3));
                    break;
                case 2:
                    helper.setText(R.id.button, "进入教室");
                    textView.setBackgroundResource(R.drawable.rect_shape_15_ffffff_1_4bb8ef);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_4bb8ef));
                    break;
                case 3:
                    helper.setText(R.id.button, "进入教室");
                    textView.setBackgroundResource(R.drawable.rect_shape_15_4bb8ef);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                    break;
                case 4://回放生成中
                    textView.setBackgroundResource(R.drawable.rect_shape_25_ffffff_1_f96900);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_f96900));
                    helper.setText(R.id.button, "回放生成中");
                    break;
                case 5://课程回放
                    textView.setBackgroundResource(R.drawable.rect_shape_25_ffffff_1_f96900);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_f96900));
                    helper.setText(R.id.button, "课程回放");
                    break;
            }
        } else {//录播课
            // Any other type is styled by can_watch, where 0 and 1 share a label and differ only
            // in background and text color.
            switch (item.can_watch) {
                case 0:
                    helper.setText(R.id.button, "观看视频");
                    textView.setBackgroundResource(R.drawable.rect_shape_15_ffffff_1_b3b3b3);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_b3b3b3));
                    break;
                case 1:
                    helper.setText(R.id.button, "观看视频");
                    textView.setBackgroundResource(R.drawable.rect_shape_15_ffffff_1_4bb8ef);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_4bb8ef));
                    break;
            }
        }
        // The tag uses the same type 1 test, so every type other than 1 gets the second tag.
        if (item.type == 1) {
            typeName.setText("直播课");
            typeName.setTextColor(getContext().getResources().getColor(R.color.color_f96900));
            typeName.setBackground(getContext().getResources().getDrawable(R.drawable.rect_shape_4_stroke_1_ffdea8));
        } else {
            typeName.setText("录播课");
            typeName.setTextColor(getContext().getResources().getColor(R.color.color_4bb8ef));
            typeName.setBackground(getContext().getResources().getDrawable(R.drawable.rect_shape_4_stroke_1_cbeeff));
        }
        helper.setText(R.id.time_limit, item.simple_start_time);

        // The listener is rebuilt on each bind so it captures the item currently shown in this
        // row.
        helper.getView(R.id.rl_item_video).setOnClickListener(v -> {
            long nowTime = System.currentTimeMillis();
            if (item.status == 2 || item.status == 3) {//进入教室，点击过快限制
                // Example: a tap 1500 ms after the previous one fails the 2000 ms check and is
                // dropped; the first tap always passes because lastTime starts at 0.
                if ((nowTime - lastTime) > 2000) {
                    onVideoItemClicker.onVideoItemClicker(item);
                }
            } else {
                onVideoItemClicker.onVideoItemClicker(item);
            }
            // Updated on every tap, including dropped ones, so rapid repeated taps keep extending
            // the block.
            lastTime = nowTime;
        });
    }

    /**
     * Time of the most recent row tap in milliseconds; one value for the whole adapter, not per
     * row.
     */
    private long lastTime = 0;

    public void setOnVideoItemClicker(OnVideoItemClicker onVideoItemClicker) {
        this.onVideoItemClicker = onVideoItemClicker;
    }

    public interface OnVideoItemClicker {
        void onVideoItemClicker(VideoLiveBean.LiveListBean item);
    }
}
