/*
 * Binds a selectable book list with cover, title, word count and a check icon, in one of two modes
 * chosen by type. With type 1, the check follows whether the book id equals the currentBookId
 * given at construction, and a progress label follows is_current_class. Any other type hides the
 * progress label and takes the check from the item's own is_current flag.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.SelectBookBean;

import java.util.List;

public class SelectBookAdapter extends BaseQuickAdapter<SelectBookBean.BookBean, QjyViewHolder> {

    /**
     * Compared with each item's id only when type is 1.
     */
    private int currentBookId;//当前的课程id
    private int type;

    public SelectBookAdapter(List<SelectBookBean.BookBean> data, int type, int currentBookId) {
        super(R.layout.item_select_book, data);
        this.type = type;
        this.currentBookId = currentBookId;
    }

    @Override
    protected void convert(QjyViewHolder helper, SelectBookBean.BookBean item) {

        helper.setText(R.id.tv_book_name, item.title);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_book);
        ImageLoaderManager.display(simpleDraweeView, item.cover_url);
        if(type == 1){
            if(item.is_current_class == 0){
                helper.setVisible(R.id.tv_course_progress, false);
            }else{
                helper.setVisible(R.id.tv_course_progress, true);
            }
            // For example, with currentBookId 12, only the book whose id is 12 gets the filled
            // check icon.
            if(item.id == currentBookId){
                //选中的课程
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_center);
            }else{
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_empty);
            }
        }else{
            //单词本选择
            helper.setVisible(R.id.tv_course_progress, false);
            // Any non-zero is_current counts as current.
            if(item.is_current == 0){
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_empty);
            }else{
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_center);
            }
        }
        helper.setText(R.id.tv_word_num, "单词数："+item.word_num+"个");
    }
}
