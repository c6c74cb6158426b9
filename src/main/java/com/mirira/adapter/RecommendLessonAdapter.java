/*
 * Lists lessons with alias, title, play count and thumbs-up count, and forwards taps to an
 * OnThumbClickListener supplied by the caller. A tap on the lesson area reports the lesson id. A
 * tap on the thumb area calls onUp or onCancel depending on the item's thumbed flag, and hands
 * over the icon and count views so the listener can update them in place.
 */
package com.mirira.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RecommendCourseLessonBean;

import java.util.List;

public class RecommendLessonAdapter extends BaseQuickAdapter<RecommendCourseLessonBean.ListBean, QjyViewHolder> {

    /**
     * Must be set through setOnThumbClickListener before any row is tapped, because the click
     * handlers call it directly.
     */
    private OnThumbClickListener onThumbClickListener;

    public void setOnThumbClickListener(OnThumbClickListener onThumbClickListener) {
        this.onThumbClickListener = onThumbClickListener;
    }

    public RecommendLessonAdapter(List<RecommendCourseLessonBean.ListBean> data) {
        super(R.layout.item_course_lesson, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RecommendCourseLessonBean.ListBean item) {
        helper.setText(R.id.alias, item.alias);
        helper.setText(R.id.play_count, item.play_count_init+"");
        TextView thumb_count = helper.getView(R.id.thumb_count);
        thumb_count.setText(item.thumbs_up_count_init+"");
        ImageView iv_thumb = helper.getView(R.id.thumb_iv);
        helper.getView(R.id.rl_lesson).setOnClickListener(v -> {
            onThumbClickListener.onItemClicker(item.id);
        });
        // Only thumbed equal to 1 shows the highlighted icon.
        if(item.thumbed == 1){
            iv_thumb.setImageResource(R.mipmap.icon_lesson_video_praise);
        }else{
            iv_thumb.setImageResource(R.mipmap.icon_video_praise_gray);
        }
        helper.setText(R.id.title, item.title);
        helper.getView(R.id.thumb_rl).setOnClickListener(v -> {
            // The flag is read at tap time, so each tap picks onUp or onCancel from whatever
            // thumbed holds then. The position is also taken at tap time rather than at bind time.
            if(item.thumbed == 0){
                onThumbClickListener.onUp(iv_thumb, item.id, thumb_count, helper.getAdapterPosition());
            }else{
                onThumbClickListener.onCancel(iv_thumb, item.id, thumb_count, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Callbacks for lesson taps and for turning a thumbs-up on or off.
     */
    public interface OnThumbClickListener {
        /**
         * 点赞
         *
         * @param thumb_iv        点击的图标
         * @param lesson_id       点击的课id
         * @param thumb_count     点赞数
         */
        void onUp(ImageView thumb_iv, int lesson_id, TextView thumb_count, int helperPosithion);

        /**
         * 取消点赞
         */
        void onCancel(ImageView thumb_iv, int lesson_id, TextView thumb_count, int helperPosithion);


        void onItemClicker(int lesson_id);
    }
}
