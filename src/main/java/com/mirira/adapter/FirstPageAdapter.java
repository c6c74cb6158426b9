/*
 * Binds recommended video courses into rows with a cover image, title, sign-up count, price,
 * teacher names and an audition badge. Free and paid courses differ only through
 * isEmptyCurrentPrice, which switches the count wording, the price text and the currency sign.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.VideoCourseBean;

import java.util.List;

public class FirstPageAdapter extends BaseQuickAdapter<VideoCourseBean, QjyViewHolder> {

    public FirstPageAdapter(List<VideoCourseBean> data) {
        super(R.layout.item_first_page_recommend_video, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoCourseBean Item) {
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.pic), Item.vertical_cover);
        helper.setText(R.id.title, Item.title);
        // The count label reads as "claimed" for free courses and "signed up" for paid ones.
        helper.setText(R.id.des, Item.booked_count + (Item.isEmptyCurrentPrice() ? "人已领取" : "人已报名"));
        helper.setText(R.id.price, Item.isEmptyCurrentPrice() ? "免费" : Item.current_price);

        helper.setGone(R.id.dollar, Item.isEmptyCurrentPrice());


        // The teacher line is made invisible but keeps its space when there are no teachers; its
        // text is still set, to the label alone.
        helper.setVisible(R.id.content, !(Item.teachers == null || Item.teachers.size() <= 0));
        helper.setText(R.id.content, "主讲：" + getTeachersName(Item));
        // The last row drops its divider.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() - 1);
        helper.setVisible(R.id.rl_audition, "Y".equals(Item.has_audition));
    }

    /**
     * Joins the teacher names, each followed by a space, so teachers A and B give "A B "; no
     * teachers give an empty string.
     */
    private String getTeachersName(VideoCourseBean Item) {
        String tName = "";
        if (Item.teachers == null || Item.teachers.size() == 0) {
            return tName;
        }
        for (VideoCourseBean.TeachersBean b : Item.teachers) {
            tName += (b.name + " ");
        }
        return tName;
    }
}
