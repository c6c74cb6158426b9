/*
 * Binds live-course rows: title, time text and a status button whose label and colours come from
 * item.status, and forwards row taps to one registered callback. Taps on rows with status 2 or 3
 * are throttled through one lastTime field shared by every row.
 */
package com.mirira.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.VideoLiveBean;

import java.util.List;

public class VideoLiveAdapter extends BaseQuickAdapter<VideoLiveBean.LiveListBean, QjyViewHolder> {
    /**
     * Set through setOnVideoItemClicker; it must be set before any row is tapped, since the click
     * handler calls it directly.
     */
    private OnVideoItemClicker onVideoItemClicker;


    public VideoLiveAdapter(List<VideoLiveBean.LiveListBean> data) {
        super(R.layout.item_video_live, data);

    }

    private long lastTime;

    @Override
    protected void convert(QjyViewHolder helper, VideoLiveBean.LiveListBean item) {
        if (getData() == null || getData().size() == 0) return;
        helper.setText(R.id.title, item.title);
        TextView button = helper.getView(R.id.button);
        // Default background and colours are applied before the switch, so a recycled row that was
        // last status 1 or 3 does not keep its grey button or blue title.
        button.setBackgroundResource(R.drawable.rect_shape_4_e1edfb);
        button.setTextColor(getContext().getResources().getColor(R.color.color_4bb8ef));
        helper.setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_15232e));
        switch (item.status) {
            case 1: //未开始
                helper.setText(R.id.button, "未开始");
                button.setBackgroundResource(R.drawable.rect_shape_4_eaeaea);
                button.setTextColor(getContext().getResources().getColor(R.color.color_5f5f5f));
                break;
            case 2: //可以进入直播间
                helper.setText(R.id.button, "进入直播间");
                break;
            case 3: //直播中
                helper.setText(R.id.button, "直播中");
                helper.setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_4bb8ef));
                break;
            case 4:  //回放生成中
                helper.setText(R.id.button, "回放生成中");
                break;
            case 5:  //回放
                helper.setText(R.id.button, "回放");
                break;
        }
        helper.setText(R.id.time_limit, item.live_time);
        helper.getView(R.id.rl_item_video).setOnClickListener(v -> {
            long curTime = System.currentTimeMillis();
            if (item.status == 2 || item.status == 3) {
                // Example: a tap at time t and another at t+1500 ms: the second is ignored because
                // 1500 is not over 2000, while one at t+2500 ms goes through.
                if ((curTime - lastTime) > 2000)

                    onVideoItemClicker.onVideoItemClicker(item);
            } else {
                onVideoItemClicker.onVideoItemClicker(item);
            }
            // Updated on every tap, including ignored ones and taps on other statuses, so repeated
            // taps 1.5 s apart on a live row keep being ignored.
            lastTime = curTime;
        });
    }

    public void setOnVideoItemClicker(OnVideoItemClicker onVideoItemClicker) {
        this.onVideoItemClicker = onVideoItemClicker;
    }

    public interface OnVideoItemClicker {
        void onVideoItemClicker(VideoLiveBean.LiveListBean liveListBean);
    }


}
