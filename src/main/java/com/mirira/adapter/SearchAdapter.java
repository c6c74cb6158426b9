/*
 * Binds search results and colours the word set through setHightLightWord wherever it appears in
 * the entry text. Items with collinsType 2 show the collins_top_con block and hide content_con,
 * and their tv_word is not written.
 */
package com.mirira.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirira.R;
import com.mirira.bean.SearchItemBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchItemBean, QjyViewHolder> {

    /**
     * Read on each bind; changing it does not refresh rows already on screen.
     */
    private String hightLightWord;

    public SearchAdapter(List<SearchItemBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, SearchItemBean item) {
        SpannableStringBuilder sbuilder = null;
        // Types 0 and 1 get the same highlight; any other type leaves sbuilder null.
        if (item.collinsType == 0){
            sbuilder = TextSpanUtil.getInstance().setColor(item.entry_text, hightLightWord, Color.parseColor("#ff8c00"));
        } else if (item.collinsType == 1){
            sbuilder = TextSpanUtil.getInstance().setColor(item.entry_text, hightLightWord, Color.parseColor("#ff8c00"));
        }
        helper.setVisible(R.id.collins_top_con, item.collinsType == 2);
        helper.setVisible(R.id.content_con, item.collinsType != 2);
        if(sbuilder != null){
            helper.setText(R.id.tv_word, sbuilder);
        }
        helper.setText(R.id.tv_definition, item.definition + "");
    }

    public void setHightLightWord(String hightLightWord) {
        this.hightLightWord = hightLightWord;
    }
}
