/*
 * Lists book editions, with each row showing the short and full title. The row whose is_current
 * equals 1 gets a tinted background and orange title, and the other rows get a transparent
 * background and dark text.
 */
package com.mirira.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.NewBookInfoBean;

import java.util.List;

public class BookEditionListAdapter extends BaseQuickAdapter<NewBookInfoBean.EditionListBean, QjyViewHolder> {

    public BookEditionListAdapter(List<NewBookInfoBean.EditionListBean> data) {
        super(R.layout.item_select_edition, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, NewBookInfoBean.EditionListBean item) {
        helper.setText(R.id.tv_edition, item.title);
        helper.setText(R.id.tv_edition_detail, item.title_full);

        // Any value other than 1, such as 0 or 2, counts as not current; both branches set
        // background and text colour, so a recycled row drops a previous highlight.
        if (item.is_current == 1) {//选中
            helper.setBackgroundColor(R.id.constraint_root, ContextCompat.getColor(QjyApp.getContext(), R.color.color_f6f4e6));
            helper.setTextColor(R.id.tv_edition,ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
        } else {//未选中
            helper.setBackgroundColor(R.id.constraint_root, ContextCompat.getColor(QjyApp.getContext(), R.color.transparent));
            helper.setTextColor(R.id.tv_edition,ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
        }
    }
}
