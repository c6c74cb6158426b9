/*
 * Binds each book in the switch-book list to a row with its title, cover, word count, a check mark
 * and a status tag from the book's plan. The check mark follows currentBookId when it is non-zero
 * and otherwise the item's own plan.is_current flag, so callers set the id before rows are bound.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.NewBookInfoBean;

import java.util.List;

public class SwitchBookAdapter extends BaseQuickAdapter<NewBookInfoBean.ListBean, QjyViewHolder> {

      /**
       * Only stores the id, so rows already on screen keep their old check mark until the adapter
       * binds them again.
       */
      public void setCurrentBookId(int currentBookId) {
        this.currentBookId = currentBookId;
    }

    private  int currentBookId;
    public SwitchBookAdapter(List<NewBookInfoBean.ListBean> data) {
        super(R.layout.item_select_book, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, NewBookInfoBean.ListBean item) {
        helper.setText(R.id.tv_book_name,item.title);
        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.iv_book),item.cover_url);
        helper.setVisible(R.id.tv_course_progress,false);
        // Zero means no id was set. Example: with currentBookId 12, only the row whose id is 12
        // gets the filled mark and every other row gets the empty one.
        if (currentBookId != 0 ) {
            if (item.id == currentBookId) {
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_center1);
            } else {
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_empty1);
            }
        } else {
            if (item.plan.is_current==0) {
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_empty1);
            } else {
                helper.setImageResource(R.id.iv_check_status, R.mipmap.icon_common_circle_check_box_center1);

            }
        }
        helper.setText(R.id.tv_word_num,"单词数："+item.word_num+"个");
        // Plan status 2 and 3 each get their own text and background; any other status hides the
        // tag, so a recycled row does not keep an old one.
        if (item.plan.status==2) {
            helper.setText(R.id.tv_status,"学习中");
            helper.setVisible(R.id.tv_status,true);

            helper.setBackgroundResource(R.id.tv_status,R.drawable.rect_shape_6_7ed321);
        } else if(item.plan.status==3) {
            helper.setText(R.id.tv_status,"已学完");
            helper.setVisible(R.id.tv_status,true);
            helper.setBackgroundResource(R.id.tv_status,R.drawable.rect_shape_6_ff8c00);
        } else{
            helper.setVisible(R.id.tv_status,false);
        }

    }
}
