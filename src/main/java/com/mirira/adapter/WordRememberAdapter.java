/*
 * Binds one word cell for the remember grid: it sizes the cell, hides its content when the word is
 * empty, and shrinks the text for longer words.
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

/**
 * Description: 单词详情，记 板块 子项 adapter
 * <p>
 */

public class WordRememberAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {

    public WordRememberAdapter(List<RememberPaperBean.ListBean> netCacheBeans) {
        super(R.layout.item_word_remember, netCacheBeans);
    }

    @Override
    protected void convert(QjyViewHolder helper, RememberPaperBean.ListBean item) {
        // Every cell is one third of the screen width less 20dp. On a 1080px screen where 20dp is
        // 60px, the width is (1080 - 60) / 3 = 340px.
        helper.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(20F)) / 3;

        // An empty or null body hides the cell's content while the cell keeps its place in the
        // grid.
        if (TextUtils.isEmpty(item.body)) {
            helper.setVisible(R.id.constraint_parent, false);
        } else {
            helper.setVisible(R.id.constraint_parent, true);
            helper.setText(R.id.tv_index, item.index + "");
            helper.setText(R.id.tv_word, item.body);

            TextView indexView = helper.getView(R.id.tv_index);
            TextView wordView = helper.getView(R.id.tv_word);
            // Words of five or more characters drop both index and word to 13dp and shorter ones
            // use 15dp, so "apple" gets 13dp and "cat" gets 15dp. Both branches set a size because
            // a recycled view keeps its previous size.
            if (wordView.getText() != null && wordView.getText().toString().length() >= 5) {
                indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
            } else {
                indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
                wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
            }
        }

    }

}
