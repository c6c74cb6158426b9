/*
 * Binds each order to a card showing the product's subject, title, lesson schedule, order time,
 * cash amount and up to two teacher avatars with names. convert reads the goods and course data
 * from the order. It passes the teacher count to initTeachersView, which decides how many avatar
 * slots and the "more" view are visible, and then fills the visible slots in order.
 */
package com.mirira.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.utils.WordUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<LiveOrderDetailBean, QjyViewHolder> {

    public OrderListAdapter(List<LiveOrderDetailBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, LiveOrderDetailBean item) {
        // goods, goods.course and course.lessons are dereferenced without checks, so each order is
        // expected to carry all three.
        LiveOrderDetailBean.GoodsBean goodsBean = item.goods;
        helper.setText(R.id.book_subject, goodsBean.subject);
        // The subject and title are combined by WordUtils.getSpaceStringByText, and its result is
        // the displayed book name.
        helper.setText(R.id.book_name, WordUtils.getSpaceStringByText(goodsBean.subject, goodsBean.title));
        // Joins the lessons' begin_date and count with the literal text around them into one line.
        // The count is shown as given, not computed from the list.
        helper.setText(R.id.video_time, goodsBean.course.lessons.begin_date + "    共" + goodsBean.course.lessons.count + "讲");
        helper.setText(R.id.order_time, item.sub_time);
        helper.setText(R.id.order_price, "¥" + item.cash_pay_amount);

        // Visibility is set before the slots are filled, so a recycled card that had two teachers
        // hides slot 2 when this order has only one.
        if (goodsBean.course.teachers != null && goodsBean.course.teachers.size() > 0) {
            initTeachersView(helper.getView(R.id.avatarCon1), helper.getView(R.id.avatarCon2), helper.getView(R.id.teacher_more), goodsBean.course.teachers.size());
            for (int i = 0, len = goodsBean.course.teachers.size(); i < len; i++) {
                // Only indices 0 and 1 write to views. With three or more teachers, the later ones
                // show only through the "more" view that initTeachersView makes visible. The loop
                // ends once i passes 2.
                if (i > 2) {
                    break;
                }
                if (i == 0) {
                    ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar1), goodsBean.course.teachers.get(i).avatar_url);
                    helper.setText(R.id.teacher1, goodsBean.course.teachers.get(i).name);
                }
                if (i == 1) {
                    ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar2), goodsBean.course.teachers.get(i).avatar_url);
                    helper.setText(R.id.teacher2, goodsBean.course.teachers.get(i).name);
                }
            }
        } else {
            // Reached for a null or empty teacher list. Both cases pass 0, which hides both avatar
            // slots and the "more" view.
            initTeachersView(helper.getView(R.id.avatarCon1), helper.getView(R.id.avatarCon2), helper.getView(R.id.teacher_more), goodsBean.course.teachers == null ? 0 : goodsBean.course.teachers.size());
        }

    }

    /**
     * Shows one avatar slot for one teacher and two for two, and hides everything for 0. Any
     * other count shows both slots and the "more" view.
     */
    private void initTeachersView(View view1, View view2, View view3, int teachesSize) {
        switch (teachesSize) {
            case 0:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case 1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case 2:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            default:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }
}
