/*
 * Draws a word leaf row from a WordItemBean: the word, its formatted pronunciation, its
 * definition, a collect label and a voice view, with no click handling. Every bind sets each of
 * these views from the bean's fields, so a recycled row carries nothing over from its previous
 * word.
 */
package com.mirira.adapter.provider;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirira.R;
import com.mirira.bean.WordItemBean;
import com.mirira.utils.WordUtils;

public class WordProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_word_node_tree;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        WordItemBean grandson = (WordItemBean) data;
        helper.setText(R.id.tv_word, grandson.entry_text);
        helper.setText(R.id.tv_soundmark, WordUtils.formatPron(grandson.ame_pron, 0));
        // TextUtils.isEmpty treats null and empty the same way, so the pronunciation view is gone
        // in either case.
        helper.setGone(R.id.tv_soundmark, TextUtils.isEmpty(grandson.ame_pron));
        helper.setText(R.id.tv_definition, grandson.definition);

        // Any value other than 1 shows the uncollected text and color.
        if (grandson.have_collected == 1) {
            helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_ff8c00));
            helper.setText(R.id.tv_collect, "已收藏");
        } else {
            helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_5f5f5f));
            helper.setText(R.id.tv_collect, "收藏");
        }
        helper.setGone(R.id.tv_voice, TextUtils.isEmpty(grandson.ame_audio_url));

        // setVisible keeps the view's space when hidden, unlike the setGone calls above.
        helper.setVisible(R.id.tv_hide_definition, !grandson.isOpen);
    }

}
