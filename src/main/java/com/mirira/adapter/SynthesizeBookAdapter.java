/*
 * Binds each word-book test card with its range text, title, question count and publish time,
 * optional description and deadline, a practice or test tag and a coloured completion state. The
 * range line can be folded to one line or expanded. The item's showed flag holds that state, and
 * the arrow click flips it and binds the row again. A check posted after layout decides whether
 * the arrow is needed at all.
 */
package com.mirira.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.WordBookBean;

import java.util.List;

public class SynthesizeBookAdapter extends BaseQuickAdapter<WordBookBean, QjyViewHolder> {

    private Context context;

    public SynthesizeBookAdapter(Context context, List<WordBookBean> data) {
        super(R.layout.item_word_book, data);
        this.context = context;
    }

    @Override
    protected void convert(QjyViewHolder helper, WordBookBean item) {
        TextView knowGrade = helper.getView(R.id.know_grade);
        ImageView showMore = helper.getView(R.id.show_more);
        helper.setText(R.id.know_grade, "章节范围：" + item.range_text);
        // The rank view is shown only when show_rank is 1.
        helper.setGone(R.id.show_rank, item.show_rank == 1 ? false : true);
        // test_type 2 gets the green background and the practice label; every other type gets the
        // blue one and the test label.
        helper.setBackgroundResource(R.id.book_type, item.test_type == 2 ? R.drawable.rect_shape_22_7ed321_right : R.drawable.rect_shape_22_4bb8ef_right);
        helper.setText(R.id.book_type, item.test_type == 2 ? "练习" : "测验");
        // The line limit is set before layout so the posted check below measures the text at the
        // row's current fold state.
        knowGrade.setMaxLines(item.showed ? 100 : 1);
        // Ellipsis can only be read once the TextView has a Layout, so the check runs after
        // layout; while getLayout is still null nothing changes.
        knowGrade.post(() -> {
            if (knowGrade.getLayout() != null) {
                int ellipsisCount = knowGrade.getLayout().getEllipsisCount(knowGrade.getLineCount() - 1);
                // When the text is folded to one line, a zero ellipsis count on the last line
                // means it fits, so the arrow is hidden. When expanded, the arrow stays so the
                // text can be folded back. Example: a long range folded to one line has a non-zero
                // count, so the down arrow shows.
                if (ellipsisCount == 0 && !item.showed) {
                    showMore.setVisibility(View.GONE);
                } else {
                    showMore.setVisibility(View.VISIBLE);
                    if (item.showed) {
                        knowGrade.setMaxLines(100);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    } else {
                        knowGrade.setMaxLines(1);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
                    }
                }
            }
        });
        helper.setText(R.id.book_name, item.title);
        // Only test_type 3 adds the duration, formatted by DateUtils.formatSecond, between the
        // question count and the publish time.
        helper.setText(R.id.book_create, item.test_type == 3 ? "共" + item.questions_count + "题，" + DateUtils.formatSecond(item.duration) + "      " + item.published_at + "发布" : "共" + item.questions_count + "题      " + item.published_at + "发布");
        helper.setGone(R.id.book_description, TextUtils.isEmpty(item.description));
        if (!TextUtils.isEmpty(item.description)) {
            helper.setText(R.id.book_description, "说明：" + item.description);
        }
        helper.setGone(R.id.book_latest_submit_at, TextUtils.isEmpty(item.latest_submit_at));
        if (!TextUtils.isEmpty(item.latest_submit_at)) {
            helper.setText(R.id.book_latest_submit_at, "截止时间：" + item.latest_submit_at);
        }
        // Status 0, 1 and 4 use the orange outline and text colour; 2 and 3 use the green pair.
        switch (item.status) {
            case 0:
                helper.setText(R.id.book_state, "未开始");
                helper.setBackgroundResource(R.id.book_state, R.drawable.rect_shape_4_stroke_1_ffdea8);
                helper.setTextColor(R.id.book_state, ContextCompat.getColor(QjyApp.getContext(),R.color.color_f96900));
                break;
            case 1:
                helper.setText(R.id.book_state, "未完成");
                helper.setBackgroundResource(R.id.book_state, R.drawable.rect_shape_4_stroke_1_ffdea8);
                helper.setTextColor(R.id.book_state, ContextCompat.getColor(QjyApp.getContext(),R.color.color_f96900));
                break;
            case 2:
                helper.setText(R.id.book_state, "已完成");
                helper.setBackgroundResource(R.id.book_state, R.drawable.rect_shape_4_1_dff2db_stroke);
                helper.setTextColor(R.id.book_state, ContextCompat.getColor(QjyApp.getContext(),R.color.color_5bad17));
                break;
            case 3:
                helper.setText(R.id.book_state, "按时完成");
                helper.setBackgroundResource(R.id.book_state, R.drawable.rect_shape_4_1_dff2db_stroke);
                helper.setTextColor(R.id.book_state, ContextCompat.getColor(QjyApp.getContext(),R.color.color_5bad17));
                break;
            case 4:
                helper.setText(R.id.book_state, "超时完成");
                helper.setBackgroundResource(R.id.book_state, R.drawable.rect_shape_4_stroke_1_ffdea8);
                helper.setTextColor(R.id.book_state, ContextCompat.getColor(QjyApp.getContext(),R.color.color_f96900));
                break;
        }

        showMore.setOnClickListener(adapterMusicView -> {
            // The position is read when the click happens, not captured at bind time, because
            // items may move. A negative value means the holder is no longer bound, so the click
            // is ignored.
            int position = helper.getAdapterPosition();
            if (position < 0) {
                return;
            }
            getData().get(position).showed = !getData().get(position).showed;
            // Binding the row again runs convert, which applies the new line limit and arrow icon.
            notifyItemChanged(position);
        });
    }

}
