/*
 * Binds recommended video courses to list cards: title, lessons summary, enrollment count,
 * original and current price, bought badge and up to two teacher avatars. convert writes each view
 * on every bind because rows are recycled, and hands the visibility of the two avatar slots and
 * the extra-teachers view to initTeachersView by teacher count before filling the slots.
 */
package com.mirira.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.VideoCourseBean;
import com.mirira.utils.WordUtils;

import java.util.List;

//直播推荐课程
public class LiveCourseRecommendAdapter extends BaseQuickAdapter<VideoCourseBean, QjyViewHolder> {

    public LiveCourseRecommendAdapter(List<VideoCourseBean> data) {
        super(R.layout.item_live_course_recommend, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoCourseBean item) {
        // set data
        helper.setText(R.id.book_subject, item.subject_title);
        helper.setText(R.id.book_name, WordUtils.getSpaceStringByText(item.subject_title, item.title));//首字间隔
        // An empty period gives only the lesson count, so 12 lessons shows 共12讲; otherwise the
        // period comes first, then a grey bar from the HTML font tag, then the count.
        helper.setText(R.id.video_time, Html.fromHtml(TextUtils.isEmpty(item.period) ? "共" + item.lessons_count + "讲" : item.period + "  <font color=\"#d8d8d8\">|</font>  共" + item.lessons_count + "讲"));
        helper.setText(R.id.booked_count, item.booked_count + "");
        TextView original_price = helper.getView(R.id.original_price);
        // Visibility alone decides whether the original price shows; its text is still written on
        // every bind so a recycled row never keeps an old price.
        helper.setVisible(R.id.original_price, item.showOriginalNoFree());
        original_price.setText("¥" + item.original_price);
        // OR-ing the strike-through flag into the current flags keeps the paint's other flags and
        // changes nothing when the row is bound again.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (item.isEmptyCurrentPrice()) {//当前价为空，表示免费
            helper.setText(R.id.free, "免费");
        } else {
            helper.setText(R.id.free, "¥" + item.current_price);
        }
        // A bought course shows the state badge, and the lines below hide the enrollment count and
        // its label, so the two never appear together.
        helper.setVisible(R.id.state, item.bought != 0);//是否购买 0未购 1已购
        // The count shows only when hidden_booked_count is not the string 1 and the course is
        // unbought; a null flag counts as not hidden.
        helper.setVisible(R.id.booked_count, !TextUtils.equals(item.hidden_booked_count, "1") && item.bought == 0);//是否隐藏报名人数
        helper.setVisible(R.id.booked_count_text, !TextUtils.equals(item.hidden_booked_count, "1") && item.bought == 0);//是否隐藏报名人数
        if (item.teachers != null && item.teachers.size() > 0) {
            // Sizes of 3 or more also reveal the more-teachers view, while only the first two
            // teachers get a slot.
            initTeachersView(helper.getView(R.id.avatarCon1), helper.getView(R.id.avatarCon2), helper.getView(R.id.teacher_more), item.teachers.size());
            for (int i = 0, length = item.teachers.size(); i < length; i++) {
                // Indexes 0 and 1 fill the two slots; index 2 reaches neither branch, and the loop
                // stops before index 3.
                if (i > 2) {//最多显示2个头像
                    break;
                }
                if (i == 0) {
                    ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar1), item.teachers.get(i).avatar);
                    helper.setText(R.id.teacher1, item.teachers.get(i).name);
                }
                if (i == 1) {
                    ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar2), item.teachers.get(i).avatar);
                    helper.setText(R.id.teacher2, item.teachers.get(i).name);
                }
            }
        } else {
            // A null or empty teacher list passes 0, which hides the slots below.
            initTeachersView(helper.getView(R.id.avatarCon1), helper.getView(R.id.avatarCon2), helper.getView(R.id.teacher_more), item.teachers == null ? 0 : item.teachers.size());
        }
    }

    /**
     * 0 hides everything, 1 shows only the first slot, and 2 shows both slots. Any other size, 3 or
     * more, shows both slots plus the "more" view.
     */
    private void initTeachersView(View avatarCon1, View avatarCon2, View avatarmore, int size) {
        switch (size) {
            case 0:
                avatarCon1.setVisibility(View.GONE);
                avatarCon2.setVisibility(View.GONE);
                avatarmore.setVisibility(View.GONE);
                break;
            case 1:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.GONE);
                avatarmore.setVisibility(View.GONE);
                break;
            case 2:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                avatarmore.setVisibility(View.GONE);
                break;
            default:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                avatarmore.setVisibility(View.VISIBLE);
                break;
        }
    }
}
